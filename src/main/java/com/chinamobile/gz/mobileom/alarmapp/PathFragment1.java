/*
 * Shows a province map whose regions are colored per alarm category, with a CrossRadioGroup of
 * tabs that switches the category. The host calls setColorPathMap with a response keyed by
 * category type, which builds one tab per nextList entry, writes a total for each category and
 * draws the first tab through upUI. setColorPathMapNew instead paints one prepared list directly
 * and stores the extra type1 and type2 values. Tapping a region forwards the stored type values
 * and nextList to FaultStatisticCityActivity1, so those fields act as state shared between the
 * setters, the tab handler and the tap handler.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.AlarmStatics;
import com.welrarix.bmdp.alarmIntegration.entity.GeneralAlarm;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.InitialData;
import com.welrarix.bmdp.alarmIntegration.entity.Threshold;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmapp.entity.MapArea;
import com.chinamobile.gz.mobileom.alarmapp.ui.CrossRadioGroup;
import com.chinamobile.gz.mobileom.alarmapp.ui.PathMapView;
import com.chinamobile.gz.mobileom.alarmapp.util.DbUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PathFragment1 extends Fragment{
    private PathMapView pathmapview;

    private ImageView img_legend1,img_legend2,img_legend3,img_legend4;
    private TextView tv_legend1,tv_legend2,tv_legend3,tv_legend4,tv_legend5;
    private TextView legend_title;
    private TextView tv_statistics;
    private CrossRadioGroup mCrossRadioGroup;
    private TextView tv_ctts,tv_ctt;
    private RelativeLayout relativeLayout;

    private String type,type1,type2;
    private List<InitialData> nextList;

    /**
     * The screen width in pixels, read once in onCreateView and used to size the tabs.
     */
    private int mWdith;
    /**
     * Filled only by setColorPathMap and read by upUI, so tab clicks depend on that method having
     * run first.
     */
    private Map<String, GeneralAlarm> mapData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.boco_fragment_path1, container, false);
        WindowManager wm = getActivity().getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWdith = outMetrics.widthPixels;

        mCrossRadioGroup = (CrossRadioGroup)view.findViewById(R.id.crossradiogroup);
        img_legend1 = (ImageView)view.findViewById(R.id.img_legend1);
        img_legend2 = (ImageView)view.findViewById(R.id.img_legend2);
        img_legend3 = (ImageView)view.findViewById(R.id.img_legend3);
        img_legend4 = (ImageView)view.findViewById(R.id.img_legend4);

        tv_legend1 = (TextView)view.findViewById(R.id.tv_legend1);
        tv_legend2 = (TextView)view.findViewById(R.id.tv_legend2);
        tv_legend3 = (TextView)view.findViewById(R.id.tv_legend3);
        tv_legend4 = (TextView)view.findViewById(R.id.tv_legend4);
        tv_legend5 = (TextView)view.findViewById(R.id.tv_legend5);

        legend_title = (TextView)view.findViewById(R.id.legend_title);
        tv_statistics = (TextView)view.findViewById(R.id.tv_statistics);

        tv_ctts = (TextView)view.findViewById(R.id.tv_ctts);
        tv_ctt = (TextView)view.findViewById(R.id.tv_ctt);
        relativeLayout = (RelativeLayout)view.findViewById(R.id.linear_2);
        pathmapview = (PathMapView)view.findViewById(R.id.pathmapview);

        //从数据库加载全省数据
        DbUtils db = new DbUtils(getActivity());
        //全省的regionid
        HashMap<Integer,MapArea> mapAreaHashMap = db.provinceByregionCursor(185858522);
        pathmapview.setMapAreaData(mapAreaHashMap);
        pathmapview.refresh();
        // The tab position indexes nextList, so the tab texts and nextList must stay in the same
        // order, as setColorPathMap builds them.
        mCrossRadioGroup.setCheckOnClick(new CrossRadioGroup.ItemClick() {
            @Override
            public void CheckClick(int position, Object t) {
                upUI(nextList.get(position).getType());
            }
        });
        // Builds the region id from the tapped area rather than from the statistics. type1 and
        // type2 stay null unless setColorPathMapNew has run.
        pathmapview.addOnImageMapClickedHandler(new PathMapView.OnImageMapClickedHandler() {
            @Override
            public void onImageMapClicked(MapArea mapArea) {

                Intent intent = new Intent(getActivity(), FaultStatisticCityActivity1.class);
                intent.putExtra("regionId", String.valueOf(mapArea.areaId));
                intent.putExtra("areaName",mapArea.areaName);
                intent.putExtra("type", type);
                intent.putExtra("type1", type1);
                intent.putExtra("type2",type2);
                // The cast requires the list instance to implement Serializable so it can travel
                // in the Intent extras.
                intent.putExtra("nextList",(Serializable)nextList);
                startActivity(intent);
            }
        });
        return view;
    }




    /**
     * @param legend 图例title
     * @param mAlarmStaticsList 数据
     * @param mThresholdList  图例
     * @param Statistics 统计
     */
    public void setColorPathMapNew(String type,String type1,String type2,List<AlarmStatics> mAlarmStaticsList,List<Threshold> mThresholdList,String legend,String Statistics,String ctt, List<InitialData> nextList){
        this.type=type;
        this.type1=type1;
        this.type2=type2;
        this.nextList = nextList;
        // Same per-region coloring as upUI, but from the list passed in, and it does not touch
        // mapData or the tab texts.
        for(int i=0;i<mAlarmStaticsList.size();i++) {
            int areaColor=0;
            String Value="";
            areaColor=Color.parseColor(mAlarmStaticsList.get(i).getColor());
            Value=mAlarmStaticsList.get(i).getNum();
            pathmapview.setAreaColor(Integer.valueOf(mAlarmStaticsList.get(i).getRegionId()), areaColor,Value);
            pathmapview.refresh();
        }
        List<Threshold> thresholdList =mThresholdList;
        img_legend1.setBackgroundColor(Color.parseColor(thresholdList.get(0).getColor()));
        img_legend2.setBackgroundColor(Color.parseColor(thresholdList.get(1).getColor()));
        img_legend3.setBackgroundColor(Color.parseColor(thresholdList.get(2).getColor()));
        img_legend4.setBackgroundColor(Color.parseColor(thresholdList.get(3).getColor()));
        // Appends a fixed unit suffix, so legend should be only the category name.
        legend_title.setText(legend+"数(单位:个)");
        tv_legend1.setText(thresholdList.get(0).getDownThreshold());
        tv_legend2.setText(thresholdList.get(1).getDownThreshold());
        tv_legend3.setText(thresholdList.get(2).getDownThreshold());
        tv_legend4.setText(thresholdList.get(3).getDownThreshold());
        tv_legend5.setText(thresholdList.get(3).getUpThreshold());
        // Statistics must contain at least one full-width comma. Text from the last one onward is
        // dropped, so "A：3，B：5，" shows "A：3，B：5".
        tv_statistics.setText(Statistics.substring(0,Statistics.lastIndexOf("，")));
        // Type "1" shows an extra tower line with the given ctt text, type "7" shows a fixed note
        // with the value hidden, and any other type hides the whole block.
        if(type.equals("1")){//显示铁塔统计
            relativeLayout.setVisibility(View.VISIBLE);
            tv_ctts.setVisibility(View.VISIBLE);
            tv_ctt.setText("铁塔：");
            tv_ctts.setText(ctt);
        }else if(type.equals("7")){//告警：骨干层>2是指超过2小时告警
            relativeLayout.setVisibility(View.VISIBLE);
            tv_ctts.setVisibility(View.GONE);
            tv_ctt.setText("骨干层>2是指超过2小时告警");
        }else{
            relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @param mGetAlarmStaticsResponse
     */
    public void setColorPathMap(String type,GetAlarmStaticsResponse mGetAlarmStaticsResponse,List<InitialData> nextList,String legend){

        Map<String, GeneralAlarm> dataMap = mGetAlarmStaticsResponse.getDataMap();
        this.type = type;
        // One tab per nextList entry, in list order.
        String[] names = new String[nextList.size()];
        for (int i = 0; i < nextList.size(); i++) {
            names[i] = nextList.get(i).getName();
        }
        mCrossRadioGroup.setTexts(names);
        // Each tab is one seventh of the screen width; on a 1080-pixel-wide screen that is 1080/7
        // = 154 pixels after integer division.
        mCrossRadioGroup.setTableWidth(mWdith/7);

        mapData = dataMap;
        this.nextList = nextList;
        legend_title.setText(legend+"数(单位:个)");
        String Statistics = "";
        for(int i = 0; i<nextList.size();i++){
            // Every type in nextList must have an entry in the response map, or mGeneralAlarm is
            // null. Each getNum must be a decimal string.
            GeneralAlarm mGeneralAlarm = mapData.get(nextList.get(i).getType());
            List<AlarmStatics> mAlarmStaticsList = mGeneralAlarm.getAlarmList();
            Statistics += nextList.get(i).getName()+"：";
            int sum = 0;
            for(int j = 0;j<mAlarmStaticsList.size();j++){
                sum += Integer.valueOf(mAlarmStaticsList.get(j).getNum());
            }
            // Builds "name：sum，" per category. For categories 2G with nums 1 and 2 and 4G with num
            // 5, Statistics becomes "2G：3，4G：5，" before the trailing comma is cut off below.
            Statistics += sum+"，";
        }

        tv_statistics.setText(Statistics.substring(0,Statistics.lastIndexOf("，")));

        if(type.equals("1")){//显示铁塔统计
            relativeLayout.setVisibility(View.VISIBLE);
            tv_ctts.setVisibility(View.VISIBLE);
            tv_ctt.setText("铁塔：");
            String str = "";
            // Only the first two categories get a tower figure, from getReserved1 and
            // getReserved2; any further entries are skipped. Only case 0 adds a separator.
            for(int i = 0; i < nextList.size();i++){
                switch (i){
                    case 0:
                        str += nextList.get(i).getName()+"："+mGetAlarmStaticsResponse.getReserved1()+"，";
                        break;
                    case 1:
                        str += nextList.get(i).getName()+"："+mGetAlarmStaticsResponse.getReserved2();
                        break;
                }
            }
            tv_ctts.setText(str);
        }else if(type.equals("7")){//告警：骨干层>2是指超过2小时告警
            relativeLayout.setVisibility(View.VISIBLE);
            tv_ctts.setVisibility(View.GONE);
            tv_ctt.setText("骨干层>2是指超过2小时告警");
        }else{
            relativeLayout.setVisibility(View.GONE);
        }

        // Draws the first category right away, so nextList must not be empty.
        upUI(nextList.get(0).getType());
    }

    /**
     * 点击标签UI处理
     * @param alarmtype
     */
    private void upUI(String alarmtype){
        // alarmtype must be a key in mapData. Values from a stale response can still be shown if
        // setColorPathMap has not been called again.
        GeneralAlarm mGeneralAlarm = mapData.get(alarmtype);
        List<AlarmStatics> mAlarmStaticsList = mGeneralAlarm.getAlarmList();
        for(int i=0;i<mAlarmStaticsList.size();i++) {
            int areaColor=0;
            String Value="";
            areaColor=Color.parseColor(mAlarmStaticsList.get(i).getColor());
            Value=mAlarmStaticsList.get(i).getNum();
            pathmapview.setAreaColor(Integer.valueOf(mAlarmStaticsList.get(i).getRegionId()), areaColor,Value);
            pathmapview.refresh();
            // The legend is rewritten on every region pass with the same values. If the category
            // has no regions, the legend keeps the previous category's colors and bounds.
            List<Threshold> thresholdList = mGeneralAlarm.getThresholdList();

            img_legend1.setBackgroundColor(Color.parseColor(thresholdList.get(0).getColor()));
            img_legend2.setBackgroundColor(Color.parseColor(thresholdList.get(1).getColor()));
            img_legend3.setBackgroundColor(Color.parseColor(thresholdList.get(2).getColor()));
            img_legend4.setBackgroundColor(Color.parseColor(thresholdList.get(3).getColor()));

            // Four thresholds make five labels: the lower bound of each band plus the upper bound
            // of the fourth, so the list must have at least four entries.
            tv_legend1.setText(thresholdList.get(0).getDownThreshold());
            tv_legend2.setText(thresholdList.get(1).getDownThreshold());
            tv_legend3.setText(thresholdList.get(2).getDownThreshold());
            tv_legend4.setText(thresholdList.get(3).getDownThreshold());
            tv_legend5.setText(thresholdList.get(3).getUpThreshold());

        }
    }




}
