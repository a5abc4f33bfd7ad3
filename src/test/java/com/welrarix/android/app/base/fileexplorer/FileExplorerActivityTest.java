/*
 * Tests the file picker on Robolectric's external storage. setUp marks storage as mounted and
 * creates a Download folder and a 100-byte report.txt at its root, so the listing has at least two
 * entries. One test ticks and unticks the file and checks the confirm button and the size text;
 * the other unmounts storage and checks that the back arrow still closes the picker.
 */
package com.welrarix.android.app.base.fileexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.fileexplorer.activity.FileExplorerActivity;
import com.welrarix.android.app.base.utils.share.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerActivityTest {

    @Before
    public void setUp() throws Exception {
        Share.init(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Download").mkdirs();
        FileOutputStream out = new FileOutputStream(new File(root, "report.txt"));
        // The 100 zero bytes produce the "已选100B" size text checked later.
        out.write(new byte[100]);
        out.close();
    }

    /**
     * Polls up to 6000 times, idling the looper each round and sleeping 10 ms between rounds,
     * until the list has an adapter with two or more entries. It throws if the listing never
     * arrives.
     */
    private ListView waitForList(FileExplorerActivity activity) throws InterruptedException {
        for (int i = 0; i < 6000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = (ListView) activity.findViewById(R.id.boco_lv_file);
            if (list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 2) {
                return list;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the storage listing did not arrive");
    }

    @Test
    public void tickingAFileCountsItAndItsSize() throws Exception {
        FileExplorerActivity activity = Robolectric.buildActivity(FileExplorerActivity.class).setup().get();
        ListView list = waitForList(activity);
        // Folders first, then files by name.
        assertEquals("Download", ((com.welrarix.android.app.base.fileexplorer.entity.FileInfo) list.getAdapter().getItem(0)).getFile().getName());
        Button confirm = (Button) activity.findViewById(R.id.boco_btn_confirm);
        TextView size = (TextView) activity.findViewById(R.id.boco_tv_sellength);

        // Position 1 is report.txt, just after the Download folder. The first click ticks it and
        // the second, further down, unticks it.
        list.performItemClick(null, 1, 1);
        assertTrue(confirm.isEnabled());
        assertEquals("确定(1)", confirm.getText().toString());
        assertEquals("已选100B", size.getText().toString());

        list.performItemClick(null, 1, 1);
        // With nothing ticked, the confirm button is disabled and the size reads 0B.
        assertFalse(confirm.isEnabled());
        assertEquals("已选0B", size.getText().toString());
    }

    @Test
    public void withoutExternalStorageTheBackArrowClosesThePicker() {
        // Set before the activity is built, so the picker starts without storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        FileExplorerActivity activity = Robolectric.buildActivity(FileExplorerActivity.class).setup().get();
        ViewGroup left = (ViewGroup) activity.findViewById(R.id.boco_titlebar_left);
        Screens.tap(left.getChildAt(0));
        assertTrue(activity.isFinishing());
    }
}
