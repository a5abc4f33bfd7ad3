package com.welrarix.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.commonui.mytitlebar.view.BaseAct;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The work-sheet screen frame: BaseAct with its MyTitleBar, and the MyAlertDialog the screens
 * confirm with.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkSheetFrameTest {

    public static class SheetActivity extends BaseAct {
        final List<String> clicked = new ArrayList<String>();
        int barId;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MyTitleBar bar = new MyTitleBar(this);
            barId = View.generateViewId();
            bar.setId(barId);
            setContentView(bar);
            InitActionBar("故障工单", bar.getId());
            ab.addRightAction(new MyTitleBar.Action() {
                @Override
                public void onClick() {
                    clicked.add("查询");
                }

                @Override
                public String setText() {
                    return "查询";
                }
            });
        }
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    @Test
    public void titleBarShowsTitleAndItsActionsWork() {
        SheetActivity activity = Robolectric.setupActivity(SheetActivity.class);
        MyTitleBar bar = (MyTitleBar) activity.findViewById(activity.barId);

        List<View> texts = new ArrayList<View>();
        collect(bar, TextView.class, texts);
        List<String> shown = new ArrayList<String>();
        for (View v : texts) {
            shown.add(((TextView) v).getText().toString());
        }
        assertTrue(shown.contains("故障工单"));
        assertTrue(bar.getBackground() instanceof ColorDrawable);

        for (View v : texts) {
            if ("查询".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        assertEquals(1, activity.clicked.size());

        List<View> images = new ArrayList<View>();
        collect(bar, ImageView.class, images);
        assertEquals("the back arrow", 1, images.size());
        assertFalse(activity.isFinishing());
        images.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alertDialogShowsOnlyLabelledButtonsAndCallsTheirListeners() {
        SheetActivity activity = Robolectric.setupActivity(SheetActivity.class);
        final List<String> calls = new ArrayList<String>();
        final MyAlertDialog dialog = new MyAlertDialog(activity);
        dialog.setTitle("提示");
        dialog.setMessage("确定提交工单?");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("ok");
                dialog.dismiss();
            }
        });
        dialog.setMyNegativeButton("  ", null);
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals("确定提交工单?", dialog.getView().getText().toString());
        Button positive = (Button) dialog.findViewById(R.id.commonui_alterdialog_buttonPositive);
        Button negative = (Button) dialog.findViewById(R.id.commonui_alterdialog_buttonNegative);
        Button ok = (Button) dialog.findViewById(R.id.commonui_alterdialog_buttonOK);
        assertNotNull(positive);
        assertEquals(View.GONE, negative.getVisibility());
        assertEquals(View.GONE, ok.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.commonui_alterdialog_buttonPanel).getVisibility());

        positive.performClick();
        assertEquals(1, calls.size());
        assertFalse(dialog.isShowing());
    }
}
