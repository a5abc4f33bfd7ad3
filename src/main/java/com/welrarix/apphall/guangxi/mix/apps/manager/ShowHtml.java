/*
 * Shows one fixed web page in a WebView inside this screen, with a blocking progress dialog while
 * each page loads and an error view when the device has no connection. The WebViewClient keeps
 * every followed link in the same WebView. onPageStarted checks connectivity and opens a fresh
 * non-cancelable dialog, and onPageFinished dismisses it. The back key steps back through the
 * WebView's history before leaving the screen, and the retry button reloads the start page.
 */
package com.welrarix.apphall.guangxi.mix.apps.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.commonutil.network.NetworkUtil;
import com.chinamobile.gz.mobileom.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class ShowHtml extends BaseActivity {

  private WebView tdWebView;

  /**
   * Replaced on every page start; onPageFinished reads it without a null check, so it relies on
   * onPageStarted having run first.
   */
  private SweetAlertDialog sweetAlertDialog;
  private Activity mContext = ShowHtml.this;

  private ProgressActivity progressActivity = null;
  private Drawable emptyDrawable = null;
  private Drawable errorDrawable = null;
  /**
   * Reloads the same start page as onCreate; the two URL literals have to match for retry to
   * return to that page.
   */
  private View.OnClickListener errorClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      tdWebView.loadUrl("https://www.yonglibao.com/?utm_source=baidu_pz&utm_medium=cpc&utm_term=textlink&utm_campaign=pc-pz-ysha");
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.news_web_main);


    Button cancel_btn = (Button) findViewById(R.id.appcenter_cancel_btn);
    //      获取
    progressActivity = (ProgressActivity) findViewById(com.welrarix.util.R.id.progress);


    emptyDrawable = ContextCompat.getDrawable(mContext, R.drawable.error_network);
    //      获取
    errorDrawable = ContextCompat.getDrawable(mContext, R.drawable.error_server);

    cancel_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    tdWebView = (WebView) findViewById(R.id.td_webview);
    // Passing true also clears the disk cache, so the page is fetched from the network each time
    // the screen opens.
    tdWebView.clearCache(true);
    tdWebView.getSettings().setSupportZoom(true);
    // Pinch zoom stays enabled while setDisplayZoomControls(false) below hides the on-screen zoom
    // buttons.
    tdWebView.getSettings().setBuiltInZoomControls(true);
    // 若是不希望webview自身控制缩放
    tdWebView.getSettings().setDisplayZoomControls(false);

    tdWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link here and returning true keeps every navigation inside this WebView
        // instead of handing it to another app.
        view.loadUrl(url);

        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        if (sweetAlertDialog.isShowing()) {
          sweetAlertDialog.dismissWithAnimation();
          sweetAlertDialog.dismiss();
        }

        super.onPageFinished(view, url);
      }


      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressActivity.setVisibility(View.GONE);
        tdWebView.setVisibility(View.VISIBLE);

        // The page area is shown first and swapped for the error view only when there is no
        // connection, so with a network the page stays visible.
        boolean isConnect = NetworkUtil.isConnectInternet(mContext);
        if (!isConnect) {
          progressActivity.setVisibility(View.VISIBLE);
          tdWebView.setVisibility(View.GONE);
          progressActivity.showError(emptyDrawable, "\u65e0\u6cd5\u8fde\u63a5", "\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e,\u5237\u65b0\u8bd5\u8bd5", "\u5237\u65b0\u8bd5\u8bd5",
              errorClickListener);
        }
        // Closes any dialog from an earlier page start, such as on a redirect, so at most one
        // loading dialog is on screen.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
          sweetAlertDialog.dismissWithAnimation();
          sweetAlertDialog.dismiss();
        }
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("页面加载,请稍后...");
        sweetAlertDialog.setmCustomProgressDrawableId(com.welrarix.util.R.drawable.boco_animation_mobileprogress);
        // Not cancelable, so the back key cannot close it; only onPageFinished or onDestroy does.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
      }
    });

    tdWebView.loadUrl("https://www.yonglibao.com/?utm_source=baidu_pz&utm_medium=cpc&utm_term=textlink&utm_campaign=pc-pz-ysha");
  }

  /**
   * Consumes only the ACTION_DOWN of back while history remains; otherwise the default handling
   * leaves the screen.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    //返回键返回上次浏览的网页
    if ((event.getAction() == KeyEvent.ACTION_DOWN)
        && (keyCode == KeyEvent.KEYCODE_BACK) && tdWebView.canGoBack()) {
      tdWebView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);

  }

  @Override
  protected void onDestroy() {
    // Closes a still-open loading dialog, for example when the screen is left mid-load, so its
    // window does not outlive the activity.
    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
      sweetAlertDialog.dismiss();
    }
    super.onDestroy();
  }
}
