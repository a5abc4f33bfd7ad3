/*
 * Adds no fields; it carries only CommMsgResponse's flag, message and list.
 */
package com.welrarix.bmdp.domain.app;

public class AssessStateResponse extends CommMsgResponse {
}
