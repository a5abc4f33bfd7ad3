/*
 * Update request with major, neIdList, operateType and userid. The ids travel as one String rather
 * than a List, so splitting them is left to the reader.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class UpdateMyNeSrvRequest extends BaseBo implements Serializable {

    private String major;
    private String neIdList;
    /**
     * operateType is a primitive int, so an unset value reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    private int operateType;
    /**
     * The pair getUserid and setUserid gives the bean property userid, unlike userId in the
     * inquiry requests.
     */
    private String userid;

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getNeIdList() {
        return neIdList;
    }

    public void setNeIdList(String neIdList) {
        this.neIdList = neIdList;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
