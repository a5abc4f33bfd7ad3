/*
 * Serializable pair linking a moduleId to a remainNum count.
 */
package com.welrarix.bmdp.shanxijiakuan.pojo;

import java.io.Serializable;

public class RemainNumInfo implements Serializable {

    private String moduleId;
    /**
     * remainNum is a String, so callers must parse it before counting; non-numeric text is not
     * rejected here.
     */
    private String remainNum;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }
}
