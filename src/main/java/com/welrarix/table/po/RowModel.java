package com.welrarix.table.po;

import java.util.List;
import java.util.Map;

/**
 * One table row: its cell texts by column group (TableDataAdapter.FIXED_COLUMN /
 * SCROLLABLE_COLUMN).
 */
public class RowModel {

    private int col;
    private Map<Integer, List<String>> row;

    public RowModel(int col, Map<Integer, List<String>> row) {
        this.col = col;
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public Map<Integer, List<String>> getRow() {
        return row;
    }
}
