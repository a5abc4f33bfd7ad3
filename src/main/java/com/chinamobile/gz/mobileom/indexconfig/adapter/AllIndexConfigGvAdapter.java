/*
 * Fills a two-column grid with indicator tiles, one per IndicatorInfo in the adapter's own list.
 * setData copies the given list and refreshes the grid. getView recycles tiles through a view
 * holder; it writes the name, the value with its unit and two ratio values with direction icons,
 * then styles the tile by its view type. Tapping a tile's add area passes the area, position and
 * indicator to AllIndexConfigFragment, which shows an add or a delete window. Tile size comes from
 * the screen width and is set once, when a holder is first built.
 */
package com.chinamobile.gz.mobileom.indexconfig.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.welrarix.bmdp.indicator.pojo.IndicatorInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.indexconfig.fragment.AllIndexConfigFragment;

import java.util.ArrayList;
import java.util.List;

public class AllIndexConfigGvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Receives the add and delete window requests from each tile's click handler, and supplies the
     * Context used for inflating and for resources.
     */
    private AllIndexConfigFragment mFragment;

    /**
     * The adapter owns this list; callers' lists are copied in, never kept.
     */
    private List<IndicatorInfo> mIndexList = new ArrayList<>();  

    public AllIndexConfigGvAdapter(AllIndexConfigFragment fragment) {
        this.mFragment = fragment;
        this.mContext = mFragment.getContext();
    }

    /**
     * Clearing before addAll replaces the contents. A null argument leaves an empty grid rather
     * than failing.
     */
    public void setData(List<IndicatorInfo> indexList){
        if(mIndexList == null){
            mIndexList = new ArrayList<>();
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
        // A position outside the list makes get throw. The grid only asks for positions below
        // getCount.
        return mIndexList == null ? null : mIndexList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllIndexGridViewHolder holder = null;
        // A holder is made only for a newly inflated tile. Recycled tiles reuse the holder stored
        // in their tag.
        if (convertView == null) {
            // Inflating without a parent leaves the tile with no layout params. The holder's
            // measureItemView supplies them.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.boco_layout_item_allindexconfig, null);
            holder = new AllIndexGridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AllIndexGridViewHolder) convertView.getTag();
        }
        final FrameLayout anchorView = holder.addLayout;
        final IndicatorInfo indicator = (IndicatorInfo) getItem(position);
        if(indicator != null) {

            // The listener is set again on every bind because tiles are recycled. It must capture
            // this call's position and indicator, not those of the tile's earlier row.
            holder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty or null view type counts as "not added" and opens the add window.
                    // Any other value opens the delete window.
                    if(indicator.getIndViewType() == null
                            || indicator.getIndViewType().isEmpty()){
                        mFragment.showAddWindow(anchorView, position, indicator);
                    }else {
                        mFragment.showDelWindow(anchorView, position, indicator);
                    }
                }
            });

            if(indicator != null){
                holder.titleTv.setText(indicator.getIndName() != null ? indicator.getIndName().trim() : "");
                // Value and unit are trimmed and joined, for example " 98.5" and "% " give
                // "98.5%". A null value shows "--" and ignores the unit.
                holder.valueTv.setText(indicator.getCurVal() != null ?
                        (indicator.getCurVal().trim() + (indicator.getIndUnit() != null ? indicator.getIndUnit().trim() : "")) :
                                "--");
                holder.tbTv.setText(indicator.getSynRatio() != null ? indicator.getSynRatio().trim() : "--");
                holder.hbTv.setText(indicator.getCycleRatio() != null ? indicator.getCycleRatio().trim() : "--");
                // Direction code "1" selects the up icon and "2" the down icon. Null or any other
                // code falls back to the equal icon, so a recycled tile never keeps a stale arrow.
                if (indicator.getSynRatioDir() != null && indicator.getSynRatioDir().equals("1")) {
                    holder.tbIndicatorIv.setImageResource(R.drawable.boco_ic_up_mp_gzmom);
                }else if (indicator.getSynRatioDir() != null && indicator.getSynRatioDir().equals("2")) {
                    holder.tbIndicatorIv.setImageResource(R.drawable.boco_ic_down_mp_gzmom);
                }else{
                    holder.tbIndicatorIv.setImageResource(R.drawable.boco_ic_blueeq_gzmom);
                }

                if (indicator.getCycleRatioDir() != null && indicator.getCycleRatioDir().equals("1")) {
                    holder.hbIndicatorIv.setImageResource(R.drawable.boco_ic_up_mp_gzmom);
                }else if (indicator.getCycleRatioDir() != null && indicator.getCycleRatioDir().equals("2")) {
                    holder.hbIndicatorIv.setImageResource(R.drawable.boco_ic_down_mp_gzmom);
                }else{
                    holder.hbIndicatorIv.setImageResource(R.drawable.boco_ic_blueeq_gzmom);
                }

                // Only view types "1" and "2" get the added background and icon. Every other
                // value, including null, resets the tile to the plain style.
                if(indicator.getIndViewType() != null
                        && ("1".equals(indicator.getIndViewType())
                            || "2".equals(indicator.getIndViewType()))){
                    convertView.setBackgroundResource(R.drawable.boco_shape_back_allindex_added_indexconfig);
                    holder.addIv.setImageResource(R.drawable.boco_ic_indexadded_gzmom);
                }else{
                    convertView.setBackgroundResource(R.drawable.boco_shape_back_allindex_indexconfig);
                    holder.addIv.setImageResource(R.drawable.boco_ic_addindex_gzmom);
                }
            }
        }

        return convertView;
    }


    /**
     * 根据屏幕尺寸动态测量gridview的宽度和高度
     * @param itemView
     */
    private void measureItemView(View itemView) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // Subtracts three horizontal margins (left, middle, right) and halves the rest for two
        // columns. For example, a width of 1080 px with 30 px margins gives (1080 - 90) / 2 = 495
        // px.
        int itemWith = (screenWidth - mContext.getResources().getDimensionPixelSize(R.dimen.boco_horizontal_margin_gv_mp_gzmom) * 3) / 2;
        int itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.boco_height_indexconfig_gvitem);
        // The cast assumes the grid is an AbsListView. A null value is expected here because the
        // tile was inflated without a parent.
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) itemView.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(itemWith, itemHeight);
        } else {
            params.width = itemWith;
            params.height = itemHeight;
        }
        itemView.setLayoutParams(params);
        // Requests a redraw so the new size shows on the tile's first layout.
        itemView.invalidate();
    }

    class AllIndexGridViewHolder {
        TextView titleTv;
        TextView valueTv;
        TextView tbTv;
        ImageView tbIndicatorIv;
        TextView hbTv;
        ImageView hbIndicatorIv;
        FrameLayout addLayout;
        ImageView addIv;
        public AllIndexGridViewHolder(View itemView) {
            titleTv = (TextView) itemView.findViewById(R.id.boco_tv_indextitle);
            valueTv = (TextView) itemView.findViewById(R.id.boco_tv_indexvalue);
            tbTv = (TextView) itemView.findViewById(R.id.boco_atv_tbvalue_mp);
            tbIndicatorIv = (ImageView) itemView.findViewById(R.id.boco_iv_tb_indicator_mp);
            hbTv = (TextView) itemView.findViewById(R.id.boco_atv_hb_mp);
            hbIndicatorIv = (ImageView) itemView.findViewById(R.id.boco_iv_hb_indicator_mp);
            addLayout = (FrameLayout) itemView.findViewById(R.id.boco_layout_addindex);
            addIv = (ImageView) itemView.findViewById(R.id.boco_iv_addindex);
            // Runs once per inflated tile, since holders are built only for new tiles. Recycled
            // tiles keep the size set here.
            measureItemView(itemView);
        }
    }
}
