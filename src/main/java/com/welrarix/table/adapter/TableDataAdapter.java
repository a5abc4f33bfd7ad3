package com.welrarix.table.adapter;

/**
 * Keys of the column groups of a table with a fixed (non-scrolling) and a scrollable part.
 */
public interface TableDataAdapter {

    /** The columns that stay in place when the table scrolls sideways. */
    int FIXED_COLUMN = 0;

    /** The columns that scroll sideways. */
    int SCROLLABLE_COLUMN = 1;
}
