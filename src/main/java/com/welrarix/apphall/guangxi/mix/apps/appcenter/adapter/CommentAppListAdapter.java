/*
 * Binds a list of app comments to rows, each showing a rating, the comment text, the user, the
 * phone type, the date and the app version. getView inflates a row once, fills a HolderView from
 * its @ViewInject fields and stores it as the view's tag. A recycled row reuses that holder, and
 * all six fields are written on every bind.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.adapter;

import tornetra.flexibleratingbar.FlexibleRatingBar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.domain.app.PageAppCommentsResponse;
import com.chinamobile.gz.mobileom.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class CommentAppListAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in and read on each getCount and getView; it must be non-null.
     */
    private List<PageAppCommentsResponse> mRecAppList;
    private Context mContext;
    private LayoutInflater mInflater;

    public CommentAppListAdapter(Context context,
                                 LayoutInflater inflater, List<PageAppCommentsResponse> recAppList) {
        this.mContext = context;
        this.mInflater = inflater;
        this.mRecAppList = recAppList;
    }
    @Override
    public int getCount() {
        return mRecAppList.size();
    }

    @Override
    public Object getItem(int i) {
        return mRecAppList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @SuppressLint({"InflateParams", "SdCardPath"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PageAppCommentsResponse recAppData = mRecAppList.get(position);

        HolderView holder;
        // Inflating and injecting happen only for a new row; a recycled row takes its holder from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.appcenter_comment_info, null);
            holder = new HolderView();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
       // Every field is set on every bind, so a recycled row never keeps an earlier comment's
       // rating or text.
       holder.RatingBar.setRating(recAppData.getCommentsStore());
        holder.appCommentContent.setText(recAppData.getCommentsContent());
        holder.appCommentsuser.setText(recAppData.getCommentsUser());
        holder.appPhoneType.setText(recAppData.getPhoneType());
        holder.app_commentsdate.setText(recAppData.getCommentsDate());
        holder.appVersionName.setText(recAppData.getAppVersionName());

        return convertView;
    }


    private class HolderView {
        /**
         * This id comes from com.welrarix.util.R, not from the app's R, and the comment layout has to
         * contain it for injection to find the rating bar.
         */
        @ViewInject(com.welrarix.util.R.id.flexibleRatingBar1)
        FlexibleRatingBar RatingBar;   //评分

        @ViewInject(R.id.app_comment_content)//评论内容
        TextView appCommentContent;

        @ViewInject(R.id.app_commentsdate)//评论日期
        TextView app_commentsdate;


        @ViewInject(R.id.app_commentsuser)//评论用户
        TextView appCommentsuser;

        @ViewInject(R.id.app_phoneType)//评论手机型号
        TextView appPhoneType;

        @ViewInject(R.id.app_VersionName)
        TextView appVersionName;    //评论版本


        public HolderView(){};
    }
}
