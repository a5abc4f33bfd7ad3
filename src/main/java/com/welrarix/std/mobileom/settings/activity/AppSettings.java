/*
 * Settings screen whose first three rows each start a background refresh (department staff, roles,
 * data dictionary) and whose fourth opens the About screen. isRequesting is the shared guard: each
 * task's onPreExecute sets it and its onPostExecute clears it, so while a refresh runs, taps on
 * every row and Back presses are ignored. Each task shows a ProgressHUD, calls an InitServer
 * method off the main thread, then dismisses the HUD and shows a toast with the outcome. isShowing
 * records whether the activity is between onResume and onPause.
 */
package com.welrarix.std.mobileom.settings.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.InitServer;

/**
 * App设置View
 */
public class AppSettings extends BaseAct{
    private RelativeLayout depart_PersonLayout;//更新部门人员数据
    private RelativeLayout roleLayout;//更新角色数据
    private RelativeLayout dictionaryLayout;//加载数据字典
    private RelativeLayout aboutLayout;//关于
    /**
     * One field serves all three tasks; openSubmitView replaces it, and the isRequesting guard
     * keeps more than one HUD from running at a time.
     */
    private ProgressHUD submitingWindow;// 提交窗口

    /**
     * Read by the click and key handlers and written in onPreExecute and onPostExecute, all of
     * which run on the main thread.
     */
    private boolean isRequesting;// 请求页面数据标志
    private boolean isShowing;

    /**
     * The activity itself, used as the Context for the HUD, for Intents and for the InitServer
     * calls made from background threads.
     */
    private Activity context = AppSettings.this;

    // 取消对话框
    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {

        }
    };

    private void openSubmitView(String message) {
        // Creates a new HUD every time and overwrites submitingWindow, which each task's
        // onPostExecute later dismisses.
        submitingWindow = ProgressHUD.show(context, message, true, false,
                onCancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_settings);

        isShowing = true;


        // 初始化标题
        InitActionBar(getString(R.string.mobileom_settings_title),
                R.id.mobileom_settings_actionbar);

        // 更新部门人员数据
        depart_PersonLayout = (RelativeLayout) findViewById(R.id.mobileom_settings_reload_depart_person_item);
        depart_PersonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the tap while any of the three tasks is running, so a second refresh can't
                // start on top of the first.
                if (!isRequesting) {
                    new ReloadDepart_PersonTask().execute();
                }
            }
        });

        // 更新角色数据
        roleLayout = (RelativeLayout) findViewById(R.id.mobileom_settings_role_item);
        roleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRequesting) {
                    new ReloadRoleTask().execute();
                }
            }
        });

        // 更新数据字典
        dictionaryLayout = (RelativeLayout) findViewById(R.id.mobileom_dictionary_item);
        dictionaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRequesting) {
                    new ReloadDictTask().execute();
                }
            }
        });

        // 关于
        aboutLayout = (RelativeLayout) findViewById(R.id.mobileom_settings_about_item);
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRequesting) {
                    // The About screen is also blocked while a refresh is running.
                    Intent Login = new Intent(context, About.class);
                    startActivity(Login);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            // Consumes Back during a request so the screen isn't closed while the HUD and the task
            // are still active.
            if (isRequesting) {
                return true;
            }

            // Outside a request, Back behaves exactly as it would in the base activity.
            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
    }

    /**
     * 更新角色数据异步任务类
     */
    private class ReloadRoleTask extends
            AsyncTask<String, Void, CommonSheetResponse> {
        @Override
        protected void onPreExecute() {
            isRequesting = true;

            openSubmitView("正在更新角色数据...");
        }

        @Override
        protected CommonSheetResponse doInBackground(String... params) {
            CommonSheetResponse responseVO = null;
            try {
                // Any exception is swallowed and leaves responseVO null, which onPostExecute
                // reports as the generic role-update failure.
                responseVO = new InitServer().updateRoleData(context);
            } catch (Exception ex) {

            }
            return responseVO;
        }

        /**
         * The HUD is dismissed only while it is still showing. Success needs a flag of exactly
         * "TRUE". Any other flag shows the server message. A null result shows a failure message.
         */
        @Override
        protected void onPostExecute(CommonSheetResponse result) {
            // 加载进度影藏
            if (submitingWindow != null && submitingWindow.isShowing())
                submitingWindow.dismiss();

            // 展示操作结果
            if (result != null && result.getServiceFlag().equals("TRUE")) {
                // 操作成功
                Toast.makeText(context, "角色数据更新成功", Toast.LENGTH_SHORT).show();
            } else if (result != null) {
                // 操作失败
                Toast.makeText(context, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
            } else {
                // Reached when doInBackground returned null, either because it caught an exception
                // or because InitServer returned null.
                Toast.makeText(context, "角色数据更新失败", Toast.LENGTH_SHORT).show();
            }

            // Cleared last, after the HUD is dismissed and the toast is shown; if this were
            // skipped, every row and the Back key would stay locked.
            isRequesting = false;
        }
    }

    /**
     * 更新部门人员异步任务类
     */
    private class ReloadDepart_PersonTask extends
            AsyncTask<String, Void, CommonSheetResponse> {
        @Override
        protected void onPreExecute() {
            // Set before the HUD opens so that taps arriving while the task starts are already
            // ignored.
            isRequesting = true;
            openSubmitView("正在更新部门人员数据...");
        }

        @Override
        protected CommonSheetResponse doInBackground(String... params) {
            CommonSheetResponse responseVO = null;
            try {
                // On an exception the result stays null and the department-staff failure toast is
                // shown.
                responseVO = new InitServer().upateDepartPersonData(context);
            } catch (Exception ex) {

            }
            return responseVO;
        }

        @Override
        protected void onPostExecute(CommonSheetResponse result) {

            // 加载进度影藏
            if (submitingWindow != null && submitingWindow.isShowing())
                submitingWindow.dismiss();

            // 展示操作结果
            if (result != null && result.getServiceFlag().equals("TRUE")) {
                // 操作成功
                Toast.makeText(context, "部门人员数据更新成功", Toast.LENGTH_SHORT).show();
            } else if (result != null) {
                // 操作失败
                Toast.makeText(context, result.getServiceMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "部门人员数据更新失败", Toast.LENGTH_SHORT).show();
            }

            // Lets the rows and the Back key respond again once the outcome has been shown.
            isRequesting = false;
        }
    }

    /**
     * 加载数据字典异步任务类
     */
    private class ReloadDictTask extends
            AsyncTask<String, Void, CommonSheetResponse> {
        @Override
        protected void onPreExecute() {
            // Same guard as the other tasks; only one of the three can run at a time.
            isRequesting = true;

            openSubmitView("正在更新数据字典...");
        }

        @Override
        protected CommonSheetResponse doInBackground(java.lang.String... strings) {
            CommonSheetResponse responseVO = null;
            try {
                // A swallowed exception becomes a null result, which is reported as the dictionary
                // update failure.
                responseVO = new InitServer().updateDicData(context);
            } catch (Exception ex) {

            }
            return responseVO;
        }

        @Override
        protected void onPostExecute(CommonSheetResponse result) {
            // 加载进度影藏
            if (submitingWindow != null && submitingWindow.isShowing())
                submitingWindow.dismiss();

            // 展示操作结果
            if (result != null && result.getServiceFlag().equals("TRUE")) {
                // 操作成功
                Toast.makeText(context, "数据字典更新成功",
                        android.widget.Toast.LENGTH_SHORT).show();
            } else if (result != null) {
                // 操作失败
                Toast.makeText(context, result.getServiceMessage(),
                        android.widget.Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "数据字典更新失败",
                        android.widget.Toast.LENGTH_SHORT).show();
            }

            // Releases the shared guard so the next refresh or the About row can be used.
            isRequesting = false;
        }
    }


}
