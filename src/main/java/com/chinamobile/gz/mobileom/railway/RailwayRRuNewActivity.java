/*
 * Shows per-area RRU statistics for a railway as a pull-to-refresh list and opens the alarm list
 * for a tapped row. onCreate reads the area id and network element type from the launching intent,
 * initView binds each RRUOutInfo to a row, and initAction installs the refresh handler and shows
 * any list passed in the intent. A refresh calls the remote service only when both ids were
 * supplied. Success and failure both end in onPostExcute, which stops the refresh and then either
 * fills the adapter or shows a warning dialog.
 */
package com.chinamobile.gz.mobileom.railway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;
import com.welrarix.android.app.base.request.BMDPRequest;
import com.welrarix.android.app.base.request.listener.IResponseListener;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.mobile.hightrailway.entity.HighRailwayListRequest;
import com.welrarix.mobile.hightrailway.entity.RRUOutInfo;
import com.welrarix.mobile.hightrailway.service.IMobileHighSpeedRailService;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmcard.activity.AlarmListActivity;

import java.util.ArrayList;
import java.util.List;

public class RailwayRRuNewActivity extends BaseActivity {
    private PtrClassicFrameLayout mClassicPtrLayout;
    private ListView mListView;
    private BaseListViewAdapter<RRUOutInfo> mAdapter;
    /**
     * Both hold -1 when the intent lacks the extra, and the refresh handler treats -1 as missing
     * and skips the request.
     */
    private int areaID;
    private int neType;
    /**
     * Level codes compared against getLevelColor() to pick the row icon; any other value falls
     * through to the red icon.
     */
    public static final int RATE_1 = 1;
    public static final int RATE_2 = 2;
    public static final int RATE_3 = 3;
    public static final int RATE_4 = 4;
    /**
     * Intent extra keys: RRU_LIST carries a serializable ArrayList<RRUOutInfo>, while AREA_ID and
     * NE_TYPE carry ints.
     */
    public static final String RRU_LIST = "rru_list";
    public static final String AREA_ID = "AREA_ID";
    public static final String NE_TYPE = "NE_TYPE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        areaID = getIntent().getIntExtra(AREA_ID, -1);
        neType = getIntent().getIntExtra(NE_TYPE, -1);
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_rru_rail_act;
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("高铁RRU列表");
    }

    @Override
    protected void initView() {
        super.initView();
        mClassicPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_layout_ptrclassic);
        mListView = (ListView) findViewById(R.id.rail_rru_listview);
        mAdapter = new BaseListViewAdapter<RRUOutInfo>(this) {
            @Override
            protected int setLayoutResId(int position) {
                return R.layout.boco_layout_item_rru;
            }

            @Override
            public void convert(BaseListViewHolder helper, final int position, final RRUOutInfo rruOutInfo) {
                if (rruOutInfo != null) {
                    int resID;
                    // Level 1 shows the green circle drawable, 2 yellow, 3 orange, and 4 or any
                    // unknown level the red group icon; for example, level 7 shows red.
                    switch (rruOutInfo.getLevelColor()) {
                        case RATE_1:
                            resID = R.drawable.boco_ic_circle_green;
                            break;
                        case RATE_2:
                            resID = R.mipmap.img_rru_group_yellow;
                            break;
                        case RATE_3:
                            resID = R.mipmap.img_rru_group_orange;
                            break;
                        case RATE_4:
                            resID = R.mipmap.img_rru_group_red;
                            break;
                        default:
                            resID = R.mipmap.img_rru_group_red;
                    }
                    ((ImageView) helper.getView(R.id.img_lv_item)).setImageResource(resID);
                    ((TextView) helper.getView(R.id.boco_text_group_province)).setText(rruOutInfo.getAreaName());
                    ((TextView) helper.getView(R.id.text_rru)).setText(rruOutInfo.getRruNum());
                    // An out-of-service count of "-999" is shown as a dash; null or any other
                    // string is shown as it is.
                    String rruNum = rruOutInfo.getOutOfServiceNum();
                    if (rruNum != null && rruNum.equals("-999")){
                        rruNum = "-";
                    }
                    ((TextView) helper.getView(R.id.text_outofservice)).setText(rruNum);
                    ((TextView) helper.getView(R.id.text_callcompleterate)).setText(rruOutInfo.getWirelessConnectionRate() + rruOutInfo.getWirelessConnectionRateUnit());
                    ((TextView) helper.getView(R.id.text_abandonrate)).setText(rruOutInfo.getWirelessDropRate() + rruOutInfo.getWirelessDropRateUnit());
                    // The listener is set on every bind, so a recycled row view points at the item
                    // it now shows rather than the one it showed before.
                    helper.getConvertView().findViewById(R.id.linear_rru).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 跳转到告警列表
                            if (rruOutInfo.getRruCellId() != null) {
                                // Opens the alarm list filtered by this row's cell id, with
                                // CELL_ID_TYPE fixed at 4 and ZOOM_TYPE at 1; rows with no cell id
                                // do nothing when tapped.
                                Intent itt = new Intent(RailwayRRuNewActivity.this, AlarmListActivity.class);
                                itt.putExtra("CEILL_ID", rruOutInfo.getRruCellId());
                                itt.putExtra("CELL_ID_TYPE", 4);
                                itt.putExtra("ZOOM_TYPE", 1);
                                String neTypeName;
                                // The title suffix depends only on neType: 711 gives
                                // "<area>/GSM退服告警", and any other value, including -1, gives the
                                // LTE form.
                                if (neType == 711){
                                    neTypeName = "GSM";
                                }else {
                                    neTypeName = "LTE";
                                }
                                itt.putExtra("ZOOM_TYPE_NAME", rruOutInfo.getAreaName() + "/" + neTypeName + "退服告警");
                                startActivity(itt);
                            }
                        }
                    });

                }
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initAction() {
        mClassicPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 请求网络
                if (areaID != -1 && neType != -1) {
                    // The request is built from the intent values, so refreshing never changes
                    // which area or type is shown; the area id type is fixed at 4.
                    HighRailwayListRequest request = new HighRailwayListRequest();
                    request.setAreaId(areaID);
                    request.setAreaIdType(4);
                    request.setType(neType);
                    // Calls the service method getHighRailwayHistogram by name; both callbacks
                    // route into onPostExcute, so the refresh header is ended on either outcome.
                    BMDPRequest.request(RailwayRRuNewActivity.this, IMobileHighSpeedRailService.class, "getHighRailwayHistogram", request, 10000, new IResponseListener() {
                        @Override
                        public void onSuccess(CommMsgResponse result) {
                            onPostExcute(result);
                        }

                        @Override
                        public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                            // A failure is wrapped in a fresh response holding the message as its
                            // error message, which onPostExcute shows when the service flag is not
                            // set and no service message is present.
                            CommMsgResponse response = new CommMsgResponse();
                            response.setErrorMessage(msg);
                            onPostExcute(response);
                        }
                    }, false, null);
                } else {
                    // Without both ids there is nothing to fetch, so the refresh is ended at once
                    // rather than left running.
                    mClassicPtrLayout.refreshComplete();
                }
            }
        });
        // 判断是否有传值，才进行刷新RRU列表
        if (getIntent().getSerializableExtra(RRU_LIST) != null) {
            // A non-empty list from the intent is shown straight away; an empty list leaves the
            // adapter and the pull-to-refresh mode unchanged.
            ArrayList<RRUOutInfo> list = (ArrayList<RRUOutInfo>) getIntent().getSerializableExtra(RRU_LIST);
            if (list != null && !list.isEmpty()) {
                mAdapter.setData(list);
                mClassicPtrLayout.setPullToRefresh(false);
            }
        }
    }

    private void onPostExcute(CommMsgResponse result) {
        // Ends the refresh first so the header is reset whatever the outcome.
        mClassicPtrLayout.refreshComplete();
        SweetAlertDialog mAlertDialog = null;
        // Exactly one branch applies: a null result, a false service flag, or a true service flag;
        // only a true flag with a non-empty data list leaves mAlertDialog null.
        if (result == null) {
            mAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            mAlertDialog.setContentText("返回结果为空");
        } else if (result != null && !result.isServiceFlag()) {
            mAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            // Three known service messages (connection timeout, server error, network error) are
            // replaced by retry-later prompts. Any other service message is shown as received;
            // without one, the error message or a generic failure text is used.
            String serviceMsg = result.getServiceMessage();
            if (serviceMsg != null) {
                if (serviceMsg.equals("连接超时")) {
                    mAlertDialog.setContentText("当前网速较慢，请稍后重试！");
                } else if (serviceMsg.equals("服务器异常")) {
                    mAlertDialog.setContentText("服务器连接失败，请稍后重试");
                } else if (serviceMsg.equals("网络异常，请检查网络")) {
                    mAlertDialog.setContentText("获取数据过程中发生错误，请稍后重试");
                } else {
                    mAlertDialog.setContentText(serviceMsg);
                }
            } else if (result.getErrorMessage() != null) {
                mAlertDialog.setContentText(result.getErrorMessage());
            }else{
                mAlertDialog.setContentText("获取数据失败!");
            }
        } else if (result != null&&result.isServiceFlag()) {
            // A successful call with a non-empty list replaces the adapter's rows; a null or empty
            // list keeps the old rows and warns that no indicator data came back.
            List<RRUOutInfo> list = result.getDataList();
            if (list != null && !list.isEmpty()) {
                mAdapter.setData(list);
            } else {
                mAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                mAlertDialog.setContentText("没有获取到指标数据!");
            }
        }
        // Skipping the dialog while the activity is finishing avoids showing a window over an
        // activity that is going away.
        if (!isFinishing()&&mAlertDialog != null) {
            mAlertDialog.setTitleText("提示");
            mAlertDialog.setConfirmText("确定");
            mAlertDialog.setCancelable(true);
            mAlertDialog.setCanceledOnTouchOutside(true);
            mAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            });
            mAlertDialog.show();
        }
    }
}
