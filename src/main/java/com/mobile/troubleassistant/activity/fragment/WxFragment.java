/*
 * Builds the wireless-site search screen from three spinners and a search button. Each
 * onCreateView starts a CityTask, which reads the cities in the background and calls the service
 * only when the local table is empty. Its onPostExecute replaces cities and sets the city adapter.
 * Selecting a city reloads controls on the main thread. The button reads the current spinner
 * positions, saves the chosen ids and starts one of three activities.
 */
package com.mobile.troubleassistant.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.mobile.troubleassistant.activity.InputActivity;
import com.mobile.troubleassistant.activity.RotatActivity;
import com.mobile.troubleassistant.activity.WifiActivity;
import com.mobile.troubleassistant.activity.adapter.MenuAdapter;
import com.mobile.troubleassistant.db.GeoDAO;
import com.mobile.util.MsgHeaderProducer;
import com.welrarix.bmdp.stationentry.service.IStationEntrySrv;
import com.welrarix.bmdp.stationentry.service.po.DataResponse;
import com.welrarix.bmdp.stationentry.service.po.StationEntryListInfo;
import com.welrarix.bmdp.stationentry.service.po.StationEntryListInfoSrvRequest;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 无线站点: pick city, county and kind of site; the choice is stored in the "citycontry"
 * preferences (city_id, contorl_id, net) that the station lists read, and the list for the kind
 * opens (网元 InputActivity, WLAN WifiActivity, 机房 RotatActivity). The cities and counties come from
 * the local MOBILE_CITY table, filled from StationEntryListInfoSrv when it is empty.
 */
public class WxFragment extends Fragment {

	/**
	 * Order matters: openStations maps position 1 to WifiActivity, 2 to RotatActivity and any
	 * other position to InputActivity.
	 */
	private static final List<String> NETS = Arrays.asList("网元", "WLAN", "机房");

	/**
	 * Overwritten by getActivity in onCreateView, so the value passed to the one-argument
	 * constructor is replaced once the view is built.
	 */
	private Activity context;
	private Spinner citySpinner, controlSpinner, netSpinner;
	/**
	 * Replaced as a whole by CityTask.onPostExecute; city spinner positions index into this list.
	 */
	private ArrayList<StationEntryListInfo> cities = new ArrayList<StationEntryListInfo>();
	private ArrayList<StationEntryListInfo> controls = new ArrayList<StationEntryListInfo>();

	public WxFragment() {
	}

	public WxFragment(FragmentActivity activity) {
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.worksheet_mobileom_preprocessing_search_list_wx, container, false);
		citySpinner = (Spinner) view.findViewById(R.id.wx_city_spinner);
		controlSpinner = (Spinner) view.findViewById(R.id.wx_control_spinner);
		netSpinner = (Spinner) view.findViewById(R.id.wx_net_spinner);
		netSpinner.setAdapter(new MenuAdapter(inflater, NETS));
		citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// The county list is keyed by the city's reserved2 value, the same value
				// openStations saves as city_id. It is queried on the main thread on every city
				// selection, including the one the spinner makes after its adapter is set.
				controls = GeoDAO.queryControl(context, cities.get(position).getReserved2());
				controlSpinner.setAdapter(new MenuAdapter(LayoutInflater.from(context), controls, "control"));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		Button search = (Button) view.findViewById(R.id.wx_search);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openStations();
			}
		});
		// Runs on every onCreateView, so coming back to this fragment reloads the cities.
		new CityTask().execute();
		return view;
	}

	private void openStations() {
		int city = citySpinner.getSelectedItemPosition();
		int control = controlSpinner.getSelectedItemPosition();
		// Both positions must be chosen and the county position must index the current controls
		// list. The message asks for a city even when only the county is missing.
		if (city < 0 || control < 0 || control >= controls.size()) {
			Toast.makeText(context, "请选择地市", Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("citycontry", Context.MODE_PRIVATE).edit();
		editor.putString("city_id", cities.get(city).getReserved2());
		// The county id comes from reserved4, while the city id above comes from reserved2.
		editor.putString("contorl_id", controls.get(control).getReserved4());
		// net is written as "0" whatever site kind is chosen; the kind only picks which activity
		// starts.
		editor.putString("net", "0");
		// commit writes synchronously, so the activity started next can read the values at once.
		editor.commit();
		int net = netSpinner.getSelectedItemPosition();
		// Position 1 (WLAN) starts WifiActivity and 2 (机房) starts RotatActivity; 0 (网元), or -1
		// when nothing is selected, starts InputActivity.
		Class<?> target = net == 1 ? WifiActivity.class : net == 2 ? RotatActivity.class : InputActivity.class;
		startActivity(new Intent(context, target));
	}

	private class CityTask extends AsyncTask<Void, Void, String> {

		private ArrayList<StationEntryListInfo> loaded;

		@Override
		protected String doInBackground(Void... params) {
			// The local table is read first; the remote call below is made only when it holds no
			// cities.
			loaded = GeoDAO.queryCity(context);
			if (!loaded.isEmpty()) {
				return null;
			}
			// The user id for the message header, or an empty string when none is stored.
			String userId = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("userId", "");
			try {
				ServiceUtils.initClient();
				DataResponse response = ServiceUtils.getBO(IStationEntrySrv.class, 120000).StationEntryListInfoSrv(
						MsgHeaderProducer.produce(userId, ""), new StationEntryListInfoSrvRequest());
				// A "FALSE" flag or a missing list returns the service message as the error, and
				// loaded stays the empty result of the first query.
				if ("FALSE".equals(response.getServiceFlag()) || response.getOutputCollectionList() == null) {
					return response.getServiceMessage();
				}
				// The rows are copied into a new ArrayList before they are inserted.
				GeoDAO.inserStationEntryInfo(context, new ArrayList<StationEntryListInfo>(response.getOutputCollectionList()));
			} catch (Exception e) {
				// Any failure in client setup, in the call or in the insert gives this fixed
				// message, with loaded still empty.
				return "获取地市失败，请稍后重试";
			}
			// Read again so the spinner shows what the table now holds, in GeoDAO's order.
			loaded = GeoDAO.queryCity(context);
			return null;
		}

		@Override
		protected void onPostExecute(String error) {
			if (error != null) {
				Toast.makeText(context, error, Toast.LENGTH_LONG).show();
			}
			// Runs even after an error, so the spinner gets whatever was loaded, possibly an empty
			// list.
			cities = loaded;
			citySpinner.setAdapter(new MenuAdapter(LayoutInflater.from(context), cities, "city"));
		}
	}
}
