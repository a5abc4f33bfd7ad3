/*
 * Shows every indicator in a grid, lets the user narrow it by topic and sub-topic from a popup
 * menu, searches inside the current list, and opens a statistics screen for a tapped indicator.
 * Topics come from the DBFlow IndexInfo table, grouped by parent id. Sub-topics come from the same
 * table, grouped by group id. Filtering always runs over mAllIndexList, which is taken from the
 * host IndexConfigActivity. Each filter or search runs on a worker thread that locks the fragment
 * and writes mTopicIndexList or mSearchList, then posts a message to mHandler, which redraws on
 * the main thread. The add and delete popups change an indicator's view type and hand it to the
 * activity.
 */
package com.chinamobile.gz.mobileom.indexconfig.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.bmdp.indicator.pojo.IndicatorInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.db.tables.IndexInfo;
import com.chinamobile.gz.mobileom.db.tables.IndexInfo_Table;
import com.chinamobile.gz.mobileom.indexconfig.activity.IndexConfigActivity;
import com.chinamobile.gz.mobileom.indexconfig.adapter.AllIndexConfigGvAdapter;
import com.chinamobile.gz.mobileom.indexconfig.comparator.IndexComparator;
import com.chinamobile.gz.mobileom.indexconfig.entity.IndexTopic;
import com.chinamobile.gz.mobileom.mainpage.comparator.MPIndexComparator;
import com.chinamobile.gz.mobileom.statistics.activity.StatisticsMainActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全部指标fragment
 */
public class AllIndexConfigFragment extends BaseBmdpFragment {

    /**
     * Message codes for mHandler. INITED and SEARCH make updateUi scroll the grid to the top.
     * RESET refreshes without scrolling. SUBTOPIC_INITED closes an open topic menu. DELAY_INIT
     * reloads the list from the activity and filters it again.
     */
    private static final int MSG_WHAT_INITED = 1;
    private static final int MSG_WHAT_RESET = 2;
    private static final int MSG_WHAT_SEARCH = 3;
    private static final int MSG_WHAT_SUBTOPIC_INITED = 4;
    private static final int MSG_WHAT_DELAY_INIT = 5;
    /**
     * Id of the synthetic first topic, which stands for every indicator; choosing it skips
     * filtering by parent id.
     */
    private static final String TOPIC_ID_OF_AllIDNEX = "boco_topicid_allindex_gzmom";

    /**
     * ButterKnife fills these views in initView; they are null before that call.
     */
    @BindView(R.id.boco_gv_indexconfig)
    GridView mAllIndexConfigGv;
    //指标分类ic
    @BindView(R.id.boco_iv_seltopic)
    ImageView mIvSelTopic;
    //指标分类选择布局
    @BindView(R.id.boco_layout_topic)
    FrameLayout mTopicLayout;
    //指标分类标题
    @BindView(R.id.boco_tv_topicname)
    TextView mTopicTv;

    //适配器
    private AllIndexConfigGvAdapter mAdapter;
    //全部指标
    private ArrayList<IndicatorInfo> mAllIndexList;
    //搜索指标
    private List<IndicatorInfo> mSearchList;

    //指标分类集合
    private List<IndexTopic> mTopicList;
    //指标二级分类集合
    private List<IndexTopic> mSubTopicList;
    //指标分类
    private IndexTopic mTopic;
    //指标二级分类
    private IndexTopic mSubTopic;
    //当前分类下的指标集合
    private List<IndicatorInfo> mTopicIndexList;
    //分类菜单
    private PopupWindow mTopicMenuWindow;
    //添加指标菜单
    private PopupWindow mAddMenuWindow;
    //分类菜单视图根view
    private View mTopicMenuView;
    //添加指标菜单视图根view
    private View mAddMenuView;
    //删除指标菜单
    private PopupWindow mDelMenuWindow;
    //删除指标菜单视图根view
    private View mDelMenuView;

    /**
     * Hands out the topic popup so callers can test or dismiss it; it stays null until
     * showTopicMenu first runs.
     */
    public PopupWindow getTopicWindow() {
        return mTopicMenuWindow;
    }

    public static AllIndexConfigFragment newInstance() {
        AllIndexConfigFragment fragment = new AllIndexConfigFragment();
        return fragment;
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_allindexconfig;
    }

    /**
     * Runs before initView, so the adapter already exists when initView sets it on the grid.
     */
    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // The adapter is given the fragment itself rather than a context.
        mAdapter = new AllIndexConfigGvAdapter(this);
        IndexConfigActivity activity = (IndexConfigActivity) getActivity();
        if(activity != null) {
            mAllIndexList = activity.getAllIndexes();
        }

        // If the activity has no indicators yet, topic data is not built, so mTopicList stays null
        // and the topic icon does nothing until a later reload.
        if(mAllIndexList != null && !mAllIndexList.isEmpty()) {
            initTopicIndexData();
        }
    }

    /**
     * 更新界面
     * @param msgWhat
     */
    private void updateUi(int msgWhat) {
        if(mTopic != null) {
            if(mSubTopic == null || mSubTopic.getTopicName() == null || mSubTopic.getTopicName().isEmpty()) {
                mTopicTv.setText(mTopic.getTopicName());
            } else {
                mTopicTv.setText(mTopic.getTopicName() + " -- " + mSubTopic.getTopicName());
            }

            if (msgWhat == MSG_WHAT_SUBTOPIC_INITED && mTopicMenuWindow != null && mTopicMenuWindow.isShowing()) {
                mTopicMenuWindow.dismiss();
            }

            if (mAdapter != null) {
                if(msgWhat == MSG_WHAT_SEARCH) {
                    mAdapter.setData(mSearchList);
                } else {
                    mAdapter.setData(mTopicIndexList);
                }
            }

            // A topic click always clears mSubTopic, so choosing the all-indicators topic closes
            // the menu at once. Any other topic keeps the menu open so a sub-topic can be picked.
            if(mSubTopic == null && mTopic != null) {
                if(mTopic.getTopicId().equals(TOPIC_ID_OF_AllIDNEX) && mTopicMenuWindow != null && mTopicMenuWindow.isShowing()) {
                    mTopicMenuWindow.dismiss();
                }
            }

            if (msgWhat == MSG_WHAT_INITED || msgWhat == MSG_WHAT_SEARCH) {
                mAllIndexConfigGv.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * 初始化各个分类下的指标集合
     */
    private synchronized void initTopicIndexData() {
        new Thread() {
            @Override
            public void run() {
                synchronized (AllIndexConfigFragment.this) {
                    //初始化指标分类
                    if (mTopicList == null) {
                        mTopicList = new ArrayList<>();
                    }

                    // Cleared so that a second run does not append the same topics twice.
                    mTopicList.clear();

                    // One row per distinct parId, ascending; each row supplies the id and display
                    // name of a top-level topic.
                    List<IndexInfo> groupList = SQLite.select().from(IndexInfo.class)
                            .groupBy(IndexInfo_Table.parId)
                            .orderBy(IndexInfo_Table.parId, true)
                            .queryList();
                    if (groupList != null && !groupList.isEmpty()) {
                        for (IndexInfo group : groupList) {
                            // Rows with a blank parent id or name are skipped, so they never
                            // appear as topics.
                            if (group.parId != null && !group.parId.isEmpty()
                                    && group.parName != null && !group.parName.isEmpty()) {
                                mTopicList.add(new IndexTopic(group.parId, group.parName));
                            }
                        }
                    }

                    //添加展示所有指标
                    if (mTopicList != null) {
                        // Put in front of the database topics so the all-indicators entry is
                        // always first. mTopicList was created above, so this branch always runs.
                        mTopicList.add(0, new IndexTopic(TOPIC_ID_OF_AllIDNEX, "全部指标"));
                        //指标分类初始化
                        if (mTopic == null) {
                            // Set only on the first run, so an earlier topic choice survives a
                            // rebuild.
                            mTopic = mTopicList.get(0);
                        }

                        //分析各个分类的指标
                        if (mTopic != null && mTopic.getTopicId() != null && !mTopic.getTopicId().isEmpty()) {
                            if (mTopic.getTopicId().equals(TOPIC_ID_OF_AllIDNEX)) {
                                // For the all-indicators topic the list object itself is shared,
                                // not filtered, so the sort below reorders mAllIndexList too.
                                mTopicIndexList = mAllIndexList;
                            } else {
                                mTopicIndexList = new ArrayList<>();
                                // Example: for topic id "7", only indicators whose parId equals
                                // "7" are kept; a null parId never matches.
                                for (IndicatorInfo indicator : mAllIndexList) {
                                    if (indicator.getParId() != null && indicator.getParId().equals(mTopic.getTopicId())) {
                                        mTopicIndexList.add(indicator);
                                    }
                                }
                            }
                        }
                        //指标顺序排序
                        Collections.sort(mTopicIndexList, new IndexComparator());

                        // Views may only be touched on the main thread, so the result is handed to
                        // mHandler instead of updating the grid here.
                        mHandler.sendEmptyMessage(MSG_WHAT_INITED);
                    }
                }
            }
        }.start();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The binder is kept in the base class field mUnbinder; the grid is usable only after this
        // bind.
        mUnbinder = ButterKnife.bind(this, rootView);
        mAllIndexConfigGv.setAdapter(mAdapter);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();

    }

    @Override
    protected void initAction() {
        super.initAction();
        //指标分类展示
        mIvSelTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu opens only after initTopicIndexData has filled the topic list.
                if (mTopicList != null && !mTopicList.isEmpty()) {
                    showTopicMenu();
                }
            }
        });

        //跳转指标统计
        mAllIndexConfigGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped indicator's id, name, statistics time, low dimension time and full
                // dimension time go to the statistics screen under the Constant keys.
                IndicatorInfo index = (IndicatorInfo) adapterView.getItemAtPosition(i);
                IndexConfigActivity icActivity = (IndexConfigActivity) getActivity();
                if (icActivity != null) {
                    //跳转指标统计
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.IND_ID, index.getIndId());
                    bundle.putString(Constant.IND_NAME, index.getIndName());
                    bundle.putString(Constant.STATISTICS_TIME, index.getValTime());
                    bundle.putString(Constant.DIM_TIME, index.getLowDimTime());
                    bundle.putString(Constant.ALL_DIM_TIME, index.getDimTime());

                    Intent intent = new Intent(icActivity, StatisticsMainActivity.class);
                    intent.putExtras(bundle);
                    icActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 展示指标分类
     */
    private void showTopicMenu() {
        // The menu view, both adapters and their listeners are built only on the first call. Later
        // calls reuse them and only toggle the window, so the topic adapter keeps the list
        // reference it was given here.
        if(mTopicMenuView == null) {
            mTopicMenuView = LayoutInflater.from(getContext()).inflate(R.layout.boco_layout_topicmenu, null);
            // A tap on the menu's root, outside both lists, closes the window.
            mTopicMenuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTopicMenuWindow.dismiss();
                }
            });
            final ListView topicLv = (ListView) mTopicMenuView.findViewById(R.id.boco_lv_topicmenu);

            final BaseListViewAdapter<IndexTopic> topicAdapter = new BaseListViewAdapter<IndexTopic>((BaseActivity) getActivity()) {
                @Override
                public void convert(BaseListViewHolder baseListViewHolder, int i, IndexTopic indexTopic) {
                    TextView topicTv = (TextView) baseListViewHolder.getView(R.id.boco_tv_topicname);
                    if(indexTopic != null) {
                        topicTv.setText(indexTopic.getTopicName() != null ? indexTopic.getTopicName().trim() : "");
                    }

                    View parentView = (View) topicTv.getParent();
                    // Highlights the row whose id equals the current mTopic. convert runs for each
                    // row on every redraw, so notifyDataSetChanged refreshes the highlight.
                    if(indexTopic != null && mTopic != null && indexTopic.getTopicId() != null && indexTopic.getTopicId().equals(mTopic.getTopicId())) {
                        parentView.setBackgroundResource(R.color.boco_indexmenu_seled);
                    } else {
                        parentView.setBackgroundResource(R.drawable.boco_bg_item_lrview);
                    }
                }

                @Override
                protected int setLayoutResId(int i) {
                    return R.layout.boco_layout_item_topicmenu;
                }
            };
            topicLv.setAdapter(topicAdapter);
            topicAdapter.setData(mTopicList);

            // Second list for sub-topics of the chosen topic; it is refilled each time a topic row
            // is tapped.
            final ListView subTopicLv = (ListView) mTopicMenuView.findViewById(R.id.boco_lv_topicsubmenu);

            final BaseListViewAdapter<IndexTopic> subTopicAdapter = new BaseListViewAdapter<IndexTopic>((BaseActivity) getActivity()) {
                @Override
                public void convert(BaseListViewHolder baseListViewHolder, int i, IndexTopic indexTopic) {
                    TextView topicTv = (TextView) baseListViewHolder.getView(R.id.boco_tv_topicname);
                    if(indexTopic != null) {
                        topicTv.setText(indexTopic.getTopicName() != null ? indexTopic.getTopicName().trim() : "");
                    }

                    View parentView = (View) topicTv.getParent();
                    if(indexTopic != null && mSubTopic != null && indexTopic.getTopicId() == mSubTopic.getTopicId()) {
                        parentView.setBackgroundResource(R.color.boco_indexmenu_seled);
                    } else {
                        parentView.setBackgroundResource(R.drawable.boco_bg_item_lrview);
                    }
                }

                @Override
                protected int setLayoutResId(int i) {
                    return R.layout.boco_layout_item_topicmenu;
                }
            };
            subTopicLv.setAdapter(subTopicAdapter);
            subTopicAdapter.setData(mSubTopicList);
            // Made here on the main thread, so messages from the topic worker refresh the
            // sub-topic adapter on the UI thread.
            final Handler menuSelHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if(msg.what == MSG_WHAT_INITED) {
                        //子菜单
                        subTopicAdapter.setData(mSubTopicList);
                    }
                }
            };

            topicLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    IndexTopic selTopic = (IndexTopic) adapterView.getItemAtPosition(i);
                    // The redraw this asks for runs after the click handler returns, and by then
                    // mTopic holds the new choice, so the new row is highlighted.
                    topicAdapter.notifyDataSetChanged();
                    if (selTopic.getTopicId() != null && !selTopic.getTopicId().isEmpty()) {
                        // The sub-topic choice and list are cleared before the worker starts, so
                        // the grid and sub-menu start fresh for the new topic.
                        mTopic = selTopic;
                        mSubTopic = null;
                        mSubTopicList = null;
                        new Thread(){
                            @Override
                            public void run() {
                                // Holds the fragment lock while it rebuilds mTopicIndexList and
                                // mSubTopicList, so it cannot overlap another filter or search.
                                synchronized (AllIndexConfigFragment.this) {
                                    if (mTopic != null && mTopic.getTopicId() != null && !mTopic.getTopicId().isEmpty()) {
                                        if (mTopic.getTopicId().equals(TOPIC_ID_OF_AllIDNEX)) {
                                            mTopicIndexList = mAllIndexList;
                                            if(mTopicIndexList != null && !mTopicIndexList.isEmpty()) {
                                                Collections.sort(mTopicIndexList, new IndexComparator());//排序
                                            }
                                            // The grid is refreshed first. The sub-topic adapter
                                            // is then given the null list left by the click,
                                            // because this topic has no sub-topics.
                                            mHandler.sendEmptyMessage(MSG_WHAT_INITED);

                                            //更新二级分类
                                            menuSelHandler.sendEmptyMessage(MSG_WHAT_INITED);
                                        } else {
                                            mTopicIndexList = new ArrayList<>();
                                            for (IndicatorInfo indicator : mAllIndexList) {
                                                if (indicator.getParId() != null && indicator.getParId().equals(mTopic.getTopicId())) {
                                                    mTopicIndexList.add(indicator);
                                                }
                                            }
                                            if(mTopicIndexList != null && !mTopicIndexList.isEmpty()) {
                                                Collections.sort(mTopicIndexList, new IndexComparator());//排序
                                            }
                                            // The grid update is posted before the sub-topic
                                            // query, so the filtered indicators show without
                                            // waiting on the database.
                                            mHandler.sendEmptyMessage(MSG_WHAT_INITED);

                                            //初始化二级分类
                                            List<IndexInfo> subGroupList = SQLite.select().from(IndexInfo.class)
                                                    .where(IndexInfo_Table.parId.eq(mTopic.getTopicId()))
                                                    .groupBy(IndexInfo_Table.groupId)
                                                    .orderBy(IndexInfo_Table.groupId, true)
                                                    .queryList();
                                            // If the query returns no rows, mSubTopicList stays
                                            // null from the click above.
                                            if(subGroupList != null && !subGroupList.isEmpty()) {
                                                mSubTopicList = new ArrayList<>();
                                                for(IndexInfo group : subGroupList) {
                                                    // Only rows with a non-empty group id and group name
                                                    // become sub-topics.
                                                    if(group.groupId != null && !group.groupId.isEmpty() && group.groupName != null && !group.groupName.isEmpty()) {
                                                        mSubTopicList.add(new IndexTopic(group.groupId, group.groupName));
                                                    }
                                                }
                                            }

                                            //子菜单
                                            menuSelHandler.sendEmptyMessage(MSG_WHAT_INITED);
                                        }
                                    }
                                }
                            }
                        }.start();
                    }

                    IndexConfigActivity icActivity = (IndexConfigActivity) getActivity();
                    if(icActivity != null) {
                        // Called after every topic row tap, even when the tapped topic has an
                        // empty id and nothing else changes.
                        icActivity.clearXet();
                    }
                }
            });

            subTopicLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    subTopicAdapter.notifyDataSetChanged();

                    // The menu closes at once; the grid fills in when the worker's INITED message
                    // arrives.
                    if(mTopicMenuWindow != null) {
                        mTopicMenuWindow.dismiss();
                    }

                    // Declared final so the worker thread can read the chosen sub-topic.
                    final IndexTopic selTopic = (IndexTopic) adapterView.getItemAtPosition(i);
                    if (selTopic.getTopicId() != null && !selTopic.getTopicId().isEmpty()) {
                        mSubTopic = selTopic;

                        new Thread(){
                            @Override
                            public void run() {
                                synchronized (AllIndexConfigFragment.this) {
                                    // Filters by groupId, not parId. This result does not go
                                    // through IndexComparator, so it keeps the order of
                                    // mAllIndexList.
                                    mTopicIndexList = new ArrayList<>();
                                    for (IndicatorInfo indicator : mAllIndexList) {
                                        if (indicator.getGroupId() != null && indicator.getGroupId().equals(selTopic.getTopicId())) {
                                            mTopicIndexList.add(indicator);
                                        }
                                    }
                                    mHandler.sendEmptyMessage(MSG_WHAT_INITED);
                                }
                            }
                        }.start();
                    }
                }
            });
        }

        // Created once, full screen. A transparent ColorDrawable background is set together with
        // outside-touchable and focusable, so touches outside the menu and the back key close it.
        if(mTopicMenuWindow == null) {
            mTopicMenuWindow = new PopupWindow(mTopicMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTopicMenuWindow.setBackgroundDrawable(new ColorDrawable(0));
            mTopicMenuWindow.setOutsideTouchable(true);
            mTopicMenuWindow.setFocusable(true);
        }

        // Each call toggles the menu. When opening, it sits 31dp below the top-left corner of the
        // topic bar. For example, with the bar at y=200px on a 3x density screen, the menu top
        // lands at y=293px.
        if(!mTopicMenuWindow.isShowing()) {
            int[] location = new int[2];
            mTopicLayout.getLocationOnScreen(location);
            mTopicMenuWindow.showAtLocation(mTopicLayout, Gravity.NO_GRAVITY, location[0], location[1] + SizeUtils.dp2px(getContext(), 31));
        } else {
            mTopicMenuWindow.dismiss();
        }
    }

    /**
     * 更新指标列表
     */
    private synchronized void getIndexListofTopic(int msgWhat) {
        new Thread() {
            @Override
            public void run() {
                synchronized (AllIndexConfigFragment.this) {
                    if (mTopic != null && mTopic.getTopicId() != null && !mTopic.getTopicId().isEmpty()) {
                        if (mTopic.getTopicId().equals(TOPIC_ID_OF_AllIDNEX)) {
                            mTopicIndexList = mAllIndexList;
                        } else {
                            mTopicIndexList = new ArrayList<>();
                            // mSubTopic is written on the main thread without the lock, so it is
                            // read once into a local; the null check and the filter then use the
                            // same value.
                            IndexTopic subTopic = mSubTopic;
                            if(subTopic == null) {
                                for (IndicatorInfo indicator : mAllIndexList) {
                                    if (indicator.getParId() != null && indicator.getParId().equals(mTopic.getTopicId())) {
                                        mTopicIndexList.add(indicator);
                                    }
                                }
                            } else {
                                for (IndicatorInfo indicator : mAllIndexList) {
                                    if (indicator.getGroupId() != null && indicator.getGroupId().equals(subTopic.getTopicId())) {
                                        mTopicIndexList.add(indicator);
                                    }
                                }
                            }
                        }
                    }

                    if(mTopicIndexList != null && !mTopicIndexList.isEmpty()) {
                        Collections.sort(mTopicIndexList, new IndexComparator());

                    }
                    mHandler.sendEmptyMessage(msgWhat);
                }
            }
        }.start();
    }

    /**
     * 选择指标类型
     *
     * @param anchorView
     * @param position
     * @param indicator
     */
    public void showAddWindow(final View anchorView, final int position, final IndicatorInfo indicator) {
        if(mAddMenuView == null) {
            mAddMenuView = LayoutInflater.from(getContext()).inflate(R.layout.boco_layout_addindexmenu, null);
        }

        TextView simpleTv = (TextView) mAddMenuView.findViewById(R.id.boco_tv_simpleindex);
        TextView compareTv = (TextView) mAddMenuView.findViewById(R.id.boco_tv_compareindex);

        simpleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddMenuWindow.dismiss();
                addSimpleIndex(indicator, position);
            }
        });

        compareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddMenuWindow.dismiss();
                addCompareIndex(indicator, position);
            }
        });

        // Horizontally, the menu's right edge lines up with the anchor's right edge. For example,
        // an anchor at x=600 with width 200 and a menu 300 wide gives x=500.
        int windowWidth = getResources().getDimensionPixelSize(R.dimen.boco_width_addindexmenu);
        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();
        int location[] = new int[2];
        anchorView.getLocationOnScreen(location);

        // Reset to the downward arrow on every call, because an earlier call may have left the
        // upward one.
        mAddMenuView.setBackgroundResource(R.drawable.boco_ic_addindex_down);

        if(mAddMenuWindow == null) {
            mAddMenuWindow = new PopupWindow(mAddMenuView, windowWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            mAddMenuWindow.setBackgroundDrawable(new ColorDrawable(0));
            mAddMenuWindow.setOutsideTouchable(true);
        }

        if(!mAddMenuWindow.isShowing()) {
            // Flips the menu above the anchor when it would reach into the bottom button bar. For
            // example, with screen height 1920, bar 150 and window 300, an anchor at y=1500 gives
            // 1800 > 1770, so the menu opens at y=1200 with the upward arrow.
            if(location[1] + getResources().getDimensionPixelSize(R.dimen.boco_height_addindexwindow) > ScreenUtils.getScreenHeight(getContext()) - getResources().getDimensionPixelSize(R.dimen.boco_height_indexconfigbtn_bar)){
                mAddMenuView.setBackgroundResource(R.drawable.boco_ic_addindex_up);
                mAddMenuWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                        location[0] - getResources().getDimensionPixelSize(R.dimen.boco_width_addindexmenu) + anchorWidth,
                        location[1] - getResources().getDimensionPixelSize(R.dimen.boco_height_addindexwindow));
            } else {
                mAddMenuWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                        location[0] - getResources().getDimensionPixelSize(R.dimen.boco_width_addindexmenu) + anchorWidth, location[1] + anchorHeight);
            }
        } else {
            // A second call while the menu is open just closes it.
            mAddMenuWindow.dismiss();
        }
    }

    /**
     * 添加简约型指标
     * @param indicator
     * @param position
     */
    private void addSimpleIndex(IndicatorInfo indicator, int position) {
        IndexConfigActivity icActivity = (IndexConfigActivity) getActivity();
        if(icActivity != null) {
            if(icActivity.getSeledSimpleIndexNum() == IndexConfigActivity.MAXNUM_SIMPLE_INDEX) {
                icActivity.infoToast("最多只能添加" + IndexConfigActivity.MAXNUM_SIMPLE_INDEX + "个简约型指标!", Toast.LENGTH_SHORT, true);
                return;
            }

            if(icActivity.getSimpleIndexList() != null) {
                Collections.sort(icActivity.getSimpleIndexList(), new MPIndexComparator());
                int index = 0;
                if(!icActivity.getSimpleIndexList().isEmpty()) {
                    // Integer.valueOf throws NumberFormatException if that selOrderid is null or
                    // not numeric.
                    index = Integer.valueOf(icActivity.getSimpleIndexList().get(icActivity.getSimpleIndexList().size() - 1).getSelOrderid()) + 1;
                }
                indicator.setSelOrderid(Integer.toString(index));
                indicator.setIndViewType("1");
                // The cell is redrawn after the view type is set, so it shows the new state before
                // the activity records the addition.
                updateSingleItem(position);
                icActivity.addSimpleIndex(indicator);
            }
        }
    }

    /**
     * 添加对比型指标
     * @param indicator
     * @param position
     */
    private void addCompareIndex(IndicatorInfo indicator, int position) {
        IndexConfigActivity icActivity = (IndexConfigActivity) getActivity();
        if(icActivity != null) {
            if(icActivity.getSeledCompareIndexNum() == IndexConfigActivity.MAXNUM_COMPARE_INDEX) {
                icActivity.infoToast("最多只能添加" + IndexConfigActivity.MAXNUM_COMPARE_INDEX + "个对比型指标!", Toast.LENGTH_SHORT, true);
                return;
            }

            if(icActivity.getCompareIndexList() != null) {
                Collections.sort(icActivity.getCompareIndexList(), new MPIndexComparator());
                int index = 0;
                if(!icActivity.getCompareIndexList().isEmpty()) {
                    index = Integer.valueOf(icActivity.getCompareIndexList().get(icActivity.getCompareIndexList().size() - 1).getSelOrderid()) + 1;
                }
                indicator.setSelOrderid(Integer.toString(index));
                indicator.setIndViewType("2");
                updateSingleItem(position);
                icActivity.addCompareIndex(indicator);
            }
        }
    }

    /**
     * 展示已添加指标删除入口
     * @param anchorView
     * @param position
     * @param indicator
     */
    public void showDelWindow(final View anchorView, final int position, final IndicatorInfo indicator) {
        if(mDelMenuView == null) {
            mDelMenuView = LayoutInflater.from(getContext()).inflate(R.layout.boco_layout_delindexmenu, null);
        }

        TextView delIndexTv = (TextView) mDelMenuView.findViewById(R.id.boco_tv_delindex);
        delIndexTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDelMenuWindow.dismiss();
                delIndex(indicator, position);
            }
        });

        int windowWidth = getResources().getDimensionPixelSize(R.dimen.boco_width_addindexmenu);
        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();
        int location[] = new int[2];
        anchorView.getLocationOnScreen(location);

        mDelMenuView.setBackgroundResource(R.drawable.boco_ic_addindex_down);

        if(mDelMenuWindow == null) {
            mDelMenuWindow = new PopupWindow(mDelMenuView, windowWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            mDelMenuWindow.setBackgroundDrawable(new ColorDrawable(0));
            mDelMenuWindow.setOutsideTouchable(true);
        }

        if(!mDelMenuWindow.isShowing()) {
            // Example: with screen height 1920, bar 150 and delete window 200, an anchor at y=1600
            // gives 1800 > 1770, so the menu opens above it at y=1400.
            if(location[1] + getResources().getDimensionPixelSize(R.dimen.boco_height_delindexwindow) > ScreenUtils.getScreenHeight(getContext()) - getResources().getDimensionPixelSize(R.dimen.boco_height_indexconfigbtn_bar)){
                mDelMenuView.setBackgroundResource(R.drawable.boco_ic_addindex_up);
                mDelMenuWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                        location[0] - getResources().getDimensionPixelSize(R.dimen.boco_width_addindexmenu) + anchorWidth,
                        location[1] - getResources().getDimensionPixelSize(R.dimen.boco_height_delindexwindow));
            } else {
                mDelMenuWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                        location[0] - getResources().getDimensionPixelSize(R.dimen.boco_width_addindexmenu) + anchorWidth, location[1] + anchorHeight);
            }
        } else {
            mDelMenuWindow.dismiss();
        }
    }

    /**
     * 删除指标
     * @param indicator
     * @param position
     */
    private void delIndex(IndicatorInfo indicator, int position) {
        IndexConfigActivity icActivity = (IndexConfigActivity) getActivity();

        if(indicator.getIndViewType().equals("1") && icActivity.getSeledSimpleIndexNum() <= 1) {
            icActivity.infoToast("请至少保留一个简约型指标", Toast.LENGTH_SHORT, true);
            return;
        }

        if(indicator.getIndViewType().equals("2") && icActivity.getSeledCompareIndexNum() <= 1) {
            icActivity.infoToast("请至少保留一个对比型指标", Toast.LENGTH_SHORT, true);
            return;
        }

        icActivity.dellIndex(indicator);
        indicator.setIndViewType("");
        updateSingleItem(position);
    }

    /**
     * 单项更新
     * @param index
     */
    private void updateSingleItem(int index) {
        if(mAllIndexConfigGv != null && mAdapter != null) {
            int start = mAllIndexConfigGv.getFirstVisiblePosition();
            int j = mAllIndexConfigGv.getLastVisiblePosition();
            for (int i = start; i <= j; i++) {
                if (index == i) {
                    View view = mAllIndexConfigGv.getChildAt(i - start);
                    mAdapter.getView(i, view, mAllIndexConfigGv);
                }
            }
        }
    }

    /**
     * 延时更新指标列表
     */
    public synchronized void updateIndexGv() {
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_DELAY_INIT, 300);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the list is reloaded and filtered at once, without the 300 ms
        // delay.
        if(!hidden){
            mHandler.sendEmptyMessage(MSG_WHAT_DELAY_INIT);
        }
    }

    /**
     * 查询指标
     * @param indexName
     */
    public void searchIndex(final String indexName) {
        new Thread() {
            @Override
            public void run() {
                // The search looks only inside the current topic's list and uses a case-sensitive
                // substring match. If that list is empty, the result is empty.
                synchronized (AllIndexConfigFragment.this) {
                    mSearchList = new ArrayList<>();
                    if(mTopicIndexList != null && !mTopicIndexList.isEmpty()) {
                        for (IndicatorInfo indicator : mTopicIndexList) {
                            if(indicator.getIndName() != null && !indicator.getIndName().isEmpty()) {
                                // String.contains returns true for an empty query, so an empty
                                // search matches every indicator that has a name.
                                if(indicator.getIndName().contains(indexName)) {
                                    mSearchList.add(indicator);
                                }
                            }
                        }
                    }
                }
                // Posted after the lock is released. updateUi reads mSearchList on the main
                // thread.
                mHandler.sendEmptyMessage(MSG_WHAT_SEARCH);
            }
        }.start();
    }

    /**
     * Created with the fragment on the main thread, so it handles every message there. DELAY_INIT
     * takes the activity's current full list and filters it again with RESET, which redraws
     * without scrolling. Every other code goes straight to updateUi. While the fragment has no
     * activity, DELAY_INIT is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if(msg.what == MSG_WHAT_DELAY_INIT) {
                    IndexConfigActivity activity = (IndexConfigActivity) getActivity();
                    if (activity != null) {
                        mAllIndexList = activity.getAllIndexes();
                        getIndexListofTopic(MSG_WHAT_RESET);
                    }
                } else {
                    updateUi(msg.what);
                }
            }
        }
    };
}
