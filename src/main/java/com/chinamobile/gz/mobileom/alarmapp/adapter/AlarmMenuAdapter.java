/*
 * RecyclerView adapter that shows the name of each InitialData as a menu row. The row at
 * choosePosition gets the "true" background shape and every other row gets the "false" shape. Each
 * tap is passed by position to the listener given to setOnItemClick. The adapter never moves the
 * highlight itself, so a caller that wants the highlight to follow a tap must call
 * setChoosePosition and then tell the adapter its data changed.
 */
package com.chinamobile.gz.mobileom.alarmapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.bmdp.alarmIntegration.entity.InitialData;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

public class AlarmMenuAdapter extends RecyclerView.Adapter<AlarmMenuAdapter.ViewHolder> {


    /**
     * This is called with no null check, so setOnItemClick must run before any row can be tapped.
     */
    private OnItemClick onItemClick;


    public List<InitialData> getData() {
        return data;
    }

    /**
     * The constructor stores the caller's list reference, so later edits to that list show up here
     * after a change notification.
     */
    private List<InitialData> data;

    public int getChoosePosition() {
        return choosePosition;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    /**
     * Holds the index of the highlighted row; a value outside 0..size-1, such as -1, leaves every
     * row unhighlighted.
     */
    private int choosePosition;

    public AlarmMenuAdapter(List<InitialData> data,int choosePosition){
        this.data = data;
        this.choosePosition = choosePosition;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_alarm_menuwindow_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_menu.setText(data.get(position).getName());
        // The background is set on both branches, so a recycled view never keeps the highlight
        // from an earlier position.
        if(position != choosePosition){
            holder.linear_menu_item.setBackgroundResource(R.drawable.shape_alarm_mune_item_false);

        }else {
            holder.linear_menu_item.setBackgroundResource(R.drawable.shape_alarm_mune_item_true);
        }

        // A new listener replaces the old one on each bind, so a tap always reports the position
        // this holder was last bound to.
        holder.linear_menu_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The data list must not be null, because size() is called on it directly.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_menu;
        private LinearLayout linear_menu_item;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_menu = itemView.findViewById(R.id.tv_menu);
            linear_menu_item = itemView.findViewById(R.id.linear_menu_item);
        }
    }

    public interface OnItemClick{
        public void onClick(int position);
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
}
