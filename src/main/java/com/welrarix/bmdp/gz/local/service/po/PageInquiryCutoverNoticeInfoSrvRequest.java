/*
 * Asks for the paged cutover notice list for the operator in operateUserId, and extends the empty
 * BaseBo.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class PageInquiryCutoverNoticeInfoSrvRequest extends BaseBo implements Serializable {

    private String operateUserId;
    /**
     * The reserved1 and reserved2 fields are free text with no meaning in this class, and both
     * stay null unless they are set.
     */
    private String reserved1;
    private String reserved2;

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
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
