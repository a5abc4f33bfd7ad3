/*
 * Shows the form for an in-place operation on one fault worksheet: a reply-type operation (ID 4 or
 * 5) or a notify-type one (any other ID, in practice 6). onCreate reads op, ws and wsDetail from
 * the intent extras and fills in the current user's details. Targets are chosen on the
 * WorkSheetNotifyRole screen and read back from the static GlobalWorkSheetToRole lists in
 * onResume. The confirm button checks the input, asks for confirmation and runs SubmitTask, which
 * calls IFaultSheetProvideSrv. The operation menu either relabels this screen or forwards the same
 * extras bundle to another screen. Every path out of the screen clears the GlobalWorkSheetToRole
 * selection.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv.InquiryReplyObjInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultanswerinfosrv.ImportFaultAnswerInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultreplypasssrv.ImportFaultReplyPassSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultreplyrejsrv.ImportFaultReplyRejSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv.InquiryFaultAnswerObjInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.progresshud.view.ProgressHUD;
import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetNotifyRole;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

/**
 * 
 * 类描述：故障单的操作界面
 */
public class FWSOperate extends BaseAct {


    /**
     * Description input read by validation and SubmitTask; it is looked up twice in onCreate, and
     * the second lookup is the view that is actually read.
     */
    private EditText descET;
    /**
     * Department of the logged-in user, filled once in onCreate from user.getDeptName().
     */
    private TextView deptTV;
    private TextView phoneTV;
    /**
     * Shows the comma-joined names of the chosen reply or notify targets, rebuilt in onResume.
     */
    private TextView toRoleTV;
    /**
     * Label whose text switches between the reply-target and notify-target string resources
     * whenever toRoleType changes.
     */
    private TextView toRoleLabel;
    private TextView operatorTV;
    /**
     * Displays the current operation name; a click opens the operation menu in menuWindow.
     */
    private SpinnerView operateSpinner;
    private RelativeLayout notifyLayout;
    /**
     * Kept as a field so the adapter's row click can dismiss the popup before acting.
     */
    private PopupWindow menuWindow;

    /**
     * Current operation; getOperateId() picks the branch in onResume, the confirm handler and
     * SubmitTask, and the menu replaces it when the user switches operation.
     */
    private WorkSheetOperatePo op;
    /**
     * Supplies getTaskId() and getMainId() to the requests and to the target-selection screen.
     */
    private PageInquiryFaultTodoListInfo ws;
    /**
     * Supplies the sheet ID, the title and the comma-separated list of operation IDs offered in
     * the menu.
     */
    private InquiryFaultDetailInfo wsDetail;
    // 当前活动
    private Activity context;

    /**
     * Copied from user in onCreate; the ID and name below also build the message header of every
     * request.
     */
    private String operateUserId;
    private String operateUserName;
    private User user;
    
    /**
     * The incoming intent bundle itself, changed in place and forwarded to every screen started
     * from here, so keys added here travel onward.
     */
    private Bundle extras;
    // 回复的对象IDS
    private String toReplyRole;
    // 通知的对象IDS
    private String toNotifyRole;
    // 通知的对象类型
    private String toNotifyRoleType;
    // 下一处理对象的类型：0为回复对象；1为知会对象
    private int toRoleType;
    
    /**
     * Created by openSubmitView and dismissed in onPostExecute, but only while it is still
     * showing.
     */
    private ProgressHUD submitingWindow;                // 提交中的窗口
    
    // 屏幕是否在显示
    private boolean isShowing;
    // 是否正在提交
    private boolean isSubmitting;
    /**
     * onKeyDown 后退拦截
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here (repeat count 0); repeats from a held key go
        // straight to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            // 如果任务正在提交中，不执行此操作
            if(isSubmitting) {
                // Consuming the event keeps the screen open while SubmitTask runs; onPostExecute
                // clears isSubmitting and re-enables back.
                return true;
            }
            // Clears the shared selection before leaving, so the next worksheet screen does not
            // start with targets chosen here.
            GlobalWorkSheetToRole.setNotified(false);
            GlobalWorkSheetToRole.removeAllReplyRole();
            GlobalWorkSheetToRole.removeAllFWSNotifyRole();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 回到此页面时刷新所选的回复或知会对象
     */
    @Override
    public void onResume() {
        // Runs after onCreate and again whenever the screen returns from the target-selection
        // screen, so the displayed targets always mirror GlobalWorkSheetToRole.
        super.onResume();
        if(op.getOperateId()==4||op.getOperateId()==5){
            // A selection counts only when isNotified() is true and the list is non-empty;
            // otherwise the text and IDs are cleared and confirm asks for a target.
            if(GlobalWorkSheetToRole.isNotified()&&GlobalWorkSheetToRole.getSeledReplyObjList()!=null
            		&&GlobalWorkSheetToRole.getSeledReplyObjList().size()>0){
            	List<InquiryReplyObjInfo> seledReplyObjList = GlobalWorkSheetToRole.getSeledReplyObjList();
                
                // Joins the list in order, e.g. task IDs "t1","t2" with names "N1","N2" give
                // toReplyRole "t1,t2" and the text "N1,N2"; a null becomes empty but keeps its
                // comma, e.g. null,"t2" gives ",t2".
                StringBuilder idSb = new StringBuilder();
                StringBuilder nameSb = new StringBuilder();
                for (int i = 0; i < seledReplyObjList.size(); i++) {
                    InquiryReplyObjInfo replyRole = seledReplyObjList.get(i);
                    // The comma is appended after every element except the last, so there is no
                    // trailing separator.
                    if(i!=seledReplyObjList.size()-1){
                        idSb.append((replyRole.getTaskId()==null?"":replyRole.getTaskId())).append(",");
                        nameSb.append((replyRole.getDealPerformerName()==null?"":replyRole.getDealPerformerName())).append(",");
                    }else{
                        idSb.append((replyRole.getTaskId()==null?"":replyRole.getTaskId()));
                        nameSb.append((replyRole.getDealPerformerName()==null?"":replyRole.getDealPerformerName()));
                    }
                }
                // Only the names are shown; the matching task IDs are what SubmitTask sends for
                // operations 4 and 5.
                toRoleTV.setText(nameSb.toString());
                toReplyRole = idSb.toString();
            } else {
                // A null toReplyRole makes the confirm handler stop at the "choose reply target"
                // prompt.
                toRoleTV.setText("");
                toReplyRole = null;
            }
        }else if(op.getOperateId()==6){
            if(GlobalWorkSheetToRole.isNotified()&&GlobalWorkSheetToRole.getSeledFWSNotifyObjList()!=null
            		&&GlobalWorkSheetToRole.getSeledFWSNotifyObjList().size()>0){
            	List<InquiryFaultAnswerObjInfo> seledNotifyObjList = GlobalWorkSheetToRole.getSeledFWSNotifyObjList();
                
                StringBuilder idSb = new StringBuilder();
                StringBuilder nameSb = new StringBuilder();
                // The type string follows the ID string position by position, e.g. IDs "p1,p2"
                // with types "x,y"; both go into the stage-reply request.
                StringBuilder typeSb = new StringBuilder();
                for (int i = 0; i < seledNotifyObjList.size(); i++) {
                    InquiryFaultAnswerObjInfo replyRole = seledNotifyObjList.get(i);
                    if(i!=seledNotifyObjList.size()-1){
                        idSb.append(replyRole.getDealPerformerId()==null?"":replyRole.getDealPerformerId()).append(",");
                        nameSb.append(replyRole.getDealPerformerName()==null?"":replyRole.getDealPerformerName()).append(",");
                        typeSb.append(replyRole.getDealPerformerType()==null?"":replyRole.getDealPerformerType()).append(",");
                    }else{
                        idSb.append(replyRole.getDealPerformerId()==null?"":replyRole.getDealPerformerId());
                        nameSb.append(replyRole.getDealPerformerName()==null?"":replyRole.getDealPerformerName());
                        typeSb.append(replyRole.getDealPerformerType()==null?"":replyRole.getDealPerformerType());
                    }
                }
                toRoleTV.setText(nameSb.toString());
                toNotifyRole = idSb.toString();
                // Kept alongside toNotifyRole; SubmitTask sends the two strings as sendOwner and
                // sendOwnerType.
                toNotifyRoleType = typeSb.toString();
            } else {
                // Clearing both strings makes the confirm handler stop at the "choose notify
                // target" prompt.
                toRoleTV.setText("");
                toNotifyRole = null;
                toNotifyRoleType = null;
            }
        }
        // Dialogs from the confirm button are shown only while this flag is true.
        isShowing = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the flag is false, so a confirm click that arrives now opens no dialog and
        // does nothing.
        isShowing = false;
    }

    /**
     * 打开提交窗口
     * @param msg
     */
    private void openSubmitView(String msg) {
        // The returned HUD is stored so onPostExecute can dismiss it after the request finishes.
        submitingWindow = ProgressHUD.show(context, msg, true, false,onCancelListener);
    }

    /**
     * 进度框取消时委托
     */
    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
        // The body is empty, so cancelling the HUD neither stops SubmitTask nor resets
        // isSubmitting; both are left to onPostExecute.
        @Override
        public void onCancel(DialogInterface dialog) {
        }
    };

    /***
     * 功能：初始化數據
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_fws_process);
        // Registers this screen with WSActivityStackManager before any field is read.
        WSActivityStackManager.getInstance().pushActivity(FWSOperate.this);
        // 初始化变量
        context = FWSOperate.this;
        // Set here as well, because dialogs check it and the first onResume has not run yet.
        isShowing = true;
        // The extras must hold "op", "ws" and "wsDetail"; getExtras() returns null when the intent
        // has none, and the next line would then throw.
        extras = getIntent().getExtras();
        this.op = (WorkSheetOperatePo) extras.getSerializable("op");
        this.ws = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
        this.wsDetail = (InquiryFaultDetailInfo) extras.getSerializable("wsDetail");
        // 当前操作人的基本信息
        BocoApp2 app = BocoApp2.getApplication2();
        // The application must already hold a logged-in user; its ID and name are cached for the
        // requests.
        this.user = app.getUser();
        operateUserId= user.getUserId();
        operateUserName= user.getUserName();
        
        // 获取控件
        // 拿输入焦点用的
        TextView opLabelTV = (TextView) findViewById(R.id.mobileom_fs_proces_label);
        // Giving focus to this label keeps the description field from starting out focused.
        opLabelTV.setFocusable(true);
        opLabelTV.setFocusableInTouchMode(true);
        opLabelTV.requestFocus();
        opLabelTV.requestFocusFromTouch();
        // 工单编号
        TextView titleTV = (TextView) findViewById(R.id.mobielom_fws_process_title);
        // 工单标题
        TextView wsTitle = (TextView) findViewById(R.id.fws_process_title);
        // 操作类型
        operateSpinner = (SpinnerView) findViewById(R.id.mobileom_fs_proces_show_spinnper);
        // 操作人
        operatorTV = (TextView) findViewById(R.id.mobielom_fws_assign_opuser_text);
        // 操作人的部门信息
        deptTV = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);
        // 操作人的电话
        phoneTV = (TextView) findViewById(R.id.mobielom_fws_assign_contact_text);
        // 下一处理人Label(下转处理人、下转回复人、通知对象)
        toRoleLabel = (TextView) findViewById(R.id.mobileom_fs_zhdx_label);
        // 下一处理人的名称显示
        toRoleTV =(TextView) findViewById(R.id.mobileom_fs_zhdx);
        //描述输入
        descET = (EditText) findViewById(R.id.mobileom_fws_detail_regectreson);
        // 设置显示的默认值
        titleTV.setText(wsDetail.getSheetId());
        // Sheet ID and title come from wsDetail; the user's name, department and phone come from
        // the user object.
        wsTitle.setText(wsDetail.getTitle());
        operateSpinner.setText(op.getOperateName());
        operatorTV.setText(operateUserName);
        deptTV.setText(user.getDeptName());
        phoneTV.setText(user.getContact());
        // 根据所展示的操作设置下一处理人类型
        if(op.getOperateId()==4||
            	op.getOperateId()==5){
            // 0 selects reply targets for operations 4 and 5; any other ID gets 1, the
            // notify-target list.
            toRoleType= 0;
            toRoleLabel.setText(context.getString(R.string.mobileom_ws_xzhfdx));
        } else {
            toRoleType = 1;
            toRoleLabel.setText(context.getString(R.string.mobileom_ws_xzzhdx));
        }
        // 通知对象修改的LAYOUT
        notifyLayout = (RelativeLayout) findViewById(R.id.mobileom_fws_proces_relativeLayout2);
        // 通知对象修改的点击事件绑定
        notifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keys are written into the shared extras bundle, so they also reach every later
                // screen this one forwards extras to.
                extras.putString("taskId", ws
                        .getTaskId());
                extras.putString("mainId",
                        ws.getMainId());
                extras.putString("sheetId", wsDetail.getSheetId());
                // After an in-place switch between 4, 5 and 6, toRoleType tells the selection
                // screen which list to show. Those switches also update the op entry in extras.
                extras.putInt("toRoleType", toRoleType);
                // The whole bundle, including op and the keys above, goes to the selection screen;
                // its result comes back through GlobalWorkSheetToRole in onResume.
                Intent intent = new Intent(FWSOperate.this.context,
                        WorkSheetNotifyRole.class);
                intent.putExtras(extras);
                FWSOperate.this.context.startActivity(intent);
            }
        });
        // This lookup replaces the earlier descET value; validation and SubmitTask read this view.
        descET = (EditText) findViewById(R.id.mobileom_fs_proces_desc_input);
        // 初始化标题栏
        InitActionBar(R.id.mobileom_fws_process_actionbar);
        ab.setTitle(op.getOperateName());
        // 设置左上角的按钮
        ab.addLeftAction(new MyTitleBar.Action() {
            // The left title-bar action uses the back-arrow drawable.
            public int setDrawable() {
                return R.drawable.worksheet_ic_arrow_back;
            }

            // Same cleanup as the back key, then finish(); this path does not look at
            // isSubmitting.
            public void onClick() {
                GlobalWorkSheetToRole.setNotified(false);
                GlobalWorkSheetToRole.removeAllReplyRole();
                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                FWSOperate.this.context.finish();
            }
        });
        
        // 设置右上角的按钮
        ab.addRightAction(new MyTitleBar.Action() {
            public int setDrawable() {
                return R.drawable.ws_confirm_white;
            }

            // Checks run in a fixed order: target chosen, description filled, then a confirmation
            // dialog; only its positive button starts SubmitTask.
            public void onClick() {
                // 确认事件
                if(op.getOperateId()==4 ||
                        op.getOperateId()==5) {
                    // 回复通过或回复不通过
                    if(toReplyRole == null||"".equals(toReplyRole)){
                        // Every dialog here is shown only while isShowing is true.
                        if(isShowing){
                            final MyAlertDialog dialog = new MyAlertDialog(context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("请先选择回复对象！");
                            dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else if(descET.getText().toString()==null
                            ||"".equals(descET.getText().toString())){
                        // Only an exactly empty description is rejected; text made only of spaces
                        // passes this check.
                        if(isShowing){
                            final MyAlertDialog dialog = new MyAlertDialog(context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("请先填写操作描述！");
                            dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        if(isShowing){
                            final MyAlertDialog dialog = new MyAlertDialog(context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("确定提交操作？");
                            dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The dialog is dismissed first; a new SubmitTask is created
                                    // each time, since an AsyncTask can run only once.
                                    new SubmitTask().execute();
                                }
                            });
                            dialog.setMyNegativeButton("取消", new android.view.View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }

                } else {
                    // Any operation other than 4 or 5 needs a notify target set by onResume from
                    // the notify list.
                    if(toNotifyRole == null||"".equals(toNotifyRole)){
                        if(isShowing){
                            final MyAlertDialog dialog = new MyAlertDialog(context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("请先选择知会对象！");
                            dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else if(descET.getText().toString()==null
                            ||"".equals(descET.getText().toString())){
                        if(isShowing){
                            final MyAlertDialog dialog = new MyAlertDialog(context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("请先填写操作描述！");
                            dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        if(isShowing){
                            final MyAlertDialog dialog = new MyAlertDialog(context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("确定提交操作？");
                            dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Same submit path as the reply branch; SubmitTask picks the
                                    // request type from op again.
                                    new SubmitTask().execute();
                                }
                            });
                            dialog.setMyNegativeButton("取消", new android.view.View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }
        });
        
        // 操作类型的点击触发事件
        operateSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取下一步可执行的操作
                String[] operateLists = wsDetail.getOperateTypeList().split(",");
                // The offered operations come from wsDetail as a comma list, e.g. "4,5,6" splits
                // into three entries that, with the current ID, build the menu rows.
                if(operateLists!=null&&operateLists.length>0){
                    // 设置弹出框
                    View menuView = context.getLayoutInflater().inflate(
                            R.layout.worksheet_mobileom_ws_popup_menu, null);
                    // 设置listview
                    ListView lv = (ListView) menuView
                            .findViewById(R.id.mobileom_popup_menu_list);
                    // 获取操作详细信息
                    List<WorkSheetOperatePo> operateList = OperatorList
                            .getOperatorList(op.getOperateId(), operateLists);
                    // 设置adapt
                    OperateMenuAdapter adapter = new OperateMenuAdapter(
                            operateList);
                    // 设置listview
                    lv.setAdapter(adapter);
                    // 设置PopUpwindow
                    menuWindow = new PopupWindow(menuView, v.getWidth(),
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // The popup matches the spinner's width; focusable plus a background drawable
                    // lets a touch outside or the back key dismiss it.
                    menuWindow.setFocusable(true);
                    menuWindow.setBackgroundDrawable(new BitmapDrawable());
                    // 对齐控件显示
                    menuWindow.showAsDropDown(v);
                }
            }
        });

    }

    /**
     * 提交异步任务
     */
    private class SubmitTask extends AsyncTask<Void, Void, CommonSheetResponse> {
        /**
         * Runs on the UI thread before the background work, so the back key is blocked before the
         * request starts.
         */
        @Override
        protected void onPreExecute() {
            isSubmitting = true;
            openSubmitView("正在提交...");
        }

        @Override
        protected CommonSheetResponse doInBackground(Void... arg0) {
            // Built up front so every failure path can fill it with flag "FALSE" and a message
            // instead of returning null.
            CommonSheetResponse response = new CommonSheetResponse();
            // Without a connection no request is sent and the result carries the "没有网络" message.
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    // Operations 4 and 5 send toReplyRole as the target task IDs; any other ID
                    // sends the stage-reply request with toNotifyRole and its types.
                    if (op.getOperateId() == 4) { // 操作ID是回复通过
                        // All three requests carry the same sheet, main and task IDs, user,
                        // department, contact, description and the same fixed centralisation
                        // value.
                        ImportFaultReplyPassSrvRequest input = new ImportFaultReplyPassSrvRequest();
                        input.setOperateType(op.getOperateId());
                        input.setSheetId(wsDetail.getSheetId());
                        input.setMainId(ws.getMainId());
                        input.setTaskId(ws.getTaskId());
                        //是否集中
                        input.setIsCentralize("1030101");
                        // 操作执行人ID
                        input.setOperateUserId(operateUserId);
                        // 操作执行人部门ID
                        input.setOperateDeptId(user.getDeptId());
                        //操作人联系电话
                        input.setOperaterContact(user.getContact());
                        //处理描述
                        input.setDealDesc(descET.getText().toString());

                        // 回复给那些人
                        input.setToTaskId(toReplyRole);
                        // The header is built from the operator's ID and name; the service result
                        // becomes the response handed to onPostExecute.
                        response = ServiceUtils.getBO(IFaultSheetProvideSrv.class).importFaultReplyPassSrv(
                                MsgHeaderProducer.produce(operateUserId, operateUserName), input );
                    } else if (op.getOperateId() == 5) { // 操作ID是回复不通过
                        ImportFaultReplyRejSrvRequest input = new ImportFaultReplyRejSrvRequest();
                        input.setOperateType(op.getOperateId());
                        input.setSheetId(wsDetail.getSheetId());
                        input.setMainId(ws.getMainId());
                        input.setTaskId(ws.getTaskId());
                        //是否集中
                        input.setIsCentralize("1030101");
                        // 操作执行人ID
                        input.setOperateUserId(operateUserId);
                        // 操作执行人部门ID
                        input.setOperateDeptId(user.getDeptId());
                        //操作人联系电话
                        input.setOperaterContact(user.getContact());
                        //处理描述
                        input.setDealDesc(descET.getText().toString());

                        // 回复给那些人
                        input.setToTaskId(toReplyRole);
                        // Same fields as the ID 4 request; only the request class and service
                        // method differ.
                        response = ServiceUtils.getBO(IFaultSheetProvideSrv.class)
                                .importFaultReplyRejSrv(MsgHeaderProducer.produce(operateUserId, operateUserName),
                                        input );
                    } else { // 操作ID是阶段回复
                        // Fallback branch for every other ID, in practice 6.
                        ImportFaultAnswerInfoSrvRequest input = new ImportFaultAnswerInfoSrvRequest();
                        input.setOperateType(op.getOperateId());
                        input.setSheetId(wsDetail.getSheetId());
                        input.setMainId(ws.getMainId());
                        input.setTaskId(ws.getTaskId());
                        //是否集中
                        input.setIsCentralize("1030101");
                        // 操作执行人ID
                        input.setOperateUserId(operateUserId);
                        // 操作执行人部门ID
                        input.setOperateDeptId(user.getDeptId());
                        //操作人联系电话
                        input.setOperaterContact(user.getContact());
                        //处理描述
                        input.setDealDesc(descET.getText().toString());
                        
                        //回复给那些人
                        input.setSendOwner(toNotifyRole);
                        // The types string lines up with toNotifyRole entry by entry, as built in
                        // onResume.
                        input.setSendOwnerType(toNotifyRoleType);
                        
                        // Stage-reply call; like the other two, a thrown exception is turned into
                        // a failure response below.
                        response = ServiceUtils.getBO(IFaultSheetProvideSrv.class).importFaultAnswerInfoSrv(
                                MsgHeaderProducer.produce(operateUserId, operateUserName), input );
                    }
                } catch (UndeclaredThrowableException ex) {
                    // UndeclaredThrowableException carries the real exception as its cause;
                    // String.valueOf turns a null message into "null", which falls through to
                    // "网络异常".
                    String message = String.valueOf(ex.getCause().getMessage());
                    if (message.equals("连接超时")) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if (message.equals("服务器异常")) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("服务器异常");
                    } else {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("网络异常");
                    }
                } catch (Exception e) {
                    // Any other exception is reported with the same generic network message, flag
                    // "FALSE".
                    response.setServiceFlag("FALSE");
                    response.setServiceMessage("网络异常");
                }
            } else {
                response.setServiceFlag("FALSE");
                response.setServiceMessage("没有网络");
            }
            // Never null: either the service result or the filled-in failure response.
            return response;
        }

        @Override
        protected void onPostExecute(CommonSheetResponse result) {
            // Cleared before anything else, so the back key works again even when the result is
            // not a success.
            isSubmitting = false;
            // 关闭提交窗口
            if (submitingWindow != null && submitingWindow.isShowing())
                submitingWindow.dismiss();
            // Only when this check returns true is the selection cleared and the success screen
            // opened; otherwise this screen stays open with its input intact.
            if (WorkSheetSendParam.getIsShowView(result, context)) {
                GlobalWorkSheetToRole.setNotified(false);
                GlobalWorkSheetToRole.removeAllReplyRole();
                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                
                Intent intent = new Intent(context,
                        WorkSheetOperateSuccess.class);
                // sheetId in the shared bundle is overwritten before it is forwarded with the
                // other keys to the success screen.
                extras.putString("sheetId", "");
                intent.putExtras(extras);
                context.startActivity(intent);
                // Finishing after startActivity removes this form, so back from the success screen
                // does not return to it.
                context.finish();
            }
        }

    }
    /**
     * 
     * 类描述：自定义下拉菜单Adapter
     */
    public class OperateMenuAdapter extends BaseAdapter {

        /**
         * Rows of the operation menu; getView and each row's click handler index into this same
         * list.
         */
        private List<WorkSheetOperatePo> operateList;

        public OperateMenuAdapter(List<WorkSheetOperatePo> operateList) {
            this.operateList = operateList;
        }

        @Override
        public int getCount() {
            // Row count is the list size; an empty list shows an empty popup.
            return operateList.size();
        }

        @Override
        public Object getItem(int position) {
            return operateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the ID; rows have no stable IDs.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 为下拉菜单指定布局
            View view = context.getLayoutInflater().inflate(
                    R.layout.worksheet_mobileom_ws_operate_menu_item, null);
            // Each call inflates a new row and ignores convertView, so every row gets a fresh
            // click listener bound to its own position.
            WorkSheetOperatePo opDetail = operateList.get(position);
            // 设置详细数据
            TextView opTitleTV = (TextView) view
                    .findViewById(R.id.mobileom_ws_operate_title);
            opTitleTV.setText(opDetail.getOperateName());
            // 设置监听事件
            opTitleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed first, whichever operation is chosen.
                    if(menuWindow!=null&&menuWindow.isShowing())
                        menuWindow.dismiss();
                    // 设置显示的操作的信息
                    WorkSheetOperatePo operate = operateList.get(position);
                    // Choosing the operation already shown does nothing beyond closing the menu.
                    if(operate.getOperateId() != op.getOperateId()) {
                        // Operations 4, 5 and 6 are handled on this screen and relabel it.
                        // Every operation is written into extras as the new op; for the others
                        // its screen is started before this one finishes.
                        switch (operate.getOperateId()) {
                            // 确认受理
                            case 1:
                                // Operations 1 and 2 both open FWSAccRej; the op placed in extras
                                // is the only difference between their intents.
                                op = new WorkSheetOperatePo(1,
                                        "接单（确认受理）");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setNotified(false);
                                GlobalWorkSheetToRole.removeAllReplyRole();
                                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                Intent intent = new Intent(context, FWSAccRej.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 驳回
                            case 2:
                                op = new WorkSheetOperatePo(2, "驳回");

                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setNotified(false);
                                GlobalWorkSheetToRole.removeAllReplyRole();
                                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                intent = new Intent(context, FWSAccRej.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                                // 分派
                            case 3:
                                // Assignment opens FWSAssign; operation 15 below opens the same
                                // screen with its own op.
                                op = new WorkSheetOperatePo(3, "分派");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setNotified(false);
                                GlobalWorkSheetToRole.removeAllReplyRole();
                                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                intent = new Intent(context, FWSAssign.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                                // 处理回复通过
                            case 4:
                                // 若是阶段回复流程转到另一个界面时，清空下转和知会对象数据
                                if(op.getOperateId()==6){
                                    // Leaving 6 for 4 drops the notify selection, since 4 uses
                                    // reply targets; switching between 4 and 5 keeps the chosen
                                    // reply targets.
                                    GlobalWorkSheetToRole.setNotified(false);
                                    GlobalWorkSheetToRole.removeAllReplyRole();
                                    GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                }
                                op = new WorkSheetOperatePo(
                                        4, "处理回复通过");
                                extras.putSerializable("op", op);
                                // Reply-target mode, so the next visit to the selection screen
                                // lists reply targets.
                                toRoleType = 0;
                                operateSpinner.setText(op.getOperateName());
                                ab.setTitle(op.getOperateName());
                                toRoleLabel.setText(context
                                        .getString(R.string.mobileom_ws_xzhfdx));
                                break;
                                // 处理回复不通过
                            case 5:
                                // 若是阶段回复流程转到另一个界面时，清空下转和知会对象数据
                                if(op.getOperateId()==6){
                                    // Same rule as case 4: the selection is kept only when coming
                                    // from the other reply operation.
                                    GlobalWorkSheetToRole.setNotified(false);
                                    GlobalWorkSheetToRole.removeAllReplyRole();
                                    GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                }
                                op = new WorkSheetOperatePo(
                                        5, "处理回复不通过");
                                extras.putSerializable("op", op);
                                // Operations 4 and 5 share the reply-target label and toRoleType
                                // 0; only op and the title change.
                                toRoleType = 0;
                                operateSpinner.setText(op.getOperateName());
                                ab.setTitle(op.getOperateName());
                                toRoleLabel.setText(context
                                        .getString(R.string.mobileom_ws_xzhfdx));
                                break;
                                // 阶段回复
                            case 6:
                                // Coming from 4 or 5 drops the reply selection, because stage
                                // reply takes notify targets.
                                if(op.getOperateId()!=6){
                                    GlobalWorkSheetToRole.setNotified(false);
                                    GlobalWorkSheetToRole.removeAllReplyRole();
                                    GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                }
                                op = new WorkSheetOperatePo(
                                        6, "阶段回复");
                                extras.putSerializable("op", op);
                                // Notify-target mode, so the selection screen lists notify targets
                                // and the label switches to match.
                                toRoleType = 1;
                                operateSpinner.setText(op.getOperateName());
                                ab.setTitle(op.getOperateName());
                                toRoleLabel.setText(context
                                        .getString(R.string.mobileom_ws_xzzhdx));
                                break;
                                // 分派回复
                            case 7:
                                // Operations 7 and 8 both open FWSReply, each with its own op in
                                // extras.
                                op = new WorkSheetOperatePo(
                                        7, "分派回复");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setNotified(false);
                                GlobalWorkSheetToRole.removeAllReplyRole();
                                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                intent = new Intent(context, FWSReply.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                                // 回复建单人
                            case 8:
                                op = new WorkSheetOperatePo(
                                        8, "回复建单人");

                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setNotified(false);
                                GlobalWorkSheetToRole.removeAllReplyRole();
                                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                intent = new Intent(context, FWSReply.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 处理完成
                            case 11:
                                // Completion is handled on FWSDone; the selection is cleared
                                // before the shared extras are forwarded.
                                op = new WorkSheetOperatePo(
                                        11, "处理完成");

                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setNotified(false);
                                GlobalWorkSheetToRole.removeAllReplyRole();
                                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                intent = new Intent(context, FWSDone.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 延期申请
                            case 16:
                                // The extension request opens WorkSheetExtension with the same
                                // forwarded bundle.
                                op = new WorkSheetOperatePo(16, "延期申请");

                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setNotified(false);
                                GlobalWorkSheetToRole.removeAllReplyRole();
                                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                intent = new Intent(context, WorkSheetExtension.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 延期审批通过
                            case 27:
                                // Operations 27 and 28 both open FWSExtendedApproval; clearing
                                // before or after building op makes no difference, since neither
                                // step reads the other.
                                GlobalWorkSheetToRole.setNotified(false);
                                GlobalWorkSheetToRole.removeAllReplyRole();
                                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                op = new WorkSheetOperatePo(27,
                                        "延期审批通过");

                                extras.putSerializable("op", op);
                                intent = new Intent(context, FWSExtendedApproval.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 延期审批不通过
                            case 28:
                                GlobalWorkSheetToRole.setNotified(false);
                                GlobalWorkSheetToRole.removeAllReplyRole();
                                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                op = new WorkSheetOperatePo(28,
                                        "延期审批不通过");

                                extras.putSerializable("op", op);
                                intent = new Intent(context, FWSExtendedApproval.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // T2申请T3支撑
                            case 52:
                                // Opens FWSTranserT3Help with op 52 and the same forwarded bundle.
                                op = new WorkSheetOperatePo(52, "T2申请T3支撑");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setNotified(false);
                                GlobalWorkSheetToRole.removeAllReplyRole();
                                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                intent = new Intent(context, FWSTranserT3Help.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 移交
                            case 15:
                                // Handover reuses FWSAssign, like operation 3.
                                op = new WorkSheetOperatePo(15, "移交");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setNotified(false);
                                GlobalWorkSheetToRole.removeAllReplyRole();
                                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                intent = new Intent(context, FWSAssign.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // T3意见回复
                            case 53:
                                // Opens FWST3FeedBack; as in every forwarding case, this screen
                                // finishes right after starting the next.
                                op = new WorkSheetOperatePo(53, "T3意见回复");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setNotified(false);
                                GlobalWorkSheetToRole.removeAllReplyRole();
                                GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                                intent = new Intent(context, FWST3FeedBack.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // Any other ID leaves op and the screen unchanged; only the popup has
                            // been closed.
                            default:
                                break;
                        }
                    }
                }
            });
            // The row is returned without a view holder; the menu lists only a few operations.
            return view;
        }
    }
}
