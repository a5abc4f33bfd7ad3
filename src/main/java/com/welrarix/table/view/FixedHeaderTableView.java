package com.welrarix.table.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrarix.commonutil.display.DisplayUtil;
import com.welrarix.table.adapter.BaseTableDataAdapter;

import java.util.List;

/**
 * A table whose header row stays on top while the rows scroll. With transverse scroll on, the
 * first column(s) stay at the left and the other columns scroll sideways together with their
 * headers; otherwise all columns share the width. Rows are added a page at a time as the table
 * is scrolled down. With sorting on, a tap on a header sorts the rows by that column (a second
 * tap reverses the order). A tap on a cell of the fixed column (the row's name) is a row tap
 * (onItemClickListener), a tap on a scrolling cell a cell tap (onCellClickListener); in a table
 * without a fixed column, whose rows are not split, a tap reports the cell and its row.
 */
public class FixedHeaderTableView extends LinearLayout {

    /** Rows added per page. */
    public static final int PAGE_SIZE = 20;

    private static final int HEADER_BG = 0xFFE3F2FD;
    private static final int ROW_BG = 0xFFFFFFFF;
    private static final int ROW_BG_ALT = 0xFFF7F7F7;
    private static final int LINE = 0xFFDDDDDD;

    protected BaseTableDataAdapter<?> adapter;
    private boolean transverseScroll = false;
    private int[] cellWidths;
    private boolean sort = true;
    private boolean customTextColor = false;
    private String colorSeparator;

    private int sortColumn = -1;
    private boolean ascending = true;
    private int loadedRows = 0;

    protected final int rowHeight;
    protected final int defaultCellWidth;

    protected final LinearLayout headerFixed;
    protected final LinearLayout headerCells;
    private final SyncScrollView headerScroll;
    private final ScrollView bodyScroll;
    private final LinearLayout bodyFixed;
    private final LinearLayout bodyRows;
    private final SyncScrollView bodyHScroll;

    public FixedHeaderTableView(Context context) {
        this(context, null);
    }

    public FixedHeaderTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = DisplayUtil.dip2px(context, 40);
        defaultCellWidth = DisplayUtil.dip2px(context, 100);

        LinearLayout header = new LinearLayout(context);
        headerFixed = new LinearLayout(context);
        headerFixed.setOrientation(VERTICAL);
        header.addView(headerFixed, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerScroll = new SyncScrollView(context);
        headerCells = new LinearLayout(context);
        headerCells.setOrientation(VERTICAL);
        headerScroll.addView(headerCells, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(headerScroll, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bodyScroll = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (nearEnd(t)) {
                    loadNextPage();
                }
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                // When the rows shown do not fill the table (or it grows with its content inside
                // an outer scroll view), the next page is added right away.
                if (nearEnd(getScrollY()) && adapter != null && loadedRows < adapter.getTotalRows()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            loadNextPage();
                        }
                    });
                }
            }

            private boolean nearEnd(int scrollY) {
                View child = getChildAt(0);
                return child != null && scrollY + getHeight() >= child.getHeight() - 2 * rowHeight;
            }
        };
        bodyScroll.setFillViewport(true);
        LinearLayout body = new LinearLayout(context);
        bodyFixed = new LinearLayout(context);
        bodyFixed.setOrientation(VERTICAL);
        body.addView(bodyFixed, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bodyHScroll = new SyncScrollView(context);
        bodyRows = new LinearLayout(context);
        bodyRows.setOrientation(VERTICAL);
        bodyHScroll.addView(bodyRows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        body.addView(bodyHScroll, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bodyScroll.addView(body, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bodyScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        headerScroll.partner = bodyHScroll;
        bodyHScroll.partner = headerScroll;
    }

    public void setAdapter(BaseTableDataAdapter<?> adapter) {
        this.adapter = adapter;
        sortColumn = -1;
        ascending = true;
    }

    /**
     * Transverse scroll on: the first column stays, the others scroll sideways, each 100dp wide.
     */
    public void setTransverseScroll(boolean transverseScroll) {
        this.transverseScroll = transverseScroll;
        this.cellWidths = null;
    }

    /**
     * As setTransverseScroll(boolean), with the widths in pixels of the columns after the fixed
     * one(s), left to right; columns beyond the array are 100dp.
     */
    public void setTransverseScroll(boolean transverseScroll, int[] cellWidths) {
        this.transverseScroll = transverseScroll;
        this.cellWidths = cellWidths;
    }

    /** Whether a header tap sorts the rows (on by default). */
    public void setSort(boolean sort) {
        this.sort = sort;
    }

    /**
     * With custom text colour on, a cell text "value{separator}colour" (e.g. "98.5,#FF0000" or
     * "98.5,red") shows the value in that colour.
     */
    public void setCustomTextColor(boolean customTextColor, String separator) {
        this.customTextColor = customTextColor;
        this.colorSeparator = separator;
    }

    /**
     * Rebuilds the table from the adapter: the headers and the first page of rows.
     */
    public void refreshTable() {
        headerFixed.removeAllViews();
        headerCells.removeAllViews();
        bodyFixed.removeAllViews();
        bodyRows.removeAllViews();
        loadedRows = 0;
        if (adapter == null) {
            return;
        }
        headerScroll.setFillViewport(!transverseScroll);
        bodyHScroll.setFillViewport(!transverseScroll);
        buildHeader();
        loadNextPage();
    }

    /** The number of rows shown so far. */
    int getLoadedRowCount() {
        return loadedRows;
    }

    /**
     * Adds the next page of rows, if any are left.
     */
    void loadNextPage() {
        if (adapter == null || loadedRows >= adapter.getTotalRows()) {
            return;
        }
        List<List<String>> rows = adapter.getRows(loadedRows, loadedRows + PAGE_SIZE);
        for (List<String> cells : rows) {
            addRow(loadedRows, cells);
            loadedRows++;
        }
    }

    /** The number of columns kept at the left while the others scroll sideways. */
    protected int getFixedColumnCount() {
        return transverseScroll && adapter.getColumnCount() > 1 ? 1 : 0;
    }

    protected boolean isTransverseScroll() {
        return transverseScroll;
    }

    /** The width of a column; only used with transverse scroll. */
    protected int columnWidth(int column) {
        int index = column - getFixedColumnCount();
        if (index >= 0 && cellWidths != null && index < cellWidths.length) {
            return cellWidths[index];
        }
        return defaultCellWidth;
    }

    /**
     * Layout params of a cell of the given column: its width with transverse scroll, an equal
     * share of the width otherwise.
     */
    protected LinearLayout.LayoutParams cellParams(int column, int columns, int height) {
        if (transverseScroll) {
            int width = 0;
            for (int c = column; c < column + columns; c++) {
                width += columnWidth(c);
            }
            return new LinearLayout.LayoutParams(width, height);
        }
        return new LinearLayout.LayoutParams(0, height, columns);
    }

    /**
     * One header row with a cell per column; subclasses with more header rows override this.
     */
    protected void buildHeader() {
        String[] headers = adapter.getHeaders();
        LinearLayout fixedRow = newRow();
        LinearLayout scrollRow = newRow();
        int fixedCount = getFixedColumnCount();
        for (int c = 0; c < headers.length; c++) {
            String text = headers[c] == null ? "" : headers[c];
            if (c == sortColumn) {
                text = text + (ascending ? " ▲" : " ▼");
            }
            TextView cell = newHeaderCell(text);
            final int column = c;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderClick(column);
                }
            });
            (c < fixedCount ? fixedRow : scrollRow).addView(cell, cellParams(c, 1, rowHeight));
        }
        headerFixed.addView(fixedRow);
        headerCells.addView(scrollRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
    }

    /**
     * Sorts by the column (reversing the order when it is already sorted by it) and redraws.
     */
    protected void onHeaderClick(int column) {
        if (!sort || adapter == null) {
            return;
        }
        ascending = column != sortColumn || !ascending;
        sortColumn = column;
        adapter.sortByColumn(column, ascending);
        refreshTable();
    }

    protected LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    protected TextView newHeaderCell(String text) {
        TextView cell = newCell(text, HEADER_BG);
        cell.getPaint().setFakeBoldText(true);
        return cell;
    }

    private TextView newCell(String text, int background) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        cell.setTextColor(0xFF333333);
        cell.setMaxLines(2);
        cell.setEllipsize(TextUtils.TruncateAt.END);
        int pad = DisplayUtil.dip2px(getContext(), 4);
        cell.setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(background);
        bg.setStroke(1, LINE);
        cell.setBackgroundDrawable(bg);
        cell.setText(text);
        return cell;
    }

    private void addRow(final int rowIndex, List<String> cells) {
        LinearLayout fixedRow = newRow();
        LinearLayout scrollRow = newRow();
        int fixedCount = getFixedColumnCount();
        int background = rowIndex % 2 == 0 ? ROW_BG : ROW_BG_ALT;
        for (int c = 0; c < cells.size(); c++) {
            final int column = c;
            final boolean rowHeader = c < fixedCount;
            final boolean wholeRow = fixedCount == 0;
            TextView cell = newCell(cells.get(c), background);
            if (customTextColor) {
                applyCustomColor(cell, cells.get(c));
            }
            int img = adapter.getImgResId(rowIndex, c);
            if (img != 0) {
                cell.setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!rowHeader) {
                        adapter.onCellClickListener(rowIndex, column);
                    }
                    if (rowHeader || wholeRow) {
                        adapter.onItemClickListener(rowIndex);
                    }
                }
            });
            (c < fixedCount ? fixedRow : scrollRow).addView(cell, cellParams(c, 1, rowHeight));
        }
        bodyFixed.addView(fixedRow);
        bodyRows.addView(scrollRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
    }

    private void applyCustomColor(TextView cell, String value) {
        if (colorSeparator == null || colorSeparator.length() == 0) {
            return;
        }
        int at = value.lastIndexOf(colorSeparator);
        if (at < 0) {
            return;
        }
        String colour = value.substring(at + colorSeparator.length()).trim();
        try {
            cell.setTextColor(Color.parseColor(colour.startsWith("#") || !colour.matches("[0-9A-Fa-f]{6,8}")
                    ? colour : "#" + colour));
            cell.setText(value.substring(0, at));
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            // not a colour: the text stays as it is
        }
    }

    /**
     * A HorizontalScrollView that moves its partner along when it scrolls.
     */
    static class SyncScrollView extends HorizontalScrollView {
        SyncScrollView partner;

        SyncScrollView(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (partner != null && partner.getScrollX() != l) {
                partner.scrollTo(l, 0);
            }
        }
    }
}
