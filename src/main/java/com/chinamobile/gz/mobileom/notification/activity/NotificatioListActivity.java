/*
 * Lists either cutover or fault notices supplied by the caller. The caller's extras carry
 * mode_type (1 for cutover, 2 for fault) and a serialized list under mode_intent.
 * initDataAfterView uses the mode to choose the title, the adapter and which list field to fill,
 * or shows the empty view when that list is null or empty. Item taps, wired in initView, read the
 * same mode and list to open a detail screen. Any other mode value leaves the list without an
 * adapter.
 */
package com.chinamobile.gz.mobileom.notification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.bmdp.alarmIntegration.entity.CutoverInfonotice;
import com.welrarix.bmdp.alarmIntegration.entity.FaultInfonotice;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.notification.adapter.NotifyCutoverListAdapter;
import com.chinamobile.gz.mobileom.notification.adapter.NotifyFaultListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotificatioListActivity extends BaseBmdpActivity {

    public static final String MODE_INTENT = "mode_intent";
    public static final int MODE_CUTOVER = 1;
    public static final int MODE_FAULT = 2;
    public static final String MODE_TYPE = "mode_type";
    /**
     * Stays 0 when the extras are missing or lack mode_type, so neither branch below runs.
     */
    private int mode = 0;
    @BindView(R.id.notify_list)
    ListView listView;
    @BindView(R.id.no_message)
    LinearLayout noMessagell;
    private List<CutoverInfonotice> cutoverInfonoticeList;
    private List<FaultInfonotice> faultInfonoticeList;

    @Override
    protected int setMainView() {
        return R.layout.activity_notify_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
        // A tap opens the detail screen with the tapped item under "intent_content": a cutover
        // notice opens its plain detail, a fault notice its history list. Position indexes the
        // list held for the current mode.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // This target is used for fault mode; the cutover branch replaces it with the
                // plain detail screen.
                intent.setClass(NotificatioListActivity.this, NotificatioDetailListActivity.class);
                Bundle bundle = new Bundle();
                if (mode == MODE_CUTOVER) {
                    intent.setClass(NotificatioListActivity.this, NotificatioDetailActivity.class);
                    bundle.putSerializable("intent_content", (Serializable) cutoverInfonoticeList.get(position));
                    // Only the cutover branch passes a mode to the detail screen, with the same
                    // value as MODE_CUTOVER.
                    bundle.putInt("intent_mode", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else
                if (mode == MODE_FAULT) {
                    bundle.putSerializable("intent_content", (Serializable) faultInfonoticeList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mode = bundle.getInt(MODE_TYPE, 0);
        }
        if (mode == MODE_CUTOVER) {
            mTitleBar.setTitle("割接类信息通知");
            // Unchecked cast: the caller must have stored an ArrayList of CutoverInfonotice. The
            // adapter is built even for a null list but is attached only when the list has items.
            cutoverInfonoticeList = (ArrayList<CutoverInfonotice>) bundle.getSerializable(MODE_INTENT);
            NotifyCutoverListAdapter cutoverAdapter = new NotifyCutoverListAdapter(cutoverInfonoticeList, this);
            if(cutoverInfonoticeList != null && cutoverInfonoticeList.size() > 0){
                listView.setAdapter(cutoverAdapter);
            }else{
                // Hides the list and shows the placeholder layout, so no item tap can reach the
                // click handler.
                noMessagell.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

        } else if (mode == MODE_FAULT) {
            mTitleBar.setTitle("故障类信息通知");
            // Same contract as the cutover branch, but for an ArrayList of FaultInfonotice.
            faultInfonoticeList = (ArrayList<FaultInfonotice>) bundle.getSerializable(MODE_INTENT);
            NotifyFaultListAdapter faultAdapter = new NotifyFaultListAdapter(faultInfonoticeList, this);
            if(faultInfonoticeList != null && faultInfonoticeList.size() > 0) {
                listView.setAdapter(faultAdapter);
            }else{
                noMessagell.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }
}
