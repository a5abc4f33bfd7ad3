// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): WHERE / GROUP BY / ORDER BY of a query,
// and running it on the table's database with the values bound as parameters.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;
    private final ConditionGroup conditions = ConditionGroup.clause();
    private final List<IProperty> groupBy = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLCondition condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupBy.add(property);
        }
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    /** The rows as models; an empty list when there are none. */
    public List<T> queryList() {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> models = new ArrayList<>();
        // DBFlow writes each value into the SQL text itself; here the values go to rawQuery as
        // strings, with a boolean as "1" or "0".
        Cursor cursor = database().rawQuery(sql, toStrings(args));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /** The first column of the first row as a number, e.g. of SELECT COUNT(*); 0 without rows. */
    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        Cursor cursor = wrapper.rawQuery(getQuery(args), toStrings(args));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Runs a statement that returns no rows (a DELETE). */
    public void execute() {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = database().compileStatement(getQuery(args));
        try {
            for (int i = 0; i < args.size(); i++) {
                Object value = args.get(i);
                if (value instanceof Boolean) {
                    statement.bindLong(i + 1, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    statement.bindDouble(i + 1, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    statement.bindLong(i + 1, ((Number) value).longValue());
                } else {
                    statement.bindString(i + 1, String.valueOf(value));
                }
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    private String getQuery(List<Object> args) {
        StringBuilder sql = new StringBuilder(from.select == null ? "DELETE" : from.select.getQuery())
                .append(" FROM ").append(FlowManager.getModelAdapter(from.table).getTableName());
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        if (!groupBy.isEmpty()) {
            sql.append(" GROUP BY ");
            for (int i = 0; i < groupBy.size(); i++) {
                sql.append(i > 0 ? "," : "").append(groupBy.get(i).getQuery());
            }
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                sql.append(i > 0 ? "," : "").append(orderBy.get(i));
            }
        }
        return sql.toString();
    }

    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            Object value = args.get(i);
            strings[i] = value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value);
        }
        return strings;
    }
}
