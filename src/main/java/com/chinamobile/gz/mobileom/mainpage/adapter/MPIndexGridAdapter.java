/*
 * Feeds a three-column grid of indicator cells from a list of IndicatorInfo records. setIndexList
 * replaces the shared list and triggers a redraw, and getView then asks getItemViewType for each
 * position. A position gets either a data cell, whose views are cached in MPIndexGridViewHolder,
 * or a plain cell when reserved5 equals "allIndex". Both holder types size their newly inflated
 * view through measureItemView, giving each cell one third of the usable screen width and a fixed
 * height. Only data cells are filled with text and arrow images.
 */
package com.chinamobile.gz.mobileom.mainpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.welrarix.bmdp.indicator.pojo.IndicatorInfo;
import com.chinamobile.gz.mobileom.R;

import java.util.ArrayList;
import java.util.List;

public class MPIndexGridAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * These are the two view types. getViewTypeCount must match their count so that the list only
	 * hands back a recycled view of the same type.
	 */
	private static final int ITEMVIEW_TYPE_INDEX = 0;
    private static final int ITEMVIEW_TYPE_ALLINDEX = 1;
	
	private List<IndicatorInfo> mIndexList = new ArrayList<IndicatorInfo>();
	public MPIndexGridAdapter(Context contex){
		mContext = contex;
	}
	
	/**
	 * Copies the given items into the adapter's own list, so later changes to the caller's list
	 * don't show until this is called again. A null argument just empties the grid.
	 */
	public void setIndexList(List<IndicatorInfo> indexInfoList){
		if(mIndexList ==null){
			mIndexList = new ArrayList<IndicatorInfo>();
		}
		mIndexList.clear();
		if(indexInfoList!=null)
			mIndexList.addAll(indexInfoList);
		notifyDataSetChanged();
	}
	@Override
	public int getItemViewType(int position) {
		// Defaults to the plain cell when the list is empty. A null item, or any reserved5 other
		// than "allIndex", yields a data cell.
		int viewType = ITEMVIEW_TYPE_ALLINDEX;
		if(mIndexList!=null&&!mIndexList.isEmpty()){
			IndicatorInfo indexInfo = mIndexList.get(position);
			if(indexInfo!=null&&indexInfo.getReserved5()!=null&&"allIndex".equals(indexInfo.getReserved5())){
		   	 viewType = ITEMVIEW_TYPE_ALLINDEX;
			}else{
				viewType = ITEMVIEW_TYPE_INDEX;
			}
		}
		return viewType;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public int getCount() {
		return (mIndexList!=null&&!mIndexList.isEmpty()?mIndexList.size():0);
	}

	@Override
	public Object getItem(int position) {
		return (mIndexList!=null&&!mIndexList.isEmpty()?mIndexList.get(position):null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MPIndexGridViewHolder indexHolder = null;
		// A new view is inflated per type and sized once here. On reuse the list supplies a view
		// of the same type, so the tag cast matches and sizing is not repeated.
		if(convertView==null){
			if(getItemViewType(position)==ITEMVIEW_TYPE_INDEX){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.boco_layout_index_mp_gzmom, null);
				indexHolder = new MPIndexGridViewHolder(convertView);
				convertView.setTag(indexHolder);
			}
			else{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.boco_layout_allindex_mp_gzmom, null);
				MPAllIndexGridViewHolder allIndexHolder = new MPAllIndexGridViewHolder(convertView);
				convertView.setTag(allIndexHolder);
			}
				
		}else{
			if(getItemViewType(position)==ITEMVIEW_TYPE_INDEX){
				indexHolder = (MPIndexGridViewHolder) convertView.getTag();
			}
		}

		IndicatorInfo index = (IndicatorInfo) getItem(position);
		if(getItemViewType(position)==ITEMVIEW_TYPE_INDEX&&index!=null){
			// The title is the trimmed name, plus the unit in brackets only when both are present:
			// name "Traffic" with unit "GB" gives "Traffic[GB]". A null name with a unit gives an
			// empty title.
			indexHolder.titleTv.setText((index.getIndName() != null ? index.getIndName().trim() : "") + (index.getIndName() != null && index.getIndUnit() != null?"[" + index.getIndUnit().trim() + "]" :""));
			indexHolder.valueTv.setText(index.getCurVal() != null ? index.getCurVal().trim() : "--");
			// TODO 指标值显示的时间格式比较特殊
			if(index.getLowDimTime()!=null&&(index.getLowDimTime().equals("2") || index.getLowDimTime().equals("0"))){
				// For lowDimTime "2" or "0", text longer than five characters loses its first five
				// without trimming, so "abcdefgh" shows "fgh". Shorter text is shown trimmed.
				if(index.getValTime()!=null&&index.getValTime().length()>5){
					indexHolder.dateTv.setText(index.getValTime().substring(5,index.getValTime().length()));
				}else{
					indexHolder.dateTv.setText(index.getValTime() != null ? index.getValTime().trim() : "");
				}
				
			}else{
				indexHolder.dateTv.setText(index.getValTime() != null ? index.getValTime().trim() : "");
			}
			
			indexHolder.tbTv.setText(index.getSynRatio() != null ? index.getSynRatio().trim() : "--");
			// Direction "1" picks the up drawable and "2" the down drawable. Any other value, or
			// null, picks the blueeq one, and the hb column below follows the same rule.
			if(index.getSynRatioDir()!=null&&index.getSynRatioDir().equals("1")){
				indexHolder.tbIndicatorIv.setImageResource(R.drawable.boco_ic_up_mp_gzmom);
			}
			else if(index.getSynRatioDir()!=null&&index.getSynRatioDir().equals("2")){
				indexHolder.tbIndicatorIv.setImageResource(R.drawable.boco_ic_down_mp_gzmom);
			}else{
				indexHolder.tbIndicatorIv.setImageResource(R.drawable.boco_ic_blueeq_gzmom);
			}
			
			indexHolder.hbTv.setText(index.getCycleRatio() != null ? index.getCycleRatio().trim() : "--");
			if(index.getCycleRatioDir()!=null&&index.getCycleRatioDir().equals("1")){
				indexHolder.hbIndicatorIv.setImageResource(R.drawable.boco_ic_up_mp_gzmom);
			}
			else if(index.getCycleRatioDir()!=null&&index.getCycleRatioDir().equals("2")){
				indexHolder.hbIndicatorIv.setImageResource(R.drawable.boco_ic_down_mp_gzmom);
			}else{
				indexHolder.hbIndicatorIv.setImageResource(R.drawable.boco_ic_blueeq_gzmom);
			}

		}
        

		return convertView;
	}
	
	class MPIndexGridViewHolder{
		TextView titleTv;
		TextView valueTv;
		TextView dateTv;
		TextView tbTv;
		ImageView tbIndicatorIv;
		TextView hbTv;
		ImageView hbIndicatorIv;
		public MPIndexGridViewHolder(View itemView){
			titleTv = (TextView) itemView.findViewById(R.id.boco_tv_indextitle);
			valueTv = (TextView) itemView.findViewById(R.id.boco_tv_indexvalue);
			dateTv = (TextView) itemView.findViewById(R.id.boco_tv_indextime_indexitem);
			tbTv = (TextView) itemView.findViewById(R.id.boco_atv_tbvalue_mp);
			tbIndicatorIv= (ImageView) itemView.findViewById(R.id.boco_iv_tb_indicator_mp);
			hbTv = (TextView) itemView.findViewById(R.id.boco_atv_hbvalue_mp);
			hbIndicatorIv= (ImageView) itemView.findViewById(R.id.boco_iv_hb_indicator_mp);

			measureItemView(itemView);
		}
	}
	
	class MPAllIndexGridViewHolder{
		public MPAllIndexGridViewHolder(View itemView){
			measureItemView(itemView);
		}
	}

	/**
	 * 描述：计算View的尺寸
	 * @param itemView
	 */
	private void measureItemView(View itemView){
		int screenWidth = ScreenUtils.getScreenWidth(mContext);
		int margin = mContext.getResources().getDimensionPixelSize(R.dimen.boco_horizontal_margin_gv_mp_gzmom);
		int space = mContext.getResources().getDimensionPixelSize(R.dimen.boco_horizontal_space_gv_mp_gzmom);
		// Splits the screen into three columns after two outer margins and two gaps: (1080 - 2*30
		// - 2*15)/3 = 330 pixels. Integer division drops any remainder.
		int itemWith = (screenWidth - margin * 2 - space * 2)/3;
		int itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.boco_height_mpindex);
		AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) itemView.getLayoutParams();
		// A view inflated without a parent has no layout params, so new ones are created.
		// Otherwise the existing params are resized in place.
		if(layoutParams==null){
			layoutParams = new AbsListView.LayoutParams(itemWith,itemHeight);
		}else{
			layoutParams.width = itemWith;
			layoutParams.height = itemHeight;
		}
		itemView.setLayoutParams(layoutParams);
		itemView.invalidate();
	}
}
