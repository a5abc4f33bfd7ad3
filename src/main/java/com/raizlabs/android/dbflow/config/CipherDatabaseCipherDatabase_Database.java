/*
 * Defines the DBFlow database named CipherDatabase at version 4. Its constructor registers four
 * table classes with the shared DatabaseHolder, records migrations for versions 3 and 4, and fills
 * the inherited model, table-name, adapter and container-adapter maps. The overridden getters then
 * report fixed settings to the DBFlow runtime. Every table goes through the same four
 * registrations, so adding a table means repeating all four steps for it.
 */
package com.raizlabs.android.dbflow.config;

import com.chinamobile.gz.mobileom.db.CipherDatabase;
import com.chinamobile.gz.mobileom.db.tables.IndexInfo;
import com.chinamobile.gz.mobileom.db.tables.IndexInfo_Adapter;
import com.chinamobile.gz.mobileom.db.tables.IndexInfo_Container;
import com.chinamobile.gz.mobileom.db.tables.PushMessage;
import com.chinamobile.gz.mobileom.db.tables.PushMessage_Adapter;
import com.chinamobile.gz.mobileom.db.tables.PushMessage_Container;
import com.chinamobile.gz.mobileom.db.tables.RegionIndexInfo;
import com.chinamobile.gz.mobileom.db.tables.RegionIndexInfo_Adapter;
import com.chinamobile.gz.mobileom.db.tables.RegionIndexInfo_Container;
import com.chinamobile.gz.mobileom.db.tables.RegionIndexValue;
import com.chinamobile.gz.mobileom.db.tables.RegionIndexValue_Adapter;
import com.chinamobile.gz.mobileom.db.tables.RegionIndexValue_Container;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

/**
 * This is generated code. Please do not modify
 * <br/>
 * Database Holder classname: {@link DatabaseHolder}
 * <br/>
 * Database: CipherDatabase
 * <br/>
 * Tables: RegionIndexValue, PushMessage, IndexInfo, RegionIndexInfo
 */
public final class CipherDatabaseCipherDatabase_Database extends DatabaseDefinition {

  public CipherDatabaseCipherDatabase_Database(DatabaseHolder holder) {
      // Mapping each table class to this definition in the holder lets later lookups by model
      // class find this database.
      holder.putDatabaseForTable(RegionIndexValue.class, this);
      holder.putDatabaseForTable(PushMessage.class, this);
      holder.putDatabaseForTable(IndexInfo.class, this);
      holder.putDatabaseForTable(RegionIndexInfo.class, this);
  List<Migration> migrations3 = new ArrayList<Migration>();
      // The list goes into migrationMap before it is filled, but the map keeps the same list
      // object, so the addition below still shows up under key 3.
      migrationMap.put(3, migrations3);
      migrations3.add(new CipherDatabase.Migration2IndexInfo(IndexInfo.class));
  List<Migration> migrations4 = new ArrayList<Migration>();
      // Key 4 equals the value returned by getDatabaseVersion, so this IndexInfo migration is
      // filed under the current version number.
      migrationMap.put(4, migrations4);
      migrations4.add(new CipherDatabase.Migration3IndexInfo(IndexInfo.class));
      models.add(RegionIndexValue.class);
      modelTableNames.put("RegionIndexValue", RegionIndexValue.class);
      // Each adapter receives the holder and this definition, and one instance per table is kept
      // in modelAdapters.
      modelAdapters.put(RegionIndexValue.class, new RegionIndexValue_Adapter(holder, this));
      modelContainerAdapters.put(RegionIndexValue.class, new RegionIndexValue_Container(holder, this));
      models.add(PushMessage.class);
      modelTableNames.put("PushMessage", PushMessage.class);
      modelAdapters.put(PushMessage.class, new PushMessage_Adapter(holder, this));
      modelContainerAdapters.put(PushMessage.class, new PushMessage_Container(holder, this));
      models.add(IndexInfo.class);
      modelTableNames.put("IndexInfo", IndexInfo.class);
      modelAdapters.put(IndexInfo.class, new IndexInfo_Adapter(holder, this));
      modelContainerAdapters.put(IndexInfo.class, new IndexInfo_Container(holder, this));
      models.add(RegionIndexInfo.class);
      modelTableNames.put("RegionIndexInfo", RegionIndexInfo.class);
      modelAdapters.put(RegionIndexInfo.class, new RegionIndexInfo_Adapter(holder, this));
      modelContainerAdapters.put(RegionIndexInfo.class, new RegionIndexInfo_Container(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return CipherDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return /* DISABLE CONSISTENCY CHECKS */ false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Raising this number without adding a matching key to migrationMap leaves the new version
    // with no migration list.
    return 4;
  }

  @Override
  public final String getDatabaseName() {
    return "CipherDatabase";
  }
}
