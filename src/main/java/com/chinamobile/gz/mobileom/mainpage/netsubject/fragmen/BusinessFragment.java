/*
 * Fragment listing NetworkInfo entries, with the index name on the left and the index number on
 * the right. initView binds the views and builds the adapter. setDataList later fills the list and
 * records the scene and type, and it must come after initView because mAdapter is null before
 * then. Tapping a row opens NetworkQualityActivity carrying that scene, that type and the tapped
 * item's index name as its title.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.fragmen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.bmdp.alarmIntegration.entity.NetworkInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.netsubject.NetworkQualityActivity;

import java.util.List;

public class BusinessFragment extends BaseBmdpFragment {

    @BindView(R.id.boco_list_view)
    ListView bocoListView;

    private BaseListViewAdapter<NetworkInfo> mAdapter;

    /**
     * Scene and type stay null until setDataList runs, so a tap before that sends null extras.
     */
    private String mScene;

    private String mType;

    @Override
    protected int setMainView() {
        return R.layout.boco_net_business_frame;
    }

    @Override
    protected void initView(View View) {
        super.initView(View);
        mUnbinder = ButterKnife.bind(this, View);

        // getActivity() must be a BaseActivity, or this cast throws ClassCastException.
        mAdapter = new BaseListViewAdapter<NetworkInfo>((BaseActivity) getActivity()) {
            @Override
            protected int setLayoutResId(int position) {
                return R.layout.boco_layout_item_title_lr;
            }

            @Override
            public void convert(BaseListViewHolder holder, int i, NetworkInfo item) {
                // A null item leaves the row's two text views untouched.
                if (item != null) {
                    holder.setText(R.id.text_title_lv_item_left, item.getIndexName());
                    holder.setText(R.id.text_title_lv_item_right, item.getIndexNum());
                }
            }
        };
        bocoListView.setAdapter(mAdapter);

        bocoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is read back from the adapter at the tapped position, so it reflects
                // the data from the latest setDataList call.
                NetworkInfo networkInfo = (NetworkInfo) mAdapter.getItem(i);
                Intent intent = new Intent(getContext(), NetworkQualityActivity.class);
                intent.putExtra("scene", mScene);
                intent.putExtra("type", mType);
                intent.putExtra("title", networkInfo.getIndexName());
                startActivity(intent);
            }
        });
    }

    public void setDataList(List<NetworkInfo> networkInfoList, String scene, String type) {
        mScene = scene;
        mType = type;
        mAdapter.setData(networkInfoList);
    }

}
