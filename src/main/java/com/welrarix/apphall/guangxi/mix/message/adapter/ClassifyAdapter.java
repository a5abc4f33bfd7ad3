/*
 * Supplies list rows for notice classifications, each showing an icon and the classification name.
 * getView inflates a row layout only when no recycled view is passed in, keeps the row's image and
 * text views in a ViewHolder stored as the view's tag, and then fills both from the entry at that
 * position. Icons load through the shared Universal Image Loader instance, using display options
 * from ImagViewUtil.
 */
package com.welrarix.apphall.guangxi.mix.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.apphall.guangxi.mix.util.AnimateFirstDisplayListener;
import com.welrarix.apphall.guangxi.mix.util.ConfigFile;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.welrarix.bmdp.shanxi.notice.pojo.NoticeClassify;
import com.chinamobile.gz.mobileom.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ClassifyAdapter extends BaseAdapter {

	private List<NoticeClassify> classifyList; 
	private DisplayImageOptions options;
	private Context mContext;
	/**
	 * One listener instance is shared by every row's image request.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	public ClassifyAdapter(Context context,List<NoticeClassify> classifieList){
		this.classifyList = classifieList;
		this.mContext = context;
		options = ImagViewUtil.getDispalyImageOptions();
	}
	
	/**
	 * Only replaces the list reference; it does not call notifyDataSetChanged.
	 */
	public void setClassifyList(List<NoticeClassify> classifieList){
		this.classifyList = classifieList;
	}
	
	@Override
	public int getCount() {
		// The list must not be null, since size() is read on it directly.
		return classifyList.size();
	}

	@Override
	public Object getItem(int position) {
		return classifyList.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if(contentView == null){
			contentView = LayoutInflater.from(mContext).inflate(R.layout.message_mixadapter,null);
			holder = new ViewHolder();
			holder.img = (ImageView) contentView.findViewById(R.id.message_adpter_img);
			holder.title = (TextView) contentView.findViewById(R.id.message_adapter_title);
			contentView.setTag(holder);
		}else{
			
			// A recycled row already carries its holder, so findViewById is skipped.
			holder = (ViewHolder) contentView.getTag();
		}
		
		//填充数据
		NoticeClassify recAppData = classifyList.get(position);
		//图片
		String url = ConfigFile.getBmdpAppsServerUrl();
		// The image path is appended to the base URL as-is, with no separator added between them.
		url = url + recAppData.getClassifyImage();
		ImageLoader.getInstance().displayImage(url, holder.img,options,animateFirstListener);
		
		holder.title.setText(recAppData.getClassifyName());
		
		return contentView;
	}

	class ViewHolder{
		private ImageView img;
		private TextView title;

	}
}
