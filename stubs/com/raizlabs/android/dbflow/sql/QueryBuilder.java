// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): quoting of SQL names.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** Puts a name in backquotes unless it already is. */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name + "`";
    }
}
