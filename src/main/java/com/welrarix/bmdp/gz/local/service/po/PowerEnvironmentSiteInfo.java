/*
 * Declares no fields or methods, so beyond being Serializable it holds no state.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class PowerEnvironmentSiteInfo implements Serializable {
}
