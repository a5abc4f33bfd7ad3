/*
 * Shows a paged list of fault records fetched from a remote service, choosing the query from
 * whichever intent extra is present: alarm card id, fault id, message value or cell id, checked in
 * that order. Pull-to-refresh builds a FaultRequest and sends it, and onPostExcute puts the whole
 * result into the adapter and resets the page counter to 1. The adapter reports only mCuPage *
 * PAGE_SIZE rows, so load-more only raises mCuPage and redraws after a delay. Each row has a
 * supervise badge that a user with role type 1 can tap to mark the fault supervised through a
 * second service call.
 */
package com.chinamobile.gz.mobileom.alarmcard.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;
import com.welrarix.android.app.base.request.BMDPRequest;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.IResponseListener;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.android.cptr.loadmore.OnLoadMoreListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.mobile.hightrailway.entity.DealFaultInfoRequest;
import com.welrarix.mobile.hightrailway.entity.FaultInfo;
import com.welrarix.mobile.hightrailway.entity.FaultRequest;
import com.welrarix.mobile.hightrailway.entity.LoginResponse;
import com.welrarix.mobile.hightrailway.service.IMobileHighSpeedRailService;
import com.chinamobile.gz.mobileom.R;
import com.github.johnpersano.supertoasts.SuperToast;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The extras are stored in fields in onCreate and then read by the title, view and refresh code.
 * The page counter and the cached area type are shared between the refresh, load-more and adapter
 * code.
 */
public class AlarmListActivity extends BaseActivity {
    /**
     * Keys for the intent extras. The first four select the list source, and the ZOOM_ and
     * CELL_ID_TYPE keys add request options or header text.
     */
    public static final String ALARM_CARD_ID = "ALARM_CARD_ID";
    public static final String FAULT_ID = "FAULT_ID";
    public static final String CEILL_ID = "CEILL_ID";
    public static final String MESSAGE_VALUE = "MESSAGE_VALUE";
    public static final String ZOOM_TYPE = "ZOOM_TYPE";
    public static final String ZOOM_CELL_ID = "ZOOM_CELL_ID";
    public static final String ZOOM_TYPE_NAME = "ZOOM_TYPE_NAME";
    public static final String CELL_ID_TYPE = "CELL_ID_TYPE";
    /**
     * Values sent as the FaultRequest type. Fault and message lists both send TYPE_FAULT, and cell
     * lists send the CELL_ID_TYPE extra, which defaults to TYPE_CELL_ID_GAOTIE_TYPE.
     */
    public static final int    TYPE_ALARM  = 1;
    public static final int    TYPE_FAULT  = 2;
    public static final int    TYPE_CELL_ID_GAOTIE_TYPE  = 3;
    public static final int    TYPE_CELL_ID_RRU_TYPE = 4;

    /**
     * When true, refresh ignores every extra and sends a fixed fault value, and it never shows the
     * missing-id toast.
     */
    public static boolean DEBUG = false;

    /**
     * Area level codes sent as the request's area id type. AREAID_TYPE_COUNTRY is the default when
     * the ZOOM_TYPE extra is absent.
     */
    public static final int AREAID_TYPE_COUNTRY = 1;
    public static final int AREAID_TYPE_PROVENCE = 2;
    public static final int AREAID_TYPE_CITY = 3;

    /**
     * Rows revealed per page. The whole result list is held in the adapter, and this only limits
     * how much of it getCount exposes.
     */
    private final int PAGE_SIZE = 20;
    private PtrClassicFrameLayout mClassicPtrLayout;
    private ListView mListView;
    private BaseListViewAdapter<FaultInfo> mAdapter;
    private String mAlarmID;
    private String mFaultID;
    private String mCellID;
    private String mMessageValue;

    /**
     * -1 means the ZOOM_TYPE extra has not been read yet. The first refresh that needs it stores
     * it here, and later refreshes reuse the stored value.
     */
    private int mAreaType = -1;
    /**
     * Number of pages currently shown, starting at 1. It is reset to 1 on each successful load and
     * raised by one on each load-more.
     */
    private int mCuPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are copied into fields before super.onCreate, so they are already set when
        // the base class setup runs.
        Intent intent=getIntent();
        if(intent !=null){
            mAlarmID=intent.getStringExtra(ALARM_CARD_ID);
            mFaultID=intent.getStringExtra(FAULT_ID);
            mCellID=intent.getStringExtra(CEILL_ID);
            mMessageValue=intent.getStringExtra(MESSAGE_VALUE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        // Same priority order as the request built in onRefreshBegin, so the title matches the
        // kind of list that is fetched.
        if(mAlarmID!=null){
            mTitleBar.setTitle("告警列表");
        }else if(mFaultID!=null){
            mTitleBar.setTitle("故障列表");
        }
        else if(mMessageValue!=null){
            mTitleBar.setTitle("消息列表");
        }else if(mCellID!=null){
            mTitleBar.setTitle("高铁视图");
        }
        else{
            mTitleBar.setTitle("");
        }
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_alarm_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mClassicPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_layout_ptrclassic);
        mListView = (ListView) findViewById(R.id.alarm_card_listview);

        // An optional header label taken from ZOOM_TYPE_NAME. A null or empty value leaves the
        // layout's own text in place.
        if(getIntent()!=null){
            String zooyTypeName=getIntent().getStringExtra(ZOOM_TYPE_NAME);
            if(zooyTypeName!=null && !zooyTypeName.isEmpty()){
                ((TextView) findViewById(R.id.tv_name_01)).setText(zooyTypeName);
            }
        }

        // Binds FaultInfo rows, and its row count is limited by the current page rather than by
        // the list size.
        mAdapter = new BaseListViewAdapter<FaultInfo>(this) {

            // Only the pages loaded so far are shown
            @Override
            public int getCount() {
                // Example: with 45 rows, page 1 gives min(20, 45) = 20, page 2 gives 40, and page
                // 3 gives min(60, 45) = 45. A null or empty list gives 0.
                int count = 0;
                if (mDataes != null && !mDataes.isEmpty()) {
                    int size = mCuPage * PAGE_SIZE;
                    count = Math.min(size, mDataes.size());
                }
                return count;
            }

            @Override
            protected int setLayoutResId(int viewType) {
                return R.layout.boco_layout_item_failure;
            }

            @Override
            public int getViewTypeCount() {
                // Two view types are declared, but getItemViewType gives 1 for a non-empty list
                // and 0 otherwise, and both use the same item layout.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return mDataes != null && !mDataes.isEmpty() ? 1 : 0;
            }

            @Override
            public void convert(BaseListViewHolder helper, int position, final FaultInfo item) {
                if (item != null) {
                    int ret = 0;
                    // Maps the send status code to the indicator icon. Codes with no case, such as
                    // 8, 9 or 18, get the same icon as 0.
                    switch (item.getSendStatus()) {
                        case 0:
                            ret = R.mipmap.img_no_sent;
                            break;
                        case 1:
                            ret = R.mipmap.img_wait;
                            break;
                        case 2:
                            ret = R.mipmap.img_stop;
                            break;
                        case 3:
                            ret = R.mipmap.img_system_restrain;
                            break;
                        case 4:
                            ret = R.mipmap.img_dispatch;
                            break;
                        case 5:
                            ret = R.mipmap.img_automatic;
                            break;
                        case 6:
                            ret = R.mipmap.img_manual_dispatch;
                            break;
                        case 7:
                            ret = R.mipmap.img_make_up;
                            break;
                        case 10:
                            ret = R.mipmap.img_chasing_single;
                            break;
                        case 11:
                            ret = R.mipmap.img_up_pack;
                            break;
                        case 12:
                            ret = R.mipmap.img_green_sentence_heavy;
                            break;
                        case 13:
                            ret = R.mipmap.img_green_manually_single;
                            break;
                        case 14:
                            ret = R.mipmap.img_red_sentence_heavy;
                            break;
                        case 15:
                            ret = R.mipmap.img_red_manually_single;
                            break;
                        case 16:
                            ret = R.mipmap.img_green_associate;
                            break;
                        case 17:
                            ret = R.mipmap.img_red_associate;
                            break;
                        case 401:
                            ret = R.mipmap.img_leak_sent;
                            break;
                        default:
                            ret = R.mipmap.img_no_sent;
                            break;
                    }
                    helper.setImageResource(R.id.text_failure_indicator, ret);
                    helper.setText(R.id.text_failure_title, item.getTitleText());
                    helper.setText(R.id.text_failure_province, item.getProvinceName());
                    helper.setText(R.id.text_failure_city, item.getCityName());
                    helper.setText(R.id.text_failure_cellname, item.getNeLabel());
                    helper.setText(R.id.text_failure_celltype, item.getObjectClassName());
                    helper.setText(R.id.text_failure_major, item.getProfessionalType());
                    helper.setText(R.id.text_failure_progress, item.getSheetStatusName());
                    final TextView textView = (TextView) helper.getView(R.id.text_indicator_issupervised);
                    // Any nonzero supervise value counts as supervised here. This only picks the
                    // text whose width is measured.
                    final int status = item.getIsSupervise() == 0 ? 0 : 1;
                    String text = status == 0 ? "未督办" : "已督办";
                    textView.setText(text);
                    TextPaint textPaint = textView.getPaint();
                    float textWidth = textPaint.measureText(text);
                    TextView textViewTitle = (TextView) helper.getView(R.id.text_failure_title);
                    // Reserve room on the right of the title for the supervise badge
                    if (textWidth > 0) {
                        ViewGroup.LayoutParams lp = textViewTitle.getLayoutParams();
                        // Example: a text width of 48.6 px truncates to 48, and with 8 px left and
                        // right padding plus 12 the title gets 76 px of right padding, so long
                        // titles wrap before the badge. The same layout params object is set back
                        // unchanged.
                        int width = (int) textWidth + textView.getPaddingLeft() + textView.getPaddingRight() + 12;

                        textViewTitle.setPadding(0, 0, width, 0);
                        textViewTitle.setLayoutParams(lp);
                    }

                    // Sets the badge text again together with its background and text colour,
                    // using the same zero test as above.
                    setSuperviseText(item,textView);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap only does something when the value is not exactly 1. Any other
                            // value, including 0, can start the supervise flow.
                            if(item.getIsSupervise()!=1) {
                                final LoginResponse loginResponse = (LoginResponse) Share.getObject("user");
                                // A missing user, or a stored user whose role type is not 1, gets
                                // the no-permission toast and no confirm dialog.
                                if (loginResponse == null || loginResponse.getRoleType() != 1) {

                                    SuperToast mSuperToast = new SuperToast(AlarmListActivity.this);
                                    mSuperToast.setAnimations(SuperToast.Animations.FLYIN);
                                    mSuperToast.setBackground(SuperToast.Background.BLUE);
                                    mSuperToast.setTextSize(14);
                                    mSuperToast.setDuration(500);
                                    mSuperToast.setText("无权限!");
                                    // On Android M and later without overlay permission, the tap
                                    // opens the system overlay permission screen instead of
                                    // showing the toast. The toast is shown only when drawing
                                    // overlays is allowed or on older versions.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (!Settings.canDrawOverlays(AlarmListActivity.this.getBaseContext())) {
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);

                                            AlarmListActivity.this.startActivity(intent);
                                        }else{
                                            mSuperToast.show();
                                        }
                                    }else{
                                        mSuperToast.show();
                                    }
                                } else {
                                    // Confirmation dialog. Choosing yes sends the supervise
                                    // request, and choosing no or touching outside only closes it.
                                    final SweetAlertDialog dialog = new SweetAlertDialog(AlarmListActivity.this, SweetAlertDialog.NORMAL_TYPE);
                                    dialog.setTitleText("是否督办?");
                                    dialog.setCancelText("否");
                                    dialog.setConfirmText("是");
                                    dialog.setContentText("");
                                    dialog.setCancelable(true);
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    });
                                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // The request carries the stored user's mobile number
                                            // as user name and the tapped FaultInfo itself, with a
                                            // 10000 ms timeout.
                                            DealFaultInfoRequest dealFaultInfoRequest = new DealFaultInfoRequest();
                                            dealFaultInfoRequest.setUserName(loginResponse.getMobile());
                                            dealFaultInfoRequest.setFaultInfo(item);
                                            BMDPRequest.request(AlarmListActivity.this, IMobileHighSpeedRailService.class,
                                                    "dealFaultInfoSupervise", dealFaultInfoRequest, 10000, new IResponseListener() {
                                                        @Override
                                                        public void onSuccess(CommMsgResponse result) {
                                                            // The item is updated in place, so the badge stays
                                                            // supervised whenever the row is bound again,
                                                            // without reloading the list.
                                                            item.setIsSupervise(1);
                                                            item.setIsSuperviseName("已督办");
                                                            setSuperviseText(item,textView);
                                                        }

                                                        @Override
                                                        public void onFail(String errorMessage, boolean isOpenPermission, SweetAlertDialog.OnSweetClickListener canRetryListener) {
                                                            // A failure is wrapped in a response that holds only
                                                            // the error message and goes through onPostExcute,
                                                            // which shows the alert and also ends any refresh
                                                            // indicator.
                                                            CommMsgResponse result = new CommMsgResponse();
                                                            result.setErrorMessage(errorMessage);
                                                            onPostExcute(result);
                                                        }
                                                    }, false, null);
                                            // The dialog closes as soon as the request is sent,
                                            // not when the reply arrives.
                                            sweetAlertDialog.dismiss();
                                        }
                                    });
                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        }
                    });
                }

            }

        };
        mListView.setAdapter(mAdapter);
    }

    /**
     * Number of pages needed for the loaded list, rounded up. Example: 45 rows give 45 / 20 + 1 =
     * 3, 40 rows give exactly 2, and an empty list gives 0.
     */
    int getTotalSize() {
        int totalSize = 0;
        List<FaultInfo> data = mAdapter.getData();
        if (data.isEmpty()) {
            totalSize = 0;
        } else {
            totalSize = data.size() % PAGE_SIZE == 0 ? data.size() / PAGE_SIZE : data.size() / PAGE_SIZE + 1;
        }
        return totalSize;
    }

    /**
     * Applies the badge text, background and text colour. Only 0 shows the not-supervised style,
     * and every other value shows the supervised style.
     */
    void setSuperviseText(FaultInfo item,TextView textView){
        if( item.getIsSupervise() == 0){
            textView.setText("未督办");
            textView.setBackgroundResource(R.drawable.boco_shape_issupervised_off);
            textView.setTextColor(getResources().getColor(R.color.color_alarm_supervised_off_text));
        }else{
            textView.setText("已督办");
            textView.setBackgroundResource(R.drawable.boco_shape_issupervised);
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void initAction() {
        // Each pull or autoRefresh builds a new FaultRequest from the fields and sends it, unless
        // no id extra is present.
        mClassicPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                FaultRequest faultRequest = new FaultRequest();
                if (DEBUG) {
                    faultRequest.setType(AlarmListActivity.TYPE_FAULT);
                    faultRequest.setValue("-1275219157");
                } else {
                    if (mAlarmID != null) {
                        faultRequest.setType(AlarmListActivity.TYPE_ALARM);
                        faultRequest.setValue(mAlarmID);
                    } else if (mFaultID != null) {
                        faultRequest.setType(AlarmListActivity.TYPE_FAULT);
                        faultRequest.setValue(mFaultID);
                        // The assignment inside the ternary stores the extra in mAreaType on first
                        // use, so later refreshes skip reading the intent.
                        faultRequest.setAreaIdType(mAreaType==-1?(mAreaType=getIntent().getIntExtra(ZOOM_TYPE, AREAID_TYPE_COUNTRY)):mAreaType);
                        faultRequest.setReserved2(getIntent().getStringExtra(ZOOM_CELL_ID));
                    } else if (mMessageValue != null) {
                        faultRequest.setType(AlarmListActivity.TYPE_FAULT);
                        faultRequest.setValue(mMessageValue);
                        faultRequest.setAreaIdType(mAreaType==-1?(mAreaType=getIntent().getIntExtra(ZOOM_TYPE, AREAID_TYPE_COUNTRY)):mAreaType);
                    }
                    else if(mCellID!=null){
                        // The request type comes from the CELL_ID_TYPE extra here instead of a
                        // fixed constant.
                        faultRequest.setType(getIntent().getIntExtra(CELL_ID_TYPE, AlarmListActivity.TYPE_CELL_ID_GAOTIE_TYPE));
                        faultRequest.setValue(mCellID);
                        faultRequest.setAreaIdType(mAreaType==-1?(mAreaType=getIntent().getIntExtra(ZOOM_TYPE, AREAID_TYPE_COUNTRY)):mAreaType);

                        // Cell lists hide the second header label.
                        findViewById(R.id.tv_name_02).setVisibility(View.GONE);
                    }
                    else {
                        // With no id at all, the refresh indicator is stopped first so it does not
                        // spin forever, then a toast is shown and no request is sent.
                        mClassicPtrLayout.refreshComplete();
                        SuperToast mSuperToast = new SuperToast(AlarmListActivity.this);
                        mSuperToast.setGravity(Gravity.CENTER, 0, 0);
                        mSuperToast.setAnimations(SuperToast.Animations.FLYIN);
                        mSuperToast.setBackground(SuperToast.Background.BLUE);
                        mSuperToast.setTextSize(14);
                        mSuperToast.setDuration(500);
                        mSuperToast.setText("获取的ID不正确!");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.canDrawOverlays(AlarmListActivity.this.getBaseContext())) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                AlarmListActivity.this.startActivity(intent);
                            }else{
                                mSuperToast.show();
                            }
                        }else{
                            mSuperToast.show();
                        }
                        return;
                    }
                }
                if (DEBUG || mAlarmID != null || mFaultID != null || mMessageValue != null || mCellID!=null) {
                    ((TextView) findViewById(R.id.tv_value_01)).setText("0");
                    // The request holds the activity through a weak reference and allows up to
                    // 600000 ms.
                    BMDPRxRequest.rxRequest(new WeakReference<>(AlarmListActivity.this), IMobileHighSpeedRailService.class, "getFaultList", faultRequest, 600000, new IResponseListener() {
                        @Override
                        public void onSuccess(CommMsgResponse result) {
                            onPostExcute(result);
                            // Load-more is enabled only when more than 20 rows arrive, that is,
                            // more than one page. Exactly 20 rows leave it unchanged.
                            if (result != null && result.getDataList() != null && result.getDataList().size() > 20) {
                                mClassicPtrLayout.setLoadMoreEnable(true);
                                mClassicPtrLayout.loadMoreComplete(true);
                            }
                        }

                        @Override
                        public void onFail(String errorMessage, boolean isOpenPermission, SweetAlertDialog.OnSweetClickListener canRetryListener) {
                            // A failed load turns load-more off before the error alert is shown.
                            mClassicPtrLayout.setLoadMoreEnable(false);
                            CommMsgResponse result = new CommMsgResponse();
                            result.setErrorMessage(errorMessage);
                            onPostExcute(result);
                        }
                    }, false, null);
                }
            }
        });
        mClassicPtrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example with 45 rows (3 pages): the first load-more sets mCuPage to 2, which is
                // below 3, so the delayed message reveals rows 21 to 40. The second sets it to 3,
                // which is at least 3, so all 45 rows show at once and no-more-data is set.
                mCuPage++;
                if (mCuPage >= getTotalSize()) {
                    mClassicPtrLayout.loadMoreComplete(false);
                    mClassicPtrLayout.setNoMoreData();
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The 1500 ms delay lets the load-more footer show before handleMessage
                    // reveals the next page.
                    handler.sendEmptyMessageDelayed(0, 1500);
                }

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Starts the first load as soon as the handlers are set up.
        mClassicPtrLayout.autoRefresh();
    }

    // Shows the next page after the load-more delay
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mClassicPtrLayout.loadMoreComplete(true);
            mAdapter.notifyDataSetChanged();
            // Scrolls to the first row of the newly shown page. Example: mCuPage 2 selects
            // position 20.
            mListView.setSelection((mCuPage - 1) * PAGE_SIZE);

        }
    };


    /**
     * Ends the refresh indicator and then either fills the adapter or builds one warning dialog.
     * Both refresh replies and supervise failures arrive here.
     */
    private void onPostExcute(CommMsgResponse result) {
        mClassicPtrLayout.refreshComplete();
        SweetAlertDialog mAlertDialog = null;
        if (result == null) {
            mAlertDialog = new SweetAlertDialog(AlarmListActivity.this, SweetAlertDialog.WARNING_TYPE);
            mAlertDialog.setContentText("返回结果为空");
        } else if (result != null && result.isServiceFlag() == false) {
            mAlertDialog = new SweetAlertDialog(AlarmListActivity.this, SweetAlertDialog.WARNING_TYPE);
            String msg = result.getServiceMessage();
            if (msg != null) {
                if (msg.equals("连接超时")) {
                    mAlertDialog.setContentText("当前网速较慢，请稍后重试！");
                } else if (msg.equals("服务器异常")) {
                    mAlertDialog.setContentText("服务器连接失败，请稍后重试");
                } else if (msg.equals("网络异常，请检查网络")) {
                    mAlertDialog.setContentText("获取数据过程中发生错误，请稍后重试");
                } else {
                    mAlertDialog.setContentText(msg);
                }
            } else if (result.getErrorMessage() != null) {
                mAlertDialog.setContentText(result.getErrorMessage());
            } else {
                mAlertDialog.setContentText("获取数据失败!");
            }
        } else if (result != null && result.isServiceFlag() == true) {
            // A successful reply with no rows shows a warning and leaves the old data in the
            // adapter.
            List<FaultInfo> list = result.getDataList();
            if (list == null || list.isEmpty()) {
                mAlertDialog = new SweetAlertDialog(AlarmListActivity.this, SweetAlertDialog.WARNING_TYPE);
                mAlertDialog.setContentText("没有获取到指标数据!");
            } else {
                ((TextView) findViewById(R.id.tv_value_01)).setText(String.valueOf(list.size()));
                // The page counter must be reset before setData so the new list again starts with
                // only one page visible.
                mCuPage = 1;
                mAdapter.setData(list);
            }
        }

        // The dialog is skipped if the activity is finishing, because a reply can arrive after the
        // user has left the screen.
        if (!isFinishing() && mAlertDialog != null) {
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
