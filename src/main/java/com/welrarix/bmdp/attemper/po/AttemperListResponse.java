/*
 * An empty serializable class that adds no fields or methods.
 */
package com.welrarix.bmdp.attemper.po;

import java.io.Serializable;

public class AttemperListResponse implements Serializable {
}
