/*
 * A serializable type with no fields or methods of its own.
 */
package com.welrarix.bmdp.attemper.po;

import java.io.Serializable;

public class AttemperMsgHeader implements Serializable {
}
