/*
 * Shows a railway map canvas, summary counts, a colour legend and a short preview list that can
 * slide up into a full list. The host activity pushes data in: setListData fills both list
 * adapters and switches the no-data image, and setResult reloads the map file for a region,
 * recolours its line shapes by id and fills the counts and legend. The region name and type are
 * read from fields that the host sets through the two setters. The network radio buttons only pass
 * a type of 1 or 2 to the hosting RailwayMainNewActivity.
 */
package com.chinamobile.gz.mobileom.railway.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.mobile.hightrailway.entity.HighRailwayInfo;
import com.welrarix.mobile.hightrailway.entity.HighRailwayMap;
import com.welrarix.mobile.hightrailway.entity.HighRailwayMapResponse;
import com.welrarix.pathmap.graphics.HighSpeedRailView;
import com.welrarix.pathmap.graphics.Mode;
import com.welrarix.pathmap.model.PathShape;
import com.welrarix.pathmap.model.Shape;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.railway.RailwayMainNewActivity;
import com.chinamobile.gz.mobileom.railway.adapter.RailWayAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

import java.util.ArrayList;
import java.util.List;

public class RailWayPathFragment extends Fragment {
    @BindView(R.id.boco_lv_railway_01)
    ListView bocoLvRailWay01;
    @BindView(R.id.boco_lv_railway_02)
    ListView bocoLvRailway02;
    @BindView(R.id.pathCanvas)
    HighSpeedRailView mPathCanvasView;
    @BindView(R.id.boco_rr_01)
    RelativeLayout bocoRr01;
    @BindView(R.id.boco_rr_02)
    RelativeLayout bocoRr02;
    @BindView(R.id.ig_th_01)
    ImageView igTh01;
    @BindView(R.id.tv_th_value_02)
    TextView tvThValue02;
    @BindView(R.id.ig_th_02)
    ImageView igTh02;
    @BindView(R.id.tv_th_value_03)
    TextView tvThValue03;
    @BindView(R.id.ig_th_03)
    ImageView igTh03;
    @BindView(R.id.tv_th_value_04)
    TextView tvThValue04;
    @BindView(R.id.ig_th_04)
    ImageView igTh04;
    @BindView(R.id.tv_th_value_05)
    TextView tvThValue05;
    @BindView(R.id.ig_th_05)
    ImageView igTh05;
    @BindView(R.id.tv_provinceNum)
    TextView tvProvinceNum;
    @BindView(R.id.tv_totalMileageNum)
    TextView tvTotalMileageNum;
    @BindView(R.id.tv_networkCoverageNum)
    TextView tvNetworkCoverageNum;
    @BindView(R.id.radio_gsm)
    RadioButton radioGsm;
    @BindView(R.id.radio_lte)
    RadioButton radioLte;
    @BindView(R.id.radio_group_rru)
    RadioGroup radioGroupRru;
    /**
     * Preview adapter for bocoLvRailWay01, holding at most the first two rows; onClick checks that
     * it is non-empty before expanding.
     */
    private RailWayAdapter mRailWayAdapter;
    /**
     * Full-list adapter for bocoLvRailway02 inside the expanded panel bocoRr02.
     */
    private RailWayAdapter mRailWayAdapterAll;
    @BindView(R.id.tv_th_unit)
    TextView tvThUnit;

    private String regionName;
    private Integer regionType;

    /**
     * Should be set before onCreateView, since initView builds the map file name from it; string
     * concatenation turns a null name into "null.xaml".
     */
    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Passed to both adapters on each non-empty setListData call.
     */
    public void setRegionType(Integer regionType) {
        this.regionType = regionType;
    }

    @BindView(R.id.tv_area_name)
    TextView mAreaName;
    @BindView(R.id.tv_area_unit)
    TextView mAraeUnit;
    @BindView(R.id.tv_th_value_01)
    TextView tvThValue01;
    @BindView(R.id.boco_img_nodata)
    ImageView noDataImageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against the container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.boco_layout_railway_path_fragment, null);
        // Order matters: the adapters must exist before initView attaches them, and ButterKnife
        // must bind radioGroupRru in initView before initAction adds its listener.
        initData();
        initView(view);
        initAction( );
        return view;
    }

    private void initData() {
        mRailWayAdapter = new RailWayAdapter((BaseActivity) getActivity());
        mRailWayAdapterAll = new RailWayAdapter((BaseActivity) getActivity());
    }

    private void initView(View view) {
        // Fills every @BindView field and wires onClick through RailWayPathFragment_ViewBinding;
        // no bound field may be used before this call.
        ButterKnife.bind(this, view);
        mPathCanvasView.setFilePath(regionName + ".xaml");
        mPathCanvasView.setBaseLineColor(false);
        bocoLvRailWay01.setAdapter(mRailWayAdapter);
        bocoLvRailway02.setAdapter(mRailWayAdapterAll);

    }

    private void initAction( ) {
        // The fragment itself only forwards the choice to the activity as a type number.
        radioGroupRru.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // GSM maps to type 1 and LTE to type 2; any other checked id leaves the activity's
                // type unchanged.
                if (checkedId == R.id.radio_gsm) {
                    ((RailwayMainNewActivity) RailWayPathFragment.this.getActivity()).setmType(1);
                } else if (checkedId == R.id.radio_lte) {
                    ((RailwayMainNewActivity) RailWayPathFragment.this.getActivity()).setmType(2);
                }
            }
        });
    }
        /**
         * Splits the response into a preview and a full list. For example, five rows give a
         * preview of rows 0 and 1 and a full list of all five, and one row gives a one-row
         * preview. A null response or a null or empty list shows the no-data image and hides the
         * preview list.
         */
        public void setListData (CommMsgResponse result){

            List<HighRailwayInfo> temp = new ArrayList<>();
            if (result != null){
                if (result.getDataList() != null && !result.getDataList().isEmpty()) {
                    List<HighRailwayInfo> list = result.getDataList( );
                    // Takes min(size, 2) rows; a size of 0 cannot reach here because of the
                    // isEmpty check above.
                    if (list.size() >= 2) {
                        temp.add(list.get(0));
                        temp.add(list.get(1));
                    } else if (list.size() == 1) {
                        temp.add(list.get(0));
                    }
                    mRailWayAdapter.setRegionType(regionType);
                    mRailWayAdapter.setRegionName(regionName);

                    // The expanded adapter takes the full list here; a null or empty response
                    // clears it below.
                    mRailWayAdapterAll.setData(list);
                    mRailWayAdapterAll.setRegionType(regionType);
                    mRailWayAdapterAll.setRegionName(regionName);
                    noDataImageView.setVisibility(View.GONE);
                    bocoLvRailWay01.setVisibility(View.VISIBLE);
                }else{
                    noDataImageView.setVisibility(View.VISIBLE);
                    bocoLvRailWay01.setVisibility(View.GONE);
                }
            }else{
                noDataImageView.setVisibility(View.VISIBLE);
                bocoLvRailWay01.setVisibility(View.GONE);
            }
            // Runs on every path, so an empty response clears the preview and the expanded list.
            // That also makes onClick ignore expand.
            if (temp.isEmpty()) {
                mRailWayAdapterAll.setData(temp);
            }
            // The preview is replaced on every call, so rows from an earlier response never
            // remain.
            mRailWayAdapter.setData(temp);
        }

        /**
         * The result must be a HighRailwayMapResponse, because it is cast without a check. The
         * regionName parameter shadows the field, so only the map file changes; the field and the
         * adapters keep their earlier region name.
         */
        public void setResult (CommMsgResponse result, String regionName){
            mPathCanvasView.setFilePath(regionName + ".xaml");

            HighRailwayMapResponse railwayMapResponse = (HighRailwayMapResponse) result;
            // Area type 2 labels the count as lines ("线路", unit "条"). Type 1 and any other value
            // label it as provinces ("省份", unit "个").
            if (((RailwayMainNewActivity) getActivity()).getmAreaType( ) == 1) {
                mAreaName.setText("省份");
                mAraeUnit.setText("个");
            } else if (((RailwayMainNewActivity) getActivity()).getmAreaType( ) == 2) {
                mAreaName.setText("线路");
                mAraeUnit.setText("条");
            } else {
                mAreaName.setText("省份");
                mAraeUnit.setText("个");
            }
            tvProvinceNum.setText(railwayMapResponse.getProvinceNum( ));
            tvTotalMileageNum.setText(railwayMapResponse.getTotalMileageNum( ));
            tvNetworkCoverageNum.setText(railwayMapResponse.getNetworkCoverageNum( ));
            // For each LINE shape, every map entry whose parsed id equals the shape's tag sets its
            // colour, so a later match overwrites an earlier one. Shapes without a match keep
            // their current colour. If the map list is null or empty, every line shape becomes
            // "#00ff00". Integer.parseInt throws NumberFormatException on a non-numeric id.
            List<Shape> list = mPathCanvasView.getmShapeLists( );
            for (Shape shape : list) {
                if (shape.getMode( ) == Mode.LINE) {
                    PathShape pathShape = (PathShape) shape;
                    if (result != null && railwayMapResponse.getHighRailwayMapList( ) != null && !railwayMapResponse.getHighRailwayMapList( ).isEmpty( )) {
                        for (HighRailwayMap commonMap : railwayMapResponse.getHighRailwayMapList( )) {
                            if (pathShape.getTag( ) == Integer.parseInt(commonMap.getHighRailwayId( ))) {
                                pathShape.setColor(commonMap.getColor( ));
                            }
                        }
                    } else {
                        pathShape.setColor("#00ff00");
                    }
                }
            }
            // Writes the recoloured list back so the view draws the new colours.
            mPathCanvasView.setmShapeLists(list);

            //赋值门限值等
            if (railwayMapResponse.getThreshold( ).size( ) >= 4) {
                String unitString = "单位：";
                unitString = unitString + (TextUtils.isEmpty(railwayMapResponse.getThreshold( ).get(0).getUnit( )) ? "个" : railwayMapResponse.getThreshold( ).get(0).getUnit( ));
                tvThUnit.setText(unitString);
                tvThValue02.setText(railwayMapResponse.getThreshold( ).get(0).getThresholdDesc( ));
                tvThValue03.setText(railwayMapResponse.getThreshold( ).get(1).getThresholdDesc( ));
                tvThValue04.setText(railwayMapResponse.getThreshold( ).get(2).getThresholdDesc( ));
                tvThValue05.setText(railwayMapResponse.getThreshold( ).get(3).getThresholdDesc( ));
                igTh01.setBackgroundColor(Color.parseColor(railwayMapResponse.getThreshold( ).get(0).getColor( )));
                igTh02.setBackgroundColor(Color.parseColor(railwayMapResponse.getThreshold( ).get(1).getColor( )));
                igTh03.setBackgroundColor(Color.parseColor(railwayMapResponse.getThreshold( ).get(2).getColor( )));
                igTh04.setBackgroundColor(Color.parseColor(railwayMapResponse.getThreshold( ).get(3).getColor( )));
            }
        }

        /**
         * Both arrow views reach this through the generated binding, which dispatches on the
         * clicked view's id.
         */
        @OnClick({R.id.boco_layout_arrow_pull, R.id.boco_layout_arrow_down})
        public void onClick (View view){
            switch (view.getId( )) {
                case R.id.boco_layout_arrow_pull:
                    // Expanding is allowed only while the preview has rows; collapsing only needs
                    // the expanded panel to be showing.
                    if (!mRailWayAdapter.getData( ).isEmpty( )) {
                        shouBotton( );
                    }
                    break;
                case R.id.boco_layout_arrow_down:
                    // Hiding is skipped while the expanded panel is already gone, so the
                    // slide-down animation does not replay.
                    if (bocoRr02.getVisibility( ) == View.VISIBLE) {
                        hideBottom( );
                    }
                    break;
                default:
            }
        }

        /**
         * Plays a 1000 ms slide-in-up on the collapsed panel. The panels swap visibility when the
         * animation starts rather than when it ends, so the full list appears at once.
         */
        private void shouBotton () {
            Techniques tech = Techniques.SlideInUp;
            YoYo.with(tech)
                    .duration(1000)
                    .withListener(new Animator.AnimatorListener( ) {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            bocoRr01.setVisibility(View.GONE);
                            bocoRr02.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(bocoRr01);
        }

        /**
         * Mirror of shouBotton. It plays a 1000 ms slide-in-down on the expanded panel and, as the
         * animation starts, shows the collapsed panel and hides the expanded one.
         */
        private void hideBottom () {
            Techniques tech = Techniques.SlideInDown;
            YoYo.with(tech)
                    .duration(1000)
                    .withListener(new Animator.AnimatorListener( ) {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            bocoRr01.setVisibility(View.VISIBLE);
                            bocoRr02.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(bocoRr02);
        }
    }
