// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow): a step run when the database is upgraded
// to the version it is registered under in DatabaseDefinition.migrationMap.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    void onPostMigrate();
}
