/*
 * Draws the list of assignment targets, choosing a row layout from each entry's neType. Department
 * and sub-role rows get a drill-down arrow. Tapping the arrow reopens CWSToRole with the host
 * activity's extras plus the row's id as parentId and popLevel increased by one, which builds a
 * deeper level of the hierarchy. User and role rows use a plain layout. Every row shows the
 * entry's name and a tick image when its checked flag is set; toggling that flag is left to the
 * hosting activity, which then calls notifyDataSetChanged.
 */
package com.welrarix.std.mobileom.worksheet.complain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.List;

public class CWSToRoleAdapter extends BaseAdapter {
    private Activity context;
    /**
     * The depth of the screen hosting this adapter; it is used only to compute the depth of the
     * next level opened from a department row.
     */
    private int popLevel;// 当前的Level
    private List<WorkSheetToRolePo> toRoleList;
    private static final int REQUEST_CODE = 0;

    public CWSToRoleAdapter(Activity context,
                            List<WorkSheetToRolePo> toRoleList, int popLevel) {
        this.context = context;
        this.toRoleList = toRoleList;
        this.popLevel = popLevel;
    }

    @Override
    public int getCount() {
        return toRoleList.size();
    }

    @Override
    public Object getItem(int position) {
        return toRoleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        final WorkSheetToRolePo role = toRoleList.get(position);
        String neType = role.getNeType();
        // Read once at bind time; a later toggle is shown only after the list is redrawn.
        final boolean checked = role.isChecked();
        // The comparison ignores case, so "DEPT" and "dept" both take this branch; neType must not
        // be null.
        if (neType.equalsIgnoreCase("dept") || neType.equalsIgnoreCase("subrole")) {
            view = context.getLayoutInflater().inflate(
                    R.layout.worksheet_mobileom_todept_item, null);
            ImageView disclosureIV = (ImageView) view
                    .findViewById(R.id.mobileom_ws_torole_goto);
            disclosureIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's final reference is captured so the click sends that row's id, not
                    // the id of a later recycled position.
                    String neId = role.getNeId();
                    Bundle extras = context.getIntent().getExtras();
                    extras.putString("parentId", neId);
                    // Example: a host at popLevel 1 opens the child screen with popLevel 2, and a
                    // host at popLevel 2 opens it with popLevel 3.
                    extras.putInt("popLevel", popLevel + 1);
                    Intent intent = new Intent(context,
                            CWSToRole.class);
                    intent.putExtras(extras);
                    context.startActivity(intent);
                }
            });
        } else if (neType.equalsIgnoreCase("user") || neType.equalsIgnoreCase("role")) {
            view = context.getLayoutInflater().inflate(
                    R.layout.worksheet_mobileom_touser_item, null);
        }
        // Both layouts used above provide the name and check views looked up here.
        TextView titleTV = (TextView) view
                .findViewById(R.id.mobileom_ws_torole_name);
        titleTV.setText(role.getNeName());
        ImageView tickIV = (ImageView) view
                .findViewById(R.id.mobileom_ws_torole_check);
        // Both branches set the background explicitly, so an unchecked row always shows a
        // transparent tick area.
        if (checked) {
            tickIV.setBackgroundResource(R.drawable.commonui_tick);
        } else {
            tickIV.setBackgroundColor(context.getResources().getColor(
                    R.color.commonui_transparent));
        }
        return view;
    }
}
