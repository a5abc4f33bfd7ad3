/*
 * Draws alarm statistics as a multi-series chart plus a table. The series come from a hierarchy of
 * InitialData nodes, and the numbers come from a map of GeneralAlarm keyed by node type.
 * onCreateView only inflates the layout and keeps the chart container. Nothing is drawn until a
 * caller invokes show or showNew, which must happen after onCreateView. Both methods derive the
 * titles, random series colors and per-series counts, combine them through
 * ChartsData.getChartsData, and display the result with AlarmanAlysis. A tapped row opens
 * FaultStatisticCityActivity1 with the selection carried in the intent.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrarix.bmdp.alarmIntegration.entity.AlarmStatics;
import com.welrarix.bmdp.alarmIntegration.entity.GeneralAlarm;
import com.welrarix.bmdp.alarmIntegration.entity.InitialData;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmapp.entity.ChartsListData;
import com.chinamobile.gz.mobileom.alarmapp.model.ChartsData;
import com.chinamobile.gz.mobileom.alarmapp.ui.AlarmanAlysis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChartFragment1 extends Fragment {
    private View chartview;
    private AlarmanAlysis mAlarmanAlysis;
    private HashMap<String, HashMap<String, String[]>> map = new HashMap<>();
    private String[] colors = new String[]{"#06ACF3", "#46df73", "#43cbdf"};//表格列数及图例颜色

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.boco_fragment_chart, container, false);
        chartview = view.findViewById(R.id.baseview);
        return view;
    }



    /**
     * Picks the child list to chart from InitialDatalist. When type2 is empty, it takes the
     * children of the top-level node whose type equals type, and type1 is ignored. Otherwise it
     * takes the children of the node matching type1 under that node; the value of type2 only
     * decides the depth. When several nodes match, the last one wins. When none match, nextList
     * stays null and the array sizing below throws NullPointerException.
     */
    public void showNew(final String type, final String type1, final String type2, final Map<String, GeneralAlarm> mapData, final List<InitialData> InitialDatalist) {
        List<InitialData> nextList = null;
        for (InitialData data : InitialDatalist) {
            if (type2.equals("")) {
                if (data.getType().equals(type))
                {
                    nextList = data.getNextList();
                }

            } else {
                if (data.getType().equals(type)) {
                    List<InitialData> InitialDatalist1 = data.getNextList();
                    for (InitialData data1 : InitialDatalist1) {
                        if (data1.getType().equals(type1))
                        {
                            nextList = data1.getNextList();
                        }

                    }
                }
            }
        }


        // With three children, title gets 4 entries (the region column plus one per child), while
        // title1 and color get 3 each.
        String[] title = new String[nextList.size() + 1];
        String[] title1 = new String[nextList.size()];
        String[] color = new String[nextList.size() ];
        for (int i = 0; i < nextList.size() + 1; i++) {
            if (i == 0) {
                title[i] = "地市";
            } else {
                title[i] = nextList.get(i - 1).getName();
                title1[i - 1] = nextList.get(i - 1).getName();
                // Colors are drawn again on every call, so a series can change color each time the
                // chart is redrawn.
                color[i - 1] = "#" + getRandColorCode();
            }

        }
        List<List<String>> listData = new ArrayList<>();
        // listData[i] holds the getNum values of child i's alarm list in list order; mapData must
        // have an entry for every child's type.
        for (int i = 0; i < nextList.size(); i++) {
            GeneralAlarm mGeneralAlarm = mapData.get(nextList.get(i).getType());
            List<AlarmStatics> alarmLis = mGeneralAlarm.getAlarmList();
            List<String> listString = new ArrayList<>();
            for (int k = 0; k < alarmLis.size(); k++) {
                listString.add(alarmLis.get(k).getNum());
            }
            listData.add(listString);
        }
        List<String> labels = new ArrayList<>();
        // Category labels and the row records both come from the first child's alarm list.
        // nextList must be non-empty, and the other children's lists should have the same length
        // and region order for values to line up with labels.
        GeneralAlarm mGeneralAlarm = mapData.get(nextList.get(0).getType());
        for (int i = 0; i < mGeneralAlarm.getAlarmList().size(); i++) {
            labels.add(mGeneralAlarm.getAlarmList().get(i).getRegionName());
        }
        ChartsListData mChartsListData = ChartsData.getChartsData(labels, color, title1, listData, title, mapData.get(nextList.get(0).getType()).getAlarmList());
        mAlarmanAlysis = new AlarmanAlysis(getActivity(), chartview, mChartsListData.getmMultiSeriesData(), mChartsListData.getmListData());
        mAlarmanAlysis.showAlarmanAlysis();
        mAlarmanAlysis.setOnItemClick(new AlarmanAlysis.ItemOnClick() {
            @Override
            public void OnClick(Object object) {
                AlarmStatics mAlarmStatics = (AlarmStatics) object;
                Intent intent = new Intent(getActivity(), FaultStatisticCityActivity1.class);
                intent.putExtra("regionId", mAlarmStatics.getRegionId());
                intent.putExtra("areaName", mAlarmStatics.getRegionName());
                intent.putExtra("type", type);
                intent.putExtra("type1", type1);
                intent.putExtra("type2", type2);
                // The full top-level list is sent rather than the selected children, so the
                // receiving screen gets the whole hierarchy together with type, type1 and type2.
                // The Serializable cast needs the runtime list class to be serializable.
                intent.putExtra("nextList", (Serializable) InitialDatalist);
                startActivity(intent);
            }
        });
    }


    /**
     * Same as showNew, except the caller passes the child list directly. The intent carries that
     * list and only type, with no type1 or type2.
     */
    public void show(final String type, final Map<String, GeneralAlarm> mapData, final List<InitialData> nextList) {
        String[] title = new String[nextList.size() + 1];
        String[] title1 = new String[nextList.size()];
        String[] color = new String[nextList.size() ];
        for (int i = 0; i < nextList.size() + 1; i++) {
            if (i == 0) {
                title[i] = "地市";
            } else {
                title[i] = nextList.get(i - 1).getName();
                title1[i - 1] = nextList.get(i - 1).getName();
                color[i - 1] = "#" + getRandColorCode();
            }

        }
        List<List<String>> listData = new ArrayList<>();
        for (int i = 0; i < nextList.size(); i++) {
            GeneralAlarm mGeneralAlarm = mapData.get(nextList.get(i).getType());
            List<AlarmStatics> alarmLis = mGeneralAlarm.getAlarmList();
            List<String> listString = new ArrayList<>();
            for (int k = 0; k < alarmLis.size(); k++) {
                listString.add(alarmLis.get(k).getNum());
            }
            listData.add(listString);
        }
        List<String> labels = new ArrayList<>();
        GeneralAlarm mGeneralAlarm = mapData.get(nextList.get(0).getType());
        for (int i = 0; i < mGeneralAlarm.getAlarmList().size(); i++) {
            labels.add(mGeneralAlarm.getAlarmList().get(i).getRegionName());
        }
        ChartsListData mChartsListData = ChartsData.getChartsData(labels, color, title1, listData, title, mapData.get(nextList.get(0).getType()).getAlarmList());
        mAlarmanAlysis = new AlarmanAlysis(getActivity(), chartview, mChartsListData.getmMultiSeriesData(), mChartsListData.getmListData());
        mAlarmanAlysis.showAlarmanAlysis();
        mAlarmanAlysis.setOnItemClick(new AlarmanAlysis.ItemOnClick() {
            @Override
            public void OnClick(Object object) {
                AlarmStatics mAlarmStatics = (AlarmStatics) object;
                Intent intent = new Intent(getActivity(), FaultStatisticCityActivity1.class);
                intent.putExtra("regionId", mAlarmStatics.getRegionId());
                intent.putExtra("areaName", mAlarmStatics.getRegionName());
                intent.putExtra("type", type);
                intent.putExtra("nextList", (Serializable) nextList);
                startActivity(intent);
            }
        });
    }


    /**
     * Unlike ChartFragment, a visibility change triggers no redraw here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    //随机生成六位十六进制颜色值（不带#）
    private String getRandColorCode() {
        String r, g, b;
        Random random = new Random();
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();
        // Each channel is 0 to 255 and is padded to two hex digits; for example, 10 becomes "A"
        // and then "0A", so the result is always six characters.
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        return r + g + b;
    }

}
