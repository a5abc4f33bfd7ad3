// Stand-in for xUtils 2 (com.lidroid.xutils): Selector.from(entity).where(column, op, value),
// turned by DbUtils into a SELECT whose value is bound as a parameter.
package com.lidroid.xutils.db.sqlite;

import java.util.Arrays;
import java.util.List;

public class Selector {

    private static final List<String> OPERATORS =
            Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE", "NOT LIKE");

    private final Class<?> entityType;
    private String column;
    private String operator;
    private Object value;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * One condition; a later call replaces it. A null value with "=" means IS NULL, with "!=" or
     * "<>" IS NOT NULL.
     */
    public Selector where(String columnName, String op, Object value) {
        if (!OPERATORS.contains(op.trim().toUpperCase())) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        this.column = columnName;
        this.operator = op.trim().toUpperCase();
        this.value = value;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE clause (empty when there is no condition), with "?" for the value. */
    public String getWhereClause() {
        if (column == null) {
            return "";
        }
        if (value == null) {
            return " WHERE `" + column + "` " + ("=".equals(operator) ? "IS NULL" : "IS NOT NULL");
        }
        return " WHERE `" + column + "` " + operator + " ?";
    }

    /** The bound value of the condition, in the form DbUtils stores it. */
    public String[] getWhereArgs() {
        if (column == null || value == null) {
            return null;
        }
        Object v = value;
        if (v instanceof Boolean) {
            v = ((Boolean) v) ? 1 : 0;
        } else if (v instanceof java.util.Date) {
            v = ((java.util.Date) v).getTime();
        } else if (v instanceof Enum) {
            v = ((Enum<?>) v).name();
        }
        return new String[]{String.valueOf(v)};
    }
}
