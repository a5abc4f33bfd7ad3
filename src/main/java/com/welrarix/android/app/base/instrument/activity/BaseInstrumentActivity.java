/*
 * Shows a swipeable guide of full-page images before entering the app, then hands off to a screen
 * chosen by a subclass. initDataBeforeView requests any permissions the subclass lists, builds one
 * BaseInstrumentFragment per image resource and wraps them in a pager adapter. initView then
 * attaches that adapter to the ViewPager and the page indicator, so the adapter must exist before
 * initView runs. Only the last page shows an enter button, whose click calls enterApp to record
 * that the guide was seen, pass on delivered extras, start the next activity and close this one.
 */
package com.welrarix.android.app.base.instrument.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.instrument.fragment.BaseInstrumentFragment;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.indicator.CustomIndicator;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseInstrumentActivity extends BaseActivity {

    private ViewPager mPagerInstrument;
    private CustomIndicator mIndicatorInstrument;
    /**
     * Prebuilt page fragments; the adapter returns these exact instances by position, so its page
     * count always matches this list.
     */
    private List<Fragment> mFragmentList;
    private FragmentPagerAdapter mAdapter;
    protected Intent mIntent;
    protected List<Integer> mImageResIds;


    protected List<Integer> setImageResIds() {
        List<Integer> imgResList = new ArrayList<Integer>();
        imgResList.add(R.drawable.boco_splash01);
        imgResList.add(R.drawable.boco_splash02);
        return imgResList;
    }

    /**
     * Returns the activity to open after the guide; returning null makes enterApp do nothing,
     * leaving the user on the last page.
     */
    protected abstract Intent setIntent();

    /**
     * Permissions to request on start; null or an empty array skips the request entirely.
     */
    protected String[] setPermissions() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_activity_instrument;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isNoTitle() {
        return true;
    }

    @Override
    protected boolean isTransParentStatusBar() {
        return true;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();

        //请求权限
        String[] permissions = setPermissions();
        // Asks only when at least one listed permission is still missing; the outcome comes back
        // through onRequestPermissionsResult under request code 1001.
        if (permissions != null && permissions.length > 0 && !EasyPermissions.hasPermissions(BaseInstrumentActivity.this, permissions)) {//检查是否获取该权限
            EasyPermissions.requestPermissions(BaseInstrumentActivity.this, "同意获取该权限", 1001, permissions);//请求该权限
        }

        mImageResIds = setImageResIds();
        // A null or empty list from the subclass falls back to the two default splash images, so
        // the pager never has zero pages.
        if (mImageResIds == null) {
            mImageResIds = new ArrayList<Integer>();
        }
        if (mImageResIds.size() <= 0) {
            mImageResIds.add(R.drawable.boco_splash01);
            mImageResIds.add(R.drawable.boco_splash02);
        }
        mFragmentList = new ArrayList<Fragment>();
        for (int i = 0; i < mImageResIds.size(); i++) {
            // Every page except the last gets its button turned off; with three ids, pages 0 and 1
            // get isGo2Enabled false and page 2 gets true, and a single image puts the button on
            // that one page.
            if (i < mImageResIds.size() - 1) {
                BaseInstrumentFragment fragment = new BaseInstrumentFragment();
                Bundle data = new Bundle();
                // These argument keys must match the ones BaseInstrumentFragment reads in
                // initDataBeforeView.
                data.putInt("imgResId", mImageResIds.get(i));
                data.putBoolean("isGo2Enabled", false);
                fragment.setArguments(data);
                mFragmentList.add(fragment);
            } else {
                BaseInstrumentFragment fragment = new BaseInstrumentFragment();
                Bundle data = new Bundle();
                data.putInt("imgResId", mImageResIds.get(i));
                data.putBoolean("isGo2Enabled", true);
                fragment.setArguments(data);
                mFragmentList.add(fragment);
            }

        }
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        mPagerInstrument = (ViewPager) findViewById(R.id.boco_pager_instrument);
        mPagerInstrument.setAdapter(mAdapter);
        mIndicatorInstrument = (CustomIndicator) findViewById(R.id.boco_indicator_instrument);
        mIndicatorInstrument.setViewPager(mPagerInstrument);
        mIndicatorInstrument.setCurrentItem(0);
        mIndicatorInstrument.setFillColor(getResources().getColor(R.color.boco_fillcolor_indicator));
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    protected void initAction() {
        super.initAction();
    }


    public void enterApp() {
        mIntent = setIntent();
        if (mIntent != null) {
            // The flag is written only when there is a target to open, so a null intent leaves the
            // guide not marked as seen.
            Share.putBoolean("boco_isInstrued", true);
            // Extras delivered to this activity are passed on to the next one.
            if (mDeliveringData != null) {
                mIntent.putExtras(mDeliveringData);
            }
            startActivity(mIntent);
            finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which dispatches it to onPermissionsGranted or
        // onPermissionsDenied; both are empty here, so a denial does not stop the guide.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, BaseInstrumentActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
