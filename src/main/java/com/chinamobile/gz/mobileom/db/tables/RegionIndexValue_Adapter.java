/*
 * Maps RegionIndexValue objects to and from rows of one SQLite table through DBFlow's ModelAdapter
 * contract. The table has an auto-increment integer id plus ten TEXT columns with no NOT NULL
 * constraint. Write paths bind those columns either into ContentValues or into positional
 * statement parameters, and the read path copies cursor columns back into a model. Methods that
 * include the id bind it first and then delegate the other ten columns to their insert-only
 * counterparts, so the column order in both insert queries must match the bind order. Existence
 * checks and the primary-key condition rest on the id field alone.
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

 public final class RegionIndexValue_Adapter extends ModelAdapter<RegionIndexValue> {
  /**
   * Creates an Adapter with the specified {@link com.raizlabs.android.dbflow.config.DatabaseDefinition}
   * @param databaseDefinition
   */
  public RegionIndexValue_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {    super(databaseDefinition);
  }

  @Override
  public final Class<RegionIndexValue> getModelClass() {
    return RegionIndexValue.class;
  }

  @Override
  public final String getTableName() {
    return "`RegionIndexValue`";
  }

  /**
   * Writes the row id assigned on insert back into the model. longValue() accepts any Number
   * subtype, but a null id argument would throw NullPointerException here.
   */
  @Override
  public final void updateAutoIncrement(RegionIndexValue model, Number id) {
    model.id = id.longValue();
  }

  /**
   * Returns the boxed id unchanged, so a model that has not been saved yields null.
   */
  @Override
  public final Number getAutoIncrementingId(RegionIndexValue model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * Delegates to RegionIndexValue_Table, which holds the column property objects whose cursor keys
   * and lookups are used throughout this adapter.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return RegionIndexValue_Table.getAllColumnProperties();
  }

  /**
   * Puts the ten non-id columns, each under its property's cursor key. A null field is written
   * with putNull rather than left out, so every column key is always present in the values.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, RegionIndexValue model) {
    if (model.userId != null) {
      values.put(RegionIndexValue_Table.userId.getCursorKey(), model.userId);
    } else {
      values.putNull(RegionIndexValue_Table.userId.getCursorKey());
    }
    if (model.indId != null) {
      values.put(RegionIndexValue_Table.indId.getCursorKey(), model.indId);
    } else {
      values.putNull(RegionIndexValue_Table.indId.getCursorKey());
    }
    if (model.regionId != null) {
      values.put(RegionIndexValue_Table.regionId.getCursorKey(), model.regionId);
    } else {
      values.putNull(RegionIndexValue_Table.regionId.getCursorKey());
    }
    if (model.regionName != null) {
      values.put(RegionIndexValue_Table.regionName.getCursorKey(), model.regionName);
    } else {
      values.putNull(RegionIndexValue_Table.regionName.getCursorKey());
    }
    if (model.curVal != null) {
      values.put(RegionIndexValue_Table.curVal.getCursorKey(), model.curVal);
    } else {
      values.putNull(RegionIndexValue_Table.curVal.getCursorKey());
    }
    if (model.synRatio != null) {
      values.put(RegionIndexValue_Table.synRatio.getCursorKey(), model.synRatio);
    } else {
      values.putNull(RegionIndexValue_Table.synRatio.getCursorKey());
    }
    if (model.cycleRatio != null) {
      values.put(RegionIndexValue_Table.cycleRatio.getCursorKey(), model.cycleRatio);
    } else {
      values.putNull(RegionIndexValue_Table.cycleRatio.getCursorKey());
    }
    if (model.synRatioDir != null) {
      values.put(RegionIndexValue_Table.synRatioDir.getCursorKey(), model.synRatioDir);
    } else {
      values.putNull(RegionIndexValue_Table.synRatioDir.getCursorKey());
    }
    if (model.cycleRatioDir != null) {
      values.put(RegionIndexValue_Table.cycleRatioDir.getCursorKey(), model.cycleRatioDir);
    } else {
      values.putNull(RegionIndexValue_Table.cycleRatioDir.getCursorKey());
    }
    if (model.eventTime != null) {
      values.put(RegionIndexValue_Table.eventTime.getCursorKey(), model.eventTime);
    } else {
      values.putNull(RegionIndexValue_Table.eventTime.getCursorKey());
    }
  }

  /**
   * Adds the id first and then the same ten columns, giving the full eleven-column row for cases
   * where the key must be included.
   */
  @Override
  public final void bindToContentValues(ContentValues values, RegionIndexValue model) {
    if (model.id != null) {
      values.put(RegionIndexValue_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(RegionIndexValue_Table.id.getCursorKey());
    }
    bindToInsertValues(values, model);
  }

  /**
   * Binds parameters start+1 through start+10 in the column order of getInsertStatementQuery. With
   * start 0 they fill that query's ten placeholders. With start 1, as passed from bindToStatement,
   * they fill slots 2 to 11 after the id. Every field is bound as a string; a null field is bound
   * as NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RegionIndexValue model, int start) {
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
    if (model.regionId != null) {
      statement.bindString(start + 3, model.regionId);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.regionName != null) {
      statement.bindString(start + 4, model.regionName);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.curVal != null) {
      statement.bindString(start + 5, model.curVal);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.synRatio != null) {
      statement.bindString(start + 6, model.synRatio);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.cycleRatio != null) {
      statement.bindString(start + 7, model.cycleRatio);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.synRatioDir != null) {
      statement.bindString(start + 8, model.synRatioDir);
    } else {
      statement.bindNull(start + 8);
    }
    if (model.cycleRatioDir != null) {
      statement.bindString(start + 9, model.cycleRatioDir);
    } else {
      statement.bindNull(start + 9);
    }
    if (model.eventTime != null) {
      statement.bindString(start + 10, model.eventTime);
    } else {
      statement.bindNull(start + 10);
    }
  }

  /**
   * Binds id at parameter 1 as a long, or as NULL when unset, then shifts the remaining columns by
   * one. Together these fill the eleven placeholders of getCompiledStatementQuery.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, RegionIndexValue model) {
    if (model.id != null) {
      statement.bindLong(1, model.id);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Omits id, so SQLite assigns it through AUTOINCREMENT. The ten placeholders line up with
   * bindToInsertStatement called with start 0.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `RegionIndexValue`(`userId`,`indId`,`regionId`,`regionName`,`curVal`,`synRatio`,`cycleRatio`,`synRatioDir`,`cycleRatioDir`,`eventTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Lists id first, matching bindToStatement, which binds id at position 1 before the other ten
   * columns.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `RegionIndexValue`(`id`,`userId`,`indId`,`regionId`,`regionName`,`curVal`,`synRatio`,`cycleRatio`,`synRatioDir`,`cycleRatioDir`,`eventTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS makes this a no-op on an existing table, so columns added here later would not
   * reach tables that were already created.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `RegionIndexValue`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`indId` TEXT,`regionId` TEXT,`regionName` TEXT,`curVal` TEXT,`synRatio` TEXT,`cycleRatio` TEXT,`synRatioDir` TEXT,`cycleRatioDir` TEXT,`eventTime` TEXT);";
  }

  /**
   * Looks up each column by name, so the cursor may hold the columns in any order or only some of
   * them. A column that is absent (index -1) or SQL NULL sets the field to null, overwriting any
   * earlier value in the model.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, RegionIndexValue model) {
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
    int indexregionId = cursor.getColumnIndex("regionId");
    if (indexregionId != -1 && !cursor.isNull(indexregionId)) {
      model.regionId = cursor.getString(indexregionId);
    } else {
      model.regionId = null;
    }
    int indexregionName = cursor.getColumnIndex("regionName");
    if (indexregionName != -1 && !cursor.isNull(indexregionName)) {
      model.regionName = cursor.getString(indexregionName);
    } else {
      model.regionName = null;
    }
    int indexcurVal = cursor.getColumnIndex("curVal");
    if (indexcurVal != -1 && !cursor.isNull(indexcurVal)) {
      model.curVal = cursor.getString(indexcurVal);
    } else {
      model.curVal = null;
    }
    int indexsynRatio = cursor.getColumnIndex("synRatio");
    if (indexsynRatio != -1 && !cursor.isNull(indexsynRatio)) {
      model.synRatio = cursor.getString(indexsynRatio);
    } else {
      model.synRatio = null;
    }
    int indexcycleRatio = cursor.getColumnIndex("cycleRatio");
    if (indexcycleRatio != -1 && !cursor.isNull(indexcycleRatio)) {
      model.cycleRatio = cursor.getString(indexcycleRatio);
    } else {
      model.cycleRatio = null;
    }
    int indexsynRatioDir = cursor.getColumnIndex("synRatioDir");
    if (indexsynRatioDir != -1 && !cursor.isNull(indexsynRatioDir)) {
      model.synRatioDir = cursor.getString(indexsynRatioDir);
    } else {
      model.synRatioDir = null;
    }
    int indexcycleRatioDir = cursor.getColumnIndex("cycleRatioDir");
    if (indexcycleRatioDir != -1 && !cursor.isNull(indexcycleRatioDir)) {
      model.cycleRatioDir = cursor.getString(indexcycleRatioDir);
    } else {
      model.cycleRatioDir = null;
    }
    int indexeventTime = cursor.getColumnIndex("eventTime");
    if (indexeventTime != -1 && !cursor.isNull(indexeventTime)) {
      model.eventTime = cursor.getString(indexeventTime);
    } else {
      model.eventTime = null;
    }
  }

  /**
   * The guard fails only for a non-null id of zero or below, which returns false without querying.
   * Any positive id, and also a null id, goes on to the count query built from
   * getPrimaryConditionClause. The result is true when that count is above zero. For example, id 5
   * counts the rows with id 5, and id 0 returns false at once.
   */
  @Override
  public final boolean exists(RegionIndexValue model, DatabaseWrapper wrapper) {
    return ((model.id != null && model.id > 0) || model.id == null)
    && new Select(Method.count()).from(RegionIndexValue.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Builds a condition on id alone, since id is the only key column in the creation query. exists
   * uses this condition to find the model's row.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(RegionIndexValue model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(RegionIndexValue_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final RegionIndexValue newInstance() {
    return new RegionIndexValue();
  }

  /**
   * Delegates name-to-property lookup to RegionIndexValue_Table.
   */
  @Override
  public final BaseProperty getProperty(String columnName) {
    return RegionIndexValue_Table.getProperty(columnName);
  }
}
