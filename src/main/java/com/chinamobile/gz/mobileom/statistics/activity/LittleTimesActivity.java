/*
 * Shows the hourly report detail as tabs, one per sheet returned by the getSheetList service
 * method. initDataBeforeView copies the launching extras and adds the area name and type from the
 * stored RegionInfo, and initDataAfterView then calls requestData. On a non-null reply the
 * response is kept in tabResult and showTabView is called. supplyTabs then builds one
 * LittleTimesFragment tab per sheet, each with its own copy of the extras plus its sheet's
 * TableInfo.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.app.base.tab.pojo.TabInfo;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.alarmIntegration.entity.GetSheetListRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetSheetListResponse;
import com.welrarix.bmdp.alarmIntegration.entity.TableInfo;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.fragment.LittleTimesFragment;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.chinamobile.gz.mobileom.statistics.tab.BaseHSTabActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 小时报详情页面，按标签页展示
 */
public class LittleTimesActivity extends BaseHSTabActivity{
    private Context context;	// 上下文
    private Bundle extras;		// 额外的数据
    /**
     * Not assigned anywhere in this class, so it keeps the int default 0 and the first tab is the
     * one marked selected.
     */
    private int selectCheck;	// 选择标签的坐标

    /**
     * Set only in onSuccess. supplyTabs reads it without a null check, so supplyTabs must run only
     * after a successful reply.
     */
    private GetSheetListResponse tabResult;		// 标签数据

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("小时报详情");
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        context = this;
        extras = getIntent().getExtras();
        // Reads a saved RegionInfo under the key "regionInfo". When none is stored, the extras are
        // left without area name and type.
        RegionInfo regionInfo = Share.getObject("regionInfo", RegionInfo.class);
        if (regionInfo != null) {
            String areaName = regionInfo.getRegionName();
            int areaType = regionInfo.getDimRegion();
            // The Intent may carry no extras, so a Bundle is created here to hold the area values.
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putString(Constant.AREA_NAME,areaName);
            extras.putInt(Constant.AREA_TYPE,areaType);
        }
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        requestData();
    }

    @Override
    protected int supplyTabs(List<TabInfo> tabs) {
        List<TableInfo> tabs2 = new ArrayList<>();
        // The list created above is replaced at once by the response's list, which may be null.
        tabs2 = tabResult.getDataList();
        //当标签数据等于null时给用户提醒，然后关闭
        if (tabs2 == null){
            // An empty list passes this check, adds no tabs and returns 0 without any message.
            infoToast("未获取到页卡数据，请联系管理员。", Toast.LENGTH_SHORT,true);
            finish();
            return 0;
        }
        for (int i = 0; i < tabs2.size(); i++) {
            // A new Bundle per tab keeps each fragment's arguments separate, and putAll copies the
            // shared extras into it.
            Bundle bundle = new Bundle();
            if (extras != null) {
                bundle.putAll(extras);
            }
            // Each tab's fragment gets its own sheet's TableInfo under Constant.INDICATOR_GROUP.
            bundle.putSerializable(Constant.INDICATOR_GROUP,tabs2.get(i));
            if (i == selectCheck){
                TabInfo tabInfo=new TabInfo(i, tabs2.get(i).getSheetName(), true, new LittleTimesFragment(), bundle);
                tabs.add(tabInfo);
            } else{
                TabInfo tabInfo=new TabInfo(i, tabs2.get(i).getSheetName(), false, new LittleTimesFragment(), bundle);
                tabs.add(tabInfo);
            }

        }
        // Returns the tab count capped at 3. For example, five sheets give 3 and two sheets give
        // 2.
        return tabs2.size()<3 ? tabs2.size() : 3;
    }

    protected void requestData(){
        showProgress(R.drawable.boco_animation_mobileprogress, "正在加载...", false);

        GetSheetListRequest request = new GetSheetListRequest();
        // The role type is fixed at 1 for every request from this screen.
        request.setRoleType(1);

        Class<IGuizhouAlarmService> serviceClass=IGuizhouAlarmService.class;
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<>(this);
        BMDPRxRequest.rxRequest(mWeakActivity, serviceClass,
                "getSheetList", request, Constant.TIMEOUT_MILILISECONDS, new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        dismissProgress();
                        if (result != null) {
                            // The response is stored before showTabView is called, because
                            // supplyTabs reads the tab list from this field.
                            tabResult = (GetSheetListResponse) result;
                            showTabView();
                            result.getServiceFlag();
                        } else {
                            // A null result leaves tabResult unset and no tabs are built. The
                            // alert's button only closes the dialog.
                            showAlert(LittleTimesActivity.this, 0, "提示", "未获取到数据！", "确定", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }, false);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isRetry, SweetAlertDialog.OnSweetClickListener retryLisener) {
                        // Progress is dismissed first, then the base listener handles the failure
                        // message and the retry option.
                        dismissProgress();
                        super.onFail(msg, isRetry, retryLisener);
                    }
                }, false,null);
    }
}
