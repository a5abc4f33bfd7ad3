/*
 * Adds no fields; it carries only what CommMsgRequest declares.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class PageMessageRequest extends CommMsgRequest implements Serializable {
}
