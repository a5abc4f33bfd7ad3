/*
 * Paged reply extending CommonResponse that holds one page of MyNeInfo rows plus page counters.
 * The setter keeps the caller's list reference without copying, so later changes to that list show
 * through here.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;
import java.util.List;

public class PageInquiryMyNeSrvResponse extends CommonResponse implements Serializable {

    /**
     * currentPage is a String while totalPage and totalRecord are int, so callers must convert
     * between them; nothing here checks currentPage against totalPage.
     */
    private String currentPage;
    private List<MyNeInfo> outputCollectionList;
    /**
     * Unset int counters read as 0, the same as a real empty result, whereas outputCollectionList
     * stays null until it is set.
     */
    private int totalPage;
    private int totalRecord;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public List<MyNeInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<MyNeInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
