/*
 * A serializable type that declares no fields or methods of its own.
 */
package com.welrarix.bmdp.faultmanage.troubleshooting.po;

import java.io.Serializable;

public class Cmd4NeInfo implements Serializable {
}
