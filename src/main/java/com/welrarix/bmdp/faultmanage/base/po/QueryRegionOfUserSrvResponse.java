/*
 * Adds to CommonResponse a list of RegionOfUserInfo records; the setter keeps the caller's list
 * reference, and the getter yields null until set.
 */
package com.welrarix.bmdp.faultmanage.base.po;

import java.io.Serializable;
import java.util.List;

public class QueryRegionOfUserSrvResponse extends CommonResponse implements Serializable {
    private List<RegionOfUserInfo> outputCollectionList;

    public List<RegionOfUserInfo> getOutputCollectionList() {
        return outputCollectionList;
    }

    public void setOutputCollectionList(List<RegionOfUserInfo> outputCollectionList) {
        this.outputCollectionList = outputCollectionList;
    }
}
