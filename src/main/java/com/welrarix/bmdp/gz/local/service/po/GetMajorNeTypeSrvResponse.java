/*
 * Returns groups of MajorNeTypeInfo entries, keyed by a String, along with the inherited status
 * fields.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GetMajorNeTypeSrvResponse extends CommonResponse implements Serializable {

    /**
     * Stays null until it is set, and any key's list may be null or empty.
     */
    private Map<String,List<MajorNeTypeInfo>> outMap;

    public Map<String,List<MajorNeTypeInfo>> getOutMap() {
        return outMap;
    }

    public void setOutMap(Map<String,List<MajorNeTypeInfo>> outMap) {
        this.outMap = outMap;
    }
}
