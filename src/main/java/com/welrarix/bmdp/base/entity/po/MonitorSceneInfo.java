/*
 * An empty serializable type that declares no fields or methods.
 */
package com.welrarix.bmdp.base.entity.po;

import java.io.Serializable;

public class MonitorSceneInfo implements Serializable {
}
