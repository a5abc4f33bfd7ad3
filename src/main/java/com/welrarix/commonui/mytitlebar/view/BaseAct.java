/*
 * Base activity for screens with a title bar. Once their layout is in place, subclasses call an
 * InitActionBar overload, which looks up a MyTitleBar by id, stores it in ab, and gives it the
 * shared title-bar colour, title size 20 and immersive mode. The titled overload also sets the
 * title text and a left back action.
 */
package com.welrarix.commonui.mytitlebar.view;

import android.app.Activity;
import android.os.Bundle;

import com.welrarix.std.mobileom.R;

/**
 * Activity的基类
 */
public class BaseAct extends Activity {

    /**
     * Set by InitActionBar and null until one of its overloads runs.
     */
    protected MyTitleBar ab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化ActionBar.
     *
     * @param Title 标题
     * @param id    id
     */
    protected void InitActionBar(String Title, int id) {
        // findViewById finds the bar only after setContentView has run, and a null result would
        // make the next line throw.
        ab = (MyTitleBar) findViewById(id);
        ab.setBackgroundResource(R.color.common_titlebar);
        ab.setTitle(Title);
        ab.addLeftAction(new MyTitleBar.Action() {
            @Override
            public void onClick() {
                // Tapping the left action finishes this activity.
                BaseAct.this.finish();
            }

            @Override
            public int setDrawable() {
                return R.drawable.worksheet_ic_arrow_back;
            }

            @Override
            public int setDrawableSize() {
                return 22;
            }
        });
        ab.setTitleSize(20);
        ab.setImmersive(this, true);
    }

    /**
     * 初始化ActionBar.
     *
     * @param id id
     */
    protected void InitActionBar(int id) {
        ab = (MyTitleBar) findViewById(id);
        ab.setBackgroundResource(R.color.common_titlebar);
        ab.setTitleSize(20);
        ab.setImmersive(this, true);
    }

    protected Activity getContext() {
        return this;
    }

}
