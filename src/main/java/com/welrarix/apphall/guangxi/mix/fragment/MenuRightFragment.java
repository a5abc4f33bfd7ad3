/*
 * Shows the right-hand menu: the signed-in user's name and department read from Share, plus
 * entries for logout, about, feedback and account security. The inflated view is kept in mView and
 * reused when the view is recreated, but text and listeners are set again on each call. Logout is
 * confirmed in a dialog, clears the isLogin flag, opens the login screen, pops the app's activity
 * stack and finishes the host activity.
 */
package com.welrarix.apphall.guangxi.mix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.apps.manager.AboutActivity;
import com.chinamobile.gz.mobileom.question.MyQuestionActivity;
import com.welrarix.apphall.guangxi.mix.login.LoginActivityNormal;
import com.welrarix.apphall.guangxi.mix.login.SecuritySettingActicity;
import com.welrarix.apphall.guangxi.mix.util.ApplicationActivityStackManager;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.chinamobile.gz.mobileom.R;

public class MenuRightFragment extends Fragment{
	private Activity mActivity;
	private View mView;
	private TextView userName,departMent;
	private RelativeLayout exitLayout;
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates only once; later calls reuse mView, so the name and department below are
		// refreshed from Share each time.
		if (mView == null) {
            mView = inflater.inflate(R.layout.right_menu, container, false);
		}
		userName = (TextView) mView.findViewById(R.id.username);
		departMent = (TextView) mView.findViewById(R.id.department);
		// A missing userName shows as empty text.
		userName.setText(Share.getString("userName")!=null?Share.getString("userName"):"");
		// The department is set only when a non-empty regionInfo object is cached; otherwise the
		// layout's own text stays.
		if(Share.getObject("regionInfo")!=null&&!"".equals(Share.getObject("regionInfo"))){
			RegionInfo  regionInfo=(RegionInfo) Share.getObject("regionInfo");
			departMent.setText(regionInfo.getDepartName());
		}
		
		exitLayout = (RelativeLayout) mView.findViewById(R.id.exit);
		exitLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final SweetAlertDialog exitDialog=new SweetAlertDialog(mActivity);
				exitDialog.setTitleText("提示");
				// Back can dismiss the dialog, but a touch outside it cannot.
				exitDialog.setCancelable(true);
				exitDialog.setCanceledOnTouchOutside(false);
				exitDialog.setContentText("是否退出登录?");
				exitDialog.setCancelText("     否     ");
				exitDialog.setConfirmText("     是     ");
				exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
						// Clears the stored isLogin flag, then starts the login screen, pops every
						// activity on the app's stack and finishes the host.
						Share.putBoolean("isLogin", false);
						Intent intent=new Intent(mActivity,LoginActivityNormal.class);
						startActivity(intent);
						ApplicationActivityStackManager.getInstance().popAllActivity();
						startActivity(intent);
						mActivity.finish();
					}
				});
				exitDialog.show();
			}
		});
		mView.findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity,AboutActivity.class);
				startActivity(intent);
			}
		});
		mView.findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity,MyQuestionActivity.class);
				startActivity(intent);
			}
		});
		// 账号安全设置
		mView.findViewById(R.id.btn_account_security).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mActivity, SecuritySettingActicity.class);
				startActivity(intent);
			}
		});
		return mView;
	}
}
