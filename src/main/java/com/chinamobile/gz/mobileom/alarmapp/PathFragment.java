/*
 * Shows a province map whose regions are colored from alarm statistics held by the host
 * FaultStatisticsActivity, with radio buttons that pick which color field is painted. onCreateView
 * binds the views, then initview loads region shapes from the local database and registers a map
 * tap handler and a radio listener. The radio listener and onHiddenChanged both pass the
 * activity's current GetAlarmStaticsResponse to setColorPathMap, which relabels the buttons by the
 * activity's type string and paints each region. The tap handler looks the tapped area up in the
 * same response and opens a detail screen, and the int field type is the state shared between the
 * radio listener and the coloring loop.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.AlarmStatics;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.Threshold;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmapp.entity.MapArea;
import com.chinamobile.gz.mobileom.alarmapp.ui.PathMapView;
import com.chinamobile.gz.mobileom.alarmapp.util.DbUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps no alarm data of its own: every read goes through the activity field, so the activity's
 * statistics list must be loaded before the map is tapped, a radio button is checked or the
 * fragment is shown again.
 */
public class PathFragment extends Fragment {
    private PathMapView pathmapview;
    private RadioGroup radiogroup;
    private TextView legend_title;
    private ImageView img_legend1,img_legend2,img_legend3,img_legend4,img_legend5;
    private TextView tv_legend1,tv_legend2,tv_legend3,tv_legend4,tv_legend5,tv_legend6;
    private TextView tv_statistics;
    private TextView tv_statistics1;
    private FaultStatisticsActivity activity;
    private RadioButton radiobutton1;//根据不同的页面显示不同
    private RadioButton radiobutton2;
    private RadioButton radiobutton3;
    /**
     * Set only by the radio listener and read by setColorPathMap to choose the color getter: 0
     * uses getColor, 1 uses getReserved4, 2 uses getReserved5.
     */
    private int type = 0;//type==0代表2G地图点击，type==1代表4G，type==2代表3G

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.boco_fragment_path, container, false);
        // The host must be a FaultStatisticsActivity, or this cast throws ClassCastException; the
        // reference is kept for the life of the view.
        activity = (FaultStatisticsActivity) getActivity();
        pathmapview = (PathMapView) view.findViewById(R.id.pathmapview);
        radiogroup = (RadioGroup) view.findViewById(R.id.radiogroup_fau);
        img_legend1 = (ImageView) view.findViewById(R.id.img_legend1);
        img_legend2 = (ImageView) view.findViewById(R.id.img_legend2);
        img_legend3 = (ImageView) view.findViewById(R.id.img_legend3);
        img_legend4 = (ImageView) view.findViewById(R.id.img_legend4);
        img_legend5 = (ImageView) view.findViewById(R.id.img_legend5);
        tv_legend1 = (TextView) view.findViewById(R.id.tv_legend1);
        tv_legend2 = (TextView) view.findViewById(R.id.tv_legend2);
        tv_legend3 = (TextView) view.findViewById(R.id.tv_legend3);
        tv_legend4 = (TextView) view.findViewById(R.id.tv_legend4);
        tv_legend5 = (TextView) view.findViewById(R.id.tv_legend5);
        tv_legend6 = (TextView) view.findViewById(R.id.tv_legend6);
        legend_title = (TextView) view.findViewById(R.id.legend_title);
        tv_statistics = (TextView)view.findViewById(R.id.tv_statistics);
        tv_statistics1 = (TextView)view.findViewById(R.id.tv_statistics1);

        radiobutton1 = (RadioButton)view.findViewById(R.id.rb_2g);
        radiobutton2 = (RadioButton)view.findViewById(R.id.rb_3g);
        radiobutton3 = (RadioButton)view.findViewById(R.id.rb_4g);
        initview();
        return view;
    }
    private void initview(){
        //从数据库加载全省数据
        DbUtils db = new DbUtils(getActivity());
        //全省的regionid
        HashMap<Integer,MapArea> mapAreaHashMap = db.provinceByregionCursor(185858522);
        // The area map must be set before refresh so the view has shapes to draw; colors are added
        // later by setColorPathMap.
        pathmapview.setMapAreaData(mapAreaHashMap);
        pathmapview.refresh();

        pathmapview.addOnImageMapClickedHandler(new PathMapView.OnImageMapClickedHandler() {
            @Override
            public void onImageMapClicked(MapArea mapArea) {
                    List<AlarmStatics> AlarmStatics1=activity.getAlarmStaticsList().getDataList();
                    AlarmStatics mAlarmStatics=null;
                    // The loop does not stop at the first hit, so if two entries share a region id
                    // the last one wins. Region ids are compared as strings, so areaId 52 matches
                    // only the exact text "52".
                    for(int i=0;i<AlarmStatics1.size();i++){
                        if(String.valueOf(mapArea.areaId).equals(AlarmStatics1.get(i).getRegionId())){
                            mAlarmStatics=AlarmStatics1.get(i);
                        }
                    }
                    // A tapped area with no statistics entry opens nothing.
                    if(mAlarmStatics==null){
                        return;
                    }
                    // Types "1", "2" and "5" open the city breakdown screen and any other type
                    // opens OutServiceActivity. The "type" extra is a String here but an Integer
                    // in the else branch, so each target must read it with the matching getter.
                    if(activity.getType().equals("1") || activity.getType().equals("5") ||activity.getType().equals("2") ){// 基站退服、宏站热点告警
                        Intent intent = new Intent(getActivity(), FaultStatisticCityActivity.class);
                        intent.putExtra("regionid", mAlarmStatics.getRegionId());
                        intent.putExtra("cellid", mAlarmStatics.getCellId());
                        intent.putExtra("areaName",mAlarmStatics.getRegionName());
                        intent.putExtra("RegionId",mAlarmStatics.getRegionId());
                        intent.putExtra("type", activity.getType());
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), OutServiceActivity.class);
                        intent.putExtra("regionid", mAlarmStatics.getRegionId());
                        intent.putExtra("cellid", mAlarmStatics.getCellId());
                        intent.putExtra("areaName", mAlarmStatics.getRegionName());
                        // Integer.valueOf requires the activity type to be a decimal string; for
                        // example "3" becomes 3, while a non-numeric value throws
                        // NumberFormatException.
                        intent.putExtra("type",Integer.valueOf(activity.getType()));
                        startActivity(intent);
                    }
            }
        });

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // The mapping is not in button order: rb_3g sets type 2 and rb_4g sets type 1,
                // matching the getter choice in setColorPathMap. Each branch recolors at once from
                // the activity's current data.
                switch(i){
                    case R.id.rb_2g:
                        type=0;
                        setColorPathMap(activity.getAlarmStaticsList());
                        break;
                    case R.id.rb_3g:
                        type=2;
                        setColorPathMap(activity.getAlarmStaticsList());
                        break;
                    case R.id.rb_4g:
                        type=1;
                        setColorPathMap(activity.getAlarmStaticsList());
                        break;
                }

            }
        });
    }

    /**
     *
     * @param  AlarmStaticsList 数据
     */
    public void setColorPathMap(GetAlarmStaticsResponse AlarmStaticsList){
        // Button labels depend on the activity type: types "1" and "5" hide the middle button and
        // relabel the outer two, and type "2" shows all three. Any other type leaves the labels as
        // they were.
        if(activity.getType().equals("1")){// 基站退服
            radiobutton1.setText("2G退服");
            radiobutton2.setVisibility(View.GONE);
            radiobutton3.setText("4G退服");
        }else   if(activity.getType().equals("2")){//第2页
            radiobutton2.setVisibility(View.VISIBLE);
            radiobutton1.setText("移动节点");
            radiobutton2.setText("移动普通");
            radiobutton3.setText("铁塔普通");
        }       else if(activity.getType().equals("5")){//第5页
            radiobutton1.setText("2G退服");
            radiobutton2.setVisibility(View.GONE);
            radiobutton3.setText("4G退服");
        }

        // Each statistics entry colors one region. Color.parseColor needs a string such as
        // "#FF0000" or a named color, and throws IllegalArgumentException on anything else,
        // including an empty string.
        for(int i=0;i<AlarmStaticsList.getDataList().size();i++) {
            int areaColor=0;
            String Value="";
            // For the three switchable types the label stays empty and only the color changes with
            // the radio choice. Other types always use getColor and show getReserved1 as the
            // region label.
            if(activity.getType().equals("1") || activity.getType().equals("5") || activity.getType().equals("2") ){// 基站退服、宏站热点告警
                if(type==0){
                    areaColor=Color.parseColor(AlarmStaticsList.getDataList().get(i).getColor());
                }else if(type==1){
                    areaColor=Color.parseColor(AlarmStaticsList.getDataList().get(i).getReserved4());
                } else if(type==2){
                     areaColor=Color.parseColor(AlarmStaticsList.getDataList().get(i).getReserved5());
                }
            }else {
                areaColor=Color.parseColor(AlarmStaticsList.getDataList().get(i).getColor());
                Value=AlarmStaticsList.getDataList().get(i).getReserved1();
            }
            // The region id must parse as an Integer key that matches the MapArea ids loaded in
            // initview, or that region gets no color.
            pathmapview.setAreaColor(Integer.valueOf(AlarmStaticsList.getDataList().get(i).getRegionId()), areaColor,Value);
            // Refreshes once per entry, so a list of 9 regions redraws the map 9 times.
            pathmapview.refresh();
        }
        List<Threshold> thresholdList = null;
        if(type==0 || type==1 || type!=2){
        }
        img_legend1.setBackgroundColor(Color.parseColor(thresholdList.get(0).getColor()));
        img_legend2.setBackgroundColor(Color.parseColor(thresholdList.get(1).getColor()));
        img_legend3.setBackgroundColor(Color.parseColor(thresholdList.get(2).getColor()));
        img_legend4.setBackgroundColor(Color.parseColor(thresholdList.get(3).getColor()));
        tv_legend1.setText(thresholdList.get(0).getDownThreshold());
        tv_legend2.setText(thresholdList.get(1).getDownThreshold());
        tv_legend3.setText(thresholdList.get(2).getDownThreshold());
        tv_legend4.setText(thresholdList.get(3).getDownThreshold());
        tv_legend5.setText(thresholdList.get(3).getUpThreshold());
        // The legend title follows the activity type; any type other than "1", "2", "3" or "5"
        // keeps the previous title.
        if(activity.getType().equals("1")){// 基站退服
            legend_title.setText("基站退服数(单位:个)");
        }else if(activity.getType().equals("2")){//第2页：宏站告警
            legend_title.setText("停电数(单位:个)");
        }else if(activity.getType().equals("3")){//第3页：热点告警
            legend_title.setText("热点告警数(单位:个)");
        }else if(activity.getType().equals("5")){// 小区退服
            legend_title.setText("小区退服数(单位:个)");
        }

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after being hidden, for example by a
        // FragmentTransaction show, so the map picks up whatever statistics the activity holds
        // now, using the last radio choice.
        if (hidden==false){
            setColorPathMap(activity.getAlarmStaticsList());
            Log.e("====path====","======");
        }
    }

    /**
     * 数据统计
     * @param AlarmStaticsList
     */
    private void Statistics(GetAlarmStaticsResponse AlarmStaticsList){
        List<AlarmStatics> AlarmStatics1=AlarmStaticsList.getDataList();
        String[] number;
        Integer[] Tother=null;
        for(int i=0;i<AlarmStatics1.size();i++){
            number=AlarmStatics1.get(i).getReserved1().split("/");
            if(Tother==null){
                Tother=new Integer[number.length];
            }
            for(int k=0;k<number.length;k++){
                if(Tother[k]==null){
                    Tother[k]=Integer.valueOf(number[k]);
                }else{
                    Tother[k]=Tother[k]+Integer.valueOf(number[k]);
                }
            }
        }
        if(activity.getType().equals("1")){// 基站退服
            tv_statistics.setText("全省：2G基站退服总数："+Tother[0]+"，4G基站退服总数："+Tother[1]);
            tv_statistics1.setText("铁塔：2G基站退服总数："+AlarmStaticsList.getReserved1()+"，4G基站退服总数："+AlarmStaticsList.getReserved2());
        }else if(activity.getType().equals("2")){//第2页：宏站告警
            tv_statistics.setText("全省：移动节点数量："+Tother[0]+"，移动普通数量："+Tother[1]+"，铁塔普通数量："+Tother[2]);
            tv_statistics1.setText("");
        }else if(activity.getType().equals("3")){//第3页：热点告警
            tv_statistics.setText("全省：WLAN故障总数："+Tother[0]);
            tv_statistics1.setText("");
        }else if(activity.getType().equals("5")){// 小区退服
            tv_statistics.setText("全省：2G小区退服总数："+Tother[0]+"，4G小区退服总数："+Tother[1]);
            tv_statistics1.setText("");
        }
    }

}
