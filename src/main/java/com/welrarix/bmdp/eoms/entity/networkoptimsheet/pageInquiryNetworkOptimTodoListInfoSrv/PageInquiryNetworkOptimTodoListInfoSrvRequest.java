package com.welrarix.bmdp.eoms.entity.networkoptimsheet.pageInquiryNetworkOptimTodoListInfoSrv;

import java.io.Serializable;

/**
 * Request of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class PageInquiryNetworkOptimTodoListInfoSrvRequest implements Serializable {
    public PageInquiryNetworkOptimTodoListInfoSrvRequest() {
    }
}
