/*
 * Lets the logged-in user accept (operation id 1) or reject (operation id 2) a complaint work
 * sheet, or switch to another operation the sheet allows. onCreate reads the operation, the to-do
 * entry and the sheet detail from the intent extras and the user from the application, then fills
 * the form and wires up the title-bar confirm action and the operation drop-down. Confirm checks
 * the contact and, when rejecting, the reason, asks for confirmation, and then runs SubmitTask,
 * which builds the matching request and calls the complaint sheet service off the main thread. The
 * extras Bundle is shared state: a menu choice writes the new operation into it and forwards it to
 * the next screen, and a successful submit forwards it to a success screen. isShowing limits
 * dialogs to when the screen is resumed, and isSubmitting blocks the back key while a submit runs.
 */
package com.welrarix.std.mobileom.worksheet.complain.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainrecinfosrv.ImportComplainRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainrejectinfosrv.ImportComplainRejectInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPerson;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.bmdp.eoms.service.complainsheet.IComplaintSheetProvideSrv;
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
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetAccSuccess;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

/**
 * Form screen for the accept-or-reject step. Only ids 1 and 2 are submitted from here; every other
 * operation is handed to another activity through the operation menu.
 */
public class CWSAccRej extends BaseAct {
    /**
     * To-do list entry passed in under "ws". It supplies the mainId and taskId sent with every
     * submit request.
     */
    private PageInquiryComplainTodoListInfo ws;
    /**
     * Sheet detail passed in under "wsDetail". It gives the sheet id shown in the title and the
     * comma-separated list of operation ids that feeds the menu.
     */
    private InquiryComplainDetailPerson wsDetail;
    /**
     * Current operation. It decides the labels, which checks confirm runs, which request
     * SubmitTask sends and which success screen opens. Menu choices replace it.
     */
    private WorkSheetOperatePo op;
    private TextView deptTV, phoneTV, titleTV, operatorTV;
    private TextView descLabelTV, descHintTV;
    private EditText descET;
    /**
     * Kept in a field so that a click on a menu row can close the popup that holds it.
     */
    private PopupWindow menuWindow;
    private SpinnerView operateSpinner;
    /**
     * The Bundle this screen was started with. It is kept and changed in place ("op", "sheetId"),
     * then passed on whole to the next activity.
     */
    private Bundle extras;
    private User user;
    /**
     * Progress window opened by openSubmitView and dismissed in onPostExecute if it is still
     * showing.
     */
    private ProgressHUD submitingWindow;
    // onCancelListener是进度窗体取消按钮的监听器
    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

        // Does nothing, so cancelling the progress window leaves the running SubmitTask alone.
        @Override
        public void onCancel(DialogInterface dialog) {

        }
    };
    /**
     * Message header for the service call. It is rebuilt for each submit in doInBackground.
     */
    private MsgHeader mhr;
    private String operateUserId;
    private String operateUserName;
    /**
     * Holds this activity so the anonymous listeners and inner classes can start activities, show
     * dialogs and finish.
     */
    private Activity context = this;
    /**
     * True between onResume and onPause, and also set in onCreate. Every confirm dialog is shown
     * only while it is true, so no dialog is opened on a paused screen.
     */
    private boolean isShowing = false;
    /**
     * Set in onPreExecute and cleared in onPostExecute. While it is true, onKeyDown swallows the
     * back key so the screen cannot be left in the middle of a submit.
     */
    private boolean isSubmitting = false;

    /**
     * 打开提交中进度条
     *
     * @param message
     */
    private void openSubmitView(String message) {
        // The returned window is stored so that onPostExecute can dismiss it once the request
        // finishes.
        submitingWindow = ProgressHUD.show(context, message, true, false,
                onCancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_cws_accrej);
        // Registers this screen with the shared WSActivityStackManager instance.
        WSActivityStackManager.getInstance().pushActivity(context);
        isShowing = true;

        // 去除焦点
        TextView operateLavelTV = (TextView) findViewById(R.id.mobielom_fws_detail_subject_label);
        // Giving the label focus keeps the description field from taking focus, and opening the
        // keyboard, as soon as the screen appears.
        operateLavelTV.setFocusable(true);
        operateLavelTV.setFocusableInTouchMode(true);
        operateLavelTV.requestFocus();
        operateLavelTV.requestFocusFromTouch();

        // 获取前一个Activity传来的工单信息
        extras = getIntent().getExtras();
        // The caller must put "op", "ws" and "wsDetail" into the extras. A missing entry comes
        // back null and fails on first use, for example at wsDetail.getSheetId() just below.
        op = (WorkSheetOperatePo) extras.getSerializable("op");
        ws = (PageInquiryComplainTodoListInfo) extras.getSerializable("ws");
        wsDetail = (InquiryComplainDetailPerson) extras
                .getSerializable("wsDetail");
        BocoApp2 APP = BocoApp2.getApplication2();
        // The user's id and name are read once here. They are reused for the message header and
        // the request in each submit.
        user = APP.getUser();
        operateUserId = user.getUserId();
        operateUserName = user.getUserName();

        // 查看工单信息
        titleTV = (TextView) findViewById(R.id.mobielom_fws_title);
        titleTV.setText(wsDetail.getSheetId());

        // 操作菜单
        operateSpinner = (SpinnerView) findViewById(R.id.mobileom_ws_operate_spinner);
        operatorTV = (TextView) findViewById(R.id.mobielom_fws_detail_alarm);
        deptTV = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);
        phoneTV = (TextView) findViewById(R.id.mobielom_fws_detail_time);
        descET = (EditText) findViewById(R.id.mobileom_fws_detail_regectreson);

        // The operator, department and contact fields are filled from the user profile, not typed
        // in. So the contact check on confirm depends only on the contact stored for the user.
        operateSpinner.setText(op.getOperateName());
        operatorTV.setText(operateUserName);
        deptTV.setText(user.getDeptName());
        phoneTV.setText(user.getContact());

        // 操作描述
        descLabelTV = (TextView) findViewById(R.id.mobielom_fws_detail_desc_label);
        descHintTV = (TextView) findViewById(R.id.mobileom_fws_detail_desc_hint);

        // Only ids 1 and 2 change the labels; any other id keeps the layout's defaults. When
        // rejecting, the "*" marks the reason as required, and confirm enforces it.
        if (op.getOperateId() == 1) {
            descLabelTV.setText("操作描述:");
            descHintTV.setVisibility(View.GONE);
            descET.setHint("请填写操作描述");
        } else if (op.getOperateId() == 2) {
            descLabelTV.setText("驳回理由:");
            descHintTV.setVisibility(View.VISIBLE);
            descHintTV.setText("*");
            descET.setHint("请填写驳回理由");
        }

        // 设置头部
        InitActionBar(op.getOperateName(), R.id.mobileom_ws_actionbar);
        // Confirm button. It validates the form for the current op and, after a second
        // confirmation, starts a new SubmitTask. For ids other than 1 and 2 a click does nothing.
        ab.addRightAction(new MyTitleBar.Action() {
            @Override
            public void onClick() {
                if (op.getOperateId() == 1) {
                    // phoneTV holds user.getContact(), so a user with an empty contact cannot
                    // submit either operation until the profile has one.
                    if (phoneTV.getText().toString().equals("")) {
                        // The alert is skipped when the screen is not in the foreground, and the
                        // click then has no visible effect.
                        if (isShowing) {
                            final MyAlertDialog dialog = new MyAlertDialog(
                                    context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("请填写联系方式！");
                            dialog.setPositiveButton("确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.show();
                        }
                    } else {
                        if (isShowing) {
                            final MyAlertDialog dialog = new MyAlertDialog(
                                    context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("确定提交操作？");
                            dialog.setPositiveButton("确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // The dialog is dismissed before the task starts. Each
                                            // confirmation starts its own task.
                                            new SubmitTask().execute();
                                        }
                                    });
                            dialog.setMyNegativeButton("取消",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                            dialog.show();
                        }

                    }
                } else if (op.getOperateId() == 2) {
                    // Rejection runs the same contact check as accept, then additionally requires
                    // a reason.
                    if (phoneTV.getText().toString().equals("")) {
                        if (isShowing) {
                            final MyAlertDialog dialog = new MyAlertDialog(
                                    context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("请填写联系方式！");
                            dialog.setPositiveButton("确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.show();
                        }
                    } else if (descET.getText().toString() == null
                            || "".equals(descET.getText().toString())) {
                        if (isShowing) {
                            final MyAlertDialog dialog = new MyAlertDialog(
                                    context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("请先填写驳回理由！");
                            dialog.setPositiveButton("确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.show();
                        }
                    } else {
                        if (isShowing) {
                            final MyAlertDialog dialog = new MyAlertDialog(
                                    context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("确定提交操作？");
                            dialog.setPositiveButton("确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            new SubmitTask().execute();
                                        }
                                    });
                            dialog.setMyNegativeButton("取消",
                                    new View.OnClickListener() {
                                        @Override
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
                // Icon shown for the confirm action in the title bar.
                return R.drawable.ws_confirm_white;
            }
        });

        // 设置操作菜单单机事件
        operateSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取工单所能进行的操作列表
                String[] operateLists = wsDetail.getOperateTypeList().split(",");
                if (operateLists != null && operateLists.length > 0) {

                    // The popup is rebuilt on every tap, so the menu always reflects the op that
                    // is current at that moment.
                    View menuView = context.getLayoutInflater().inflate(
                            R.layout.worksheet_mobileom_ws_popup_menu, null);
                    ListView lv = (ListView) menuView
                            .findViewById(R.id.mobileom_popup_menu_list);
                    String[] operates = operateLists;
                    List<WorkSheetOperatePo> operateList = new ArrayList<WorkSheetOperatePo>();
                    // Skips the current op's id and maps each known id to its name. Ids outside
                    // 1–12 are dropped. For example, with list "1,2,3" and current op 2, the menu
                    // shows 接单（确认受理） and 分派.
                    for (String operateId : operates) {
                        if (!operateId
                                .equals(Integer.toString(op.getOperateId()))) {
                            if (operateId.equals("1")) {
                                operateList.add(new WorkSheetOperatePo(1,
                                        "接单（确认受理）"));
                            } else if (operateId.equals("2")) {
                                operateList.add(new WorkSheetOperatePo(2, "驳回"));
                            } else if (operateId.equals("3")) {
                                operateList.add(new WorkSheetOperatePo(3, "分派"));
                            } else if (operateId.equals("4")) {
                                operateList
                                        .add(new WorkSheetOperatePo(4, "处理回复通过"));
                            } else if (operateId.equals("5")) {
                                operateList.add(new WorkSheetOperatePo(5,
                                        "处理回复不通过"));
                            } else if (operateId.equals("6")) {
                                operateList.add(new WorkSheetOperatePo(6, "阶段回复"));
                            } else if (operateId.equals("7")) {
                                operateList
                                        .add(new WorkSheetOperatePo(7, "分派回复"));
                            } else if (operateId.equals("8")) {
                                operateList
                                        .add(new WorkSheetOperatePo(8, "回复建单人"));
                            } else if (operateId.equals("11")) {
                                operateList
                                        .add(new WorkSheetOperatePo(11, "处理完成"));
                            } else if (operateId.equals("9")) {
                                operateList.add(new WorkSheetOperatePo(9, "审核"));
                            } else if (operateId.equals("10")) {
                                operateList
                                        .add(new WorkSheetOperatePo(10, "质检合格"));
                            } else if (operateId.equals("12")) {
                                operateList
                                        .add(new WorkSheetOperatePo(12, "质检不合格"));
                            }
                        }
                    }
                    // The adapter gets the filtered list. Its row click handler performs the
                    // switch.
                    OperateMenuAdapter adapter = new OperateMenuAdapter(
                            context.getLayoutInflater(), operateList);
                    lv.setAdapter(adapter);

                    // The popup is as wide as the spinner and sized to its content. Making it
                    // focusable with a background drawable lets a touch outside it, or the back
                    // key, close it.
                    menuWindow = new PopupWindow(menuView, v.getWidth(),
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    menuWindow.setFocusable(true);
                    menuWindow.setBackgroundDrawable(new BitmapDrawable());
                    menuWindow.showAsDropDown(v);

                }
            }
        });
    }

    /**
     * Adapter for the operation popup. Each row shows an operation name, and clicking it switches
     * the screen to that operation.
     */
    public class OperateMenuAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<WorkSheetOperatePo> operateList;

        public OperateMenuAdapter(LayoutInflater inflater,
                                  List<WorkSheetOperatePo> operateList) {
            this.inflater = inflater;
            this.operateList = operateList;

        }

        @Override
        public int getCount() {
            // Row count equals the number of operations left after filtering, which can be zero if
            // the sheet offers only the current op.
            return operateList.size();
        }

        @Override
        public Object getItem(int position) {
            return operateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the row id; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Each call inflates a new row and does not reuse convertView.
            View view = inflater.inflate(
                    R.layout.worksheet_mobileom_ws_operate_menu_item, null);
            WorkSheetOperatePo opDetail = operateList.get(position);
            TextView opTitleTV = (TextView) view
                    .findViewById(R.id.mobileom_ws_operate_title);
            opTitleTV.setText(opDetail.getOperateName());
            // The listener is on the title text rather than the ListView, so the click is handled
            // here per row.
            opTitleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed first, whichever branch follows.
                    if (menuWindow != null && menuWindow.isShowing()) {
                        menuWindow.dismiss();
                    }
                    // Read by captured position when clicked, from the same list the row was built
                    // from.
                    WorkSheetOperatePo operate = operateList.get(position);
                    // Ids 1 and 2 stay on this screen and relabel it. Every id writes the new op
                    // into the shared extras under "op"; every other id also starts the matching
                    // screen and finishes this one.
                    if (operate.getOperateId() != op.getOperateId()) {
                        switch (operate.getOperateId()) {
                            // 受理
                            case 1:
                                // Staying on accept or reject only relabels the form and the
                                // title. The text already typed into the description field is
                                // kept.
                                op = new WorkSheetOperatePo(1, "接单（确认受理）");
                                extras.putSerializable("op", op);
                                operateSpinner.setText(op.getOperateName());

                                ab.setTitle(op.getOperateName());
                                descLabelTV.setText("操作描述:");
                                descHintTV.setVisibility(View.GONE);
                                descET.setHint("请填写操作描述");
                                break;
                            // 驳回
                            case 2:
                                op = new WorkSheetOperatePo(2, "驳回");
                                extras.putSerializable("op", op);
                                operateSpinner.setText(op.getOperateName());

                                ab.setTitle(op.getOperateName());
                                descLabelTV.setText("驳回理由:");
                                descHintTV.setVisibility(View.VISIBLE);
                                descHintTV.setText("*");
                                descET.setHint("请填写驳回理由");
                                break;
                            // 分派
                            case 3:
                                // Writes the new op into the shared extras, then starts CWSAssign
                                // with the same ws and wsDetail and finishes this screen, so back
                                // does not return here.
                                op = new WorkSheetOperatePo(3, "分派");
                                extras.putSerializable("op", op);
                                Intent intent = new Intent(context,
                                        CWSAssign.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 处理回复通过
                            case 4:
                                op = new WorkSheetOperatePo(4, "处理回复通过");
                                extras.putSerializable("op", op);
                                // Ids 4, 5 and 6 all open CWSOperate, which tells them apart by
                                // the op id in the extras.
                                intent = new Intent(context, CWSOperate.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 处理回复不通过
                            case 5:
                                op = new WorkSheetOperatePo(5, "处理回复不通过");
                                extras.putSerializable("op", op);
                                intent = new Intent(context, CWSOperate.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 阶段回复
                            case 6:
                                op = new WorkSheetOperatePo(6, "阶段回复");
                                extras.putSerializable("op", op);
                                intent = new Intent(context, CWSOperate.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 分派回复
                            case 7:
                                op = new WorkSheetOperatePo(7, "分派回复");
                                extras.putSerializable("op", op);
                                // Ids 7, 8 and 11 all open CWSReply, again told apart by the op in
                                // the extras.
                                intent = new Intent(context, CWSReply.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 回复建单人
                            case 8:
                                op = new WorkSheetOperatePo(8, "回复建单人");
                                extras.putSerializable("op", op);
                                intent = new Intent(context, CWSReply.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 质检合格
                            case 10:
                                // Ids 10 and 12 both open CWSCheckOperate. Id 9 is offered in the
                                // menu but has no case here, so choosing it only closes the popup.
                                op = new WorkSheetOperatePo(10, "质检合格");
                                extras.putSerializable("op", op);
                                intent = new Intent(context,
                                        CWSCheckOperate.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 处理完成
                            case 11:
                                op = new WorkSheetOperatePo(11, "处理完成");
                                extras.putSerializable("op", op);
                                // Only this case calls setSeledQp(false) and removeAllQp() on
                                // GlobalWorkSheetToRole before moving on, clearing that shared
                                // state for the reply screen.
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();

                                intent = new Intent(context, CWSReply.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // 质检不合格
                            case 12:
                                op = new WorkSheetOperatePo(12, "质检不合格");
                                extras.putSerializable("op", op);
                                intent = new Intent(context,
                                        CWSCheckOperate.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                        }
                    }
                }
            });
            return view;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a key-down (repeat count 0) is swallowed, and only while
        // submitting. In every other case the key goes to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (isSubmitting) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables dialogs when the screen comes back to the foreground.
        isShowing = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops new dialogs while the screen is hidden.
        isShowing = false;
    }

    /**
     * 进行提交
     *
     */
    private class SubmitTask extends
            AsyncTask<Void, Void, CommonSheetResponse> {
        @Override
        protected void onPreExecute() {
            // Set before the HUD opens, so back is blocked for the whole submit.
            isSubmitting = true;
            openSubmitView("正在提交...");
        }

        @Override
        protected CommonSheetResponse doInBackground(Void... params) {
            // A fresh header is produced for each submit from the user id and name captured in
            // onCreate.
            mhr = MsgHeaderProducer.produce(operateUserId, operateUserName);
            CommonSheetResponse response = new CommonSheetResponse();
            // With no connection, the service is not called and the result is flag "FALSE" with
            // message 没有网络 (no network).
            boolean f = NetworkUtil.isConnectInternet(context);
            if (f) {
                try {
                    // The op chosen at submit time selects the request type. Both types carry the
                    // same sheet, main, task, user, department, contact and description values.
                    if (op.getOperateId() == 1) {
                        ImportComplainRecInfoSrvRequest input = new ImportComplainRecInfoSrvRequest();
                        input.setOperateType(op.getOperateId());
                        input.setSheetId(wsDetail.getSheetId());
                        input.setMainId(ws.getMainId());
                        input.setTaskId(ws.getTaskId());
                        input.setOperateUserId(operateUserId);
                        input.setOperateDeptId(user.getDeptId());
                        // A null contact is sent as an empty string rather than null.
                        input.setOperaterContact(user.getContact() == null ? ""
                                : user.getContact());
                        // For accept the description is optional and may be sent empty.
                        input.setDealDesc(descET.getText().toString());

                        ServiceUtils.initClient();
                        response = ServiceUtils
                                .getBO(IComplaintSheetProvideSrv.class)
                                .importComplainRecInfoSrv(mhr, input);
                        Log.i("调用接口后 response 0", "finsih");
                        Log.i("调用接口后 response 1", response.getServiceFlag() + "  "
                                + response.getServiceMessage());
                    } else if (op.getOperateId() == 2) {
                        ImportComplainRejectInfoSrvRequest input = new ImportComplainRejectInfoSrvRequest();
                        input.setOperateType(op.getOperateId());
                        input.setSheetId(wsDetail.getSheetId());
                        input.setMainId(ws.getMainId());
                        input.setTaskId(ws.getTaskId());
                        input.setOperateUserId(operateUserId);
                        input.setOperateDeptId(user.getDeptId());
                        input.setOperaterContact(user.getContact() == null ? ""
                                : user.getContact());
                        input.setDealDesc(descET.getText().toString());
                        response = ServiceUtils
                                .getBO(IComplaintSheetProvideSrv.class)
                                .importComplainRejectInfoSrv(mhr, input);
                        Log.i("调用接口后 response 0", "finsih");
                        Log.i("调用接口后 response ", response.getServiceFlag() + "  "
                                + response.getServiceMessage());
                    }
                } catch (UndeclaredThrowableException e) {
                    String value = e.getCause() == null ? null : e.getCause().getMessage();
                    if ("连接超时".equals(value)) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if ("服务器异常".equals(value)) {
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
            // The HUD may already be gone, so it is dismissed only if it is still showing.
            if (submitingWindow != null && submitingWindow.isShowing()) {
                submitingWindow.dismiss();
            }
            // Back is re-enabled before the result is shown, whether the submit succeeded or
            // failed.
            isSubmitting = false;
            // The screen moves on only when WorkSheetSendParam.getIsShowView accepts the result.
            // Otherwise the form stays open and the user can retry.
            if (WorkSheetSendParam.getIsShowView(result, context)) {
                Intent intent;
                // Accept leads to WorkSheetAccSuccess; reject, and any other op, leads to
                // WorkSheetOperateSuccess. Both receive the shared extras with a "sheetId" entry
                // set to an empty string.
                if (op.getOperateId() == 1) {
                    intent = new Intent(context, WorkSheetAccSuccess.class);
                    extras.putString("sheetId", "");
                    intent.putExtras(extras);
                } else {
                    intent = new Intent(context, WorkSheetOperateSuccess.class);
                    extras.putString("sheetId", "");
                    intent.putExtras(extras);
                }
                context.startActivity(intent);
                // Finishes this screen so that back from the success screen does not return to a
                // form that has already been submitted.
                context.finish();
            }
        }
    }
}
