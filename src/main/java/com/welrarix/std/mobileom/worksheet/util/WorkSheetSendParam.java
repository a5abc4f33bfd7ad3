/*
 * Holds the parameters for dispatching a work sheet as a plain bean, and offers static helpers
 * that validate form input and a server response. Each helper shows a MyAlertDialog on failure.
 * The check overloads return true for a non-null, non-empty value. Otherwise they show an error
 * dialog built from the given label and return false. getIsShowView returns true only when the
 * response's service flag is exactly "TRUE"; every other outcome shows an error dialog and returns
 * false. Setting the operator id clears the contact, so the contact must be set after the id.
 */
package com.welrarix.std.mobileom.worksheet.util;

import android.app.Activity;
import android.view.View;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.commonui.dialog.view.MyAlertDialog;

import java.util.Date;

/**
 * 工单分发验证
 */
public class WorkSheetSendParam {

    private String mainId;
    private String isCentralize;    //是否集中处理
    private String sheetId;        //工单ID
    private String operateUserId;    //处理人员
    private String operateDeptId;    //处理单位
    private String operaterContact;    //处理人员联系方式
    private String taskId;            //操作Taskid
    private int operateType;        //操作类型
    /**
     * Filled either from an array or by splitting a comma-separated string in the overload below.
     */
    private String[] operateTypeList;    //操作列表

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getIsCentralize() {
        return isCentralize;
    }

    public void setIsCentralize(String isCentralize) {
        this.isCentralize = isCentralize;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    /**
     * The contact is reset to empty before the id is stored, so a contact set earlier is lost;
     * call setOperaterContact after this.
     */
    public void setOperateUserId(String operateUserId) {
        setOperaterContact("");
        this.operateUserId = operateUserId;
    }

    public String getOperateDeptId() {
        return operateDeptId;
    }

    public void setOperateDeptId(String operateDeptId) {
        this.operateDeptId = operateDeptId;
    }

    public String getOperaterContact() {
        return operaterContact;
    }

    public void setOperaterContact(String operaterContact) {
        this.operaterContact = operaterContact;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String[] getOperateTypeList() {
        return operateTypeList;
    }

    public void setOperateTypeList(String[] operateTypeList) {
        this.operateTypeList = operateTypeList;
    }

    /**
     * String.split drops trailing empty strings: "a,b,c" gives {"a","b","c"}, "a,b," gives
     * {"a","b"} and "" gives {""}; a null argument throws NullPointerException.
     */
    public void setOperateTypeList(String operateTypeList) {
        this.operateTypeList = operateTypeList.split(",");
    }

    /**
     * 验证字符串是否为NULL或空
     *
     * @param diog 提示弹出窗口的信息
     * @param data 需要验证的字符串信息
     * @return 是否通过验证
     */
    public static boolean check(Activity context, String data, final String diog) {
        boolean flag = true;
        // The dialog is built on every call but shown only when the value fails.
        final MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setCancelable(true);
        // There is no trimming, so " " passes; only null or "" reach the error dialog.
        if (data != null && !data.equals("")) {
            return flag;
        }
        flag = false;
        dialog.setTitle("错误");
        // The label is followed by the fixed suffix, e.g. "工单ID" becomes "工单ID：必须输入!".
        dialog.setMessage(diog + "：必须输入!");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return flag;
    }

    /**
     * Chosen when the argument's static type is Object; a String held in an Object fails when
     * empty, as in the String overload.
     */
    public static boolean check(Activity context, Object data, final String diog) {
        boolean flag = true;
        final MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setCancelable(true);
        if (data != null && !data.equals("")) {
            return flag;
        }
        flag = false;
        dialog.setTitle("错误");
        dialog.setMessage(diog + "：必须输入!");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return flag;
    }

    /**
     * Integer.equals is false for any non-Integer, so the empty-string test never matches; only
     * null fails, and 0 passes.
     */
    public static boolean check(Activity context, Integer data, final String diog) {
        boolean flag = true;
        final MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setCancelable(true);
        if (data != null && !data.equals("")) {
            return flag;
        }
        flag = false;
        dialog.setTitle("错误");
        dialog.setMessage(diog + "：必须输入!");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return flag;
    }

    /**
     * Date.equals is false for any non-Date, so only null fails here.
     */
    public static boolean check(Activity context, Date data, final String diog) {
        boolean flag = true;
        final MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setCancelable(true);
        if (data != null && !data.equals("")) {
            return flag;
        }
        flag = false;
        dialog.setTitle("错误");
        dialog.setMessage(diog + "：必须输入!");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return flag;
    }

    /**
     * 判断远程访问是否成功.只用在服务器端返回的数据类型类含有标志位ServiceFlag的情况下才可以使用。
     *
     * @param result 远程访问返回对象
     * @return 放回是否成功对象
     */
    public static boolean getIsShowView(CommonSheetResponse result, Activity context) {
        // Starts false, so every path that does not reach the "TRUE" branch returns false,
        // including an exception caught below.
        boolean retflag = false;
        final MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setCancelable(true);
        try {
            if (result == null) {
                dialog.setTitle("错误");
                dialog.setMessage("返回值为空，请联系管理员！");
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                retflag = false;
            } else {
                // A response without a flag gets the generic "call failed, check parameters"
                // message at the else branch.
                if (result.getServiceFlag() != null) {
                    // The match is case-sensitive, so "false" or "True" fall to the last branch,
                    // which shows the raw flag.
                    if (result.getServiceFlag().equals("FALSE")) {
                        dialog.setTitle("错误");
                        // Three known service messages are replaced with friendlier text; any
                        // other message is shown as sent. A null message throws here, and the
                        // catch returns false without showing the dialog.
                        if (result.getServiceMessage().equals("连接超时")) {
                            dialog.setMessage("获取数据超时，请稍后重试！");
                        } else if (result.getServiceMessage().equals("服务器异常")) {
                            dialog.setMessage("服务器连接失败，请稍后重试");
                        } else if (result.getServiceMessage().equals("网络异常")) {
                            dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                        } else {
                            dialog.setMessage(result.getServiceMessage());
                        }
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        retflag = false;
                    } else if (result.getServiceFlag().equals("TRUE")) {
                        retflag = true;
                    } else {
                        dialog.setTitle("错误");
                        // The unexpected flag is appended so it is visible to the user.
                        dialog.setMessage("返回标志位错误，请联系管理员！" + result.getServiceFlag());
                        dialog.setPositiveButton("确定", new View.OnClickListener()

                                {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                }

                        );
                        dialog.show();
                        retflag = false;
                    }
                } else {
                    dialog.setTitle("错误");
                    dialog.setMessage("调用接口失败，请检查参数是否正确后在试！");
                    dialog.setPositiveButton("确定", new View.OnClickListener()

                            {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }

                    );
                    dialog.show();
                    retflag = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return retflag;
    }


}
