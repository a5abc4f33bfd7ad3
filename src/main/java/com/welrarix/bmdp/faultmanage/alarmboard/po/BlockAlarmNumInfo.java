/*
 * A serializable type that declares no fields or methods of its own.
 */
package com.welrarix.bmdp.faultmanage.alarmboard.po;

import java.io.Serializable;

public class BlockAlarmNumInfo implements Serializable {
}
