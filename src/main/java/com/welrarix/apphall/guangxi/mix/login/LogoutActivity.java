/*
 * Shows the logged-in user's name, department, region, phone and role from values the login screen
 * stored in Share, and offers a logout. Logout asks for confirmation, then sets isLogin false,
 * starts a login screen, pops every activity held by ApplicationActivityStackManager and finishes
 * this one.
 */
package com.welrarix.apphall.guangxi.mix.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.apphall.guangxi.mix.util.ApplicationActivityStackManager;
import com.welrarix.bmdp.shanxijiakuan.pojo.IJiaKuanResponse;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.login.activity.LoginActivity;

public class LogoutActivity extends BaseActivity {
    private Activity mContext = this;
    private TextView userTV, departTV, phoneTV, roleTV, roleDescTV, regionTV;
    private String userId, userName;
    private Button cancelBtn, logoutBtn;
    private IJiaKuanResponse jiaKuanResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_logout);
        userTV = (TextView) findViewById(R.id.userName);
        // A missing value falls back to "", so the name label is never set to null.
        userId = Share.getString("userId") != null ? Share.getString("userId") : "";
        userName = Share.getString("userName") != null ? Share.getString("userName") : "";
        userTV.setText(userName);

        // The full login response stored as allDatas; when absent the field stays null and the
        // role labels keep their layout text.
        if (Share.getObject("allDatas") != null) {
            jiaKuanResponse = (IJiaKuanResponse) Share.getObject("allDatas");
        }
        phoneTV = (TextView) findViewById(R.id.phoneNumber);
        departTV = (TextView) findViewById(R.id.departName);
        roleTV = (TextView) findViewById(R.id.roleStr);
        roleDescTV = (TextView) findViewById(R.id.roleDescName);
        regionTV = (TextView) findViewById(R.id.tv_area);
        // Login stores "" when no region came back, so both null and "" skip the cast.
        if (Share.getObject("regionInfo") != null && !"".equals(Share.getObject("regionInfo"))) {
            RegionInfo regionInfo = (RegionInfo) Share.getObject("regionInfo");
            departTV.setText(regionInfo.getDepartName());
            regionTV.setText(regionInfo.getRegionName());
        }
        // Login writes this key as "", so the field normally shows empty.
        String s = Share.getString("mobile") != null ? Share.getString("mobile") : "";
        phoneTV.setText(s);
        if (jiaKuanResponse != null) {
            roleTV.setText(jiaKuanResponse.getReserved3());
            roleDescTV.setText(jiaKuanResponse.getReserved2());
        }
        cancelBtn = (Button) findViewById(R.id.appcenter_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        logoutBtn = (Button) findViewById(R.id.logout_btn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog exitDialog = new SweetAlertDialog(mContext);

                exitDialog.setTitleText("提示");
                // Back can dismiss the dialog, but a touch outside cannot.
                exitDialog.setCancelable(true);
                exitDialog.setCanceledOnTouchOutside(false);
                exitDialog.setContentText("是否退出登录?");
                exitDialog.setCancelText("     否     ");
                exitDialog.setConfirmText("     是     ");

                exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Order on confirm: the dialog is closed, isLogin is cleared, the login
                        // screen is started, and then all tracked activities are popped before
                        // this one finishes.
                        sDialog.dismiss();
                        Share.putBoolean("isLogin", false);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        ApplicationActivityStackManager manager = ApplicationActivityStackManager.getInstance();
                        manager.popAllActivity();
                        finish();
                    }
                });

                exitDialog.show();

            }
        });
    }
}
