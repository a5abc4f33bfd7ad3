/*
 * Declares no fields or methods; an empty serializable class.
 */
package com.welrarix.bmdp.base.entity.po;

import java.io.Serializable;

public class NeInfo implements Serializable {
}
