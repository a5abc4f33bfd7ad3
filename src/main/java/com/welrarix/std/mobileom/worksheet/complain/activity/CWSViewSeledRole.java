/*
 * Shows the work-order's currently selected assignment targets as a checklist and writes the final
 * choice back to the shared selection in GlobalWorkSheetToRole. onCreate registers the screen with
 * TWSRoleActivityStackManager, copies the global selection into displayList and binds it through
 * CWSToRoleAdapter. Tapping a row flips its checked flag, but only for entries of type "user" that
 * have a non-empty name and id. The title-bar confirm action rebuilds the global selection from
 * the checked rows, starts CWSAssign with the same extras, and then pops every activity on the
 * stack manager, this one included.
 */
package com.welrarix.std.mobileom.worksheet.complain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.complain.adapter.CWSToRoleAdapter;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.std.mobileom.worksheet.util.TWSRoleActivityStackManager;

import java.util.ArrayList;
import java.util.List;

public class CWSViewSeledRole extends BaseAct {

    /**
     * Kept as a field so the anonymous listeners below can reach the activity, because inside them
     * "this" is the listener.
     */
    private Activity context = this;
    private Bundle extras;
    private ListView lv;
    private WorkSheetOperatePo op;

    private List<WorkSheetToRolePo> displayList;
    private CWSToRoleAdapter wsToRoleAdapter;
    private int toRoleState = 0;
    /**
     * Passed to the adapter, which adds one when a department row is opened, so a drill-down from
     * here starts CWSToRole with popLevel 2.
     */
    private int popLevel = 1;

    private boolean isShowing;//是否展示

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed first so that the popAllActivity call in the confirm handler also closes this
        // screen.
        TWSRoleActivityStackManager.getInstance().pushActivity(context);
        setContentView(R.layout.worksheet_mobileom_tws_view_torole);
        isShowing = true;
        extras = getIntent().getExtras();
        // The launching intent must carry extras; the same Bundle is forwarded unchanged to
        // CWSAssign on confirm.
        op = (WorkSheetOperatePo) extras.getSerializable("op");

        InitActionBar("分派对象", R.id.mobileom_ws_actionbar);
        ab.addRightAction(new MyTitleBar.Action() {

            // Clears the flag and the list before the loop, so the stored selection holds only
            // rows checked right now; if none are checked the flag stays false and the list stays
            // empty.
            public void onClick() {
                // 选择完成后，存储分派的对象
                GlobalWorkSheetToRole.setSeled(false);
                GlobalWorkSheetToRole.removeAllToRole();
                for (int i = 0; i < displayList.size(); i++) {
                    WorkSheetToRolePo toRole = displayList.get(i);
                    if (toRole.isChecked()) {
                        GlobalWorkSheetToRole.setSeled(true);
                        GlobalWorkSheetToRole.addDeptUser(toRole);//已经选择的分派角色
                    }
                }
                Intent intent = new Intent(context, CWSAssign.class);
                intent.putExtras(extras);
                context.startActivity(intent);
                // Runs after startActivity, so CWSAssign is started from this activity while it is
                // still live.
                TWSRoleActivityStackManager.getInstance().popAllActivity();
            }


            public int setDrawable() {
                return R.drawable.ws_confirm_white;
            }
        });
        // Only the list object is new; each entry is the same object the getter returned, so
        // checked flags toggled here live on those objects.
        displayList = new ArrayList<WorkSheetToRolePo>();
        for (int i = 0; i < GlobalWorkSheetToRole.getSeledDeptUserList().size(); i++) {
            displayList.add(GlobalWorkSheetToRole.getSeledDeptUserList().get(i));
        }
        lv = (ListView) findViewById(R.id.mobileom_ws_torole_list);
        wsToRoleAdapter = new CWSToRoleAdapter(context, displayList, popLevel);
        lv.setAdapter(wsToRoleAdapter);
        // 选择用户
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> listView, View v,
                                    int position, long id) {
                // The item comes from the adapter's getItem, so it is an element of displayList.
                WorkSheetToRolePo toRole = (WorkSheetToRolePo) listView.getItemAtPosition(position);
                // Taps are ignored unless name and id are non-empty and neType is exactly "user".
                // The match is case-sensitive, unlike the adapter's equalsIgnoreCase, so "User",
                // "dept" or "role" rows cannot be toggled here.
                if (toRole.getNeName() == null || "".equals(toRole.getNeName())
                        || toRole.getNeId() == null || "".equals(toRole.getNeId())
                        || toRole.getNeType() == null
                        || !toRole.getNeType().equals("user")) {
                    return;
                }
                toRole.setChecked(!toRole.isChecked());
                // Redraws the rows so the tick image follows the new checked value.
                wsToRoleAdapter.notifyDataSetChanged();
            }
        });
    }
}
