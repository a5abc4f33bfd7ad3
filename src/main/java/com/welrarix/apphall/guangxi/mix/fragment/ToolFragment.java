/*
 * Builds a tools screen of five tappable panels, all of which send clicks to this fragment's
 * onClick. onCreateView inflates the layout, finds each panel by id and registers the fragment as
 * the shared listener. onClick then branches on the clicked view's id.
 */
package com.welrarix.apphall.guangxi.mix.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chinamobile.gz.mobileom.R;

public class ToolFragment extends Fragment implements View.OnClickListener {
    /**
     * Set when the fragment attaches to its host activity.
     */
    private Activity mActivity;
    private LinearLayout scan,collect,search,helper,test;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from the XML are not applied
        // against a container.
        View view=inflater.inflate(R.layout.tools_aty,null);
        search=(LinearLayout)view.findViewById(R.id.tools_search);
        helper=(LinearLayout)view.findViewById(R.id.tools_helper);
        test=(LinearLayout)view.findViewById(R.id.tools_test);
        scan=(LinearLayout)view.findViewById(R.id.tools_scan);
        collect=(LinearLayout)view.findViewById(R.id.tools_collect);
        // One listener object serves all five panels; onClick tells them apart by view id.
        search.setOnClickListener(this);
        helper.setOnClickListener(this);
        test.setOnClickListener(this);
        scan.setOnClickListener(this);
        collect.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // A switch on R.id values compiles only because those ids are constants in this module.
        switch (v.getId()) {
            case R.id.tools_search:

                break;
            case R.id.tools_helper:

                break;
            case R.id.tools_test:
                break;
            case R.id.tools_scan:

                break;
            case R.id.tools_collect:

                break;


        }

    }


}
