package com.dalsarix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items: each row is inflated from a layout and filled by
 * convert(helper, item). With several layouts, a subclass picks one per row by overriding
 * getItemViewType (an index into the layout array).
 */
public abstract class Adapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> data;
    protected final int[] layoutIds;

    public Adapter(Context context, List<T> data, int[] layoutIds) {
        this.context = context;
        this.data = data == null ? new ArrayList<T>() : data;
        this.layoutIds = layoutIds;
    }

    /** Fills one row. */
    protected abstract void convert(AdapterHelper helper, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return layoutIds.length;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHelper helper = AdapterHelper.get(context, convertView, parent,
                layoutIds[getItemViewType(position)], position);
        convert(helper, getItem(position));
        return helper.getView();
    }
}
