package com.welrarix.bmdp.eoms.entity.cutoversheet.inquiryCutoverTodoNumInfoSrv;

import java.io.Serializable;

/**
 * Response of the work-order service call of the same name. No screen reads or writes its fields.
 */
public class InquiryCutoverTodoNumInfoSrvResponse implements Serializable {
    public InquiryCutoverTodoNumInfoSrvResponse() {
    }
}
