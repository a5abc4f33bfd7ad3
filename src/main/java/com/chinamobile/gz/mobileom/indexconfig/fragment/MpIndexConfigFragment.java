/*
 * Shows the indicators chosen for the main page in two drag-sort grids, one for view type "1"
 * (simple) and one for type "2" (compare), using lists held by the hosting IndexConfigActivity.
 * Loads, moves and searches run under the fragment's lock, mostly on new worker threads. Each
 * finishes by sending a message code to mHandler, whose updateUi hands the resulting lists to the
 * two adapters or starts the next load or search. Each load sorts the lists and renumbers
 * selOrderid by position, and a moved indicator gets the last entry's order number plus one.
 */
package com.chinamobile.gz.mobileom.indexconfig.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.dragsortgridview.DragSortGridView;
import com.welrarix.bmdp.indicator.pojo.IndicatorInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.indexconfig.activity.IndexConfigActivity;
import com.chinamobile.gz.mobileom.indexconfig.adapter.MPIndexConfigGvAdapter;
import com.chinamobile.gz.mobileom.mainpage.comparator.MPIndexComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页指标配置
 */
public class MpIndexConfigFragment extends BaseBmdpFragment {
	private List<IndicatorInfo> mSimpleIndexList; // 简约指标
	private List<IndicatorInfo> mSimpleSearchList; // 简约指标查询列表
	private List<IndicatorInfo> mCompareIndexList; // 对比指标
	private List<IndicatorInfo> mCompareSearchList; // 对比指标查询列表

	private MPIndexConfigGvAdapter mSimpleAdapter; // 已选简约指标
	private MPIndexConfigGvAdapter mCompareAdapter; // 已选对比指标

	// 已选简约指标
	@BindView(R.id.boco_gv_simpleindex)
	DragSortGridView mSimpleIndexConfigGv;
	// 已选对比指标
	@BindView(R.id.boco_gv_compareindex)
	DragSortGridView mCompareIndexConfigGv;

	/**
	 * Message codes for updateUi: SEARCH and INITED show the search results or the full lists,
	 * while DELAY_INIT and INIT_SEARCH start a new load or search.
	 */
	private static final int MSG_WHAT_SEARCH = 1;
	private static final int MSG_WHAT_INITED = 2;
	// 刷新页面
	private static final int MSG_WHAT_DELAY_INIT = 3;
	// 页面搜索
	private static final int MSG_WHAT_INIT_SEARCH = 4;

	// 主线程Handler
	// 接收子线程的消息，修改UI界面
	private Handler mHandler = new Handler() {
		// A Handler made with no Looper argument is tied to the thread that constructs the
		// fragment, so updateUi runs there and the worker threads reach the adapters only through
		// it.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				updateUi(msg.what);
			}
		}
	};

	public static MpIndexConfigFragment newInstance() {
		MpIndexConfigFragment fragment = new MpIndexConfigFragment();
		return fragment;
	}

	@Override
	protected int setMainView() {
		return R.layout.boco_layout_mpindexconfig;
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();
		// 已选简约、对比指标数据
		mSimpleAdapter = new MPIndexConfigGvAdapter(this);
		mCompareAdapter = new MPIndexConfigGvAdapter(this);
	}

	/**
	 * The method-level lock covers only starting the thread; the worker takes the fragment lock
	 * itself, so the locked loads, searches and moves do not overlap. With isReset true both lists
	 * are fetched again from the activity; with false a list is fetched only when it is null or
	 * empty, so an already loaded list is kept.
	 */
	private synchronized void initIndexData(final boolean isReset) {
		new Thread() {
			public void run() {
				synchronized (MpIndexConfigFragment.this) {
					IndexConfigActivity icActivity = (IndexConfigActivity) getActivity();
					// If the fragment is detached, getActivity returns null and nothing is loaded
					// or sent.
					if (null != icActivity) {
						if (isReset) {
							mSimpleIndexList = icActivity.getSimpleIndexList();
							mCompareIndexList = icActivity
									.getCompareIndexList();
						} else {
							// 简约指标数据
							if (mSimpleIndexList == null
									|| mSimpleIndexList.isEmpty()) {
								mSimpleIndexList = icActivity
										.getSimpleIndexList();
							}

							// 对比指标数据
							if (mCompareIndexList == null
									|| mCompareIndexList.isEmpty()) {
								mCompareIndexList = icActivity
										.getCompareIndexList();
							}
						}

						// 已选简约指标
						if (mSimpleIndexList != null
								&& !mSimpleIndexList.isEmpty()) {
							Collections.sort(mSimpleIndexList,
									new MPIndexComparator());
							// Numbers the sorted list by position, e.g. three indicators get order
							// ids "0", "1", "2".
							for (int i = 0; i < mSimpleIndexList.size(); ++i) {
								IndicatorInfo ind = mSimpleIndexList.get(i);
								ind.setSelOrderid(Integer.toString(i));
							}
						}

						// 已选对比指标
						if (mCompareIndexList != null
								&& !mCompareIndexList.isEmpty()) {
							Collections.sort(mCompareIndexList,
									new MPIndexComparator());
							for (int i = 0; i < mCompareIndexList.size(); ++i) {
								IndicatorInfo ind = mCompareIndexList.get(i);
								ind.setSelOrderid(Integer.toString(i));
							}
						}
						// Sent even when both lists are null or empty, so updateUi still refreshes
						// the adapters.
						mHandler.sendEmptyMessage(MSG_WHAT_INITED);
					}
				}
			}
		}.start();
	}

	/**
	 * 获取已选简约指标. <br>
	 * 
	 * @return
	 */
	public List<IndicatorInfo> getSimpleIndexList() {
		// Returns the adapter's data, which updateUi sets to either the full lists or the latest
		// search results; null before initDataBeforeView.
		return mSimpleAdapter != null ? mSimpleAdapter.getData() : null;
	}

	/**
	 * 获取已选对比指标. <br>
	 * 
	 * @return
	 */
	public List<IndicatorInfo> getCompareIndexList() {
		return mCompareAdapter != null ? mCompareAdapter.getData() : null;
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		// Binding must come first, because the grid fields are null until ButterKnife sets them;
		// the adapters come from initDataBeforeView.
		mUnbinder = ButterKnife.bind(this, rootView);
		mSimpleIndexConfigGv.setAdapter(mSimpleAdapter);
		mCompareIndexConfigGv.setAdapter(mCompareAdapter);
	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();
	}

	@Override
	protected void initAction() {
		super.initAction();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads each time the fragment is shown; a false reset keeps lists already loaded.
		if (!hidden) {
			// 初始化数据
			initIndexData(false);
		}
	}

	/**
	 * Sorts the current lists on a new thread, then calls initIndexData, which starts a second
	 * worker that does the locked load and renumbering.
	 */
	public void updateIndexGv(final boolean isReset) {
		new Thread() {
			public void run() {
				if (mSimpleIndexList != null) {
					Collections.sort(mSimpleIndexList,
							new MPIndexComparator());
				}

				if (mCompareIndexList != null) {
					Collections.sort(mCompareIndexList,
							new MPIndexComparator());
				}
				// 初始化数据，参数控制是否重新获取配置列表
				initIndexData(isReset);
			}
		}.start();
	}

	/**
	 * 点击指标，切换简约、对比数组. <br>
	 * 
	 * @param indicator
	 */
	public void switchIndexConfig(final IndicatorInfo indicator) {
		// Clicking an indicator moves it to the other grid. Save and reset are enabled before the
		// checks, so a refused click enables them too.
		IndexConfigActivity icActivity = (IndexConfigActivity) getActivity();
		if (icActivity != null) {
			icActivity.enableSave(); // 允许保存
			icActivity.enableReset(); // 允许重置
			// Type "1" moves to compare and is refused when the compare count equals
			// MAXNUM_COMPARE_INDEX or when the move would leave no simple indicator; type "2" is
			// the mirror case. A null indicator or any other type does nothing beyond enabling
			// save and reset.
			if (indicator != null
					&& indicator.getIndViewType() != null
					&& "1".equals(indicator.getIndViewType())) {
				// 点击简约型指标
				// 判断选择的简约型、对比型指标的是否超过配置上限
				if (icActivity.getSeledCompareIndexNum() == IndexConfigActivity.MAXNUM_COMPARE_INDEX) { // 已添加10个对比型指标
					icActivity.infoToast("最多只能添加" + IndexConfigActivity.MAXNUM_COMPARE_INDEX + "个对比型指标!", Toast.LENGTH_SHORT,
							true);
				} else if (icActivity.getSeledSimpleIndexNum() <= 1) { // 简约型指标数量不能为0
					icActivity.infoToast("请至少保留一个简约型指标!", Toast.LENGTH_SHORT, true);
				} else { // 向对比型添加指标
					addIndicator2Compare(indicator);
				}
			} else if (indicator != null
					&& indicator.getIndViewType() != null
					&& "2".equals(indicator.getIndViewType())) {
				// 点击对比型指标
				// 判断选择的简约型、对比型指标的是否超过配置上限
				if (icActivity.getSeledSimpleIndexNum() == IndexConfigActivity.MAXNUM_SIMPLE_INDEX) { // 已添加18个简约型指标
					icActivity.infoToast("最多只能添加" + IndexConfigActivity.MAXNUM_SIMPLE_INDEX + "个简约型指标!", Toast.LENGTH_SHORT,
							true);
				} else if (icActivity.getSeledCompareIndexNum() <= 1) { // 对比型指标数量不能为0
					icActivity.infoToast("请至少保留一个对比型指标!", Toast.LENGTH_SHORT, true);
				} else { // 向简约型添加指标
					addIndicator2Simple(indicator);
				}
			}
		}
	}

	/**
	 * 向对比型添加指标. <br>
	 * 
	 * @param indicator
	 */
	private void addIndicator2Compare(final IndicatorInfo indicator) {
		// Runs on a worker thread, so the list changes below are not made on the UI thread. It holds
		// the fragment's lock, as the loads do, so no load sorts the lists while they change.
		new Thread() {
			public void run() {
				synchronized (MpIndexConfigFragment.this) {
					IndexConfigActivity icActivity = (IndexConfigActivity) getActivity();
					if (null != icActivity) {
						// 从简约型指标移除
						icActivity.getSimpleIndexList().remove(indicator);
						// 添加到对比型指标尾部
						if (icActivity.getCompareIndexList() != null) {
							// The compare list must be non-empty with integer selOrderid strings:
							// after sorting, the new order id is the last entry's plus one, e.g. a
							// last id of "4" gives "5". An empty list makes get(-1) throw
							// IndexOutOfBoundsException and a non-numeric id throws
							// NumberFormatException.
							Collections.sort(icActivity.getCompareIndexList(),
									new MPIndexComparator());
							// Changing the type to "2" makes later clicks and deletes treat it as
							// a compare indicator.
							indicator.setIndViewType("2");
							int orderId = Integer.valueOf(
									icActivity.getCompareIndexList()
											.get(icActivity.getCompareIndexList()
													.size() - 1).getSelOrderid())
									.intValue() + 1;
							indicator.setSelOrderid(Integer.toString(orderId));
							icActivity.getCompareIndexList().add(indicator);

							// With a search string active the search is rerun so the grids keep
							// showing filtered results; otherwise the lists are re-sorted and
							// renumbered through a load.
							if (icActivity.getSearchStr() != null
									&& !icActivity.getSearchStr().isEmpty()) {
								// 查询状态下，点击指标
								mHandler.sendEmptyMessage(MSG_WHAT_INIT_SEARCH);
							} else {
								// 非查询状态下，点击指标，更新指标
								mHandler.sendEmptyMessage(MSG_WHAT_DELAY_INIT);
							}
						}
					}
				}
			}
		}.start();
	}

	/**
	 * 向简约型添加指标. <br>
	 * 
	 * @param indicator
	 */
	private void addIndicator2Simple(final IndicatorInfo indicator) {
		// Unlike addIndicator2Compare, this runs on the calling thread. It follows the same append
		// and order rule, under the same lock.
		synchronized (this) {
			IndexConfigActivity icActivity = (IndexConfigActivity) getActivity();
			if (null != icActivity) {
				// 从对比型指标移除
				icActivity.getCompareIndexList().remove(indicator);
				// 添加到简约型指标尾部
				if (icActivity.getSimpleIndexList() != null) {
					// Same rule as for the compare list: it must be non-empty and its last order
					// id numeric.
					Collections.sort(icActivity.getSimpleIndexList(),
							new MPIndexComparator());
					indicator.setIndViewType("1");
					// 设置新添加指标的排序
					int orderId = Integer
							.valueOf(icActivity
									.getSimpleIndexList()
									.get(icActivity.getSimpleIndexList().size() - 1)
									.getSelOrderid()).intValue() + 1;
					indicator.setSelOrderid(Integer.toString(orderId));
					icActivity.getSimpleIndexList().add(indicator);

					if (icActivity.getSearchStr() != null
							&& !icActivity.getSearchStr().isEmpty()) {
						// 查询状态下，点击指标
						mHandler.sendEmptyMessage(MSG_WHAT_INIT_SEARCH);
					} else {
						// 非查询状态下，点击指标，更新指标
						mHandler.sendEmptyMessage(MSG_WHAT_DELAY_INIT);
					}
				}
			}
		}
	}

	/**
	 * 删除已添加的指标. <br>
	 * 
	 * @param indicator
	 */
	public void delIndex(IndicatorInfo indicator) {
		// indicator and its view type must be non-null, since equals is called on the type.
		// Deletion is refused when it would leave a grid with no indicator; otherwise the
		// indicator goes to the activity's dellIndex and the grids are refreshed as after a move,
		// but directly, without a handler message.
		IndexConfigActivity icActivity = (IndexConfigActivity) getActivity();
		if (null != icActivity) {
			if (indicator.getIndViewType().equals("1")
					&& icActivity.getSeledSimpleIndexNum() <= 1) {
				icActivity.infoToast("请至少保留一个简约型指标", Toast.LENGTH_SHORT, true);
			} else if (indicator.getIndViewType().equals("2")
					&& icActivity.getSeledCompareIndexNum() <= 1) {
				icActivity.infoToast("请至少保留一个对比型指标", Toast.LENGTH_SHORT, true);
			} else {
				icActivity.dellIndex(indicator);
				if (icActivity.getSearchStr() != null
						&& !icActivity.getSearchStr().isEmpty()) {
					// 查询状态下，点击指标
					searchIndex(icActivity.getSearchStr());
				} else {
					// 非查询状态下，点击指标，更新指标
					initIndexData(false);
				}
			}
		}
	}

	/**
	 * 搜索指标. <br>
	 * 
	 * @param indexName
	 */
	public void searchIndex(final String indexName) {
		// Filters the activity's lists by case-sensitive substring match on indName into fresh
		// result lists. Entries with a null or empty name never match, while an empty indexName
		// matches every other entry; a null indexName throws once a named entry is reached.
		new Thread() {
			public void run() {
				synchronized (MpIndexConfigFragment.this) {
					IndexConfigActivity icActivity = (IndexConfigActivity) getActivity();
					if (null != icActivity) {
						mSimpleSearchList = new ArrayList<IndicatorInfo>();
						mCompareSearchList = new ArrayList<IndicatorInfo>();
						// 搜索已选简约指标
						if (icActivity.getSimpleIndexList() != null
								&& !icActivity.getSimpleIndexList().isEmpty()) {
							for (IndicatorInfo indicator : icActivity
									.getSimpleIndexList()) {
								if (indicator.getIndName() != null
										&& !indicator.getIndName().isEmpty()
										&& indicator.getIndName().contains(
												indexName)) {
									mSimpleSearchList.add(indicator);
								}
							}
						}

						// 搜索已选对比指标
						if (icActivity.getCompareIndexList() != null
								&& !icActivity.getCompareIndexList().isEmpty()) {
							for (IndicatorInfo indicator : icActivity
									.getCompareIndexList()) {
								if (indicator.getIndName() != null
										&& !indicator.getIndName().isEmpty()
										&& indicator.getIndName().contains(
												indexName)) {
									mCompareSearchList.add(indicator);
								}
							}
						}
						// The results reach the grids only through this message, read by updateUi
						// on the handler's thread.
						mHandler.sendEmptyMessage(MSG_WHAT_SEARCH);
					}
				}
			};
		}.start();
	}

	private void updateUi(final int msgWhat) {
		if (msgWhat == MSG_WHAT_SEARCH) {
			if (mSimpleAdapter != null) {
				mSimpleAdapter.setData(mSimpleSearchList);
			}

			if (mCompareAdapter != null) {
				mCompareAdapter.setData(mCompareSearchList);
			}
		} else if (msgWhat == MSG_WHAT_INITED) {
			// 配置选中简约、对比型指标数据
			if (mSimpleAdapter != null) {
				mSimpleAdapter.setData(mSimpleIndexList);
			}

			if (mCompareAdapter != null) {
				mCompareAdapter.setData(mCompareIndexList);
			}
		} else if (msgWhat == MSG_WHAT_DELAY_INIT) {
			// 重新初始化指标
			initIndexData(false);
		} else if (msgWhat == MSG_WHAT_INIT_SEARCH) {
			// Reads the search string at handling time, so the latest text is used, not the one
			// present when the move was made.
			IndexConfigActivity icActivity = (IndexConfigActivity) getActivity();
			if (null != icActivity) {
				searchIndex(icActivity.getSearchStr());
			}
		}
	}

	/**
	 * 退出编辑状态. <br>
	 */
	public void exitEditMode() {
		// The grids are null before initView binds them and after unbind, so each is checked.
		if (mSimpleIndexConfigGv != null) {
			mSimpleIndexConfigGv.exitEditMode();
		}

		if (mCompareIndexConfigGv != null) {
			mCompareIndexConfigGv.exitEditMode();
		}
	}
}
