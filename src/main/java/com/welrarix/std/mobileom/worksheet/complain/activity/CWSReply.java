/*
 * Builds the complaint work-sheet reply form and submits it. onCreate reads the operation, list
 * row and detail objects from the intent extras, fills the operator fields from the logged-in
 * user, and wires each dropdown to a popup list whose pick is kept in a matching string field. The
 * title-bar confirm action checks required fields in a fixed order and then the region check, asks
 * for confirmation and runs SubmitTask, which copies the form into an
 * ImportComplainFeedbackInfoSrvRequest and calls the remote complaint service off the UI thread.
 * Quality-inspector picks travel through the static GlobalWorkSheetToRole store: CWSQp fills it
 * and onResume reads it back into sendOwner and sendOwnerType. The back arrow, the back key and a
 * successful submit clear that store. The operation dropdown either swaps op in place for ids 7, 8
 * and 11 or forwards the extras to another screen and finishes this one.
 */
package com.welrarix.std.mobileom.worksheet.complain.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainfeedbackinfosrv.ImportComplainFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPerson;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.bmdp.eoms.service.complainsheet.IComplaintSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonui.wheelview.view.TimeWheelUI;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.DatabaseService;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.Dictionary;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.adapter.CommLOperateMenuAdapter;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.std.mobileom.worksheet.util.OperateMapping;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 *投诉工单回复
 *
 */
public class CWSReply extends BaseAct {

	/**
	 * Held as a field so anonymous listeners and the AsyncTask can reach the activity, where a
	 * bare this would mean the inner object.
	 */
	private Activity context = this;
	/**
	 * The launch bundle; it is also written to (op, sheetId) and forwarded to the next screen, so
	 * changes made here travel on.
	 */
	private Bundle extras = null;
	/**
	 * Set true in onCreate and onResume, false in onPause; the confirm checks show their dialogs
	 * only while this is true.
	 */
	private boolean isShowing = false; // 标记显示dialog是否在当前activity
	
	/**
	 * Built once in onCreate from the user id and name, and sent with the submit call.
	 */
	private MsgHeader mhr = null;
	/**
	 * Supplies the title text for an operation id and loads dictionary lists by code; it needs
	 * initActionMapping and initResourceMapping called before use.
	 */
	private OperateMapping om;
	
	private TextView sheetId;
	private TextView operator;
	private TextView operatorDept;
	private TextView operatorContact;
	private TextView baseStationCode;  //基站代码
	private TextView areaCode;         //区域代码
	//基础信息_下拉列表
	private SpinnerView baseStationType;
	private SpinnerView complaintCategory;
	private SpinnerView complaintReasonType;
	private SpinnerView groupLineType;
	private SpinnerView reasonType;
	private SpinnerView reasonList;
	private SpinnerView isChangeConfig;
	private SpinnerView processResult;
	private TextView contact;
	private TextView contactPhone;
	private RelativeLayout problemClearTimeLayout;
	private TextView problemClearTime;
	private TextView locationDescribe;
	private SpinnerView isResolved;
	private SpinnerView isReturnVisit;
	private TextView returnVisitTimeStar;
	private TextView returnVisitTime;
	private TextView qualityInspector;
	
	/**
	 * Row that opens the inspector picker; shown only while the current operation id is 11.
	 */
	private RelativeLayout toZjrLayout;
	
	private EditText problemReason;
	private EditText solution;
	private SpinnerView operateSpinner;
	/**
	 * Shared popup slot: onClickShow, the operation dropdown and the time picker each replace it
	 * with their new popup, and SubmitTask and the menu adapter dismiss whatever it holds.
	 */
	private PopupWindow actionSheet;
	
	/**
	 * Row from the to-do list; supplies the main id and task id for the submit request.
	 */
	private PageInquiryComplainTodoListInfo ws;
	/**
	 * Detail record; supplies the sheet id and the comma-separated list of allowed operation ids.
	 */
	private InquiryComplainDetailPerson wsDetail;

	private String operateUserId;
	private String operateUserName;
	/**
	 * Current operation; its id picks the inspector row, the region row and the submitted operate
	 * type, and it is replaced when another operation is picked.
	 */
	private WorkSheetOperatePo op;
	private User user;

	private ProgressHUD submitingWindow;
	/**
	 * Passed to ProgressHUD.show; cancelling the progress window runs no extra code here.
	 */
	DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() { // 取消事件
		@Override
		public void onCancel(DialogInterface dialog) {
		}
	};

	/**
	 * True from SubmitTask.onPreExecute until onPostExecute; while true the back key is swallowed.
	 */
	private boolean isSubmitting = false;
	
	// 以下是用来封装操作所附加的一些信息
	private String groupLineTypeStr="";
	/**
	 * The *Str fields receive the item string from each dropdown's selectItem callback.
	 * complaintCategoryStr, complaintReasonTypeStr and baseStationTypeStr have no initializer, so
	 * they are sent as null if never picked; the others default to "".
	 */
	private String complaintCategoryStr;
	private String complaintReasonTypeStr;
	private String reasonTypeStr="";
	private String reasonListStr="";
	private String baseStationTypeStr;
	private String isChangeConfigStr="";
	private String processResultStr="";
	private String isResolvedStr="";
	private String isReturnVisitStr="";
	
	/**
	 * Inspector ids and types sent as reserved1 and reserved2; prefilled from the stored first row
	 * in onCreate and replaced by the comma-joined selection in onResume.
	 */
	private String sendOwner;
	private String sendOwnerType;
	
	/**
	 * First row returned by initQC; only read once in onCreate to prefill the inspector field.
	 */
	private WorkSheetToRolePo workSheetToRolePo;
	
	@Override
	@SuppressLint("SimpleDateFormat")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheet_mobileom_cws_reply);
		// Registers this screen with the shared activity stack manager.
		WSActivityStackManager.getInstance().pushActivity(context);
		
		//获取焦点，不让title自动获取焦点
		TextView opLabelTV = (TextView) findViewById(R.id.mobileom_fs_operator_label);
		opLabelTV.setFocusable(true);
		opLabelTV.setFocusableInTouchMode(true);
		opLabelTV.requestFocus();
		opLabelTV.requestFocusFromTouch();
		
		isShowing = true;
		// With no extras, op, ws and wsDetail stay null.
		extras = getIntent().getExtras();
		if (extras != null) { // 取传递参数
			op = (WorkSheetOperatePo) extras.getSerializable("op");
			ws = (PageInquiryComplainTodoListInfo) extras.getSerializable("ws");
			wsDetail = (InquiryComplainDetailPerson) extras.getSerializable("wsDetail");
		}
		//获取拟制人ID、姓名
		BocoApp2 APP = BocoApp2.getApplication2();
		user = APP.getUser();
		operateUserId = user.getUserId();
		operateUserName = user.getUserName();
		
		if (op == null) {
			Log.i("从工单详细传递参数：operate", "null");
		}
		if (ws == null) {
			Log.i("从工单详细传递参数：ws", "null");
		}
		if (wsDetail == null) {
			Log.i("从工单详细传递参数：wsDetail", "null");
		}
		if (op != null) {
			Log.i("从工单详细传递参数：operate", op.getOperateName());
			Log.i("从工单详细传递参数：ws", ws.getMainId());
			Log.i("从工单详细传递参数：wsDetail", wsDetail.getOperateTypeList());
		}
		
		// The header needs the user id and name, so it is produced after the user is read.
		mhr = MsgHeaderProducer.produce(operateUserId, operateUserName);
		
		InitActionBar(R.id.mobileom_cws_reply_actionbar);
		// The title shows the operation name passed in from the detail screen.
		ab.setTitle(op.getOperateName());
		ab.addLeftAction(new MyTitleBar.Action() {

			@Override
			public void onClick() {
				// Clears the inspector selection before leaving, so the next screen that reads
				// GlobalWorkSheetToRole does not see these picks.
				GlobalWorkSheetToRole.setSeledQp(false);
				GlobalWorkSheetToRole.removeAllQp();
				context.finish();
			}

			@Override
			public int setDrawable() {
				return R.drawable.worksheet_ic_arrow_back;
			}
		});

		//操作标签
		operateSpinner = (SpinnerView) findViewById(R.id.mobileom_fs_operator_show_spinnper);
		//投诉单号
		sheetId = (TextView) findViewById(R.id.mobielom_ws_comlain_detail_reply_title);
		//操作人
		operator = (TextView) findViewById(R.id.mobileom_ws_ts_contacts_text);
		//操作人部门
		operatorDept = (TextView) findViewById(R.id.mobileom_ws_ts_contacts_department_text);
		//操作人联系方式
		operatorContact = (TextView) findViewById(R.id.mobileom_ws_ts_contacts_tel_text);
		//基础信息_基站代码
		baseStationCode = (TextView) findViewById(R.id.cws_reply_base_station_code_text);
		//基础信息_区域代码
		areaCode = (TextView) findViewById(R.id.cws_reply_area_code_text);
		
		baseStationType = (SpinnerView) findViewById(R.id.cws_reply_station_type_text);
		complaintCategory = (SpinnerView) findViewById(R.id.cws_reply_complaint_category_text);
		complaintReasonType = (SpinnerView) findViewById(R.id.cws_reply_complaint_reason_type_text);
		
		groupLineType = (SpinnerView) findViewById(R.id.cws_reply_group_line_type_text);
		reasonType = (SpinnerView) findViewById(R.id.cws_reply_reason_type_text);
		reasonList = (SpinnerView) findViewById(R.id.cws_reply_reason_list_text);
		
		isChangeConfig = (SpinnerView) findViewById(R.id.cws_reply_ischange_config_text);
		contact = (TextView) findViewById(R.id.cws_reply_contact_text);
		contactPhone = (TextView) findViewById(R.id.cws_reply_contact_phone_text);
		problemClearTimeLayout = (RelativeLayout) findViewById(R.id.cws_reply_problem_clear_time_layout);
		problemClearTime = (TextView) findViewById(R.id.cws_reply_problem_clear_time_show);
		processResult = (SpinnerView) findViewById(R.id.cws_reply_result_text);
		locationDescribe = (TextView) findViewById(R.id.cws_reply_location_describe_text);
		isResolved = (SpinnerView) findViewById(R.id.cws_reply_isresolved_text);
		isReturnVisit = (SpinnerView) findViewById(R.id.cws_reply_isreturn_visit_text);
		returnVisitTimeStar = (TextView) findViewById(R.id.cws_reply_return_visit_time_star);
		returnVisitTime = (TextView) findViewById(R.id.cws_reply_return_visit_time_show);
		
		//质检人
		qualityInspector = (TextView) findViewById(R.id.cws_reply_zjr_text);
		problemReason = (EditText) findViewById(R.id.mobileom_ws_ts_reason_text);
		solution = (EditText) findViewById(R.id.mobileom_ws_ts_measure_text);
		//初始化获取质检人
		initQC(); 
		
		// 给“质检人”控件设置单击事件
		toZjrLayout = (RelativeLayout) findViewById(R.id.cws_reply_zjr_layout);
		// Null name, id or type on the stored row become "", while no row at all leaves sendOwner
		// and sendOwnerType null.
		WorkSheetToRolePo wpo = workSheetToRolePo;
		if (wpo != null) {
			qualityInspector.setText(wpo.getNeName() == null ? "" : wpo.getNeName()); // 机构名称
			sendOwner = wpo.getNeId() == null ? "" : wpo.getNeId(); // 机构id
			sendOwnerType = wpo.getNeType() == null ? "" : wpo.getNeType();   // 机构类型
			
		} else {
			qualityInspector.setText("");
			sendOwner = null;
			sendOwnerType = null;
		}
		// Opens CWSQp with the same extras; the picks come back through GlobalWorkSheetToRole and
		// are read in onResume.
		toZjrLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, CWSQp.class);
				intent.putExtras(extras);
				context.startActivity(intent);
			}
		});
		// Only operation 11 shows the inspector row here; the operation menu toggles it again on
		// later switches.
		if (op.getOperateId() == 11) {
			toZjrLayout.setVisibility(View.VISIBLE);    // 如果是“处理完成”，显示质检人控件
		} else {
			toZjrLayout.setVisibility(View.GONE);       // 否则，隐藏质检人控件
		}
		
		// Both mappings must be loaded before getActionMaping_z is used just below to turn the
		// operation id into the dropdown text.
		om = new OperateMapping();
		om.initActionMapping();
		om.initResourceMapping();

		//操作
		operateSpinner.setText((CharSequence) om.getActionMaping_z().get(op.getOperateId()));
		sheetId.setText(wsDetail.getSheetId());
		String username = user.getUserName();
		operator.setText(username);

		String departmentname = user.getDeptName();
		operatorDept.setText(departmentname);
		
		String contact = user.getContact();
		operatorContact.setText(contact);

		//投诉站类
		final ArrayList<Dictionary> diclist1 = om.initActionMappingData(context,"1010606");
		// Each dictionary list is loaded once while the screen is built and captured by the
		// listener, so every tap reuses it. "请选择..." is the unselected label that the confirm
		// checks compare against for some fields.
		baseStationType.setText("请选择...");
		baseStationType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//加载相应的数据列表
				final ListView lv = onClickShow(v);
				// onClickShow runs first because it replaces actionSheet; the adapter must receive
				// that new popup so it can close the right window after a pick.
				CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(context.getLayoutInflater(),diclist1, baseStationType,actionSheet);
				lv.setAdapter(adapter);
				adapter.setXListViewListener(new CommLOperateMenuAdapter.ISelectItemListener() {

					@Override
					public void selectItem(String itemStr) {
						baseStationTypeStr = itemStr;
					}

				});

			}

		});
		
		//投诉类别
		final ArrayList<Dictionary> diclist2 = om.initActionMappingData(context,"1010609");
		complaintCategory.setText("请选择...");
		complaintCategory.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//加载相应的数据列表
				final ListView lv = onClickShow(v);
				CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(context.getLayoutInflater(),diclist2, complaintCategory,actionSheet);
				lv.setAdapter(adapter);
				adapter.setXListViewListener(new CommLOperateMenuAdapter.ISelectItemListener() {

					@Override
					public void selectItem(String itemStr) {
						complaintCategoryStr = itemStr;
					}

				});

			}

		});

		//投诉原因类型
		final ArrayList<Dictionary> diclist3 = om.initActionMappingData(context,"1010611");
		complaintReasonType.setText("请选择...");
		complaintReasonType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//加载相应的数据列表
				final ListView lv = onClickShow(v);
				CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(context.getLayoutInflater(),diclist3, complaintReasonType, actionSheet);
				lv.setAdapter(adapter);
				adapter.setXListViewListener(new CommLOperateMenuAdapter.ISelectItemListener() {

					@Override
					public void selectItem(String itemStr) {
						complaintReasonTypeStr = itemStr;
					}

				});

			}

		});
		
		//故障局向类型
		final ArrayList<Dictionary> diclist4 = om.initActionMappingData(context,"1010622");
		groupLineType.setText("请选择...");
		// Both lower levels start as "等待上级选择" with no click listener, so they cannot open until a
		// group line is picked.
		reasonType.setText("等待上级选择");
		reasonList.setText("等待上级选择");
		groupLineType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//加载相应的数据列表
				final ListView lv = onClickShow(v);
				CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(context.getLayoutInflater(),diclist4, groupLineType, actionSheet);
				lv.setAdapter(adapter);
				adapter.setXListViewListener(new CommLOperateMenuAdapter.ISelectItemListener() {

					@Override
					public void selectItem(final String groupLine) {
						// A new group line clears both lower selections, resets the reason list
						// label, and rebinds reasonType to a dictionary loaded with the picked
						// group-line string as its code.
						groupLineTypeStr = groupLine;
						reasonTypeStr = "";
						reasonListStr = "";
						
						//故障原因类型
						final ArrayList<Dictionary> diclist5 = om.initActionMappingData(context,groupLine);
						reasonType.setText("请选择...");
						reasonList.setText("等待上级选择");
						// setOnClickListener replaces any earlier listener, so picking a group
						// line again rebinds reasonType instead of stacking handlers.
						reasonType.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								//加载相应的数据列表
								final ListView lv = onClickShow(v);
								CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(context.getLayoutInflater(),diclist5, reasonType, actionSheet);
								lv.setAdapter(adapter);
								adapter.setXListViewListener(new CommLOperateMenuAdapter.ISelectItemListener() {

									@Override
									public void selectItem(final String groupLine) {
										// A reason type pick clears the reason list selection and
										// rebinds reasonList to the dictionary keyed by this pick,
										// in the same way as the level above.
										reasonTypeStr = groupLine;
										reasonListStr = "";
										
										//故障原因列表
										final ArrayList<Dictionary> diclist6 = om.initActionMappingData(context,groupLine);
										reasonList.setText("请选择...");
										reasonList.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												//加载相应的数据列表
												final ListView lv = onClickShow(v);
												CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(context.getLayoutInflater(),diclist6, reasonList, actionSheet);
												lv.setAdapter(adapter);
												adapter.setXListViewListener(new CommLOperateMenuAdapter.ISelectItemListener() {

													@Override
													public void selectItem(final String groupLine) {
														// Deepest level: only stores the pick, nothing below
														// depends on it.
														reasonListStr = groupLine;
													}

												});
											}
										});
									}

								});
							}
						});
					}

				});

			}

		});
		
		//是否引起代维调整
		final ArrayList<Dictionary> diclist7 = om.initActionMappingData(context,"10301");
		// diclist7, diclist9 and diclist10 are each loaded from the same code, as separate list
		// objects.
		isChangeConfig.setText("请选择...");
		isChangeConfig.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//加载相应的数据列表
				final ListView lv = onClickShow(v);
				CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(context.getLayoutInflater(),diclist7, isChangeConfig, actionSheet);
				lv.setAdapter(adapter);
				adapter.setXListViewListener(new CommLOperateMenuAdapter.ISelectItemListener() {

					@Override
					public void selectItem(String itemStr) {
						isChangeConfigStr = itemStr;
					}

				});

			}

		});
		
		//设置时间
		problemClearTimeLayout.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				// The picked time is written back into problemClearTime, which the confirm check
				// requires to be non-empty.
				openTimeWheelView(problemClearTime,context);
			}	
		});
		
		//处理结果
		final ArrayList<Dictionary> diclist8 = om.initActionMappingData(context,"1010608");
		processResult.setText("请选择...");
		processResult.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//加载相应的数据列表
				final ListView lv = onClickShow(v);
				CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(context.getLayoutInflater(),diclist8, processResult, actionSheet);
				lv.setAdapter(adapter);
				adapter.setXListViewListener(new CommLOperateMenuAdapter.ISelectItemListener() {

					@Override
					public void selectItem(String itemStr) {
						processResultStr = itemStr;
					}

				});

			}

		});
		
		//是否解决
		final ArrayList<Dictionary> diclist9 = om.initActionMappingData(context,"10301");
		isResolved.setText("请选择...");
		isResolved.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//加载相应的数据列表
				final ListView lv = onClickShow(v);
				CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(context.getLayoutInflater(),diclist9, isResolved, actionSheet);
				lv.setAdapter(adapter);
				adapter.setXListViewListener(new CommLOperateMenuAdapter.ISelectItemListener() {

					@Override
					public void selectItem(String itemStr) {
						isResolvedStr = itemStr;
					}

				});

			}

		});
		
		//是否回访
		final ArrayList<Dictionary> diclist10 = om.initActionMappingData(context,"10301");
		isReturnVisit.setText("请选择...");

		isReturnVisit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//加载相应的数据列表
				final ListView lv = onClickShow(v);
				// Unlike the other dropdowns, this adapter also receives the return-visit star
				// label and time field.
				CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(context.getLayoutInflater(),diclist10, isReturnVisit,returnVisitTimeStar,returnVisitTime, actionSheet);
				lv.setAdapter(adapter);
				adapter.setXListViewListener(new CommLOperateMenuAdapter.ISelectItemListener() {

					@Override
					public void selectItem(String itemStr) {
						isReturnVisitStr = itemStr;
					}

				});

			}

		});
		
		//设置回访时间
		returnVisitTime.setEnabled(false);
		// returnVisitTime starts disabled, so this picker only opens once the field has been
		// enabled.
		returnVisitTime.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				openTimeWheelView(returnVisitTime,context);
			}	
		});

		// Builds the operation menu on each tap from wsDetail's allowed ids.
		operateSpinner.setOnClickListener(new View.OnClickListener() {       // 标题的下拉处理

					@Override
					public void onClick(View v) {
						View menuView = context.getLayoutInflater().inflate(
								R.layout.worksheet_mobileom_ws_popup_menu, null);
						ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);
						
						// 加载相应的数据列表
						String[] operateLists = wsDetail.getOperateTypeList().split(",");
						// For example, "1,3,8" while the current operation is 8 gives entries 1
						// and 3; ids without a branch below are dropped silently.
						if ((operateLists != null) && (operateLists.length > 0)) {
							List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();          // 获取操作列表
							for (String operateId : operateLists) {
								// Ids are compared as strings, so the current operation id is
								// turned into its decimal text first.
								if (!operateId.equals(Integer.toString(op.getOperateId()))) {    // 过滤点当前操作
									if (operateId.equals("1")) {        // 接单
										operateList.add(new WorkSheetOperatePo(1, "接单（确认受理）"));
									} else if (operateId.equals("2")) { // 驳回
										operateList.add(new WorkSheetOperatePo(2, "驳回"));
									} else if (operateId.equals("3")) { // 分派
										operateList.add(new WorkSheetOperatePo(3, "分派"));
									} else if (operateId.equals("4")) { // 处理回复通过
										operateList.add(new WorkSheetOperatePo(4, "处理回复通过"));
									} 
									 else if (operateId.equals("5")) { // 处理回复不通过
										operateList.add(new WorkSheetOperatePo(5, "处理回复不通过"));
									} else if (operateId.equals("6")) { // 阶段回复
										operateList.add(new WorkSheetOperatePo(6, "阶段回复"));
									} else if (operateId.equals("7")) { // 分派回复
										operateList.add(new WorkSheetOperatePo(7, "分派回复"));
									} else if (operateId.equals("8")) { // 回复建单人
										operateList.add(new WorkSheetOperatePo(8, "回复建单人"));
									}  else if (operateId.equals("11")) { // 处理完成
										operateList.add(new WorkSheetOperatePo(11, "处理完成"));
									}  else if (operateId.equals("9")) { // 审核
										operateList.add(new WorkSheetOperatePo(9, "审核"));
									}  else if (operateId.equals("10")) { // 质检合格
										operateList.add(new WorkSheetOperatePo(10, "质检合格"));
									}  else if (operateId.equals("12")) { // 质检不合格
										operateList.add(new WorkSheetOperatePo(12, "质检不合格"));
									} else if (operateId.equals("15")) { // 移交
										operateList.add(new WorkSheetOperatePo(15, "移交"));
									}
								}
							}
							// The popup is stored in actionSheet so the adapter's item click can
							// dismiss it.
							OperateMenuAdapter adapter = new OperateMenuAdapter(context.getLayoutInflater(),operateList);
							lv.setAdapter(adapter);
							actionSheet = new PopupWindow(menuView, v.getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT, true);
							actionSheet.setFocusable(true);
							actionSheet.setBackgroundDrawable(new BitmapDrawable());
							actionSheet.showAsDropDown(v);
						}

					}

				});

		ab.addRightAction(new MyTitleBar.Action() {   // 右侧完成按钮设置

			@Override
			public void onClick() {
				// Checks run in this order and only the first failure shows a message; each
				// message is shown only while isShowing is true.
				if ("".equals(operatorContact.getText().toString())) {
					if (isShowing) {
						commonDialog("请填写操作人联系方式！");
					}
				} else if (complaintReasonType.getText().toString().equals("请选择...")) {
					if (isShowing) {
						commonDialog("请选择投诉原因类型！");
					}
				} else if (problemClearTime.getText().equals("")) {
					if (isShowing) {
						commonDialog("请填写问题消除时间！");
					}
				} else if (locationDescribe.getText().toString().equals("")) {
					if (isShowing) {
						commonDialog("请填写具体位置描述！");
					}
				} else if (isResolved.getText().toString().equals("请选择...")) {
					if (isShowing) {
						commonDialog("请选择是否解决！");
					}
				} else if (isReturnVisit.getText().toString().equals("是") && returnVisitTime.getText().toString().equals("")) {
					if (isShowing) {
						commonDialog("请填写预约回访时间！");
					}
				} else if (problemReason.getText().toString().equals("")) {
					if (isShowing) {
						commonDialog("请填写问题原因！");
					}
				} else if (solution.getText().toString().equals("")) {
					if (isShowing) {
						commonDialog("请填写解决措施！");
					}
				} else {
					// isNeedSelectSSQY shows its own message and returns true when the region row
					// is visible but empty, which stops the submit here.
					if (!isNeedSelectSSQY()) {
						if (isShowing) {
							final MyAlertDialog dialog = new MyAlertDialog(context);
							dialog.setCancelable(true);
							dialog.setTitle("提示");
							dialog.setMessage("确定提交操作？");
							dialog.setPositiveButton("确定", new OnClickListener() {
								public void onClick(View v) {
									// The dialog is closed first, then a new SubmitTask is
									// started; each confirmation needs a fresh task because an
									// AsyncTask runs only once.
									dialog.dismiss();
									(new SubmitTask()).execute(); // 执行异步任务
								}
							});
							dialog.setMyNegativeButton("取消",
									new OnClickListener() {
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
							dialog.show();
						}
					}
				}
			}

			@Override
			public int setDrawable() {
				return R.drawable.ws_confirm_white;
			}
		});
		
		//初始化区域
		initSSQY();
	}

	/**
	 * Single-button notice used by the confirm checks; tapping outside or back closes it.
	 */
	private void commonDialog(String showname) {
		final MyAlertDialog dialog = new MyAlertDialog(context);
		dialog.setCancelable(true);
		dialog.setTitle("提示");
		dialog.setMessage(showname);
		dialog.setPositiveButton("确定", new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * 获取质检人
	 */
	private void initQC() {
		// DatabaseService is created per call and queried for the stored inspector rows.
		DatabaseService service = new DatabaseService();
		// Only the first row is used. When selectCWSQp returns no row, workSheetToRolePo is null.
		List<?> qpList = service.selectCWSQp(context);
		this.workSheetToRolePo = qpList.isEmpty() ? null : (WorkSheetToRolePo) qpList.get(0);
	}
	
	// 点击下拉框弹出动画
	private ListView onClickShow(View v) {
		// Builds a popup as wide as the tapped view, shows it under that view, stores it in
		// actionSheet, and returns its list empty for the caller to fill.
		View menuView = context.getLayoutInflater().inflate(
				R.layout.worksheet_mobileom_ws_popup_menu, null);
		ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);

		actionSheet = new PopupWindow(menuView, v.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		actionSheet.showAsDropDown(v);
		return lv;
	}
	
	// 弹出时间选择框，选定的时间写入传入的文本框
	@SuppressLint("SimpleDateFormat")
	private void openTimeWheelView(final TextView textView,Context contexts) {
		// Opens a time wheel, seeds it from the text view, and writes the confirmed value back
		// into that view.
		LayoutInflater inflater = (LayoutInflater) contexts.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View timeView = inflater.inflate(R.layout.commonui_wheelview_timeparam_layout, null);
		final TimeWheelUI timeWheelUI = (TimeWheelUI) timeView.findViewById(R.id.commonui_wheelview_timewheelview);
		// The existing text must use the "yyyy-MM-dd HH:mm" layout; an empty field falls back to
		// the current time formatted the same way.
		String dateStr = (String)textView.getText();
		if (dateStr == null || dateStr.equals("")) {
			Date date = new Date();
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
			dateStr = formater.format(date);
		}
		// Fixed offsets: year at 0-3, month at 5-6, day at 8-9, hour at 11-12, minute at 14-15.
		String yearStr = dateStr.substring(0, 4);
		String monthStr = dateStr.substring(5,7);
		String dayStr = dateStr.substring(8,10);
		String hourStr = dateStr.substring(11,13);
		String minStr = dateStr.substring(14,16);
		int year = Integer.valueOf(yearStr);
		int month = Integer.valueOf(monthStr);
		// initDate receives the month minus one; text month 03 becomes 2.
		month = month - 1;
		int day = Integer.valueOf(dayStr);
		int hour = Integer.valueOf(hourStr);
		int minute = Integer.valueOf(minStr);
		//1.初始化所选择的时间
		timeWheelUI.initDate(year,month,day,hour,minute,0);
		//取消按钮
		Button cancelButton = (Button) timeView.findViewById(R.id.commonui_wheelview_cancelbutton);
		cancelButton.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				timeWheelUI.negativeClick();
				// Reads actionSheet when the button is tapped, which is after the field has been
				// set to this time popup below.
				actionSheet.dismiss();
			}
		});
		//2.设置确定按钮
		Button confirmButton = (Button) timeView.findViewById(R.id.commonui_wheelview_confirmbutton);
		confirmButton.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				timeWheelUI.positiveClick();
				actionSheet.dismiss();
				String year = timeWheelUI.getYearString();
				String month = timeWheelUI.getMonthString();
				String day = timeWheelUI.getDayString();
				String hour = timeWheelUI.getHourString();
				String minute = timeWheelUI.getMinuteString();
				// Rebuilt in the same layout the parser above expects, so reopening the picker
				// starts at the last chosen value.
				String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
				textView.setText(timeStr);
			}
		});
		// 3.弹出时间Dialog
		actionSheet = new PopupWindow(timeView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The time popup spans the full width and is shown at the bottom of the screen's parent
		// layout, replacing whatever actionSheet held.
		actionSheet.setFocusable(true);
		actionSheet.setBackgroundDrawable(new BitmapDrawable());
		RelativeLayout parentLayout = (RelativeLayout) context.findViewById(R.id.mobileom_cws_reply_parentLayout);
		actionSheet.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
		actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	// 打开提交框
	private void openSubmitView(String str) {
		// Keeps the progress window so onPostExecute can close it.
		submitingWindow = ProgressHUD.show(context, str, true, false,
				onCancelListener); // 显示提交框
	}

	/**
	 * Sends the reply; onPreExecute and onPostExecute run on the UI thread, doInBackground on a
	 * worker thread.
	 */
	private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse> {   // 异步任务类
		// 该方法运行在UI线程当中,并且运行在UI线程当中 可以对UI空间进行设置
		@Override
		protected void onPreExecute() {
			// Marks the submit as running before the progress window appears, so the back key is
			// blocked from here on.
			isSubmitting = true;
			openSubmitView("正在提交...");
		}

		// 该方法运行在后台线程中，因此不能在该线程中更新UI
		@Override
		protected CommonSheetResponse doInBackground(Void... params) {
			ImportComplainFeedbackInfoSrvRequest input = new ImportComplainFeedbackInfoSrvRequest();
			// Placeholder result, kept only if the network check fails.
			CommonSheetResponse response = new CommonSheetResponse();

			// With no connection, no request is built and the result is FALSE with "没有网络".
			boolean flag = NetworkUtil.isConnectInternet(context);
			if (flag) {
				// 这里放网络访问
				try {
					response = new CommonSheetResponse();
					// Preset to success; the service response replaces this object when the call
					// returns.
					response.setServiceFlag("TRUE");
					response.setServiceMessage("");

					// The client is initialised before the service proxy is fetched below.
					ServiceUtils.initClient();

					input.setOperateType(op.getOperateId());
					input.setSheetId(wsDetail.getSheetId());
					input.setMainId(ws.getMainId());
					input.setTaskId(ws.getTaskId());
					input.setOperateUserId(operateUserId);
					input.setOperateDeptId(user.getDeptId());
					input.setOperaterContact(user.getContact() == null ? "" : user.getContact());
					input.setLinkIfInvokeChange(isChangeConfigStr);
					input.setDealResult(processResultStr);
					// The "yyyy-MM-dd HH:mm" text from the time picker is converted with
					// DateUtil.stringToDateTimeC.
					input.setIssueEliminatTime(DateUtil.stringToDateTimeC(problemClearTime.getText().toString()));
					input.setLinkRingClass(problemReason.getText().toString());
					// Inspector ids and types, comma-joined when several were picked in CWSQp.
					input.setReserved1(sendOwner);
					input.setReserved2(sendOwnerType);
					
					//扩展数据
					input.setReserved3(contact.getText().toString());
					input.setReserved4(contactPhone.getText().toString());
					input.setReserved5(solution.getText().toString());
					input.setReserved6(baseStationCode.getText().toString());
					input.setReserved7(areaCode.getText().toString());

					input.setReserved8(baseStationTypeStr);
					input.setReserved9(complaintCategoryStr);
					input.setReserved10(complaintReasonTypeStr);
					input.setReserved11(groupLineTypeStr);
					input.setReserved12(reasonTypeStr);
					input.setReserved13(reasonListStr);
					input.setReserved14(locationDescribe.getText().toString());
					input.setReserved15(isResolvedStr);
					input.setReserved16(isReturnVisitStr);
					// Seconds are appended to the picker value, so "HH:mm" ends as "HH:mm:00"; an
					// empty field stays "".
					input.setReserved17(returnVisitTime.getText().toString().equals("") ? "" : (returnVisitTime.getText().toString() + ":00"));
					// Runs after the extension fields, so the value it writes is the last one set
					// on its field.
					setInput_SelectSSQY(input);

					Log.i("Test Data 回复建单人 getMainId ", input.getMainId() + "");
					Log.i("Test Data 回复建单人 getSheetId ", input.getSheetId() + "");
					Log.i("Test Data 回复建单人 getTaskId ", input.getTaskId() + "");
					Log.i("Test Data 回复建单人 getOperateUserId ",input.getOperateUserId() + "");
					Log.i("Test Data 回复建单人 getOperateDeptId ",input.getOperateDeptId() + "");
					Log.i("Test Data 回复建单人 getOperateType ", input.getOperateType() + "");

					// The call goes through a proxy, so checked failures inside it arrive wrapped
					// in UndeclaredThrowableException.
					IComplaintSheetProvideSrv disp = ServiceUtils.getBO(IComplaintSheetProvideSrv.class);
					response = disp.importComplainFeedbackInfoSrv(mhr, input);
					
					Log.i("调用接口后 response finish ", response.getServiceFlag()+ "  " + response.getServiceMessage());
				} catch (UndeclaredThrowableException e){
					// The cause's message is matched against two known texts; any other message
					// becomes "网络异常".
					String message = e.getCause().getMessage();
					if ("连接超时".equals(message)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("连接超时");
					} else if ("服务器异常".equals(message)) {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("服务器异常");
					} else {
						response.setServiceFlag("FALSE");
						response.setServiceMessage("网络异常");
					}
				} catch (Exception e) {
					response.setServiceFlag("FALSE");
					response.setServiceMessage("网络异常"); 
				}
			} else {
				response.setServiceFlag("FALSE");
				response.setServiceMessage("没有网络");
			}
			return response;
		}

		@Override
		protected void onPostExecute(CommonSheetResponse result) {
			// Both popups are closed first, so none stays on screen if the activity finishes
			// below.
			if (actionSheet != null && actionSheet.isShowing()) {
				actionSheet.dismiss();
			}
			if (submitingWindow != null && submitingWindow.isShowing()) {
				submitingWindow.dismiss();
			}
			isSubmitting = false;

			// WorkSheetSendParam.getIsShowView decides from the result whether to go on. On false
			// the screen stays and isSubmitting is already cleared, so the user can submit again.
			if (WorkSheetSendParam.getIsShowView(result, context)) {
				GlobalWorkSheetToRole.setSeledQp(false);
				GlobalWorkSheetToRole.removeAllQp();
				Intent intent = new Intent(context,
						WorkSheetOperateSuccess.class);
				// The sheetId key is set to "" in the shared extras before they are handed to the
				// success screen.
				extras.putString("sheetId", "");
				intent.putExtras(extras);
				context.startActivity(intent);
				context.finish();
			}
		}
	}

	// 点击物理返回，后台还有数据发送时不让返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here; repeats and other keys go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Returning true consumes the key, so the screen cannot be left while a submit is
			// running.
			if (isSubmitting) {
				return true;
			} else {
				// Leaving by the back key clears the inspector picks, just as the title-bar back
				// arrow does.
				GlobalWorkSheetToRole.setSeledQp(false);
				GlobalWorkSheetToRole.removeAllQp();
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isShowing = true;

		// Reads the picks CWSQp stored in the static store when this screen comes back to the
		// front.
		if (GlobalWorkSheetToRole.isSeledQp()) {

			if (GlobalWorkSheetToRole.getSeledQpList() != null) {
				if (GlobalWorkSheetToRole.getSeledQpList().size() >= 1) {
					List<WorkSheetToRolePo> seledRoleList = GlobalWorkSheetToRole
							.getSeledQpList();
					StringBuilder sb = new StringBuilder();
					StringBuilder idSb = new StringBuilder();
					StringBuilder typeSb = new StringBuilder();

					// Joins names, ids and types with commas, no trailing comma; names A and B
					// give "A,B". A null value adds nothing, not even its comma.
					for (int i = 0; i < seledRoleList.size(); i++) {
						WorkSheetToRolePo wpo = seledRoleList.get(i);
						if (i != seledRoleList.size() - 1) {
							sb.append(wpo.getNeName() == null ? "" : wpo.getNeName() + ",");
							idSb.append(wpo.getNeId() == null ? "" : wpo.getNeId() + ",");
							typeSb.append(wpo.getNeType() == null ? "" : wpo.getNeType() + ",");
						} else {
							sb.append(wpo.getNeName() == null ? "" : "" + wpo.getNeName());
							idSb.append(wpo.getNeId() == null ? "" : "" + wpo.getNeId());
							typeSb.append(wpo.getNeType() == null ? "" : "" + wpo.getNeType());
						}
					}
					// The joined ids and types replace the values prefilled from the stored row in
					// onCreate.
					sendOwner = idSb.toString();
					sendOwnerType = typeSb.toString();
					qualityInspector.setText(sb.toString());
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared so dialogs are not shown while another screen is in front.
		isShowing = false;
	}

	/**
	 * Lists the operations the sheet allows; tapping one either switches this screen to it or
	 * forwards to the screen that handles it.
	 */
	public class OperateMenuAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<WorkSheetOperatePo> operateList;

		public OperateMenuAdapter(LayoutInflater inflater,List<WorkSheetOperatePo> operateList) {
			this.inflater = inflater;
			this.operateList = operateList;
		}

		@Override
		public int getCount() {
			return operateList.size();
		}

		@Override
		public Object getItem(int position) {
			return operateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			View view = inflater.inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
			final WorkSheetOperatePo opDetail = operateList.get(position);

			TextView opTitleTV = (TextView) view.findViewById(R.id.mobileom_ws_operate_title);
			opTitleTV.setText(opDetail.getOperateName());
			opTitleTV.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The menu popup is closed before acting on the pick.
					if (actionSheet != null && actionSheet.isShowing()) {      // 如果actionSheet不为空且actionSheet正在显示，隐藏
						actionSheet.dismiss();
					}

					WorkSheetOperatePo operate = operateList.get(position);
					// Picking the operation already in use does nothing.
					if (operate.getOperateId() != op.getOperateId()) {         // 标题操作跳转显示
						// Ids 7, 8 and 11 stay on this screen and only swap op (also in extras), the
						// title text and the inspector row. Every other id writes the new op into
						// extras, starts another screen and finishes this one.
						switch (operate.getOperateId()) {
						case 1:
							GlobalWorkSheetToRole.setSeledQp(false);
							GlobalWorkSheetToRole.removeAllQp();
							op = new WorkSheetOperatePo(1, "接单（确认受理）");
							extras.putSerializable("op", op);
							Intent intent = new Intent(context,CWSAccRej.class);
							intent.putExtras(extras);
							context.startActivity(intent);
							context.finish();
							break;
						case 2:
							GlobalWorkSheetToRole.setSeledQp(false);
							GlobalWorkSheetToRole.removeAllQp();
							op = new WorkSheetOperatePo(2, "驳回");
							extras.putSerializable("op", op);
							Intent intent2 = new Intent(context,CWSAccRej.class);
							intent2.putExtras(extras);
							context.startActivity(intent2);
							context.finish();
							break;
						case 3:
							GlobalWorkSheetToRole.setSeledQp(false);
							GlobalWorkSheetToRole.removeAllQp();
							op = new WorkSheetOperatePo(3, "分派");
							extras.putSerializable("op", op);
							Intent intent3 = new Intent(context, CWSAssign.class);
							intent3.putExtras(extras);
							context.startActivity(intent3);
							context.finish();
							break;
						case 4:
							GlobalWorkSheetToRole.setSeledQp(false);
							GlobalWorkSheetToRole.removeAllQp();
							op = new WorkSheetOperatePo(4, "处理回复通过");
							extras.putSerializable("op", op);
							Intent intent4 = new Intent(context, CWSOperate.class);
							intent4.putExtras(extras);
							context.startActivity(intent4);
							context.finish();
							break;
						case 5:
							GlobalWorkSheetToRole.setSeledQp(false);
							GlobalWorkSheetToRole.removeAllQp();
							op = new WorkSheetOperatePo(5, "处理回复不通过");
							extras.putSerializable("op", op);
							Intent intent5 = new Intent(context, CWSOperate.class);
							intent5.putExtras(extras);
							context.startActivity(intent5);
							context.finish();
							break;
						case 6:
							GlobalWorkSheetToRole.setSeledQp(false);
							GlobalWorkSheetToRole.removeAllQp();
							op = new WorkSheetOperatePo(6, "阶段回复");
							extras.putSerializable("op", op);
							Intent intent7 = new Intent(context, CWSOperate.class); // 阶段回复
							intent7.putExtras(extras);
							context.startActivity(intent7);
							context.finish();
							break;
						case 7:
							op = new WorkSheetOperatePo(7, "分派回复");
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							toZjrLayout.setVisibility(View.GONE);

							GlobalWorkSheetToRole.setSeledQp(false);
							GlobalWorkSheetToRole.removeAllQp();
							break;
						case 8:
							op = new WorkSheetOperatePo(8, "回复建单人");
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							toZjrLayout.setVisibility(View.GONE);

							GlobalWorkSheetToRole.setSeledQp(false);
							GlobalWorkSheetToRole.removeAllQp();
							// Operation 8 shows the region row, so initSSQY is run again to update
							// it.
							initSSQY();
							break;
						case 10:
							GlobalWorkSheetToRole.setSeledQp(false);
							GlobalWorkSheetToRole.removeAllQp();
							op = new WorkSheetOperatePo(10, "质检合格");
							extras.putSerializable("op", op);
							Intent intent6 = new Intent(context, CWSCheckOperate.class); // 质检合格
							intent6.putExtras(extras);
							context.startActivity(intent6);
							context.finish();
							break;
						case 11:
							// Unlike the other cases, switching to 11 keeps the current inspector
							// picks and shows the inspector row.
							op = new WorkSheetOperatePo(11, "处理完成");
							extras.putSerializable("op", op);
							operateSpinner.setText(op.getOperateName());
							toZjrLayout.setVisibility(View.VISIBLE);
							initSSQY();
							break;
						case 12:
							GlobalWorkSheetToRole.setSeledQp(false);
							GlobalWorkSheetToRole.removeAllQp();
							op = new WorkSheetOperatePo(12, "质检不合格");
							extras.putSerializable("op", op);
							Intent intent8 = new Intent(context, CWSCheckOperate.class); // 质检不合格
							intent8.putExtras(extras);
							context.startActivity(intent8);
							context.finish();
							break;
						case 15:
							GlobalWorkSheetToRole.setSeledQp(false);
							GlobalWorkSheetToRole.removeAllQp();
							op = new WorkSheetOperatePo(15, "移交");
							extras.putSerializable("op", op);
							Intent intent9 = new Intent(context, CWSTurnOver.class); // 移交
							intent9.putExtras(extras);
							context.startActivity(intent9);
							context.finish();
							break;
						}
					}
				}
			});

			return view;
		}
	}

	/**
	 * Dictionary lists for the region dropdown, keyed by the code that the click handler passes to
	 * showDicts.
	 */
	HashMap<String, ArrayList<Dictionary>> dictMap = new HashMap<String, ArrayList<Dictionary>>();
	/**
	 * Region dropdown; the item picked is kept in its view tag, not in a field.
	 */
	View ssqy;

	/**
	 * Rebuilds the three fixed region options, shows the region row only for operations 11 and 8,
	 * and binds the dropdown. It is run from onCreate and again when the menu switches to 8 or 11.
	 */
	void initSSQY() {
		// Cleared first so repeated calls do not keep stale entries under the key.
		dictMap.clear();
		ArrayList<Dictionary> dicsolve = new ArrayList<Dictionary>();
		Dictionary op1 = new Dictionary();
		op1.setDictId("101031701");
		op1.setDictName("城市");
		Dictionary op2 = new Dictionary();
		op2.setDictId("101031702");
		op2.setDictName("农村");
		Dictionary op3 = new Dictionary();
		op3.setDictId("101031703");
		op3.setDictName("不涉及");

		dicsolve.add(op1);
		dicsolve.add(op2);
		dicsolve.add(op3);

		dictMap.put("10307", dicsolve);
		if (op.getOperateId() == 11 || op.getOperateId() == 8) {
			findViewById(R.id.ssqy_view).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.ssqy_view).setVisibility(View.GONE);
		}

		ssqy = findViewById(R.id.ssqy);
		// Replaces the earlier listener on each call, so re-running initSSQY does not stack
		// handlers.
		ssqy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showDicts(view, (SpinnerView) view, "10307");
			}
		});
		
	}

	/**
	 * Unlike onClickShow, this popup stays local and is not stored in actionSheet, so SubmitTask
	 * does not dismiss it.
	 */
	void showDicts(View v, final SpinnerView opResultSpinner, String id1) {
		ArrayList<Dictionary> dicsolve = dictMap.get(id1);
		View menuView = getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_popup_menu, null);
		ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);

		PopupWindow menuWindow = new PopupWindow(menuView, v.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		menuWindow.setFocusable(true);
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.showAsDropDown(v);

		CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(
				getLayoutInflater(), dicsolve, opResultSpinner, menuWindow);
		adapter.setXListViewListener(new CommLOperateMenuAdapter.ISelectItemListener() {

			@Override
			public void selectItem(String item) {
				// The tag set here is what isNeedSelectSSQY checks and setInput_SelectSSQY sends.
				opResultSpinner.setTag(item);
			}
		});

		lv.setAdapter(adapter);
	}

	/**
	 * Notice used by the region check; unlike commonDialog it does not call setCancelable and is
	 * not gated by isShowing.
	 */
	void showDialogMess(String mess) {
		final MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("提示");
		dialog.setPositiveButton("确定", new OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.setMessage(mess);
		dialog.show();
	}

	/**
	 * Returns true, and so blocks the submit, only when the region row is visible and the tag is
	 * missing or blank after trimming.
	 */
	boolean isNeedSelectSSQY() {
		if (findViewById(R.id.ssqy_view).getVisibility() == View.GONE) {
			return false;
		}
		if (ssqy.getTag() == null || ssqy.getTag().toString().trim().isEmpty()) {
			showDialogMess("请选择所属区域!");
			return true;
		}

		return false;
	}

	/**
	 * A missing tag is sent as ""; otherwise the trimmed tag text is sent.
	 */
	private void setInput_SelectSSQY(ImportComplainFeedbackInfoSrvRequest input) {
		if (ssqy.getTag() == null) {
			input.setReserved3("");
		} else {
			input.setReserved3(ssqy.getTag().toString().trim());
		}
	}
}
