/*
 * An empty serializable class that declares no fields or methods.
 */
package com.welrarix.bmdp.base.entity;

import java.io.Serializable;

public class MsgHeader implements Serializable {
}
