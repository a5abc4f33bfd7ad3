package com.welrarix.commonutil.string;

/**
 * Text helpers for values from the work-sheet server.
 */
public class StringUtil {

    /**
     * Dictionary values come as "code||name"; this returns the part after "||", or the text
     * itself when it has no "||".
     */
    public static String splitFlag(String str) {
        if (str.contains("||")) {
            str = str.split("\\|\\|", -1)[1];
        }
        return str;
    }
}
