/*
 * Supplies the base guide activity with two things: the screen to open afterwards and the list of
 * guide images. The next screen is the main page when the stored "boco_isLoged" flag is true, and
 * the login screen otherwise. The images are three drawables, added in the order of their numbered
 * names.
 */
package com.chinamobile.gz.mobileom.instrument.activity;

import android.content.Intent;

import com.welrarix.android.app.base.instrument.activity.BaseInstrumentActivity;
import com.welrarix.android.app.base.utils.share.Share;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.login.activity.LoginActivity;
import com.chinamobile.gz.mobileom.mainpage.activity.MainPageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class InstrumentActivity extends BaseInstrumentActivity {

    @Override
    protected Intent setIntent() {
        Intent intent;
        // A missing flag reads as false, so a fresh install is sent to the login screen.
        final boolean isLoged = Share.getBoolean("boco_isLoged", false);
        if (isLoged) {
            intent = new Intent(this, MainPageActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        return intent;
    }

    @Override
    protected List<Integer> setImageResIds() {
        List<Integer> imageResIds = new ArrayList<Integer>();
        imageResIds.add(R.drawable.boco_instrument1_gzmom);
        imageResIds.add(R.drawable.boco_instrument2_gzmom);
        imageResIds.add(R.drawable.boco_instrument3_gzmom);
        return imageResIds;
    }
}
