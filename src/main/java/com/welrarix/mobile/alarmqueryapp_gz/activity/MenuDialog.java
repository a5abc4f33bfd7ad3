/*
 * Shows a focusable popup with a plain list of text menu items and reports the tapped row to a
 * registered listener. The constructor only sets the size; setMenuItems must be called before the
 * popup is shown, since it inflates the layout, builds the list and sets the content view. The
 * listener is read at click time, so it can be set before or after setMenuItems.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarix.std.mobileom.R;

public class MenuDialog extends PopupWindow
{
	/*** 菜单弹出窗口布局 */
	private View mView;
	/*** 菜单项 */
	private String[] menuItems;
	/*** 布局装载器对象 */
	private LayoutInflater inflater;
	/*** 菜单选项列表 */
	private ListView menuList;

	public MenuDialog(int width, int height) {
		super(width, height);
	}
	
	public void setMenuItems(Context context,String[] menuItems){
		this.menuItems = menuItems;
		inflater = LayoutInflater.from(context);
		initView(context);
	}

	private void initView(Context context)
	{
		mView = inflater.inflate(R.layout.worksheet_dialog_menu, null);
		// Uses the class's own findViewById, which searches mView, so this only works after the
		// inflate on the line above.
		menuList = (ListView) findViewById(R.id.lv_menus);
		
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With no listener set, taps on rows do nothing.
				if(listener != null){
					listener.onSelected(position);
				}
			}
			
		});
		
		menuList.setAdapter(new MenuAdapter());

		setContentView(mView);
		setFocusable(true);
		// A fully transparent background, so only the inflated layout is visible.
		setBackgroundDrawable(new ColorDrawable(0));
		
	}

	private View findViewById(int id)
	{
		return mView.findViewById(id);
	}
	
	/**
	 * 菜单选择监听器
	 */
	private OnItemSelectedListener listener = null;
	
	public interface OnItemSelectedListener{
		void onSelected(int pos);
	}
	
	public void setOnItemSelectedListener(OnItemSelectedListener listener){
		this.listener = listener;
	}


	/**
	 * 菜单数据适配器
	 */
	private class MenuAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// menuItems must be non-null, so getCount depends on setMenuItems having run.
			return menuItems.length;
		}

		@Override
		public Object getItem(int position)
		{
			// Returns null and 0 for item and id, so callers get the choice only from the position
			// passed to onSelected.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = inflater.inflate(R.layout.worksheet_item_menu, null);
			TextView tv = (TextView) view.findViewById(R.id.tv_item_name);
			tv.setText(menuItems[position]);
			return view;
		}
	}

}
