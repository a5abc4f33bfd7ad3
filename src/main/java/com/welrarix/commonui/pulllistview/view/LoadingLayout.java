/*
 * A pull-to-refresh header that shows a direction arrow, a status label, a progress spinner and a
 * last-refresh time. Callers move it through states with pullToRefresh, releaseToRefresh,
 * refreshing and reset. Each call swaps the label and toggles or rotates the arrow and spinner.
 * The constructor reads the last-refresh text from shared preferences, and reset rewrites it with
 * the current time, so the stored time carries over to later instances.
 */
package com.welrarix.commonui.pulllistview.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrarix.commonui.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoadingLayout extends FrameLayout {

	/**
	 * Milliseconds for each half-turn of the arrow.
	 */
	static final int DEFAULT_ROTATION_ANIMATION_DURATION = 150;

	private Context context;

	final private TextView headerText,timeText;

	final private ImageView headerImage;

	final private ProgressBar headerProgress;

	final private Animation rotateAnimation, resetRotateAnimation;

	private String pullLabel, refreshingLabel, releaseLabel;

	public LoadingLayout(Context context, final int mode, String releaseLabel,
			String pullLabel, String refreshingLabel) {
		super(context);
		this.context = context;
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.commonui_pulllistview_headerview, this);

		headerText = (TextView) header
				.findViewById(R.id.commonui_pulllistview_headerview_show);
		
		timeText = (TextView) header.findViewById(R.id.commonui_pulllistview_time_show);
		
		headerImage = (ImageView) header
				.findViewById(R.id.commonui_pulllisetview_headerview_arrow);

		headerProgress = (ProgressBar) header
				.findViewById(R.id.commonui_pulllisetview_headerview_progress);

		final Interpolator interpolator = new LinearInterpolator();
		// Both rotations pivot on the arrow's center. Fill-after keeps the arrow at its end angle
		// once the animation stops, so it stays flipped at -180 until resetRotateAnimation turns
		// it back to 0.
		rotateAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(interpolator);
		rotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
		rotateAnimation.setFillAfter(true);

		resetRotateAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		resetRotateAnimation.setInterpolator(interpolator);
		resetRotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
		resetRotateAnimation.setFillAfter(true);

		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;

		// 模式 2 顯示向上箭頭，其餘顯示向下箭頭
		switch (mode) {
		case 2:
			headerImage.setImageResource(R.drawable.commonui_pulllistview_up_arrow);
			break;
		default:
			headerImage.setImageResource(R.drawable.commonui_pulllistview_down_arrow);
			break;
		}

		// Every instance reads the same preference file and key, so all headers share one time.
		// When nothing is stored yet, the label shows only the prefix.
		SharedPreferences pullListViewPreferences = context.getSharedPreferences("pullListViewPreferences",
				Context.MODE_PRIVATE);
		String lastRefreshTime = pullListViewPreferences.getString("lastRefreshTime", "");
		String lastRefreshTimeLabel = context.getString(R.string.commonui_pulllistview_lastrefresh) + lastRefreshTime;
		timeText.setText(lastRefreshTimeLabel);
	}

	/**
	 * 重置
	 */
	public void reset() {

		// Progress becomes GONE and the arrow VISIBLE again, returning the header to its pulling
		// look.
		headerProgress.setVisibility(View.GONE);
		headerText.setText(pullLabel);
		headerImage.setVisibility(View.VISIBLE);

		// Month, day and 24-hour time, formatted in the device's default locale and time zone.
		SimpleDateFormat formater = new SimpleDateFormat("MM月dd日 HH:mm");
		String lastRefreshTime = formater.format(new Date());
		String lastRefreshTimeLabel = context.getString(R.string.commonui_pulllistview_lastrefresh) + lastRefreshTime;
		timeText.setText(lastRefreshTimeLabel);
		SharedPreferences pullListViewPreferences = context.getSharedPreferences("pullListViewPreferences",
				Context.MODE_PRIVATE);
		// commit writes synchronously, so the time is stored before reset returns and any
		// LoadingLayout built later shows it.
		SharedPreferences.Editor pullListViewEditor = pullListViewPreferences.edit();
		pullListViewEditor.putString("lastRefreshTime", lastRefreshTime);
		pullListViewEditor.commit();
	}

	/**
	 * 釋放
	 */
	public void releaseToRefresh() {

		
		headerText.setText(releaseLabel);
		// Clearing first stops a half-finished rotation, so the new one starts cleanly from its
		// own start angle.
		headerImage.clearAnimation();
		headerImage.startAnimation(rotateAnimation);
	}

	/**
	 * 設置向下label
	 * 
	 * @param pullLabel
	 */
	public void setPullLabel(String pullLabel) {

		// Only stored; the shown text changes on the next reset or pullToRefresh call.
		this.pullLabel = pullLabel;
	}

	/**
	 * 正在重新整理
	 */
	public void refreshing() {

		headerText.setText(refreshingLabel);
		headerImage.clearAnimation();
		// INVISIBLE rather than GONE keeps the arrow's space in the layout while the spinner
		// shows.
		headerImage.setVisibility(View.INVISIBLE);
		headerProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * 設置重新整理label
	 * 
	 * @param refreshingLabel
	 */
	public void setRefreshingLabel(String refreshingLabel) {

		this.refreshingLabel = refreshingLabel;
	}

	/**
	 * 設置釋放label
	 * 
	 * @param releaseLabel
	 */
	public void setReleaseLabel(String releaseLabel) {

		this.releaseLabel = releaseLabel;
	}

	/**
	 * 向下重新整理
	 */
	public void pullToRefresh() {

		headerText.setText(pullLabel);
		headerImage.clearAnimation();
		// The reset rotation always starts at -180, so calling this while the arrow is unrotated
		// makes it jump to -180 and turn back.
		headerImage.startAnimation(resetRotateAnimation);
	}

	/**
	 * 設置字型顏色
	 * 
	 * @param color
	 */
	public void setTextColor(int color) {

		headerText.setTextColor(color);
	}
	
	/**
	 * Exposes the time view so callers can restyle or overwrite the last-refresh text directly.
	 */
	public TextView getTimeText(){
		return timeText;
	}
	
	
}
