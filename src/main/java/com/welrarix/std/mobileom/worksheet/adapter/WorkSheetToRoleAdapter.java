/*
 * Lists WorkSheetToRolePo targets with a check tick. Departments and sub-roles also get a
 * drill-down arrow that opens WorkSheetToSubRole for that node. getFilter returns one reused
 * MyFilter, which matches names against a snapshot taken on its first run. publishResults then
 * swaps toRoleList for the result, so getCount, getItem and getView all read the filtered list.
 * The snapshot is copied only once, so elements added later to the constructor's list never appear
 * in filter results.
 */
package com.welrarix.std.mobileom.worksheet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetToSubRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetToRoleAdapter extends BaseAdapter implements Filterable {
    
    /**
     * Each filter result replaces this list, so after filtering it no longer refers to the list
     * passed to the constructor.
     */
    private List<WorkSheetToRolePo> toRoleList;
    private Activity context;
    private static final int REQUEST_CODE=0;
    private int popLevel;
    /**
     * Monitor held while performFiltering creates or copies mOriginalValues.
     */
    private final Object mLock = new Object();
    /**
     * Null until the first filter run; from then on it holds the full, unfiltered list that every
     * filter searches.
     */
    private ArrayList<WorkSheetToRolePo> mOriginalValues;
    private MyFilter myFilter;
    
    public WorkSheetToRoleAdapter(Activity context, List<WorkSheetToRolePo> toRoleList, int popLevel){
        this.context = context;
        this.toRoleList = toRoleList;
        this.popLevel = popLevel;
    }
    
  @Override
  public Filter getFilter() {
      // Created on first request and then reused, so every caller shares one Filter instance.
      if(myFilter == null)
          myFilter = new MyFilter();
      return myFilter;
  }
    
    @Override
    public int getCount() {
        return this.toRoleList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.toRoleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final WorkSheetToRolePo role = this.toRoleList.get(position);
        String neType = role.getNeType();//机构或角色或用户
        boolean checked = role.isChecked();//设置checkbox默认选项
        // "dept" and "subrole" in any case get the layout with a drill-down arrow. Any other type,
        // such as "user" or "role", gets the plain layout without the arrow.
        if ((neType.equalsIgnoreCase("dept")) || (neType.equalsIgnoreCase("subrole"))) {
            view = this.context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_todept_item, null);
            ImageView disclosureIV = (ImageView)view.findViewById(R.id.mobileom_ws_torole_goto);
            // The arrow starts WorkSheetToSubRole with this node's neId under the extra key
            // "roleId", using plain startActivity rather than waiting for a result.
            disclosureIV.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String neId = role.getNeId();//父信息
                    Bundle extras = new Bundle();
                    extras.putString("roleId", neId);
                    Intent intent = new Intent(context,WorkSheetToSubRole.class);
                    intent.putExtras(extras);
                    context.startActivity(intent);
                }
            });
        } else {
            view = this.context.getLayoutInflater().inflate(R.layout.worksheet_mobileom_touser_item, null);
        }
        TextView titleTV = (TextView)view.findViewById(R.id.mobileom_ws_torole_name);
        titleTV.setText(role.getNeName());
        ImageView tickIV = (ImageView)view.findViewById(R.id.mobileom_ws_torole_check);
        if (checked){
            tickIV.setBackgroundResource(R.drawable.commonui_tick);
        }else
            tickIV.setBackgroundColor(context.getResources().getColor(R.color.commonui_transparent));
        
        return view;
    }
    
  class MyFilter extends Filter {

      @Override
      protected FilterResults performFiltering(CharSequence prefix) {
          FilterResults results = new FilterResults();
          if (mOriginalValues == null) {
              synchronized (mLock) {
                  // Copies the current list, so later filtering never changes the snapshot itself.
                  mOriginalValues = new ArrayList<WorkSheetToRolePo>(toRoleList);
              }
          }
          // A null or empty prefix returns a new copy of the whole snapshot. Clearing the search
          // restores every element, and the adapter never holds the snapshot list itself.
          if (prefix == null || prefix.length() == 0) {
              synchronized (mLock) {
                  ArrayList<WorkSheetToRolePo> list = new ArrayList<WorkSheetToRolePo>(mOriginalValues);
                  results.values = list;
                  results.count = list.size();
              }
          } else {
              String prefixString = prefix.toString();
              ArrayList<WorkSheetToRolePo> values = mOriginalValues;
              final int count = values.size();
              final ArrayList<WorkSheetToRolePo> newValues = new ArrayList<WorkSheetToRolePo>(count);
              for (int i = 0; i < count; i++) {
                  final WorkSheetToRolePo value = values.get(i);
                  // substring match on the name
                  if(value.getNeName().contains(prefixString)){                      
                      newValues.add(value);
                  }
              }
              results.values = newValues;
              results.count = newValues.size();
          }
          return results;
      }
      
      /* 
       * (non-Javadoc)
       * @see android.widget.Filter#publishResults(java.lang.CharSequence, android.widget.Filter.FilterResults)
       */
      @SuppressWarnings("unchecked")
      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
          // Filter calls this on the UI thread after performFiltering, and the adapter reads the
          // result list from here on.
          toRoleList = (ArrayList<WorkSheetToRolePo>) results.values;
          // A result with no matches calls notifyDataSetInvalidated instead of
          // notifyDataSetChanged, and getCount then returns 0.
          if (results.count > 0) {
              notifyDataSetChanged();
          } else {
              notifyDataSetInvalidated();
          }
      }      
  }
}
