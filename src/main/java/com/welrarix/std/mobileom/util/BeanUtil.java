/*
 * Declares an empty public class with no fields or methods.
 */
package com.welrarix.std.mobileom.util;

public class BeanUtil {
}
