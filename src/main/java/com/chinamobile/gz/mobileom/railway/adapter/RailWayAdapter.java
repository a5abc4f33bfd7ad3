/*
 * Binds each HighRailwayInfo to a numbered list row showing the railway name and its GSM and LTE
 * RRU counts, and makes each count open the alarm list for that railway's cells. The owning screen
 * must supply the region type through setRegionType before the counts become clickable. The
 * activity passed to the constructor is the one used to start the alarm list.
 */
package com.chinamobile.gz.mobileom.railway.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrarix.android.app.base.activity.BaseActivity;
import com.welrarix.android.app.base.adapter.BaseListViewAdapter;
import com.welrarix.android.app.base.adapter.viewholder.BaseListViewHolder;
import com.welrarix.mobile.hightrailway.entity.HighRailwayInfo;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.alarmcard.activity.AlarmListActivity;

public class RailWayAdapter extends BaseListViewAdapter<HighRailwayInfo> {

    private BaseActivity baseActivity;
    private String regionName;
    /**
     * Stays null until setRegionType is called, and while it is null, taps on the counts do
     * nothing.
     */
    private Integer regionType;

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionType(Integer regionType) {
        this.regionType = regionType;
    }

    public RailWayAdapter(BaseActivity context) {
        super(context);
        baseActivity = context;
    }

    @Override
    protected int setLayoutResId(int position) {
        return R.layout.boco_layout_railway_item;
    }

    @Override
    public void convert(BaseListViewHolder helper, int position, final HighRailwayInfo item) {
        if (item != null) {
            // Rows are numbered from 1, so position 0 shows "1".
            helper.setText(R.id.tv_num, String.valueOf(position + 1));
            helper.setText(R.id.tv_railway_name, item.getHighRailwayName());
            // An empty count or "-999" is shown as "无"; any other string is shown unchanged.
            if (TextUtils.isEmpty(item.getGsmRRuNum())) {
                helper.setText(R.id.tv_index_value01, "无");
            } else {
                helper.setText(R.id.tv_index_value01, (item.getGsmRRuNum().equals("-999") ? "无" : item.getGsmRRuNum()));
            }
            if (TextUtils.isEmpty(item.getLteRRuNum())) {
                helper.setText(R.id.tv_index_value02, "无");
            } else {
                helper.setText(R.id.tv_index_value02, (item.getLteRRuNum().equals("-999") ? "无" : item.getLteRRuNum()));
            }

            helper.getView(R.id.tv_index_value01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap reads the text actually displayed, so counts shown as "无" or "0"
                    // open nothing; for example, a GSM count of "3" opens alarms for
                    // getGsmCellId() titled with " GSM-RRU退服".
                    String num = ((TextView) v).getText().toString();
                    if (baseActivity != null && regionType != null && !num.equals("无") && !num.equals("0")) {
                        Intent itt = new Intent(baseActivity, AlarmListActivity.class);
                        itt.putExtra("CEILL_ID", item.getGsmCellId());
                        // CELL_ID_TYPE is 3 here, while the per-area RRU screen passes 4.
                        itt.putExtra("CELL_ID_TYPE", 3);
                        itt.putExtra("ZOOM_TYPE", regionType);
                        itt.putExtra("ZOOM_TYPE_NAME", item.getHighRailwayName() + " GSM-RRU退服");
                        baseActivity.startActivity(itt);
                    }
                }
            });
            helper.getView(R.id.tv_index_value02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String num = ((TextView) v).getText().toString();
                    if (baseActivity != null && regionType != null && !num.equals("无") && !num.equals("0")) {
                        Intent itt = new Intent(baseActivity, AlarmListActivity.class);
                        // Same checks as the GSM count, but this uses the LTE cell id and title
                        // suffix.
                        itt.putExtra("CEILL_ID", item.getLteCellId());
                        itt.putExtra("CELL_ID_TYPE", 3);
                        // ZOOM_TYPE is taken from regionType.
                        itt.putExtra("ZOOM_TYPE", regionType);
                        itt.putExtra("ZOOM_TYPE_NAME", item.getHighRailwayName() + " LTE-RRU退服");
                        baseActivity.startActivity(itt);
                    }
                }
            });

        }
    }

}
