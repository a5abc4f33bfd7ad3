package com.welrarix.std.mobileom.worksheet.fault.activity;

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
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.base.AttachInfo;
import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultfeedbackinfosrv.ImportFaultFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultreplystinfosrv.InquiryFaultReplyStInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultreplystinfosrv.InquiryFaultReplyStInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultreplystinfosrv.InquiryFaultReplyStInfoSrvResponse;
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
import com.welrarix.std.mobileom.util.DatabaseService;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.SwitchView;
import com.welrarix.std.mobileom.util.po.Dictionary;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.adapter.CommLOperateMenuAdapter;
import com.welrarix.std.mobileom.worksheet.adapter.CommLOperateMenuAdapter.ISelectItemListener;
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
 * Screen for the completion step of a fault worksheet. Its state is spread across widget states,
 * view tags and the classification fields, and SubmitTask reads all of them at submit time, so a
 * new input must be both validated in the confirm action and copied into the request in
 * doInBackground.
 */
public class FWSDone extends BaseAct {

    /**
     * Dictionary and resource lookup. initActionMapping and initResourceMapping are called in
     * onCreate before any picker calls initActionMappingData or SubmitTask calls getResoure_d, so
     * every listener registered here relies on that setup having finished.
     */
    OperateMapping om;

    private User user;
    private CheckBox reSend1;
    private CheckBox reSend2;
    private CheckBox notGuideWS1;
    private CheckBox notGuideWS2;
    private CheckBox incorrectWS;
    private CheckBox incorrectRes;
    private CheckBox incompleteRes;
    private CheckBox pretreatUnsatisfied;
    private CheckBox unreasonable;
    private CheckBox unreasonableWS;
    private CheckBox faultSend;
    private CheckBox delayedWS;
    private EditText otherInformation1;
    private EditText otherInformation2;
    EditText descET;
    private EditText yxywscET;
    private LinearLayout wsEvaluateT1;
    private LinearLayout wsEvaluateT2;
    /**
     * Divider views of the second and third classification rows. The confirm action requires a
     * second or third level only while the matching divider is VISIBLE, and initView(int, list)
     * switches them as the lists change.
     */
    View divideview1, divideview2;

    /**
     * Captured once in onCreate as "yyyy-MM-dd HH:mm:ss". The generated reply text uses it as the
     * recovery time, so it shows when the screen was opened, not when a classification was picked.
     */
    String localTime;

    /**
     * Set to true in SubmitTask.onPreExecute and back to false in onPostExecute; onKeyDown
     * swallows the back key while it is true.
     */
    private boolean isSubmitting;

    /**
     * True after onCreate and onResume, false after onPause. The validation prompts in onCreate
     * show their dialog only while it is true, so no dialog is raised on a paused screen.
     */
    private boolean isShowing;

    /**
     * Rows holding the second-level and third-level classification spinners, shown and hidden
     * together with divideview1 and divideview2.
     */
    View layout1, layout2;

    private TextView titleTV;

    private TextView wsTitle;

    private SpinnerView operateSpinner;

    private SpinnerView opResultSpinner;

    private TextView operatorTV;

    /**
     * Assigned from the logged-in user in onCreate; used for the message header and as the
     * operating user in both requests.
     */
    private String operateUserId;

    private TextView deptTV;

    private EditText phoneTV;

    private SwitchView isGreatFaultSwitch;

    private SwitchView isNetworkChangeSwitch;

    private SwitchView isFinalSolutionSwitch;

    /**
     * Yes/no switch that starts checked. Turning it off reveals the danhao row, and the confirm
     * action then requires danhao to be non-blank.
     */
    private SwitchView shifou;

    private SwitchView isInCaseBaseSwitch;

    private TextView gzxcsjTV;

    private TextView ywhfsjTV;

    private EditText danhao;

    private SpinnerView faultReasonTypeSpinner;

    private SpinnerView faultReasonDetailSpinner;

    private SpinnerView primaryClassifySpinner;

    SpinnerView secondaryClassifySpinner;

    SpinnerView the_chanquanguishu_spinnper;

    SpinnerView threeStageClassifySpinner;

    /**
     * Alias of this activity, so the anonymous listeners can call Activity methods such as finish
     * and getLayoutInflater without qualifying the outer class.
     */
    Activity context = this;

    String operateUserName;

    String operateUserPhone;

    private PageInquiryFaultTodoListInfo ws;

    /**
     * Current operation. Its id is sent as the operate type, and id 11 is the only case that
     * enables the ownership, hazard and region sections; OperateMenuAdapter replaces it when
     * another operation is picked.
     */
    private WorkSheetOperatePo op;

    /**
     * Sheet detail from the extras. Its first alarm drives the alarm clear time, the
     * classification filter and which optional sections appear.
     */
    private InquiryFaultDetailInfo wsDetail;

    /**
     * Extras Bundle received with the intent. The same object is forwarded to FWSQp, to the other
     * operation screens and to the success screen, and is modified along the way ("op" and
     * "sheetId").
     */
    private Bundle extras;

    /**
     * Message header built once in onCreate from the user id and name, reused by every service
     * call on this screen.
     */
    private MsgHeader mhr;

    /**
     * Picker selections for the three classification levels. Choosing a higher level resets the
     * lower ones to "", and SubmitTask sends them as reserved2 to reserved4.
     */
    private String primaryClassify;

    String secondaryClassify;

    String threeStageClassify;

    private Button wsSatisfied;

    private Button wsUnsatisfied;

    private ProgressHUD submitingWindow;

    private TextView qualityInspectorTV;

    private RelativeLayout toQualityInspectorLayout;

    /**
     * Text size for the picker spinners and their lists: 14 by default, lowered to 10 in onCreate
     * when the display width is 480 pixels or less.
     */
    int textSize = 14;

    private View danhaoview, view;

    /**
     * Default quality inspector found by initQC. When it is null and nothing was picked in FWSQp,
     * onResume keeps the inspector fields empty.
     */
    private WorkSheetToRolePo workSheetToRolePo;

    /**
     * Items reported by the fault reason pickers. The type is also used as the dictionary key for
     * the detail list, and both are sent as the fault reason sort and subsection.
     */
    private String faultReasonType;
    private String faultReasonDetail;
    private TextView alarmClearTime;

    private RelativeLayout alarmClearTimeLayout;

    private Button getTimeBtn;

    /**
     * True only after getTimeBtn has copied a non-empty alarm clear time from the first alarm.
     * While it is false, the confirm action requires a written reason for entering the time by
     * hand.
     */
    private boolean isGetFromBtn = false;

    private boolean flag = false;

    private EditText reasonOfChooseACT;

    private View line;

    /**
     * Clear time of the first alarm formatted by DateUtil, or "" when that alarm has none. Being
     * "" decides that the time must be picked by hand.
     */
    private String alarmClearTimeStr;

    private RelativeLayout reasonOfChooseACTLayout;
    /**
     * Comma-joined ids and types of the chosen quality inspectors, or null when there is none;
     * SubmitTask sends them as reserved9 and reserved10.
     */
    private String sendOwner;
    private String sendOwnerType;

    /**
     * Builds the whole screen. The order matters: views are bound and the extras and user read
     * before any listener is registered, and the last three helper calls need op, wsDetail and om,
     * which are ready only by then.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_fws_done);
        // Binds the lower classification rows and hides them. This must run before the primary
        // picker callback calls initView(1, …), which reads these fields.
        initView();
        WSActivityStackManager.getInstance().pushActivity(context);
        isShowing = true;
        // The rest of onCreate dereferences op, ws and wsDetail without null checks, so the
        // starting intent has to carry all three under these keys.
        extras = getIntent().getExtras();

        if (extras != null) {
            op = (WorkSheetOperatePo) extras.getSerializable("op");
            ws = (PageInquiryFaultTodoListInfo) extras.getSerializable("ws");
            wsDetail = (InquiryFaultDetailInfo) extras.getSerializable("wsDetail");
        }

        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        localTime = sdf.format(new Date());

        // Narrow screens get the smaller picker text. For example a 480-pixel-wide display sets
        // textSize to 10, and a 720-pixel-wide one keeps 14.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        if (width <= 480) {
            textSize = 10;
        }

        BocoApp2 app = BocoApp2.getApplication2();
        user = app.getUser();
        operateUserId = user.getUserId();
        operateUserName = user.getUserName();
        operateUserPhone = user.getContact();
        // Header for later service calls; it is built from the user fetched just above, so the
        // user must be logged in before this screen opens.
        mhr = MsgHeaderProducer.produce(operateUserId, operateUserName, 0, 1);

        InitActionBar(op.getOperateName(), R.id.mobileom_fws_reply_actionbar);

        titleTV = (TextView) findViewById(R.id.mobielom_fws_reply_title);
        wsTitle = (TextView) findViewById(R.id.fws_done_title);

        operateSpinner = (SpinnerView) findViewById(R.id.mobileom_fs_operator_show_spinnper);

        operatorTV = (TextView) findViewById(R.id.mobielom_fws_assign_opuser_text);

        deptTV = (TextView) findViewById(R.id.mobielom_fws_accrej_department_text);

        phoneTV = (EditText) findViewById(R.id.mobielom_fws_assign_contact_text);

        isGreatFaultSwitch = (SwitchView) findViewById(R.id.mobileom_fs_is_big_switch);

        opResultSpinner = (SpinnerView) findViewById(R.id.mobileom_fs_fail_deal_result_spinnper);

        isNetworkChangeSwitch = (SwitchView) findViewById(R.id.mobileom_fs_is_net_change_switch);

        isFinalSolutionSwitch = (SwitchView) findViewById(R.id.mobileom_fs_is_final_solution_switch);

        isInCaseBaseSwitch = (SwitchView) findViewById(R.id.mobileom_fs_is_app_case_switch);

        gzxcsjTV = (TextView) findViewById(R.id.mobileom_fail_clear_time_show);

        ywhfsjTV = (TextView) findViewById(R.id.mobileom_fs_buss_restore_time_show);

        yxywscET = (EditText) findViewById(R.id.mobileom_affect_buss_timelong_input);

        faultReasonTypeSpinner = (SpinnerView) findViewById(R.id.fault_reason_type_spinnper);
        faultReasonTypeSpinner.setTextSize(textSize);

        faultReasonDetailSpinner = (SpinnerView) findViewById(R.id.fault_reason_detail_spinnper);
        faultReasonDetailSpinner.setTextSize(textSize);

        primaryClassifySpinner = (SpinnerView) findViewById(R.id.the_primary_classification_spinnper);
        primaryClassifySpinner.setTextSize(textSize);

        secondaryClassifySpinner = (SpinnerView) findViewById(R.id.the_secondary_classification_spinnper);
        secondaryClassifySpinner.setTextSize(textSize);

        threeStageClassifySpinner = (SpinnerView) findViewById(R.id.the_threestage_classification_spinnper);
        threeStageClassifySpinner.setTextSize(textSize);

        descET = (EditText) findViewById(R.id.mobileom_fs_measures_input);

        wsSatisfied = (Button) findViewById(R.id.mobileom_fws_done_satisfied);
        wsUnsatisfied = (Button) findViewById(R.id.mobileom_fws_done_unsatisfied);

        wsEvaluateT1 = (LinearLayout) findViewById(R.id.t1_unstatisfied);
        unreasonable = (CheckBox) findViewById(R.id.pretreatment_handbook_unreasonable);
        reSend1 = (CheckBox) findViewById(R.id.repetition_send_t1);
        faultSend = (CheckBox) findViewById(R.id.alert_clutering_send);
        incorrectRes = (CheckBox) findViewById(R.id.resource_information_inaccurate);
        notGuideWS1 = (CheckBox) findViewById(R.id.worksheet_not_guide_t1);
        otherInformation1 = (EditText) findViewById(R.id.other_information_detail_t1);

        wsEvaluateT2 = (LinearLayout) findViewById(R.id.t2_unstatisfied);
        delayedWS = (CheckBox) findViewById(R.id.worksheet_assign_delay);
        reSend2 = (CheckBox) findViewById(R.id.repetition_send_t2);
        incorrectWS = (CheckBox) findViewById(R.id.worksheet_assign_incorrect);
        unreasonableWS = (CheckBox) findViewById(R.id.worksheet_process_unreasonable);
        notGuideWS2 = (CheckBox) findViewById(R.id.worksheet_not_guide_t2);
        incompleteRes = (CheckBox) findViewById(R.id.resource_information_incomplete);
        pretreatUnsatisfied = (CheckBox) findViewById(R.id.pretreatment_unsatisfied);
        otherInformation2 = (EditText) findViewById(R.id.other_information_detail_t2);

        // The two evaluation buttons act as a pair. Each button's selected flag holds the choice,
        // and the confirm action and SubmitTask read those flags. Only the panel matching the task
        // status is toggled, so for any other status no reason panel appears.
        wsSatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on an already selected button does nothing, so the panel is not
                // toggled twice.
                if (!wsSatisfied.isSelected()) {
                    wsSatisfied.setSelected(true);
                    wsSatisfied.setBackgroundResource(R.drawable.mobileom_button_pressed);
                    if (ws.getTaskStatus().equals("故障T1处理")) {
                        wsEvaluateT1.setVisibility(View.GONE);
                    } else if (ws.getTaskStatus().equals("故障T2处理")) {
                        wsEvaluateT2.setVisibility(View.GONE);
                    }
                    wsUnsatisfied.setSelected(false);
                    wsUnsatisfied.setBackgroundResource(R.drawable.mobileom_button_normal);
                }
            }
        });
        wsUnsatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wsUnsatisfied.isSelected()) {
                    wsSatisfied.setSelected(false);
                    wsSatisfied.setBackgroundResource(R.drawable.mobileom_button_normal);
                    wsUnsatisfied.setSelected(true);
                    wsUnsatisfied.setBackgroundResource(R.drawable.mobileom_button_pressed);
                    if (ws.getTaskStatus().equals("故障T1处理")) {
                        wsEvaluateT1.setVisibility(View.VISIBLE);
                    } else if (ws.getTaskStatus().equals("故障T2处理")) {
                        wsEvaluateT2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Initial values: the deal result shows "已解决" (resolved), the classification shows the
        // "请选择..." placeholder that the confirm action treats as unset, and all four yes/no
        // switches start checked.
        opResultSpinner.setText("已解决");
        primaryClassifySpinner.setText("请选择...");
        isNetworkChangeSwitch.setChecked(true);
        isFinalSolutionSwitch.setChecked(true);
        isInCaseBaseSwitch.setChecked(true);
        isGreatFaultSwitch.setChecked(true);

        shifou = (SwitchView) findViewById(R.id.mobileom_fs_is_shifou_switch);

        view = findViewById(R.id.mobileom_fws_reply_relativeLayout85_view);
        danhaoview = findViewById(R.id.mobileom_fws_reply_relativeLayout85);
        danhao = (EditText) findViewById(R.id.mobileom_fs_is_final_danhao_switch);
        // The switch starts checked, so the sheet-number row and its divider stay hidden until the
        // user turns it off.
        shifou.setChecked(true);
        danhaoview.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        // Each callback first forces the switch to the new state and then branches on it. Turning
        // it on hides the row and clears the number so that no stale number remains; turning it
        // off shows the row.
        shifou.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View v) {
                shifou.setChecked(true);
                if (shifou.isChecked()) {
                    view.setVisibility(View.GONE);
                    danhaoview.setVisibility(View.GONE);
                    danhao.setText("");
                } else {
                    view.setVisibility(View.VISIBLE);
                    danhaoview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void toggleToOff(View v) {
                shifou.setChecked(false);
                if (shifou.isChecked()) {
                    view.setVisibility(View.GONE);
                    danhaoview.setVisibility(View.GONE);
                    danhao.setText("");
                } else {
                    view.setVisibility(View.VISIBLE);
                    danhaoview.setVisibility(View.VISIBLE);
                }
            }
        });

        // Both times default to the current minute in "yyyy-MM-dd HH:mm", the same layout that
        // openTimeWheelView slices apart and that SubmitTask parses back.
        Date date = new Date();
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateStr = formater.format(date);
        gzxcsjTV.setText(dateStr);
        RelativeLayout resolveTimeLayout = (RelativeLayout) findViewById(R.id.mobileom_fws_reply_relativeLayout7);
        resolveTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimeWheelView(gzxcsjTV, context);
            }
        });

        ywhfsjTV.setText(dateStr);
        RelativeLayout restoreTimeLayout = (RelativeLayout) findViewById(R.id.mobileom_fws_reply_relativeLayout8);
        restoreTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimeWheelView(ywhfsjTV, context);
            }
        });

        alarmClearTimeLayout = (RelativeLayout) this.findViewById(R.id.alarm_clear_time_layout);
        alarmClearTime = (TextView) this.findViewById(R.id.alarm_clear_time_show);
        getTimeBtn = (Button) this.findViewById(R.id.alarm_clear_time_gettime);
        line = this.findViewById(R.id.alarm_clear_time_line);

        reasonOfChooseACTLayout = (RelativeLayout) this.findViewById(R.id.alarm_clear_time_reason_layout);
        reasonOfChooseACT = (EditText) this.findViewById(R.id.alarm_clear_time_reason_input);

        // Only the first alarm in the detail is consulted. A null clear time becomes "", which
        // switches the screen to manual entry.
        alarmClearTimeStr = wsDetail.getAlarmInfoList().get(0).getAlarmClearTime() == null ? "" :
                DateUtil.datetimeToString(wsDetail.getAlarmInfoList().get(0).getAlarmClearTime().getTime());
        // With no stored clear time, the button only shows a prompt and leaves manual mode on.
        // Otherwise it copies the stored time, disables the row so the wheel cannot change it, and
        // hides the reason row because a copied time needs no reason.
        getTimeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (alarmClearTimeStr.equals("")) {
                    isGetFromBtn = false;
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("告警清除时间为空，请手动填写！");
                        dialog.setPositiveButton("确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    isGetFromBtn = true;
                    alarmClearTimeLayout.setEnabled(false);
                    line.setVisibility(View.GONE);
                    reasonOfChooseACTLayout.setVisibility(View.GONE);
                    alarmClearTimeLayout.setEnabled(false);
                    alarmClearTime.setText(alarmClearTimeStr);
                }
            }
        });
        // When a stored time exists, the row is disabled and gets no wheel listener, so the field
        // stays empty until getTimeBtn is pressed. Until then the confirm action stops at its
        // "请先选择告警清除时间" check.
        if (!alarmClearTimeStr.equals("")) {
            alarmClearTimeLayout.setEnabled(false);
            line.setVisibility(View.GONE);
            reasonOfChooseACTLayout.setVisibility(View.GONE);
        } else {
            alarmClearTimeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openTimeWheelView(alarmClearTime, context);
                }
            });
        }

        operateUserId = user.getUserId();
        operateUserName = user.getUserName();

        // Moves the initial focus onto this label, so no input field holds focus when the screen
        // opens.
        TextView opLabelTV = (TextView) findViewById(R.id.mobileom_fs_operator_label);
        opLabelTV.setFocusable(true);
        opLabelTV.setFocusableInTouchMode(true);
        opLabelTV.requestFocus();
        opLabelTV.requestFocusFromTouch();

        titleTV.setText(wsDetail.getSheetId());
        wsTitle.setText(wsDetail.getTitle());

        operateSpinner.setText(op.getOperateName());
        operatorTV.setText(operateUserName);
        deptTV.setText(user.getDeptName());
        phoneTV.setText(user.getContact());

        // initQC must run before the block below, which copies the default inspector's name, id
        // and type into the visible field and the send fields.
        initQC();
        toQualityInspectorLayout = (RelativeLayout) findViewById(R.id.quality_inspector_layout);
        qualityInspectorTV = (TextView) findViewById(R.id.quality_inspector);

        WorkSheetToRolePo wpo = workSheetToRolePo;
        if (wpo != null) {
            String neName = wpo.getNeName() == null ? "" : wpo
                    .getNeName();
            qualityInspectorTV.setText(neName);

            sendOwner = wpo.getNeId() == null ? "" : wpo.getNeId();
            sendOwnerType = wpo.getNeType() == null ? "" : wpo.getNeType();

            String qualityInspector = qualityInspectorTV.getText().toString();
            Log.i("qualityInspector", "qualityInspector:" + qualityInspector);
        } else {
            qualityInspectorTV.setText("");
            sendOwner = null;
            sendOwnerType = null;
        }

        // FWSQp gets the same extras. Whatever it records in GlobalWorkSheetToRole is read back in
        // onResume when this screen comes to the front again.
        toQualityInspectorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        FWSQp.class);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });

        om = new OperateMapping();
        om.initActionMapping();
        om.initResourceMapping();

        // The deal-result list is loaded once here, and every popup opened on opResultSpinner
        // reuses this same list object.
        final ArrayList<Dictionary> dicsolve = om
                .initActionMappingData(context, "1010306");
        // The adapter receives the spinner and the popup window, so showing the chosen entry and
        // closing the window are left to it; no selection callback is set here.
        opResultSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View menuView = context.getLayoutInflater().inflate(
                        R.layout.worksheet_mobileom_ws_popup_menu, null);
                ListView lv = (ListView) menuView
                        .findViewById(R.id.mobileom_popup_menu_list);
                menuWindow = new PopupWindow(menuView, v.getWidth(),
                        LayoutParams.WRAP_CONTENT, true);
                menuWindow.setFocusable(true);
                menuWindow.setBackgroundDrawable(new BitmapDrawable());
                menuWindow.showAsDropDown(v);

                CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(
                        context.getLayoutInflater(), dicsolve, opResultSpinner,
                        menuWindow);
                lv.setAdapter(adapter);
            }
        });

        operateSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View menuView = context.getLayoutInflater().inflate(
                        R.layout.worksheet_mobileom_ws_popup_menu, null);
                ListView lv = (ListView) menuView
                        .findViewById(R.id.mobileom_popup_menu_list);

                // The detail lists the allowed operation ids comma-separated; for example "4,11"
                // gives ["4", "11"], and OperatorList turns those into the menu entries next to
                // the current operation.
                String operateTypeId = wsDetail.getOperateTypeList();
                String[] operateLists = operateTypeId.split(",");
                if (operateLists != null && operateLists.length > 0) {
                    List<WorkSheetOperatePo> operateList = OperatorList
                            .getOperatorList(op.getOperateId(), operateLists);
                    OperateMenuAdapter adapter = new OperateMenuAdapter(
                            context.getLayoutInflater(), operateList);
                    lv.setAdapter(adapter);

                    menuWindow = new PopupWindow(menuView, v.getWidth(),
                            LayoutParams.WRAP_CONTENT, true);
                    menuWindow.setFocusable(true);
                    menuWindow.setBackgroundDrawable(new BitmapDrawable());
                    menuWindow.showAsDropDown(v);
                }
            }
        });
        if (wsDetail != null) {

        }
        // Three-level classification chain. Each selection loads the child list by using the
        // chosen item as the dictionary key, resets every lower level, and registers the next
        // spinner's listener with that list. A lower spinner therefore has no listener until the
        // level above it has been chosen.
        primaryClassifySpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View menuView = context.getLayoutInflater().inflate(
                        R.layout.worksheet_mobileom_ws_popup_menu, null);
                ListView lv = (ListView) menuView
                        .findViewById(R.id.mobileom_popup_menu_list);
                menuWindow = new PopupWindow(menuView, v.getWidth(),
                        LayoutParams.WRAP_CONTENT, true);
                menuWindow.setFocusable(true);
                menuWindow.setBackgroundDrawable(new BitmapDrawable());
                menuWindow.showAsDropDown(v);

                // The first-level list is reloaded on every open and then narrowed by checkMaps,
                // so the allowed entries follow the network type and title of the sheet.
                final ArrayList<Dictionary> diclist = om.initActionMappingData(context, "1010309");
                checkMaps(diclist);
                CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(
                        context.getLayoutInflater(), diclist,
                        primaryClassifySpinner, menuWindow, textSize);
                lv.setAdapter(adapter);

                adapter.setXListViewListener(new ISelectItemListener() {
                    @Override
                    public void selectItem(String item) {
                        final ArrayList<Dictionary> diclist = om.initActionMappingData(context, item);
                        // Shows or hides the second row depending on whether the chosen first
                        // level has children, which also decides whether the confirm action
                        // requires a second level.
                        initView(1, diclist);
                        primaryClassify = item;
                        secondaryClassifySpinner.setText("请选择...");
                        threeStageClassifySpinner.setText("");
                        secondaryClassify = "";
                        threeStageClassify = "";
                        // The ownership row depends on the first-level name, so it is re-evaluated
                        // on each primary choice, using the text the spinner displays.
                        showCQGS(primaryClassifySpinner.getText().toString().trim());
                        secondaryClassifySpinner.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                View menuView = context.getLayoutInflater().inflate(
                                        R.layout.worksheet_mobileom_ws_popup_menu, null);
                                ListView lv = (ListView) menuView
                                        .findViewById(R.id.mobileom_popup_menu_list);
                                menuWindow = new PopupWindow(menuView, v.getWidth(),
                                        LayoutParams.WRAP_CONTENT, true);
                                menuWindow.setFocusable(true);
                                menuWindow.setBackgroundDrawable(new BitmapDrawable());
                                menuWindow.showAsDropDown(v);

                                CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(
                                        context.getLayoutInflater(), diclist,
                                        secondaryClassifySpinner, menuWindow, textSize);
                                lv.setAdapter(adapter);

                                adapter.setXListViewListener(new ISelectItemListener() {
                                    @Override
                                    public void selectItem(String item) {
                                        secondaryClassify = item;
                                        final ArrayList<Dictionary> diclist = om.initActionMappingData(context, item);
                                        // An empty third-level list hides the third row, and
                                        // initView then writes the standard reply for the second
                                        // level, because no third-level callback will run.
                                        initView(2, diclist);
                                        threeStageClassifySpinner.setText("请选择...");
                                        threeStageClassify = "";

                                        threeStageClassifySpinner.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                View menuView = context.getLayoutInflater().inflate(
                                                        R.layout.worksheet_mobileom_ws_popup_menu, null);
                                                ListView lv = (ListView) menuView
                                                        .findViewById(R.id.mobileom_popup_menu_list);
                                                menuWindow = new PopupWindow(menuView, v.getWidth(),
                                                        LayoutParams.WRAP_CONTENT, true);
                                                menuWindow.setFocusable(true);
                                                menuWindow.setBackgroundDrawable(new BitmapDrawable());
                                                menuWindow.showAsDropDown(v);

                                                CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(
                                                        context.getLayoutInflater(), diclist,
                                                        threeStageClassifySpinner, menuWindow, textSize);
                                                lv.setAdapter(adapter);

                                                adapter.setXListViewListener(new ISelectItemListener() {
                                                    @Override
                                                    public void selectItem(String item) {
                                                        threeStageClassify = item;
                                                        // Overwrites the description with a template:
                                                        // recovery time from localTime, operator name,
                                                        // operator phone, and the standard reply text for
                                                        // the chosen third level. Anything typed before is
                                                        // lost.
                                                        descET.setText("故障恢复时间：" + localTime + "\n处理人："
                                                                + operateUserName + "\n处理人联系方式："
                                                                + operateUserPhone + "\n故障处理说明："
                                                                + om.initStandardReply(context, threeStageClassify));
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
        // Two-level fault reason chain built the same way as the classification chain: the chosen
        // type is the key for the detail list, and choosing a new type clears the detail.
        faultReasonTypeSpinner.setText("请选择...");
        faultReasonTypeSpinner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                View menuView = context.getLayoutInflater().inflate(
                        R.layout.worksheet_mobileom_ws_popup_menu, null);
                ListView lv = (ListView) menuView
                        .findViewById(R.id.mobileom_popup_menu_list);
                menuWindow = new PopupWindow(menuView, v.getWidth(),
                        LayoutParams.WRAP_CONTENT, true);
                menuWindow.setFocusable(true);
                menuWindow.setBackgroundDrawable(new BitmapDrawable());
                menuWindow.showAsDropDown(v);

                final ArrayList<Dictionary> diclist = om.initActionMappingData(context, "1010303");
                CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(
                        context.getLayoutInflater(), diclist,
                        faultReasonTypeSpinner, menuWindow, textSize);
                lv.setAdapter(adapter);

                adapter.setXListViewListener(new ISelectItemListener() {
                    @Override
                    public void selectItem(String item) {
                        final ArrayList<Dictionary> diclist = om.initActionMappingData(context, item);
                        faultReasonType = item;
                        faultReasonDetailSpinner.setText("请选择...");
                        faultReasonDetail = "";
                        faultReasonDetailSpinner.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                View menuView = context.getLayoutInflater().inflate(
                                        R.layout.worksheet_mobileom_ws_popup_menu, null);
                                ListView lv = (ListView) menuView
                                        .findViewById(R.id.mobileom_popup_menu_list);
                                menuWindow = new PopupWindow(menuView, v.getWidth(),
                                        LayoutParams.WRAP_CONTENT, true);
                                menuWindow.setFocusable(true);
                                menuWindow.setBackgroundDrawable(new BitmapDrawable());
                                menuWindow.showAsDropDown(v);

                                CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(
                                        context.getLayoutInflater(), diclist,
                                        faultReasonDetailSpinner, menuWindow, textSize);
                                lv.setAdapter(adapter);

                                adapter.setXListViewListener(new ISelectItemListener() {
                                    @Override
                                    public void selectItem(String item) {
                                        faultReasonDetail = item;
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });

        // Confirm action. The checks run in a fixed order, each failure shows one prompt and
        // stops, and only when all pass does a confirmation dialog start SubmitTask. To add a
        // required field, add a branch before the final else.
        ab.addRightAction(new MyTitleBar.Action() {
            @Override
            public void onClick() {

                String item01 = faultReasonTypeSpinner.getText().toString();
                String item02 = faultReasonDetailSpinner.getText().toString();

                String item1 = primaryClassifySpinner.getText().toString();
                String item2 = secondaryClassifySpinner.getText().toString();
                String item3 = threeStageClassifySpinner.getText().toString();
                // The sheet number is required only while the switch is off, that is, while its
                // row is shown.
                if (!shifou.isChecked() && (danhao.getText().toString().trim().isEmpty() || ("").equalsIgnoreCase(danhao.getText().toString().trim()))) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("集团技术支援工单号不能为空！");
                        dialog.setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if (null == phoneTV.getText() || phoneTV.getText().toString().equals("")) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("联系方式不能为空！");
                        dialog.setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if (item01.equals("请选择...")) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("请先选择故障原因分类！");
                        dialog.setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if (item02.equals("") || item02.equals("请选择...")) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("请先选择故障原因细分！");
                        dialog.setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if (alarmClearTime.getText().equals("")) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("请先选择告警清除时间！");
                        dialog.setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if (!isGetFromBtn && reasonOfChooseACT.getText().toString().equals("")) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("请填写手工填写告警清除时间原因！");
                        dialog.setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }

                } else if (item1 == null || "".equals(item1) || item1.equals("请选择...")) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("请先选择固化原因一级分类！");
                        dialog.setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if ((item2 == null || "".equals(item2) || item2.equals("请选择...")) && divideview1.getVisibility() == View.VISIBLE) {
                    // The second level is required only while its row is shown, that is, when the
                    // chosen first level has children. The third
                    // level below follows the same rule.
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("请先选择固化原因二级分类！");
                        dialog.setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if ((item3 == null || "".equals(item3) || item3.equals("请选择...")) && divideview2.getVisibility() == View.VISIBLE) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("请先选择固化原因三级分类！");
                        dialog.setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if (descET.getText().toString() == null || "".equals(descET.getText().toString())) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("请先填写处理措施!");
                        dialog.setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if (!wsSatisfied.isSelected() && !wsUnsatisfied.isSelected()) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("请先对工单进行评价!");
                        dialog.setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if ((wsUnsatisfied.isSelected() && ((ws.getTaskStatus().equals("故障T1处理") &&
                        !unreasonable.isChecked() && !reSend1.isChecked() && !faultSend.isChecked() && !incorrectRes.isChecked() && !notGuideWS1.isChecked()
                        && otherInformation1.getText().toString().equals(""))
                        || (ws.getTaskStatus().equals("故障T2处理") &&
                        !delayedWS.isChecked() && !reSend2.isChecked() && !incorrectWS.isChecked() && !unreasonableWS.isChecked() && !notGuideWS2.isChecked()
                        && !incompleteRes.isChecked() && !pretreatUnsatisfied.isChecked() && otherInformation2.getText().toString().equals(""))))) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("请至少选择一项评价项目!");
                        dialog.setPositiveButton("确定", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if (isEmpCQGS() || isNeedSelectSSQY()) {
                    // the check already showed its own prompt
                } else {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("确定提交操作？");
                        dialog.setPositiveButton("确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The dialog is dismissed before the task starts, and SubmitTask
                                // then shows its own progress window.
                                new SubmitTask().execute();
                            }
                        });
                        dialog.setMyNegativeButton("取消", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }

            }

            @Override
            public int setDrawable() {
                return R.drawable.ws_confirm_white;
            }
        });
        // These three set up the hazard, classification filter and region sections, which the
        // confirm checks above read when it is pressed.
        showAnQuanYinHuan();
        initMaps();
        initSSQY();
    }

    /**
     * Scans the inspector records returned by DatabaseService.selectQp and keeps the last one
     * whose neId equals a fixed id. When none matches, workSheetToRolePo stays null and the
     * inspector field starts empty.
     */
    private void initQC() {
        DatabaseService service = new DatabaseService();
        List<WorkSheetToRolePo> workSheetToRolePos = service.selectQp(context);
        for (int i = 0; i < workSheetToRolePos.size(); i++) {
            if (workSheetToRolePos.get(i).getNeId().equals("8a43ed0241a847c30141a872a80f0180")) {
                workSheetToRolePo = workSheetToRolePos.get(i);
            }

        }
    }

    /**
     * Opens a bottom sheet with a date-time wheel, seeded from the given field's text, and writes
     * the confirmed choice back to that field. The wheel is seeded by fixed character positions,
     * so the field must already hold "yyyy-MM-dd HH:mm" or be empty.
     */
    @SuppressLint("SimpleDateFormat")
    private void openTimeWheelView(final TextView textView, Context contexts) {
        LayoutInflater inflater = (LayoutInflater) contexts
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View timeView = inflater.inflate(
                R.layout.commonui_wheelview_timeparam_layout, null);
        final TimeWheelUI timeWheelUI = (TimeWheelUI) timeView
                .findViewById(R.id.commonui_wheelview_timewheelview);
        String dateStr = (String) textView.getText();
        // An empty field is seeded with the current minute, so the slicing below always gets a
        // full-length string.
        if (null == dateStr || dateStr.equals("")) {
            Date date = new Date();
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            dateStr = formater.format(date);
        }
        // Fixed offsets of "yyyy-MM-dd HH:mm": year 0-4, month 5-7, day 8-10, hour 11-13, minute
        // 14-16. For example a month of "03" with "14:05" gives month 2 after the minus one below,
        // hour 14 and minute 5.
        String yearStr = dateStr.substring(0, 4);
        String monthStr = dateStr.substring(5, 7);
        String dayStr = dateStr.substring(8, 10);
        String hourStr = dateStr.substring(11, 13);
        String minStr = dateStr.substring(14, 16);
        int year = Integer.valueOf(yearStr);
        // The wheel takes a zero-based month, so the field's month is lowered by one here.
        int month = Integer.valueOf(monthStr) - 1;
        int day = Integer.valueOf(dayStr);
        int hour = Integer.valueOf(hourStr);
        int minute = Integer.valueOf(minStr);
        timeWheelUI.initDate(year, month, day, hour, minute, 0);

        Button cancelButton = (Button) timeView
                .findViewById(R.id.commonui_wheelview_cancelbutton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeWheelUI.negativeClick();
                actionSheet.dismiss();
            }
        });

        Button confirmButton = (Button) timeView
                .findViewById(R.id.commonui_wheelview_confirmbutton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds "year-month-day hour:minute" from the wheel's strings. The offsets used
                // above line up again only if those strings keep two-digit month, day, hour and
                // minute.
                timeWheelUI.positiveClick();
                actionSheet.dismiss();
                String year = timeWheelUI.getYearString();
                String month = timeWheelUI.getMonthString();
                String day = timeWheelUI.getDayString();
                String hour = timeWheelUI.getHourString();
                String minute = timeWheelUI.getMinuteString();
                String timeStr = year + "-" + month + "-" + day + " " + hour
                        + ":" + minute;
                textView.setText(timeStr);
            }
        });

        // The sheet is stored in a field before it is shown. The cancel and confirm listeners read
        // that field when clicked, so they close the sheet opened most recently.
        actionSheet = new PopupWindow(timeView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        actionSheet.setFocusable(true);
        actionSheet.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout parentLayout = (RelativeLayout) context
                .findViewById(R.id.mobileom_fws_reply_parentLayout);
        actionSheet.setAnimationStyle(R.style.commonui_wheelview_animationpreview);
        actionSheet.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Bottom sheet of the time wheel, replaced on every openTimeWheelView call.
     */
    private PopupWindow actionSheet;
    /**
     * Popup of the most recently opened picker menu. OperateMenuAdapter dismisses it after a pick.
     */
    PopupWindow menuWindow;

    /**
     * Handles the first back press. Outside a submit, it clears the global inspector selection
     * before leaving, so the next worksheet screen does not inherit it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isSubmitting) { // 正在提交中，禁止后退
                return true;
            } else {
                GlobalWorkSheetToRole.setSeledQp(false);
                GlobalWorkSheetToRole.removeAllQp();
                return super.onKeyDown(keyCode, event);
            }
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Refreshes the inspector field from GlobalWorkSheetToRole each time the screen resumes,
     * including after returning from FWSQp. With no selection, it clears the fields only when
     * there is also no default; when a default exists, the values from onCreate stay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!GlobalWorkSheetToRole.isSeledQp() || GlobalWorkSheetToRole.getSeledQpList() == null || GlobalWorkSheetToRole.getSeledQpList().size() < 1) {
            if (!GlobalWorkSheetToRole.isSeledQp() && workSheetToRolePo == null) {
                qualityInspectorTV.setText("");
                sendOwner = null;
                sendOwnerType = null;
            }
        } else {
            final List<WorkSheetToRolePo> seledRoleList = GlobalWorkSheetToRole.getSeledQpList();
            StringBuilder sb = new StringBuilder();
            StringBuilder idSb = new StringBuilder();
            StringBuilder typeSb = new StringBuilder();
            // Joins names, ids and types with commas between entries. For example inspectors (A,
            // id1, t1) and (B, id2, t2) give "A,B", "id1,id2" and "t1,t2". A null value adds
            // nothing, not even its comma.
            for (int i = 0; i < seledRoleList.size(); i++) {
                WorkSheetToRolePo wpo = seledRoleList.get(i);
                if (i != seledRoleList.size() - 1) {
                    String neName = wpo.getNeName() == null ? "" : wpo
                            .getNeName() + ",";
                    sb.append(neName);
                    String neId = wpo.getNeId() == null ? "" : wpo.getNeId() + ",";
                    idSb.append(neId);
                    String neType = wpo.getNeType() == null ? "" : wpo.getNeType() + ",";
                    typeSb.append(neType);
                } else {
                    String neName = wpo.getNeName() == null ? "" : ""
                            + wpo.getNeName();
                    sb.append(neName);
                    String neId = wpo.getNeId() == null ? "" : ""
                            + wpo.getNeId();
                    idSb.append(neId);
                    String neType = wpo.getNeType() == null ? "" : ""
                            + wpo.getNeType();
                    typeSb.append(neType);
                }
            }
            sendOwner = idSb.toString();
            sendOwnerType = typeSb.toString();
            qualityInspectorTV.setText(sb.toString());
        }
        // Set after the refresh so that prompts are allowed again once the screen is visible.
        isShowing = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
    }

    /**
     * Menu of operations the sheet allows. Picking another one switches screens, while picking the
     * current one only closes the menu.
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

        /**
         * A new row view is inflated for every position; convertView is not reused.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(
                    R.layout.worksheet_mobileom_ws_operate_menu_item, null);
            WorkSheetOperatePo opDetail = operateList.get(position);
            TextView opTitleTV = (TextView) view
                    .findViewById(R.id.mobileom_ws_operate_title);
            opTitleTV.setText(opDetail.getOperateName());
            opTitleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is closed first, so it does not stay open over the screen that is
                    // started next.
                    if (menuWindow != null && menuWindow.isShowing()) {
                        menuWindow.dismiss();
                    }
                    WorkSheetOperatePo operate = operateList.get(position);
                    // Picking the operation already in use changes nothing. Ids not listed in the
                    // switch fall to default and also do nothing.
                    if (operate.getOperateId() != op.getOperateId()) {
                        switch (operate.getOperateId()) {
                            case 1:
                                // 接单（确认受理）
                                op = new WorkSheetOperatePo(
                                        1,
                                        "接单（确认受理）");
                                // Each switching case follows the same order: store the new op in
                                // the shared extras, clear the global inspector selection, start
                                // the target screen with those extras, and finish this one so only
                                // the new screen stays on the back stack.
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                Intent intent = new Intent(
                                        context,
                                        FWSAccRej.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 2:
                                op = new WorkSheetOperatePo(
                                        2,
                                        "驳回");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(context,
                                        FWSAccRej.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 3:
                                // 分派
                                op = new WorkSheetOperatePo(
                                        3,
                                        "分派");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(
                                        context,
                                        FWSAssign.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 4:
                                // 处理回复通过
                                op = new WorkSheetOperatePo(
                                        4,
                                        "处理回复通过");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(context,
                                        FWSOperate.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 5:
                                // 处理回复不通过
                                op = new WorkSheetOperatePo(
                                        5,
                                        "处理回复不通过");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(context,
                                        FWSOperate.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 6:
                                // 阶段回复
                                op = new WorkSheetOperatePo(6, "阶段回复");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(context,
                                        FWSOperate.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 7:
                                // 分派回复
                                op = new WorkSheetOperatePo(
                                        7,
                                        "分派回复");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(
                                        context,
                                        FWSReply.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 8:
                                // 回复建单人
                                op = new WorkSheetOperatePo(
                                        8,
                                        "回复建单人");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(
                                        context,
                                        FWSReply.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 16:
                                // 延迟申请
                                op = new WorkSheetOperatePo(
                                        16,
                                        "延迟申请");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(
                                        context,
                                        WorkSheetExtension.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            // Completion is the operation this screen handles, so it stays here
                            // and only relabels the spinner and the title bar.
                            case 11:
                                op = new WorkSheetOperatePo(
                                        11,
                                        "处理完成");
                                operateSpinner.setText(op.getOperateName());
                                ab.setTitle(op.getOperateName());
                                break;
                            case 27:
                                // 延期审批通过
                                op = new WorkSheetOperatePo(
                                        27,
                                        "延期审批通过");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(
                                        context,
                                        FWSExtendedApproval.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 28:
                                // 延期审批不通过
                                op = new WorkSheetOperatePo(
                                        28,
                                        "延期审批不通过");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(
                                        context,
                                        FWSExtendedApproval.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 52:
                                // T2申请T3支撑
                                op = new WorkSheetOperatePo(
                                        52,
                                        "T2申请T3支撑");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(
                                        context,
                                        FWSTranserT3Help.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 15:
                                // 移交
                                op = new WorkSheetOperatePo(
                                        15,
                                        "移交");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(
                                        context,
                                        FWSAssign.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                context.finish();
                                break;
                            case 53:
                                // T3意见回复
                                op = new WorkSheetOperatePo(
                                        53,
                                        "T3意见回复");
                                extras.putSerializable("op", op);
                                GlobalWorkSheetToRole.setSeledQp(false);
                                GlobalWorkSheetToRole.removeAllQp();
                                intent = new Intent(
                                        context,
                                        FWST3FeedBack.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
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
     * Shows a one-button prompt. Unlike the prompts in onCreate, it does not check isShowing or
     * call setCancelable.
     */
    void showDialogMess(String mess) {
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("提示");
        dialog.setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setMessage(mess);
        dialog.show();
    }

    private void openSubmitView(String str) {
        submitingWindow = ProgressHUD.show(context, str, true, false,
                onCancelListener);
    }

    /**
     * Cancel callback given to the progress window; its body is empty, so cancelling does nothing
     * further here.
     */
    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
        }

    };

    /**
     * Sends the completion feedback. onPreExecute and onPostExecute run on the UI thread, and
     * doInBackground reads the widgets directly while building the request.
     */
    private class SubmitTask extends
            AsyncTask<Void, Void, CommonSheetResponse> {
        @Override
        protected void onPreExecute() {
            isSubmitting = true;
            openSubmitView("正在提交...");
        }

        /**
         * Builds the request from op, the sheet ids, the user, the widget states and the
         * classification fields, then calls the service. Every failure is turned into a response
         * with flag "FALSE" and a message, so onPostExecute always gets a non-null result.
         */
        @Override
        protected CommonSheetResponse doInBackground(Void... params) {
            ImportFaultFeedbackInfoSrvRequest input = new ImportFaultFeedbackInfoSrvRequest();
            input.setOperateType(op.getOperateId());
            input.setSheetId(wsDetail.getSheetId());
            input.setMainId(ws.getMainId());
            input.setTaskId(ws.getTaskId());
            input.setIsCentralize("1030101");
            input.setOperateUserId(operateUserId);
            input.setOperateDeptId(user.getDeptId());
            input.setOperaterContact(phoneTV.getText().toString());

            // Each switch picks one of two yes/no strings, and the string is looked up in
            // om.getResoure_d() to get the value sent.
            String isGreatFault = "";
            if (isGreatFaultSwitch.isChecked())
                isGreatFault = "否";
            else
                isGreatFault = "是";

            String isNetworkChange = "";
            if (isNetworkChangeSwitch.isChecked())
                isNetworkChange = "否";
            else
                isNetworkChange = "是";

            String isFinalSolution = "";
            if (isFinalSolutionSwitch.isChecked())
                isFinalSolution = "否";
            else
                isFinalSolution = "是";

            String isInCaseBase = "";
            if (isInCaseBaseSwitch.isChecked())
                isInCaseBase = "否";
            else
                isInCaseBase = "是";

            // The deal result is looked up by the spinner's displayed text, so that text must be a
            // key of the resource map; the default "已解决" is one starting case.
            String faultDealResult = opResultSpinner.getText().toString();

            input.setLinkIfGreatFault(om.getResoure_d().get(isGreatFault));
            input.setLinkFaultDealResult(om.getResoure_d().get(faultDealResult));
            input.setLinkIfExcuteNetChange(om.getResoure_d()
                    .get(isNetworkChange));
            input.setLinkIfFinallySolveProject(om.getResoure_d().get(
                    isFinalSolution));
            input.setLinkIfAddCaseDataBase(om.getResoure_d().get(isInCaseBase));
            input.setLinkFaultReasonSort(faultReasonType);
            input.setLinkFaultReasonSubsection(faultReasonDetail);
            // Both times are parsed back from the text fields, which hold "yyyy-MM-dd HH:mm" from
            // the defaults or the wheel.
            input.setLinkFaultAvoidTime(DateUtil
                    .stringToDateTimeC(gzxcsjTV.getText().toString()));
            input.setLinkOperRenewTime(DateUtil.stringToDateTimeC(ywhfsjTV
                    .getText().toString()));
            System.out.println(DateUtil.datetimesToString(input
                    .getLinkFaultAvoidTime().getTime()));
            System.out.println(DateUtil.datetimesToString(input
                    .getLinkOperRenewTime().getTime()));
            // "1" for satisfied, "0" otherwise. The confirm action ensures one of the two buttons
            // is selected.
            input.setReserved1(wsSatisfied.isSelected() ? "1" : "0");
            input.setReserved2(primaryClassify);
            input.setReserved3(secondaryClassify);
            input.setReserved4(threeStageClassify);
            // An empty duration field sends 0; otherwise the field's text is parsed as an int.
            input.setLinkAffectTimeLength(yxywscET.getText().toString()
                    .equals("") ? 0 : Integer.parseInt(yxywscET.getText()
                    .toString()));
            input.setLinkDealStep(descET.getText().toString());

            input.setReserved9(sendOwner);
            input.setReserved10(sendOwnerType);

            // Per tier, each reason box becomes "1" or "0" in its own reserved slot, and
            // "satisfied" sends every slot of that tier as "0" with empty other text. reserved8
            // and reserved13 are used by both tiers for the matching boxes. Any other task status
            // sets none of these slots.
            if (ws.getTaskStatus().equals("故障T1处理")) {
                if (wsSatisfied.isSelected()) {
                    input.setReserved5("0");
                    input.setReserved8("0");
                    input.setReserved6("0");
                    input.setReserved14("0");
                    input.setReserved13("0");
                    input.setReserved17("");
                } else if (wsUnsatisfied.isSelected()) {
                    input.setReserved5(unreasonable.isChecked() ? "1" : "0");
                    input.setReserved8(reSend1.isChecked() ? "1" : "0");
                    input.setReserved6(faultSend.isChecked() ? "1" : "0");
                    input.setReserved14(incorrectRes.isChecked() ? "1" : "0");
                    input.setReserved13(notGuideWS1.isChecked() ? "1" : "0");
                    input.setReserved17(!otherInformation1.getText().toString()
                            .equals("") ? otherInformation1.getText().toString() : "");
                }
            } else if (ws.getTaskStatus().equals("故障T2处理")) {
                if (wsSatisfied.isSelected()) {
                    input.setReserved7("0");
                    input.setReserved8("0");
                    input.setReserved11("0");
                    input.setReserved12("0");
                    input.setReserved13("0");
                    input.setReserved15("0");
                    input.setReserved16("0");
                    input.setReserved17("");
                } else if (wsUnsatisfied.isSelected()) {
                    input.setReserved7(delayedWS.isChecked() ? "1" : "0");
                    input.setReserved8(reSend2.isChecked() ? "1" : "0");
                    input.setReserved11(incorrectWS.isChecked() ? "1" : "0");
                    input.setReserved12(unreasonableWS.isChecked() ? "1" : "0");
                    input.setReserved13(notGuideWS2.isChecked() ? "1" : "0");
                    input.setReserved15(incompleteRes.isChecked() ? "1" : "0");
                    input.setReserved16(pretreatUnsatisfied.isChecked() ? "1"
                            : "0");
                    input.setReserved17(!otherInformation2.getText().toString()
                            .equals("") ? otherInformation2.getText().toString() : "");
                }
            }

            // The manual-time reason is sent as typed, or "" when empty.
            input.setReserved18(!reasonOfChooseACT.getText().toString().equals("") ?
                    reasonOfChooseACT.getText().toString() : "");
            // Appends seconds to the minute-precision field so that the sent value is a full time
            // with seconds.
            input.setReserved19(alarmClearTime.getText().toString() + ":00");

            // The ownership, hazard and region values are added last. Each helper reads its own
            // view tags and visibility.
            InputCQGS(input);
            InputAnQuanYinHuan(input);
            setInput_SelectSSQY(input);

            // No attachments are collected on this screen, so an empty list is sent.
            List<AttachInfo> listattho = new ArrayList<AttachInfo>();
            input.setAttachInfoList(listattho);

            // The service's return value replaces this object. The "TRUE" flag set in the try
            // block only survives if the call throws after that point and reaches a catch that
            // overwrites it anyway.
            CommonSheetResponse response = new CommonSheetResponse();
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    response = new CommonSheetResponse();
                    response.setServiceFlag("TRUE");
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(
                            IFaultSheetProvideSrv.class).importFaultFeedbackInfoSrv(
                            mhr, input);
                    Log.i("调用接口后 response ", response.getServiceFlag() + "  "
                            + response.getServiceMessage());
                } catch (UndeclaredThrowableException e) {
                    String message = e.getCause().getMessage();
                    if (message != null && message.equals("连接超时")) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if (message != null && message.equals("服务器异常")) {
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

        /**
         * Closes the progress window and clears isSubmitting before anything else, so the back key
         * works again even when the submit failed. WorkSheetSendParam.getIsShowView decides from
         * the response whether to open the success screen.
         */
        @Override
        protected void onPostExecute(CommonSheetResponse result) {
            if (submitingWindow != null && submitingWindow.isShowing()) {
                submitingWindow.dismiss();
            }
            isSubmitting = false;
            if (WorkSheetSendParam.getIsShowView(result, context)) {
                Intent intent = new Intent(
                        context,
                        WorkSheetOperateSuccess.class);
                // The success screen receives the shared extras with "sheetId" set to "".
                extras.putString("sheetId", "");
                intent.putExtras(extras);
                context.startActivity(intent);
                context.finish();
            }
        }
    }

    /**
     * Shows or hides the classification row below a level after its child list is known. Type 1
     * follows a first-level pick and type 2 follows a second-level pick; other values do nothing.
     */
    public void initView(int type, ArrayList<Dictionary> diclist) {
        switch (type) {
            case 1:
                // A first level without children hides both lower rows and clears both lower
                // values, so the confirm action, which checks the dividers, no longer asks for
                // them.
                if (diclist == null || diclist.isEmpty()) {
                    divideview1.setVisibility(View.GONE);
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.GONE);
                    divideview2.setVisibility(View.GONE);
                    secondaryClassify = "";
                    threeStageClassify = "";
                } else {
                    divideview1.setVisibility(View.VISIBLE);
                    layout1.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // A second level without children ends the chain, so the standard reply for the
                // second level is written here, in the same template the third-level callback
                // uses.
                if (diclist == null || diclist.isEmpty()) {
                    layout2.setVisibility(View.GONE);
                    divideview2.setVisibility(View.GONE);
                    threeStageClassify = "";
                    descET.setText("故障恢复时间：" + localTime + "\n处理人："
                            + operateUserName + "\n处理人联系方式："
                            + operateUserPhone + "\n故障处理说明："
                            + om.initStandardReply(context, secondaryClassify));
                } else {
                    layout2.setVisibility(View.VISIBLE);
                    divideview2.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Binds the second and third classification rows and their dividers and hides all four;
     * onCreate calls this right after setContentView.
     */
    public void initView() {
        divideview1 = findViewById(R.id.the_secondary_classification_layout_view);
        divideview2 = findViewById(R.id.the_threestage_classification_layout_view);
        layout1 = findViewById(R.id.the_secondary_classification_layout);
        layout2 = findViewById(R.id.the_threestage_classification_layout);
        divideview1.setVisibility(View.GONE);
        divideview2.setVisibility(View.GONE);
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
    }

    /**
     * Hides the ownership row, then shows it only for operation 11 when the first alarm is "全业务" /
     * "家客业务" with a third type containing "家客业务OLT", and the first-level name is one of three
     * listed values. Its spinner field is bound only in that case, and both readers check
     * visibility first.
     */
    public void showCQGS(String classifyName) {
        findViewById(R.id.the_chanquanguishu_view).setVisibility(View.GONE);
        findViewById(R.id.the_chanquanguishu_layout).setVisibility(View.GONE);
        if (op.getOperateId() == 11 && wsDetail != null && wsDetail.getAlarmInfoList() != null) {
            AlarmInfo info = wsDetail.getAlarmInfoList().get(0);
            if ("全业务".equals(info.getNetType1()) && "家客业务".equals(info.getNetType2())
                    && (info.getNetType3() != null && info.getNetType3().contains("家客业务OLT"))
                    && (classifyName.equals("外部-电力部门供电") ||
                    "动力环境－动环设备".equals(classifyName) || "动力环境－温度".equals(classifyName))) {
                findViewById(R.id.the_chanquanguishu_view).setVisibility(View.VISIBLE);
                findViewById(R.id.the_chanquanguishu_layout).setVisibility(View.VISIBLE);
                the_chanquanguishu_spinnper = (SpinnerView) findViewById(R.id.the_chanquanguishu_spinnper);
                the_chanquanguishu_spinnper.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        View menuView = context.getLayoutInflater().inflate(
                                R.layout.worksheet_mobileom_ws_popup_menu, null);
                        ListView lv = (ListView) menuView
                                .findViewById(R.id.mobileom_popup_menu_list);
                        menuWindow = new PopupWindow(menuView, v.getWidth(),
                                LayoutParams.WRAP_CONTENT, true);
                        menuWindow.setFocusable(true);
                        menuWindow.setBackgroundDrawable(new BitmapDrawable());
                        menuWindow.showAsDropDown(v);
                        final ArrayList<Dictionary> diclist = om
                                .initActionMappingData(context, "1010311");
                        CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(
                                context.getLayoutInflater(), diclist,
                                the_chanquanguishu_spinnper, menuWindow, textSize);
                        lv.setAdapter(adapter);
                        adapter.setXListViewListener(new ISelectItemListener() {
                            @Override
                            public void selectItem(String item) {
                                // The chosen item is kept in the spinner's tag; InputCQGS sends it
                                // and isEmpCQGS treats a null tag as unselected.
                                the_chanquanguishu_spinnper.setTag(item);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Adds the ownership value as reserved22 only when its row is visible and a choice was made;
     * otherwise the field is left unset.
     */
    public void InputCQGS(ImportFaultFeedbackInfoSrvRequest input) {
        if (findViewById(R.id.the_chanquanguishu_layout).getVisibility() == View.VISIBLE && the_chanquanguishu_spinnper.getTag() != null) {
            input.setReserved22(the_chanquanguishu_spinnper.getTag().toString().trim());
        }
    }


    /**
     * Returns true after showing a prompt for the first missing item: ownership first, then "is
     * there a hazard", then, only when the hazard sub-section is shown, the specialty, the type
     * and the description in that order. It returns false when nothing is missing or the hazard
     * section is hidden.
     */
    public boolean isEmpCQGS() {

        if (findViewById(R.id.the_chanquanguishu_layout).getVisibility() == View.VISIBLE && the_chanquanguishu_spinnper.getTag() == null) {
            final MyAlertDialog dialog = new MyAlertDialog(context);
            dialog.setCancelable(true);
            dialog.setTitle("提示");
            dialog.setMessage("请选择产权归属!");
            dialog.setPositiveButton("确定", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return true;
        } else if (anquanyinhuan.getVisibility() == View.VISIBLE) {
            // The hazard tags start as "" in showAnQuanYinHuan, so isEmp sees "" until a choice is
            // made.
            if (isEmp(fault_sfczyh_spinnper.getTag().toString())) {
                final MyAlertDialog dialog = new MyAlertDialog(context);
                dialog.setCancelable(true);
                dialog.setTitle("提示");
                dialog.setMessage("请选择是否存在隐患!");
                dialog.setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;
            } else if (anquanyinhuan_sub.getVisibility() == View.VISIBLE) {
                if (isEmp(fault_yhzy_spinnper.getTag().toString())) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("提示");
                    dialog.setMessage("请选择隐患专业!");
                    dialog.setPositiveButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return true;
                } else if (isEmp(fault_ghyhlx_spinnper.getTag().toString())) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("提示");
                    dialog.setMessage("请选择固话隐患类型!");
                    dialog.setPositiveButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return true;
                } else if (isEmp(mobileom_yhms_input.getText().toString())) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("提示");
                    dialog.setMessage("请填写隐患描述!");
                    dialog.setPositiveButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Hazard-section widgets bound by showAnQuanYinHuan. Their tags hold the chosen items and
     * start as "".
     */
    SpinnerView fault_sfczyh_spinnper;
    SpinnerView fault_ghyhlx_spinnper;
    SpinnerView fault_yhzy_spinnper;
    View anquanyinhuan, anquanyinhuan_sub;
    TextView mobileom_yhms_input;

    /**
     * Sets up the hazard section. It appears only for operation 11 when the first alarm is "无线" /
     * "LTE无线网" or its third type contains "家客业务OLT", and each case opens the yes/no picker with
     * its own dictionary id.
     */
    void showAnQuanYinHuan() {

        anquanyinhuan = findViewById(R.id.anquanyinhuan);
        anquanyinhuan_sub = findViewById(R.id.anquanyinhuan_sub);

        fault_sfczyh_spinnper = (SpinnerView) findViewById(R.id.fault_sfczyh_spinnper);
        // Starting every tag at "" lets later code call getTag().toString() and lets isEmp treat
        // it as unselected.
        fault_sfczyh_spinnper.setTag("");

        fault_yhzy_spinnper = (SpinnerView) findViewById(R.id.fault_yhzy_spinnper);
        fault_yhzy_spinnper.setTag("");

        fault_ghyhlx_spinnper = (SpinnerView) findViewById(R.id.fault_ghyhlx_spinnper);
        fault_ghyhlx_spinnper.setTag("");


        mobileom_yhms_input = (TextView) findViewById(R.id.mobileom_yhms_input);

        anquanyinhuan.setVisibility(View.GONE);
        anquanyinhuan_sub.setVisibility(View.GONE);

        if (op.getOperateId() == 11 && wsDetail != null && wsDetail.getAlarmInfoList() != null) {
            AlarmInfo info = wsDetail.getAlarmInfoList().get(0);

            if ("无线".equals(info.getNetType1()) && "LTE无线网".equals(info.getNetType2())) {
                anquanyinhuan.setVisibility(View.VISIBLE);
                fault_sfczyh_spinnper.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        showSpinner(fault_sfczyh_spinnper, "1010315");
                    }
                });
            } else if (info.getNetType3() != null && info.getNetType3().contains("家客业务OLT")) {
                anquanyinhuan.setVisibility(View.VISIBLE);
                fault_sfczyh_spinnper.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        showSpinner(fault_sfczyh_spinnper, "1010316");
                    }
                });
            }

        }

        // The lower pickers load their list by the tag of the picker above: the specialty list is
        // keyed by the yes/no choice and the type list by the specialty, so an empty parent tag
        // gives them an "" key.
        fault_yhzy_spinnper.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                showSpinner(fault_yhzy_spinnper, fault_sfczyh_spinnper.getTag().toString());
            }
        });
        fault_ghyhlx_spinnper.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                showSpinner(fault_ghyhlx_spinnper, fault_yhzy_spinnper.getTag().toString());
            }
        });

    }

    /**
     * Always sends the yes/no choice as reserved23, which may be "". The type, description and
     * specialty follow only when the yes/no spinner displays "是" (yes).
     */
    public void InputAnQuanYinHuan(ImportFaultFeedbackInfoSrvRequest input) {
        input.setReserved23(fault_sfczyh_spinnper.getTag().toString().trim());

        if (fault_sfczyh_spinnper.getText().toString().trim().equals("是")) {
            input.setReserved24(fault_ghyhlx_spinnper.getTag().toString().trim());
            input.setReserved25(mobileom_yhms_input.getText().toString().trim());
            input.setReserved26(fault_yhzy_spinnper.getTag().toString().trim());

        }
    }

    /**
     * Opens a dictionary popup under v, loads the list for dictid, and on a pick updates dependent
     * widgets before storing the item in v's tag.
     */
    private void showSpinner(final SpinnerView v, String dictid) {
        View menuView = context.getLayoutInflater().inflate(
                R.layout.worksheet_mobileom_ws_popup_menu, null);
        ListView lv = (ListView) menuView
                .findViewById(R.id.mobileom_popup_menu_list);
        menuWindow = new PopupWindow(menuView, v.getWidth(),
                LayoutParams.WRAP_CONTENT, true);
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.showAsDropDown(v);

        final ArrayList<Dictionary> diclist = om.initActionMappingData(context, dictid);
        CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(
                context.getLayoutInflater(), diclist, v, menuWindow, textSize);
        lv.setAdapter(adapter);

        adapter.setXListViewListener(new ISelectItemListener() {
            @Override
            public void selectItem(String item) {
                // initSpiner runs before setTag so that it can compare the new item with the tag
                // that still holds the previous choice.
                initSpiner(v, item);
                v.setTag(item);
            }
        });
    }

    /**
     * Updates the widgets that depend on v. A "是" on the yes/no spinner shows the sub-section and
     * anything else hides it. A changed specialty clears the type's tag and text, because that
     * type was chosen from the previous specialty's list.
     */
    void initSpiner(SpinnerView v, String item) {
        String item0 = "";
        if (v == fault_sfczyh_spinnper) {
            item0 = v.getText().toString().trim();
            if ("是".equals(item0)) {
                anquanyinhuan_sub.setVisibility(View.VISIBLE);
            } else {
                anquanyinhuan_sub.setVisibility(View.GONE);
            }
        }
        if (v == fault_yhzy_spinnper) {
            item0 = v.getTag().toString();
            if (!item.equals(item0)) {
                fault_ghyhlx_spinnper.setTag("");
                fault_ghyhlx_spinnper.setText("");
            }
        }
    }

    /**
     * The text "null" counts as empty too, so a tag converted from a null value also counts as
     * unselected.
     */
    boolean isEmp(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }

    /**
     * maps holds the first-level names allowed for the sheet's network type (keys and values are
     * equal, and only keys are looked up); dictMap holds the lists built in initSSQY, keyed by id.
     */
    HashMap<String, String> maps = new HashMap<String, String>();
    HashMap<String, ArrayList<Dictionary>> dictMap = new HashMap<String, ArrayList<Dictionary>>();

    void initMaps() {
        maps.clear();
        if (wsDetail.getAlarmInfoList() == null || wsDetail.getAlarmInfoList().size() == 0)
            return;
        AlarmInfo alarmInfo = wsDetail.getAlarmInfoList().get(0);
        String title = ws.getTitle();
        if ("传输网".equals(alarmInfo.getNetType1())) { //传输网
            // For a transmission alarm whose title mentions "中断" (interruption) or "衰耗"
            // (attenuation), only the transmission-line classification is allowed; otherwise five
            // are.
            if (title.contains("中断") || title.contains("衰耗")) { // 中断、衰耗(仅“传输-传输线路”)
                maps.put("传输-传输线路", "传输-传输线路");
            } else {
                maps.put("传输-传输设备", "传输-传输设备");
                maps.put("传输-传输线路", "传输-传输线路");
                maps.put("传输-其他", "传输-其他");
                maps.put("动力环境－动环设备", "动力环境－动环设备");
                maps.put("外部-电力部门供电", "外部-电力部门供电");
            }
        } else if ("动力环境".equals(alarmInfo.getNetType1())) {//动力环境
            maps.put("动力环境", "动力环境");
            maps.put("动力环境－动环设备", "动力环境－动环设备");
            maps.put("外部-电力部门供电", "外部-电力部门供电");
        } else if ("数据网".equals(alarmInfo.getNetType1())) {//数据网
            maps.put("传输-传输设备", "传输-传输设备");
            maps.put("传输-传输线路", "传输-传输线路");
            maps.put("传输-其他", "传输-其他");
            maps.put("动力环境－动环设备", "动力环境－动环设备");
            maps.put("外部-电力部门供电", "外部-电力部门供电");
            maps.put("系统-硬件", "系统-硬件");
            maps.put("系统-软件", "系统-软件");
            maps.put("外部-其他", "外部-其他");
            maps.put("人为-工程", "人为-工程");
            maps.put("人为-操作", "人为-操作");
            maps.put("外部-其他运营商", "外部-其他运营商");
        } else if ("无线".equals(alarmInfo.getNetType1())) {//无线(“传输-传输设备”,“传输-传输线路”,“传输-其他”,“动力环境－动环设备”,“外部-电力部门供电”,“系统-硬件”,"系统-软件")
            maps.put("传输-传输设备", "传输-传输设备");
            maps.put("传输-传输线路", "传输-传输线路");
            maps.put("传输-其他", "传输-其他");
            maps.put("动力环境－动环设备", "动力环境－动环设备");
            maps.put("外部-电力部门供电", "外部-电力部门供电");
            maps.put("系统-硬件", "系统-硬件");
            maps.put("系统-软件", "系统-软件");
        } else if (alarmInfo.getNetType3() != null && alarmInfo.getNetType3().contains("家客业务OLT")) {
            //家客业务OLT(“传输-传输设备”,“传输-传输线路”,“传输-其他”,“动力环境－动环设备”,“外部-电力部门供电”,“系统-硬件”,"外部-其他","人为-工程")
            maps.put("传输-传输设备", "传输-传输设备");
            maps.put("传输-传输线路", "传输-传输线路");
            maps.put("传输-其他", "传输-其他");
            maps.put("动力环境－动环设备", "动力环境－动环设备");
            maps.put("外部-电力部门供电", "外部-电力部门供电");
            maps.put("系统-硬件", "系统-硬件");
            maps.put("外部-其他", "外部-其他");
            maps.put("人为-工程", "人为-工程");
        }
    }

    /**
     * Removes, in place, every entry whose name is not an allowed key. The index steps back after
     * each removal so the entry that moved into the slot is checked too. For example, with [A, B,
     * C] and only B disallowed, B is removed at index 1, the index returns to 1 for C, and [A, C]
     * remains.
     */
    void checkMaps(ArrayList<Dictionary> diclist) {
        initMaps();
        if (!maps.isEmpty()) {
            Dictionary dictionary;
            for (int i = 0; i < diclist.size(); i++) {
                dictionary = diclist.get(i);
                if (!maps.containsKey(dictionary.getDictName())) {
                    diclist.remove(i);
                    i--;
                }
            }
        }
    }

    View ssqy;

    /**
     * Builds the fixed three-entry region list (city, rural, not applicable) under key "10307" and
     * shows the region row only for operation 11. The local Dictionary named op hides the field,
     * so the field is reached through this.op.
     */
    void initSSQY() {

        dictMap.clear();
        ArrayList<Dictionary> dicsolve = new ArrayList<Dictionary>();
        Dictionary op = new Dictionary();
        op.setDictId("101031701");
        op.setDictName("城市");

        Dictionary op2 = new Dictionary();
        op2.setDictId("101031702");
        op2.setDictName("农村");

        Dictionary op3 = new Dictionary();
        op3.setDictId("101031703");
        op3.setDictName("不涉及");

        dicsolve.add(op);
        dicsolve.add(op2);
        dicsolve.add(op3);
        dictMap.put("10307", dicsolve);// 所属区域

        if (this.op.getOperateId() == 11) {
            this.findViewById(R.id.ssqy_view).setVisibility(View.VISIBLE);
        } else {
            this.findViewById(R.id.ssqy_view).setVisibility(View.GONE);
        }

        ssqy = findViewById(R.id.ssqy);
        ssqy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                showDicts(view, (SpinnerView) view, "10307");
            }
        });
    }


    /**
     * Opens a popup for the list stored under id1 in dictMap and keeps the pick in the spinner's
     * tag. It uses a local PopupWindow instead of the menuWindow field, and its spinner parameter
     * hides the field of the same name.
     */
    void showDicts(View v, final SpinnerView opResultSpinner, String id1) {
        ArrayList<Dictionary> dicsolve = dictMap.get(id1);
        View menuView = getLayoutInflater().inflate(
                R.layout.worksheet_mobileom_ws_popup_menu, null);
        ListView lv = (ListView) menuView
                .findViewById(R.id.mobileom_popup_menu_list);
        PopupWindow menuWindow = new PopupWindow(menuView, v.getWidth(),
                LayoutParams.WRAP_CONTENT, true);
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.showAsDropDown(v);

        CommLOperateMenuAdapter adapter = new CommLOperateMenuAdapter(
                getLayoutInflater(), dicsolve, opResultSpinner, menuWindow);
        adapter.setXListViewListener(new ISelectItemListener() {
            @Override
            public void selectItem(String item) {
                opResultSpinner.setTag(item);
            }
        });
        lv.setAdapter(adapter);


    }

    /**
     * Any visibility other than GONE counts as shown. A null or blank tag then triggers the region
     * prompt and returns true.
     */
    boolean isNeedSelectSSQY() {
        if (findViewById(R.id.ssqy_view).getVisibility() != View.GONE
                && (ssqy.getTag() == null || ssqy.getTag().toString().trim().isEmpty())) {
            showDialogMess("请选择所属区域!");
            return true;
        }
        return false;
    }

    /**
     * Sends the region tag trimmed as reserved27, or "" when nothing was picked.
     */
    private void setInput_SelectSSQY(ImportFaultFeedbackInfoSrvRequest input) {
        input.setReserved27(ssqy.getTag() == null ? "" : ssqy.getTag().toString().trim());
    }


    /**
     * Asks the service for the standard reply of the three chosen classification levels and puts
     * its text into the description. The request is built from the classification fields; the
     * execute parameters are not read.
     */
    private class SubmitStdTask
            extends
            AsyncTask<InquiryFaultReplyStInfoSrvRequest, Void, InquiryFaultReplyStInfoSrvResponse> {

        @Override
        protected InquiryFaultReplyStInfoSrvResponse doInBackground(
                InquiryFaultReplyStInfoSrvRequest... params) {

            InquiryFaultReplyStInfoSrvRequest input = new InquiryFaultReplyStInfoSrvRequest();
            input.setFaultType(primaryClassify);// 一级
            input.setFaultTypeSub(secondaryClassify); // 二级
            input.setReasionType(threeStageClassify); // 三级
            input.setOperateUserId(operateUserId);

            InquiryFaultReplyStInfoSrvResponse response = new InquiryFaultReplyStInfoSrvResponse();
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(
                            IFaultSheetProvideSrv.class).inquiryFaultReplyStInfoSrv(
                            mhr, input);
                } catch (UndeclaredThrowableException ex) {
                    String message = ex.getCause().getMessage();
                    if (message != null && message.equals("连接超时")) {
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if (message != null && message.equals("服务器异常")) {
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
                // isSubmitting is cleared once the call has returned or failed, but only on the
                // network path.
                isSubmitting = false;
            } else {
                response.setServiceFlag("FALSE");
                response.setServiceMessage("没有网络");
            }
            return response;
        }

        @Override
        protected void onPostExecute(InquiryFaultReplyStInfoSrvResponse response) {

            // Only the first entry of the returned list is used. A null or empty list leaves the
            // description as it was.
            if (null != response.getOutputCollectionList()
                    && response.getOutputCollectionList().size() > 0) {

                InquiryFaultReplyStInfo info = response
                        .getOutputCollectionList().get(0);

                Log.i("调用接口后 标准化回复 response finish ", response.getServiceFlag()
                        + "  " + response.getServiceMessage());
                if (info != null) {

                    Log.i("getFaultType ", info.getFaultType());
                    Log.i("getFaultTypeSub ", info.getFaultTypeSub());

                    if (info != null) {

                        descET.setText(info.getStanderReplyContent());

                    }

                    Log.i("调用接口后 标准化回复传递 ",
                            "" + info.getFaultTypeSub());
                }

            }

        }
    }
}
