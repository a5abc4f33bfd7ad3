/*
 * RecyclerView adapter over image URLs. Each row inflates the gallery item layout and loads its
 * URL through the shared ImageLoader with a first-display animation listener. When a click
 * listener is set, a tap is reported with the row's view and its current adapter position.
 */
package com.welrarix.apphall.guangxi.mix.apps.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A horizontal row of an app's screenshots (URLs); a tap is passed to the item click listener.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	private final LayoutInflater mInflater;
	private final List<String> mDatas;
	private OnItemClickLitener mOnItemClickLitener;
	/**
	 * One listener instance serves every row.
	 */
	private final AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();

	public GalleryAdapter(Context context, List<String> datats) {
		mInflater = LayoutInflater.from(context);
		// The caller's list is kept by reference, so its changes show once the caller notifies the
		// adapter.
		mDatas = datats;
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView mImg;

		ViewHolder(View itemView) {
			super(itemView);
			mImg = (ImageView) itemView.findViewById(R.id.id_index_gallery_item_image);
		}
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(mInflater.inflate(R.layout.apphall_gallery_item, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int i) {
		ImageLoader.getInstance().displayImage(mDatas.get(i), viewHolder.mImg, ImagViewUtil.getDispalyImageOptions(),
				animateFirstListener);
		// The listener is checked at bind time, so rows bound before it is set get no click
		// handler until they are bound again.
		if (mOnItemClickLitener != null) {
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time rather than taken from i, so it stays
					// right after items move. It can be NO_POSITION (-1) if the row was removed.
					mOnItemClickLitener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());
				}
			});
		}
	}
}
