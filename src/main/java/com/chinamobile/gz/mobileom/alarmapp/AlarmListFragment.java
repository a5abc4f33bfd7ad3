package com.chinamobile.gz.mobileom.alarmapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarix.bmdp.core.pojo.alarm.AlarmInfo;
import com.chinamobile.gz.mobileom.R;

import java.io.Serializable;
import java.util.List;

/**
 * Lists the alarms held by the host activity. The host must be a NetWorkDetailActivity, or the
 * cast in onCreateView throws ClassCastException.
 */
public class AlarmListFragment extends Fragment {

	private ListView listview;
	private List<AlarmInfo> alarminfiList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_alarm, container, false);
		this.listview = (ListView) view.findViewById(R.id.lv_alarm);
		view.findViewById(R.id.relative_serch).setVisibility(View.GONE);
		alarminfiList = ((NetWorkDetailActivity) getActivity())
				.getListAlarmInfo();
		// The adapter is attached only for a non-empty list. A null or empty list leaves the
		// ListView without an adapter, so getCount never sees a null list.
		if (alarminfiList != null && alarminfiList.size() > 0) {
			showview();
		}
		return view;
	}

	public void showview() {
		listview.setAdapter(new ListAdapter());
	}

	class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return alarminfiList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			// A new row is inflated for every position; the recycled view in arg1 is not reused.
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.alarmlist_item2, arg2, false);
			TextView tv_title = (TextView) view.findViewById(R.id.alarm_title);
			TextView tv_level = (TextView) view.findViewById(R.id.alarm_level);
			TextView tv_number = (TextView) view
					.findViewById(R.id.alarm_number);
			TextView tv_type = (TextView) view.findViewById(R.id.alarm_type);
			TextView tv_object = (TextView) view.findViewById(R.id.alarm_object);
			ImageView img_level = (ImageView)view.findViewById(R.id.img_level);
			Intent alarmintent=getActivity().getIntent();
			// The key is "Type" with a capital T, read from the host's intent. This is a different
			// extra from the "type" read by AlarmDetailActivity2.
			int type = alarmintent.getIntExtra("Type", 0);
			if(type!=2){
				// getOrgSeverity must hold a decimal integer, or Integer.valueOf throws
				// NumberFormatException. Values other than 1 to 4 leave the icon as inflated from
				// the layout.
				switch (Integer.valueOf(alarminfiList.get(position).getOrgSeverity())) {
				case 1:
					img_level.setImageResource(R.drawable.level1);
					break;
				case 2:
					img_level.setImageResource(R.drawable.level2);
					break;
				case 3:
					img_level.setImageResource(R.drawable.level3);
					break;
				case 4:
					img_level.setImageResource(R.drawable.level4);
					break;
				}
				tv_object.setText("工单号:"+alarminfiList.get(position).getSheetNo());
				tv_level.setText("发生对象:["+alarminfiList.get(position).getObjectClassName()+"]"+alarminfiList.get(position).getNeLabel());
				tv_title.setText("告警标题:"+alarminfiList.get(position).getTitleText());
				tv_number.setText("所属区县:"+alarminfiList.get(position).getCityName());
				tv_type.setText(alarminfiList.get(position).getEventTime());
			}else{
				// INVISIBLE keeps the icon's space in the row, while the GONE rows collapse.
				img_level.setVisibility(View.INVISIBLE);
				tv_level.setVisibility(View.GONE);
				tv_object.setVisibility(View.GONE);
				tv_title.setText("告警标题:"+alarminfiList.get(position).getTitleText());
				tv_number.setText("所属区县:"+alarminfiList.get(position).getCityName());
				tv_type.setText(alarminfiList.get(position).getEventTime());
			}
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent2 = getActivity().getIntent();
					int type = intent2.getIntExtra("Type", 0);
					// Only rows with a type other than 2 open the detail screen; for type 2 a tap
					// does nothing.
					if(type!=2){
						Intent intent = new Intent(getActivity(),
								AlarmDetailActivity.class);
						Bundle bundle = new Bundle();
						// The cast needs the AlarmInfo object to be Serializable at runtime, or it
						// throws ClassCastException.
						Serializable seri = (Serializable) alarminfiList
								.get(position);
						bundle.putSerializable("info", seri);
						intent.putExtras(bundle);
						getActivity().startActivity(intent);
					}

				}
			});

			return view;
		}

	}
}
