/*
 * A WebView with JavaScript enabled that shows chart HTML given as a string. Each constructor
 * calls init, which turns on scripts and then shows a centred loading message until
 * loadChartHtmlStr replaces it with chart markup.
 */
package com.welrarix.commonui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FushionChartView extends WebView {

	public FushionChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}


	public FushionChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	
	public FushionChartView(Context context) {
		super(context);
		init();
	}


	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		getSettings().setJavaScriptEnabled(true);// 支持javaScript脚本  
		setMessage("数据加载中...");
	}

	
	/**
	 * 加载显示flashChart的html字符串
	 * @param html
	 */
	public void loadChartHtmlStr(String html) {
		// The base URL about:blank gives the markup no real origin, so relative links in the HTML
		// have nothing to resolve against.
		loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);		
	}


	/**
	 * 设置消息文本显示
	 * @param msg
	 */
	public void setMessage(String msg) {
		// The message is concatenated into the markup unescaped, so any HTML in msg is rendered as
		// markup.
		String html = "<html><head>" +
				"<body> <div style=\"font-size:14px;text-align:center;position:relative;top:50%;color:#5c5c5c\">" + msg + "<div></body></head></html>";
		loadChartHtmlStr(html);
	}

}
