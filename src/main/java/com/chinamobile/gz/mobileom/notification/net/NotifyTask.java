/*
 * Fetches a list for one date from a remote alarm service off the UI thread and reports the
 * outcome through a caller's Handler. getInstance() returns one shared NotifyTask. getNotifyXSB()
 * replaces an empty date with today's date and starts a new XSBTask. The task's background step
 * calls the service and turns any exception into a failed response carrying a message. Its
 * UI-thread step then sends the data list as message what 0, or the failure text as what 1.
 */
package com.chinamobile.gz.mobileom.notification.net;

import android.os.AsyncTask;
import android.os.Handler;

import com.welrarix.bmdp.alarmIntegration.entity.getExcelListRequest;
import com.welrarix.bmdp.alarmIntegration.entity.getExcelListResponse;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotifyTask {

    /**
     * Holder class: the JVM creates the instance when getInstance() first touches Instance, giving
     * lazy, thread-safe creation without locking.
     */
    private static class Instance {
        static NotifyTask instance = new NotifyTask();
    }

    public static NotifyTask getInstance() {
        return Instance.instance;
    }

    /*
    * Loads the XSB list for the given date (today when empty)
    * */
    public void getNotifyXSB(Handler mhandler, String date) {
        // date must not be null, since equals is called on it; only the empty string triggers the
        // default.
        if (date.equals("")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss     ");
            Date curDate = new Date(System.currentTimeMillis());
            // The pattern begins with the 10-character yyyy-MM-dd part, so cutting at 10 keeps
            // just the day and drops the time and the trailing spaces.
            date = formatter.format(curDate).substring(0, 10);
        }
            XSBTask task = new XSBTask(mhandler, date);
            // A new task is built per call because an AsyncTask instance can be executed only
            // once.
            task.execute();

    }

    private class XSBTask extends AsyncTask<String, Void, getExcelListResponse> {
        private Handler mhandler;
        private String date;

        private XSBTask(Handler mhandler, String date) {
            this.mhandler = mhandler;
            this.date = date;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected getExcelListResponse doInBackground(String... params) {
            getExcelListResponse response = new getExcelListResponse();
            getExcelListRequest request = new getExcelListRequest();
            request.setSesrchTime(date);
            try {
                ServiceUtils.initClient();
                IGuizhouAlarmService ichangeInvoice = ServiceUtils.getBO(IGuizhouAlarmService.class, 20000);
                response = ichangeInvoice.getExcelList(request);
            } catch (UndeclaredThrowableException e) {
                // A null cause yields a null message, which matches neither text and falls through
                // to the generic network message.
                String localMsg = e.getCause() == null ? null : e.getCause().getMessage();
                if ("连接超时".equals(localMsg)) {
                    response.setServiceFlag(false);
                    response.setServiceMessage("连接超时");

                } else if ("服务器异常".equals(localMsg)) {

                    response.setServiceFlag(false);
                    response.setServiceMessage("服务器异常");

                } else {

                    response.setServiceFlag(false);
                    response.setServiceMessage("网络异常");

                }
            } catch (Exception e) {
                e.printStackTrace();
                response.setServiceFlag(false);
                response.setServiceMessage("网络异常");

            }
            return response;
        }

        @Override
        protected void onPostExecute(getExcelListResponse result) {
            super.onPostExecute(result);
            // A success with a non-null data list reaches the handler as what 0; a failure as
            // what 1 with its message.
            if (result == null || (result != null && result.isServiceFlag())) {
                // A successful response whose data list is null, or a null result, sends no
                // message at all, so the handler hears nothing.
                if (result != null && null != result.getDataList()) {
                    mhandler.obtainMessage(0, result.getDataList()).sendToTarget();
                }
            } else {
                mhandler.obtainMessage(1, result.getServiceMessage()).sendToTarget();
                if (result.getServiceMessage().equals("连接超时")) {

                } else if (result.getServiceMessage().equals("服务器异常")) {

                } else if (result.getServiceMessage().equals("网络异常")) {

                } else {

                }
            }
        }
    }
}
