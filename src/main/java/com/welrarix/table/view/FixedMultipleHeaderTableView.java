package com.welrarix.table.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.table.adapter.MultipleHeaderTableAdapter;

import java.util.List;

/**
 * A FixedHeaderTableView with two header rows: each main header over its sub-headers (a main
 * header without sub-headers takes both rows). With transverse scroll on, the columns of the
 * first main header stay at the left.
 */
public class FixedMultipleHeaderTableView extends FixedHeaderTableView {

    public FixedMultipleHeaderTableView(Context context) {
        super(context);
    }

    public FixedMultipleHeaderTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(MultipleHeaderTableAdapter<?> adapter) {
        super.setAdapter(adapter);
    }

    private MultipleHeaderTableAdapter<?> multiAdapter() {
        return (MultipleHeaderTableAdapter<?>) adapter;
    }

    @Override
    protected int getFixedColumnCount() {
        List<String> mains = multiAdapter().getMainHeaders();
        if (!isTransverseScroll() || mains.size() < 2) {
            return 0;
        }
        return multiAdapter().getSubHeaders(mains.get(0)).size();
    }

    @Override
    protected void buildHeader() {
        LinearLayout fixedPart = newRow();
        LinearLayout scrollPart = newRow();
        int fixedCount = getFixedColumnCount();
        int column = 0;
        for (String main : multiAdapter().getMainHeaders()) {
            List<String> subs = multiAdapter().getSubHeaders(main);
            LinearLayout target = column < fixedCount ? fixedPart : scrollPart;
            if (subs.size() == 1 && subs.get(0).length() == 0) {
                target.addView(newHeaderCell(main), cellParams(column, 1, 2 * rowHeight));
                column++;
                continue;
            }
            LinearLayout group = new LinearLayout(getContext());
            group.setOrientation(LinearLayout.VERTICAL);
            group.addView(newHeaderCell(main), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            LinearLayout subRow = newRow();
            for (int i = 0; i < subs.size(); i++) {
                TextView sub = newHeaderCell(subs.get(i));
                subRow.addView(sub, cellParams(column + i, 1, rowHeight));
            }
            if (!isTransverseScroll()) {
                for (int i = 0; i < subRow.getChildCount(); i++) {
                    ((LinearLayout.LayoutParams) subRow.getChildAt(i).getLayoutParams()).weight = 1;
                }
            }
            group.addView(subRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            target.addView(group, cellParams(column, subs.size(), 2 * rowHeight));
            column += subs.size();
        }
        headerFixed.addView(fixedPart);
        headerCells.addView(scrollPart, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 2 * rowHeight));
    }
}
