/*
 * Sends each pattern from the Lock9View callback to verify while mVerified is false and to set
 * once it is true. Set mode starts true, and change mode flips it after a successful check.
 * Verification compares the pattern with the one stored for the Share user id and allows three
 * wrong tries per screen. Setting needs the same pattern drawn twice with at least five points. A
 * successful verify or set marks the lock as used now and finishes the screen, except after change
 * mode's check.
 */
package com.welrarix.util.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.takwolf.android.lock9.Lock9View;
import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.utils.gesturelock.GestureLockUtil;
import com.welrarix.android.app.base.utils.share.Share;

/**
 * Nine-dot gesture screen of the app hall, started with the int extra "gestureModel":
 * 1 sets a gesture (drawn twice), 2 verifies it, 3 verifies it before it is cancelled (the caller
 * reads SharedPreferences "userConfig"/"isVerifySuccess"), 4 verifies the old one and sets a new
 * one. The gesture belongs to the user in Share "userId".
 */
public class GestureLockActivity extends AppCompatActivity {

    public static final String EXTRA_MODEL = "gestureModel";
    public static final int MODEL_SET = 1;
    public static final int MODEL_VERIFY = 2;
    public static final int MODEL_CANCEL = 3;
    public static final int MODEL_CHANGE = 4;
    /**
     * BaseGestureLockActivity reads the same Share key, so both screens look up the same user's
     * gesture.
     */
    static final String SHARE_USERID = "userId";
    /**
     * Checked against the length of the pattern string.
     */
    private static final int MIN_POINTS = 5;
    private static final int MAX_TRIES = 3;

    private int mModel;
    private boolean mVerified;
    private String mFirstPattern;
    /**
     * Counts for this screen instance only; a newly started screen begins at zero.
     */
    private int mWrongTimes;
    private String mUserId;
    private TextView mHintTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boco_layout_9lock);
        // A missing extra falls back to verification.
        mModel = getIntent().getIntExtra(EXTRA_MODEL, MODEL_VERIFY);
        mUserId = Share.getString(SHARE_USERID);
        mHintTv = (TextView) findViewById(R.id.boco_tv_user);
        findViewById(R.id.boco_tv_switchloginuser).setVisibility(View.GONE);
        findViewById(R.id.boco_lock_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only set mode skips checking the old gesture.
        mVerified = mModel == MODEL_SET;
        mHintTv.setText(mVerified ? "请绘制手势密码" : "请验证手势密码");
        Lock9View lock = (Lock9View) findViewById(R.id.boco_9lock);
        lock.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                onPattern(password);
            }
        });
    }

    private void onPattern(String password) {
        if (!mVerified) {
            verify(password);
        } else {
            set(password);
        }
    }

    private void verify(String password) {
        // After three failures every further pattern is refused unchecked until the screen is
        // opened again.
        if (mWrongTimes >= MAX_TRIES) {
            toast("您已错误输入3次，请稍后重试");
            return;
        }
        String stored = GestureLockUtil.getGesturePattern(mUserId);
        // No stored gesture also counts as a wrong try.
        if (stored == null || !stored.equals(password)) {
            mWrongTimes++;
            // The third failure already shows the lock-out text: tries 1 and 2 ask for a retry,
            // try 3 locks.
            toast(mWrongTimes >= MAX_TRIES ? "您已错误输入3次，请稍后重试" : "手势密码不正确，请重试");
            return;
        }
        GestureLockUtil.setUseNow();
        if (mModel == MODEL_CANCEL) {
            SharedPreferences.Editor editor = getSharedPreferences("userConfig", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isVerifySuccess", true);
            // commit writes synchronously, so the flag is stored before the screen finishes and
            // the caller reads it.
            editor.commit();
            finish();
        } else if (mModel == MODEL_CHANGE) {
            // The screen stays open and the next pattern goes to set.
            mVerified = true;
            mHintTv.setText("请绘制新的手势密码");
        } else {
            finish();
        }
    }

    private void set(String password) {
        if (mFirstPattern == null) {
            // Only the first drawing is checked for length; the second just has to match it.
            if (password == null || password.length() < MIN_POINTS) {
                toast("请至少连接5个点");
                return;
            }
            mFirstPattern = password;
            mHintTv.setText("请再次绘制手势密码");
        } else if (mFirstPattern.equals(password)) {
            GestureLockUtil.setGesture(mUserId, password);
            GestureLockUtil.setUseNow();
            toast("手势密码设置成功");
            finish();
        } else {
            // A mismatch drops the first pattern, so the user starts again with the first drawing.
            mFirstPattern = null;
            mHintTv.setText("两次输入不一致，请重新绘制");
        }
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
