/*
 * Builds the about screen: a fixed layout, a fixed title in the title bar, and a version text
 * filled from setVersion, which defaults to the installed app's version name.
 */
package com.welrarix.android.app.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.utils.AppUtils;
import com.welrarix.android.app.base.R;

public abstract class BaseAboutActivity extends BaseBmdpActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_aboutapp;
    }

    @Override
    protected void initView() {
        super.initView();

        TextView versionTv = (TextView) findViewById(R.id.boco_tv_version);
        if (versionTv != null){
            if (setVersion() != null){
                versionTv.setText(setVersion());
            }
        }
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();

        if (mTitleBar != null){
            mTitleBar.setTitle("关于应用");
        }
    }

    // 设置版本号
    protected String setVersion(){
        // String.valueOf turns a null version name into the text "null", so this default never
        // returns null. The null check in initView matters only for overrides.
        return String.valueOf(AppUtils.getAppVersionName(getApplicationContext()));
    }
}
