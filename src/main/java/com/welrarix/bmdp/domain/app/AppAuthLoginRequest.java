/*
 * Adds no fields or methods of its own beyond CommMsgRequest.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class AppAuthLoginRequest extends CommMsgRequest implements Serializable {
}
