// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): the primary key columns of a row, as a
// ModelContainer.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;

import java.util.Map;

public class ForeignKeyContainer<T> extends ModelContainer<T, Map<String, Object>> {

    public ForeignKeyContainer(Class<T> table) {
        super(table);
    }

    public void put(BaseProperty property, Object value) {
        put(property.getColumnName(), value);
    }
}
