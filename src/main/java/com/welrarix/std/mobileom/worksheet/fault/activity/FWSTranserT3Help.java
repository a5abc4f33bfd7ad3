/*
 * Collects and submits a request that hands a fault work sheet over to a T3 sub-role, and lets the
 * user jump from here to the screen for any other operation on the same sheet. onCreate reads the
 * sheet detail, the chosen operation and the to-do item from the launch extras, then fills the
 * operator fields and wires the title-bar confirm action, the operation menu, the target row and
 * the time row. The target comes back from FWST3ObjInfo through onActivityResult into obj, and the
 * time limit is picked in a wheel popup that writes into deltime. check() validates the inputs and
 * a confirm dialog starts ImportFaultTranserT3HelpTask. That task builds the request from the
 * stored ids and the view contents, calls the fault sheet service, and then opens the success
 * screen or shows an error dialog.
 */
package com.welrarix.std.mobileom.worksheet.fault.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirySubRoleByRoleInfoSrv.InquirySubRoleByRoleInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultTranserT3InfoSrv.ImportFaultTranserT3InfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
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
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.po.GlobalWSToTreeRoleUser;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.util.WSActivityStackManager;
import com.welrarix.std.mobileom.worksheet.util.WorkSheetSendParam;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Date;
import java.util.List;

/**
 * 转换T3对象
 */
public class FWSTranserT3Help extends BaseAct {
    /**
     * Supplies the comma-separated operate type list from which the operation menu is built.
     */
    private InquiryFaultDetailInfo detail; // 工单详情
    private String mainId;// 工单基表id
    private String taskId;// 工单关联的任务单ID
    private String sheetId;// 工单关联的子表id
    private User user;// 登录的用户
    private ProgressHUD mProgressHUD; // 数据获取中滚轮
    private boolean isShowing; // 记录是否在前台
    /**
     * The current operation; its id is sent as the operate type and is compared against menu
     * picks, and it is replaced when another operation is chosen.
     */
    private WorkSheetOperatePo op;
    private TextView opuser, opdept, opcontact, request3, deltime;
    private EditText requestcontent;
    /**
     * Kept as a field so anonymous listeners and inner classes can start activities, inflate views
     * and build dialogs against this activity.
     */
    private Activity context = this; // activity
    private PopupWindow menuWindow; // 操作类型下拉菜单
    /**
     * Blocks a second submission while one is in flight; set in onPreExecute and cleared in
     * onPostExecute, both on the UI thread.
     */
    private boolean isRequest; // 是否正在提交
    private SpinnerView spinnerView; // 操作类型spiner
    /**
     * Time wheel popup, held as a field so its cancel and confirm listeners can dismiss it; a new
     * one replaces it each time the time row is tapped.
     */
    PopupWindow actionSheet;
    /**
     * The launch bundle, reused as-is to forward state to the target picker, the other operation
     * screens and the success screen, and edited in place before each forward.
     */
    Bundle extras;
    /**
     * Sub-role chosen in FWST3ObjInfo; null until a result arrives, and its id becomes the send
     * owner of the request.
     */
    InquirySubRoleByRoleInfo obj;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_transer_t3help);
        // Extras must be present, since the calls below read wsDetail, op and ws from them without
        // null checks.
        extras = getIntent().getExtras();
        detail = (InquiryFaultDetailInfo) extras.getSerializable("wsDetail");
        op = (WorkSheetOperatePo) extras.getSerializable("op");
        BocoApp2 app = BocoApp2.getApplication2();
        user = app.getUser();
        // Registers this screen with the shared work sheet activity stack so that it can be
        // managed together with the other sheet screens.
        WSActivityStackManager.getInstance().pushActivity(this);
        mainId = extras.getString("mainId");
        sheetId = extras.getString("sheetId");
        taskId = extras.getString("taskId");
        // The ids just read from the string extras are replaced by those of the to-do item stored
        // under "ws", so that item is where the submitted mainId, sheetId and taskId come from.
        PageInquiryFaultTodoListInfo ws = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
        mainId = ws.getMainId();
        sheetId = ws.getSheetId();
        taskId = ws.getTaskId();
        // InitActionBar prepares the title bar field ab that the next lines title and extend.
        InitActionBar(op.getOperateName(), R.id.mobileom_fws_reply_actionbar);
        ab.setTitle(op.getOperateName());
        // The right-hand confirm icon only runs validation; the submission itself waits for the
        // confirm dialog.
        ab.addRightAction(new MyTitleBar.Action() {
            public void onClick() {
                check();
            }

            public int setDrawable() {
                return R.drawable.ws_confirm_white;
            }
        });
        spinnerView = (SpinnerView) findViewById(R.id.mobileom_fs_operator_show_spinnper);
        spinnerView.setText(op.getOperateName());
        spinnerView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // For an operate type list such as "1,2,3" the split gives three ids, which
                // OperatorList receives together with the current operation id to produce the menu
                // entries.
                String[] operateLists = detail.getOperateTypeList().split(",");
                if (operateLists != null && operateLists.length > 0) {
                    View menuView = View.inflate(context, R.layout.worksheet_mobileom_ws_popup_menu, null);
                    ListView lv = (ListView) menuView.findViewById(R.id.mobileom_popup_menu_list);
                    List<WorkSheetOperatePo> operateList = OperatorList.getOperatorList(op.getOperateId(), operateLists);
                    OperateMenuAdapter adapter = new OperateMenuAdapter(operateList);
                    lv.setAdapter(adapter);
                    // The menu is as wide as the spinner and drops below it; a background drawable
                    // is set because PopupWindow needs one to close on outside touches and the
                    // back key.
                    menuWindow = new PopupWindow(menuView, v.getWidth(), LayoutParams.WRAP_CONTENT, true);
                    menuWindow.setFocusable(true);
                    menuWindow.setBackgroundDrawable(new BitmapDrawable());
                    menuWindow.showAsDropDown(v);
                }
            }
        });
        opuser = (TextView) findViewById(R.id.mobielom_fws_assign_opuser_text);
        opuser.setText(user.getUserName());
        opdept = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);
        opdept.setText(user.getDeptName());
        opcontact = (TextView) findViewById(R.id.mobielom_fws_assign_contact_text);
        opcontact.setText(user.getContact());
        request3 = (TextView) findViewById(R.id.mobielom_fws_assign_t3);
        View view2 = findViewById(R.id.mobileom_fws_assign_layout);
        view2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the sub-role picker with the full sheet extras; request code 1010 is the
                // one onActivityResult checks for.
                Intent intent = new Intent(context, FWST3ObjInfo.class);
                intent.putExtras(extras);
                startActivityForResult(intent, 1010);
            }
        });

        requestcontent = (EditText) findViewById(R.id.mobileom_fs_measures_input);
        deltime = (TextView) findViewById(R.id.mobielom_fws_deltime);
        // Prefilled with the current time, in the layout that openTimeWheelView slices and that
        // stringToDateTimeC parses at submit.
        deltime.setText(DateUtil.datetimeToString(new Date()));
        findViewById(R.id.mobileom_fws_assign_layout_limit).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                openTimeWheelView(deltime, context);
                // The popup does not block, so this logs the parsed milliseconds of the text as it
                // was before any new pick; it also throws if the text cannot be parsed.
                Log.i("", "------------------" + DateUtil.stringToDateTimeC(deltime.getText().toString().trim()).getTime());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result with result code 65 is taken, so a back press or any other
        // result leaves obj and the target text unchanged.
        if (requestCode == 1010 && resultCode == 65) {
            obj = (InquirySubRoleByRoleInfo) data.getSerializableExtra("InquirySubRoleByRoleInfo");
            // Setting this text is what makes check() accept the target, and it happens only
            // together with setting obj.
            request3.setText(obj.getSubRoleName());
        }
    }

    /**
     * Shows a bottom time wheel seeded from the text of the given view and writes the confirmed
     * pick back into that view; the view's text must follow the "yyyy-MM-dd HH:mm" layout.
     */
    private void openTimeWheelView(final TextView textView, Context contexts) { // 弹出时间选择框

        LayoutInflater inflater = (LayoutInflater) contexts.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View timeView = inflater.inflate(R.layout.commonui_wheelview_timeparam_layout, null);
        final TimeWheelUI timeWheelUI = (TimeWheelUI) timeView.findViewById(R.id.commonui_wheelview_timewheelview);
        String dateStr = (String) textView.getText();
        // Fixed offsets read "yyyy-MM-dd HH:mm": characters 0 to 3 hold the year, 5 to 6 the
        // month, 8 to 9 the day, 11 to 12 the hour and 14 to 15 the minute; shorter text throws
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
        String yearStr = dateStr.substring(0, 4);
        String monthStr = dateStr.substring(5, 7);
        String dayStr = dateStr.substring(8, 10);
        String hourStr = dateStr.substring(11, 13);
        String minStr = dateStr.substring(14, 16);
        int year = Integer.valueOf(yearStr);
        // The wheel is given the month minus one, so a text month of 03 is passed as 2.
        int month = Integer.valueOf(monthStr) - 1;
        int day = Integer.valueOf(dayStr);
        int hour = Integer.valueOf(hourStr);
        int minute = Integer.valueOf(minStr);
        // Seconds are not shown in the text, so the wheel starts at zero seconds.
        timeWheelUI.initDate(year, month, day, hour, minute, 0);

        Button cancelButton = (Button) timeView.findViewById(R.id.commonui_wheelview_cancelbutton);
        cancelButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Cancel lets the wheel discard its pick and closes the popup, leaving the text as
                // it was.
                timeWheelUI.negativeClick();
                actionSheet.dismiss();
            }
        });

        Button confirmButton = (Button) timeView.findViewById(R.id.commonui_wheelview_confirmbutton);
        confirmButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Confirm commits the wheel, closes the popup and rebuilds the text as
                // year-month-day hour:minute from the wheel strings; that text must keep the
                // widths the substring offsets above expect and stay parseable by
                // stringToDateTimeC at submit.
                timeWheelUI.positiveClick();
                actionSheet.dismiss();
                String year = timeWheelUI.getYearString();
                String month = timeWheelUI.getMonthString();
                String day = timeWheelUI.getDayString();
                String hour = timeWheelUI.getHourString();
                String minute = timeWheelUI.getMinuteString();
                String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                textView.setText(timeStr);
            }
        });

        // Full width and focusable, with a background so outside touches close it; the time row
        // only serves as the anchor view that showAtLocation needs.
        actionSheet = new PopupWindow(timeView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        actionSheet.setFocusable(true);
        actionSheet.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout parentLayout = (RelativeLayout) context.findViewById(R.id.mobileom_fws_assign_layout_limit);
        actionSheet.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
        actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Lists the operations offered in the drop-down; tapping a row closes the menu and, for a
     * different known operation, switches to that operation's screen.
     */
    public class OperateMenuAdapter extends BaseAdapter {
        private List<WorkSheetOperatePo> operateList;

        public OperateMenuAdapter(List<WorkSheetOperatePo> operateList) {
            this.operateList = operateList;
        }

        public int getCount() {
            return operateList.size();
        }

        public Object getItem(int position) {
            return operateList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row, and the click listener is attached to the title text
            // of that row.
            View view = context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
            WorkSheetOperatePo opDetail = operateList.get(position);
            TextView opTitleTV = (TextView) view.findViewById(R.id.mobileom_ws_operate_title);
            opTitleTV.setText(opDetail.getOperateName());
            opTitleTV.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (menuWindow != null && menuWindow.isShowing()) {
                        menuWindow.dismiss();
                    }
                    WorkSheetOperatePo operate = operateList.get(position);
                    // Picking the operation already in use only closes the menu.
                    if (operate.getOperateId() != op.getOperateId()) {
                        // Each handled case stores a new op under "op" in the shared extras,
                        // starts the screen for that operation with those extras and finishes this
                        // one, so back navigation does not return here; ids with no case fall to
                        // default and nothing opens.
                        switch (operate.getOperateId()) {
                            case 1:
                                op = new WorkSheetOperatePo(1, "接单（确认受理）");
                                extras.putSerializable("op", op);
                                // Accept and reject, unlike the other cases, first clear the
                                // shared role-tree selection before opening FWSAccRej.
                                GlobalWSToTreeRoleUser.setSeled(false);
                                GlobalWSToTreeRoleUser.removeAllToRole();
                                Intent intent = new Intent(context, FWSAccRej.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 2:
                                op = new WorkSheetOperatePo(2, "驳回");
                                extras.putSerializable("op", op);
                                GlobalWSToTreeRoleUser.setSeled(false);
                                GlobalWSToTreeRoleUser.removeAllToRole();
                                Intent intent1 = new Intent(context, FWSAccRej.class);
                                intent1.putExtras(extras);
                                context.startActivity(intent1);
                                context.finish();
                                break;
                            case 3:
                                // Assign and transfer (id 15) both open FWSAssign and differ only
                                // in the op they pass.
                                op = new WorkSheetOperatePo(3, "分派");
                                extras.putSerializable("op", op);
                                Intent intent2 = new Intent(context, FWSAssign.class);
                                intent2.putExtras(extras);
                                context.startActivity(intent2);
                                context.finish();
                                break;
                            case 4:
                                // Ids 4, 5 and 6 all open FWSOperate, which receives the
                                // distinguishing op through the extras.
                                op = new WorkSheetOperatePo(4, "处理回复通过");
                                extras.putSerializable("op", op);
                                Intent intent3 = new Intent(context, FWSOperate.class);
                                intent3.putExtras(extras);
                                context.startActivity(intent3);
                                context.finish();
                                break;
                            case 5:
                                op = new WorkSheetOperatePo(5, "处理回复不通过");
                                extras.putSerializable("op", op);
                                Intent intent4 = new Intent(context, FWSOperate.class);
                                intent4.putExtras(extras);
                                context.startActivity(intent4);
                                context.finish();
                                break;
                            case 6:
                                op = new WorkSheetOperatePo(6, "阶段回复");
                                extras.putSerializable("op", op);
                                Intent intent5 = new Intent(context, FWSOperate.class);
                                intent5.putExtras(extras);
                                context.startActivity(intent5);
                                context.finish();
                                break;
                            case 7:
                                // Ids 7 and 8 share FWSReply.
                                op = new WorkSheetOperatePo(7, "分派回复");
                                extras.putSerializable("op", op);
                                Intent intent6 = new Intent(context, FWSReply.class);
                                intent6.putExtras(extras);
                                context.startActivity(intent6);
                                context.finish();
                                break;
                            case 8:
                                op = new WorkSheetOperatePo(8, "回复建单人");
                                extras.putSerializable("op", op);
                                Intent intent7 = new Intent(context, FWSReply.class);
                                intent7.putExtras(extras);
                                context.startActivity(intent7);
                                context.finish();
                                break;
                            case 11:
                                op = new WorkSheetOperatePo(11, "处理完成");
                                extras.putSerializable("op", op);
                                Intent intent8 = new Intent(context, FWSDone.class);
                                intent8.putExtras(extras);
                                context.startActivity(intent8);
                                context.finish();
                                break;
                            case 16:
                                op = new WorkSheetOperatePo(16, "延迟申请");
                                extras.putSerializable("op", op);
                                Intent intent10 = new Intent(context, WorkSheetExtension.class);
                                intent10.putExtras(extras);
                                context.startActivity(intent10);
                                context.finish();
                                break;
                            case 27:
                                // Ids 27 and 28 share FWSExtendedApproval, telling approval from
                                // rejection by op.
                                op = new WorkSheetOperatePo(27, "延期审批通过");
                                extras.putSerializable("op", op);
                                Intent intent11 = new Intent(context, FWSExtendedApproval.class);
                                intent11.putExtras(extras);
                                context.startActivity(intent11);
                                context.finish();
                                break;
                            case 28:
                                op = new WorkSheetOperatePo(28, "延期审批不通过");
                                extras.putSerializable("op", op);
                                Intent intent12 = new Intent(context, FWSExtendedApproval.class);
                                intent12.putExtras(extras);
                                context.startActivity(intent12);
                                context.finish();
                                break;
                            case 15:
                                op = new WorkSheetOperatePo(15, "移交");
                                extras.putSerializable("op", op);
                                Intent intent13 = new Intent(context, FWSAssign.class);
                                intent13.putExtras(extras);
                                context.startActivity(intent13);
                                context.finish();
                                break;
                            case 53:
                                // Id 53 opens the T3 feedback screen.
                                op = new WorkSheetOperatePo(53, "T3意见回复");
                                extras.putSerializable("op", op);
                                Intent intent14 = new Intent(context, FWST3FeedBack.class);
                                intent14.putExtras(extras);
                                context.startActivity(intent14);
                                context.finish();
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
            return view;
        }
    }

    /**
     * Checks the target, then the time limit, then the content; the first empty field shows its
     * message and stops, and only when all three are filled does the confirm dialog appear.
     */
    private void check() {
        if (request3.getText().toString().trim().isEmpty()) {
            show("请选择申请对象!");
        } else if (deltime.getText().toString().trim().isEmpty()) {
            show("请选择期望处理时限!");
        } else if (requestcontent.getText().toString().trim().isEmpty()) {
            show("请填写申请内容!");
        } else {
            showConfirm("确认提交");
        }
    }

    /**
     * One-button notice used for validation messages; it changes no state.
     */
    private void show(String string) {
        final MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setCancelable(true);
        dialog.setTitle("提示");
        dialog.setMessage(string);
        dialog.setPositiveButton("确定", new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks before submitting; the positive button starts the task only when isRequest is false, so
     * repeated confirmations during a request are ignored.
     */
    private void showConfirm(String string) {
        final MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setCancelable(true);
        dialog.setTitle("提示");
        dialog.setMessage(string);
        dialog.setPositiveButton("确定", new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (!isRequest) {
                    new ImportFaultTranserT3HelpTask().execute();
                }
            }
        });
        dialog.setMyNegativeButton("取消", new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the T3 transfer request off the UI thread and maps every failure into a
     * CommonSheetResponse flagged "FALSE" so onPostExecute can handle success and error in one
     * place.
     */
    private class ImportFaultTranserT3HelpTask extends AsyncTask<Void, Void, CommonSheetResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the UI thread before doInBackground starts, which closes the window for a
            // second confirm to start another task.
            isRequest = true;
            mProgressHUD = ProgressHUD.show(context, "提交申请中...", true, false, new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                }
            });
        }

        @Override
        protected CommonSheetResponse doInBackground(Void... params) {
            // Built from the ids read in onCreate, the logged-in user, the current op, the parsed
            // time limit, the trimmed content and the chosen sub-role.
            ImportFaultTranserT3InfoSrvRequest request = new ImportFaultTranserT3InfoSrvRequest();
            request.setMainId(mainId);
            request.setSheetId(sheetId);
            request.setOperateUserId(user.getUserId());
            request.setIsCentralize("1030101"); // 是否需要中心端处理流程
            request.setOperateDeptId(user.getDeptId());
            request.setOperateRoleId("");
            request.setOperaterContact(user.getContact());
            request.setTaskId(taskId);
            request.setOperateType(op.getOperateId());
            // The time text is parsed back into a date here, so it must still match what
            // stringToDateTimeC accepts.
            request.setExpectDealLimit(DateUtil.stringToDateTimeC(deltime.getText().toString().trim()));
            request.setApplyReason(requestcontent.getText().toString().trim());
            // Relies on obj being non-null; check() only passes when the target text is set, which
            // onActivityResult does together with obj.
            request.setSendOwner(obj.getSubRoleId());
            request.setSendOwnerType("subrole");
            CommonSheetResponse response = new CommonSheetResponse();
            // Without a connection the service is not called and the response carries the
            // no-network message.
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    // The client is initialised before each call, then the service proxy is
                    // fetched and invoked with a header built from the user's id and name.
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(IFaultSheetProvideSrv.class).importFaultTranserT3InfoSrv(
                            MsgHeaderProducer.produce(user.getUserId(), user.getUserName()), request);
                }
                catch (UndeclaredThrowableException ex) {
                    // The proxy wraps service failures; the cause's message is matched against the
                    // timeout and server-error tags, and anything else becomes the network-error
                    // tag, all three of which onPostExecute turns into user text.
                    String message = ex.getCause().getMessage();
                    if ("连接超时".equals(message)) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    }
                    else if ("服务器异常".equals(message)) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("服务器异常");
                    }
                    else {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("网络异常");
                    }
                }
                catch (Exception e) {
                    // Any other failure is reported as a network error.
                    e.printStackTrace();
                    response.setServiceFlag("FALSE");
                    response.setServiceMessage("网络异常");
                }
            }
            else {
                response.setServiceFlag("FALSE");
                response.setServiceMessage("没有网络");
            }
            // Never null on this path: either the service reply or the locally built failure
            // response.
            return response;
        }

        @Override
        protected void onPostExecute(final CommonSheetResponse result) {
            super.onPostExecute(result);
            // Cleared before any dialog or navigation, so a failed submission can be retried.
            isRequest = false;
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.cancel();
            }
            // Anything not explicitly flagged "FALSE", including a null result or a null flag,
            // takes the success path, where WorkSheetSendParam.getIsShowView decides whether to
            // move on.
            if (result == null || result.getServiceFlag() == null || !result.getServiceFlag().equals("FALSE")) {
                if (WorkSheetSendParam.getIsShowView(result, context)) {
                    Intent intent = new Intent(context, WorkSheetOperateSuccess.class);
                    // sheetId is blanked in the shared extras before they are forwarded to the
                    // success screen.
                    extras.putString("sheetId", "");
                    intent.putExtras(extras);
                    context.startActivity(intent);
                    context.finish();
                }
            }
            else {
                final MyAlertDialog dialog = new MyAlertDialog(context);
                dialog.setCancelable(true);
                dialog.setTitle("错误");
                // A missing or empty server message is replaced by a generic backend-error message
                // so the dialog never shows blank.
                if (result.getServiceMessage() == null || result.getServiceMessage().equalsIgnoreCase("")) {
                    result.setServiceMessage("后台处理数据发生错误，请联系管理员");
                }
                // The three tags from doInBackground are translated into retry advice; any other
                // message from the server is shown verbatim.
                if (result.getServiceMessage().equals("连接超时")) {
                    dialog.setMessage("获取数据超时，请稍后重试！");
                }
                else if (result.getServiceMessage().equals("服务器异常")) {
                    dialog.setMessage("服务器连接失败，请稍后重试");
                }
                else if (result.getServiceMessage().equals("网络异常")) {
                    dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                }
                else {
                    dialog.setMessage(result.getServiceMessage());
                }
                dialog.setPositiveButton("确定", new OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    protected void onPause() {
        super.onPause();
        // Marks the screen as no longer in the foreground.
        isShowing = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen as in the foreground again.
        isShowing = true;
    }

}
