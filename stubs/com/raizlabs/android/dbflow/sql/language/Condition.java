// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): "column op value", the value bound as a
// parameter (a null value stands as NULL in the SQL, as in DBFlow, so "= NULL" matches no row).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class Condition implements SQLCondition {

    private final IProperty column;
    private final String operation;
    private final Object value;

    public Condition(IProperty column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(column.getQuery()).append(operation);
        if (value == null) {
            sql.append("NULL");
        } else {
            sql.append('?');
            args.add(value);
        }
    }
}
