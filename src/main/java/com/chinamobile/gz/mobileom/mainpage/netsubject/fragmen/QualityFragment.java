/*
 * Fragment listing NetworkInfo entries as index name and index number, with no tap handling. The
 * adapter is created in initDataBeforeView and attached to the bound ListView in initView, so the
 * adapter must exist before initView runs. setDataList then replaces the shown items and records
 * the scene.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.fragmen;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.bmdp.alarmIntegration.entity.NetworkInfo;
import com.chinamobile.gz.mobileom.R;

import java.util.List;

public class QualityFragment extends BaseBmdpFragment {

    @BindView(R.id.boco_list_view)
    ListView bocoListView;

    private BaseListViewAdapter<NetworkInfo> mAdapter;
    private String mScene;

    @Override
    protected int setMainView() {
        return R.layout.boco_net_quality_frame;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();

        // getActivity() has to be a BaseActivity for this cast. The adapter is made before the
        // view exists so that initView can attach it at once.
        mAdapter = new BaseListViewAdapter<NetworkInfo>((BaseActivity) getActivity()) {
            @Override
            protected int setLayoutResId(int position) {
                return R.layout.boco_layout_item_title_lr;
            }

            @Override
            public void convert(BaseListViewHolder holder, int i, NetworkInfo item) {
                // Null items skip both setText calls.
                if (item != null) {
                    holder.setText(R.id.text_title_lv_item_left, item.getIndexName());
                    holder.setText(R.id.text_title_lv_item_right, item.getIndexNum());
                }
            }
        };
    }

    @Override
    protected void initView(View View) {
        super.initView(View);
        mUnbinder = ButterKnife.bind(this, View);

        bocoListView.setAdapter(mAdapter);
    }

    /**
     * Calling this before initDataBeforeView finds mAdapter null and throws NullPointerException.
     */
    public void setDataList(List<NetworkInfo> networkInfoList, String scene) {
        mScene = scene;
        mAdapter.setData(networkInfoList);
    }

}
