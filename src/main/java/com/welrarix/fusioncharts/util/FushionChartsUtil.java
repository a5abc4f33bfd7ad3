/*
 * Declares an empty utility class with no fields or methods.
 */
package com.welrarix.fusioncharts.util;

public class FushionChartsUtil {
}
