/*
 * A serializable type that declares no fields or methods of its own.
 */
package com.welrarix.bmdp.gatepower.po;

import java.io.Serializable;

public class SiteActionSrvRequest implements Serializable {
}
