/*
 * Screen that shows a bundled help page: onCreate loads help_center.html from the app's assets
 * into a WebView, and the cancel button finishes the activity.
 */
package com.welrarix.apphall.guangxi.mix.apps.manager;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.chinamobile.gz.mobileom.R;

public class HelpCenter extends BaseActivity {

    private Button cancelBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center);
        WebView wv = (WebView) findViewById(R.id.wv_help);
        wv.loadUrl("file:///android_asset/help_center.html");
        cancelBtn = (Button) findViewById(R.id.appcenter_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
