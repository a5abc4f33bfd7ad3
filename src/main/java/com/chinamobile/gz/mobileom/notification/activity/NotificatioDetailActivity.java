/*
 * Shows the title, release time, publisher and content of one cutover or fault notice. The
 * launching intent supplies an int under INTENT_MODE that picks the type, and the serialized
 * notice under INTENT_CONTENT. initDataAfterView reads both and fills the four bound text views,
 * so the binding done in initView must already have run. configTitleBar sets the fixed screen
 * title.
 */
package com.chinamobile.gz.mobileom.notification.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.bmdp.alarmIntegration.entity.CutoverInfonotice;
import com.welrarix.bmdp.alarmIntegration.entity.FaultInfonotice;
import com.chinamobile.gz.mobileom.R;

/**
 * 通知公告详细信息
 */
public class NotificatioDetailActivity extends BaseBmdpActivity {
    public static final String INTENT_CONTENT = "intent_content";
    /**
     * Selects how INTENT_CONTENT is cast; values other than CUTOVER and FAULT leave the text views
     * as the layout defines them.
     */
    public static final String INTENT_MODE = "intent_mode";
    public static final int CUTOVER = 1;// 割接通知
    public static final int FAULT = 2;// 故障通知

    private CutoverInfonotice cutoverInfonotice;
    private FaultInfonotice faultInfonotice;

    @BindView(R.id.notify_theme)
    TextView notifyTheme;

    @BindView(R.id.notify_release_time)
    TextView notifyReleaseTime;

    @BindView(R.id.notify_release_people)
    TextView notifyReleasePeople;

    @BindView(R.id.notify_notice_content)
    TextView notifyNoticeContent;

    @Override
    protected int setMainView() {
        return R.layout.activity_notify_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("信息详情");
    }

    private void setCutoverInfonoticeForView(CutoverInfonotice cutover) {
        // Each missing field shows "--" so no row is left blank.
        notifyTheme.setText(cutover.getTitle() == null ? "--" : cutover.getTitle());
        notifyReleaseTime.setText(cutover.getDatetime() == null ? "--" : cutover.getDatetime());
        notifyReleasePeople.setText(cutover.getPublisher() == null ? "--" : cutover.getPublisher());
        notifyNoticeContent.setText(cutover.getContent() == null ? "--" : cutover.getContent());
    }

    private void setFaultInfonoticeForView(FaultInfonotice fault) {
        // Same null handling as the cutover case; the two entity types are filled field by field
        // alike.
        notifyTheme.setText(fault.getTitle() == null ? "--" : fault.getTitle());
        notifyReleaseTime.setText(fault.getDatetime() == null ? "--" : fault.getDatetime());
        notifyReleasePeople.setText(fault.getPublisher() == null ? "--" : fault.getPublisher());
        notifyNoticeContent.setText(fault.getContent() == null ? "--" : fault.getContent());
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        // Assumes the launching intent carries extras; without them bundle is null and the next
        // read fails.
        Bundle bundle = getIntent().getExtras();
        // Default 0 matches neither mode, so an intent without this key shows no notice.
        int mode = bundle.getInt(INTENT_MODE, 0);
        if (mode == CUTOVER) {
            // The stored object must match the mode; a notice of the other type under this key
            // would throw ClassCastException here.
            cutoverInfonotice = (CutoverInfonotice) bundle.getSerializable(INTENT_CONTENT);
            // A missing notice leaves the views unchanged.
            if (null != cutoverInfonotice) {
                setCutoverInfonoticeForView(cutoverInfonotice);
            }
        } else if (mode == FAULT) {
            faultInfonotice = (FaultInfonotice) bundle.getSerializable(INTENT_CONTENT);
            if (null != faultInfonotice) {
                setFaultInfonoticeForView(faultInfonotice);
            }
        }
    }
}
