/*
 * Supplies the rows of a pop-up menu list: each row is inflated from a layout, shows the name of
 * the TabInfo at that position, and is styled from an int array set from outside. A value of 1 at
 * a position shows the row's bottom image with blue text; any other value hides the image and uses
 * grey text. The list is kept by reference, so the count follows its current size.
 */
package com.welrarix.android.app.base.tab.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.tab.pojo.TabInfo;

import java.util.List;

/**
 * 右上角菜单adapter
 * 
 * 
 */
public class TabMenuAdapter extends BaseAdapter
{
	
	private Context mContext;
	
	private List<TabInfo> menulist;
	
	/**
	 * Selection flag per row position, where only 1 counts as selected; it must be set through
	 * setMenustatus and cover every position the list shows before rows are drawn, or getView
	 * fails on the array.
	 */
	private int[] menustatus;
	
	/**
	 * 设置各个菜单是否被选中
	 * 
	 * @param ints
	 */
	public void setMenustatus(int[] ints)
	{
		this.menustatus = ints;
	}
	
	/**
	 * 有参构造方法
	 * 
	 * @param context
	 * @param menulist
	 */
	public TabMenuAdapter(Context context, List<TabInfo> menulist)
	{
		this.mContext = context;
		this.menulist = menulist;
		
	}
	
	@Override
	public int getCount()
	{
		// A null list gives an empty menu instead of an exception.
		return menulist == null ? 0 : menulist.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		// No item object is returned, so anything asking the adapter for an item gets null; the
		// data is read only inside getView.
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		
		// A recycled row is reused as is and only its text, color and image visibility are reset
		// below.
		if (convertView == null)
		{
			
			view = LayoutInflater.from(mContext).inflate(R.layout.boco_layout_tab_right_pop_menu_item, parent, false);
		}
		TextView nameTV = (TextView)view.findViewById(R.id.nameTV);
		ImageView bottom_img = (ImageView)view.findViewById(R.id.bottom_img);
		TabInfo info = menulist.get(position);
		
		nameTV.setText(info.getName());
		//设置对应菜单显示对应样式
		if (menustatus[position] == 1)
		{
			bottom_img.setVisibility(View.VISIBLE);
			nameTV.setTextColor(Color.parseColor("#00AAFF"));
		}
		else
		{
			bottom_img.setVisibility(View.GONE);
			nameTV.setTextColor(Color.parseColor("#5E5E5A"));
		}
		return view;
	}
}
