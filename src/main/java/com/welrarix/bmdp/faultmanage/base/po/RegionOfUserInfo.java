/*
 * A serializable type that declares no fields or methods of its own.
 */
package com.welrarix.bmdp.faultmanage.base.po;

import java.io.Serializable;

public class RegionOfUserInfo implements Serializable {
}
