/*
 * Shows a pull-to-refresh list of sub-roles fetched page by page from the common-sheet service,
 * and hands the tapped entry back to the caller. A pull starts the first-page task, which clears
 * the shared list and resets paging. When a full page comes back, a footer is added whose tap
 * starts the next-page task; that task appends rows and then keeps or removes the footer. Both
 * tasks change the activity's list, paging counters, footer views and the isRequest flag in their
 * UI-thread callbacks. isRequest keeps a second request from starting while one runs.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.commonsheet.inquirySubRoleByRoleInfoSrv.InquirySubRoleByRoleInfo;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirySubRoleByRoleInfoSrv.InquirySubRoleByRoleInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirySubRoleByRoleInfoSrv.InquirySubRoleBySoleInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.commonsheet.ICommonSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

/**
 * A tap ends this screen through setResult, so it yields a value only to a caller that started it
 * for a result.
 */
public class FWST3ObjInfo extends BaseAct {

    /**
     * Held as a field so the inner tasks, the adapter and the dialogs all use this activity as
     * their Context.
     */
    private Context context = this;
    private PullListView plv;
    private TextView footerTxt;
    private InquerySendAdapter adapter;
    private boolean isShowing;
    /**
     * True from a task's onPreExecute until its onPostExecute; the pull listener and the footer
     * taps, the only places tasks start, check it so one request runs at a time.
     */
    private boolean isRequest = false;
    /**
     * Non-null only while a next-page footer is attached; the tasks null it whenever they remove
     * it, and the next-page task reuses it instead of adding a second one.
     */
    private View footerView;
    private int pageSize = 20;
    /**
     * Zero-based page index sent in the message header: the first load sends 0, and each
     * successful next-page tap moves it one further.
     */
    private int pageNum = 0;
    private User user;
    private String operateUserId;
    private String operateUserName;
    /**
     * Accumulates every page loaded since the last pull; after the first successful load the
     * adapter holds this same list object, so clearing it empties the rows once notified.
     */
    private List<InquirySubRoleByRoleInfo> list = new ArrayList<InquirySubRoleByRoleInfo>();
    /**
     * Rows of the most recent response, whose size decides whether another page may follow.
     */
    private List<InquirySubRoleByRoleInfo> temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_t3objinfo);

        // Only the empty-result dialog checks this flag; error dialogs are shown even while
        // paused, though not once the screen is finishing.
        isShowing = true;

        // 用户信息模块，包括用户ID，用户名称等信息
        BocoApp2 APP = BocoApp2.getApplication2();
        user = APP.getUser();

        operateUserId = user.getUserId();
        operateUserName = user.getUserName();

        InitActionBar("T3支撑对象列表", R.id.mobileom_fws_sendobj_actionbar);
        plv = (PullListView) findViewById(R.id.mobile_fws_senobj_list);
        ab.setTitle("T3支撑对象列表");

        // The adapter starts with no list, so it reports zero rows until the first page arrives.
        adapter = new InquerySendAdapter(context, null);
        plv.setAdapter(adapter);

        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (isRequest == false) {
                    new InquiryFaultT3ObjInfoFirstTask().execute();
                }
            }
        });

        this.plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen row goes back on the intent that started this screen, with result
                // code 65, and the screen then closes; position indexes the activity's list
                // directly.
                Intent data = getIntent();
                data.putExtra("InquirySubRoleByRoleInfo", (Serializable) list.get(position));
                setResult(65, data);
                finish();
            }

        });
        // Starts a refresh on open; the first page is loaded only through the refresh listener
        // above.
        plv.pullToRefresh();
    }

    protected void onPause() {
        super.onPause();
        // Cleared so that a result arriving while paused skips the empty-list notice.
        isShowing = false;
    }

    protected void onResume() {
        super.onResume();
        isShowing = true;
    }

    /**
     * Shows each sub-role's name in one row; getCount treats a null list as empty, which is the
     * state before the first load.
     */
    public class InquerySendAdapter extends BaseAdapter {

        Context context;
        List<InquirySubRoleByRoleInfo> list;

        public InquerySendAdapter(Context context, List<InquirySubRoleByRoleInfo> list) {
            super();
            this.context = context;
            this.list = list;

        }

        /**
         * Replaces the backing list and redraws the rows; both tasks pass the activity's own list
         * here.
         */
        public void setList(List<InquirySubRoleByRoleInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public int getCount() {
            return list == null ? 0 : list.size();
        }

        public Object getItem(int position) {

            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only when no recycled view is offered; the holder keeps the name
            // view so later calls skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.worksheet_mobileom_t3objinfo_iterm, null);
                holder.name = (TextView) convertView.findViewById(R.id.mobileom_fws_sendobj_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.name.setText(list.get(position).getSubRoleName());
            Log.i("", "---------------->id=" + list.get(position).getSubRoleId());
            return convertView;
        }

        private class ViewHolder {
            TextView name;
        }

    }

    /**
     * Loads the first page. It clears the list, resets paging, drops any footer and asks for page
     * 0 of pageSize rows.
     */
    private class InquiryFaultT3ObjInfoFirstTask extends AsyncTask<Void, Void, InquirySubRoleBySoleInfoSrvResponse> {

        /**
         * Clearing before the request means a failed reload leaves an empty list rather than stale
         * rows.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequest = true;
            if (list != null) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
            pageNum = 0;
            if (footerView != null) {
                plv.removeFooterView(footerView);
                footerView = null;
            }
        }

        @SuppressLint("NewApi")
        @Override
        protected InquirySubRoleBySoleInfoSrvResponse doInBackground(Void... params) {

            // Starts as an empty response so each failure path below only sets a flag and message;
            // on success the service's reply replaces it.
            InquirySubRoleBySoleInfoSrvResponse mResponse = new InquirySubRoleBySoleInfoSrvResponse();

            InquirySubRoleByRoleInfoSrvRequest mRequest = new InquirySubRoleByRoleInfoSrvRequest();
            // Both tasks send the same role id and type; only the page number differs.
            mRequest.setRoleId("5513");
            mRequest.setType1(0);
            // With no connection the service is not called, and the no-network message is returned
            // instead.
            boolean isN = NetworkUtil.isConnectInternet(context);
            if (isN) {

                try {

                    ServiceUtils.initClient();
                    // A checked exception surfacing from this call as UndeclaredThrowableException
                    // is handled below by its cause's message.
                    Object targetObject = ServiceUtils.getBO(ICommonSheetProvideSrv.class);
                    mResponse = ((ICommonSheetProvideSrv) targetObject).inquirySubRoleByRoleInfoSrv(
                            MsgHeaderProducer.produce(operateUserId, operateUserName, pageSize, pageNum), mRequest);

                    Log.i("", "----------------->response=" + mResponse);
                    Log.i("", "----------------->getServiceFlag=" + mResponse.getServiceFlag());
                    Log.i("", "----------------->getServiceMessage=" + mResponse.getServiceMessage());

                } catch (UndeclaredThrowableException ex) {
                    // The cause's message picks the error: the two known messages pass on
                    // unchanged, and any other becomes the generic network error.
                    String message = ex.getCause().getMessage();
                    Log.i("", "----------------->message=" + ex.getMessage());
                    if ("连接超时".equals(message)) {
                        mResponse.setServiceFlag("FALSE");
                        mResponse.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        mResponse.setServiceFlag("FALSE");
                        mResponse.setServiceMessage("服务器异常");
                    } else {
                        mResponse.setServiceFlag("FALSE");
                        mResponse.setServiceMessage("网络异常");
                    }

                } catch (Exception e) {
                    // Any other exception is reported as the generic network error.
                    Log.i("", "----------------->Exception=" + e.getMessage());
                    mResponse.setServiceFlag("FALSE");
                    mResponse.setServiceMessage("网络异常");
                }
            } else {
                mResponse.setServiceFlag("FALSE");
                mResponse.setServiceMessage("没有网络");
            }

            return mResponse;
        }

        @Override
        protected void onPostExecute(
                com.welrarix.bmdp.eoms.entity.commonsheet.inquirySubRoleByRoleInfoSrv.InquirySubRoleBySoleInfoSrvResponse result) {
            super.onPostExecute(result);
            // The flag is cleared and the refresh indicator ended before any dialog, so the user
            // can pull again whatever the outcome.
            isRequest = false;
            plv.onRefreshComplete();
            // Only an exact "FALSE" flag counts as failure; a null or any other flag, such as on a
            // reply that never set one, falls through to the success branch.
            if (result.getServiceFlag() != null && result.getServiceFlag().equals("FALSE")) {
                final MyAlertDialog dialog = new MyAlertDialog(context);
                dialog.setCancelable(true);
                dialog.setTitle("错误");
                // A missing or empty message gets a default text first, so the comparisons below
                // never run on null.
                if (result.getServiceMessage() == null || result.getServiceMessage().equalsIgnoreCase(""))
                    result.setServiceMessage("后台处理数据发生错误，请联系管理员");
                // The three internal codes map to user-facing texts; any other message, including
                // the no-network one, is shown as given.
                if (result.getServiceMessage().equals("连接超时")) {
                    dialog.setMessage("获取数据超时，请稍后重试！");
                } else {
                    if (result.getServiceMessage().equals("服务器异常"))
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    else if (result.getServiceMessage().equals("网络异常"))
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    else
                        dialog.setMessage(result.getServiceMessage());
                }

                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                if (!isFinishing())
                    dialog.show();
            } else {
                // temp keeps only this page's rows; its size alone decides the footer.
                temp = result.getInquirySubRoleByRoleInfo();
                // An empty first page shows only a notice; the list stays empty and no footer is
                // added.
                if (temp == null || temp.size() <= 0) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("没有派往对象");
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // onPreExecute already cleared the list, so after a first load it holds just
                    // this page.
                    list.addAll(temp);
                    adapter.setList(list);
                    // A full page may have more after it, so the footer offers the next page.
                    if (temp.size() >= pageSize) {
                        // With pageSize 20, a first page of 20 rows adds the footer and one of 13
                        // rows does not.
                        footerView = View.inflate(context, R.layout.worksheet_mobileom_ws_list_footview, null);
                        footerTxt = (TextView) footerView.findViewById(R.id.mobileom_ws_list_item_title);
                        footerTxt.setText("显示下" + pageSize + "条消息");
                        plv.addFooterView(footerView);
                        plv.setAdapter(adapter);
                        footerView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (isRequest == false) {
                                    new InquiryT3SendObjNext().execute();
                                }

                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * 点击列表底部加载下一页数据
     */
    private class InquiryT3SendObjNext extends AsyncTask<Void, Void, InquirySubRoleBySoleInfoSrvResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRequest = true;
            // footerTxt is set whenever a footer exists, and this task starts only from a footer
            // tap, so it is not null here.
            footerTxt.setText("正在加载...");
            // Incremented before the request, so pageNum always equals the page being fetched. A
            // failed request takes it back, so the next tap asks for the same page again.
            pageNum++;
            Log.i("", "---------pageNum---------" + pageNum);
        }

        @SuppressLint("NewApi")
        @Override
        protected InquirySubRoleBySoleInfoSrvResponse doInBackground(Void... params) {
            InquirySubRoleBySoleInfoSrvResponse mResponse = new InquirySubRoleBySoleInfoSrvResponse();
            InquirySubRoleByRoleInfoSrvRequest mRequest = new InquirySubRoleByRoleInfoSrvRequest();

            mRequest.setRoleId("5513");
            mRequest.setType1(0);
            boolean isNetWork = NetworkUtil.isConnectInternet(context);
            if (isNetWork) {

                try {

                    ServiceUtils.initClient();
                    Object targetObject = ServiceUtils.getBO(ICommonSheetProvideSrv.class);
                    // Page size and number go in the message header, as for the first load.
                    mResponse = ((ICommonSheetProvideSrv) targetObject).inquirySubRoleByRoleInfoSrv(
                            MsgHeaderProducer.produce(operateUserId, operateUserName, pageSize, pageNum), mRequest);

                } catch (UndeclaredThrowableException ex) {
                    // Same mapping as the first-page task, so both reach the same dialog texts in
                    // onPostExecute.
                    String message = ex.getCause().getMessage();
                    Log.i("", "----------------->message=" + message);
                    if ("连接超时".equals(message)) {
                        mResponse.setServiceFlag("FALSE");
                        mResponse.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        mResponse.setServiceFlag("FALSE");
                        mResponse.setServiceMessage("服务器异常");
                    } else {
                        mResponse.setServiceFlag("FALSE");
                        mResponse.setServiceMessage("网络异常");
                    }

                } catch (Exception e) {
                    mResponse.setServiceFlag("FALSE");
                    mResponse.setServiceMessage("网络异常");
                }
            } else {
                mResponse.setServiceFlag("FALSE");
                mResponse.setServiceMessage("没有网络");
            }

            return mResponse;
        }

        @Override
        protected void onPostExecute(InquirySubRoleBySoleInfoSrvResponse result) {
            super.onPostExecute(result);

            isRequest = false;
            // The footer label is restored on every outcome, before success or failure is
            // examined.
            footerTxt.setText("显示下" + pageSize + "条消息");
            plv.onRefreshComplete();

            if (result.getServiceFlag() != null && result.getServiceFlag().equals("FALSE")) {
                pageNum--;
                final MyAlertDialog dialog = new MyAlertDialog(context);
                dialog.setCancelable(true);
                dialog.setTitle("错误");
                if (result.getServiceMessage() == null || result.getServiceMessage().equalsIgnoreCase(""))
                    result.setServiceMessage("后台处理数据发生错误，请联系管理员");
                if (result.getServiceMessage().equals("连接超时")) {
                    dialog.setMessage("获取数据超时，请稍后重试！");
                } else {
                    if (result.getServiceMessage().equals("服务器异常"))
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    else if (result.getServiceMessage().equals("网络异常"))
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    else
                        dialog.setMessage(result.getServiceMessage());
                }

                dialog.setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                if (!isFinishing())
                    dialog.show();
            } else {
                // A reply's rows are appended after those already shown, so the list keeps growing
                // page by page until the next pull clears it.
                temp = result.getInquirySubRoleByRoleInfo();
                if (temp != null && temp.size() > 0) {
                    list.addAll(temp);
                    adapter.setList(list);
                    if (temp.size() >= pageSize) {
                        // The footer from the previous page is normally still attached, so it is
                        // reused and only inflated when missing.
                        if (footerView == null) {
                            footerView = View.inflate(context, R.layout.worksheet_mobileom_ws_list_footview, null);
                            footerTxt = (TextView) footerView.findViewById(R.id.mobileom_ws_list_item_title);
                            plv.addFooterView(footerView);
                            plv.setAdapter(adapter);
                        }

                        footerTxt.setText("显示下" + pageSize + "条消息");
                        // The listener is set again each time; setting it replaces the previous
                        // one, so a tap still starts at most one task.
                        footerView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (isRequest == false) {
                                    new InquiryT3SendObjNext().execute();
                                }

                            }
                        });
                    } else {
                        // A short page ends paging: with pageSize 20 and 45 rows in all, pages 0
                        // and 1 keep the footer, and page 2's 5 rows remove it, leaving 45 in the
                        // list.
                        if (footerView != null) {
                            plv.removeFooterView(footerView);
                            footerView = null;
                        }

                    }

                } else {
                    // An empty next page also ends paging by removing the footer, with no notice,
                    // unlike an empty first load.
                    if (footerView != null) {
                        plv.removeFooterView(footerView);
                        footerView = null;
                    }
                }
            }
        }

    }
}
