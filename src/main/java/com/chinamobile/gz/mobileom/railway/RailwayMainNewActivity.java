/*
 * Main railway screen. A drop-down menu's left side holds an area/line chooser, and its right side
 * holds three icons that switch the fragment in boco_frm_content between a map, an indicator list
 * and an RRU list. mAreaName and mAreaType are shared state: chooseRegion and chooseLine set them
 * and reload the current map fragment. The right-menu listener reads them to decide whether the
 * indicator fragment must be rebuilt and which region id it gets. setmType sends a list request
 * for the current area, and the reply goes to the current fragment only when it is a
 * RailWayPathFragment.
 */
package com.chinamobile.gz.mobileom.railway;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.request.BMDPRxRequest;
import com.welrarix.android.app.base.request.listener.BMDPBaseResponseListener;
import com.welrarix.android.sweetalert.SweetAlertDialog;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.dropdownmenu.DropDownMenu;
import com.welrarix.mobile.hightrailway.entity.HighRailwayListRequest;
import com.welrarix.mobile.hightrailway.service.IMobileHighSpeedRailService;
import com.welrarix.pathmap.utils.RegionParser;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.railway.fragment.RailWayPathBorderFragment;
import com.chinamobile.gz.mobileom.railway.fragment.RailWayPathFragment;
import com.chinamobile.gz.mobileom.railway.fragment.RailWayPathNewFragment;
import com.chinamobile.gz.mobileom.railway.fragment.RailWayRRUListFragment;
import com.chinamobile.gz.mobileom.railway.fragment.RailwayIndexFragment;
import com.github.johnpersano.supertoasts.SuperToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;

public class RailwayMainNewActivity extends BaseActivity {

    /**
     * Used only for the first fragment in initView; the right-menu listener opens its own
     * transaction on every switch.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * The fragment now in the container. When it is the indicator fragment it is hidden on the
     * next switch, so it can be shown again; any other fragment is removed.
     */
    private Fragment mCurrentFragment;//当前显示的Fragment
    private RailWayPathNewFragment mRailWayPathNewFragment;
    private RailwayIndexFragment mRailwayIndexFragment;
    private RailWayRRUListFragment mRailwayRRUFragment;
    private FragmentManager mFragmentManager;
    private RailWayPathBorderFragment mRailWayPathBorderFragment;

    /**
     * Drawable ids for the right-menu icons. The right-menu listener compares checkedId against
     * these same ids.
     */
    private LinkedList<Integer> radios = new LinkedList<Integer>();
    /**
     * Left-menu content for setDDMenuData: "type_key" 3 together with the inflated chooser view
     * under "type_value".
     */
    private HashMap<String, Object> map = new HashMap<String, Object>();

    private RegionParser mRegionParser;
    private RegionParser mLineParser;

    private String mAreaName = "全国";
    /**
     * 1 means nationwide ("全国"), 2 means a named region and 4 means a line. A value of 4 makes
     * later id lookups use mLineParser instead of mRegionParser.
     */
    private Integer mAreaType = 1;//全国、区域还是线路
    /**
     * Sent as the request type by getHighRailwayList.
     */
    private Integer mType = 1;

    @BindView(R.id.boco_dropDownMenu)
    DropDownMenu mDropDownMenu;
    private Unbinder mUnbinder;
    private View mChooseView;

    /**
     * Stores the new type and immediately requests the list for the current area. Example: after
     * chooseLine, mAreaType is 4, so the area id comes from the line parser (line.xml); otherwise
     * it comes from the region parser.
     */
    public void setmType(Integer mType) {
        this.mType = mType;
        getHighRailwayList(4 == mAreaType ? mLineParser.mapReginName2Id(mAreaName)
                : mRegionParser.mapReginName2Id(mAreaName));
    }

    public Integer getmAreaType() {
        return mAreaType;
    }

    private static final String METHODNAME_GETHighRailwayList = "getHighRailwayList";
    /**
     * Request timeout in milliseconds (30 seconds).
     */
    private int TIMEOUT_REQUEST = 30 * 1000;
    /**
     * The service interface the request is sent to, paired with METHODNAME_GETHighRailwayList as
     * the method name.
     */
    private Class<? extends IBusinessObject> mIboClass = IMobileHighSpeedRailService.class;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void configTitleBar() {
        super.configTitleBar();
        mTitleBar.setTitle("高  铁");
    }

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_railwaymain;
    }

    // Runs before initView, which hands the menu data filled here to the drop-down menu.
    @Override
    protected void initDataBeforeView() {

        // Map area names to ids, from region.xml for regions and line.xml for lines.
        mRegionParser = new RegionParser(getBaseContext(), "region.xml");
        mLineParser = new RegionParser(getBaseContext(), "line.xml");

        // Inflated without a parent because it becomes the left-menu content through map.
        // initAction later looks up its radio group, so it must exist before initView and
        // initAction run.
        mChooseView = getLayoutInflater().inflate(R.layout.boco_layout_railway_choose, null);

        map.put("type_key", 3);
        map.put("type_value", mChooseView);
        radios.add(R.drawable.boco_selector_map);
        radios.add(R.drawable.boco_selector_list_new);
        radios.add(R.drawable.boco_selector_rru_list);
    }

    @Override
    protected void initView() {
        super.initView();
        // mDropDownMenu stays null until this binding, so binding must come before any menu call
        // below.
        mUnbinder = ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();

        View contentView = getLayoutInflater().inflate(R.layout.boco_layout_fault_contentview, null);
        // add listener
        mDropDownMenu.setDDMenuData(mAreaName, radios, map, contentView);
        mDropDownMenu.addLeftMenuSelectListener(new DropDownMenu.OnDDMenuLeftSelectListener() {
            @Override
            public void onSelectDefaultMenu(int pos, String clickstr) {
            }
        });
        mDropDownMenu.addRightMenuSelectListener(new DropDownMenu.OnDDMenuRightSelectListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        fragmentTransaction = mFragmentManager.beginTransaction();
        // The map fragment is the first one shown and becomes mCurrentFragment, so the first icon
        // switch removes it.
        if (mRailWayPathNewFragment == null) {
            mRailWayPathNewFragment = new RailWayPathNewFragment();
            fragmentTransaction.add(R.id.boco_frm_content, mCurrentFragment = mRailWayPathNewFragment);
        }

        fragmentTransaction.commit();

    }

    @Override
    protected void initAction() {
        //选择区域或线路
        RadioGroup mRadioGroup = (RadioGroup) mChooseView.findViewById(
                R.id.rg_railway_choose);

        // Switches the chooser between the region list (fr_region) and the line list (fr_line) by
        // toggling which one is visible.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                //区域
                if (checkedId == R.id.rb_region) {
                    mChooseView.findViewById(R.id.fr_region).setVisibility(View.VISIBLE);
                    mChooseView.findViewById(R.id.fr_line).setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_line) {
                    mChooseView.findViewById(R.id.fr_region).setVisibility(View.GONE);
                    mChooseView.findViewById(R.id.fr_line).setVisibility(View.VISIBLE);
                }
            }
        });

        mDropDownMenu.addRightMenuSelectListener(new DropDownMenu.OnDDMenuRightSelectListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //选择地图，列表，RRU标签
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                if (mCurrentFragment != null) {
                    if (mCurrentFragment instanceof RailwayIndexFragment) {
                        fragmentTransaction.hide(mCurrentFragment);
                    } else {
                        fragmentTransaction.remove(mCurrentFragment);
                    }
                }
                if (checkedId == R.drawable.boco_selector_map) {
                    //地图
                    mTitleBar.setTitle("高  铁");
                    mDropDownMenu.getmLeftButton().setClickable(true);
                    if (mRailWayPathNewFragment == null) {
                        mRailWayPathNewFragment = new RailWayPathNewFragment();
                    }
                    // The same map fragment instance, kept in its field after removal, is added
                    // back on each return to the map.
                    fragmentTransaction.add(R.id.boco_frm_content, mCurrentFragment = mRailWayPathNewFragment);
                } else if (checkedId == R.drawable.boco_selector_list_new) {
                    //指标列表
                    mTitleBar.setTitle("高铁指标");
                    mDropDownMenu.getmLeftButton().setClickable(false);
                    mDropDownMenu.setButtonText(mAreaName);
                    // True when the area name or type changed since the list was last built. On
                    // the first visit oldAreaName is null, so equals returns false and a new
                    // fragment is built. Example: nationwide → Guizhou region gives true.
                    boolean isUpdata = !mAreaName.equals(oldAreaName) ||
                            mAreaType != oldAreaType;
                    oldAreaName = mAreaName;
                    oldAreaType = mAreaType;
                    // With an unchanged area the hidden instance is shown again. Otherwise the old
                    // instance is removed and a fresh one is added.
                    if (mRailwayIndexFragment != null && !isUpdata) {
                        fragmentTransaction.show(mCurrentFragment = mRailwayIndexFragment);
                    } else {
                        if (mRailwayIndexFragment != null) {
                            fragmentTransaction.remove(mRailwayIndexFragment);
                        }
                        mRailwayIndexFragment = new RailwayIndexFragment();
                        fragmentTransaction.add(R.id.boco_frm_content, mCurrentFragment = mRailwayIndexFragment);
                    }
                    // Runs on every visit, including reuse. For a line (type 4) the id comes from
                    // the line parser, otherwise from the region parser. An unknown name gives "".
                    if (4 == mAreaType) {
                        mRailwayIndexFragment.setRegionId(
                                mLineParser.mapReginName2Id(mAreaName) == null ? ""
                                        : String.valueOf(mLineParser.mapReginName2Id(mAreaName))
                        );
                    } else {
                        mRailwayIndexFragment.setRegionId(mRegionParser.mapReginName2Id(mAreaName) == null ? "" :
                                String.valueOf(mRegionParser.mapReginName2Id(mAreaName)));
                    }
                    // A null area type is passed as 0.
                    mRailwayIndexFragment.setRegionType(mAreaType == null ? 0 : mAreaType);
                } else if (checkedId == R.drawable.boco_selector_rru_list) {
                    //RRU
                    mTitleBar.setTitle("高  铁");
                    mDropDownMenu.getmLeftButton().setClickable(false);
                    // The RRU list always shows the "全国" label with the left button disabled, so
                    // the area choice does not apply to it.
                    mDropDownMenu.setButtonText("全国");
                    if (mRailwayRRUFragment == null) {
                        mRailwayRRUFragment = new RailWayRRUListFragment();
                    }
                    fragmentTransaction.add(R.id.boco_frm_content, mCurrentFragment = mRailwayRRUFragment);
                }
                // One commit applies the hide or remove of the old fragment together with the add
                // or show of the new one.
                fragmentTransaction.commit();
            }
        });
    }

    /**
     * Area name and type last used to build the indicator fragment; null until the list icon is
     * first chosen.
     */
    private String oldAreaName;
    private Integer oldAreaType;

    @Override
    public void onBackPressed() {
        // Closes any open drop-down before the default back handling runs.
        mDropDownMenu.closeMenu();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is null if initView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 获得列表数据
     *
     * @param areaId 区域ID
     */
    private void getHighRailwayList(Integer areaId) {

        // Shown before the request and dismissed in onSuccess.
        showProgress(R.drawable.boco_animation_mobileprogress,
                "获取数据...", false);

        HighRailwayListRequest mCommonMapRequest = new HighRailwayListRequest();
        mCommonMapRequest.setType(mType);
        mCommonMapRequest.setAreaIdType(mAreaType);
        mCommonMapRequest.setAreaId(areaId);

        // The pending request and its listener hold the activity only through this WeakReference.
        WeakReference<BaseActivity> mWeakActivity = new WeakReference<BaseActivity>(this);
        BMDPRxRequest.rxRequest(mWeakActivity, mIboClass, METHODNAME_GETHighRailwayList,
                mCommonMapRequest, TIMEOUT_REQUEST,
                new BMDPBaseResponseListener(mWeakActivity) {
                    @Override
                    public void onSuccess(CommMsgResponse result) {
                        super.onSuccess(result);
                        RailwayMainNewActivity.this.dismissProgressAlert();
                        RailwayMainNewActivity.this.setListData(result);
                    }

                    @Override
                    public void onFail(String msg, boolean canRetry, SweetAlertDialog.OnSweetClickListener retryListener) {
                        super.onFail(msg, canRetry, retryListener);
                        // On failure the current fragment is sent null as its list data.
                        RailwayMainNewActivity.this.setListData(null);
                    }
                }, false, null);
    }

    private void setResult(CommMsgResponse mHighRailwayMapResponse) {
        if (mCurrentFragment instanceof RailWayPathFragment) {
            ((RailWayPathFragment) mCurrentFragment).setResult(mHighRailwayMapResponse, mAreaName);
        }
    }

    /**
     * The response reaches the fragment only when the current one is a RailWayPathFragment; in
     * every other case it is dropped.
     */
    private void setListData(CommMsgResponse mHighRailwayListResponse) {
        if (mCurrentFragment instanceof RailWayPathFragment) {
            ((RailWayPathFragment) mCurrentFragment).setListData(mHighRailwayListResponse);
        }
    }

    /**
     * 区域选择，点击的item更换data数据
     *
     */
    public void chooseRegion(View view) {
        // The clicked view must be a TextView; its text becomes the new area name.
        TextView textView = (TextView) view;
        mAreaName = textView.getText().toString();
        mDropDownMenu.setButtonText(mAreaName);
        mDropDownMenu.closeMenu();
        // Example: "全国" sets type 1, and any other region name sets type 2.
        if (mAreaName.equals("全国")) {
            mAreaType = 1;
        } else {
            mAreaType = 2;
        }
        // Only a map fragment that is currently shown reloads here. The indicator list picks up
        // the new area the next time its icon is chosen, through the isUpdata check.
        if (mCurrentFragment == mRailWayPathNewFragment) {
            mRailWayPathNewFragment.loadData(mAreaName,
                    mRegionParser.mapReginName2Id(mAreaName), mAreaType);
        } else if (mCurrentFragment == mRailWayPathBorderFragment) {
            mRailWayPathBorderFragment.loadData(mAreaName,
                    mRegionParser.mapReginName2Id(mAreaName), mAreaType);
        }

    }

    /**
     * 线路选择
     *
     */
    public void chooseLine(View view) {
        TextView textView = (TextView) view;
        mAreaName = textView.getText().toString();
        mAreaType = 4;
        mDropDownMenu.setButtonText(mAreaName);
        mDropDownMenu.closeMenu();
        Integer areaId = mLineParser.mapReginName2Id(mAreaName);
        // -1 from the line parser means this line has no map, so a toast is shown instead of
        // reloading.
        if (areaId != -1) {
            if (mCurrentFragment == mRailWayPathNewFragment) {
                mRailWayPathNewFragment.loadData(mAreaName,
                        areaId, mAreaType);
            } else if (mCurrentFragment == mRailWayPathBorderFragment) {
                mRailWayPathBorderFragment.loadData(mAreaName,
                        areaId, mAreaType);
            }
        } else {
            SuperToast toast = new SuperToast(this);
            int displayHeight = getResources().getDimensionPixelSize(R.dimen.boco_marginbottom_toast);
            toast.setGravity(Gravity.BOTTOM, 0, displayHeight);
            toast.setAnimations(SuperToast.Animations.FLYIN);
            toast.setBackground(SuperToast.Background.BLUE);
            toast.setTextSize(14);
            toast.setDuration(500);
            toast.setText("暂无高铁地图！");
            // On Android M and later, without overlay permission the system overlay-permission
            // settings screen opens instead of the toast. Before M the toast shows directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断悬浮窗权限
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    startActivity(intent);
                } else {
                    toast.show();
                }
            } else {
                toast.show();
            }


        }

    }
}
