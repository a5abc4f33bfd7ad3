/*
 * A serializable type that declares no fields or methods of its own.
 */
package com.welrarix.bmdp.gz.local.service.po;

import java.io.Serializable;

public class AlarmInfo implements Serializable {
}
