/*
 * Shows a paged, pull-to-refresh list of feedback questions fetched from a remote service, with a
 * toggle between the signed-in user's questions and everyone's, a text search, and a background
 * refresh every five minutes. Each fetch runs in a RequestListTask whose background step builds
 * the request from the activity's fields, and whose result returns on the main thread to
 * onPostExcute, which fills ListAdapter and updates the paging fields. The field mStatus is shared
 * state across these steps: the listeners set it before starting a task, the task and onPostExcute
 * read it, and onPostExcute sets it to -1 after a non-null result to mark the activity idle. A
 * Handler repeats the timed refresh only while mIsShowing is true.
 */
package com.chinamobile.gz.mobileom.question;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarix.android.app.base.activity.BaseBmdpActivity;
import com.welrarix.android.app.base.request.utils.NetworkUtil;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.android.titlebar.BocoTitleBar;
import com.welrarix.bmdp.alarmIntegration.entity.QuestionInfo;
import com.welrarix.bmdp.alarmIntegration.entity.QuestionListRequest;
import com.welrarix.bmdp.alarmIntegration.service.IGuizhouAlarmService;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.login4A.service.po.LoginUserInfo;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.question.ui.PullAndLoadMoreListView;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

/*
 * 我的问题反馈列表
 */
public class MyQuestionActivity extends BaseBmdpActivity {

    private LayoutInflater           mInflater;
    /** 我创建的 */
    private boolean                  mInMy     = true;
    /**
     * Guards every dialog and the timer reschedule, so a task finishing after onDestroy neither
     * shows a dialog nor keeps the five-minute loop alive.
     */
    private boolean                  mIsShowing = true;
    private MyQuestionActivity       mMainActivity;
    private ListAdapter              mListAdapter;
    private PullAndLoadMoreListView  mListViewQue;
    private String                   mOpUserId;
    private String                   mOpUserName;
    private String                   strSearch;
    private EditText                 mEditDesc;
    private int                      mRegionPosition;

    /**
     * Rows requested per page; a refresh resets it to 10.
     */
    private int                      mPageSize = 10;
    private long                     totalRecord = 0;
    private long                     totalPage = 0;
    /**
     * One-based page index of the last page requested. The value -1 is a marker set when a
     * load-more returns no rows, making the next load-more stop without a request.
     */
    private int                      mCurrentPager = 1;
    public static final String       ARGS_INFO = "args";
    private static final int    GET_QUESTION_QUERY  = 0;
    private static final int    GET_QUESTION_REFRESH  = 1;
    private static final int    GET_QUESTION_LOADMORE  = 2;
    /**
     * Status used only by the timed refresh; onPostExcute leaves the list views' progress state
     * untouched for it and suppresses its dialogs.
     */
    private static final int    GET_VERY_FIVE   = 3;

    /**
     * Holds one of the GET_ constants while a request is being set up or is in flight, or -1 once
     * the last non-null result has been handled.
     */
    private int                 mStatus = GET_QUESTION_REFRESH;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mMainActivity = this;
        // Assumes a stored login object exists; the user id and name read here feed the operator
        // filter of every request.
        LoginUserInfo loginUserInfo = (LoginUserInfo)Share.getObject("userInfos");
        mOpUserId = loginUserInfo.getUserId();
        mOpUserName = Share.getString("userName");
        // 300000 ms is five minutes. mHandler is a field initializer, so it already exists when
        // onCreate runs and this first message starts the repeating cycle.
        mHandler.sendEmptyMessageDelayed(GET_QUESTION_REFRESH, 300000);
    }

    @Override
    protected void initAction()
    {
        mInflater = getLayoutInflater();
        mEditDesc = (EditText)findViewById(R.id.edit_desc);
        mListViewQue = (PullAndLoadMoreListView)findViewById(R.id.list_my_question);
        findViewById(R.id.image_search).setOnClickListener(onClickListener);
        findViewById(R.id.linear_edit).setOnClickListener(onClickListener);
        findViewById(R.id.linear_phone).setOnClickListener(onClickListener);
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.radio_group);
        // Switching tabs updates mInMy before the refresh is requested, so the new request already
        // uses the chosen filter.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
            {
                switch(checkedId) {
                case R.id.btn_my:
                    mInMy = true;
                    findViewById(R.id.view_all).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_my).setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_all:
                    mInMy = false;
                    findViewById(R.id.view_all).setVisibility(View.VISIBLE);
                    findViewById(R.id.view_my).setVisibility(View.INVISIBLE);
                    break;
                }
                mListViewQue.pull2RefreshManually();
            }
        });
        // Calling check after the listener is attached lets the listener run its refresh when the
        // checked button actually changes.
        radioGroup.check(R.id.btn_my);
        mListAdapter = new ListAdapter();

        mListViewQue.setAdapter(mListAdapter);
        mListViewQue.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position-1
                QuestionInfo info = mListAdapter.getItem(position-1);
                if(info != null) {
                    Intent itt = new Intent(mMainActivity, MyQuestionResAct.class);
                    itt.putExtra("id_Que", info);
                    startActivityForResult(itt, 0);
                }
            }
        });

        mListViewQue.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // An idle state (-1) together with a head state of 2 lets a new refresh start.
                // Without that head state, the idle value causes the busy toast below.
                if(mStatus == -1&&mListViewQue.getmHeadState()==2){//上一个操作已经结束并且拖曳了
                    mStatus = GET_QUESTION_REFRESH;
                }

                if(mStatus == -1) //正在操作中
                {
                    Toast.makeText(MyQuestionActivity.this, "正在操作中,请等待...", Toast.LENGTH_SHORT).show();
                    mListViewQue.onRefreshComplete();
                }
                else {
                    // A search sets mStatus to GET_QUESTION_QUERY before calling
                    // pull2RefreshManually, and that status keeps strSearch. Any other refresh
                    // clears the search text so the full list comes back.
                    if (mStatus != GET_QUESTION_QUERY) {
                        mStatus = GET_QUESTION_REFRESH;
                        strSearch = null;
                    }
                    mPageSize = 10;
                    totalRecord = 0;
                    totalPage = 0;
                    mListViewQue.setCanLoadMore(false);
                    mListAdapter.setLists(null);
                    mListAdapter.notifyDataSetChanged();
                    mCurrentPager = 1;
                    // Paging is reset to page 1 and the adapter emptied before the task starts, so
                    // rows from the previous query never mix with the new result.
                    new RequestListTask().execute(mStatus);
                }
            }
        });

        mListViewQue.setOnLoadListener(new PullAndLoadMoreListView.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                if(mCurrentPager == -1)
                {
                    Toast.makeText(mMainActivity, "没有更多问题了", Toast.LENGTH_SHORT).show();
                    mListViewQue.onLoadMoreComplete();
                }
                else
                {
                    // The page number is increased before the check. For example, with totalPage 3
                    // and mCurrentPager 3, it becomes 4, exceeds 3, and only the toast is shown.
                    mCurrentPager++;
                    if(mCurrentPager > totalPage)
                    {
                        Toast.makeText(mMainActivity, "没有更多问题了", Toast.LENGTH_SHORT).show();
                        mListViewQue.onLoadMoreComplete();
                    }
                    else {
                        // On failure, onPostExcute lowers mCurrentPager by one so a retry asks for
                        // the same page again.
                        mStatus = GET_QUESTION_LOADMORE;
                        new RequestListTask().execute(mStatus);
                    }
                }
            }
        });
        mIsShowing = true;
        mListViewQue.setCanLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean bRefresh = true;
        // Forcing a plain refresh status here replaces an idle or search state, so a refresh
        // started next goes through the branch that clears strSearch.
        mStatus = GET_QUESTION_REFRESH;
        Bundle bundle = null;
        if (bundle != null) {
            CommMsgResponse qListResponse = (CommMsgResponse) bundle
                    .getSerializable(ARGS_INFO);
            if (qListResponse != null) {
                bRefresh = false;
                mCurrentPager = 1;
                totalRecord = qListResponse.getTotalRecord();
                totalPage = qListResponse.getTotalPage();
                mListAdapter.setLists(qListResponse.getDataList());
                mListAdapter.notifyDataSetChanged();
                bundle.remove(ARGS_INFO);
            }
        }
        if (bRefresh) {
            mListViewQue.pull2RefreshManually();
        }
    }

    @Override
    public void onDestroy() {
        mIsShowing = false;
        // Passing null removes every pending message, which ends the five-minute refresh loop.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int setMainView()
    {
        return R.layout.fragment_my_question_list;
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("反馈列表");
        // Adds a right-side title bar button that opens UseFeedBackAct for entering new feedback.
        mTitleBar.addRightAction(new BocoTitleBar.Action()
        {
            @Override
            public void onClick()
            {
                Intent itt = new Intent(MyQuestionActivity.this,UseFeedBackAct.class);
                startActivity(itt);
            }

            @Override
            public int setDrawable()
            {
                return R.drawable.add_white;
            }
        });
    }

    private String phone="13000000000";

    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.image_search:// 搜索
                {
                    // The text is captured before the field is cleared below; the search request
                    // reads it from strSearch.
                    strSearch = mEditDesc.getText().toString();
                    if (strSearch == null || strSearch.isEmpty()) {
                        Toast.makeText(MyQuestionActivity.this,"请输入查询内容",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The keyboard is hidden only when the window's soft input mode is unspecified
                    // or visible, using the decor view's window token when that view exists.
                    if (mMainActivity.getWindow().getAttributes().softInputMode ==
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED ||
                            mMainActivity.getWindow().getAttributes().softInputMode ==
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
                        View view = mMainActivity.getWindow().peekDecorView();
                        if (view != null) {
                            InputMethodManager inputmanger = (InputMethodManager) mMainActivity
                                    .getSystemService(INPUT_METHOD_SERVICE);
                            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                    mEditDesc.setText("");
                    // Setting the query status also replaces an idle -1, so the refresh listener
                    // proceeds with the search instead of showing the busy toast.
                    mStatus = GET_QUESTION_QUERY;
                    mListViewQue.pull2RefreshManually();
                    break;
                }
                case R.id.linear_phone:{
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"+phone));
                    startActivity(intent);
                }
                default:
                    break;
            }
        }
    };





    /**
     * Runs on the main thread with the task's result. It first ends the matching progress
     * indicator, then either shows a warning dialog or loads rows into the adapter, and finally
     * marks the activity idle.
     */
    private void onPostExcute(CommMsgResponse result)
    {

        SweetAlertDialog mAlertDialog = null;
        // GET_VERY_FIVE matches neither case, so a timed refresh never ends a pull or load-more
        // animation that the user may have started.
        switch(mStatus)
        {
            case GET_QUESTION_QUERY:
            case GET_QUESTION_REFRESH:
                mListViewQue.onRefreshComplete();
                break;
            case GET_QUESTION_LOADMORE:
                mListViewQue.onLoadMoreComplete();
                break;
        }
        // This undoes the increment made in onLoadMore: if page 2 was shown and page 3 failed,
        // mCurrentPager goes back to 2.
        if ((result == null || !result.isServiceFlag()) && mStatus == GET_QUESTION_LOADMORE) {
            mCurrentPager--;
        }
        if (result == null) {
            //无消息，则不刷新
            if(mIsShowing) {
                SweetAlertDialog mAlertDialog1 = new SweetAlertDialog(
                        mMainActivity, SweetAlertDialog.WARNING_TYPE);
                mAlertDialog1.setTitleText("提示");
                mAlertDialog1.setCancelable(true);
                mAlertDialog1.setCanceledOnTouchOutside(true);
                mAlertDialog1.setContentText("返回结果为空");
                mAlertDialog1.setConfirmText("确定");
                mAlertDialog1
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        });
                if (mIsShowing) {
                    mAlertDialog1.show();
                }
            }
        } else {
            if (result == null || !result.isServiceFlag()) {
                if (mIsShowing) {
                    mAlertDialog = new SweetAlertDialog(mMainActivity,
                            SweetAlertDialog.WARNING_TYPE);
                    mAlertDialog.setTitleText("提示");
                    mAlertDialog.setCancelable(true);
                    mAlertDialog.setCanceledOnTouchOutside(true);
                    // The service messages compared here are exactly the strings set in
                    // doInBackground, so both places must stay in step; any other message is shown
                    // unchanged.
                    if (result.getServiceMessage() != null) {
                        if (result.getServiceMessage().equals("连接超时")) {
                            mAlertDialog.setContentText("当前网速较慢，请稍后重试！");
                        } else if (result.getServiceMessage().equals("服务器异常")) {
                            mAlertDialog.setContentText("服务器连接失败，请稍后重试");
                        } else if (result.getServiceMessage().equals("网络异常，请检查网络")) {
                            mAlertDialog.setContentText("获取数据过程中发生错误，请稍后重试");
                        } else {
                            mAlertDialog.setContentText(result.getServiceMessage());
                        }
                    }
                }
            } else if (result != null && result.isServiceFlag()) {
                List<QuestionInfo> list = (List<QuestionInfo>) result.getDataList();
                if (list != null && !list.isEmpty()) {
                    // A refresh or search replaces the adapter's list, and a load-more appends to
                    // it. A timed refresh changes neither, though the totals and page below still
                    // update from its result.
                    switch (mStatus) {
                        case GET_QUESTION_QUERY:
                        case GET_QUESTION_REFRESH:
                            mListAdapter.setLists(list);
                            break;
                        case GET_QUESTION_LOADMORE:
                            mListAdapter.addList(list);
                            break;
                    }

                    // 记录当前已加载数据条数
                    totalRecord = result.getTotalRecord();
                    totalPage = result.getTotalPage();
                    mCurrentPager = result.getCurrentPage();

                    // Load-more stays enabled only while pages remain. For example, currentPage 2
                    // of totalPage 3 enables it, while 3 of 3 disables it.
                    if(mCurrentPager < totalPage){
                        mListViewQue.setCanLoadMore(true);
                    }
                    else{
                        mListViewQue.setCanLoadMore(false);
                    }

                    mListAdapter.notifyDataSetChanged();
                } else {
                    // 下拉后没有数据。此时的数据无法供上拉查询继续使用。
                    switch (mStatus) {
                        case GET_QUESTION_LOADMORE:
                            // An empty load-more page sets the -1 marker, so the next load-more
                            // stops without sending a request.
                            mCurrentPager = -1;
                            break;
                    }
                    if (mIsShowing) {
                        mAlertDialog = new SweetAlertDialog(this,
                                SweetAlertDialog.WARNING_TYPE);
                        mAlertDialog.setTitleText("提示");
                        mAlertDialog.setContentText("暂时没有反馈的问题!");
                    }
                }
            }

            // Only the failure and empty-result paths create mAlertDialog; a successful page
            // leaves it null, so no dialog appears.
            if (mIsShowing && mAlertDialog != null&&mStatus!=GET_VERY_FIVE) {
                mAlertDialog.setConfirmText("确定");
                mAlertDialog.setCancelable(true);
                mAlertDialog.setCanceledOnTouchOutside(true);
                mAlertDialog
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        });
                mAlertDialog.show();
            }
            // Reached only for a non-null result, so the idle marker is set only after a response
            // object came back.
            mStatus = -1;//查询完毕
        }

    }

    /**
     * Backs the list with a List of QuestionInfo that may be null. In that case getCount is 0 and
     * getItem returns null.
     */
    class ListAdapter extends BaseAdapter {
        private List<QuestionInfo> lists;
        private int unReadItem = 0;

        public int getUnReadItem() {
            return unReadItem;
        }

        public void setUnReadItem(int unReadItem) {
            this.unReadItem = unReadItem;
        }

        public List<QuestionInfo> getLists() {
            return lists;
        }

        /**
         * Stores the caller's list itself, so a later addList appends into the list that came from
         * the response.
         */
        public void setLists(List<QuestionInfo> lists) {
            this.lists = lists;
        }

        public void clear() {
            if(lists != null) {
                lists.clear();
            }
        }

        /**
         * Requires lists to be non-null; it is called only for load-more, which follows a refresh
         * that stored a non-empty list.
         */
        public void addList(List<QuestionInfo> lists) {
            this.lists.addAll(lists);
        }

        @Override
        public int getCount() {
            return lists == null ? 0 : lists.size();
        }

        @Override
        public QuestionInfo getItem(int position) {
            return lists == null ? null : lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item clicks rely on the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(mInflater == null){
                mInflater = LayoutInflater.from(mMainActivity);
            }
            Holder holder;
            // New rows are inflated once and their TextViews cached in a Holder tag; recycled rows
            // reuse those references instead of searching again.
            if (convertView == null) {
                holder = new Holder();
                convertView = mInflater.inflate(R.layout.item_my_question,
                        null);
                holder.textTitle = (TextView)convertView.findViewById(R.id.text_quest_content);
                holder.textSolve = (TextView)convertView.findViewById(R.id.text_solve_result);
                holder.textPerson = (TextView)convertView.findViewById(R.id.text_personal);
                holder.TextTime = (TextView)convertView.findViewById(R.id.text_time);
                convertView.setTag(holder);
            } else {
                holder = (Holder)convertView.getTag();
            }
            QuestionInfo info = getItem(position);
            if (info != null) {
                holder.textTitle.setText(info.getQuestionContent());
                // An isResolve value of "1" counts as resolved: it selects the "是" label and the
                // question_resolve background, and any other value selects "否" and login_btn_des.
                holder.textSolve.setText(info.getIsResolve().equals("1") ? "是" : "否");
                holder.textPerson.setText(info.getCreatePerson());
                holder.TextTime.setText(info.getCreateDate());
                if (info.getIsResolve().equals("1")) {
                    convertView.setBackgroundColor(getResources().getColor(R.color.question_resolve));
                } else {
                    convertView.setBackgroundColor(getResources().getColor(R.color.login_btn_des));
                }
            }
            return convertView;
        }
        class Holder {
            public TextView textTitle;
            public TextView textSolve;
            public TextView textPerson;
            public TextView TextTime;
        }
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            // Each GET_QUESTION_REFRESH message starts a timed request only when the activity is
            // idle (-1), so a timed refresh never overlaps a pull, search or load-more in
            // progress.
            switch (msg.what) {
                case GET_QUESTION_REFRESH:
                    //每5分钟刷新列表
                    if (mStatus == -1) {
                        mStatus = GET_VERY_FIVE;
                        new RequestListTask().execute(GET_VERY_FIVE);
                    }
                    if (mIsShowing) {
                        // Reposts itself every 300000 ms (five minutes) until mIsShowing is
                        // cleared.
                        mHandler.sendEmptyMessageDelayed(GET_QUESTION_REFRESH,300000);
                    }
                    break;
            }
        }
    };

    /**
     * Takes one Integer status, performs the network call off the main thread, and hands the
     * response object to onPostExcute.
     */
    class RequestListTask extends AsyncTask<Integer, Void, CommMsgResponse> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected CommMsgResponse doInBackground(Integer... params) {
            // The response starts with its service flag false, so every path that returns without
            // a service reply reports failure with only a message set.
            CommMsgResponse response = new CommMsgResponse();
            response.setServiceFlag(false);
            boolean networkFlag = NetworkUtil.isConnectInternet(mMainActivity);
            if (networkFlag) {
                try {
                    ServiceUtils.initClient();
                    QuestionListRequest cMsgRequest = new QuestionListRequest();
                    // The page size, page index and user filter are read from activity fields at
                    // the time the background step runs, not from the status passed in.
                    cMsgRequest.setOpUserId(mInMy ? mOpUserId : "");
                    cMsgRequest.setPageSize(mPageSize);
                    cMsgRequest.setCurrentPageIndex(mCurrentPager);
                    // The search text is sent while the status field is still
                    // GET_QUESTION_QUERY, and on load-more after a search.
                    if (mStatus == GET_QUESTION_QUERY || (params[0] == GET_QUESTION_LOADMORE
                            && strSearch != null && !strSearch.isEmpty())){
                        cMsgRequest.setQuestionContent(strSearch);
                    }else if (params[0] == GET_VERY_FIVE && (mOpUserId == null || mOpUserName == null)){
                        LoginUserInfo loginUserInfo = (LoginUserInfo) Share.getObject("userInfos");
                        mOpUserId = loginUserInfo.getUserId();
                        mOpUserName = Share.getString("userName");
                        cMsgRequest.setOpUserId(mOpUserId);
                        cMsgRequest.setPageSize(10);
                        cMsgRequest.setCurrentPageIndex(1);
                    }
                    response = ServiceUtils.getBO(IGuizhouAlarmService.class, 30000, true).getQuestionList(cMsgRequest);
                } catch (UndeclaredThrowableException ex) {
                    // The cause's message is reduced to one of three fixed texts, which
                    // onPostExcute then turns into user-facing wording.
                    String message = ex.getCause().getMessage();
                    if ("连接超时".equals(message)) {
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(message)) {
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceMessage("网络异常，请检查网络");
                    }
                } catch (Exception e) {
                    response.setServiceMessage("网络异常，请检查网络");
                }
            } else {
                // No connection skips the service call entirely; onPostExcute shows this message
                // as it stands because it matches none of the mapped texts.
                response.setServiceMessage("网络连接不可用,请检查网络设置或稍后重试!");
            }
            return response;
        }

        @Override
        protected void onPostExecute(CommMsgResponse result) {
            // Passes the result to the activity's handler so every list and dialog update happens
            // on the main thread.
            onPostExcute(result);
        }
    }
}
