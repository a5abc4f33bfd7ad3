// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): a table row held as column values by name.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ModelContainer<TModel, DataClass> {

    private final Class<TModel> table;
    /**
     * Values live in this map whatever DataClass is, while DBFlow's container keeps them in its
     * own data object of that type.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    protected ModelContainer(Class<TModel> table) {
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }

    public Object getValue(String columnName) {
        return values.get(columnName);
    }

    public void put(String columnName, Object value) {
        values.put(columnName, value);
    }

    /** Puts the default of the column's type: 0 or false for a primitive, else null. */
    public void putDefault(String columnName) {
        Class<?> type = FlowManager.getContainerAdapter(table).getClassForColumn(columnName);
        Object value = null;
        if (type == boolean.class) {
            value = false;
        } else if (type == int.class || type == long.class || type == short.class || type == byte.class) {
            value = 0;
        } else if (type == float.class || type == double.class) {
            value = 0.0;
        } else if (type == char.class) {
            value = '\0';
        }
        put(columnName, value);
    }

    public String getStringValue(String columnName) {
        Object value = getValue(columnName);
        return value == null ? null : String.valueOf(value);
    }

    public int getIntValue(String columnName) {
        Object value = getValue(columnName);
        return value instanceof Number ? ((Number) value).intValue()
                : value == null ? 0 : Integer.parseInt(String.valueOf(value));
    }

    public Long getLongValue(String columnName) {
        Object value = getValue(columnName);
        return value instanceof Number ? Long.valueOf(((Number) value).longValue())
                : value == null ? null : Long.valueOf(String.valueOf(value));
    }
}
