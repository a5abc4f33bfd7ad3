package com.welrarix.bmdp.eoms.entity.networkoptimsheet.inquiryNetworkOptimTodoNumInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryNetworkOptimTodoNumInfoSrvResponse implements Serializable {
    public InquiryNetworkOptimTodoNumInfoSrvResponse() {
    }
}
