/*
 * Builds the grid of menu entries shown inside an alert dialog on the alarm detail screen, one
 * cell per map in the supplied list with an icon and a title. A click on the entry whose icon is
 * the launcher drawable packs fields from the shared item map into a bundle and starts
 * StartActivity. Every click, whichever entry it is on, then dismisses the dialog.
 */
package com.welrarix.mobile.alarmqueryapp_gz.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.std.mobileom.R;
import com.mobile.troubleassistant.StartActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:弹出框中网格菜单的适配器
 */


@SuppressLint("ResourceAsColor")
public class GridViewAdapter extends BaseAdapter{
	private List<Map> listmap;
	private Context context;
	private AlarmQueryDetailActuvity activity;
	private AlertDialog builder;
	private Map<String, Object> item = new HashMap<String, Object>();
	
	/**
	 * The dialog, list and item map are kept by reference and read again at click time, so later
	 * changes to them show up in clicks.
	 */
	public GridViewAdapter(AlarmQueryDetailActuvity activity,AlertDialog builder,List<Map> listmap,Map<String, Object> item){
		this.activity = activity;
		this.builder=builder;
		this.listmap=listmap;
		this.item=item;
	}
	@Override
	public int getCount() {
		return listmap.size();
	}

	@Override
	public Object getItem(int position) {
		return listmap.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(activity).inflate(R.layout.worksheet_gridview_item,parent,false);
		ImageView imageview=(ImageView) view.findViewById(R.id.img);
		TextView tv=(TextView)view.findViewById(R.id.tv);
		// Each map in listmap must hold an Integer drawable id under "img" and a CharSequence
		// under "title", or these casts and the unboxing fail.
		imageview.setBackgroundResource((Integer)listmap.get(position).get("img"));
		tv.setText((CharSequence)listmap.get(position).get("title"));
		view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
				// The entry is picked by its icon id, not its position, so only the cell using
				// ic_launcher1 launches anything.
				if((Integer)listmap.get(position).get("img")==R.drawable.ic_launcher1){
					try {
						activity.getPackageManager().getPackageInfo("com.welrarix.groupassistant", 0);
					} catch (PackageManager.NameNotFoundException e1) {
						e1.printStackTrace();
					}
				Intent intent = new Intent();
				Bundle bundle=new Bundle();
				// A missing key here becomes the string "null" through String.valueOf, while
				// neName and vendor must be present because toString is called on them first.
				bundle.putString("intId", String.valueOf(item.get("neId")));
				bundle.putString("userLabel", String.valueOf(item.get("neName").toString()));
				bundle.putString("objClass", String.valueOf(item.get("objclass")));
				bundle.putString("vendorId", String.valueOf(item.get("vendorId")));
				bundle.putString("vendor", String.valueOf(item.get("vendor").toString()));
				bundle.putInt("type", 2);
				intent.putExtras(bundle);
				intent.setClass(activity, StartActivity.class);
				activity.startActivity(intent);
				}
                // Sits outside the icon check, so the dialog closes after any click, whether or
                // not an activity was started.
                builder.dismiss();
            }
      });
		return view;
	}
}
