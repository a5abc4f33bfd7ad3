package com.chinamobile.gz.mobileom.analysis;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds the shown TextView with a given text, e.g. a table cell to tap; checks that a view shows whole
 * and that a table's header cell stands over a value's column.
 */
public final class Views {
    private Views() {
    }

    public static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    public static TextView withText(View root, String text) {
        TextView found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }

    /** The view shows, all of it inside the screen and its parents' bounds. */
    public static void assertWhole(View view) {
        Rect shown = new Rect();
        assertTrue(view + " shows whole", view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight() && view.getHeight() > 0);
    }

    /** The view's top edge on the screen, in pixels. */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** The header cell stands wholly above the value, over its column (same left edge and width). */
    public static void assertHeads(Activity activity, String header, String value) {
        TextView head = withText(activity, header);
        TextView cell = withText(activity, value);
        int[] h = new int[2];
        int[] c = new int[2];
        head.getLocationOnScreen(h);
        cell.getLocationOnScreen(c);
        assertTrue(header + " heads " + value, h[0] == c[0] && head.getWidth() == cell.getWidth() && h[1] + head.getHeight() <= c[1]);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
