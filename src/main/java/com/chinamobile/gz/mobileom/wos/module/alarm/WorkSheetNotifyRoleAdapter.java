/*
 * Supplies list rows from any list passed to the constructor: the count and items come straight
 * from that list, and each position is used as its id.
 */
package com.chinamobile.gz.mobileom.wos.module.alarm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chinamobile.wos.mobileom.R;

import java.util.List;

/**
 * 工作单选择知会对象
 */
public class WorkSheetNotifyRoleAdapter extends BaseAdapter {
    private Activity context;
    private int wsType;
    private int toRoleType;
    /**
     * Held by reference as given, so isCheck changes on its items show after notifyDataSetChanged.
     */
    private List<?> toRoleList;

    private static final int REQUEST_CODE = 0;

    public WorkSheetNotifyRoleAdapter(Activity context, int wsType, int toRoleType, List<?> toRoleList) {
        super();
        this.context = context;
        this.wsType = wsType;
        this.toRoleType = toRoleType;
        this.toRoleList = toRoleList;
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
        // Each call inflates a new row from the item layout with no parent and returns it without
        // reusing convertView.
        View view = context.getLayoutInflater().inflate(
                R.layout.boco_item_wos_fws_notify_role_item, null);

        return view;
    }

}
