/*
 * Robolectric tests of FixedHeaderTableView and FixedMultipleHeaderTableView in a plain activity.
 * Each table gets its adapter and options before refreshTable renders it. Tests then find rendered
 * cells by exact text with a depth-first TextView walk and tap them. The adapter reorders the
 * caller's rows list in place, so sort results are read straight from rows. Its tap listeners
 * append to the shared taps list, so one assertion checks both the kind and the order of tap
 * events.
 */
package com.welrarix.table.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrarix.table.adapter.BaseTableDataAdapter;
import com.welrarix.table.adapter.MultipleHeaderTableAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The statistics tables: a fixed header over rows added a page at a time, sorting by a header
 * tap, taps reported with the row index of the (sorted) data list, and coloured cells.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedHeaderTableViewTest {

    /**
     * Set in setUp; the RegionAdapter constructor reads it, so adapters are only made inside
     * tests.
     */
    private Activity activity;
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> taps = new ArrayList<String>();

    /**
     * Three columns; convertRowModel hands back the array itself as the cell texts, and
     * addComparator returns the comparators field, which is null unless a test sets it.
     */
    class RegionAdapter extends BaseTableDataAdapter<String[]> {
        Map<Integer, Comparator<String[]>> comparators;

        RegionAdapter(List<String[]> rows) {
            super(activity, new String[]{"地市", "数量", "占比"}, rows);
        }

        @Override
        protected List<String> convertRowModel(String[] row) {
            return Arrays.asList(row);
        }

        @Override
        public void onItemClickListener(int position) {
            // position indexes getData(), so after a sort it names the row now at that place in
            // the sorted list.
            taps.add("row " + position + " " + getData().get(position)[0]);
        }

        @Override
        public void onCellClickListener(int row, int column) {
            taps.add("cell " + row + "," + column);
        }

        @Override
        public Map<Integer, Comparator<String[]>> addComparator() {
            return comparators;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Collects every TextView under view, parents before children, in child order; returning out
     * lets a caller pass a new list and use the result in one expression.
     */
    private static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the first TextView whose whole text matches, so looked-up texts must be unique;
     * after a sort the header text gains an arrow and must be looked up with it.
     */
    private static TextView cell(FixedHeaderTableView table, String text) {
        for (TextView t : texts(table, new ArrayList<TextView>())) {
            if (t.getText().toString().equals(text)) {
                return t;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    @Test
    public void rowsArriveByPagesAndHeaderTapsSort() {
        List<String[]> rows = new ArrayList<String[]>();
        // 7 and 45 share no factor, so (i * 7) % 45 takes each value 0 to 44 once. An ascending
        // numeric sort then puts "0" first and "44" last, whereas a text sort would end with "9".
        for (int i = 0; i < 45; i++) {
            rows.add(new String[]{"区" + i, String.valueOf((i * 7) % 45), i + "%"});
        }
        FixedHeaderTableView table = new FixedHeaderTableView(activity);
        activity.setContentView(table);
        table.setAdapter(new RegionAdapter(rows));
        table.setTransverseScroll(true, new int[]{200, 200});
        table.refreshTable();

        // Pages of 20 rows give 20, 40, then 45 loaded, so the third loadNextPage finds nothing
        // left to add.
        assertEquals(20, table.getLoadedRowCount());
        table.loadNextPage();
        table.loadNextPage();
        table.loadNextPage();
        assertEquals(45, table.getLoadedRowCount());

        cell(table, "数量").performClick();
        assertEquals("0", rows.get(0)[1]);
        assertEquals("44", rows.get(44)[1]);
        assertEquals("a sort starts again at the first page", 20, table.getLoadedRowCount());
        // The first tap sorted ascending and marked the header; tapping it again reverses the
        // order, putting "44" first.
        cell(table, "数量 ▲").performClick();
        assertEquals("44", rows.get(0)[1]);

        // one tap, one listener: the fixed name column is the row, a scrolling cell is a cell
        cell(table, rows.get(0)[0]).performClick();
        // Row 1, column 2 is the percent cell of the second sorted row.
        cell(table, rows.get(1)[2]).performClick();
        assertEquals(Arrays.asList("row 0 " + rows.get(0)[0], "cell 1,2"), taps);
    }

    @Test
    public void aTableThatGrowsWithItsContentShowsEveryPage() {
        List<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < 45; i++) {
            rows.add(new String[]{"区" + i, String.valueOf(i), ""});
        }
        // Inside a ScrollView with WRAP_CONTENT the table has no fixed height; with no
        // loadNextPage call it is expected to load the remaining pages itself.
        ScrollView page = new ScrollView(activity);
        FixedHeaderTableView table = new FixedHeaderTableView(activity);
        page.addView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(page);
        table.setAdapter(new RegionAdapter(rows));
        table.refreshTable();
        // Each idle runs the main looper's pending tasks, so posted page loads can run before the
        // count is checked.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(45, table.getLoadedRowCount());
    }

    @Test
    public void comparatorsSortingOffAndCellColours() {
        // With setCustomTextColor(true, ",") a cell splits at the comma into shown text and
        // colour, so "9,#FF0000" shows "9" in red.
        List<String[]> rows = new ArrayList<String[]>(Arrays.asList(
                new String[]{"遵义", "9,#FF0000", "b"},
                new String[]{"贵阳", "10,#00FF00", "a"}));
        RegionAdapter adapter = new RegionAdapter(rows);
        adapter.comparators = new HashMap<Integer, Comparator<String[]>>();
        // Column 2 sorts by string order, and "a" comes before "b", so 贵阳 moves to the top.
        adapter.comparators.put(2, new Comparator<String[]>() {
            @Override
            public int compare(String[] x, String[] y) {
                return x[2].compareTo(y[2]);
            }
        });
        FixedHeaderTableView table = new FixedHeaderTableView(activity);
        activity.setContentView(table);
        table.setAdapter(adapter);
        table.setCustomTextColor(true, ",");
        table.refreshTable();

        // 0xFFFF0000 is the opaque ARGB form of #FF0000.
        assertEquals(0xFFFF0000, cell(table, "9").getCurrentTextColor());
        cell(table, "占比").performClick();
        assertEquals("贵阳", rows.get(0)[0]);

        // With sorting off, a header tap must leave the order unchanged.
        table.setSort(false);
        cell(table, "地市").performClick();
        assertEquals("贵阳", rows.get(0)[0]);

        // without a fixed column a row is not split: a tap is a cell tap and a row tap
        cell(table, "a").performClick();
        // The cell event is recorded before the row event.
        assertEquals(Arrays.asList("cell 0,2", "row 0 贵阳"), taps);
    }

    @Test
    public void aColouredCellWithNoColourAfterTheSeparatorKeepsItsText() {
        // There is a separator but no colour after it; the row still loads and the cell shows its
        // full text, comma included.
        List<String[]> rows = new ArrayList<String[]>();
        rows.add(new String[]{"遵义", "9,", "b"});
        FixedHeaderTableView table = new FixedHeaderTableView(activity);
        activity.setContentView(table);
        table.setAdapter(new RegionAdapter(rows));
        table.setCustomTextColor(true, ",");
        table.refreshTable();
        assertEquals(1, table.getLoadedRowCount());
        cell(table, "9,");
    }

    @Test
    public void multipleHeaderTableSpansMainHeadersOverTheirColumns() {
        Map<String, List<String>> subs = new LinkedHashMap<String, List<String>>();
        subs.put("告警", Arrays.asList("一级", "二级"));
        List<String[]> rows = new ArrayList<String[]>();
        rows.add(new String[]{"贵阳", "3", "5"});
        MultipleHeaderTableAdapter<String[]> adapter = new MultipleHeaderTableAdapter<String[]>(activity,
                Arrays.asList("地市", "告警"), subs, rows) {
            @Override
            protected List<String> convertRowModel(String[] row) {
                return Arrays.asList(row);
            }

            @Override
            public void onItemClickListener(int position) {
            }

            @Override
            public void onCellClickListener(int row, int column) {
            }

            @Override
            public Map<Integer, Comparator<String[]>> addComparator() {
                return null;
            }
        };
        // getHeaders gives one entry per data column: 地市 has no sub-headers and leaves its slot
        // empty, while 告警 expands into its two.
        assertEquals(Arrays.asList("", "一级", "二级"), Arrays.asList(adapter.getHeaders()));

        FixedMultipleHeaderTableView table = new FixedMultipleHeaderTableView(activity);
        activity.setContentView(table);
        table.setAdapter(adapter);
        table.setTransverseScroll(true, new int[]{120, 120});
        table.refreshTable();
        List<String> shown = new ArrayList<String>();
        for (TextView t : texts(table, new ArrayList<TextView>())) {
            shown.add(t.getText().toString());
        }
        assertTrue(shown.containsAll(Arrays.asList("地市", "告警", "一级", "二级", "贵阳", "3", "5")));
        // A sub-header cell takes the 120 width given to setTransverseScroll.
        assertEquals(120, cell(table, "一级").getLayoutParams().width);
    }
}
