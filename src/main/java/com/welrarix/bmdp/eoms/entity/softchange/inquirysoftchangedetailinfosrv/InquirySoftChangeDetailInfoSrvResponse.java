package com.welrarix.bmdp.eoms.entity.softchange.inquirysoftchangedetailinfosrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquirySoftChangeDetailInfoSrvResponse implements Serializable {
    public InquirySoftChangeDetailInfoSrvResponse() {
    }
}
