/*
 * Backs a list view that always shows exactly one row, built from a single data object of type T
 * rather than a collection. getView gets a holder for the fixed item layout from
 * BaseListViewHolder.get, lets the subclass fill it through convert, and returns the holder's root
 * view.
 */
package com.welrarix.android.app.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;

/**
 * Name:BaseListViewSingleItemAdapter
 * Deprecated:如果ListView只有一种类型Item时的通用BaseAdapter,如展示个人信息等
 *
 * @param <T>
 */
public abstract class BaseListViewSingleItemAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * One object for the single row, not a list; getItem returns it whatever position is asked
     * for.
     */
    protected T mDatas;

    protected final int mItemLayoutId;

    public BaseListViewSingleItemAdapter(Context context, T datas, int idemLayoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
        this.mItemLayoutId = idemLayoutId;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public T getItem(int i) {
        return mDatas;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        BaseListViewHolder viewHolder = getViewHolder(i, convertView, viewGroup);
        convert(viewHolder);
        return viewHolder.getConvertView();
    }

    private BaseListViewHolder getViewHolder(int position, View convertView,
                                         ViewGroup parent) {
        return BaseListViewHolder.get(mContext, convertView, parent, mItemLayoutId,
                position);
    }

    /**
     * Subclasses bind mDatas into the holder's views here; it runs on every getView call, before
     * the view is returned.
     */
    public abstract void convert(BaseListViewHolder holder);
}
