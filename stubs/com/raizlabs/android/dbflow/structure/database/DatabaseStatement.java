// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): a compiled statement.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindString(int index, String value);

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    /** Runs an INSERT and returns the new row id (-1 on failure). */
    long executeInsert();

    long executeUpdateDelete();

    void close();
}
