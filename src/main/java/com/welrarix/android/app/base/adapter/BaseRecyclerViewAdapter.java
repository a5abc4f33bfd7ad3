/*
 * Base RecyclerView adapter that keeps its own list of items and leaves view holder creation to
 * subclasses through initViewHolder. setDataes replaces the contents and refreshes the view, and
 * the ITEMTYPE constants are numbered view types that subclasses can use as viewType.
 */
package com.welrarix.android.app.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Name:BaseRecyclerViewAdapter
 * Deprecated:通用的BaseRecyclerViewAdapter
 *
 * @param <T>
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEMTYPE_FIRST		= 1;
    public static final int ITEMTYPE_SECOND		= 2;
    public static final int ITEMTYPE_THIRD		= 3;
    public static final int ITEMTYPE_FOURTH		= 4;
    public static final int ITEMTYPE_FIFTH		= 5;
    public static final int ITEMTYPE_SIXTH		= 6;
    public static final int ITEMTYPE_SEVENTH	= 7;
    public static final int ITEMTYPE_EIGHTH		= 8;
    public static final int ITEMTYPE_NINTH		= 9;
    public static final int ITEMTYPE_TENTH		= 10;

    protected List<T> mDataes;

    public BaseRecyclerViewAdapter(){
        mDataes = new ArrayList<>();
    }

    public List<T> getDataes() {
        return mDataes;
    }

    public void setDataes(List<T> dataes) {
        if(mDataes == null){
            mDataes = new ArrayList<T>();
        }
        if(dataes != null){
            // Copying first matters when the caller passes the list from getDataes: without it,
            // clear would empty that same list before addAll reads it, leaving the adapter empty.
            dataes = new ArrayList<T>(dataes);
        }
        mDataes.clear();
        if(dataes != null && dataes.size() > 0){
            mDataes.addAll(dataes);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one row, so a subclass must bind position 0 without
        // calling getItem when there is no data.
        return mDataes == null || mDataes.size() == 0 ? 1 : mDataes.size();
    }

    public T getItem(int position) {
        return mDataes == null ? null : mDataes.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return initViewHolder(viewGroup, viewType);
    }

    protected abstract RecyclerView.ViewHolder initViewHolder(ViewGroup viewGroup, int viewType);
}
