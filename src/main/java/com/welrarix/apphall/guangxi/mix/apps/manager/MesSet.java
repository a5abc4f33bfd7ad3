/*
 * Settings screen with one switch that turns the push message service on or off. The stored value
 * "isOpen" ("1" on, "0" off) sets the switch at startup. Each toggle writes the new value first
 * and then starts or stops PushService_Mq. A static helper reports whether a service class appears
 * among the running services, and a Handler dismisses the dialog when it gets message 1.
 */
package com.welrarix.apphall.guangxi.mix.apps.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.apphall.guangxi.mix.home.BaseActivity;
import com.welrarix.apphall.guangxi.mix.message.service.modify.PushService_Mq;
import com.welrarix.apphall.guangxi.mix.widget.SwitchView;
import com.chinamobile.gz.mobileom.R;

import java.util.ArrayList;
import java.util.List;

public class MesSet extends BaseActivity {

    private SweetAlertDialog sweetAlertDialog;
    private Button cancelBtn;
    private SwitchView securitySv;
    private String isOpen = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_messet);
        securitySv = (SwitchView) findViewById(R.id.sv_security);
        cancelBtn = (Button) findViewById(R.id.appcenter_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing or empty value is treated as first use and written back as "1", so the service
        // counts as on by default.
        if(Share.getString("isOpen")!=null&&!"".equals(Share.getString("isOpen"))){
            isOpen=Share.getString("isOpen");
        }else{
            Share.putString("isOpen","1");
            isOpen="1";
        }
        // A stored value other than "1" or "0" leaves the switch at its layout default.
        if(isOpen.equals("1")){
            securitySv.setStatus(true);
        }else if(isOpen.equals("0")){
            securitySv.setStatus(false);
        }
        securitySv.setOnSwitchListener(new SwitchView.OnSwitchListener() {
            @Override
            public void onSwitch(boolean status) {
            if(status){
                // The value is saved before the service call, so the saved state changes even if
                // actionStart throws; the exception is swallowed.
                try {
                  Share.putString("isOpen","1");
                  PushService_Mq.actionStart(mContext.getApplicationContext());
                }catch(Exception ex) {

                }
            }else{
                // Same order for turning off: the "0" is saved first, then actionStop runs, and
                // its failure is ignored.
                try {
                    Share.putString("isOpen","0");
                    PushService_Mq.actionStop(mContext.getApplicationContext());
                }catch(Exception ex) {

                }
            }
            }
        });

    }
    public static boolean isServiceRunning(Context mContext,String className) {
        // The equals call accepts null, so both an empty and a null name return false before any
        // lookup.
        if("".equals(className)||className==null)
            return false;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 30 running services, so a match beyond those is reported as not
        // running.
        List<ActivityManager.RunningServiceInfo> runningService2 = am.getRunningServices(30);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) runningService2;
        for (int i = 0; i < runningService.size(); i++) {
            // Matches the full class name of each running service exactly.
            if (runningService.get(i).service.getClassName().toString().equals(className)){
                return true;
            }
        }
        return false;
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 closes the dialog unless the activity is finishing; other codes are ignored.
            switch (msg.what) {
                case 1:
                    if (!MesSet.this.isFinishing()) {
                        sweetAlertDialog.dismiss();
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);

        }
    };
}
