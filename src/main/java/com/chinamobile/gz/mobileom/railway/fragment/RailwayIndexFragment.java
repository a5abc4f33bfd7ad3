/*
 * Shows either a GSM or an LTE child fragment inside one frame, switching between them as the user
 * checks the left or right radio button. The region id and type stored by the setters are passed
 * to the chosen child each time it is selected. Values set before init reach the first child
 * shown, and later values reach a child only on its next selection. Each child is created once and
 * afterwards only hidden or shown, never removed.
 */
package com.chinamobile.gz.mobileom.railway.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.chinamobile.gz.mobileom.R;

public class RailwayIndexFragment extends RailwayBaseFragment {

    private RadioGroup rd;
    private FragmentManager fm;
    /**
     * The child now on screen; it is null until the first selection and is hidden at the start of
     * every switch.
     */
    private RailwayBaseFragment mCurrentShow = null;
    private String regionId;
    private int regionType;
    private LTEFragment lteFragment;
    private GSMFragment gsmFragment;

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }

    @Override
    public int getContentLayout() {
        return R.layout.boco_layout_railway_index;
    }

    @Override
    public void init() {
        fm = getChildFragmentManager();
        rd = (RadioGroup) findViewById(R.id.radiogroup);
        rd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction ft = fm.beginTransaction();
                if (mCurrentShow != null) {
                    ft.hide(mCurrentShow);
                }
                switch (checkedId) {
                    case R.id.left_radiobutton: {
                        // The child is built and added only on its first selection and is reused
                        // afterwards, so its state survives switching.
                        if (gsmFragment == null) {
                            gsmFragment = new GSMFragment();
                            ft.add(R.id.framelayout, gsmFragment);
                        }
                        ft.show(mCurrentShow = gsmFragment);
                        gsmFragment.setRegionId(regionId);
                        gsmFragment.setRegionType(regionType);
                    }
                    break;
                    case R.id.right_radiobutton: {
                        if (lteFragment == null) {
                            lteFragment = new LTEFragment();
                            ft.add(R.id.framelayout, lteFragment);
                        }
                        ft.show(mCurrentShow = lteFragment);
                        lteFragment.setRegionId(regionId);
                        lteFragment.setRegionType(regionType);
                    }
                    break;

                    default:
                        break;
                }
                ft.commit();
            }
        });
        // Selecting the left button runs the listener, so the GSM child is the first one shown.
        rd.check(R.id.left_radiobutton);
    }

}
