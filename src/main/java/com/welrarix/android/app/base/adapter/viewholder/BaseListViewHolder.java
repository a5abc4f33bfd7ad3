/*
 * Caches a row view and its children for list adapters. get returns the holder kept in a recycled
 * row's tag when the layout id matches; otherwise it inflates a new row, which tags itself with
 * its new holder. getView looks each child up by id once and keeps it in a SparseArray. setText
 * and setImageResource go through getView and return the holder, so calls can be chained.
 */
package com.welrarix.android.app.base.adapter.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for list adapters: it inflates a row layout once, is kept as the row's tag, and caches
 * the child views looked up by id. A recycled row is reused only if it has the same layout.
 */
public class BaseListViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;
    private final int mLayoutId;
    /**
     * Updated whenever the holder is reused, so it is the position the row shows now.
     */
    private int mPosition;

    private BaseListViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mLayoutId = layoutId;
        mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static BaseListViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A convertView tagged with something else, or inflated from another layout id as in
        // multi-type lists, is not reused, and a new row is inflated.
        if (convertView != null && convertView.getTag() instanceof BaseListViewHolder) {
            BaseListViewHolder holder = (BaseListViewHolder) convertView.getTag();
            if (holder.mLayoutId == layoutId) {
                holder.mPosition = position;
                return holder;
            }
        }
        return new BaseListViewHolder(context, parent, layoutId, position);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id that is not found is stored as null, so the next call searches for it again.
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public BaseListViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseListViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }
}
