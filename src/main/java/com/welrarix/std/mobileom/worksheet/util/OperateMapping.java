/*
 * Supplies lookup data for work-sheet operations. It queries the mobile_eoms_dict table either for
 * the child entries of a parent or for the reply text of one entry. It also keeps two in-memory
 * maps. basemap maps display names to dictionary ids and is filled both by initActionMappingData
 * and by the fixed entries of initResourceMapping. actionMaping_c maps integer codes to labels
 * once initActionMapping has run. Both maps start empty, so the matching init method must run
 * before the getters return anything.
 */
package com.welrarix.std.mobileom.worksheet.util;

import android.content.Context;
import android.database.Cursor;

import com.welrarix.std.mobileom.util.DatabaseUtility;
import com.welrarix.std.mobileom.util.po.Dictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 操作字典表类
 * 
 */
public class OperateMapping {

    /**
     * Shared by query results and fixed entries; a later put with the same name replaces the
     * earlier id.
     */
    Map<String, String> basemap = new HashMap<String, String>();
    Map<Integer, String> actionMaping_c = new HashMap<Integer, String>();

    /**
     * Returns the live map rather than a copy, so changes made by a caller affect this object.
     */
    public Map<String, String> getResoure_d() {
        return this.basemap;
    }

    public Map<Integer, String> getActionMaping_z() {
        return this.actionMaping_c;
    }

    /**
     * Each call opens and closes its own database handle. On any exception the stack trace is
     * printed and the rows read so far are returned, so an error gives a partial or empty list
     * instead of a throw.
     */
    public ArrayList<Dictionary> initActionMappingData(Context context, String parentDictId) {
        Dictionary dict = null;
        ArrayList<Dictionary> dictList = new ArrayList<Dictionary>();
        DatabaseUtility db = null;
        Cursor cursor = null;
        try {
            db = new DatabaseUtility(context);
            db.open();
            // 单引号转义，防止SQL注入
            String sql = "SELECT dictId,dictName,parentDictId from mobile_eoms_dict  WHERE parentDictId='"
                    + String.valueOf(parentDictId).replace("'", "''") + "'";

            cursor = db.select(sql);
            if (cursor != null) {
                // If the cursor is not before the first row, moving to the first and then back one
                // puts it there. This makes the moveToNext loop start with row 0 and skip none.
                if (!cursor.isBeforeFirst()) {
                    cursor.moveToFirst();
                    cursor.moveToPrevious();
                }
                while (cursor.moveToNext()) {
                    dict = new Dictionary();
                    dict.setDictId(cursor.getString(cursor.getColumnIndex("dictId")));
                    dict.setDictName(cursor.getString(cursor.getColumnIndex("dictName")));
                    dict.setParentId(cursor.getString(cursor.getColumnIndex("parentDictId")));
                    // Rows accumulate in basemap across calls; when two rows share a name, the
                    // later row's id is kept.
                    basemap.put(dict.getDictName(), dict.getDictId()); // 将查询到的Dictionary保存到Map和List中
                    dictList.add(dict);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before the database, and both steps run even after an
            // exception.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.closeDb();
                db.close();
            }
        }
        return dictList;
    }

    public String initStandardReply(Context context, String dictId) {
        String standardReply = "";
        DatabaseUtility db = null;
        Cursor cursor = null;
        try {
            db = new DatabaseUtility(context);
            db.open();
            // 单引号转义，防止SQL注入
            String sql = "SELECT reserved1 from mobile_eoms_dict  WHERE dictId='"
                    + String.valueOf(dictId).replace("'", "''") + "'";

            cursor = db.select(sql);
            if (cursor != null) {
                if (!cursor.isBeforeFirst()) {
                    cursor.moveToFirst();
                    cursor.moveToPrevious();
                }
                // If several rows share the id, the last row's reserved1 wins; with no rows the
                // result stays the empty string.
                while (cursor.moveToNext()) {
                    standardReply = cursor.getString(cursor.getColumnIndex("reserved1"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.closeDb();
                db.close();
            }
        }
        return standardReply;
    }

    /**
     * Negative codes label the three sheet kinds and positive codes label operations. Codes not
     * put here, such as 13, make get return null.
     */
    public void initActionMapping() {
        actionMaping_c.put(-1, "集中化故障工单");
        actionMaping_c.put(-2, "投诉工单");
        actionMaping_c.put(-3, "任务工单");
        actionMaping_c.put(1, "接单(确认受理)");
        actionMaping_c.put(2, "驳回");
        actionMaping_c.put(3, "分派");
        actionMaping_c.put(4, "处理回复通过");
        actionMaping_c.put(5, "处理回复不通过");
        actionMaping_c.put(6, "阶段回复");
        actionMaping_c.put(7, "分派回复");
        actionMaping_c.put(8, "回复建单人");
        actionMaping_c.put(9, "审核通过");
        actionMaping_c.put(10, "质检合格");
        actionMaping_c.put(11, "处理完成");
        actionMaping_c.put(12, "质检不合格");
        actionMaping_c.put(14, "回复");
        actionMaping_c.put(19, "审核不通过");
        actionMaping_c.put(16, "延期申请");
        actionMaping_c.put(15, "移交");
        actionMaping_c.put(27, "延期审批通过");
        actionMaping_c.put(28, "延期审批不通过");
        actionMaping_c.put(52, "T2申请T3支撑");
        actionMaping_c.put(53, "T3意见回复");
    }

    /**
     * Adds fixed name-to-id entries to basemap. For any name this shares with
     * initActionMappingData, whichever runs later decides the id.
     */
    public void initResourceMapping() {
        basemap.put("是", "1030101");
        basemap.put("否", "1030102");
        basemap.put("V3.0", "10");
    }

}
