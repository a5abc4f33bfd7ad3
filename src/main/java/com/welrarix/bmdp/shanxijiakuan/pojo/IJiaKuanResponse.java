/*
 * Response extending the core CommMsgResponse with session, operator and region data, a role type,
 * an update-password marker and a raw HashMap of extra data. Fields are stored and returned as
 * given, and the int fields read 0 until set.
 */
package com.welrarix.bmdp.shanxijiakuan.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import java.util.HashMap;

public class IJiaKuanResponse extends CommMsgResponse {

    /**
     * A raw HashMap, so keys and values are untyped and readers must cast; the map reference is
     * shared, not copied.
     */
    private HashMap dataMap;
    /**
     * isUpdatePwd is an int whose values are chosen by whoever builds the response, and 0 is also
     * what an unset field reads.
     */
    private int isUpdatePwd;
    private String opUserId;
    private String opUserName;
    private String regionId;
    private String reserved3;
    /**
     * roleType likewise reads 0 when never set.
     */
    private int roleType;
    private String sessionId;

    public HashMap getDataMap() {
        return dataMap;
    }

    public void setDataMap(HashMap dataMap) {
        this.dataMap = dataMap;
    }

    public int getIsUpdatePwd() {
        return isUpdatePwd;
    }

    public void setIsUpdatePwd(int isUpdatePwd) {
        this.isUpdatePwd = isUpdatePwd;
    }

    public String getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getReserved3() {
        return reserved3;
    }

    public void setReserved3(String reserved3) {
        this.reserved3 = reserved3;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
