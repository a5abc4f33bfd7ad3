// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): a piece of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {

    /** Appends the condition to sql, with "?" for each value, and the values to args. */
    void appendConditionToQuery(StringBuilder sql, List<Object> args);
}
