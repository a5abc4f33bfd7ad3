/*
 * Request extending the core CommMsgRequest with a phone number, check code, imei, indexId and
 * optType, all Strings held by plain accessors.
 */
package com.welrarix.bmdp.sms.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class SmsCheckInfoRequest extends CommMsgRequest {

    /**
     * The check code is stored as given; any comparison with an issued code happens outside this
     * class.
     */
    private String checkCode;
    private String imei;
    private String indexId;
    /**
     * optType is free text, and this class defines no allowed values for it.
     */
    private String optType;
    private String phone;

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIndexId() {
        return indexId;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
