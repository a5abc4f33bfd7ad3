/*
 * Wraps one page of PageInquiryCutoverNoticeInfo rows, a record count and the inherited status
 * fields.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;
import java.util.List;

public class PageInquiryCutoverNoticeInfoSrvResponse extends CommonResponse implements Serializable {

    private List<PageInquiryCutoverNoticeInfo> outputCollectionList;
    /**
     * This is a primitive int that defaults to 0. It is set apart from outputCollectionList and is
     * not computed from that list's size.
     */
    private int totalRecord;

    public List<PageInquiryCutoverNoticeInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<PageInquiryCutoverNoticeInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
