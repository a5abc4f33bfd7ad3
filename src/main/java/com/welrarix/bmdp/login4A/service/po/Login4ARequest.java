/*
 * Serializable type with no fields, so every instance is interchangeable with any other.
 */
package com.welrarix.bmdp.login4A.service.po;

import java.io.Serializable;

public class Login4ARequest implements Serializable {
}
