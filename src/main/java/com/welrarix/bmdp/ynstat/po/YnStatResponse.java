/*
 * Plain serializable holder: setters store the given reference and getters return it unchanged,
 * with no copies, checks or defaults, so every field is null until set and callers share the
 * arrays and list they pass in.
 */
package com.welrarix.bmdp.ynstat.po;

import java.io.Serializable;
import java.util.List;

public class YnStatResponse implements Serializable {

    /**
     * Each list element is one row held as a String array; nothing here ties its length to titles.
     */
    private List<String[]> result;
    private String serviceFlag;
    private String serviceMessage;
    private String[] titles;
    private String[] titlesId;

    public List<String[]> getResult() {
        return result;
    }

    public void setResult(List<String[]> result) {
        this.result = result;
    }

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public String[] getTitlesId() {
        return titlesId;
    }

    public void setTitlesId(String[] titlesId) {
        this.titlesId = titlesId;
    }
}
