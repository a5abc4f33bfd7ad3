package com.welrarix.bmdp.eoms.entity.networkoptimsheet.inquiryNetworkOptimDetailInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryNetworkOptimDetailInfoSrvResponse implements Serializable {
    public InquiryNetworkOptimDetailInfoSrvResponse() {
    }
}
