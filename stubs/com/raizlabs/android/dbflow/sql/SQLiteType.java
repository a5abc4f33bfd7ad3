// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): SQLite column types, for migrations.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
