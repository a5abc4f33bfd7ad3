/*
 * Robolectric test of DropDownMenu's left list. The menu is filled with one list-type entry of
 * three names and the left button is clicked. A pick in the list is then checked against the
 * listener, the button text and the list's visibility. findList returns the first ListView in the
 * menu's tree, and that list's parent is treated as the popup whose visibility shows whether the
 * list is open or closed.
 */
package com.welrarix.dropdownmenu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The railway filter bar: the left button opens the area list, a pick closes it, names the
 * button and reaches the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DropDownMenuTest {

    /**
     * Depth-first search: the view itself is tested before its children, the first ListView met is
     * returned, and null means the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickingAnAreaClosesTheListAndReportsIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DropDownMenu menu = new DropDownMenu(activity);
        activity.setContentView(menu);
        HashMap<String, Object> data = new HashMap<String, Object>();
        // KEY gives the entry's type, and VALUE gives the names in display order.
        data.put(DropDownMenu.KEY, DropDownMenu.TYPE_LIST);
        data.put(DropDownMenu.VALUE, new LinkedList<String>(Arrays.asList("贵阳", "遵义", "安顺")));
        // Besides the list data, setDDMenuData gets the button's default text, an empty integer
        // list and an empty FrameLayout.
        menu.setDDMenuData("全省", new LinkedList<Integer>(), data, new FrameLayout(activity));
        final List<String> picked = new ArrayList<String>();
        menu.addLeftMenuSelectListener(new DropDownMenu.OnDDMenuLeftSelectListener() {
            @Override
            public void onSelectDefaultMenu(int id, String msg) {
                picked.add(id + ":" + msg);
            }
        });

        menu.getmLeftButton().performClick();
        ListView list = findList(menu);
        View popup = (View) list.getParent();
        assertEquals(View.VISIBLE, popup.getVisibility());

        // The row is built through the adapter at position 1, which holds the second name.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("遵义", ((TextView) row).getText().toString());
        // Position and id are both 1 here, and the listener must report 1 together with the picked
        // name.
        list.performItemClick(row, 1, 1);
        assertEquals(Arrays.asList("1:遵义"), picked);
        assertEquals("遵义", menu.getButtonText());
        assertEquals(View.GONE, popup.getVisibility());
    }
}
