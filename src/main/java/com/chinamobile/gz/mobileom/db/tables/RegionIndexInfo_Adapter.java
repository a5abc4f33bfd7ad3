/*
 * Maps RegionIndexInfo objects to and from the `RegionIndexInfo` SQLite table through DBFlow's
 * ModelAdapter. Writes go either through ContentValues or through a prepared statement. Both paths
 * bind the five data columns in the fixed order userId, indId, indName, indicatorGraphType,
 * indUnit, and the full-row variants put id first. Reads fill a model from a Cursor, and existence
 * checks find a row by its id column alone. updateAutoIncrement stores a new row id onto the model
 * so the model learns its key.
 */
package com.chinamobile.gz.mobileom.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class RegionIndexInfo_Adapter extends ModelAdapter<RegionIndexInfo> {
  public RegionIndexInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RegionIndexInfo> getModelClass() {
    return RegionIndexInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`RegionIndexInfo`";
  }

  @Override
  public final void updateAutoIncrement(RegionIndexInfo model, Number id) {
    // Converts whatever Number type is supplied to the Long id, e.g. an Integer 7 becomes 7L.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(RegionIndexInfo model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return RegionIndexInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, RegionIndexInfo model) {
    // A null string is written as SQL NULL instead of being skipped, so every data column appears
    // in the values. id is left out so the AUTOINCREMENT column assigns it.
    if (model.userId != null) {
      values.put(RegionIndexInfo_Table.userId.getCursorKey(), model.userId);
    } else {
      values.putNull(RegionIndexInfo_Table.userId.getCursorKey());
    }
    if (model.indId != null) {
      values.put(RegionIndexInfo_Table.indId.getCursorKey(), model.indId);
    } else {
      values.putNull(RegionIndexInfo_Table.indId.getCursorKey());
    }
    if (model.indName != null) {
      values.put(RegionIndexInfo_Table.indName.getCursorKey(), model.indName);
    } else {
      values.putNull(RegionIndexInfo_Table.indName.getCursorKey());
    }
    // indicatorGraphType is a primitive int, so it has no null branch and is always written.
    values.put(RegionIndexInfo_Table.indicatorGraphType.getCursorKey(), model.indicatorGraphType);
    if (model.indUnit != null) {
      values.put(RegionIndexInfo_Table.indUnit.getCursorKey(), model.indUnit);
    } else {
      values.putNull(RegionIndexInfo_Table.indUnit.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, RegionIndexInfo model) {
    // Adds the id key before the shared data columns, which gives the full six-column row used
    // when the key must be included.
    if (model.id != null) {
      values.put(RegionIndexInfo_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(RegionIndexInfo_Table.id.getCursorKey());
    }
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RegionIndexInfo model,
      int start) {
    // Placeholder positions run from start+1 to start+5. With start 0 they line up with the five ?
    // in getInsertStatementQuery, so the order here must match that column list.
    if (model.userId != null) {
      statement.bindString(start + 1, model.userId);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.indId != null) {
      statement.bindString(start + 2, model.indId);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.indName != null) {
      statement.bindString(start + 3, model.indName);
    } else {
      statement.bindNull(start + 3);
    }
    // The int is widened to long for binding, and loadFromCursor reads it back from the INTEGER
    // column with getInt.
    statement.bindLong(start + 4, model.indicatorGraphType);
    if (model.indUnit != null) {
      statement.bindString(start + 5, model.indUnit);
    } else {
      statement.bindNull(start + 5);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, RegionIndexInfo model) {
    if (model.id != null) {
      // id takes placeholder 1, and the data columns are shifted by start 1 into positions 2 to 6.
      // This matches the six columns of getCompiledStatementQuery; e.g. indUnit lands at 1+5 = 6.
      statement.bindLong(1, model.id);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `RegionIndexInfo`(`userId`,`indId`,`indName`,`indicatorGraphType`,`indUnit`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `RegionIndexInfo`(`id`,`userId`,`indId`,`indName`,`indicatorGraphType`,`indUnit`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `RegionIndexInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`indId` TEXT,`indName` TEXT,`indicatorGraphType` INTEGER,`indUnit` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, RegionIndexInfo model) {
    // getColumnIndex yields -1 when the cursor's projection lacks the column. That case and a
    // stored NULL both reset the field, so a reused model keeps no stale value.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getLong(indexid);
    } else {
      model.id = null;
    }
    int indexuserId = cursor.getColumnIndex("userId");
    if (indexuserId != -1 && !cursor.isNull(indexuserId)) {
      model.userId = cursor.getString(indexuserId);
    } else {
      model.userId = null;
    }
    int indexindId = cursor.getColumnIndex("indId");
    if (indexindId != -1 && !cursor.isNull(indexindId)) {
      model.indId = cursor.getString(indexindId);
    } else {
      model.indId = null;
    }
    int indexindName = cursor.getColumnIndex("indName");
    if (indexindName != -1 && !cursor.isNull(indexindName)) {
      model.indName = cursor.getString(indexindName);
    } else {
      model.indName = null;
    }
    int indexindicatorGraphType = cursor.getColumnIndex("indicatorGraphType");
    if (indexindicatorGraphType != -1 && !cursor.isNull(indexindicatorGraphType)) {
      model.indicatorGraphType = cursor.getInt(indexindicatorGraphType);
    } else {
      // The primitive field cannot hold null, so a missing or NULL value becomes 0.
      model.indicatorGraphType = 0;
    }
    int indexindUnit = cursor.getColumnIndex("indUnit");
    if (indexindUnit != -1 && !cursor.isNull(indexindUnit)) {
      model.indUnit = cursor.getString(indexindUnit);
    } else {
      model.indUnit = null;
    }
  }

  @Override
  public final boolean exists(RegionIndexInfo model, DatabaseWrapper wrapper) {
    // The leading test is false only for a non-null id of zero or less, and then the method
    // returns false without a query. Otherwise it counts rows matching the id clause; e.g. id 5
    // exists when a row with id 5 is present.
    return ((model.id != null && model.id > 0) || model.id == null) && new Select(Method.count()).from(RegionIndexInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(RegionIndexInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Rows are matched by id alone; the other columns play no part in this clause.
    clause.and(RegionIndexInfo_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final RegionIndexInfo newInstance() {
    return new RegionIndexInfo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Delegates to the table class, which throws IllegalArgumentException for any name that is not
    // one of the six columns.
    return RegionIndexInfo_Table.getProperty(name);
  }
}
