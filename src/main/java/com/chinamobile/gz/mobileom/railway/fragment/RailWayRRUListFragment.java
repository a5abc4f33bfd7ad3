/*
 * Shows out-of-service RRU statistics as a two-level expandable list, switching between a GSM and
 * an LTE view with a radio group. Pull-to-refresh fetches the top-level rows from a service call.
 * Tapping a group that has no children yet fetches that row's sub-areas and attaches them as its
 * children. The mOperating flag is shared by the refresh, group-click and radio-switch paths: each
 * checks it and shows a "please wait" toast instead of acting while a request is running. Response
 * lists are turned into Node lists by getNodeList and held by the inner adapter, which draws
 * groups, a spinner child for unloaded groups, and loaded children; tapping a row opens the alarm
 * list for its cell.
 */
package com.chinamobile.gz.mobileom.railway.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.BMDPRequest;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.IResponseListener;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.android.cptr.PtrDefaultHandler;
import com.welrarix.android.cptr.PtrFrameLayout;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.mobile.hightrailway.entity.RRUOutInfo;
import com.welrarix.mobile.hightrailway.entity.RRUOutOfServiceTopRequest;
import com.welrarix.mobile.hightrailway.service.IMobileHighSpeedRailService;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmcard.activity.AlarmListActivity;
import com.github.johnpersano.supertoasts.SuperToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 退服RRU界面
 *
 */
public class RailWayRRUListFragment extends RailwayBaseFragment 
{
	private ExpandableListView mExpandListView;
	private PtrClassicFrameLayout mClassicPtrLayout;
	private RadioGroup mRadioGruop;
	private RRUBaseAdapter mExpandAdapter;
	/**
	 * Network element types sent with every request; radioStatus holds one of them, and setTitle
	 * reads it to choose the title text.
	 */
	private static final int TYPE_GSM = 711;
	private static final int TYPE_LTE = 8111;
	/**
	 * Values of RRUOutInfo.getLevelColor mapped to circle icons in both row views; any other value
	 * falls through to the red icon.
	 */
	private static final int RATE_1 = 1;
	private static final int RATE_2 = 2;
	private static final int RATE_3 = 3;
	private static final int RATE_4 = 4;

	/**
	 * Starts as GSM; only the radio listener changes it, and both request paths send it as the
	 * network element type.
	 */
	private int radioStatus = TYPE_GSM;
	/**
	 * Incremented right after each top-level request is sent; the refresh callbacks update the
	 * title only when it is positive.
	 */
	private int mOperateCount = 0;			//当前操作计数
	/**
	 * Set to true just before any request is sent, and cleared by onPostExcute or by the
	 * group-click callbacks; while it is true, refreshes, group clicks and radio switches are
	 * refused.
	 */
	private boolean mOperating = false;		//当前是否正在操作中
	
	@Override
	public int getContentLayout() {
		return R.layout.boco_layout_rru_list;
	}

	@Override
	public void init() {
		mClassicPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.boco_layout_ptrclassic);
		mExpandListView = (ExpandableListView) this.findViewById(R.id.rru_expand_listview);
		mRadioGruop = (RadioGroup) this.findViewById(R.id.radio_group_rru);


		mExpandAdapter = new RRUBaseAdapter();
		// Null removes the default expand arrow from group rows.
		mExpandListView.setGroupIndicator(null);
    	mExpandListView.setAdapter(mExpandAdapter);

		//RadioGroup选中发生改变监听器 
		mRadioGruop.setOnCheckedChangeListener(onCheckedChangeListener);
		
		mClassicPtrLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            	// A refresh while busy is refused, and refreshComplete is called at once so the
            	// pull header does not stay open.
            	if(mOperating){
            		showToastOperate();
            		frame.refreshComplete();
            	}
				else {
					// Clears the rows before the request so rows of the previous network type are
					// not shown meanwhile; getGroupCount returns 0 for null data.
					mExpandAdapter.setDataes(null);
					mExpandAdapter.notifyDataSetChanged();

					mOperating = true;

					// Top-level query: area id type 1 with a fixed area id. The group-click path
					// uses type 2 with the clicked row's own area id.
					RRUOutOfServiceTopRequest request = new RRUOutOfServiceTopRequest();
					request.setAreaId(-1275219157);
					request.setAreaIdType(1);
					request.setNeType(radioStatus);

					BMDPRequest.request((BaseActivity) getActivity(),
							IMobileHighSpeedRailService.class, "getRRUOutOfServiceTop",
							request, 10000,
							new IResponseListener() {
								@Override
								public void onSuccess(CommMsgResponse result) {
									onPostExcute(result);
									if (mOperateCount > 0) {
										setTitle();
									}
								}

								@Override
								public void onFail(String msg, boolean canRetry,
												   SweetAlertDialog.OnSweetClickListener retryListener) {
									// Failures are wrapped in a response carrying the message, so
									// onPostExcute runs the same cleanup for them: it stops the
									// refresh, shows a dialog and clears mOperating.
									CommMsgResponse response = new CommMsgResponse();
									response.setErrorMessage(msg);
									onPostExcute(response);
									if (mOperateCount > 0) {
										setTitle();
									}
								}
							}, false, null);

					mOperateCount ++;
				}
            }
        });

		// Returning true consumes the click, so a busy list does not toggle the group; returning
		// false lets the list expand or collapse it as usual.
		mExpandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
				boolean response = false;
				//正在操作
				if(mOperating){
					showToastOperate();
					response = true;
				}
				//单击的是顶级节点
				else
				{
					Node node = mExpandAdapter.getGroup(groupPosition);
					//尚未加载子集时请求下一级数据
					if(node.subNode == null && node.rruOutInfo != null)
					{
						mOperating = true;

						final RRUOutInfo rruOutInfo = node.rruOutInfo;
						RRUOutOfServiceTopRequest request = new RRUOutOfServiceTopRequest();
						request.setAreaId(rruOutInfo.getAreaId());
						request.setAreaIdType(2);
						request.setNeType(radioStatus);

						// Unlike the refresh path, this call passes the activity through a
						// WeakReference.
						BMDPRxRequest.rxRequest(new WeakReference<BaseActivity>((BaseActivity)getActivity()),
								IMobileHighSpeedRailService.class, "getRRUOutOfServiceTop",
								request, 10000,
								new IResponseListener() {
									@Override
									public void onSuccess(CommMsgResponse result) {
										try {
											// The adapter's live list is changed in place.
											// groupPosition still points at the clicked row,
											// because mOperating blocks any refresh from replacing
											// the list before this response arrives.
											List<Node> listAll = mExpandAdapter.getData();
											List<Node> listSub = getNodeList(result.getDataList());
											// getNodeList returns null for an empty result; the
											// group then collapses and keeps a null subNode, so a
											// later click asks again.
											if (listSub != null) {
												listAll.get(groupPosition).subNode = listSub;
												mExpandAdapter.setDataes(listAll);
												mExpandAdapter.notifyDataSetChanged();
												mExpandListView.expandGroup(groupPosition, true);
											} else {
												mExpandListView.collapseGroup(groupPosition);
											}
										}
										catch (Exception e)
										{
											// Any exception while building or attaching the
											// children collapses the group in the same way.
											mExpandListView.collapseGroup(groupPosition);
										}
										// Cleared on both the success and the exception path, so
										// the list accepts input again.
										mOperating = false;
									}

									@Override
									public void onFail(String code, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
										// A failure here shows no dialog, unlike the refresh path;
										// the group collapses and stays unloaded, so it can be
										// retried.
										mExpandListView.collapseGroup(groupPosition);
										mOperating = false;
									}
						}, false, null);

					}
				}

				return response;
			}
		});

        // If GSM is not already checked, this fires the radio listener, which sets radioStatus and
        // calls autoRefresh; that is what loads the first data.
        mRadioGruop.check(R.id.radio_gsm);
	}

	/**
	 * 显示正在操作的提示信息
	 */
	void showToastOperate() {
			// Below Android M the toast is always shown. On M and later, when the overlay
			// permission is missing, the overlay settings screen is opened instead and no toast
			// appears.
			SuperToast toast = new SuperToast(getActivity());
			toast.setAnimations(SuperToast.Animations.FLYIN);
			toast.setBackground(SuperToast.Background.BLUE);
			toast.setTextSize(14);
			toast.setDuration(400);
			toast.setText("正在操作中,请等待...");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!Settings.canDrawOverlays(getContext())) {
					Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
					startActivity(intent);
				}
				else {
					toast.show();
				}
			}
			else {
				toast.show();
			}
	}

	/**
	 * 设置标题
	 */
	void setTitle()
	{
	    // Does nothing if the title view is absent. Only the two known types set a text; any other
	    // radioStatus leaves the current title unchanged.
	    TextView title = (TextView)findViewById(R.id.text_rru_title);
	    if(title!=null)
        {
            switch (radioStatus)
            {
                case TYPE_GSM:
                    title.setText("GSM-RRU");
                    break;

                case TYPE_LTE:
                    title.setText("LTE-RRU");
                    break;
            }
        }
	}

	/**
	 * 在获取到数据后，执行操作
	 * @param result
	 */
	private void onPostExcute(CommMsgResponse result) {
		
		//终止刷新
		mClassicPtrLayout.refreshComplete();

		
		//请求结果为空
		SweetAlertDialog mAlertDialog = null;
        // Picks at most one warning message: one for a null result, one for a service error, or
        // one for an empty success list. It then shows that message in a dialog and finally clears
        // mOperating; a non-empty success replaces the adapter rows instead.
        if (result == null) {
			mAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
			mAlertDialog.setContentText("返回结果为空");
        } 
        //请求结果不为空，但是后台返回码为相应的错误码
        else if (result != null && !result.isServiceFlag()) {
			mAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
			 
			 // Three known service messages are replaced with friendlier retry texts, and any
			 // other message is shown as is. With no service message, the error message is used,
			 // and if that is also null the dialog shows without content text.
			 String serviceMsg = result.getServiceMessage();
			 if (serviceMsg != null) {
				 if (serviceMsg.equals("连接超时")) {
					 mAlertDialog.setContentText("当前网速较慢，请稍后重试！");
				 } else if (serviceMsg.equals("服务器异常")) {
					 mAlertDialog.setContentText("服务器连接失败，请稍后重试");
				 } else if (serviceMsg.equals("网络异常，请检查网络")) {
					 mAlertDialog.setContentText("获取数据过程中发生错误，请稍后重试");
				 } else {
					 mAlertDialog.setContentText(serviceMsg);
				 }
			 } else if (result.getErrorMessage() != null) {
				 mAlertDialog.setContentText(result.getErrorMessage());
			 }
		} else if (result != null && result.isServiceFlag()) {
			// 后台返回码为正确信息
			List list = result.getDataList();
			// Only a non-empty list replaces the rows. A null or empty list gives the "no data"
			// warning and leaves the list empty, as onRefreshBegin already cleared it.
			if (list != null && !list.isEmpty()) {

				mExpandAdapter.setDataes(getNodeList(list));

				//折叠所有的分组
				int count = mExpandAdapter.getGroupCount();
				// Every group is collapsed, because the positions now refer to new rows; otherwise
				// an expanded index from the old list would carry over to whatever new row sits
				// there.
				for (int i = 0; i < count; i++) {
					mExpandListView.collapseGroup(i);
				}
				mExpandAdapter.notifyDataSetChanged();
			}
			else {
				mAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
				mAlertDialog.setContentText("没有获取到指标数据!");
			}

		}
        //如果有提示信息则对话框提示
        if(!getActivity().isFinishing() && mAlertDialog!=null)
        {
			mAlertDialog.setTitleText("提示");
			mAlertDialog.setConfirmText("确定");
        	mAlertDialog.setCancelable(true);
        	mAlertDialog.setCanceledOnTouchOutside(true);
			mAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog) {
					sweetAlertDialog.dismiss();
				}
			});
			mAlertDialog.show();
        }

		// Cleared last, after every branch, including those that show a dialog.
		mOperating = false;
	}

    /**
     * RadioGroup选中发生改变监听器
     */
	private final RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// While busy, the tap is undone: the listener removes itself so the reverting check
			// does not re-enter this method, then puts itself back. For example, tapping LTE while
			// GSM is loading makes checkedId radio_lte, and GSM is checked again.
			if(mOperating)
			{
				//暂时移除监听器，恢复原来的选中项
				group.setOnCheckedChangeListener(null);
				switch (checkedId)
                {
                    case R.id.radio_gsm:
                        group.check(R.id.radio_lte);
                        break;

                    case R.id.radio_lte:
                        group.check(R.id.radio_gsm);
                        break;
                }
				//重新设置监听器
				group.setOnCheckedChangeListener(this);
				showToastOperate();
            }
            else {
                // When idle, the new type is stored and autoRefresh runs onRefreshBegin, which
                // clears the list and requests rows for that type.
                switch (checkedId)
                {
                    case R.id.radio_gsm:
                        radioStatus = TYPE_GSM;
                        break;

                    case R.id.radio_lte:
                        radioStatus = TYPE_LTE;
                        break;
                    default:
                        break;
                }
                if(radioStatus != -1)
                    mClassicPtrLayout.autoRefresh();
            }
		}
	};


    /**
     * List item shared by both levels: top-level rows carry subNode, which stays null until their
     * children are loaded, while child rows never get subNode set.
     */
    class Node
    {
        /**
         * Position of the item in the response list it was built from, starting at 0.
         */
        int index;                  //结点顺序
        RRUOutInfo rruOutInfo;      //结点数据
        List<Node> subNode;         //子树
    }

	/**
	 * 将RRUOutInfo链表转换为Node链表
	 * @param list
	 * @return
	 */
	ArrayList<Node> getNodeList(List<RRUOutInfo> list)
    {
        // Returns null, not an empty list, for null or empty input; the group-click path relies on
        // that null to collapse the group. For example, three items give nodes with index 0, 1 and
        // 2, each with a null subNode.
        ArrayList<Node> retList = null;
        if(list!=null && !list.isEmpty()) {
            retList = new ArrayList<Node>();
            for (int x = 0; x < list.size(); x++) {
                Node temp = new Node();
                temp.index = x;
                temp.rruOutInfo = list.get(x);
                retList.add(temp);
            }
        }
        return retList;
    }

	/**
	 * Expandable-list adapter over the fragment's Node list. Its data can be null after
	 * setDataes(null), and each group is shown as unloaded, with a spinner child, or loaded, with
	 * one child per sub-node.
	 */
	public class RRUBaseAdapter extends BaseExpandableListAdapter
	{
        protected List<Node> mDataes = new ArrayList<Node>();

        public List<Node> getData()
		{
			return mDataes;
		}


        /**
         * Stores the list reference as given, with no copy; the group-click path mutates the
         * returned list and passes the same list back.
         */
        public void setDataes(List<Node> lists)
        {
            mDataes = lists;
        }

		@Override
		public int getGroupCount() {
			// Null or empty data counts as no groups, which keeps the list blank after a refresh
			// clears it.
			return mDataes!=null && !mDataes.isEmpty()?mDataes.size():0;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// An unloaded group reports one child, the spinner row; a loaded group reports the
			// size of its subNode list.
			int response = 0;
			if(mDataes==null)
				response =  0;
			else
            {
                Node node = mDataes.get(groupPosition);
                if(node != null && node.subNode==null)
                {
                    response = 1;           //显示加载进度条
                }
                else
                {
                    response =  mDataes.get(groupPosition).subNode.size();
                }
            }
			return response;
		}

		@Override
		public Node getGroup(int groupPosition) {
			return mDataes==null?null:mDataes.get(groupPosition);
		}

		@Override
		public Node getChild(int groupPosition, int childPosition) {
			Node response = null;
			if(mDataes != null)
			{
				Node node1 = mDataes.get(groupPosition);
				if(node1 != null && node1.subNode!=null) {
					response = mDataes.get(groupPosition).subNode.get(childPosition);
				}
			}
			return response;
		}

		@Override
		public int getChildTypeCount() {
			// Two child layouts: type 0 is the spinner and type 1 is a data row. getChildType uses
			// the same test as getChildView, so a recycled convertView always matches the layout
			// it is reused for.
			return 2;
		}

		@Override
		public int getChildType(int groupPosition, int childPosition) {
			int response = 0;
			if(mDataes != null)
			{
				Node node1 = mDataes.get(groupPosition);
				//分组已加载子集时
				if(node1 != null && node1.subNode!=null) {
					response = 1;
				}
			}
			return response;
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Every group and child id is 0; hasStableIds returns false, so the list does not rely
			// on these ids.
			return 0;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			GroupViewHolder groupViewHolder = null;

            // getGroupView binds one top-level row, reusing the holder stored in the view's tag
            // when a convertView is supplied.
            Node node = mDataes.get(groupPosition);
            if(node != null || node.rruOutInfo==null)
            {
                if (convertView == null) {
                    groupViewHolder = new GroupViewHolder();
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.boco_layout_item_rru, null);
                    groupViewHolder.imageCircle = (ImageView)convertView.findViewById(R.id.img_lv_item);
                    groupViewHolder.textProvince = (TextView)convertView.findViewById(R.id.boco_text_group_province);
                    groupViewHolder.textRRU = (TextView)convertView.findViewById(R.id.text_rru);
                    groupViewHolder.textOutoService = (TextView)convertView.findViewById(R.id.text_outofservice);
                    groupViewHolder.textCallComplete = (TextView)convertView.findViewById(R.id.text_callcompleterate);
                    groupViewHolder.textAbandonRate = (TextView)convertView.findViewById(R.id.text_abandonrate);
                    convertView.setTag(groupViewHolder);

                } else {
                    groupViewHolder = (GroupViewHolder)convertView.getTag();
                }
				final RRUOutInfo rruOutInfo = node.rruOutInfo;
                int resID;
                // The level color picks the icon: for example, 3 gives orange and 4 gives red, and
                // an unknown value such as 0 also gives red.
                switch (rruOutInfo.getLevelColor()) {
                    case RATE_1:
                        resID = R.drawable.boco_ic_circle_green;
                        break;
                    case RATE_2:
                        resID = R.mipmap.img_rru_group_yellow;
                        break;
                    case RATE_3:
                        resID = R.mipmap.img_rru_group_orange;
                        break;
                    case RATE_4:
                        resID = R.mipmap.img_rru_group_red;
                        break;
					default:
						resID = R.mipmap.img_rru_group_red;
						break;
                }
                groupViewHolder.imageCircle.setImageResource(resID);
                groupViewHolder.textProvince.setText(rruOutInfo.getAreaName());
                groupViewHolder.textRRU.setText(rruOutInfo.getRruNum());
				String rruNum = rruOutInfo.getOutOfServiceNum();
				// An out-of-service count of "-999" is shown as "-"; any other value, including
				// null, is passed through.
				if(rruNum != null && rruNum.equals("-999"))
				    rruNum = "-";
				groupViewHolder.textOutoService.setText(rruNum);
                // Each rate is shown as its value followed by its unit string, concatenated with
                // no separator.
                groupViewHolder.textCallComplete.setText(rruOutInfo.getWirelessConnectionRate() + rruOutInfo.getWirelessConnectionRateUnit());
                groupViewHolder.textAbandonRate.setText(rruOutInfo.getWirelessDropRate() + rruOutInfo.getWirelessDropRateUnit());
                // 一级背景
                convertView.findViewById(R.id.linear_rru).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rruOutInfo.getRruCellId() != null) {
                            Intent itt = new Intent(getActivity(),
                                    AlarmListActivity.class);
                            itt.putExtra("CEILL_ID",
                                    rruOutInfo.getRruCellId());
                            itt.putExtra("CELL_ID_TYPE",
                                    4);
                            itt.putExtra("ZOOM_TYPE",
                                    1);
                            // Reads the title view's current text, which setTitle sets to
                            // "GSM-RRU" or "LTE-RRU" after a refresh response.
                            TextView textView = (TextView) findViewById(R.id.text_rru_title);
                            String title = textView.getText().toString();
                            itt.putExtra("ZOOM_TYPE_NAME",
                                    rruOutInfo.getAreaName() + "/"
                                            + title + "退服告警");
                            startActivity(itt);
                        }
                    }
                });
            }
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {
			//分组没有子集的情况下显示进度条
			if(mDataes==null || mDataes.get(groupPosition).subNode==null)
            {
                if(convertView==null )
                {
                    ChildViewHolder childViewHolder = new ChildViewHolder();
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.boco_layout_rru_subitem_update, null);
                    childViewHolder.view = convertView;
                    convertView.setTag(childViewHolder);
                }
                else {
                    ChildViewHolder childViewHolder = (ChildViewHolder) convertView.getTag();
                }
                ImageView imageView = (ImageView) convertView.findViewById(R.id.image_progress);
                // The animation drawable is fetched and started on each bind, so the spinner keeps
                // running on every recycled view.
                AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.boco_animation_progress);
                if(imageView!=null && animationDrawable!=null)
                {
                    imageView.setImageDrawable(animationDrawable);
                    animationDrawable.start();
                }
            }else {
				// Data branch: binds one loaded child with the same fields and icon mapping as
				// group rows, plus a sort number and area name.
				Node node = mDataes.get(groupPosition).subNode.get(childPosition);
                ChildViewHolder childViewHolder;
                if (convertView == null) {
                    childViewHolder = new ChildViewHolder();
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.boco_layout_subitem_rru, null);
					childViewHolder.imageCircle = (ImageView)convertView.findViewById(R.id.img_lv_item);
					childViewHolder.textSortNum = (TextView)convertView.findViewById(R.id.boco_text_subitem_num);
					childViewHolder.textArea = (TextView)convertView.findViewById(R.id.boco_rru_subitem_area);
					childViewHolder.textRRU = (TextView)convertView.findViewById(R.id.text_rru);
					childViewHolder.textOutoService = (TextView)convertView.findViewById(R.id.text_outofservice);
					childViewHolder.textCallComplete = (TextView)convertView.findViewById(R.id.text_callcompleterate);
					childViewHolder.textAbandonRate = (TextView)convertView.findViewById(R.id.text_abandonrate);
                    convertView.setTag(childViewHolder);

                } else {
                    childViewHolder = (ChildViewHolder)convertView.getTag();
                }
				final RRUOutInfo rruOutInfo = node.rruOutInfo;
				int resID;
				switch (rruOutInfo.getLevelColor()) {
					case RATE_1:
						resID = R.drawable.boco_ic_circle_green;
						break;
					case RATE_2:
						resID = R.mipmap.img_rru_group_yellow;
						break;
					case RATE_3:
						resID = R.mipmap.img_rru_group_orange;
						break;
					case RATE_4:
						resID = R.mipmap.img_rru_group_red;
						break;
					default:
						resID = R.mipmap.img_rru_group_red;
						break;
				}
				childViewHolder.imageCircle.setImageResource(resID);
				// The sort number is 1-based, so the child at position 0 shows "1".
				childViewHolder.textSortNum.setText(String.valueOf(childPosition+1));
				childViewHolder.textArea.setText(rruOutInfo.getAreaName());
				childViewHolder.textRRU.setText(rruOutInfo.getRruNum());
                String rruNum = rruOutInfo.getOutOfServiceNum();
                if(rruNum != null && rruNum.equals("-999"))
                    rruNum = "-";
				childViewHolder.textOutoService.setText(rruNum);
				childViewHolder.textCallComplete.setText(rruOutInfo.getWirelessConnectionRate() + rruOutInfo.getWirelessConnectionRateUnit());
				childViewHolder.textAbandonRate.setText(rruOutInfo.getWirelessDropRate() + rruOutInfo.getWirelessDropRateUnit());

				// 二级背景
				convertView.findViewById(R.id.linear_rru).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (rruOutInfo.getRruCellId() != null) {
							Intent itt = new Intent(getActivity(),
									AlarmListActivity.class);
							itt.putExtra("CEILL_ID",
									rruOutInfo.getRruCellId());
							itt.putExtra("CELL_ID_TYPE",
									4);
							// Child rows send zoom type 2 where group rows send 1; the other
							// extras are built the same way.
							itt.putExtra("ZOOM_TYPE",
									2);
							TextView textView = (TextView) findViewById(R.id.text_rru_title);
							String title = textView.getText().toString();
							itt.putExtra("ZOOM_TYPE_NAME",
									rruOutInfo.getAreaName() + "/"
											+ title + "退服告警");
							startActivity(itt);
						}
					}
				});

			}
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children are not selectable, so child clicks are handled only by the row's own click
			// listener.
			return false;
		}

		/**
		 * Caches the views of a group row so a recycled convertView is bound without new
		 * findViewById lookups.
		 */
		class GroupViewHolder
		{
			TextView textAbandonRate;
			ImageView imageCircle;
			TextView textProvince;
			TextView textRRU;
			TextView textOutoService;
			TextView textCallComplete;
		}

		/**
		 * Caches the views of a child row; only the spinner branch sets view, and only the data
		 * branch sets the text and image fields.
		 */
		class ChildViewHolder
		{
			TextView textAbandonRate;
			ImageView imageCircle;
			TextView textArea;
			TextView textSortNum;
			TextView textRRU;
			TextView textOutoService;
			TextView textCallComplete;

			View view;
		}
	}



}
