/*
 * Backs a popup menu list built from a plain string array. Tapping a row writes its string into
 * the given SpinnerView, passes the same string to the registered listener and dismisses the
 * popup.
 */
package com.welrarix.std.mobileom.worksheet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrarix.commonui.spinner.view.SpinnerView;
import com.welrarix.std.mobileom.R;

public class CommOperateMenuAdapter extends BaseAdapter {
    
    /**
     * Stays null until setXListViewListener is called; until then a tap only updates the spinner
     * and closes the popup.
     */
    private ISelectItemListener mISelectItemListener = null; 
    private LayoutInflater inflater;
    private String[] operateList;
    SpinnerView commandSpinner;
    private PopupWindow menuWindow;
    
    public CommOperateMenuAdapter(LayoutInflater inflater, String[] operateList, SpinnerView commandSpinner, PopupWindow menuWindow){
        this.inflater = inflater;
        this.operateList = operateList;
        this.commandSpinner = commandSpinner;
        this.menuWindow = menuWindow;
    }
    
    @Override
    public int getCount() {
        return operateList.length;
    }

    @Override
    public Object getItem(int position) {
        return operateList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView, so each click handler captures the
        // string for its own position.
        View view = inflater.inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
        final String opDetail = operateList[position];
        TextView opTitleTV = (TextView)view.findViewById(R.id.mobileom_ws_operate_title);
        opTitleTV.setText(opDetail);
        opTitleTV.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                commandSpinner.setText(opDetail);
                if(mISelectItemListener != null)
                    mISelectItemListener.selectItem(opDetail);
                menuWindow.dismiss();
            }
        });
        return view;
    }
    
    public void setXListViewListener(ISelectItemListener iSelectItemListener) {
        this.mISelectItemListener = iSelectItemListener;
    }
    
    
    public interface ISelectItemListener {
        public void selectItem(String dicId);
    }
}
