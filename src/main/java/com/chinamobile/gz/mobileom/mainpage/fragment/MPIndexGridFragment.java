/*
 * Shows one page of indicator tiles in a grid and turns a tap into navigation on the parent
 * fragment. newInstance stores the list in the arguments bundle, onCreate reads it back into
 * mIndexList, and onCreateView hands it to the adapter, so the list is rebuilt from the arguments
 * whenever the fragment is re-created. A tapped item is looked up through the adapter and routed
 * to MainPageFragment, which must be the parent for a tap to do anything.
 */
package com.chinamobile.gz.mobileom.mainpage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welrarix.bmdp.indicator.pojo.IndicatorInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.mainpage.adapter.MPIndexGridAdapter;

import java.util.ArrayList;

/**
 * 首页指标网格的一页 (up to 6 tiles, 3 columns). A tap on a tile opens the indicator's statistics,
 * the "allIndex" tile opens the indicator configuration, both through the parent MainPageFragment.
 */
public class MPIndexGridFragment extends Fragment {
    private static final String ARG_INDEX_LIST = "indexList";

    private ArrayList<IndicatorInfo> mIndexList;

    public static MPIndexGridFragment newInstance(ArrayList<IndicatorInfo> indexList) {
        MPIndexGridFragment fragment = new MPIndexGridFragment();
        Bundle args = new Bundle();
        // putSerializable keeps the list in the arguments, which is why the element type must be
        // serializable; onCreate reads it back under the same key.
        args.putSerializable(ARG_INDEX_LIST, indexList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast is unchecked; without arguments mIndexList stays null and the adapter is
            // given that null.
            mIndexList = (ArrayList<IndicatorInfo>) getArguments().getSerializable(ARG_INDEX_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.boco_layout_gridindex_mp_gzmom, container, false);
        GridView gridView = (GridView) rootView.findViewById(R.id.boco_gv_index_mp_gzmom);
        final MPIndexGridAdapter adapter = new MPIndexGridAdapter(getActivity());
        gridView.setAdapter(adapter);
        adapter.setIndexList(mIndexList);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IndicatorInfo indexInfo = (IndicatorInfo) adapter.getItem(position);
                // Taps on positions for which the adapter returns null, or while hosted outside a
                // MainPageFragment, are ignored.
                if (indexInfo == null || !(getParentFragment() instanceof MainPageFragment)) {
                    return;
                }
                MainPageFragment mainPageFragment = (MainPageFragment) getParentFragment();
                // The "allIndex" marker in reserved5 separates the configuration tile from real
                // indicators; calling equals on the literal needs no null check.
                if ("allIndex".equals(indexInfo.getReserved5())) {
                    mainPageFragment.go2IndexConfig();
                } else {
                    mainPageFragment.go2Index(indexInfo);
                }
            }
        });
        return rootView;
    }
}
