/*
 * Request with a single string, neName, stored as given; it extends the BaseBo imported from
 * gz.local.service.po.
 */
package com.welrarix.bmdp.gz.local.service.po.outofservice;

import com.welrarix.bmdp.gz.local.service.po.BaseBo;
import java.io.Serializable;

public class PageInquiryMainOutOfSiteSrvRequest extends BaseBo implements Serializable {

    private String neName;

    public String getNeName() {
        return neName;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }
}
