/*
 * Lets the user pick the reply targets or the notify targets for a work sheet, then passes the
 * choice on to the matching operate screen. The Intent extras set toRoleType (0 for reply targets,
 * 1 for notify targets) and wsType (1, 2 or 3), which pick one of four background request tasks.
 * Each task shows a one-row placeholder, queries a remote service off the main thread, and on
 * success stores the returned list and calls refreshView. The selection itself lives in the static
 * GlobalWorkSheetToRole lists, not in this activity. So item clicks, the back action and the
 * confirm action all read or change that shared state, and refreshView re-marks items that are
 * already in it.
 */
package com.welrarix.std.mobileom.worksheet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv.InquiryReplyObjInfo;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv.InquiryReplyObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv.InquiryReplyObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainanswerobjinfosrv.InquiryComplainAnswerObjInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainanswerobjinfosrv.InquiryComplainAnswerObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainanswerobjinfosrv.InquiryComplainAnswerObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv.InquiryFaultAnswerObjInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv.InquiryFaultAnswerObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv.InquiryFaultAnswerObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskanswerobjinfosrv.InquiryTaskAnswerObjInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskanswerobjinfosrv.InquiryTaskAnswerObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskanswerobjinfosrv.InquiryTaskAnswerObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.service.commonsheet.ICommonSheetProvideSrv;
import com.welrarix.bmdp.eoms.service.complainsheet.IComplaintSheetProvideSrv;
import com.welrarix.bmdp.eoms.service.faultsheet.IFaultSheetProvideSrv;
import com.welrarix.bmdp.eoms.service.tasksheet.ITaskSheetProvideSrv;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.commonutil.network.NetworkUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.MsgHeaderProducer;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.adapter.WorkSheetNotifyRoleAdapter;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSOperate;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSOperate;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSOperate;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh list screen built on BaseAct, whose action bar field ab is set up by
 * InitActionBar and used in onCreate.
 */
public class WorkSheetNotifyRole extends BaseAct {
    /**
     * Set to this in the constructor so that anonymous listeners and the AsyncTask inner classes
     * can start activities, build dialogs and check the network against the activity.
     */
    private Activity context;
    /**
     * True from a task's onPreExecute until its onPostExecute ends; while set, the confirm action
     * returns at once, so the user cannot move on while the list only holds the placeholder row.
     */
    private boolean isRequesting;
    private PullListView plv;
    /**
     * Tracks whether the activity sits between onResume and onPause; every dialog in this class is
     * shown only while it is true, so a task finishing in the background never tries to open a
     * dialog over a paused screen.
     */
    private boolean isShowing;

    /**
     * Taken from the logged-in User in onCreate and sent both in each request body and in the
     * message header built by MsgHeaderProducer.
     */
    private String operateUserId;
    private String operateUserName;

    /**
     * Sheet kind from the extras: 1 goes with the fault types, 2 with the complain types and 3
     * with the task types. It also picks the operate activity to open, FWSOperate, CWSOperate or
     * TWSOperate. Values outside 1 to 3 fall through every branch.
     */
    private int wsType;
    /**
     * 0 selects the reply-target flow (InquiryReplyObjInfo, matched by task id); 1 selects the
     * notify-target flow, whose element type then depends on wsType.
     */
    private int toRoleType;

    private WorkSheetNotifyRoleAdapter adapter;
    /**
     * Raw list handed to the adapter; it holds either the single placeholder row set in
     * onPreExecute or one of the four typed lists below, depending on the last call.
     */
    private List displayList;
    /**
     * The four lists hold the last successful server result for their flow; only the one matching
     * toRoleType and wsType is ever filled in one screen.
     */
    private List<InquiryReplyObjInfo> replyList;
    private List<InquiryFaultAnswerObjInfo> fwsNotifyList;
    private List<InquiryComplainAnswerObjInfo> cwsNotifyList;
    private List<InquiryTaskAnswerObjInfo> twsNotifyList;
    private Bundle extras;
    /**
     * Defaults are replaced in onCreate by Bundle.getString, which yields null when the key is
     * missing, so the requests can carry null ids.
     */
    String mainid= "";
    String sheetId;
    String taskid = "";

    /**
     * Runs before onCreate; storing the reference here keeps context valid for the whole lifetime
     * of the instance.
     */
    public WorkSheetNotifyRole() {
        context = this;
    }

    /**
     * Marks the freshly loaded items that the user had already selected, then shows them in a new
     * adapter. Matching uses a nested loop over the loaded list and the matching global selection
     * list, so the cost is loaded size times selected size. Items that match nothing keep whatever
     * check state the server returned. Example: loaded ids A, B, C and global selection B marks
     * only B as checked.
     */
    private void refreshView() {
        // Reply targets are matched by task id rather than by performer id. Two rows with the same
        // task id would both be checked.
        if (toRoleType == 0) {
            List<InquiryReplyObjInfo> seledReplyObjList = GlobalWorkSheetToRole.getSeledReplyObjList();
            // Items whose id is null are never marked, because the null check comes before equals.
            for (InquiryReplyObjInfo displayDeptUser : replyList) {
                for (InquiryReplyObjInfo seledDeptUser : seledReplyObjList) {
                    // The inner break stops at the first matching selected item, so duplicates in
                    // the global list do not matter here.
                    if (displayDeptUser.getTaskId() != null && displayDeptUser.getTaskId().equals(
                            seledDeptUser.getTaskId())) {
                        displayDeptUser.setIsCheck("TRUE");
                        break;
                    }
                }
            }
            // The typed list itself becomes displayList, so the check flags set above are the ones
            // the adapter draws and the ones item clicks later toggle.
            displayList = replyList;
        } else if (toRoleType == 1) {
            // Fault items use an int check flag (1 for checked), while the complain, task and
            // reply items below use the strings TRUE and FALSE. Any code that reads isCheck has to
            // follow the type in use.
            if (wsType == 1) {
                List<InquiryFaultAnswerObjInfo> seledRoleList = GlobalWorkSheetToRole
                        .getSeledFWSNotifyObjList();
                // Same matching as the reply branch, but keyed on dealPerformerId against the
                // global fault notify selection.
                for (InquiryFaultAnswerObjInfo displayRole : fwsNotifyList) {
                    for (InquiryFaultAnswerObjInfo seledRole : seledRoleList) {
                        if (displayRole.getDealPerformerId() != null && displayRole.getDealPerformerId().equals(
                                seledRole.getDealPerformerId())) {
                            // Only the integer 1 counts as checked in the click handler, so
                            // setting any other value would not show as selected there.
                            displayRole.setIsCheck(1);
                            break;
                        }
                    }
                }
                // From here on, clicks cast list items to InquiryFaultAnswerObjInfo, which only
                // works because this typed list is what the adapter now holds.
                displayList = fwsNotifyList;
            } else if (wsType == 2) {
                List<InquiryComplainAnswerObjInfo> seledRoleList = GlobalWorkSheetToRole
                        .getSeledCWSNotifyObjList();
                for (InquiryComplainAnswerObjInfo displayRole : cwsNotifyList) {
                    for (InquiryComplainAnswerObjInfo seledRole : seledRoleList) {
                        if (displayRole.getDealPerformerId() != null && displayRole.getDealPerformerId().equals(
                                seledRole.getDealPerformerId())) {
                            displayRole.setIsCheck("TRUE");
                            break;
                        }
                    }
                }
                displayList = cwsNotifyList;
            } else if (wsType == 3) {
                List<InquiryTaskAnswerObjInfo> seledRoleList = GlobalWorkSheetToRole
                        .getSeledTWSNotifyObjList();
                for (InquiryTaskAnswerObjInfo displayRole : twsNotifyList) {
                    for (InquiryTaskAnswerObjInfo seledRole : seledRoleList) {
                        if (displayRole.getDealPerformerId() != null && displayRole.getDealPerformerId().equals(
                                seledRole.getDealPerformerId())) {
                            displayRole.setIsCheck("TRUE");
                            break;
                        }
                    }
                }
                displayList = twsNotifyList;
            }
        }

        // A new adapter is built, not the old one refreshed, because the adapter from onPreExecute
        // holds the placeholder list.
        adapter = new WorkSheetNotifyRoleAdapter(context, wsType, toRoleType,
                displayList);
        // Real rows get a divider of 2, while the placeholder phase sets 0, so the loading row
        // shows without a separator.
        plv.setDividerHeight(2);
        plv.setAdapter(adapter);
    }

    /**
     * Reads the user and the Intent extras, sets up the title bar and its back and confirm
     * actions, wires the list's refresh and click listeners, and then triggers the first load. The
     * extras must hold a WorkSheetOperatePo under op, or the cast and op.getOperateId() will fail.
     * The same Bundle is passed on unchanged to the operate activity on confirm.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worksheet_mobileom_ws_notify_role);
        isShowing = true;
        // The application singleton must already hold a logged-in User; its id and name feed every
        // request this screen makes.
        BocoApp2 APP = BocoApp2.getApplication2();
        User user = APP.getUser();
        operateUserId = user.getUserId();
        operateUserName = user.getUserName();
        // Kept in a field so the confirm action can forward exactly these extras to the next
        // activity.
        extras = getIntent().getExtras();
        WorkSheetOperatePo op = (WorkSheetOperatePo) extras.getSerializable("op");
        wsType = extras.getInt("wsType");
        toRoleType = extras.getInt("toRoleType");
        // Keys differ from the field names: mainId goes to mainid and taskId goes to taskid; only
        // the reply request sends taskid.
        mainid = extras.getString("mainId");
        taskid = extras.getString("taskId");
        sheetId = extras.getString("sheetId");

        InitActionBar(R.id.mobileom_ws_list_actionbar);
        // Operate ids 4 and 5 give the notify-target title and 6 gives the reply-target title; any
        // other id leaves the title as InitActionBar set it.
        if (op.getOperateId() == 4 || op.getOperateId() == 5) {
            ab.setTitle("选择知会对象");
        } else if (op.getOperateId() == 6) {
            ab.setTitle("选择回复对象");
        }
        // Back action: it leaves the screen and drops every selection made here, so that the next
        // opening starts empty.
        ab.addLeftAction(new MyTitleBar.Action() {
            @Override
            public void onClick() {
                // finish only schedules the activity's end, so the clean-up below still runs in
                // this call.
                context.finish();
                // Clearing the notified flag together with the lists tells later readers of
                // GlobalWorkSheetToRole that no targets were confirmed.
                GlobalWorkSheetToRole.setNotified(false);
                GlobalWorkSheetToRole.removeAllReplyRole();
                if (wsType == 1) {
                    GlobalWorkSheetToRole.removeAllFWSNotifyRole();
                } else if (wsType == 2) {
                    GlobalWorkSheetToRole.removeAllCWSNotifyRole();
                } else if (wsType == 3) {
                    GlobalWorkSheetToRole.removeAllTWSNotifyRole();
                }
            }

            @Override
            public int setDrawable() {
                return R.drawable.worksheet_ic_arrow_back;
            }

        });
        // Confirm action: moves on only when the global selection for the current flow is
        // non-empty. Otherwise it shows a prompt, and only while the screen is visible.
        ab.addRightAction(new MyTitleBar.Action() {

            @Override
            public void onClick() {
                // Leaving while a task is running would forward a selection checked against an
                // unfinished list, so the tap is ignored.
                if (isRequesting) // 正在刷新，不可操作
                    return;
                // Reply flow: one global reply list serves all sheet kinds, and wsType only picks
                // the target activity.
                if (toRoleType == 0) {
                    if (GlobalWorkSheetToRole.getSeledReplyObjList() != null
                            && GlobalWorkSheetToRole.getSeledReplyObjList().size() != 0) {
                        GlobalWorkSheetToRole.setNotified(true);
                        // Stays null when wsType is not 1, 2 or 3, so the following putExtras
                        // depends on wsType being one of those values.
                        Intent intent = null;
                        if (wsType == 1) {
                            intent = new Intent(context, FWSOperate.class);
                        } else if (wsType == 2) {
                            intent = new Intent(context, CWSOperate.class);
                        } else if (wsType == 3) {
                            intent = new Intent(context, TWSOperate.class);
                        }
                        // Forwards the original extras, including op, mainId, taskId and sheetId,
                        // so the operate screen receives the same sheet context this screen got.
                        intent.putExtras(extras);
                        context.startActivity(intent);
                        // Finishing after startActivity removes this picker from the back stack;
                        // the selection survives in GlobalWorkSheetToRole and is flagged by
                        // setNotified(true).
                        context.finish();
                    } else if (isShowing) { // 没有选择知会对象时，不可跳转
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("请先选择回复对象！");
                        dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if (toRoleType == 1) {
                    // Notify flow: each sheet kind checks its own global list, and a selection
                    // made under another kind does not count.
                    if (wsType == 1) {
                        if (GlobalWorkSheetToRole.getSeledFWSNotifyObjList() != null
                                && GlobalWorkSheetToRole
                                .getSeledFWSNotifyObjList().size() != 0) {
                            // Set just before navigating, so the flag is true only when at least
                            // one target is selected.
                            GlobalWorkSheetToRole.setNotified(true);
                            Intent intent = new Intent(context, FWSOperate.class);
                            intent.putExtras(extras);
                            context.startActivity(intent);
                            context.finish();
                        } else if (isShowing) { // 没有选择知会对象时，不可跳转
                            final MyAlertDialog dialog = new MyAlertDialog(context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("请先选择回复对象！");
                            dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else if (wsType == 2) {
                        if (GlobalWorkSheetToRole.getSeledCWSNotifyObjList() != null
                                && GlobalWorkSheetToRole
                                .getSeledCWSNotifyObjList().size() != 0) {
                            GlobalWorkSheetToRole.setNotified(true);
                            Intent intent = new Intent(context, CWSOperate.class);
                            intent.putExtras(extras);
                            context.startActivity(intent);
                            context.finish();
                        } else if (isShowing) { // 没有选择知会对象时，不可跳转
                            final MyAlertDialog dialog = new MyAlertDialog(context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("请先选择回复对象！");
                            dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else if (wsType == 3) {
                        if (GlobalWorkSheetToRole.getSeledTWSNotifyObjList() != null
                                && GlobalWorkSheetToRole
                                .getSeledTWSNotifyObjList().size() != 0) {
                            GlobalWorkSheetToRole.setNotified(true);
                            Intent intent = new Intent(context, TWSOperate.class);
                            intent.putExtras(extras);
                            context.startActivity(intent);
                            context.finish();
                        } else if (isShowing) { // 没有选择知会对象时，不可跳转
                            final MyAlertDialog dialog = new MyAlertDialog(context);
                            dialog.setCancelable(true);
                            dialog.setTitle("提示");
                            dialog.setMessage("请先选择回复对象！");
                            dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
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
                return R.drawable.ws_confirm_white;
            }

        });
        // The list must be found before the listeners below are attached, and before refreshView
        // or the tasks use plv.
        plv = (PullListView) findViewById(R.id.mobile_ws_notify_role_list);
        // A refresh, pulled by the user or triggered at the end of onCreate, starts a new task of
        // the type that matches the flow. A new AsyncTask instance is needed each time because one
        // instance runs only once.
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // No arguments are passed, since each task reads everything it needs from the
                // activity's fields.
                if (toRoleType == 0) {
                    new RequestReplyRoleTask().execute(new String[]{});
                } else if (toRoleType == 1) {
                    if (wsType == 1) {
                        new RequestFWSNotifyRoleTask().execute(new String[]{});
                    } else if (wsType == 2) {
                        new RequestCWSNotifyRoleTask().execute(new String[]{});
                    } else if (wsType == 3) {
                        new RequestTWSNotifyRoleTask().execute(new String[]{});
                    }
                }

            }
        });
        // A tap toggles one row between selected and unselected, updating both the row's flag and
        // the global selection list, and then redraws the list. Rows with an empty or null
        // performer name or id are ignored. This keeps the placeholder row and unassigned rows
        // from being selected.
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on displayList holding InquiryReplyObjInfo items, which is true
                // both for replyList and for the reply placeholder.
                if (toRoleType == 0) {
                    InquiryReplyObjInfo toRole = (InquiryReplyObjInfo) parent.getItemAtPosition(position);
                    //如果处理人为空，则不可操作
                    if (toRole.getDealPerformerName() != null && !"".equals(toRole.getDealPerformerName()) && toRole.getTaskId() != null && !"".equals(toRole.getTaskId())
                            && toRole.getIsCheck() != null) {
                        // Anything other than TRUE, FALSE included, counts as unselected, so the
                        // first tap adds the row. Example: FALSE becomes TRUE and is added; a
                        // second tap sets FALSE and removes it.
                        if (!toRole.getIsCheck().equals("TRUE")) {
                            toRole.setIsCheck("TRUE");
                            GlobalWorkSheetToRole.addReplyRole(toRole);
                        } else {
                            toRole.setIsCheck("FALSE");
                            GlobalWorkSheetToRole.removeReplyRole(toRole);
                        }
                    }
                } else if (toRoleType == 1) {
                    // The fault branch has no null check on isCheck because it is an int here; 0
                    // and any value other than 1 count as unchecked.
                    if (wsType == 1) {
                        InquiryFaultAnswerObjInfo toRole = (InquiryFaultAnswerObjInfo) parent.getItemAtPosition(position);
                        //如果处理人为空，则不可操作
                        if (toRole.getDealPerformerName() != null && !"".equals(toRole.getDealPerformerName()) && toRole.getDealPerformerId() != null && !"".equals(toRole.getDealPerformerId())) {
                            // The toggle compares with 1 exactly and writes 0 or 1, so after one
                            // tap the flag is always one of those two values.
                            if (toRole.getIsCheck() != 1) {
                                toRole.setIsCheck(1);
                                GlobalWorkSheetToRole.addFWSNotifyRole(toRole);
                            } else {
                                toRole.setIsCheck(0);
                                GlobalWorkSheetToRole.removeFWSNotifyRole(toRole);
                            }
                        }
                    } else if (wsType == 2) {
                        // As in the reply branch, rows whose isCheck is null are skipped entirely,
                        // so such a row can never be selected.
                        InquiryComplainAnswerObjInfo toRole = (InquiryComplainAnswerObjInfo) parent.getItemAtPosition(position);
                        //如果处理人为空，则不可操作
                        if (toRole.getDealPerformerName() != null && !"".equals(toRole.getDealPerformerName()) && toRole.getDealPerformerId() != null && !"".equals(toRole.getDealPerformerId())
                                && toRole.getIsCheck() != null) {
                            if (!toRole.getIsCheck().equals("TRUE")) {
                                toRole.setIsCheck("TRUE");
                                GlobalWorkSheetToRole.addCWSNotifyRole(toRole);
                            } else {
                                toRole.setIsCheck("FALSE");
                                GlobalWorkSheetToRole.removeCWSNotifyRole(toRole);
                            }
                        }

                    } else if (wsType == 3) {
                        InquiryTaskAnswerObjInfo toRole = (InquiryTaskAnswerObjInfo) parent.getItemAtPosition(position);
                        //如果处理人为空，则不可操作
                        if (toRole.getDealPerformerName() != null && !"".equals(toRole.getDealPerformerName()) && toRole.getDealPerformerId() != null && !"".equals(toRole.getDealPerformerId())
                                && toRole.getIsCheck() != null) {
                            if (!toRole.getIsCheck().equals("TRUE")) {
                                toRole.setIsCheck("TRUE");
                                GlobalWorkSheetToRole.addTWSNotifyRole(toRole);
                            } else {
                                toRole.setIsCheck("FALSE");
                                GlobalWorkSheetToRole.removeTWSNotifyRole(toRole);
                            }
                        }
                    }
                }
                // Flags were changed in place on the list the adapter holds, so a change
                // notification is enough to redraw the check marks.
                adapter.notifyDataSetChanged();

            }
        });
        // Triggers the list's refresh so the listener above can choose and run the first request
        // task without the user pulling.
        plv.pullToRefresh();
    }

    /**
     * Sets isShowing again so that dialogs from tasks finishing later may be shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
    }

    /**
     * Cleared here so a task finishing while another activity is in front skips its dialogs.
     */
    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
    }

    /**
     * Loads fault notify targets. onPreExecute runs on the main thread and shows the placeholder;
     * doInBackground makes the remote call and turns every failure into a FALSE response;
     * onPostExecute shows an error or the result.
     */
    private class RequestFWSNotifyRoleTask extends
            AsyncTask<String, Void, InquiryFaultAnswerObjInfoSrvResponse> {
        /**
         * Shows a single loading row and sets isRequesting before the background call starts, so
         * confirm is blocked for the whole request.
         */
        @Override
        protected void onPreExecute() {
            isRequesting = true;
            // A fresh list is used so that the previous result list is not altered while the
            // placeholder is shown.
            displayList = new ArrayList();
            InquiryFaultAnswerObjInfo tempWs = new InquiryFaultAnswerObjInfo();
            tempWs.setDealPerformerName("");
            tempWs.setDealPerformerType("");
            // Empty name and type make the row a placeholder that the click guard rejects, because
            // it requires a non-empty performer name.
            displayList.add(tempWs);
            adapter = new WorkSheetNotifyRoleAdapter(context, wsType, toRoleType, displayList);
            // Placeholder phase uses no divider; refreshView sets it back to 2 once real rows
            // arrive.
            plv.setDividerHeight(0);
            plv.setAdapter(adapter);
        }

        /**
         * Always returns a response object and never throws to the caller. Network loss, known
         * remote failures and any other exception all come back as serviceFlag FALSE with a short
         * message that onPostExecute maps to dialog text.
         */
        @Override
        protected InquiryFaultAnswerObjInfoSrvResponse doInBackground(
                String... params) {
            // Only this fault request also sets isCentralize, to a fixed code value, besides the
            // user, main and sheet ids.
            InquiryFaultAnswerObjInfoSrvRequest request = new InquiryFaultAnswerObjInfoSrvRequest();
            request.setOperateUserId(operateUserId);
            request.setIsCentralize("1030101");
            request.setMainId(mainid);
            request.setSheetId(sheetId);
            Log.i("getMainId ---调用", " getMainId " + request.getMainId());
            Log.i("sheetId ---调用", " sheetId " + request.getSheetId());
            Log.i("operateUserId ---调用", " operateUserId " + request.getOperateUserId());
            // Pre-built so the failure branches have an object to set flags on. If the call
            // succeeds, it is replaced by the server's response.
            InquiryFaultAnswerObjInfoSrvResponse response = new InquiryFaultAnswerObjInfoSrvResponse();
            // When no connection is reported, no remote call is made and the no-network message
            // goes straight back.
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    // The client is initialised before every call, so each task makes sure the
                    // connection is ready before asking ServiceUtils for the service proxy.
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(IFaultSheetProvideSrv.class).inquiryFaultAnswerObjInfoSrv(MsgHeaderProducer.produce(operateUserId, operateUserName), request);
                    Log.i("setOperateUserId ---调用", response.getServiceFlag() + " " + response.getServiceMessage());
                } catch (UndeclaredThrowableException ex) {
                    // String.valueOf turns a null message into the text null, which matches
                    // neither known text and so ends in the generic network-error branch.
                    String message = String.valueOf(ex.getCause()
                            .getMessage());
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
                    // Any other failure, including runtime errors raised while building or logging
                    // the response, is reported as a generic network error.
                    response.setServiceFlag("FALSE");
                    response.setServiceMessage("网络异常");
                }
            } else {
                // This message has no special case in onPostExecute, so it is shown to the user as
                // it is.
                response.setServiceFlag("FALSE");
                response.setServiceMessage("没有网络");
            }

            return response;
        }

        /**
         * Ends the refresh spinner first, then reports one of three outcomes: a failure dialog, a
         * no-targets dialog or the loaded list. isRequesting is cleared in every case.
         */
        @Override
        protected void onPostExecute(InquiryFaultAnswerObjInfoSrvResponse result) {
            // Called before the checks so the pull indicator stops even when a dialog follows.
            plv.onRefreshComplete();
            // Reads the flag with getServiceFlag().equals, so the response must carry a non-null
            // service flag.
            if (result.getServiceFlag().equals("FALSE")) {
                // Known failure texts become friendlier messages; any other text, such as the
                // no-network message or a message from the server, is shown unchanged.
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    if (result.getServiceMessage().equals("连接超时")) {
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    } else {
                        dialog.setMessage(result.getServiceMessage());
                    }
                    dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                isRequesting = false;
            } else {
                // The success branch also checks for an empty or missing list; in that case the
                // placeholder row stays on screen and only an informational dialog is shown.
                List<InquiryFaultAnswerObjInfo> notifyToRoleList = result
                        .getOutputCollectionList();
                if (notifyToRoleList == null || notifyToRoleList.size() == 0) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("没有知会对象信息！");
                        dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // The result is stored before refreshView so that its fault branch iterates
                    // this new list.
                    fwsNotifyList = notifyToRoleList;
                    refreshView();
                }
            }
            // Clears the flag again after both branches, so confirm is allowed after success,
            // after an empty result and after failure.
            isRequesting = false;
        }
    }

    /**
     * Complain counterpart of the fault task. Its request has no isCentralize field, and its
     * elements use string check flags.
     */
    private class RequestCWSNotifyRoleTask extends
            AsyncTask<String, Void, InquiryComplainAnswerObjInfoSrvResponse> {
        @Override
        protected void onPreExecute() {
            // Same placeholder setup as the fault task, using an empty complain item.
            isRequesting = true;
            displayList = new ArrayList();
            InquiryComplainAnswerObjInfo tempWs = new InquiryComplainAnswerObjInfo();
            tempWs.setDealPerformerName("");
            tempWs.setDealPerformerType("");
            displayList.add(tempWs);
            adapter = new WorkSheetNotifyRoleAdapter(context, wsType, toRoleType, displayList);
            plv.setDividerHeight(0);
            plv.setAdapter(adapter);
        }

        @Override
        protected InquiryComplainAnswerObjInfoSrvResponse doInBackground(
                String... params) {
            // Sends the user, main id and sheet id; the operate user id is also in the message
            // header.
            InquiryComplainAnswerObjInfoSrvRequest request = new InquiryComplainAnswerObjInfoSrvRequest();
            request.setOperateUserId(operateUserId);
            request.setMainId(mainid);
            request.setSheetId(sheetId);
            Log.i("getMainId ---调用", " getMainId " + request.getMainId());
            Log.i("sheetId ---调用", " sheetId " + request.getSheetId());
            Log.i("operateUserId ---调用", " operateUserId " + request.getOperateUserId());
            InquiryComplainAnswerObjInfoSrvResponse response = new InquiryComplainAnswerObjInfoSrvResponse();
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    // Blocking remote call on the background thread; its response replaces the
                    // pre-built failure object.
                    response = ServiceUtils
                            .getBO(IComplaintSheetProvideSrv.class)
                            .inquiryComplainAnswerObjInfoSrv(
                                    MsgHeaderProducer
                                            .produce(operateUserId, operateUserName), request);
                    // 空结果时只跳过日志，交由 onPostExecute 提示
                    if (response.getOutputCollectionList() != null
                            && response.getOutputCollectionList().size() != 0) {
                        // Only the first element is logged, and only under the guard above, so
                        // get(0) cannot run on an empty list.
                        Log.i("setOperateUserId ---调用", response.getServiceFlag() + " getDealPerformerType " + response.getOutputCollectionList().get(0).getDealPerformerType());
                        Log.i("setOperateUserId ---调用", response.getServiceFlag() + " getDealPerformerId " + response.getOutputCollectionList().get(0).getDealPerformerName());
                    }
                } catch (UndeclaredThrowableException ex) {
                    // Same cause-message mapping as the fault task; an unknown or null message
                    // becomes the generic network error.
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
         * Same three outcomes as the fault task: failure dialog, no-targets dialog, or storing
         * cwsNotifyList and redrawing.
         */
        @Override
        protected void onPostExecute(
                InquiryComplainAnswerObjInfoSrvResponse result) {

            // Stops the refresh indicator whichever branch runs next.
            plv.onRefreshComplete();
            if (result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    if (result.getServiceMessage().equals("连接超时")) {
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    } else {
                        dialog.setMessage(result.getServiceMessage());
                    }
                    dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                isRequesting = false;
            } else {
                // An empty list leaves the placeholder on screen and keeps cwsNotifyList at its
                // previous value.
                List<InquiryComplainAnswerObjInfo> notifyToRoleList = result
                        .getOutputCollectionList();
                if (notifyToRoleList == null || notifyToRoleList.size() == 0) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("没有知会对象信息！");
                        dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // refreshView's wsType 2 branch reads this field, so it must be set first.
                    cwsNotifyList = notifyToRoleList;
                    refreshView();
                }
            }
            isRequesting = false;
        }
    }

    /**
     * Task-sheet counterpart: same request fields as the complain task, sent to the task-sheet
     * service, with results going to twsNotifyList.
     */
    private class RequestTWSNotifyRoleTask extends
            AsyncTask<String, Void, InquiryTaskAnswerObjInfoSrvResponse> {
        @Override
        protected void onPreExecute() {
            // Placeholder and request flag, as in the other notify tasks.
            isRequesting = true;
            displayList = new ArrayList();
            InquiryTaskAnswerObjInfo tempWs = new InquiryTaskAnswerObjInfo();
            tempWs.setDealPerformerName("");
            tempWs.setDealPerformerType("");
            displayList.add(tempWs);
            adapter = new WorkSheetNotifyRoleAdapter(context, wsType, toRoleType, displayList);
            plv.setDividerHeight(0);
            plv.setAdapter(adapter);
        }

        @Override
        protected InquiryTaskAnswerObjInfoSrvResponse doInBackground(
                String... params) {
            // Built from the same three fields as the complain request; no task id is sent in this
            // flow.
            InquiryTaskAnswerObjInfoSrvRequest request = new InquiryTaskAnswerObjInfoSrvRequest();
            request.setOperateUserId(operateUserId);
            request.setMainId(mainid);
            request.setSheetId(sheetId);
            Log.i("getMainId ---调用", " getMainId " + request.getMainId());
            Log.i("sheetId ---调用", " sheetId " + request.getSheetId());
            Log.i("operateUserId ---调用", " operateUserId " + request.getOperateUserId());
            InquiryTaskAnswerObjInfoSrvResponse response = new InquiryTaskAnswerObjInfoSrvResponse();
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    // Runs on the background thread; on success the server response replaces the
                    // pre-built object.
                    response = ServiceUtils
                            .getBO(ITaskSheetProvideSrv.class)
                            .inquiryTaskAnswerObjInfoSrv(
                                    MsgHeaderProducer
                                            .produce(operateUserId, operateUserName), request);
                    // 空结果时只跳过日志，交由 onPostExecute 提示
                    if (response.getOutputCollectionList() != null
                            && response.getOutputCollectionList().size() != 0) {
                        // Debug logging of the first returned element only, guarded against an
                        // empty list.
                        Log.i("setOperateUserId ---调用", response.getServiceFlag() + " getDealPerformerType " + response.getOutputCollectionList().get(0).getDealPerformerType());
                        Log.i("setOperateUserId ---调用", response.getServiceFlag() + " getDealPerformerId " + response.getOutputCollectionList().get(0).getDealPerformerName());
                    }
                } catch (UndeclaredThrowableException ex) {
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
        protected void onPostExecute(InquiryTaskAnswerObjInfoSrvResponse result) {
            // Outcome handling matches the other tasks; on success, refreshView takes its wsType 3
            // branch.
            plv.onRefreshComplete();
            if (result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    if (result.getServiceMessage().equals("连接超时")) {
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    } else {
                        dialog.setMessage(result.getServiceMessage());
                    }
                    dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                isRequesting = false;
            } else {
                List<InquiryTaskAnswerObjInfo> notifyToRoleList = result
                        .getOutputCollectionList();
                if (notifyToRoleList == null || notifyToRoleList.size() == 0) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("没有知会对象信息！");
                        dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // Stored before refreshView, which reads twsNotifyList when wsType is 3.
                    twsNotifyList = notifyToRoleList;
                    refreshView();
                }
            }
            isRequesting = false;
        }
    }

    /**
     * Loads reply targets, for toRoleType 0, from the common-sheet service for any sheet kind. The
     * kind is sent as sheetType, and the list is keyed by task id rather than by performer.
     */
    private class RequestReplyRoleTask extends
            AsyncTask<String, Void, InquiryReplyObjInfoSrvResponse> {
        @Override
        protected void onPreExecute() {
            isRequesting = true;
            displayList = new ArrayList();
            // The placeholder has no fields set, so its performer name and task id are left at
            // whatever the object starts with; the click guard needs both to be non-empty before a
            // row can be used.
            InquiryReplyObjInfo tempWs = new InquiryReplyObjInfo();
            displayList.add(tempWs);
            adapter = new WorkSheetNotifyRoleAdapter(context, wsType, toRoleType, displayList);
            plv.setDividerHeight(0);
            plv.setAdapter(adapter);
        }

        @Override
        protected InquiryReplyObjInfoSrvResponse doInBackground(
                String... params) {
            // The only request that sends taskid, which comes from the taskId extra.
            InquiryReplyObjInfoSrvRequest request = new InquiryReplyObjInfoSrvRequest();
            request.setOperateUserId(operateUserId);
            request.setMainId(mainid);
            request.setTaskId(taskid);
            // The sheet kind is sent as its decimal text, for example wsType 2 becomes "2".
            request.setSheetType(Integer.toString(wsType));
            Log.i("setMainId ---调用", " setTaskId " + request.getTaskId());
            Log.i("setTaskId ---调用", " getMainId " + request.getMainId());
            Log.i("setSheetType ---调用", " toRoleType " + request.getSheetType());
            Log.i("setOperateUserId ---调用", " operateUserId " + request.getOperateUserId());
            InquiryReplyObjInfoSrvResponse response = new InquiryReplyObjInfoSrvResponse();
            boolean flag = NetworkUtil.isConnectInternet(context);
            if (flag) {
                try {
                    ServiceUtils.initClient();
                    response = ServiceUtils
                            .getBO(ICommonSheetProvideSrv.class)
                            .inquiryReplyObjInfoSrv(
                                    MsgHeaderProducer
                                            .produce(operateUserId, operateUserName), request);
                    // Logs only the service flag after a successful call; failures are mapped in
                    // the catch blocks below.
                    Log.i("setOperateUserId ---调用", response.getServiceFlag() + " size " );
                } catch (UndeclaredThrowableException ex) {
                    // Same mapping as the notify tasks: known timeout and server texts are kept,
                    // and anything else, null included, becomes the generic network error.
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
         * Handles the result like the notify tasks, storing replyList and calling refreshView,
         * whose toRoleType 0 branch re-marks previously chosen task ids.
         */
        @Override
        protected void onPostExecute(InquiryReplyObjInfoSrvResponse result) {

            // Stops the indicator before any dialog is built.
            plv.onRefreshComplete();
            if (result.getServiceFlag().equals("FALSE")) {
                if (isShowing) {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    if (result.getServiceMessage().equals("连接超时")) {
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    } else if (result.getServiceMessage().equals("服务器异常")) {
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    } else if (result.getServiceMessage().equals("网络异常")) {
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    } else {
                        dialog.setMessage(result.getServiceMessage());
                    }
                    dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                isRequesting = false;
            } else {
                // A null or empty list keeps the placeholder and shows the no-targets prompt
                // instead of updating replyList.
                List<InquiryReplyObjInfo> replyToRoleList = result.getOutputCollectionList();
                if (replyToRoleList == null || replyToRoleList.size() == 0) {
                    if (isShowing) {
                        final MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("提示");
                        dialog.setMessage("没有知会对象信息！");
                        dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // Replaces the previous reply list; selections made earlier stay in
                    // GlobalWorkSheetToRole, and refreshView matches them against the new items.
                    replyList = replyToRoleList;
                    refreshView();
                }
            }
            // Ends the refresh indicator again after both branches, then allows confirm by
            // clearing isRequesting.
            plv.onRefreshComplete();
            isRequesting = false;

        }
    }
}
