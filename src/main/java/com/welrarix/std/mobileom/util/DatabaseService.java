/*
 * Runs read-only queries against local tables and views through DatabaseUtility and turns each
 * result row into an unchecked WorkSheetToRolePo for selection lists. Every query method follows
 * the same sequence: create a DatabaseUtility, open it, build the SQL with string values passed
 * through escapeSql, call select, copy the rows, then call closeDb, which closes the cursor and
 * the database together. A method returns null when select yields no cursor, because select prints
 * and swallows a query exception. It returns an empty list when the query matches nothing, so
 * callers must handle both cases. Some methods read the logged-in user from BocoApp2 before they
 * query.
 */
package com.welrarix.std.mobileom.util;

import android.content.Context;
import android.database.Cursor;

import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalldeptinfosrv.InquiryAllDeptInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallroleinfosrv.InquiryAllRoleInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallsubroleinfosrv.InquiryAllSubRoleInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalluserinfosrv.InquiryAllUserInfoSrvResponse;
import com.welrarix.std.mobileom.util.po.User;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.ArrayList;

/**
 * @info 封装了底层数据库的访问和操作
 */
public class DatabaseService {




    /**
     * Lists the rows of view_eoms_subrole_user under parentId but leaves out the logged-in user,
     * so the current user never appears among the choices. BocoApp2 must hold a user, because a
     * null user throws NullPointerException at getUserId before any query runs.
     */
    public ArrayList<WorkSheetToRolePo> selectDeptUser(Context context,
                                                       String parentId) {


        // Stays null unless select returns a cursor, so after a failed query the caller gets null
        // rather than an empty list.
        ArrayList<WorkSheetToRolePo> workSheetToRolePolist = null;

        // The user id is read here only so that it can be excluded in the WHERE clause below.
        BocoApp2 APP = BocoApp2.getApplication2();
        User user = APP.getUser();
        String userid = user.getUserId();


        // A new DatabaseUtility per call opens its own database handle, and that handle is closed
        // again before the method returns.
        DatabaseUtility util = new DatabaseUtility(context);
        util.open();
        // Both values pass through escapeSql, which doubles embedded quotes. For example, a
        // parentId of O'A becomes O''A and stays inside the quoted literal.
        String sql = "select * from view_eoms_subrole_user where parent_id='" + DatabaseUtility.escapeSql(parentId)
                + "' and ne_id<>'" + DatabaseUtility.escapeSql(userid) + "'";
        Cursor cursor = util.select(sql);


        if (cursor != null) {
            workSheetToRolePolist = new ArrayList<WorkSheetToRolePo>();
            // A fresh cursor starts before the first row, so moveToNext visits each row exactly
            // once and the loop body never runs for an empty result.
            while (cursor.moveToNext()) {
                WorkSheetToRolePo workSheetToRolePo = new WorkSheetToRolePo();

                // getColumnIndex looks up each column by name, so the view must expose ne_id,
                // ne_name, ne_type and parent_id under exactly these names.
                workSheetToRolePo.setNeId(cursor.getString(cursor
                        .getColumnIndex("ne_id")));
                workSheetToRolePo.setNeName(cursor.getString(cursor
                        .getColumnIndex("ne_name")));
                workSheetToRolePo.setNeType(cursor.getString(cursor
                        .getColumnIndex("ne_type")));
                workSheetToRolePo.setParentId(cursor.getString(cursor
                        .getColumnIndex("parent_id")));
                // Every item starts unchecked regardless of any earlier selection.
                workSheetToRolePo
                        .setChecked(false);
                workSheetToRolePolist.add(workSheetToRolePo);
            }
        }
        // closeDb closes both the cursor kept inside util and the database, so all rows must
        // already be copied into the list at this point.
        util.closeDb();
        return workSheetToRolePolist;
    }

    /**
     * 查询树表中指定父节点下的数据
     *
     * @param context
     * @param parentId
     * @return
     */
    public ArrayList<WorkSheetToRolePo> selectTwsDeptUser(Context context,
                                                          String parentId) {


        // Reads the children of parentId from mobile_eoms_tree and uses the same null, empty and
        // close rules as selectDeptUser, but here the current user is not filtered out.
        ArrayList<WorkSheetToRolePo> workSheetToRolePolist = null;

        BocoApp2 APP = BocoApp2.getApplication2();
        User user = APP.getUser();
        user.getUserId();


        DatabaseUtility util = new DatabaseUtility(context);
        util.open();
        // This table names its parent column parentid without an underscore, and the mapping below
        // reads it under that name.
        String sql = "select * from mobile_eoms_tree where parentid='" + DatabaseUtility.escapeSql(parentId) + "'";
        Cursor cursor = util.select(sql);


        if (cursor != null) {
            workSheetToRolePolist = new ArrayList<WorkSheetToRolePo>();
            while (cursor.moveToNext()) {
                WorkSheetToRolePo workSheetToRolePo = new WorkSheetToRolePo();

                workSheetToRolePo.setNeId(cursor.getString(cursor
                        .getColumnIndex("ne_id")));
                workSheetToRolePo.setNeName(cursor.getString(cursor
                        .getColumnIndex("ne_name")));
                workSheetToRolePo.setNeType(cursor.getString(cursor
                        .getColumnIndex("ne_type")));
                workSheetToRolePo.setParentId(cursor.getString(cursor
                        .getColumnIndex("parentid")));
                workSheetToRolePo
                        .setChecked(false);
                workSheetToRolePolist.add(workSheetToRolePo);
            }
        }
        util.closeDb();
        return workSheetToRolePolist;
    }

    /**
     * 查询角色
     *
     * @param context
     * @param parentId
     * @return
     */
    public ArrayList<WorkSheetToRolePo> selectRole(Context context,
                                                   String parentId) {


        // Returns the sibling sub-roles of the sub-role whose id is passed as parentId.
        ArrayList<WorkSheetToRolePo> workSheetToRolePolist = null;
        DatabaseUtility util = new DatabaseUtility(context);
        util.open();
        // The subquery finds the roleID values of sub-role parentId, and the outer query returns
        // every other sub-role that carries one of those roleIDs. Columns are aliased to ne_id,
        // ne_name, ne_type and parent_id so the shared row mapping below works. Example: if S1 has
        // roleID R and R also holds S2 and S3, passing S1 returns S2 and S3, each with parent_id
        // R.
        String sql = "select subroleid ne_id,subRoleName ne_name,'subrole' ne_type, roleid parent_id from  mobile_eoms_subrole where roleid in ( select roleID   from  mobile_eoms_subrole where  subRoleid='"
                + DatabaseUtility.escapeSql(parentId) + "') and subroleid<>'" + DatabaseUtility.escapeSql(parentId) + "'";
        // Prints the finished SQL to standard output before it runs.
        System.out.println(sql);
        Cursor cursor = util.select(sql);


        if (cursor != null) {
            workSheetToRolePolist = new ArrayList<WorkSheetToRolePo>();
            while (cursor.moveToNext()) {
                WorkSheetToRolePo workSheetToRolePo = new WorkSheetToRolePo();

                workSheetToRolePo.setNeId(cursor.getString(cursor
                        .getColumnIndex("ne_id")));
                workSheetToRolePo.setNeName(cursor.getString(cursor
                        .getColumnIndex("ne_name")));
                workSheetToRolePo.setNeType(cursor.getString(cursor
                        .getColumnIndex("ne_type")));
                workSheetToRolePo.setParentId(cursor.getString(cursor
                        .getColumnIndex("parent_id")));
                workSheetToRolePo
                        .setChecked(false);
                workSheetToRolePolist.add(workSheetToRolePo);
            }
        }
        util.closeDb();
        return workSheetToRolePolist;
    }

    /**
     * Lists every sub-role whose roleid is 5514. Each item gets the type role, and its parentId is
     * left unset.
     */
    public ArrayList<WorkSheetToRolePo> selectQp(Context context) {


        ArrayList<WorkSheetToRolePo> workSheetToRolePolist = null;
        DatabaseUtility util = new DatabaseUtility(context);
        util.open();
        // The SQL does not select a parent column, which is why no parentId is copied below.
        String sql = "select subroleid ne_id,subrolename ne_name,'role' ne_type from mobile_eoms_subrole  where roleid='5514'";
        Cursor cursor = util.select(sql);


        if (cursor != null) {
            workSheetToRolePolist = new ArrayList<WorkSheetToRolePo>();
            while (cursor.moveToNext()) {
                WorkSheetToRolePo workSheetToRolePo = new WorkSheetToRolePo();

                workSheetToRolePo.setNeName(cursor.getString(cursor
                        .getColumnIndex("ne_name")));
                // ne_type is assigned in Java rather than read from the cursor, so the item's type
                // does not depend on the literal column in the SQL.
                workSheetToRolePo.setNeType("role");

                workSheetToRolePo.setNeId(cursor.getString(cursor
                        .getColumnIndex("ne_id")));
                workSheetToRolePo.setChecked(false);
                workSheetToRolePolist.add(workSheetToRolePo);
            }
        }
        util.closeDb();
        return workSheetToRolePolist;
    }

    /**
     * 查询角色217下的子角色
     *
     * @param context
     * @return
     */
    public ArrayList<WorkSheetToRolePo> selectCWSQp(Context context) {


        ArrayList<WorkSheetToRolePo> workSheetToRolePolist = null;
        DatabaseUtility util = new DatabaseUtility(context);
        util.open();
        // Uses the same mapping as selectQp(Context); only the fixed roleid in the filter differs.
        String sql = "select subroleid ne_id,subrolename ne_name,'role' ne_type from mobile_eoms_subrole  where roleid='217'";
        Cursor cursor = util.select(sql);


        if (cursor != null) {
            workSheetToRolePolist = new ArrayList<WorkSheetToRolePo>();
            while (cursor.moveToNext()) {
                WorkSheetToRolePo workSheetToRolePo = new WorkSheetToRolePo();

                workSheetToRolePo.setNeName(cursor.getString(cursor
                        .getColumnIndex("ne_name")));
                workSheetToRolePo.setNeType("role");

                workSheetToRolePo.setNeId(cursor.getString(cursor
                        .getColumnIndex("ne_id")));
                workSheetToRolePo.setChecked(false);
                workSheetToRolePolist.add(workSheetToRolePo);
            }
        }
        util.closeDb();
        return workSheetToRolePolist;
    }


    /**
     * Lists the sub-roles of roleid 5515 whose name contains name as a substring. Only quotes are
     * escaped, so any % or _ inside name still act as LIKE wildcards. A null name becomes the text
     * null and matches only names that contain that word.
     */
    public ArrayList<WorkSheetToRolePo> selectQp(Context context, String name) {


        ArrayList<WorkSheetToRolePo> workSheetToRolePolist = null;
        DatabaseUtility util = new DatabaseUtility(context);
        util.open();
        // The value sits between two % signs, so an empty name matches every sub-role of 5515.
        String sql = "select subroleid ne_id,subrolename ne_name,'role' ne_type from mobile_eoms_subrole  where roleid='5515' and subrolename like '%" + DatabaseUtility.escapeSql(name) + "%'";
        Cursor cursor = util.select(sql);


        if (cursor != null) {
            workSheetToRolePolist = new ArrayList<WorkSheetToRolePo>();
            while (cursor.moveToNext()) {
                WorkSheetToRolePo workSheetToRolePo = new WorkSheetToRolePo();

                workSheetToRolePo.setNeName(cursor.getString(cursor
                        .getColumnIndex("ne_name")));
                workSheetToRolePo.setNeType("role");

                workSheetToRolePo.setNeId(cursor.getString(cursor
                        .getColumnIndex("ne_id")));
                workSheetToRolePo.setChecked(false);
                workSheetToRolePolist.add(workSheetToRolePo);
            }
        }
        util.closeDb();
        return workSheetToRolePolist;
    }


    /**
     * 查询角色下的人员
     *
     * @param context
     * @param parentId
     * @return
     */
    public ArrayList<WorkSheetToRolePo> selectRoleUser(Context context,
                                                       String parentId) {


        // Unlike selectDeptUser, this query keeps the logged-in user in the result. Each row is
        // typed user, and its parentId is not copied.
        ArrayList<WorkSheetToRolePo> workSheetToRolePolist = null;

        BocoApp2 APP = BocoApp2.getApplication2();
        User user = APP.getUser();
        user.getUserId();

        DatabaseUtility util = new DatabaseUtility(context);
        util.open();
        // Filters the view only by parent_id, so every user linked to that parent is returned.
        String sql = "select * from view_eoms_subrole_user where parent_id='" + DatabaseUtility.escapeSql(parentId) + "'";
        Cursor cursor = util.select(sql);


        if (cursor != null) {
            workSheetToRolePolist = new ArrayList<WorkSheetToRolePo>();
            while (cursor.moveToNext()) {
                WorkSheetToRolePo workSheetToRolePo = new WorkSheetToRolePo();

                workSheetToRolePo.setNeName(cursor.getString(cursor
                        .getColumnIndex("ne_name")));
                workSheetToRolePo.setNeId(cursor.getString(cursor
                        .getColumnIndex("ne_id")));
                // The type is fixed to user here instead of being read from the view's ne_type
                // column.
                workSheetToRolePo.setNeType("user");
                workSheetToRolePo.setChecked(false);
                workSheetToRolePolist.add(workSheetToRolePo);
            }
        }
        util.closeDb();
        return workSheetToRolePolist;
    }

    public String saveDept(InquiryAllDeptInfoSrvResponse dept) {
        return null;
    }

    public String saveUser(InquiryAllUserInfoSrvResponse user) {
        return null;
    }

    public String saveRole(InquiryAllRoleInfoSrvResponse role) {
        return null;
    }

    public String saveSubRole(InquiryAllSubRoleInfoSrvResponse subRole) {
        return null;
    }

    /**
     * 查询指定父节点下的树节点数据
     *
     * @param context
     * @param parentId
     * @return
     */
    public ArrayList<WorkSheetToRolePo> selectTwsTreeRole(Context context,
                                                          String parentId) {

        // Reads the children of parentId from mobile_eoms_yqsq_tree. It copies ne_type and the
        // parentid column as stored, so each item's type comes from the data and is not fixed in
        // code.
        ArrayList<WorkSheetToRolePo> workSheetToRolePolist = null;
        BocoApp2 APP = BocoApp2.getApplication2();
        User user = APP.getUser();
        user.getUserId();

        DatabaseUtility util = new DatabaseUtility(context);
        util.open();
        String sql = "select * from mobile_eoms_yqsq_tree where parentid='" + DatabaseUtility.escapeSql(parentId) + "'";
        Cursor cursor = util.select(sql);
        if (cursor != null) {
            workSheetToRolePolist = new ArrayList<WorkSheetToRolePo>();
            while (cursor.moveToNext()) {
                WorkSheetToRolePo workSheetToRolePo = new WorkSheetToRolePo();
                workSheetToRolePo.setNeId(cursor.getString(cursor
                        .getColumnIndex("ne_id")));
                workSheetToRolePo.setNeName(cursor.getString(cursor
                        .getColumnIndex("ne_name")));
                workSheetToRolePo.setNeType(cursor.getString(cursor
                        .getColumnIndex("ne_type")));
                workSheetToRolePo.setParentId(cursor.getString(cursor
                        .getColumnIndex("parentid")));
                workSheetToRolePo.setChecked(false);
                workSheetToRolePolist.add(workSheetToRolePo);
            }
        }
        util.closeDb();
        return workSheetToRolePolist;
    }

    /**
     * 查询角色5515下的子角色
     *
     * @param context
     * @param deptId
     * @param dictName
     * @return
     */
    public ArrayList<WorkSheetToRolePo> selectExtensionRole(Context context,
                                                            String deptId, String dictName) {


        // Returns every sub-role of roleid 5515 with no name filter.
        ArrayList<WorkSheetToRolePo> workSheetToRolePolist = null;
        DatabaseUtility util = new DatabaseUtility(context);
        util.open();
        // The roleid column is selected, but the mapping below does not read it.
        String sql = "select subroleid ne_id,subrolename ne_name,'role' ne_type,roleid from mobile_eoms_subrole where roleid='5515'";
        System.out.println(sql);
        Cursor cursor = util.select(sql);


        if (cursor != null) {
            workSheetToRolePolist = new ArrayList<WorkSheetToRolePo>();
            while (cursor.moveToNext()) {
                WorkSheetToRolePo workSheetToRolePo = new WorkSheetToRolePo();

                workSheetToRolePo.setNeName(cursor.getString(cursor
                        .getColumnIndex("ne_name")));
                // Items are typed subrole even though the SQL selects the literal role, and
                // callers see the Java value.
                workSheetToRolePo.setNeType("subrole");

                workSheetToRolePo.setNeId(cursor.getString(cursor
                        .getColumnIndex("ne_id")));
                workSheetToRolePo.setChecked(false);
                workSheetToRolePolist.add(workSheetToRolePo);
            }
        }
        util.closeDb();
        return workSheetToRolePolist;
    }

    /**
     * 按名称模糊查询角色5515下的子角色
     *
     * @param context
     * @param subrolename
     * @return
     */
    public ArrayList<WorkSheetToRolePo> selectExtensionRole(Context context,
                                                            String subrolename) {


        // Filters the sub-roles of roleid 5515 by a substring of their name, using the same LIKE
        // and null rules as selectQp(Context, String), but types each item subrole instead of
        // role.
        ArrayList<WorkSheetToRolePo> workSheetToRolePolist = null;
        DatabaseUtility util = new DatabaseUtility(context);
        util.open();
        // Uses the same SQL as selectQp(Context, String) apart from the extra space before where.
        String sql = "select subroleid ne_id,subrolename ne_name,'role' ne_type from mobile_eoms_subrole where roleid='5515' and subrolename like '%" + DatabaseUtility.escapeSql(subrolename) + "%'";

        System.out.println(sql);
        Cursor cursor = util.select(sql);


        if (cursor != null) {
            workSheetToRolePolist = new ArrayList<WorkSheetToRolePo>();
            while (cursor.moveToNext()) {
                WorkSheetToRolePo workSheetToRolePo = new WorkSheetToRolePo();

                workSheetToRolePo.setNeName(cursor.getString(cursor
                        .getColumnIndex("ne_name")));
                workSheetToRolePo.setNeType("subrole");

                workSheetToRolePo.setNeId(cursor.getString(cursor
                        .getColumnIndex("ne_id")));
                workSheetToRolePo.setChecked(false);
                workSheetToRolePolist.add(workSheetToRolePo);
            }
        }
        util.closeDb();
        return workSheetToRolePolist;
    }
}
