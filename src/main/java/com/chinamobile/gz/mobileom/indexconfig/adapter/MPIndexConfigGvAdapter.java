/*
 * Backs a drag-sortable grid of the chosen indicators, one per IndicatorInfo in an owned
 * LinkedList. getView builds a fresh tile for every call, picking the plain or edit layout by
 * mode. Each tile shows values and direction icons, highlights the simple or compare label by view
 * type, and forwards label and delete taps to MpIndexConfigFragment. The drag grid calls back
 * through DragGridBaseAdapter to enter and leave edit mode, move, hide and remove items. Entering
 * edit mode and moving both enable the activity's reset and save actions, and the order ids are
 * renumbered from list position on entry and on removal.
 */
package com.chinamobile.gz.mobileom.indexconfig.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.android.dragsortgridview.DragGridBaseAdapter;
import com.welrarix.bmdp.indicator.pojo.IndicatorInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.indexconfig.activity.IndexConfigActivity;
import com.chinamobile.gz.mobileom.indexconfig.fragment.MpIndexConfigFragment;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MPIndexConfigGvAdapter extends BaseAdapter implements DragGridBaseAdapter {

    private Context mContext;
    private MpIndexConfigFragment mFragment;
    /**
     * Chooses the layout in getView, and whether a delete icon is wired.
     */
    private boolean mIsInEditMode;

    private List<IndicatorInfo> mIndexList = new LinkedList<>();
    /**
     * Position drawn invisible while it is being dragged. INVALID_POSITION hides nothing.
     */
    private int mHidePosition= AbsListView.INVALID_POSITION;

    public MPIndexConfigGvAdapter(MpIndexConfigFragment fragment) {
        this.mFragment = fragment;
        this.mContext = mFragment.getContext();
    }

    /**
     * Returns the live list, so order changes made by dragging are visible to the caller without
     * copying.
     */
    public List<IndicatorInfo> getData(){
        return mIndexList;
    }

    /**
     * Replaces the contents with a copy of the given list. A null argument leaves the grid empty.
     */
    public void setData(List<IndicatorInfo> indexList){
        if(mIndexList == null){
            mIndexList = new LinkedList<>();
        }
        mIndexList.clear();
        if(indexList != null){
            mIndexList.addAll(indexList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mIndexList == null ? 0 : mIndexList.size();
    }

    @Override
    public Object getItem(int position) {
        return mIndexList == null ? null : mIndexList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No convertView reuse: the two modes use different layouts, and a fresh tile also avoids
        // stale highlight colours and listeners.
        View mpIndexConfigIv = null;
        if(mIsInEditMode){
            mpIndexConfigIv = LayoutInflater.from(mContext).inflate(R.layout.boco_layout_item_mpindexconfig_em, null);
        } else {
            mpIndexConfigIv = LayoutInflater.from(mContext).inflate(R.layout.boco_layout_item_mpindexconfig, null);
        }
        TextView titleTv = (TextView) mpIndexConfigIv.findViewById(R.id.boco_tv_indextitle);
        TextView valueTv = (TextView) mpIndexConfigIv.findViewById(R.id.boco_tv_indexvalue);
        TextView tbTv = (TextView) mpIndexConfigIv.findViewById(R.id.boco_atv_tbvalue_mp);
        ImageView tbIndicatorIv = (ImageView) mpIndexConfigIv.findViewById(R.id.boco_iv_tb_indicator_mp);
        TextView hbTv = (TextView) mpIndexConfigIv.findViewById(R.id.boco_atv_hbvalue_mp);
        ImageView hbIndicatorIv = (ImageView) mpIndexConfigIv.findViewById(R.id.boco_iv_hb_indicator_mp);
        LinearLayout indexconfigLayout = (LinearLayout) mpIndexConfigIv.findViewById(R.id.boco_layout_indexconfig);
        final TextView simpleTv = (TextView) mpIndexConfigIv.findViewById(R.id.boco_tv_simpleindex);
        final TextView compareTv = (TextView) mpIndexConfigIv.findViewById(R.id.boco_tv_compareindex);
        final IndicatorInfo indicator = (IndicatorInfo) getItem(position);
        if(indicator != null){
            titleTv.setText(indicator.getIndName() != null ? indicator.getIndName().trim() : "");
            valueTv.setText(indicator.getCurVal() != null ?
                    (indicator.getCurVal().trim() + (indicator.getIndUnit() != null ? indicator.getIndUnit().trim() : "")) :
                            "--");
            tbTv.setText(indicator.getSynRatio() != null ? indicator.getSynRatio().trim() : "--");
            hbTv.setText(indicator.getCycleRatio() != null ? indicator.getCycleRatio().trim() : "--");
            
            if (indicator.getSynRatioDir() != null && indicator.getSynRatioDir().equals("1")) {
                tbIndicatorIv.setImageResource(R.drawable.boco_ic_up_mp_gzmom);
            }else if (indicator.getSynRatioDir() != null && indicator.getSynRatioDir().equals("2")) {
                tbIndicatorIv.setImageResource(R.drawable.boco_ic_down_mp_gzmom);
            }else{
                tbIndicatorIv.setImageResource(R.drawable.boco_ic_blueeq_gzmom);
            }

            if (indicator.getCycleRatioDir() != null && indicator.getCycleRatioDir().equals("1")) {
                hbIndicatorIv.setImageResource(R.drawable.boco_ic_up_mp_gzmom);
            }else if (indicator.getCycleRatioDir() != null && indicator.getCycleRatioDir().equals("2")) {
                hbIndicatorIv.setImageResource(R.drawable.boco_ic_down_mp_gzmom);
            }else{
                hbIndicatorIv.setImageResource(R.drawable.boco_ic_blueeq_gzmom);
            }

            // View type "1" highlights the simple label and "2" the compare label. Any other value
            // keeps the layout's default look.
            if(indicator.getIndViewType() != null
                    && "1".equals(indicator.getIndViewType())){
                simpleTv.setBackgroundResource(R.drawable.boco_shape_back_indexswitched);
                compareTv.setBackgroundResource(0);
                simpleTv.setTextColor(mContext.getResources().getColor(R.color.white));
                compareTv.setTextColor(mContext.getResources().getColor(R.color.boco_textcolor_indexswitched));
            }else if(indicator.getIndViewType() != null
                    && "2".equals(indicator.getIndViewType())){
                simpleTv.setBackgroundResource(0);
                compareTv.setBackgroundResource(R.drawable.boco_shape_back_indexswitched);
                simpleTv.setTextColor(mContext.getResources().getColor(R.color.boco_textcolor_indexswitched));
                compareTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            // Taps on the label area let the fragment switch this indicator's view type.
            indexconfigLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragment.switchIndexConfig(indicator);
                }
            });

            // The delete icon is looked up only in edit mode, where the edit layout is the one
            // inflated.
            if(mIsInEditMode){
                ImageView delIndexIv = (ImageView) mpIndexConfigIv.findViewById(R.id.boco_iv_delindex);
                delIndexIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mFragment.delIndex(indicator);
                    }
                });
            }
        }

        // INVISIBLE rather than GONE keeps the slot's space, so the grid holds an empty cell under
        // the dragged tile.
        if(position == mHidePosition){
            mpIndexConfigIv.setVisibility(View.INVISIBLE);
        }

        return mpIndexConfigIv;
    }

    /**
     * 进入编辑模式
     */
    @Override
    public void enterEditMode() {
        mIsInEditMode = true;
        // The cast requires the fragment to sit in IndexConfigActivity. A detached fragment
        // returns null and skips the enabling.
        IndexConfigActivity icActivity = (IndexConfigActivity) mFragment.getActivity();
        if(icActivity != null){
            icActivity.enableReset();
            icActivity.enableSave();
        }
        // Order ids become "0", "1", ... in current list order, so each edit session starts from
        // consistent numbering.
        int index=0;
        for(IndicatorInfo indexconfig : mIndexList){
            indexconfig.setSelOrderid(Integer.toString(index++));
        }
        notifyDataSetChanged();
    }

    /**
     * 退出编辑模式
     */
    @Override
    public void exitEditMode() {
        // Only the layout changes back. The hide position and order ids stay as they are.
        mIsInEditMode = false;
        notifyDataSetChanged();
    }

    /**
     * 移动指标
     * @param oldPosition
     * @param newPosition
     */
    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        IndexConfigActivity icActivity = (IndexConfigActivity) mFragment.getActivity();
        if(icActivity != null){
            icActivity.enableReset();
            icActivity.enableSave();
        }

        // The item is taken before the swaps so it can be written back at newPosition.
        IndicatorInfo temIndexconfig = mIndexList.get(oldPosition);
        // Adjacent swaps shift the items in between by one. For example, [A,B,C,D] moving 1 to 3
        // gives A C B D, then A C D B, leaving B at index 3.
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(mIndexList, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(mIndexList, i, i - 1);
            }
        }
        // The swaps have already placed the item at newPosition, so this write stores the same
        // item again. Order ids and the grid are not refreshed here; setHideItem and removeItem do
        // that.
        mIndexList.set(newPosition, temIndexconfig);
    }

    /**
     * 隐藏指标
     * @param hidePosition
     */
    @Override
    public void setHideItem(int hidePosition) {
        // Passing AbsListView.INVALID_POSITION makes every tile visible again on the refresh that
        // follows.
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    /**
     * 删除指标
     * @param removePosition
     */
    @Override
    public void removeItem(int removePosition) {
        // Throws if removePosition is out of range. The removed item's order id is reset to "0".
        IndicatorInfo indexconfig = mIndexList.remove(removePosition);
        indexconfig.setSelOrderid("0");
        int index=0;
        // Remaining items are renumbered from zero. For example, removing B from [A,B,C] gives A
        // "0" and C "1", while B also keeps "0".
        for(IndicatorInfo indexconfigCur : mIndexList){
            indexconfigCur.setSelOrderid(Integer.toString(index++));
        }
        notifyDataSetChanged();
    }
}
