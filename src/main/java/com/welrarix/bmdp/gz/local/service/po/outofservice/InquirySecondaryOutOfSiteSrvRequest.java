/*
 * Request with one string field, fp0_4; it extends the BaseBo imported from gz.local.service.po,
 * not the core BaseBo.
 */
package com.welrarix.bmdp.gz.local.service.po.outofservice;

import com.welrarix.bmdp.gz.local.service.po.BaseBo;
import java.io.Serializable;

public class InquirySecondaryOutOfSiteSrvRequest extends BaseBo implements Serializable {

    private String fp0_4;

    public String getFp0_4() {
        return fp0_4;
    }

    public void setFp0_4(String fp0_4) {
        this.fp0_4 = fp0_4;
    }
}
