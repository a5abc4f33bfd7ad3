/*
 * Holds process-wide selections for a work sheet in static fields: department users, roles, Qp
 * entries, reply objects, three kinds of notify objects, next operators and ext roles, plus
 * separate flags. Each list has an add method that skips an entry whose key is already present, a
 * remove method that drops the first match, and a removeAll method that swaps in a new empty list.
 * Setters install a caller's list as the shared one. The key differs per list: neId, neType and
 * parentId for department users and roles; neId and neType for Qp; taskId for reply objects;
 * dealPerformerId for notify objects; and neId alone for next operators and ext roles.
 */
package com.welrarix.std.mobileom.worksheet.po;

import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv.InquiryReplyObjInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainanswerobjinfosrv.InquiryComplainAnswerObjInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv.InquiryFaultAnswerObjInfo;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskanswerobjinfosrv.InquiryTaskAnswerObjInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 将工单的选择值存放到内存中
 * 
 * 
 */
public class GlobalWorkSheetToRole {
    /**
     * Only set and read through its accessors here.
     */
    private static boolean isNotified = false;

    private static boolean isSeled = false;

    /**
     * These flags change only through their setters; no add, remove or removeAll method touches
     * them, so callers keep them in step with the lists themselves.
     */
    private static boolean isSeledExtRole = false;

    private static boolean isSeledNextOperator = false;

    private static boolean isSeledQp = false;

    /**
     * removeAllToRole replaces this list together with seledRoleList.
     */
    private static List<WorkSheetToRolePo> seledDeptUserList = new LinkedList<WorkSheetToRolePo>();

    private static List<WorkSheetToRolePo> seledRoleList = new LinkedList<WorkSheetToRolePo>();

    /**
     * Keyed by neId and neType only, so two entries that differ only in parentId count as the
     * same.
     */
    private static List<WorkSheetToRolePo> seledQpList = new LinkedList<WorkSheetToRolePo>();

    // 会用户选择的回复人、回复单位信息
    private static List<InquiryReplyObjInfo> seledReplyObjList = new LinkedList<InquiryReplyObjInfo>();

    /**
     * Notify objects for the three sheet kinds are kept in three separate lists, each keyed by
     * dealPerformerId.
     */
    private static List<InquiryFaultAnswerObjInfo> seledFWSNotifyObjList = new LinkedList<InquiryFaultAnswerObjInfo>();

    private static List<InquiryComplainAnswerObjInfo> seledCWSNotifyObjList = new LinkedList<InquiryComplainAnswerObjInfo>();

    private static List<InquiryTaskAnswerObjInfo> seledTWSNotifyObjList = new LinkedList<InquiryTaskAnswerObjInfo>();

    /**
     * Keyed by neId alone, as is seledExtRoleList.
     */
    private static List<WorkSheetToRolePo> seledNextOperatorList = new LinkedList<WorkSheetToRolePo>();

    private static List<WorkSheetToRolePo> seledExtRoleList = new LinkedList<WorkSheetToRolePo>();

    public static boolean isSeled() {
        return isSeled;
    }

    public static void setSeled(boolean isSeled) {
        GlobalWorkSheetToRole.isSeled = isSeled;
    }

    public static boolean isNotified() {
        return isNotified;
    }

    public static void setNotified(boolean isNotified) {
        GlobalWorkSheetToRole.isNotified = isNotified;
    }

    public static List<WorkSheetToRolePo> getSeledDeptUserList() {
        return seledDeptUserList;
    }

    public static List<WorkSheetToRolePo> getSeledRoleList() {
        return seledRoleList;
    }

    public static void addDeptUser(WorkSheetToRolePo toRole) {
        boolean isSeled = false;
        for (WorkSheetToRolePo seledDeptUser : seledDeptUserList) {
            // Matching calls equals on the stored entry's fields, so stored entries need a
            // non-null neId, neType and parentId. A duplicate is ignored without notice, and
            // insertion order is kept.
            if (seledDeptUser.getNeId().equals(toRole.getNeId()) && seledDeptUser.getNeType().equals(toRole.getNeType())
                    && seledDeptUser.getParentId().equals(toRole.getParentId())) {
                return;
            }
        }
        if (!isSeled) {
            seledDeptUserList.add(toRole);
        }
    }

    public static void removeDeptUser(WorkSheetToRolePo toRole) {
        for (WorkSheetToRolePo seledDeptUser : seledDeptUserList) {
            if (seledDeptUser.getNeId().equals(toRole.getNeId()) && seledDeptUser.getNeType().equals(toRole.getNeType())
                    && seledDeptUser.getParentId().equals(toRole.getParentId())) {
                // The loop must stop right after the removal; iterating further over the changed
                // LinkedList would throw ConcurrentModificationException.
                seledDeptUserList.remove(seledDeptUser);
                break;
            }
        }
    }

    public static void addRole(WorkSheetToRolePo toRole) {
        boolean isSeled = false;
        for (WorkSheetToRolePo seledRole : seledRoleList) {
            // Uses the same three-field key as addDeptUser but checks a separate list, so one
            // entry can sit in both the user and the role selection.
            if (seledRole.getNeId().equals(toRole.getNeId()) && seledRole.getNeType().equals(toRole.getNeType())
                    && seledRole.getParentId().equals(toRole.getParentId())) {
                return;
            }
        }
        if (!isSeled) {
            seledRoleList.add(toRole);
        }
    }

    public static void removeRole(WorkSheetToRolePo toRole) {
        for (WorkSheetToRolePo seledRole : seledRoleList) {
            if (seledRole.getNeId().equals(toRole.getNeId()) && seledRole.getNeType().equals(toRole.getNeType())
                    && seledRole.getParentId().equals(toRole.getParentId())) {
                // Breaks at once for the same iterator reason as removeDeptUser.
                seledRoleList.remove(seledRole);
                break;
            }
        }
    }

    public static void removeAllToRole() {
        // Resets only department users and roles. The Qp, reply, notify, next operator and ext
        // role lists stay as they are.
        seledDeptUserList = new LinkedList<WorkSheetToRolePo>();
        seledRoleList = new LinkedList<WorkSheetToRolePo>();
    }

    public static void addQp(WorkSheetToRolePo toRole) {
        boolean isSeled = false;
        for (WorkSheetToRolePo seledRole : seledQpList) {
            // parentId is not compared here, unlike in addRole. Two entries with equal neId and
            // neType but different parents are therefore one entry.
            if (seledRole.getNeId().equals(toRole.getNeId()) && seledRole.getNeType().equals(toRole.getNeType())) {
                return;
            }
        }
        if (!isSeled) {
            seledQpList.add(toRole);
        }
    }

    public static void removeQp(WorkSheetToRolePo toRole) {
        for (WorkSheetToRolePo seledRole : seledQpList) {
            if (seledRole.getNeId().equals(toRole.getNeId()) && seledRole.getNeType().equals(toRole.getNeType())) {
                // Breaks at once, since the loop cannot go on after changing the list.
                seledQpList.remove(seledRole);
                break;
            }
        }
    }

    public static void removeAllQp() {
        // A list obtained earlier through getSeledQpList keeps its old entries after this swap.
        seledQpList = new LinkedList<WorkSheetToRolePo>();
    }

    public static List<InquiryReplyObjInfo> getSeledReplyObjList() {
        return seledReplyObjList;
    }

    public static void setSeledReplyObjList(List<InquiryReplyObjInfo> seledReplyObjList) {
        // The given list becomes the shared one by reference, so later addReplyRole and
        // removeReplyRole calls change it. It must be non-null and mutable for those calls to
        // work.
        GlobalWorkSheetToRole.seledReplyObjList = seledReplyObjList;
    }

    public static void addReplyRole(InquiryReplyObjInfo toRole) {
        boolean isSeled = false;
        for (InquiryReplyObjInfo seledRole : seledReplyObjList) {
            // Reply objects count as the same when their taskId values are equal. The stored
            // object's taskId must be non-null for equals to be called.
            if (seledRole.getTaskId().equals(toRole.getTaskId())) {
                return;
            }
        }
        if (!isSeled) {
            seledReplyObjList.add(toRole);
        }
    }

    public static void removeReplyRole(InquiryReplyObjInfo toRole) {
        for (InquiryReplyObjInfo seledRole : seledReplyObjList) {
            if (seledRole.getTaskId().equals(toRole.getTaskId())) {
                // Removes only the first object with a matching taskId and stops iterating at
                // once.
                seledReplyObjList.remove(seledRole);
                break;
            }
        }
    }

    public static void removeAllReplyRole() {
        seledReplyObjList = new LinkedList<InquiryReplyObjInfo>();
    }

    public static List<InquiryFaultAnswerObjInfo> getSeledFWSNotifyObjList() {
        return seledFWSNotifyObjList;
    }

    public static void setSeledFWSNotifyObjList(List<InquiryFaultAnswerObjInfo> seledFWSNotifyObjList) {
        // Installs the caller's list by reference; the add and remove methods below then operate
        // on it directly.
        GlobalWorkSheetToRole.seledFWSNotifyObjList = seledFWSNotifyObjList;
    }

    public static void addFWSNotifyRole(InquiryFaultAnswerObjInfo toRole) {
        boolean isSeled = false;
        for (InquiryFaultAnswerObjInfo seledRole : seledFWSNotifyObjList) {
            // Fault notify objects are keyed by dealPerformerId alone, so the first object chosen
            // for a given performer is kept and later ones are dropped.
            if (seledRole.getDealPerformerId().equals(toRole.getDealPerformerId())) {
                return;
            }
        }
        if (!isSeled) {
            seledFWSNotifyObjList.add(toRole);
        }
    }

    public static void removeFWSNotifyRole(InquiryFaultAnswerObjInfo toRole) {
        for (InquiryFaultAnswerObjInfo seledRole : seledFWSNotifyObjList) {
            if (seledRole.getDealPerformerId().equals(toRole.getDealPerformerId())) {
                seledFWSNotifyObjList.remove(seledRole);
                break;
            }
        }
    }

    public static void removeAllFWSNotifyRole() {
        seledFWSNotifyObjList = new LinkedList<InquiryFaultAnswerObjInfo>();
    }

    public static List<InquiryComplainAnswerObjInfo> getSeledCWSNotifyObjList() {
        return seledCWSNotifyObjList;
    }

    public static void setSeledCWSNotifyObjList(List<InquiryComplainAnswerObjInfo> seledCWSNotifyObjList) {
        GlobalWorkSheetToRole.seledCWSNotifyObjList = seledCWSNotifyObjList;
    }

    public static void addCWSNotifyRole(InquiryComplainAnswerObjInfo toRole) {
        boolean isSeled = false;
        for (InquiryComplainAnswerObjInfo seledRole : seledCWSNotifyObjList) {
            // Uses the same dealPerformerId rule as the fault list, applied to complaint objects.
            if (seledRole.getDealPerformerId().equals(toRole.getDealPerformerId())) {
                return;
            }
        }
        if (!isSeled) {
            seledCWSNotifyObjList.add(toRole);
        }
    }

    public static void removeCWSNotifyRole(InquiryComplainAnswerObjInfo toRole) {
        for (InquiryComplainAnswerObjInfo seledRole : seledCWSNotifyObjList) {
            if (seledRole.getDealPerformerId().equals(toRole.getDealPerformerId())) {
                seledCWSNotifyObjList.remove(seledRole);
                break;
            }
        }
    }

    public static void removeAllCWSNotifyRole() {
        seledCWSNotifyObjList = new LinkedList<InquiryComplainAnswerObjInfo>();
    }

    public static List<InquiryTaskAnswerObjInfo> getSeledTWSNotifyObjList() {
        return seledTWSNotifyObjList;
    }

    public static void setSeledTWSNotifyObjList(List<InquiryTaskAnswerObjInfo> seledTWSNotifyObjList) {
        GlobalWorkSheetToRole.seledTWSNotifyObjList = seledTWSNotifyObjList;
    }

    public static void addTWSNotifyRole(InquiryTaskAnswerObjInfo toRole) {
        boolean isSeled = false;
        for (InquiryTaskAnswerObjInfo seledRole : seledTWSNotifyObjList) {
            // Uses the same dealPerformerId rule, applied to task objects.
            if (seledRole.getDealPerformerId().equals(toRole.getDealPerformerId())) {
                return;
            }
        }
        if (!isSeled) {
            seledTWSNotifyObjList.add(toRole);
        }
    }

    public static void removeTWSNotifyRole(InquiryTaskAnswerObjInfo toRole) {
        for (InquiryTaskAnswerObjInfo seledRole : seledTWSNotifyObjList) {
            if (seledRole.getDealPerformerId().equals(toRole.getDealPerformerId())) {
                seledTWSNotifyObjList.remove(seledRole);
                break;
            }
        }
    }

    public static void removeAllTWSNotifyRole() {
        // Like the other removeAll methods, this replaces the list instead of clearing it.
        seledTWSNotifyObjList = new LinkedList<InquiryTaskAnswerObjInfo>();
    }

    public static List<WorkSheetToRolePo> getSeledQpList() {
        return seledQpList;
    }

    public static void setSeledQpList(List<WorkSheetToRolePo> seledQpList) {
        // After this call, addQp and removeQp work on the caller's list.
        GlobalWorkSheetToRole.seledQpList = seledQpList;
    }

    public static boolean isSeledQp() {
        return isSeledQp;
    }

    public static void setSeledQp(boolean isSeledQp) {
        GlobalWorkSheetToRole.isSeledQp = isSeledQp;
    }

    public static boolean isSeledNextOperator() {
        return isSeledNextOperator;
    }

    public static void setSeledNextOperator(boolean isSeledNextOperator) {
        GlobalWorkSheetToRole.isSeledNextOperator = isSeledNextOperator;
    }

    public static List<WorkSheetToRolePo> getSeledNextOperatorList() {
        return seledNextOperatorList;
    }

    public static void setSeledNextOperatorList(List<WorkSheetToRolePo> seledNextOperatorList) {
        GlobalWorkSheetToRole.seledNextOperatorList = seledNextOperatorList;
    }

    public static void addTWSNextOperator(WorkSheetToRolePo toRole) {
        boolean isSeled = false;
        for (WorkSheetToRolePo seledRole : seledNextOperatorList) {
            // Only neId is compared. Two entries with the same neId but different neType or
            // parentId are treated as one, and the first one added stays.
            if (seledRole.getNeId().equals(toRole.getNeId())) {
                return;
            }
        }
        if (!isSeled) {
            seledNextOperatorList.add(toRole);
        }
    }

    public static void removeTWSNextOperator(WorkSheetToRolePo toRole) {
        for (WorkSheetToRolePo seledRole : seledNextOperatorList) {
            if (seledRole.getNeId().equals(toRole.getNeId())) {
                // Removes only the first entry with that neId and stops, because the loop cannot
                // continue after the change.
                seledNextOperatorList.remove(seledRole);
                break;
            }
        }
    }

    public static void removeAllTWSNextOperator() {
        seledNextOperatorList = new LinkedList<WorkSheetToRolePo>();
    }

    public static List<WorkSheetToRolePo> getSeledExtRoleList() {
        return seledExtRoleList;
    }

    public static void setSeledExtRoleList(List<WorkSheetToRolePo> seledExtRoleList) {
        GlobalWorkSheetToRole.seledExtRoleList = seledExtRoleList;
    }

    public static void addFWSExtRole(WorkSheetToRolePo toRole) {
        boolean isSeled = false;
        for (WorkSheetToRolePo seledRole : seledExtRoleList) {
            // Uses the same neId-only key as addTWSNextOperator but checks its own list.
            if (seledRole.getNeId().equals(toRole.getNeId())) {
                return;
            }
        }
        if (!isSeled) {
            seledExtRoleList.add(toRole);
        }
    }

    public static void removeFWSExtRole(WorkSheetToRolePo toRole) {
        for (WorkSheetToRolePo seledRole : seledExtRoleList) {
            if (seledRole.getNeId().equals(toRole.getNeId())) {
                seledExtRoleList.remove(seledRole);
                break;
            }
        }
    }

    public static void removeAllFWSExtRole() {
        // Leaves the isSeledExtRole flag unchanged; callers reset it through setSeledExtRole.
        seledExtRoleList = new LinkedList<WorkSheetToRolePo>();
    }

    public static boolean isSeledExtRole() {
        return isSeledExtRole;
    }

    public static void setSeledExtRole(boolean isSeledExtRole) {
        GlobalWorkSheetToRole.isSeledExtRole = isSeledExtRole;
    }

}
