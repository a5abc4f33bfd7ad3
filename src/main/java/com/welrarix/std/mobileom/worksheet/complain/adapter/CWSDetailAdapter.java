/*
 * Binds each InquiryComplainDetailPerson in the list to a freshly inflated complaint-detail
 * layout, one full form per row. Most fields are copied straight from the record. The contact
 * name, contact phone and department shown come from the logged-in user held by BocoApp2, not from
 * the record. Every date-like field is null-checked: when present, its getTime() result is
 * formatted by DateUtil.datetimeToString, otherwise the field shows an empty string. Numeric
 * counters are turned into text by string concatenation before display.
 */
package com.welrarix.std.mobileom.worksheet.complain.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPerson;
import com.welrarix.commonutil.dateutil.DateUtil;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.po.User;

import java.util.List;

public class CWSDetailAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Held by reference, not copied; a caller that changes this list must call
     * notifyDataSetChanged for the rows to follow.
     */
    private List<InquiryComplainDetailPerson> wsList;
    private boolean isRequesting;

    public CWSDetailAdapter(Activity context,  List<InquiryComplainDetailPerson> wsList,
                            boolean isRequesting) {
        this.context = context;
        this.wsList = wsList;
        this.isRequesting = isRequesting;
    }

    @Override
    public int getCount() {
        return wsList.size();
    }

    @Override
    public Object getItem(int position) {
        return wsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are only stable while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call and ignores convertView, so no state from a previously
        // shown row can leak into this one. With a null root, the layout parameters on the item's
        // root element are not resolved against the parent.
        View view = context.getLayoutInflater().inflate(
                R.layout.worksheet_mobileom_cws_detail_item, null);

        // The user is fetched on every bind, so each row shows whoever is logged in at draw time.
        BocoApp2 APP = BocoApp2.getApplication2();
        User user = APP.getUser();
        // position must lie within 0 to getCount()-1, as BaseAdapter callers guarantee; an empty
        // list produces no calls here.
        InquiryComplainDetailPerson wsDetail = wsList.get(position);
        TextView sheetId = (TextView) view.findViewById(R.id.cws_detail_sheetid_show);
        sheetId.setText(wsDetail.getSheetId());
        TextView view1 = (TextView) view.findViewById(R.id.cws_detail_status_show);
        TextView subject = (TextView) view.findViewById(R.id.cws_detail_subject_show);
        subject.setText(wsDetail.getTitle());
        TextView urgentDegree = (TextView) view.findViewById(R.id.cws_detail_urgent_show);
        urgentDegree.setText(wsDetail.getUrgentDegree());
        TextView processLimit = (TextView) view.findViewById(R.id.cws_detail_process_limit_show);
        // Null guard pattern used for every date field: a missing limit shows "" rather than
        // failing on getTime().
        processLimit.setText(wsDetail.getSheetCompleteLimit() == null ? "" : DateUtil.datetimeToString(wsDetail.getSheetCompleteLimit().getTime()));
        TextView assignContact = (TextView) view.findViewById(R.id.cws_detail_contact_show);
        // The assigning contact shown is the current app user, not a value from the complaint
        // record.
        assignContact.setText(user.getUserName());
        TextView assignContactPhone = (TextView) view.findViewById(R.id.cws_detail_contact_phone_show);
        // Same source as the name above: the user's contact value, whatever the record says.
        assignContactPhone.setText(user.getContact());
        TextView complaintDesc = (TextView) view.findViewById(R.id.cws_detail_complaint_content_show);
        complaintDesc.setText(wsDetail.getComplaintDesc());
        TextView mobileom_ws_ts_slsx_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_slsx_show);
        // Same null-then-format rule as the completion limit above.
        mobileom_ws_ts_slsx_show.setText(wsDetail.getSheetAcceptLimit() == null ? "" : DateUtil.datetimeToString(wsDetail.getSheetAcceptLimit().getTime()));
        TextView mobileom_ws_ts_lwgdh_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_lwgdh_show);
        mobileom_ws_ts_lwgdh_show.setText(wsDetail.getParentCorrelation());
        TextView mobileom_ws_ts_lwzpsx_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_lwzpsx_show);
        // A null limit leaves the field empty; otherwise DateUtil renders the getTime() result.
        mobileom_ws_ts_lwzpsx_show.setText(wsDetail.getMainKFTransmitLimit() == null ? "" : DateUtil.datetimeToString(wsDetail.getMainKFTransmitLimit().getTime()));
        TextView mobileom_ws_ts_lwclsx_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_lwclsx_show);
        // Follows the same rule as the previous limit.
        mobileom_ws_ts_lwclsx_show.setText(wsDetail.getMainKFDealLimit() == null ? "" :  DateUtil.datetimeToString(wsDetail.getMainKFDealLimit().getTime()));
        TextView mobileom_ws_ts_czrbm_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_czrbm_show);
        // The department shown is also taken from the logged-in user.
        mobileom_ws_ts_czrbm_show.setText(user.getDeptName());
        TextView mobileom_ws_ts_czsj_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_czsj_show);
        // The send time uses the same null-guarded formatting.
        mobileom_ws_ts_czsj_show.setText(wsDetail.getSendTime() == null ? "" : DateUtil.datetimeToString(wsDetail.getSendTime().getTime()));
        TextView complaintClassify1 = (TextView) view.findViewById(R.id.cws_detail_complaint_classify1_show);
        complaintClassify1.setText(wsDetail.getComplaintType1());
        TextView complaintClassify2 = (TextView) view.findViewById(R.id.cws_detail_complaint_classify2_show);
        complaintClassify2.setText(wsDetail.getComplaintType2());
        TextView complaintClassify3 = (TextView) view.findViewById(R.id.cws_detail_complaint_classify3_show);
        complaintClassify3.setText(wsDetail.getComplaintType3());
        TextView complaintClassify4 = (TextView) view.findViewById(R.id.cws_detail_complaint_classify4_show);
        complaintClassify4.setText(wsDetail.getComplaintType4());
        TextView complaintClassify5 = (TextView) view.findViewById(R.id.cws_detail_complaint_classify5_show);
        complaintClassify5.setText(wsDetail.getComplaintType5());
        TextView complaintClassify6 = (TextView) view.findViewById(R.id.cws_detail_complaint_classify6_show);
        complaintClassify6.setText(wsDetail.getComplaintType6());
        TextView complaintClassify7 = (TextView) view.findViewById(R.id.cws_detail_complaint_classify7_show);
        complaintClassify7.setText(wsDetail.getComplaintType7());
        TextView complaintClassify8 = (TextView) view.findViewById(R.id.cws_detail_complaint_classify8_show);
        complaintClassify8.setText(wsDetail.getComplaintType8());
        TextView mobileom_ws_ts_pdfs_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_pdfs_show);
        mobileom_ws_ts_pdfs_show.setText(wsDetail.getMainInterfaceSheetType());
        TextView mobileom_ws_ts_tsly_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_tsly_show);
        mobileom_ws_ts_tsly_show.setText(wsDetail.getComplaintSource());
        TextView mobileom_ws_ts_yhcxcs_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_yhcxcs_show);
        // Concatenating with "" makes the count text. Passing a number straight to setText would
        // pick the setText(int) overload, which treats the value as a string resource id, not as
        // text to show.
        mobileom_ws_ts_yhcxcs_show.setText(""+wsDetail.getMainSearchTimes());
        TextView mobileom_ws_ts_pflxr_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_pflxr_show);
        mobileom_ws_ts_pflxr_show.setText(wsDetail.getBtype1());
        TextView mobileom_ws_ts_pflxrdh_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_pflxrdh_show);
        mobileom_ws_ts_pflxrdh_show.setText(wsDetail.getBdeptContact());
        TextView mobileom_ws_ts_sfdmjts_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_sfdmjts_show);
        mobileom_ws_ts_sfdmjts_show.setText(wsDetail.getBdeptContactPhone());
        TextView mobileom_ws_ts_cftscs_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_cftscs_show);
        // The same concatenation is needed here for the same reason.
        mobileom_ws_ts_cftscs_show.setText(""+wsDetail.getRepeatComplaintTimes());
        TextView mobileom_ws_ts_khxm_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_khxm_show);
        mobileom_ws_ts_khxm_show.setText(wsDetail.getCustomerName());
        TextView mobileom_ws_ts_khdh_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_khdh_show);
        mobileom_ws_ts_khdh_show.setText(wsDetail.getCustomPhone());
        TextView mobileom_ws_ts_khpp_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_khpp_show);
        mobileom_ws_ts_khpp_show.setText(wsDetail.getCustomBrand());
        TextView mobileom_ws_ts_khjb_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_khjb_show);
        mobileom_ws_ts_khjb_show.setText(wsDetail.getCustomLevel());
        TextView mobileom_ws_ts_tsslsf_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_tsslsf_show);
        mobileom_ws_ts_tsslsf_show.setText(wsDetail.getToDeptId());
        TextView mobileom_ws_ts_yhgsd_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_yhgsd_show);
        mobileom_ws_ts_yhgsd_show.setText(wsDetail.getCustomAttribution());
        TextView mobileom_ws_ts_tssj_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_tssj_show);
        // The complaint time follows the null-then-format rule.
        mobileom_ws_ts_tssj_show.setText(wsDetail.getComplaintTime() == null ? "" : DateUtil.datetimeToString(wsDetail.getComplaintTime().getTime()));
        TextView mobileom_ws_ts_gzhm_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_gzhm_show);
        mobileom_ws_ts_gzhm_show.setText(wsDetail.getComplaintNum());
        TextView mobileom_ws_ts_gzsj_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_gzsj_show);
        // A null fault time shows an empty field.
        mobileom_ws_ts_gzsj_show.setText(wsDetail.getFaultTime() == null ? "" : DateUtil.datetimeToString(wsDetail.getFaultTime().getTime()));
        TextView   mobileom_ws_ts_gzdd_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_gzdd_show);
        mobileom_ws_ts_gzdd_show.setText(wsDetail.getFaultSite());
        TextView mobileom_ws_ts_zdms_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_zdms_show);
        mobileom_ws_ts_zdms_show.setText(wsDetail.getTerminalType());
        TextView   mobileom_ws_ts_yclqk_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_yclqk_show);
        mobileom_ws_ts_yclqk_show.setText(wsDetail.getPreDealResult());
        TextView mobileom_ws_ts_tjbzxxdry_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_tjbzxxdry_show);
        mobileom_ws_ts_tjbzxxdry_show.setText(wsDetail.getRemarker());
        TextView mobileom_ws_ts_tjbzxxdsj_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_tjbzxxdsj_show);
        // The remark time is formatted like the other dates, with "" when absent.
        mobileom_ws_ts_tjbzxxdsj_show.setText(wsDetail.getRemarkTime() == null ? "" : DateUtil.datetimeToString(wsDetail.getRemarkTime().getTime()));
        TextView mobileom_ws_ts_bzxx_show = (TextView) view.findViewById(R.id.mobileom_ws_ts_bzxx_show);
        mobileom_ws_ts_bzxx_show.setText(wsDetail.getRemark());
        // The returned view is fully populated; nothing is deferred to a later bind.
        return view;
    }

}
