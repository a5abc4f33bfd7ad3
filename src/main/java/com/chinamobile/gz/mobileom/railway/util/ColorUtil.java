/*
 * Prefixes "#" unless the string already starts with it, so "FF0000" becomes "#FF0000" and
 * "#FF0000" is returned unchanged.
 */
package com.chinamobile.gz.mobileom.railway.util;

public class ColorUtil {
    public static String repairColor(String color) {
        if (color.indexOf("#") != 0) {
            color = "#" + color;
        }
        return color;
    }
}
