/*
 * Lists weekly complaint-analysis reports passed in through the launching intent and opens a
 * detail screen for the tapped one. The list arrives as a serialized ArrayList under MODE_INTENT.
 * initView binds the views and sets the click handler. initDataAfterView then reads the list and
 * either fills the ListView or shows the empty-state layout. The tapped report is forwarded under
 * the same key.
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
import com.welrarix.bmdp.alarmIntegration.entity.WeeklyList;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.notification.adapter.ComplaintWeeklyListAdapter;
import com.chinamobile.gz.mobileom.statistics.activity.ComplaintWeeklyDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 全网基础通信投诉分析周报列表
 */
public class ComplaintWeeklyListActivity extends BaseBmdpActivity {
    /**
     * Shared key: both the incoming list and the outgoing single report travel under this name.
     */
    public static final String MODE_INTENT = "mode_intent";

    private List<WeeklyList> weeklyList;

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
        // ButterKnife fills it; the returned unbinder is kept in the inherited field.
        mUnbinder = ButterKnife.bind(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(ComplaintWeeklyListActivity.this, ComplaintWeeklyDetailActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes weeklyList directly, which lines up with the rows because
                // the adapter is built on the same list.
                bundle.putSerializable(MODE_INTENT, (Serializable) weeklyList.get(position));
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
        mTitleBar.setTitle("全网基础通信投诉分析周报");
        weeklyList = (ArrayList<WeeklyList>) bundle.getSerializable(MODE_INTENT);
        ComplaintWeeklyListAdapter mAdapter = new ComplaintWeeklyListAdapter(weeklyList, this);
        // A null or empty list shows the no-message layout and hides the list; the adapter is
        // created either way but attached only when there is data.
        if (weeklyList == null || weeklyList.size() <= 0) {
            noMessagell.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setAdapter(mAdapter);
        }
    }
}
