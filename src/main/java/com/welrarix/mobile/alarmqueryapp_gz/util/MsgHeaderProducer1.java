/*
 * Builds MsgHeader objects for service calls with a fixed supplier EOMS, caller MPS and province
 * code GZ, plus the given operator id and name. Call time and operation time come from two
 * separate Calendar.getInstance() calls. The four-argument overload also sets the page size and
 * current page index for paged requests.
 */
package com.welrarix.mobile.alarmqueryapp_gz.util;

import com.welrarix.bmdp.eoms.entity.base.MsgHeader;

import java.util.Calendar;

public class MsgHeaderProducer1 {
    public static MsgHeader produce(String employeeId, String employeeName) {
        MsgHeader mh = new MsgHeader();
        mh.setSerSupplier("EOMS");
        mh.setSerCaller("MPS");
        mh.setCallTime(Calendar.getInstance());
        mh.setOpUserId(employeeId);
        mh.setOpUserName(employeeName);
        mh.setOpTime(Calendar.getInstance());
        mh.setProviceCode("GZ");
        return mh;
    }
    public static MsgHeader produce(String employeeId, String employeeName ,int pageSize, int currentPageIndex) {
        MsgHeader mh = new MsgHeader();
        mh.setSerSupplier("EOMS");
        mh.setSerCaller("MPS");
        mh.setCallTime(Calendar.getInstance());
        mh.setOpUserId(employeeId);
        mh.setOpUserName(employeeName);
        mh.setOpTime(Calendar.getInstance());
        mh.setProviceCode("GZ");
        mh.setPageSize(pageSize);
        mh.setCurrentPageIndex(currentPageIndex);
        return mh;
    }




}
