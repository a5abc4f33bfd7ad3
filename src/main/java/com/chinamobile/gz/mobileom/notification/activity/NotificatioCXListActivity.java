/*
 * Lists MMS daily reports passed in through the launching intent and opens a detail screen for the
 * tapped one. The list arrives as a serialized ArrayList under MODE_INTENT. initView binds the
 * views and sets the click handler. initDataAfterView then reads the list and either fills the
 * ListView or shows the empty-state layout.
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
import com.welrarix.bmdp.alarmIntegration.entity.ReportList;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.notification.adapter.NotifyCXListAdapter;
import com.chinamobile.gz.mobileom.statistics.activity.MMSDailyDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 彩信类型的通知公告
 */
public class NotificatioCXListActivity extends BaseBmdpActivity {
    public static final String MODE_TYPE = "mode_type";
    public static final String MODE_INTENT = "mode_intent";
    public static final int MODE_CUTOVER = 1;
    public static final int MODE_FAULT = 2;
    private int mode = 0;
    private List<ReportList> reportListList;

    @BindView(R.id.notify_list)
    ListView listView;

    @BindView(R.id.no_message)
    LinearLayout noMessagell;

    @Override
    protected int setMainView() {
        return R.layout.activity_notify_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must come before the listener is set, since listView stays null until
        // ButterKnife fills it; the unbinder is kept in the inherited field.
        mUnbinder = ButterKnife.bind(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(NotificatioCXListActivity.this, MMSDailyDetailActivity.class);
                Bundle bundle = new Bundle();
                // The single report goes out under "intent_content", a different key from the
                // MODE_INTENT that carries the incoming list.
                bundle.putSerializable("intent_content", (Serializable) reportListList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataBeforeView();
        // Assumes the launching intent carries extras; without them bundle is null and the next
        // read fails.
        Bundle bundle = getIntent().getExtras();
        mTitleBar.setTitle("彩信日报");
        reportListList = (ArrayList<ReportList>) bundle.getSerializable(MODE_INTENT);
        NotifyCXListAdapter notifyCXListAdapter = new NotifyCXListAdapter(reportListList, this);
        // A null or empty list shows the no-message layout and hides the list; the adapter is
        // attached only when there is at least one report.
        if (reportListList == null || reportListList.size() <= 0) {
            noMessagell.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setAdapter(notifyCXListAdapter);
        }
    }
}
