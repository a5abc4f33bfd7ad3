package com.chinamobile.gz.mobileom.db;

import com.chinamobile.gz.mobileom.db.tables.IndexInfo;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 本地缓存数据库 (DBFlow): tables IndexInfo, RegionIndexInfo, RegionIndexValue, PushMessage.
 * Its definition (name, version 4, migrations keyed 3 and 4) is the checked-in
 * CipherDatabaseCipherDatabase_Database; GeneratedDatabaseHolder registers it. A fresh install
 * creates the version-4 tables directly; the migrations only run when an older database is opened.
 */
public class CipherDatabase {
    public static final String NAME = "CipherDatabase";
    public static final int VERSION = 4;

    /**
     * Upgrade to version 3: the indicator group columns.
     */
    public static class Migration2IndexInfo extends AlterTableMigration<IndexInfo> {
        public Migration2IndexInfo(Class<IndexInfo> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "groupId");
            addColumn(SQLiteType.TEXT, "groupName");
        }
    }

    /**
     * Upgrade to version 4: the parent indicator columns and the user's display order.
     */
    public static class Migration3IndexInfo extends AlterTableMigration<IndexInfo> {
        public Migration3IndexInfo(Class<IndexInfo> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "parId");
            addColumn(SQLiteType.TEXT, "parName");
            addColumn(SQLiteType.INTEGER, "selOrder");
        }
    }
}
