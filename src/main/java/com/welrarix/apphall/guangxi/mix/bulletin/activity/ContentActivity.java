/*
 * Shows one bulletin and collects the user's replies to it. The title and HTML body come from the
 * launching intent's extras, and a fixed page on the configured server is loaded when the body is
 * missing or empty. Each non-empty reply is appended to sendList and raises the counter on the
 * response button. Pressing that button opens ResponceContentActivity with everything sent so far.
 */
package com.welrarix.apphall.guangxi.mix.bulletin.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.util.ConfigFile;

import java.util.ArrayList;

/**
 * The extras must be present, since onCreate reads them without a null check.
 */
public class ContentActivity extends Activity {
    public static final String CONTENT = "content";
    public static final String TITLE = "title";

    private String title = null;
    private String Content;
    private TextView mTitleView;
    private EditText mEditView;
    private WebView mWebView;
    private TextView responce;
    private ArrayList<ResponceContentActivity.Node> sendList;
    /**
     * Starts at 10, matching the ten entries ResponceContentActivity always seeds. The button
     * count therefore equals the rows that screen shows once sendList is appended.
     */
    private int respCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView; calling it afterwards throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_content);
        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw a NullPointerException.
        Bundle bundle = intent.getExtras();

        title = bundle.getString(TITLE);
        Content = bundle.getString(CONTENT);

        mTitleView = (TextView) findViewById(R.id.notice_title_content);

        if(title!=null){
            mTitleView.setText(title);
        }

        responce = (TextView) findViewById(R.id.btn_response);
        responce.setOnClickListener(clickListener);
        // The count is put into the format string resource, so the label reads as the current
        // value of respCount.
        responce.setText(String.format(getResources().getString(R.string.notice_content_response_num), respCount));

        findViewById(R.id.bar_back).setOnClickListener(clickListener);
        findViewById(R.id.edit_content_send).setOnClickListener(clickListener);

        sendList = new ArrayList<>();
        mEditView = (EditText) findViewById(R.id.edit_responce);


        mWebView = (WebView) findViewById(R.id.content_web);

        mWebView.getSettings().setSupportZoom(false);
        mWebView
                .getSettings()
                .setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);
        // The initial scale is a percentage, so 70 starts the page at 70% zoom.
        mWebView.setInitialScale(70);
        mWebView.setWebViewClient(new WebViewClient() {

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate cannot be verified
                handler.cancel();
            }

            // The link loads in this same WebView, and returning true stops the system from
            // handing the URL to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());

        if(Content!=null && !Content.isEmpty()){
            // A null base URL gives the page no origin, so relative links and resources in the
            // HTML string do not resolve against any server.
            mWebView.loadDataWithBaseURL(null, Content, "text/html", "utf-8", null);
        } else{
            // The server base from ConfigFile is joined to a fixed relative path, so the base is
            // expected to end with a separator.
            mWebView.loadUrl(ConfigFile.getBmdpAppsServerUrl() + "html/wangluoyunxing/2016-01and02notice.html");
        }
    }

    /**
     * The field initializer runs when the activity is constructed, so the listener exists by the
     * time onCreate attaches it to the three views.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_response:
                    Intent itt = new Intent(ContentActivity.this, ResponceContentActivity.class);
                    // The key "Content" must match the one ResponceContentActivity reads.
                    // ArrayList and Node are both Serializable, so the list travels as a
                    // Serializable extra.
                    itt.putExtra("Content", sendList);
                    startActivity(itt);
                    break;
                case R.id.bar_back:
                    finish();
                    break;
                case R.id.edit_content_send:
                    String str = mEditView.getText().toString();
                    // Empty input is ignored, with no toast and no count change. Otherwise one
                    // send turns a label of 10 into 11, and the input is cleared.
                    if(str != null && !str.isEmpty()){
                        ResponceContentActivity.Node temp = new ResponceContentActivity.Node();
                        temp.name = "张三";
                        temp.content = str;
                        temp.date = "2016-09-06 13:46";
                        sendList.add(temp);
                        responce.setText(String.format(getResources().getString(R.string.notice_content_response_num), ++respCount));
                        Toast.makeText(getBaseContext(), getResources().getString(R.string.notice_edit_send_success), Toast.LENGTH_SHORT).show();
                        mEditView.setText("");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
