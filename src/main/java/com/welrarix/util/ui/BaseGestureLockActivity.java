package com.welrarix.util.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.welrarix.android.app.base.utils.gesturelock.GestureLockUtil;
import com.welrarix.android.app.base.utils.share.Share;

/**
 * Screen that asks for the user's gesture when it comes back after the app was left (screen off
 * or exit), if the user has set one.
 */
public class BaseGestureLockActivity extends AppCompatActivity {

    /** The screen itself, for subclasses that build intents and adapters from it. */
    protected Activity mContext = this;

    @Override
    protected void onResume() {
        super.onResume();
        String userId = Share.getString(GestureLockActivity.SHARE_USERID);
        if (GestureLockUtil.isLeaved() && GestureLockUtil.getGesturePattern(userId) != null) {
            Intent intent = new Intent(this, GestureLockActivity.class);
            intent.putExtra(GestureLockActivity.EXTRA_MODEL, GestureLockActivity.MODEL_VERIFY);
            startActivity(intent);
        }
    }
}
