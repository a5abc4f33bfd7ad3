/*
 * An empty serializable class with no fields or methods of its own.
 */
package com.welrarix.bmdp.alarmpreprocessing.po;

import java.io.Serializable;

public class MsgHeader implements Serializable {
}
