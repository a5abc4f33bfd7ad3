/*
 * Base activity for screens that switch between fragments in one container. onCreate sets the
 * layout returned by LayoutView, then calls initView and initAction in that order, so subclasses
 * can look up views before wiring listeners to them. Subclasses register fragments with
 * addFragment, and changeFragment attaches them to the framelayout container and shows one by
 * index. It also provides title bar helpers and a progress dialog that is reused across calls.
 */
package com.chinamobile.gz.mobileom.alarmapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.chinamobile.gz.mobileom.R;

import java.util.ArrayList;
import java.util.List;

public abstract  class  BaseFragmentActivity extends  FragmentActivity {


    /**
     * Refers to the activity itself, so anonymous listeners in subclasses can get a Context
     * without qualifying this.
     */
    protected Context context=this;

    /**
     * Fragments stay in insertion order, and that position is the index changeFragment expects.
     */
    protected List<Fragment> fragments=new ArrayList<Fragment>();

    /**
     * Stays null until progresssbar first runs and is then reused. It is public so subclasses can
     * dismiss it.
     */
    public SweetAlertDialog mSweetAlert;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutView());
        initView();
        // initAction runs after initView, so listeners can rely on views that initView has already
        // found.
        initAction();

    }

    public void setTitle(String title)
    {
        // Assumes the layout from LayoutView contains a titlebar_title view. setBack likewise
        // needs titlebar_back.
        TextView tv_title=  (TextView)findViewById(R.id.titlebar_title);
        tv_title.setText(title);
    }



    public void setBack()
    {
        ImageView img_back=  (ImageView)findViewById(R.id.titlebar_back);

        // Only attaches the click handler and leaves the icon's visibility unchanged.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void addFragment(Fragment fragment)
    {
        fragments.add(fragment);
    }

    // Adds any fragments not yet attached, then shows only the one at the given index.
    public void changeFragment(int number)
    {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // Fragments attached by an earlier call are skipped, so repeated calls add only newly
            // registered ones.
            if (!fragments.get(i).isAdded()) {
                transaction.add(R.id.framelayout,fragments.get(i));
            }
        }
        // With three fragments and number 1, index 1 is shown and 0 and 2 are hidden. A number
        // outside 0..size-1 hides every fragment.
        for (int i = 0; i < fragments.size(); i++) {
            if (number == i) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    public  abstract int LayoutView();

    public  abstract void initView();

    public  abstract void initAction();

    public void progresssbar()
    {
        // The first call builds the dialog in progress mode. Later calls switch the existing
        // dialog back to progress mode in case it was changed to another type.
        if (mSweetAlert == null) {
            mSweetAlert = new SweetAlertDialog(this,
                    SweetAlertDialog.PROGRESS_TYPE);
        } else {
            mSweetAlert.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        mSweetAlert.setTitleText("正在加载...");
        mSweetAlert.setContentText(null);
        mSweetAlert.setCancelable(false);
        mSweetAlert.setmCustomProgressDrawableId(R.drawable.boco_animation_mobileprogress);
        // Showing is skipped while the activity is finishing, and a dialog that is already visible
        // is not shown again.
        if (!isFinishing()) {
            if (mSweetAlert != null) {
                if (!mSweetAlert.isShowing()) {
                    mSweetAlert.show();
                }
            }
        }
    }

}
