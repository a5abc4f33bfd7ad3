/*
 * Shows the main menu of work-sheet modules as fixed tiles. Each tile starts its target activity
 * with an isSearch=false extra. onCreate also binds the Platform service with a callback that only
 * acts on failure: it reports the error and closes this screen when the user confirms. The back
 * key asks for confirmation only while the activity is in the foreground, which isShowing tracks
 * through onPause and onResume. The title bar's right action opens the settings screen.
 */
package com.welrarix.std.mobileom.wstype.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.gz.cutenotice.list.CutList;
import com.welrarix.mobile.alarmqueryapp_gz.StartActivity;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.settings.activity.AppSettings;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSList;

import droid.app.hp.api.platform.Platform;

public class WorkSheetTypeList extends BaseAct {

    /**
     * Captures this so the anonymous listeners can start activities and finish the screen.
     */
    private Activity context = this;
    private Platform platform;

    /**
     * Passed to Platform.getInstance; onSuccess and onServiceConnected are empty, so only
     * onFailure has an effect.
     */
    private Platform.PlatformCallback call;

    /**
     * Shared by all tile listeners and overwritten on each click; nothing reads them after
     * startActivity.
     */
    Intent intent;
    Bundle extras;

    /**
     * True from onCreate or onResume until onPause; gates the exit confirmation in onKeyDown.
     */
    private boolean isShowing;
    private boolean isRequesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_wsmodule);
        isShowing = true;
        InitActionBar(R.id.mobileom_ws_actionbar);
        ab.setTitle("集中故障管理支撑");
        // The action is labeled "关于" but opens AppSettings.
        ab.addRightAction(new MyTitleBar.Action() {
            @Override
            public void onClick() {
                Intent intent = new Intent(context, AppSettings.class);
                context.startActivity(intent);
            }

            @Override
            public String setText() {
                return "关于";
            }
        });
        call = new Platform.PlatformCallback() {

            public void onSuccess(String arg0) {
            }

            public void onServiceConnected() {
            }

            public void onFailure(String arg0) {
                // A null failure message shows nothing and leaves the screen open.
                if (arg0 != null) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("没有获取到用户信息！");
                    dialog.setMessage(arg0);
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Confirming the failure dialog also closes this activity.
                            context.finish();
                        }
                    });
                    dialog.show();
                }
            }
        };


        // Every tile below follows the same pattern: a fresh Bundle with isSearch=false, then
        // startActivity for the tile's target class.
        RelativeLayout gzgd_layout = (RelativeLayout) findViewById(R.id.gzgd_layout);
        gzgd_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                extras = new Bundle();
                extras.putBoolean("isSearch", false);
                intent = new Intent(context, FWSList.class);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });
        RelativeLayout tsgd_layout = (RelativeLayout) findViewById(R.id.tsgd_layout);
        tsgd_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                extras = new Bundle();
                extras.putBoolean("isSearch", false);
                intent = new Intent(context, CWSList.class);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });
        RelativeLayout gjcx_layout = (RelativeLayout) findViewById(R.id.gjcx_layout);
        gjcx_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                extras = new Bundle();
                extras.putBoolean("isSearch", false);
                intent = new Intent(context, StartActivity.class);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });
        RelativeLayout gjgg_layout = (RelativeLayout) findViewById(R.id.gjgg_layout);
        gjgg_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                extras = new Bundle();
                extras.putBoolean("isSearch", false);
                intent = new Intent(context, CutList.class);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });
        RelativeLayout rwgd_layout = (RelativeLayout) findViewById(R.id.rwgd_layout);
        rwgd_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                extras = new Bundle();
                extras.putBoolean("isSearch", false);
                intent = new Intent(context, TWSList.class);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });
        RelativeLayout pzzs_layout = (RelativeLayout) findViewById(R.id.pzzs_layout);
        pzzs_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                extras = new Bundle();
                extras.putBoolean("isSearch", false);
                // Fully qualified because the simple name StartActivity is already imported from
                // the alarm query package.
                intent = new Intent(context, com.mobile.troubleassistant.StartActivity.class);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });
        // The service is bound only after all listeners are set, with the callback built above.
        platform = Platform.getInstance(this, call);
        platform.bindService();
    }

    /**
     * Asks for confirmation before exiting when the back key is pressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 keeps a held back key from stacking dialogs; when isShowing is false
        // the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && isShowing) {
            final MyAlertDialog dialog = new MyAlertDialog(context);
            dialog.setCancelable(true);
            dialog.setTitle("提示");
            dialog.setMessage("确定要退出？");
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    context.finish();
                }
            });
            dialog.setMyNegativeButton("取消", new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            // Consuming the event stops the default back handling from closing the screen before
            // the user confirms.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the back-key confirmation while another screen is on top.
        isShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
    }

}
