/*
 * A serializable type that declares no fields or methods of its own.
 */
package com.welrarix.bmdp.eventrecord.po;

import java.io.Serializable;

public class EventrecordDetailRequest implements Serializable {
}
