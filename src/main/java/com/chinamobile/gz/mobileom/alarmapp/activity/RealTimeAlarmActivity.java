/*
 * Shows real-time alarm statistics for a three-level filter picked from a side-drawer menu, either
 * as a topology view or as a bar chart held in two fragments. On start it copies a bundled SQLite
 * database into place once. It then fetches the filter tree in the background and seeds type,
 * type1 and type2 from the first entry at each level, which triggers a statistics request for
 * type. The filter tree and the last statistics result are cached in fields, so switching views or
 * changing only the lower filter levels re-renders from the cache through changePathAndChart. Only
 * a change of the top-level type sends a new statistics request.
 */
package com.chinamobile.gz.mobileom.alarmapp.activity;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.support.annotation.IdRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.welrarix.bmdp.alarmIntegration.entity.GeneralAlarm;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetInitialDataResponse;
import com.welrarix.bmdp.alarmIntegration.entity.InitialData;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmapp.ChartFragment1;
import com.chinamobile.gz.mobileom.alarmapp.PathFragment1;
import com.chinamobile.gz.mobileom.alarmapp.adapter.AlarmMenuAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 实时告警【柱图和拓扑图之间切换】
 */
public class RealTimeAlarmActivity extends BaseFragmentActivity {
    /**
     * Holds the preferences whose "issqllite" flag records that the database copy has finished;
     * initCheckDBFile assigns it before CheckDBFile uses it.
     */
    private SharedPreferences sharePerferences;

    private Button btn_menu_serch;
    private ImageView img_menu;
    private DrawerLayout drawerlayout;
    private RadioGroup rg_faultstatistics;      //拓扑图和柱状图选择按钮
    private RecyclerView rcv_menu_first;      //一级菜单
    private RecyclerView rcv_menu_second;     //二级菜单
    private RecyclerView rcv_menu_third;      //三级菜单
    private String type;                //筛选条件一级
    private String type1;               //筛选条件二级
    /**
     * An empty string means the selected second-level entry has no third level, and
     * changePathAndChart then reads the statistics map one level shallower.
     */
    private String type2;               //筛选条件三级
    private String typeName;           //筛选条件一级Name

    /**
     * Filter tree from getInitialData; each entry's getNextList gives its children, down to three
     * levels. It stays null until the first download succeeds, and until then changePathAndChart
     * returns early.
     */
    private List<InitialData> initialDatas;           //下拉菜单
    /**
     * Last successful statistics result for the current top-level type; it is reused when only
     * type1 or type2 change or when the view is switched.
     */
    private GetAlarmStaticsResponse getAlarmStaticsResponse;

    /**
     * Chooses which fragment changePathAndChart fills: index 0 (topology) when true, index 1
     * (chart) when false. It starts true to match changeFragment(0) in initAction.
     */
    private Boolean isPath = true;   //是否是拓扑图

    @Override
    public int LayoutView() {
        return R.layout.layout_activity_realtimealarm;
    }

    @Override
    public void initView() {
        setTitle("实时告警");
        setBack();

        drawerlayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        rcv_menu_first = (RecyclerView) findViewById(R.id.rcv_menu_first);
        rcv_menu_second = (RecyclerView) findViewById(R.id.rcv_menu_second);
        rcv_menu_third = (RecyclerView) findViewById(R.id.rcv_menu_third);
        rg_faultstatistics = (RadioGroup) findViewById(R.id.rg_faultstatistics);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        btn_menu_serch = (Button) findViewById(R.id.btn_menu_serch);
        // The order of these calls fixes the indices used by changeFragment and fragments.get:
        // topology at 0, chart at 1.
        addFragment(new PathFragment1());
        addFragment(new ChartFragment1());
    }

    @Override
    public void initAction() {
        // The database copy runs synchronously on the UI thread, before any fragment is shown or
        // data is requested.
        initCheckDBFile();
        changeFragment(0);

        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerlayout.openDrawer(Gravity.LEFT);
            }
        });
        rg_faultstatistics.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_map:
                        isPath = true;
                        changeFragment(0);
                        // Re-renders the newly shown fragment from cached data; before both
                        // downloads have finished this does nothing.
                        changePathAndChart();
                        break;
                    case R.id.rb_histogram:
                        isPath = false;
                        changeFragment(1);
                        changePathAndChart();
                        break;
                    default:
                        break;
                }
            }
        });

        // Starts the chain: download fetches the filter tree and, on success, calls download1 for
        // the statistics.
        download();
    }

    /**
     * 初始化SQLite数据库
     */
    private void initCheckDBFile() {
        sharePerferences = getSharedPreferences("shear", MODE_PRIVATE);
        if (!(sharePerferences.getBoolean("issqllite", false))) {
            // Failures are swallowed here, so the flag stays false and the copy is tried again on
            // the next launch.
            try {
                CheckDBFile();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Copies the SQLite asset into the app's databases directory in 1 KB chunks, creating the
     * directory first if needed. The "issqllite" flag is committed only after the bytes are
     * flushed and both streams are closed. An IOException part-way leaves the flag unset and is
     * rethrown to the caller, and the finally block closes any stream still open.
     */
    private void CheckDBFile() throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            File dir = new File("/data/data/com.chinamobile.gz.mobileom/databases/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            is = getBaseContext().getAssets().open("UnicomDB.sqlite");
            os = new FileOutputStream("/data/data/com.chinamobile.gz.mobileom/databases/UnicomDB.sqlite");
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();
            is.close();
            SharedPreferences.Editor editor = sharePerferences.edit();
            editor.putBoolean("issqllite", true);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void download() {
        // Initial-data task: shows the progress dialog first, makes the remote call off the UI
        // thread, and dismisses the dialog on the UI thread when it is done.
        new AsyncTask<Void, String, GetInitialDataResponse>() {

            @Override
            protected void onPreExecute() {
                progresssbar();
            }

            @Override
            protected GetInitialDataResponse doInBackground(Void... params) {
                // The empty response is built up front so that each catch branch has an object to
                // mark as failed and return; the exception paths therefore never hand null to
                // onPostExecute.
                GetInitialDataResponse Response = new GetInitialDataResponse();
                CommMsgRequest request = new CommMsgRequest();

                try {
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(IGuizhouAlarmService.class).getInitialData(request);
                } catch (UndeclaredThrowableException ex) {
                    // Remote proxy failures arrive wrapped in UndeclaredThrowableException. The
                    // cause's message is mapped to one of three user-facing texts, and
                    // String.valueOf turns a null message into "null", which falls through to the
                    // generic network-error text.
                    String message = String.valueOf(ex.getCause().getMessage());
                    if (message.equals("连接超时")) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("连接超时");
                    } else if (message.equals("服务器异常")) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("服务器异常");
                    } else {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    Response.setServiceFlag(false);
                    Response.setServiceMessage("网络异常");
                }

                return Response;
            }

            @Override
            protected void onPostExecute(GetInitialDataResponse result) {
                mSweetAlert.dismiss();

                // On failure no field is set, so the menu stays empty and no statistics request
                // follows; the service message is not shown here.
                if (result.getServiceFlag()) {
                    initialDatas = result.getDataList();
                    showMenu();
                    /**
                     *   初始化展示数据，最顶层数据，用于第一次进入页面
                     */
                    InitialData initialData = initialDatas.get(0);
                    type = initialData.getType();
                    type1 = initialData.getNextList().get(0).getType();
                    type2 = initialData.getNextList().get(0).getNextList().get(0).getType();
                    typeName = initialData.getName();
                    download1();
                }
            }
        }.execute();
    }

    /**
     * 请求下一步数据
     */
    private void download1() {
        // Requests statistics for the current top-level type only. type1 and type2 are not sent,
        // because the response map covers the lower levels and changePathAndChart slices it
        // locally.
        new AsyncTask<Void, String, GetAlarmStaticsResponse>() {

            @Override
            protected void onPreExecute() {
                progresssbar();
            }

            @Override
            protected GetAlarmStaticsResponse doInBackground(Void... params) {
                GetAlarmStaticsResponse Response = new GetAlarmStaticsResponse();
                GetAlarmStaticsRequest request = new GetAlarmStaticsRequest();
                // type is read when the background task runs, so it must be assigned before
                // execute; the search button assigns it before calling this.
                request.setType(type);

                try {
                    ServiceUtils.initClient();
                    Response = ServiceUtils.getBO(IGuizhouAlarmService.class).getGeneralAlarmStatics(request);
                } catch (UndeclaredThrowableException ex) {
                    String message = String.valueOf(ex.getCause().getMessage());
                    if (message.equals("连接超时")) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("连接超时");
                    } else if (message.equals("服务器异常")) {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("服务器异常");
                    } else {
                        Response.setServiceFlag(false);
                        Response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    Response.setServiceFlag(false);
                    Response.setServiceMessage("网络异常");
                }

                return Response;
            }

            @Override
            protected void onPostExecute(GetAlarmStaticsResponse result) {
                mSweetAlert.dismiss();

                // A failed result leaves the previous statistics in place, so the views keep the
                // last good data.
                if (result.getServiceFlag()) {
                    getAlarmStaticsResponse = result;

                    changePathAndChart();
                }
            }
        }.execute();
    }

    /**
     * Fills whichever fragment is active from initialDatas and getAlarmStaticsResponse. The
     * response's data map has two shapes that depend on filter depth. When type2 is empty, its
     * values are GeneralAlarm objects keyed by second-level type. Otherwise the value under type1
     * is itself a map from third-level type to GeneralAlarm, which is why the casts are needed.
     */
    private void changePathAndChart() {
        if (initialDatas == null || getAlarmStaticsResponse == null) {
            return;
        }
        if (isPath) {
            //拓扑图写入数据
            PathFragment1 pathFragment1 = (PathFragment1) fragments.get(0);
            // statistics collects one "name：total，" pair per child of the selected level, where
            // each total sums the num fields of that child's alarm list.
            int sum = 0;
            String statistics = "";
            for (InitialData data : initialDatas) {                   //为顶层item
                if (data.getType().equals(type)) {
                    List<InitialData> initialDatas1 = data.getNextList();
                    for (InitialData data1 : initialDatas1) {        //为第1层item
                        // With no third level, there is one pair per second-level entry under
                        // type. For example, child A with nums "3" and "4" and child B with "5"
                        // give "A：7，B：5，".
                        if (type2.equals("")) {
                            GeneralAlarm generalAlarm = getAlarmStaticsResponse.getDataMap().get(data1.getType());
                            sum = 0;
                            for (int i = 0; i < generalAlarm.getAlarmList().size(); i++) {
                                sum += Integer.valueOf(generalAlarm.getAlarmList().get(i).getNum());
                            }
                            statistics += data1.getName() + "：" + sum + "，";
                        } else {
                            // With a third level, only the selected second-level entry
                            // contributes, with one pair per third-level child.
                            if (type1.equals(data1.getType())) {           //为目标第1层item
                                Map<String, GeneralAlarm> map = (Map<String, GeneralAlarm>) getAlarmStaticsResponse.getDataMap().get(type1);

                                List<InitialData> initialDatas2 = data1.getNextList();
                                for (InitialData data2 : initialDatas2) {      //为第2层item
                                    GeneralAlarm generalAlarm = map.get(data2.getType());
                                    sum = 0;
                                    for (int i = 0; i < generalAlarm.getAlarmList().size(); i++) {
                                        sum += Integer.valueOf(generalAlarm.getAlarmList().get(i).getNum());
                                    }
                                    statistics += data2.getName() + "：" + sum + "，";
                                }
                            }
                        }

                    }
                }
            }

            String ctt = "";
            // Top-level type "1" also gets a line with the 2G and 4G labels, built from the
            // response's two reserved fields.
            if (type.equals("1")) {
                ctt = "2G退服：" + getAlarmStaticsResponse.getReserved1() + "，4G退服" + getAlarmStaticsResponse.getReserved2();
            }
            /**
             * 设置阈值返回图
             */
            GeneralAlarm generalAlarmResponse = null;


            if (type2.equals("")) {
                for (InitialData data : initialDatas) {
                    if (data.getType().equals(type)) {
                        List<InitialData> initialDatas1 = data.getNextList();
                    }
                }
                // With no third level, the selected second-level entry's GeneralAlarm is looked up
                // directly by type1.
                generalAlarmResponse = getAlarmStaticsResponse.getDataMap().get(type1);
            } else {
                for (InitialData data : initialDatas) {
                    if (data.getType().equals(type)) {
                        List<InitialData> initialDatas1 = data.getNextList();
                        for (InitialData data1 : initialDatas1) {
                            if (data1.getType().equals(type1)) {
                                List<InitialData> initialDatas2 = data1.getNextList();
                            }
                        }
                    }
                }
                // With a third level, the nested map under type1 is indexed by type2.
                generalAlarmResponse = ((Map<String, GeneralAlarm>) getAlarmStaticsResponse.getDataMap().get(type1)).get(type2);
            }
            pathFragment1.setColorPathMapNew(type, type1, type2, generalAlarmResponse.getAlarmList(), generalAlarmResponse.getThresholdList(), typeName, statistics, ctt, initialDatas);
        } else {
            //柱状图写入数据
            ChartFragment1 chartFragment1 = (ChartFragment1) fragments.get(1);
            if (type2.equals("")) {
                for (int i = 0; i < initialDatas.size(); i++) {
                    if (initialDatas.get(i).getType().equals(type)) {
                        chartFragment1.showNew(type, type1, type2, getAlarmStaticsResponse.getDataMap(), initialDatas);
                    }
                }
            } else {
                for (InitialData data : initialDatas) {
                    if (data.getType().equals(type)) {
                        List<InitialData> initialDatas1 = data.getNextList();
                        Map<String, GeneralAlarm> map = (Map<String, GeneralAlarm>) getAlarmStaticsResponse.getDataMap().get(type1);
                        for (InitialData data1 : initialDatas1) {
                            if (data1.getType().equals(type1)) {
                                chartFragment1.showNew(type, type1, type2, map, initialDatas);
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * 菜单展示
     */
    private void showMenu() {
        // Builds a two-column grid for each filter level in the drawer. Each adapter works on its
        // own list copy, so clearing and refilling the lower levels leaves initialDatas untouched.
        // The lower grids first list the children of the first entry. Selections live in the
        // adapters' choose positions and are applied to type, type1 and type2 only when the search
        // button is pressed.
        final List<InitialData> data1 = new ArrayList<InitialData>();
        data1.addAll(initialDatas);
        final AlarmMenuAdapter adapter1 = new AlarmMenuAdapter(data1, 0);

        final List<InitialData> data2 = new ArrayList<InitialData>();
        if (initialDatas.get(0).getNextList() != null && initialDatas.get(0).getNextList().size() > 0) {
            data2.addAll(initialDatas.get(0).getNextList());
        }
        final AlarmMenuAdapter adapter2 = new AlarmMenuAdapter(data2, 0);

        final List<InitialData> data3 = new ArrayList<InitialData>();
        if (initialDatas.get(0).getNextList().get(0).getNextList() != null && initialDatas.get(0).getNextList().get(0).getNextList().size() > 0) {
            data3.addAll(initialDatas.get(0).getNextList().get(0).getNextList());
        }
        final AlarmMenuAdapter adapter3 = new AlarmMenuAdapter(data3, 0);

        rcv_menu_first.setLayoutManager(new GridLayoutManager(context, 2));
        rcv_menu_first.addItemDecoration(new SpaceItemDecoration(20));
        rcv_menu_first.setAdapter(adapter1);
        adapter1.setOnItemClick(new AlarmMenuAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // Picking a top-level entry resets the second and third grids to position 0 and
                // refills them from the new entry's first child chain, so the three selections
                // form a path through the tree.
                adapter1.setChoosePosition(position);
                adapter1.notifyDataSetChanged();
                adapter2.setChoosePosition(0);
                adapter2.getData().clear();
                if (initialDatas.get(position).getNextList() != null) {
                    adapter2.getData().addAll(initialDatas.get(position).getNextList());
                }
                adapter2.notifyDataSetChanged();
                adapter3.setChoosePosition(0);
                adapter3.getData().clear();
                if (initialDatas.get(position).getNextList().get(0).getNextList() != null) {
                    adapter3.getData().addAll(initialDatas.get(position).getNextList().get(0).getNextList());
                }
                adapter3.notifyDataSetChanged();
            }
        });

        rcv_menu_second.setLayoutManager(new GridLayoutManager(context, 2));
        rcv_menu_second.addItemDecoration(new SpaceItemDecoration(20));
        rcv_menu_second.setAdapter(adapter2);
        adapter2.setOnItemClick(new AlarmMenuAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // Picking a second-level entry refills only the third grid, using the current
                // top-level choice read from adapter1.
                adapter2.setChoosePosition(position);
                adapter2.notifyDataSetChanged();
                adapter3.setChoosePosition(0);
                adapter3.getData().clear();
                if (initialDatas.get(adapter1.getChoosePosition()).getNextList().get(position).getNextList() != null) {
                    adapter3.getData().addAll(initialDatas.get(adapter1.getChoosePosition()).getNextList().get(position).getNextList());
                }
                adapter3.notifyDataSetChanged();
            }
        });

        rcv_menu_third.setLayoutManager(new GridLayoutManager(context, 2));
        rcv_menu_third.addItemDecoration(new SpaceItemDecoration(20));
        rcv_menu_third.setAdapter(adapter3);
        adapter3.setOnItemClick(new AlarmMenuAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                adapter3.setChoosePosition(position);
                adapter3.notifyDataSetChanged();
            }
        });

        btn_menu_serch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type1 and type2 are updated from the selections on every search. type2 becomes
                // "" when the chosen second-level entry has no children, which switches
                // changePathAndChart to the shallow map shape.
                String serch_type = initialDatas.get(adapter1.getChoosePosition()).getType();
                type1 = initialDatas.get(adapter1.getChoosePosition()).getNextList().get(adapter2.getChoosePosition()).getType();
                if (initialDatas.get(adapter1.getChoosePosition()).getNextList().get(adapter2.getChoosePosition()).getNextList() != null) {
                    type2 = initialDatas.get(adapter1.getChoosePosition()).getNextList().get(adapter2.getChoosePosition()).getNextList().get(adapter3.getChoosePosition()).getType();
                } else {
                    type2 = "";
                }
                // The same top-level type means the cached statistics already cover the new type1
                // and type2, so a re-render is enough. A new top-level type updates type and
                // typeName and requests fresh statistics, which re-render when they arrive.
                if (serch_type.equals(type)) {
                    changePathAndChart();   //保存之前的数据
                } else {
                    type = serch_type;      //选择新的数据
                    typeName = initialDatas.get(adapter1.getChoosePosition()).getName();
                    download1();
                }
                drawerlayout.closeDrawers();
            }
        });
    }

    /**
     * Adds space pixels on the left and top of every item, and on the right of items at odd
     * adapter positions, which form the second column of the two-column grids. With space 20,
     * position 1 gets left 20, top 20 and right 20, while position 0 gets no right offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int i) {
            space = i;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition can return -1 for a view without an adapter position, and -1
            // % 2 is -1 in Java, so such a view gets no right offset.
            int itemPosition = parent.getChildAdapterPosition(view);


            outRect.left = space;
            outRect.top = space;
            if (itemPosition % 2 == 1) {
                outRect.right = space;
            }
        }
    }
}
