/*
 * An empty serializable type that declares no fields or methods.
 */
package com.welrarix.bmdp.attemper.po;

import java.io.Serializable;

public class AttemperDetailResponse implements Serializable {
}
