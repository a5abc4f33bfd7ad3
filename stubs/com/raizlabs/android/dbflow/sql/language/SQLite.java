// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): entry to the query builders.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    /** DELETE FROM the table; add where(...) and execute(). */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>(null, table);
    }
}
