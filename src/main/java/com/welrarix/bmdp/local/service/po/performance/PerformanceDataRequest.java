/*
 * Declares no fields or methods, so beyond being Serializable it holds no state.
 */
package com.welrarix.bmdp.local.service.po.performance;

import java.io.Serializable;

public class PerformanceDataRequest implements Serializable {
}
