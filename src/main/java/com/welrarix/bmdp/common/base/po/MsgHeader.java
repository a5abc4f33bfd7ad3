/*
 * An empty serializable class that declares no fields or methods.
 */
package com.welrarix.bmdp.common.base.po;

import java.io.Serializable;

public class MsgHeader implements Serializable {
}
