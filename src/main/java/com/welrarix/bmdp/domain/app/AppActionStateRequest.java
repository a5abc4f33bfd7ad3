/*
 * Adds no fields or methods; all it carries comes from CommMsgRequest.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class AppActionStateRequest extends CommMsgRequest implements Serializable {
}
