/*
 * Declares nothing of its own and inherits everything from CommMsgRequest.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class AppAuthLoginOutRequest extends CommMsgRequest implements Serializable {
}
