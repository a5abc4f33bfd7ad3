/*
 * Request bean with two strings, neName and userId, held through plain accessors; unlike the MyNe
 * request it has no major field.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class PageInquiryMySiteSrvRequest extends BaseBo implements Serializable {

    private String neName;
    private String userId;

    public String getNeName() {
        return neName;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
