package com.chinamobile.gz.mobileom.statistics.po;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a statistics table: the cell texts in column order, and two spare values the screens
 * keep with the row (e.g. the id or name that a tap on the row drills into).
 */
public class TableData implements Serializable {
    private List<String> dataList;
    private String reserved1;
    private String reserved2;

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public String getReserved1() {
        return reserved1;
    }

    public void setReserved1(String reserved1) {
        this.reserved1 = reserved1;
    }

    public String getReserved2() {
        return reserved2;
    }

    public void setReserved2(String reserved2) {
        this.reserved2 = reserved2;
    }
}
