/*
 * Shows the same module menu as a PullListView backed by WorkSheetTypeListTempAdapter instead of
 * fixed tiles. Only alarm query and the troubleshooting assistant are offered, chosen by list
 * position. Platform binding, the failure dialog that closes the screen, and the back-key
 * confirmation gated by isShowing work as in the tile version. Here the settings action is labeled
 * "设置".
 */
package com.welrarix.std.mobileom.wstype.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.mobile.alarmqueryapp_gz.StartActivity;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.settings.activity.AppSettings;
import com.welrarix.std.mobileom.wstype.adapter.WorkSheetTypeListTempAdapter;

import droid.app.hp.api.platform.Platform;

public class WorkSheetTypeList2 extends BaseAct {

    /**
     * Captures this for use inside the anonymous listeners.
     */
    private Activity context = this;
    private Platform platform;

    private Platform.PlatformCallback call;

    /**
     * The module list; its positions map to targets in the item click switch.
     */
    private PullListView plv;

    Intent intent;
    /**
     * Never assigned in this class; the item click handler declares a local Bundle of the same
     * name instead.
     */
    Bundle extras;

    private boolean isShowing;
    private boolean isRequesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_wsmodule2);
        isShowing = true;
        plv = (PullListView) findViewById(R.id.mobile_ws_type_list);
        InitActionBar("集中故障管理支撑", R.id.mobileom_ws_actionbar);
        ab.setTitle("集中故障管理支撑");
        ab.addRightAction(new MyTitleBar.Action() {
            @Override
            public void onClick() {
                Intent intent = new Intent(context, AppSettings.class);
                context.startActivity(intent);
            }

            @Override
            public String setText() {
                return "设置";
            }
        });
        // Only onFailure acts: it shows a non-null message and closes the screen once the user
        // confirms.
        call = new Platform.PlatformCallback() {

            public void onSuccess(String arg0) {
            }

            public void onServiceConnected() {
            }

            public void onFailure(String arg0) {
                if (arg0 != null) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("没有获取到用户信息！");
                    dialog.setMessage(arg0);
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                            context.finish();
                        }
                    });
                    dialog.show();
                }
            }
        };

        // List order sets the positions handled below: 0 is "告警查询", 1 is "排障助手".
        String[] wsTypeStrs = {"告警查询", "排障助手"};
        String[] noTVs = {"", "", "", ""};
        // Four icons and four count texts against two labels; by index, the first two icons go
        // with the two labels.
        int[] imageNames = {
                R.drawable.icon_warning2,
                R.drawable.icon_troubleshooting2,
                R.drawable.mobileom_password,
                R.drawable.mobileom_task_ws
        };
        WorkSheetTypeListTempAdapter adapter = new WorkSheetTypeListTempAdapter(
                context, wsTypeStrs, imageNames, noTVs);
        plv.setAdapter(adapter);

        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions other than 0 and 1 start nothing.
                switch (position) {
                    case 0: {
                        // A local Bundle that shadows the extras field.
                        Bundle extras = new Bundle();
                        extras.putBoolean("isSearch", false);
                        intent = new Intent(context, StartActivity.class);
                        intent.putExtras(extras);
                        context.startActivity(intent);
                        break;
                    }
                    case 1: {
                        Bundle extras = new Bundle();
                        extras.putBoolean("isSearch", false);
                        // Fully qualified because StartActivity is already imported from the alarm
                        // query package.
                        intent = new Intent(context,
                                com.mobile.troubleassistant.StartActivity.class);
                        intent.putExtras(extras);
                        context.startActivity(intent);
                        break;
                    }

                    default:
                        break;
                }
            }
        });

        // The service is bound after the adapter and click listener are set.
        platform = Platform.getInstance(this, call);
        platform.bindService();
    }

    /**
     * Asks for confirmation before exiting when the back key is pressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event shows the dialog, and only while the screen is in the
        // foreground; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && isShowing) {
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
            // Consuming the event keeps the default back handling from closing the screen before
            // the user confirms.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that a back key after the screen is paused goes to the default handling.
        isShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
    }

}
