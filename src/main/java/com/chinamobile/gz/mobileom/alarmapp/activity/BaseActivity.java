/*
 * Template for activities: onCreate sets the layout returned by LayoutView, then calls initView
 * and initAction in that order, so subclasses find their views before wiring actions.
 */
package com.chinamobile.gz.mobileom.alarmapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;

public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutView());
        initView();
        initAction();
    }

    /**
     * Both title-bar helpers look up ids in the content view, so they work only after onCreate has
     * set the layout.
     */
    public void setTitle(String title){
        TextView tv_title=(TextView)findViewById(R.id.titlebar_title);
        tv_title.setText(title);
    }

    /**
     * Only adds the finish listener; the back icon's visibility stays as the layout sets it.
     */
    public void setBack(){
        ImageView img_back=(ImageView)findViewById(R.id.titlebar_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }

    public abstract  int LayoutView();
    public abstract  void initView();
    public abstract void initAction();
}
