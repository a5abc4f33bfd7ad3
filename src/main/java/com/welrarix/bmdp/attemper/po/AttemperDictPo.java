/*
 * Declares no fields or methods; an empty serializable type.
 */
package com.welrarix.bmdp.attemper.po;

import java.io.Serializable;

public class AttemperDictPo implements Serializable {
}
