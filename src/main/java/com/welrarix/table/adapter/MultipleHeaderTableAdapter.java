package com.welrarix.table.adapter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Data of a FixedMultipleHeaderTableView: main headers, each over its sub-headers (a main header
 * without sub-headers is one column). The columns, left to right, are the sub-headers of each
 * main header in turn; the first main header's columns stay fixed when the table scrolls
 * sideways.
 */
public abstract class MultipleHeaderTableAdapter<T> extends BaseTableDataAdapter<T> {

    private final List<String> mainHeaders;
    private final Map<String, List<String>> subHeaders;

    public MultipleHeaderTableAdapter(Activity context, List<String> mainHeaders,
                                      Map<String, List<String>> subHeaders, List<T> list) {
        super(context, null, list);
        this.mainHeaders = mainHeaders == null ? new ArrayList<String>() : mainHeaders;
        this.subHeaders = subHeaders;
        List<String> columns = new ArrayList<String>();
        for (String main : this.mainHeaders) {
            columns.addAll(getSubHeaders(main));
        }
        setHeaders(columns.toArray(new String[columns.size()]));
    }

    public List<String> getMainHeaders() {
        return mainHeaders;
    }

    /**
     * The sub-headers under a main header; a single "" when it has none (the main header then
     * stands over one column).
     */
    public List<String> getSubHeaders(String mainHeader) {
        List<String> subs = subHeaders == null ? null : subHeaders.get(mainHeader);
        if (subs == null || subs.isEmpty()) {
            return Collections.singletonList("");
        }
        return subs;
    }
}
