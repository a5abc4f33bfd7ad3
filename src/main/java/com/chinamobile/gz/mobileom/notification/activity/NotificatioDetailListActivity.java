/*
 * Shows the history entries for one fault notice. initDataAfterView reads the FaultInfonotice
 * passed under "intent_content" and, when its id is non-empty, starts GZHistoryTask, which asks
 * the alarm service for entries matching that id on a background thread. Every failure path in the
 * task yields a response with serviceFlag false and a message. onPostExecute then either swaps in
 * a new adapter over the returned list or shows an error dialog. The task relies on context,
 * listView and adapter having been set in initView.
 */
package com.chinamobile.gz.mobileom.notification.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.alarmIntegration.entity.FaultInfonotice;
import com.welrarix.bmdp.alarmIntegration.entity.GetFaultOSPnoticeRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetInfonoticeResponse;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.notification.adapter.NotifyFaultDetailListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificatioDetailListActivity extends BaseBmdpActivity {

    /**
     * Set to this activity in initView; the task uses it for the connectivity check, the new
     * adapter and the error dialog.
     */
    private Context context;
    @BindView(R.id.notify_detail_list)
    ListView listView;
    private NotifyFaultDetailListAdapter adapter;
    private List<FaultInfonotice> faultInfonoticeList;
    /**
     * The notice received from the list screen; only its id is sent in the request.
     */
    private FaultInfonotice faultInfonotice;

    @Override
    protected int setMainView() {
        return R.layout.activity_notify_detail_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mUnbinder = ButterKnife.bind(this);
        context = this;
        faultInfonoticeList = new ArrayList<>();
        // The ListView gets an adapter over an empty list before the request finishes;
        // onPostExecute replaces it with a new one instead of filling this list.
        adapter = new NotifyFaultDetailListAdapter(faultInfonoticeList, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("信息详情");
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        Bundle bundle = this.getIntent().getExtras();
        faultInfonotice = (FaultInfonotice) bundle.getSerializable("intent_content");
        // A null notice, a null id or an empty id skips the request and only shows a toast, so the
        // list stays empty.
        if(faultInfonotice != null && faultInfonotice.getId() != null && !faultInfonotice.getId().equals("")){
            new GZHistoryTask().execute();
        }else{
            Toast.makeText(context,"未获取到Id",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Takes no input: execute() is called with no arguments and doInBackground reads
     * faultInfonotice from the activity.
     */
    private class GZHistoryTask extends AsyncTask<String, Void, GetInfonoticeResponse> {
        @Override
        protected void onPreExecute() {
            System.out.println("onPreExecute ok!");
        }

        @Override
        protected GetInfonoticeResponse doInBackground(String... params) {
            String userId = Share.getString("userId");
            GetFaultOSPnoticeRequest request = new GetFaultOSPnoticeRequest();
            request.setId(faultInfonotice.getId());
            // Created up front so the catch blocks and the no-network branch can set failure
            // fields even when the service call never returned.
            GetInfonoticeResponse response = new GetInfonoticeResponse();
            boolean netRee = NetworkUtil.isConnectInternet(context);
            if (netRee) {
                try {
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(IGuizhouAlarmService.class).getFaultOSPnotice(request);
                    // A null reply from the service is reported the same way as a generic network
                    // error.
                    if (response == null) {
                        response = new GetInfonoticeResponse();
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }
                } catch (java.lang.reflect.UndeclaredThrowableException e) {
                    Throwable cause = e.getCause();
                    // A missing cause or message becomes "", which matches neither known text and
                    // falls to the generic branch.
                    String messgage = (cause != null && cause.getMessage() != null) ? cause.getMessage() : "";
                    if (messgage.equals("连接超时")) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("连接超时");
                    } else if (messgage.equals("服务器异常")) {
                        response.setServiceFlag(false);
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceFlag(false);
                        response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");
                }
            }else{
                response.setServiceFlag(false);
                response.setServiceMessage("没有网络");
            }

            return response;
        }

        @Override
        protected void onPostExecute(GetInfonoticeResponse result) {
            // Runs on the UI thread, so the ListView can be touched here; on success both the list
            // field and the adapter are replaced.
            if(result.getServiceFlag()){
                faultInfonoticeList = result.getDataList();
                adapter = new NotifyFaultDetailListAdapter(faultInfonoticeList, context);
                listView.setAdapter(adapter);
            }else{
                MyAlertDialog dialog = new MyAlertDialog(context);
                dialog.setCancelable(true);
                dialog.setTitle("错误");
                // Three internal codes map to user-facing wording; any other message, such as the
                // no-network one or one supplied by the server, is shown unchanged.
                if (result.getServiceMessage().equals("连接超时")) {
                    dialog.setMessage("获取数据超时，请稍后重试！");
                } else if (result.getServiceMessage().equals("服务器异常")) {
                    dialog.setMessage("服务器连接失败，请稍后重试");
                } else if (result.getServiceMessage().equals("网络异常")) {
                    dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                } else {
                    dialog.setMessage(result.getServiceMessage());
                }
                dialog.show();
            }
        }
    }
}
