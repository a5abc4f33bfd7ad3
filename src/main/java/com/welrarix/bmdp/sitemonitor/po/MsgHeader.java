/*
 * Empty serializable header type, separate by package from the other MsgHeader classes.
 */
package com.welrarix.bmdp.sitemonitor.po;

import java.io.Serializable;

public class MsgHeader implements Serializable {
}
