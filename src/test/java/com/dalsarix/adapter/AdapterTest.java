/*
 * Checks the generic Adapter through an anonymous subclass over two strings and one row layout.
 * getView must inflate a row when it is given no view and fill it through convert with that
 * position. When it is handed an existing view, it must return that same view refilled for the new
 * position.
 */
package com.dalsarix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The history and detail lists of the work-order screens fill their rows through Adapter.convert.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    @Test
    public void rowsAreFilledByConvertAndRecycledViewsReused() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListView list = new ListView(activity);
        Adapter<String> adapter = new Adapter<String>(activity, Arrays.asList("派单", "回单"),
                new int[]{android.R.layout.simple_list_item_1}) {
            @Override
            protected void convert(AdapterHelper helper, String item) {
                helper.setText(android.R.id.text1, helper.getPosition() + ":" + item);
                // Position 0 is red and the others black, so the reused row ends black only if
                // convert reset the colour the first call set.
                helper.setTextColor(android.R.id.text1, helper.getPosition() == 0 ? 0xFFFF0000 : 0xFF000000);
                helper.setVisible(android.R.id.text1, View.VISIBLE);
            }
        };
        list.setAdapter(adapter);

        // A null convertView makes the adapter build a new row.
        View first = adapter.getView(0, null, list);
        assertEquals("0:派单", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        View reused = adapter.getView(1, first, list);
        // The view passed in must be the one returned, not a fresh inflation.
        assertSame(first, reused);
        TextView text = (TextView) reused.findViewById(android.R.id.text1);
        assertEquals("1:回单", text.getText().toString());
        assertEquals(0xFF000000, text.getCurrentTextColor());
    }
}
