package com.welrarix.bmdp.eoms.entity.commonsheet.inquirydictinfobyparentdictidsrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryDictInfoByParentDictIdSrvRequest implements Serializable {
    public InquiryDictInfoByParentDictIdSrvRequest() {
    }
}
