/*
 * Backs a popup menu list of Dictionary entries. Each row shows an entry's name. Tapping a row
 * copies that name into the given SpinnerView, may show or hide two related text views, reports
 * the entry's id to the registered listener and dismisses the popup. The click handler reads the
 * listener field when it fires, so a listener set after rows were built still receives taps.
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
import com.welrarix.std.mobileom.util.po.Dictionary;

import java.util.ArrayList;

public class CommLOperateMenuAdapter extends BaseAdapter {
    
    /**
     * Stays null until setXListViewListener is called; taps before that still fill the spinner and
     * close the popup but report nothing.
     */
    private ISelectItemListener mISelectItemListener = null; 
    private LayoutInflater inflater;
    private ArrayList<Dictionary> operateList;
    SpinnerView commandSpinner;
    /**
     * Set only by the six-argument constructor; while it is null the yes/no branch in the click
     * handler is skipped entirely.
     */
    private TextView relatedView1;
    private TextView relatedView2;
    private PopupWindow menuWindow;
    /**
     * Passed to TextView.setTextSize, which reads it as scaled pixels; only the five-argument
     * constructor replaces the default of 14.
     */
    private int textSize = 14;
    
    public CommLOperateMenuAdapter(LayoutInflater inflater, ArrayList<Dictionary> operateList, SpinnerView commandSpinner, PopupWindow menuWindow){
        this.inflater = inflater;
        this.operateList = operateList;
        this.commandSpinner = commandSpinner;
        this.menuWindow = menuWindow;
    }
    
    public CommLOperateMenuAdapter(LayoutInflater inflater, ArrayList<Dictionary> operateList, SpinnerView commandSpinner, PopupWindow menuWindow, int textSize){
        this.inflater = inflater;
        this.operateList = operateList;
        this.commandSpinner = commandSpinner;
        this.menuWindow = menuWindow;
        this.textSize = textSize;
    }
    
    public CommLOperateMenuAdapter(LayoutInflater inflater, ArrayList<Dictionary> operateList, SpinnerView commandSpinner, TextView relatedView1, TextView relatedView2, PopupWindow menuWindow){
        this.inflater = inflater;
        this.operateList = operateList;
        this.commandSpinner = commandSpinner;
        this.relatedView1 = relatedView1;
        this.relatedView2 = relatedView2;
        this.menuWindow = menuWindow;
    }
    
    @Override
    public int getCount() {
        return operateList.size();
    }

    @Override
    public Object getItem(int position) {
        return operateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and does not reuse convertView, so every row gets its own
        // click handler bound to its own entry.
        View view = inflater.inflate(R.layout.worksheet_mobileom_ws_operate_menu_item, null);
        final Dictionary opDetail = operateList.get(position);
        TextView opTitleTV = (TextView)view.findViewById(R.id.mobileom_ws_operate_title);
        opTitleTV.setText(opDetail.getDictName());
        opTitleTV.setTextSize(textSize);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        opTitleTV.setTextColor(-1);
        opTitleTV.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The spinner is set first because the checks below read the text back from it. A
                // name of "是" shows relatedView1 and enables relatedView2. A name of "否" hides
                // relatedView1, clears relatedView2 and disables it. Any other name leaves both
                // views unchanged.
                commandSpinner.setText(opDetail.getDictName());
                if(relatedView1 != null && commandSpinner.getText().toString().equals("是")){
                    relatedView1.setVisibility(View.VISIBLE);
                    if(relatedView2.isEnabled() == false)
                        relatedView2.setEnabled(true);
                }else if(relatedView1 != null && commandSpinner.getText().toString().equals("否")){
                    relatedView1.setVisibility(View.GONE);
                    relatedView2.setText("");
                    if(relatedView2.isEnabled() == true)
                        relatedView2.setEnabled(false);
                }
                if(mISelectItemListener != null)
                    mISelectItemListener.selectItem(opDetail.getDictId());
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
