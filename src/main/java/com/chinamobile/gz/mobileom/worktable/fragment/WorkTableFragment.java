/*
 * Shows the work-table screen from its layout and turns the view with id text into a tap target
 * that opens the statistics activity.
 */
package com.chinamobile.gz.mobileom.worktable.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.statistics.activity.StatisticsMainActivity;

public class WorkTableFragment extends BaseBmdpFragment{

    @Override
    protected int setMainView() {
        // The layout named here must contain a view with id text, or the cast in initView has
        // nothing to bind to.
        return R.layout.boco_layout_worktable_gzmom;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The view is looked up in the view handed to initView; a missing id would make the
        // listener call below throw.
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() supplies the launching context, so a tap only works while the
                // fragment is attached.
                Intent intent = new Intent(getActivity(), StatisticsMainActivity.class);
                startActivity(intent);
            }
        });
    }
}
