package com.chinamobile.gz.mobileom.alarmapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

/**
 * Fragment host with the same title bar helpers. It also switches between the fragments given to
 * setFragments.
 */
public class BaseFragmentActivity extends FragmentActivity {
	private SweetAlertDialog mSweetAlert;
	private List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

	@Override
	protected void onDestroy() {
		if (mSweetAlert != null && mSweetAlert.isShowing()) {
			mSweetAlert.dismiss();
		}
		super.onDestroy();
	}

	public List<Fragment> getFragments() {
		return fragments;
	}

	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
	}

	/**
	 * setFragments must have been called, and number must be a valid index. Fragments are only
	 * hidden, never removed, so each is added to framelayout once and kept while another is shown.
	 */
	public void changeFragment(int number){
		FragmentManager mFragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = mFragmentManager
				.beginTransaction();
		for(int i=0;i<fragments.size();i++){
			if(getFragments().get(i).isAdded()){
				transaction.hide(getFragments().get(i));
			}
		}
		
		if(fragments.get(number).isAdded()){
			transaction.show(getFragments().get(number));
		}else{
			transaction.add(R.id.framelayout, getFragments().get(number));
		}
		// commit runs the transaction later, not at once. Calling it after the state is saved
		// throws IllegalStateException.
		transaction.commit();
	}

	public void SetTitle(String title) {
		TextView tv_title = (TextView) findViewById(R.id.titlebar_title);
		tv_title.setText(title);
	}

	public void SetBack() {
		ImageView img_back = (ImageView) findViewById(R.id.titlebar_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * The click listener goes on the whole linear_right container, not only the text.
	 */
	public void SetRight(String text, View.OnClickListener mOnClickListener) {
		LinearLayout linear_right = (LinearLayout) findViewById(R.id.linear_right);
		TextView tv_right = (TextView) findViewById(R.id.titlebar_right);
		ImageView img_right = (ImageView) findViewById(R.id.img_right);
		tv_right.setText(text);
		linear_right.setVisibility(View.VISIBLE);
		img_right.setVisibility(View.VISIBLE);
		linear_right.setOnClickListener(mOnClickListener);
	}
	public void setRightText(String text){
		TextView tv_right = (TextView) findViewById(R.id.titlebar_right);
		tv_right.setText(text);
	}

	/**
	 * One dialog is reused across calls, with its type and texts reset each time. It is not
	 * cancelable, so only progresssbarStop closes it.
	 */
	public void progresssbar(){
		if (mSweetAlert == null) {
			mSweetAlert = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
		} else {
			mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
		}
    	mSweetAlert.setTitleText("正在加载...");
    	mSweetAlert.setContentText(null);
    	mSweetAlert.setCancelable(false);
		mSweetAlert.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
		// Showing a dialog on a finishing activity can fail, and the isShowing check prevents a
		// second show.
		if(!this.isFinishing()){
			if(mSweetAlert!=null && !mSweetAlert.isShowing()){
				mSweetAlert.show();
			}
		}
	}

	/**
	 * Must follow a progresssbar call, since mSweetAlert is created only there.
	 */
	public void progresssbarStop(){
		mSweetAlert.dismiss();
	}
}
