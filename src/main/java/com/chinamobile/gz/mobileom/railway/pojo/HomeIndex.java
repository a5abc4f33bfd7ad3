/*
 * Serializable holder for a list of IndexInfo groups, so the list can travel as one serializable
 * extra in a Bundle or Intent.
 */
package com.chinamobile.gz.mobileom.railway.pojo;

import com.welrarix.bmdp.core.pojo.index.IndexInfo;

import java.io.Serializable;
import java.util.List;

public class HomeIndex implements Serializable {
    private List<IndexInfo> groupList;

    public List<IndexInfo> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<IndexInfo> groupList) {
        this.groupList = groupList;
    }
}
