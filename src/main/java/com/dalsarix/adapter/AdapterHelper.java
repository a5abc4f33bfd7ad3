package com.dalsarix.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row view of an Adapter and its looked-up child views, and sets their content.
 */
public class AdapterHelper {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;
    private final int layoutId;
    private int position;

    private AdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.layoutId = layoutId;
        this.position = position;
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    /**
     * The helper of convertView when it was made for the same layout, else a new row.
     */
    static AdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null && convertView.getTag() instanceof AdapterHelper) {
            AdapterHelper existing = (AdapterHelper) convertView.getTag();
            if (existing.layoutId == layoutId) {
                existing.position = position;
                return existing;
            }
        }
        return new AdapterHelper(context, parent, layoutId, position);
    }

    /** The row view itself. */
    View getView() {
        return convertView;
    }

    /** The row's position in the list. */
    public int getPosition() {
        return position;
    }

    /** A child view of the row. */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public AdapterHelper setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public AdapterHelper setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public AdapterHelper setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    /** Sets the child's visibility (View.VISIBLE, INVISIBLE or GONE). */
    public AdapterHelper setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
