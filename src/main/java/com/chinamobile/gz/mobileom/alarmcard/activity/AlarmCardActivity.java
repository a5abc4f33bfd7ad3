/*
 * Shows alarm cards in a grid, each with a still or blinking light, loaded from the remote
 * getAlarmType service. Loading takes two paths. Pull-to-refresh is started once by autoRefresh
 * and ends in onPostExcute, which stops the spinner and raises warning dialogs. A Handler loop
 * reloads silently every 5 seconds while the activity is resumed; it skips a round while a pull
 * refresh or its own request is running and stops rescheduling once bPaused is set. Tapping a card
 * that is not green opens AlarmListActivity for that card.
 */
package com.chinamobile.gz.mobileom.alarmcard.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;
import com.welrarix.android.app.base.request.BMDPRequest;
import com.welrarix.android.app.base.request.listener.IResponseListener;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.mobile.hightrailway.entity.AlarmCard;
import com.welrarix.mobile.hightrailway.service.IMobileHighSpeedRailService;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

public class AlarmCardActivity extends BaseActivity {

    /**
     * Pull-to-refresh container; its isRefreshing state also tells the polling loop to wait.
     */
    private PtrClassicFrameLayout mClassicPtrLayout;

    private GridView mGridView;

    private BaseListViewAdapter<AlarmCard> mAdapter;

    /**
     * Codes compared against getAlarmCardColorStatus; the two mixed codes select blinking
     * animations, the other three select still images.
     */
    private final int LIGHT_GREEN = 0;
    private final int LIGHT_RED_GREEN = 1;
    private final int LIGHT_ORANGE_GREEN = 2;
    private final int LIGHT_RED = 3;
    private final int LIGHT_ORANGE = 4;

    private Handler mHandler;
    /**
     * The only message code the Handler acts on.
     */
    private final int MEG_AUTO_REFRESH = 0;

    /**
     * True from sending a background request until its success or failure callback, so ticks
     * arriving in between only reschedule.
     */
    private boolean bRefreshBackStage = false;

    /**
     * Set in onPause and cleared in onResume; the polling callbacks read it so a request that
     * finishes while paused does not restart the loop.
     */
    private boolean bPaused = false;

    @Override
    protected void onResume() {
        super.onResume();
        bPaused = false;
        if (mHandler != null) {
            // Each resume starts the loop anew with the first round 5 seconds later; onPause has
            // already removed any earlier queued message.
            mHandler.sendEmptyMessageDelayed(MEG_AUTO_REFRESH, 5000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        bPaused = true;
        if (mHandler != null) {
            // Drops queued messages; a request already sent does not re-queue a round from its
            // callback while paused.
            mHandler.removeMessages(MEG_AUTO_REFRESH);
        }
    }

    public AlarmCardActivity(){
        // Reloads the alarm cards in the background every 5 seconds unless a refresh is already running
        mHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {

                switch (msg.what) {
                    case MEG_AUTO_REFRESH:
                        // Once the activity is finishing nothing is rescheduled, so the loop ends
                        // here.
                        if (!isFinishing()){
                            // Rather than overlap a running request, the round is put off 5 more
                            // seconds; for example a tick arriving during a pull refresh retries 5
                            // s later and loads then if the spinner has stopped.
                            if (mClassicPtrLayout != null && (mClassicPtrLayout.isRefreshing() || bRefreshBackStage)){
                                mHandler.sendEmptyMessageDelayed(MEG_AUTO_REFRESH, 5000);
                            }else{
                                CommMsgRequest request = new CommMsgRequest();

                                // Set before sending so any tick during the request takes the
                                // reschedule branch above.
                                bRefreshBackStage = true;

                                BMDPRequest.request(AlarmCardActivity.this, IMobileHighSpeedRailService.class, "getAlarmType", request, 10000, new IResponseListener() {
                                    @Override
                                    public void onSuccess(CommMsgResponse result) {

                                        // Background results replace the grid data directly, with
                                        // no service flag check and no dialog, unlike the pull
                                        // path.
                                        mAdapter.setData(result.getDataList());
                                        bRefreshBackStage = false;
                                        // hasMessages keeps at most one pending round: if onResume
                                        // queued one while this request ran, no duplicate is
                                        // added.
                                        if (!bPaused && !mHandler.hasMessages(MEG_AUTO_REFRESH)) {
                                            mHandler.sendEmptyMessageDelayed(MEG_AUTO_REFRESH, 5000);
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                                        // Failures also clear the flag and reschedule, so an error
                                        // does not stop polling.
                                        bRefreshBackStage = false;
                                        if (!bPaused && !mHandler.hasMessages(MEG_AUTO_REFRESH)) {
                                            mHandler.sendEmptyMessageDelayed(MEG_AUTO_REFRESH, 5000);
                                        }
                                    }
                                }, false, null);
                            }
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        this.mTitleBar.setTitle(getString(R.string.boco_alarm_card_title));
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_activity_alarm_card;
    }

    @Override
    protected void initView() {
        super.initView();

        mClassicPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_layout_ptrclassic);
        mGridView = (GridView) findViewById(R.id.alarm_card_gridview);

        mAdapter = new BaseListViewAdapter<AlarmCard>(this) {
            @Override
            protected int setLayoutResId(int viewType) {
                return R.layout.boco_layout_item_alarm_card;
            }

            @Override
            public void convert(BaseListViewHolder helper, int position, AlarmCard item) {

                if (item != null){
                    helper.setText(R.id.boco_alarm_card_item_text, item.getAlarmCardName());

                    ImageView imageView = (ImageView) helper.getView(R.id.alarm_item_image);

                    // Example: status 1 picks the red-green animation, which is started below;
                    // status 3 sets the red still image; a value outside 0 to 4 leaves
                    // resDrawableID at -1 and no image is set.
                    int status = item.getAlarmCardColorStatus();

                    int resDrawableID = -1;

                    switch (status){
                        case LIGHT_GREEN:
                            resDrawableID = R.mipmap.img_alarm_light_green;
                            break;
                        case LIGHT_RED_GREEN:
                            resDrawableID = R.drawable.boco_animation_alarm_red_green;
                            break;
                        case LIGHT_ORANGE_GREEN:
                            resDrawableID = R.drawable.boco_animation_alarm_orange_green;
                            break;
                        case LIGHT_RED:
                            resDrawableID = R.mipmap.img_alarm_light_red;
                            break;
                        case LIGHT_ORANGE:
                            resDrawableID = R.mipmap.img_alarm_light_orange;
                            break;
                        default:
                            break;
                    }

                    if (resDrawableID != -1){
                        imageView.setImageResource(resDrawableID);

                        // The cast relies on these two resources being animation drawables; the
                        // still images are never cast.
                        if (status == LIGHT_ORANGE_GREEN || status == LIGHT_RED_GREEN) {
                            ((AnimationDrawable)imageView.getDrawable()).start();
                        }
                    }
                }
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            // mDataes is the adapter's data list; type 0 means no data and 1 means data, matching
            // the count of 2 above, but setLayoutResId ignores the type so both use the same item
            // layout.
            @Override
            public int getItemViewType(int position) {
                return (mDataes == null || mDataes.isEmpty()) ? 0 : 1;
            }
        };

        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void initAction() {
        mClassicPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Same service call as the polling loop with a 10 second timeout; both outcomes go
                // to onPostExcute so the spinner always stops.
                CommMsgRequest request = new CommMsgRequest();
                BMDPRequest.request(AlarmCardActivity.this, IMobileHighSpeedRailService.class,"getAlarmType", request, 10000, new IResponseListener(){
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        onPostExcute(result);
                    }

                    @Override
                    public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        // A failure is wrapped as a response carrying only the error message so
                        // onPostExcute can show it in a dialog.
                        CommMsgResponse response = new CommMsgResponse();
                        response.setErrorMessage(msg);
                        onPostExcute(response);
                    }
                }, false, null);
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                AlarmCard item = (AlarmCard) mAdapter.getItem(position);
                // Green cards do nothing on tap; any other status, such as 3, opens the alarm list
                // with the card id and name as ALARM_CARD_ID and ZOOM_TYPE_NAME.
                if (item != null && item.getAlarmCardColorStatus() != LIGHT_GREEN){
                    Intent itt = new Intent(AlarmCardActivity.this, AlarmListActivity.class);
                    itt.putExtra("ALARM_CARD_ID", ((AlarmCard) mAdapter.getItem(position)).getAlarmCardId());
                    itt.putExtra("ZOOM_TYPE_NAME", ((AlarmCard) mAdapter.getItem(position)).getAlarmCardName());
                    startActivity(itt);
                }
            }
        });

        // Starts the first load through onRefreshBegin, so a failure on first display shows a
        // dialog.
        mClassicPtrLayout.autoRefresh();

    }

    private void onPostExcute(CommMsgResponse result) {
        // Stopped first so the spinner ends on every outcome below, including those that show a
        // dialog.
        mClassicPtrLayout.refreshComplete();
        SweetAlertDialog mAlertDialog = null;

        // A null result can come only from onSuccess, since onFail always passes a new response.
        if (result == null) {
            mAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            mAlertDialog.setContentText("返回结果为空");
        } else if (result != null && !result.isServiceFlag()) {
            mAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            // Three known service messages are replaced with other texts and any other is shown
            // unchanged; the error message is used only when there is no service message, and with
            // neither the dialog has no content text.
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
            }
        } else if (result != null && result.isServiceFlag()) {

            List<AlarmCard> list = result.getDataList();
            // On an empty or null list the previous grid data stays and a warning is shown
            // instead.
            if (list != null && !list.isEmpty()) {
                mAdapter.setData(result.getDataList());
            } else {
                mAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                mAlertDialog.setContentText("没有获取到指标数据!");
            }
        }

        // Plain success builds no dialog, and none is shown once the activity is finishing, so no
        // window opens over an activity being torn down.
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
