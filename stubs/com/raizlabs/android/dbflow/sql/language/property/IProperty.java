// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): something a query can select, group or
// order by.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /** The name as it stands in SQL, e.g. `userId` or COUNT(*). */
    String getQuery();
}
