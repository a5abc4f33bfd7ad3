/*
 * Request with date, page, queryInfo and type strings on top of CommMsgRequest.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetNetworkOptimizationRequest extends CommMsgRequest {

    private String date;
    /**
     * The page is a string, not an int: nothing here parses it or checks that it is positive, so
     * "" or "abc" are accepted, and Integer.parseInt would throw on either.
     */
    private String page;
    private String queryInfo;
    private String type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(String queryInfo) {
        this.queryInfo = queryInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
