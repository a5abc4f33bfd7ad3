/*
 * Turns one HighRailwayIndexResponse into chart tab descriptors by appending WebInfo entries to a
 * caller-supplied list. Each tab gets a chart type string and a list of WebData series. Each
 * series has a name, a render mode, a colour code and, for two-series combined charts, a parent
 * axis, and takes its data from one response getter. The four-argument overloads flag exactly one
 * tab, picked by list position. The three-argument overloads flag the first and last tabs and add
 * a daily tab. The list is only appended to, never cleared, so a caller that rebuilds the tabs
 * must empty it first.
 */
package com.chinamobile.gz.mobileom.railway.util;

import com.welrarix.mobile.hightrailway.entity.HighRailwayIndexResponse;
import com.chinamobile.gz.mobileom.railway.fragment.WebFragment;
import com.chinamobile.gz.mobileom.railway.pojo.WebData;
import com.chinamobile.gz.mobileom.railway.pojo.WebInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static builders; all state lives in the mTabs list the caller passes in and
 * in the WebInfo and WebData objects created here.
 */
public class RailwayIndexUtil {

    /**
     * Appends two tabs when regionType is 4 (ids 1 and 3) and three otherwise (ids 1, 2, 3). A
     * null response or mTabs throws NullPointerException at the first getter call or add.
     */
    public static void setGSMIndex(ArrayList<WebInfo> mTabs, int regionType, HighRailwayIndexResponse response, int showFragment) {
        List<WebData> chartDatas;
        WebData cd;
        WebInfo tabInfo;

        chartDatas = new ArrayList<>();
        cd = new WebData();
        // The third WebInfo argument is true only for the tab whose position in the appended tabs
        // equals showFragment. An out-of-range value such as 3 leaves every tab false.
        if (showFragment == 0) {
            tabInfo = new WebInfo(1, "GSM话务量", true, WebFragment.class);
        } else {
            tabInfo = new WebInfo(1, "GSM话务量", false, WebFragment.class);
        }
        // Tab 1 is a single-axis chart whose series carry no parent axis. One series shows current
        // values as an area and the other shows usual values as a line.
        tabInfo.setChartType("mscombi2d");
        cd.setSeriesname("当前值");
        cd.setRenderas("area");
        cd.setDataList(response.getGsmTrafficCurrentPeriodList());
        cd.setColor("ccf188");
        chartDatas.add(cd);

        // A fresh WebData is needed for each series: reusing cd would make both list entries the
        // same object, and the second set of calls would overwrite the first.
        cd = new WebData();
        cd.setSeriesname("日常值");
        cd.setRenderas("line");
        cd.setDataList(response.getGsmTrafficSamePeriodList());
        cd.setColor("0dacf5");
        chartDatas.add(cd);

        // The tab is added to mTabs only after its series list is complete, so list order stays
        // tab 1, then 2, then 3.
        tabInfo.setChartDataList(chartDatas);
        mTabs.add(tabInfo);

        // Tab 2 is skipped for regionType 4, so tab 3 moves up to position 1. Any regionType other
        // than 1 or 4, such as 0, 2 or 3, gets the second title.
        if (regionType != 4) {
            String webTitle;
            if (regionType == 1) {
                webTitle = "GSM话务量及接通率(全国)";
            } else {
                webTitle = "GSM话务量及接通率(地市)";
            }
            // Tab 2 is always at position 1 when it exists, so showFragment 1 selects it.
            if (showFragment == 1) {
                tabInfo = new WebInfo(2, webTitle, true, WebFragment.class);
            } else {
                tabInfo = new WebInfo(2, webTitle, false, WebFragment.class);
            }
            tabInfo.setChartType("mscombidy2d");

            // A new series list is built rather than clearing the old one, because tab 1 still
            // holds a reference to that list.
            chartDatas = new ArrayList<>();


            cd = new WebData();
            cd.setSeriesname("话务量");
            // The first series has an empty render mode, unlike the line series below. Its parent
            // axis is P while the rate series uses S, which puts the two measures on separate
            // axes.
            cd.setRenderas("");
            cd.setDataList(response.getGsmTrafficList());
            cd.setParentYAxis("P");
            cd.setColor("00e269");
            chartDatas.add(cd);

            cd = new WebData();
            cd.setSeriesname("接通率");
            cd.setRenderas("line");
            cd.setDataList(response.getWirelessConnectionRateList());
            cd.setParentYAxis("S");
            cd.setColor("0dacf5");
            chartDatas.add(cd);

            tabInfo.setChartDataList(chartDatas);
            mTabs.add(tabInfo);
        }

        // The line tab's flag depends on its position. With regionType 4 it sits at position 1, so
        // showFragment 1 selects it. Otherwise it sits at position 2 and needs showFragment 2.
        // Example: regionType 4 and showFragment 2 leaves both appended tabs false.
        if (regionType == 4) {
            if (showFragment == 1) {
                tabInfo = new WebInfo(3, "GSM话务量及接通率(线路)", true, WebFragment.class);
            } else {
                tabInfo = new WebInfo(3, "GSM话务量及接通率(线路)", false, WebFragment.class);
            }
        } else {
            if (showFragment == 2) {
                tabInfo = new WebInfo(3, "GSM话务量及接通率(线路)", true, WebFragment.class);
            } else {
                tabInfo = new WebInfo(3, "GSM话务量及接通率(线路)", false, WebFragment.class);
            }
        }

        // The line tab uses the same two-axis layout as tab 2 but reads the line-level lists from
        // the response.
        tabInfo.setChartType("mscombidy2d");

        chartDatas = new ArrayList<>();

        cd = new WebData();
        cd.setSeriesname("话务量");
        cd.setRenderas("");
        cd.setDataList(response.getGsmTrafficLineList());
        cd.setParentYAxis("P");
        cd.setColor("00e269");
        chartDatas.add(cd);

        cd = new WebData();
        cd.setSeriesname("接通率");
        cd.setRenderas("line");
        cd.setDataList(response.getWirelessConnectionRateLineList());
        cd.setParentYAxis("S");
        cd.setColor("0dacf5");
        chartDatas.add(cd);

        // Tab 3 is appended in every case, so the last entry this call adds is always the line
        // tab.
        tabInfo.setChartDataList(chartDatas);


        mTabs.add(tabInfo);
    }


    /**
     * Same structure, flag rule and tab ids as the four-argument setGSMIndex, with LTE titles and
     * series names. It appends two tabs for regionType 4 and three otherwise.
     */
    public static void setLTEIndex(ArrayList<WebInfo> mTabs, int regionType, HighRailwayIndexResponse response, int showFragment) {
        List<WebData> chartDatas;
        WebData cd;
        WebInfo tabInfo;

        chartDatas = new ArrayList<>();
        cd = new WebData();
        // As in setGSMIndex, the flag goes to the tab at position showFragment. Position 0 is
        // always tab 1.
        if (showFragment == 0) {
            tabInfo = new WebInfo(1, "LTE流量", true, WebFragment.class);
        } else {
            tabInfo = new WebInfo(1, "LTE流量", false, WebFragment.class);
        }
        tabInfo.setChartType("mscombi2d");
        cd.setSeriesname("当前值");
        cd.setRenderas("area");
        cd.setDataList(response.getGsmTrafficCurrentPeriodList());
        cd.setColor("ccf188");
        chartDatas.add(cd);

        cd = new WebData();
        cd.setSeriesname("日常值");
        cd.setRenderas("line");
        cd.setDataList(response.getGsmTrafficSamePeriodList());
        cd.setColor("0dacf5");
        chartDatas.add(cd);

        tabInfo.setChartDataList(chartDatas);
        mTabs.add(tabInfo);

        // For regionType 4 the regional tab is left out, which shifts the line tab to position 1.
        if (regionType != 4) {
            String webTitle;
            if (regionType == 1) {
                webTitle = "LTE流量及接通率(全国)";
            } else {
                webTitle = "LTE流量及接通率(地市)";
            }
            if (showFragment == 1) {
                tabInfo = new WebInfo(2, webTitle, true, WebFragment.class);
            } else {
                tabInfo = new WebInfo(2, webTitle, false, WebFragment.class);
            }
            tabInfo.setChartType("mscombidy2d");

            // A new list is needed because tab 1 keeps its own list reference.
            chartDatas = new ArrayList<>();

            cd = new WebData();
            cd.setSeriesname("流量");
            cd.setRenderas("");
            cd.setDataList(response.getGsmTrafficList());
            cd.setParentYAxis("P");
            cd.setColor("00e269");
            chartDatas.add(cd);

            cd = new WebData();
            cd.setSeriesname("接通率");
            cd.setRenderas("line");
            cd.setDataList(response.getWirelessConnectionRateList());
            cd.setParentYAxis("S");
            cd.setColor("0dacf5");
            chartDatas.add(cd);

            tabInfo.setChartDataList(chartDatas);
            mTabs.add(tabInfo);
        }


        // Example: regionType 1 and showFragment 2 appends ids 1, 2, 3, and only id 3 is true.
        // regionType 4 and showFragment 1 appends ids 1 and 3, and id 3 is true.
        if (regionType == 4) {
            if (showFragment == 1) {
                tabInfo = new WebInfo(3, "LTE流量及接通率(线路)", true, WebFragment.class);
            } else {
                tabInfo = new WebInfo(3, "LTE流量及接通率(线路)", false, WebFragment.class);
            }
        } else {
            if (showFragment == 2) {
                tabInfo = new WebInfo(3, "LTE流量及接通率(线路)", true, WebFragment.class);
            } else {
                tabInfo = new WebInfo(3, "LTE流量及接通率(线路)", false, WebFragment.class);
            }
        }

        tabInfo.setChartType("mscombidy2d");

        chartDatas = new ArrayList<>();

        cd = new WebData();
        cd.setSeriesname("流量");
        cd.setRenderas("");
        cd.setDataList(response.getGsmTrafficLineList());
        cd.setParentYAxis("P");
        cd.setColor("00e269");
        chartDatas.add(cd);

        cd = new WebData();
        cd.setSeriesname("接通率");
        cd.setRenderas("line");
        cd.setDataList(response.getWirelessConnectionRateLineList());
        cd.setParentYAxis("S");
        cd.setColor("0dacf5");
        chartDatas.add(cd);

        tabInfo.setChartDataList(chartDatas);
        // This add always runs, whatever regionType is, so the line tab always ends the appended
        // group.
        mTabs.add(tabInfo);
    }


    /**
     * Overload without a selection index. Tabs 1 and 4 are always true, and tabs 2 and 3 are
     * always false. It appends three tabs for regionType 4 (ids 1, 3, 4) and four otherwise (ids 1
     * to 4).
     */
    public static void setGSMIndex(ArrayList<WebInfo> mTabs, int regionType, HighRailwayIndexResponse response) {
        List<WebData> chartDatas;
        WebData cd;
        WebInfo tabInfo;

        chartDatas = new ArrayList<>();
        cd = new WebData();
        // The hourly tab is flagged true unconditionally, since there is no showFragment to choose
        // from.
        tabInfo = new WebInfo(1, "GSM话务量(小时)", true, WebFragment.class);
        tabInfo.setChartType("mscombi2d");
        cd.setSeriesname("当前值");
        cd.setRenderas("area");
        cd.setDataList(response.getGsmTrafficCurrentPeriodList());
        cd.setColor("ccf188");
        chartDatas.add(cd);

        cd = new WebData();
        cd.setSeriesname("日常值");
        cd.setRenderas("line");
        cd.setDataList(response.getGsmTrafficSamePeriodList());
        cd.setColor("0dacf5");
        chartDatas.add(cd);

        tabInfo.setChartDataList(chartDatas);
        mTabs.add(tabInfo);

        // Title choice matches the four-argument overload: 1 gives the first title, and any other
        // value except 4 gives the second.
        if (regionType != 4) {
            String webTitle;
            if (regionType == 1) {
                webTitle = "GSM话务量及接通率(全国)";
            } else {
                webTitle = "GSM话务量及接通率(地市)";
            }

            // The regional tab is always unflagged here.
            tabInfo = new WebInfo(2, webTitle, false, WebFragment.class);
            tabInfo.setChartType("mscombidy2d");

            chartDatas = new ArrayList<>();


            cd = new WebData();
            cd.setSeriesname("话务量");
            cd.setRenderas("");
            cd.setDataList(response.getGsmTrafficList());
            cd.setParentYAxis("P");
            cd.setColor("00e269");
            chartDatas.add(cd);

            cd = new WebData();
            cd.setSeriesname("接通率");
            cd.setRenderas("line");
            cd.setDataList(response.getWirelessConnectionRateList());
            cd.setParentYAxis("S");
            cd.setColor("0dacf5");
            chartDatas.add(cd);

            tabInfo.setChartDataList(chartDatas);
            mTabs.add(tabInfo);
        }


        // The line tab is added for every regionType and is always unflagged.
        tabInfo = new WebInfo(3, "GSM话务量及接通率(线路)", false, WebFragment.class);
        tabInfo.setChartType("mscombidy2d");

        chartDatas = new ArrayList<>();

        cd = new WebData();
        cd.setSeriesname("话务量");
        cd.setRenderas("");
        cd.setDataList(response.getGsmTrafficLineList());
        cd.setParentYAxis("P");
        cd.setColor("00e269");
        chartDatas.add(cd);

        cd = new WebData();
        cd.setSeriesname("接通率");
        cd.setRenderas("line");
        cd.setDataList(response.getWirelessConnectionRateLineList());
        cd.setParentYAxis("S");
        cd.setColor("0dacf5");
        chartDatas.add(cd);

        tabInfo.setChartDataList(chartDatas);
        mTabs.add(tabInfo);


        // A fourth, daily tab mirrors tab 1's single-axis layout but reads the day-period lists. A
        // new list and WebData are created so tab 1's data is untouched.
        chartDatas = new ArrayList<>();
        cd = new WebData();
        // This is the second tab flagged true in this overload, so callers see two flagged
        // entries: the first and the last appended.
        tabInfo = new WebInfo(4, "GSM话务量(日)", true, WebFragment.class);
        tabInfo.setChartType("mscombi2d");
        cd.setSeriesname("当前值");
        cd.setRenderas("area");
        cd.setDataList(response.getGsmTrafficCurrentDayPeriodList());
        cd.setColor("ccf188");
        chartDatas.add(cd);
        cd = new WebData();
        cd.setSeriesname("日常值");
        cd.setRenderas("line");
        cd.setDataList(response.getGsmTrafficSameDayPeriodList());
        cd.setColor("0dacf5");
        chartDatas.add(cd);

        tabInfo.setChartDataList(chartDatas);
        mTabs.add(tabInfo);
    }


    /**
     * LTE counterpart of the three-argument setGSMIndex, with the same ids, flags, chart types and
     * tab count per regionType. Only the titles and the first series name of the two-axis tabs
     * differ.
     */
    public static void setLTEIndex(ArrayList<WebInfo> mTabs, int regionType, HighRailwayIndexResponse response) {
        List<WebData> chartDatas;
        WebData cd;
        WebInfo tabInfo;

        chartDatas = new ArrayList<>();
        cd = new WebData();
        tabInfo = new WebInfo(1, "LTE流量(小时)", true, WebFragment.class);
        tabInfo.setChartType("mscombi2d");
        cd.setSeriesname("当前值");
        cd.setRenderas("area");
        cd.setDataList(response.getGsmTrafficCurrentPeriodList());
        cd.setColor("ccf188");
        chartDatas.add(cd);

        cd = new WebData();
        cd.setSeriesname("日常值");
        cd.setRenderas("line");
        cd.setDataList(response.getGsmTrafficSamePeriodList());
        cd.setColor("0dacf5");
        chartDatas.add(cd);

        tabInfo.setChartDataList(chartDatas);
        mTabs.add(tabInfo);

        // For regionType 4 the regional tab is omitted, leaving ids 1, 3 and 4 in that order.
        if (regionType != 4) {
            String webTitle;
            if (regionType == 1) {
                webTitle = "LTE流量及接通率(全国)";
            } else {
                webTitle = "LTE流量及接通率(地市)";
            }

            tabInfo = new WebInfo(2, webTitle, false, WebFragment.class);
            tabInfo.setChartType("mscombidy2d");

            chartDatas = new ArrayList<>();

            cd = new WebData();
            cd.setSeriesname("流量");
            cd.setRenderas("");
            cd.setDataList(response.getGsmTrafficList());
            cd.setParentYAxis("P");
            cd.setColor("00e269");
            chartDatas.add(cd);

            cd = new WebData();
            cd.setSeriesname("接通率");
            cd.setRenderas("line");
            cd.setDataList(response.getWirelessConnectionRateList());
            cd.setParentYAxis("S");
            cd.setColor("0dacf5");
            chartDatas.add(cd);

            tabInfo.setChartDataList(chartDatas);
            mTabs.add(tabInfo);
        }

        // Always added and always unflagged. It uses parent axes P and S like the regional tab.
        tabInfo = new WebInfo(3, "LTE流量及接通率(线路)", false, WebFragment.class);
        tabInfo.setChartType("mscombidy2d");

        chartDatas = new ArrayList<>();

        cd = new WebData();
        cd.setSeriesname("流量");
        cd.setRenderas("");
        cd.setDataList(response.getGsmTrafficLineList());
        cd.setParentYAxis("P");
        cd.setColor("00e269");
        chartDatas.add(cd);

        cd = new WebData();
        cd.setSeriesname("接通率");
        cd.setRenderas("line");
        cd.setDataList(response.getWirelessConnectionRateLineList());
        cd.setParentYAxis("S");
        cd.setColor("0dacf5");
        chartDatas.add(cd);

        tabInfo.setChartDataList(chartDatas);
        mTabs.add(tabInfo);


        // Fresh list and series for the daily tab, for the same sharing reason as in the other
        // builders.
        chartDatas = new ArrayList<>();
        cd = new WebData();
        tabInfo = new WebInfo(4, "LTE流量(日)", true, WebFragment.class);
        tabInfo.setChartType("mscombi2d");
        cd.setSeriesname("当前值");
        cd.setRenderas("area");
        cd.setDataList(response.getGsmTrafficCurrentDayPeriodList());
        cd.setColor("ccf188");
        chartDatas.add(cd);
        cd = new WebData();
        cd.setSeriesname("日常值");
        cd.setRenderas("line");
        cd.setDataList(response.getGsmTrafficSameDayPeriodList());
        cd.setColor("0dacf5");
        chartDatas.add(cd);

        // The daily tab is appended last, after tabs 1 to 3.
        tabInfo.setChartDataList(chartDatas);
        mTabs.add(tabInfo);
    }
}
