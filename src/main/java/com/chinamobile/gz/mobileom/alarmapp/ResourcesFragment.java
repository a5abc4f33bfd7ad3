/*
 * Fills a details screen for one network element taken from the hosting activity's intent extra
 * "NeInfo". onCreateView finds every view, then uses the intent's Type extra to choose which rows
 * are visible. showview copies the element's name, object name, Baidu coordinates, status, city
 * and province fields into the text views, colouring the coordinates red when the isError extra is
 * set.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.core.pojo.resouce.NeInfo;
import com.chinamobile.gz.mobileom.R;

public class ResourcesFragment extends Fragment{
    private TextView tv_networkname,tv_networktype,tv_lat,tv_long,tv_project,tv_address,tv_time_powerfailure,tv_time;
    private RelativeLayout rl_1,rl_2,rl_3;
    private View view1,view2,view3;
    /**
     * Set from the intent in onCreateView before showview runs, and read there without a null
     * check.
     */
    private NeInfo neInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resources, container, false);
        tv_networkname= (TextView) view.findViewById(R.id.tv_networkname);
        tv_networktype= (TextView) view.findViewById(R.id.tv_networktype);
        tv_lat= (TextView) view.findViewById(R.id.tv_lat);
        tv_long= (TextView) view.findViewById(R.id.tv_long);
        tv_project= (TextView) view.findViewById(R.id.tv_project);
        tv_address= (TextView) view.findViewById(R.id.tv_address);
        tv_time_powerfailure= (TextView) view.findViewById(R.id.tv_time_powerfailure);
        tv_time= (TextView) view.findViewById(R.id.tv_time);
        rl_1=(RelativeLayout)view.findViewById(R.id.rl_1);
        rl_2=(RelativeLayout)view.findViewById(R.id.rl_2);
        rl_3=(RelativeLayout)view.findViewById(R.id.rl_3);

        view1=view.findViewById(R.id.view1);
        view2=view.findViewById(R.id.view2);
        view3=view.findViewById(R.id.view3);
        neInfo=(NeInfo) getActivity().getIntent().getSerializableExtra("NeInfo");
        // Type 2 hides the first row and its view and shows the second and third. Any other value,
        // or a missing extra (default 0), leaves the visibility set in the layout.
        if (getActivity().getIntent().getIntExtra("Type",0)==2){
            rl_1.setVisibility(View.GONE);
            rl_2.setVisibility(View.VISIBLE);
            rl_3.setVisibility(View.VISIBLE);

            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);

        }
        showview();
        return view;
    }

    private void showview() {
        tv_networkname.setText(neInfo.getNeName());
        // A null object name is shown as empty text.
        tv_networktype.setText(neInfo.getObjectName()==null?"":neInfo.getObjectName());
        // When the isError extra is set, both coordinates turn red; otherwise the layout's text
        // colour stays.
        if (getActivity().getIntent().getBooleanExtra("isError",false)){
            tv_lat.setTextColor(Color.parseColor("#CD232E"));
            tv_long.setTextColor(Color.parseColor("#CD232E"));
        }
        // Appending an empty string turns each coordinate value into its text form.
        tv_lat.setText(neInfo.getBaiduLatitude()+"");
        tv_long.setText(neInfo.getBaiduLongitude()+"");
        // Status codes other than 1, 2 and 3 leave the status view's text as it was in the layout.
        switch (neInfo.getNeStatus()){/*该网元当前的工作状态 1正常  2工程  3故障*/
            case 1:
                tv_project.setText("正常");
                break;
            case 2:
                tv_project.setText("工程");
                break;
            case 3:
                tv_project.setText("故障 ");
                break;
            default:
                break;
        }
        tv_address.setText(neInfo.getCityName());
        // The power-failure and time views show the province id and the province name
        // respectively.
        tv_time_powerfailure.setText(neInfo.getProviceId());
        tv_time.setText(neInfo.getProviceName());
    }

}
