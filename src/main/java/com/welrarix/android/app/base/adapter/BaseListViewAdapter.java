package com.welrarix.android.app.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a data list. Subclasses give each position's row layout and bind a row in
 * convert; setData replaces the list and refreshes the view.
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDataes = new ArrayList<T>();

    public BaseListViewAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> datas) {
        mDataes = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataes;
    }

    @Override
    public int getCount() {
        return mDataes.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < mDataes.size() ? mDataes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder = BaseListViewHolder.get(mContext, convertView, parent, setLayoutResId(position), position);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    /**
     * @return the row layout for this position
     */
    protected abstract int setLayoutResId(int position);

    public abstract void convert(BaseListViewHolder holder, int position, T item);
}
