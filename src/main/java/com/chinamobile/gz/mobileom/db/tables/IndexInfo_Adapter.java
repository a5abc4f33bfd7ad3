/*
 * Maps IndexInfo objects to and from the `IndexInfo` SQLite table through DBFlow's ModelAdapter.
 * Writing goes two ways, ContentValues and positional statement binding, and each way has two
 * forms. The insert form leaves out id so the database assigns it. The full form binds id first
 * and then reuses the insert form. Statement positions follow the column order of the two INSERT
 * queries, so the bindings and the query text must change together. Reading goes through
 * loadFromCursor, which fills a newInstance by column name, while exists and
 * getPrimaryConditionClause find a row by id alone.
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

public final class IndexInfo_Adapter extends ModelAdapter<IndexInfo> {
  /**
   * Creates a new adapter using the DatabaseDefinition; the holder is not used.
   */
  public IndexInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Returns the model class of this adapter.
   */
  @Override
  public final Class<IndexInfo> getModelClass() {
    return IndexInfo.class;
  }

  @Override
  public final String getTableName() {
    // The name is back-quoted because it is also pasted verbatim into the INSERT and CREATE
    // queries below.
    return "`IndexInfo`";
  }

  @Override
  public final void updateAutoIncrement(IndexInfo model, Number id) {
    // Writes the database-assigned row id back into the model after an insert; id must be non-null
    // here, since longValue is called on it directly.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(IndexInfo model) {
    // Returns null for a model that has not yet been inserted or loaded, because id is a boxed
    // Long.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must match the AUTOINCREMENT column declared in getCreationQuery.
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Delegates to IndexInfo_Table so the column list is kept in one place.
    return IndexInfo_Table.getAllColumnProperties();
  }

  /**
   * Binds every column except id, so on insert SQLite assigns id from AUTOINCREMENT. A null String
   * is stored with putNull rather than left out, so the column is explicitly NULL instead of
   * missing from the values.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, IndexInfo model) {
    if (model.userId != null) {
      values.put(IndexInfo_Table.userId.getCursorKey(), model.userId);
    } else {
      values.putNull(IndexInfo_Table.userId.getCursorKey());
    }

    if (model.indId != null) {
      values.put(IndexInfo_Table.indId.getCursorKey(), model.indId);
    } else {
      values.putNull(IndexInfo_Table.indId.getCursorKey());
    }

    if (model.indName != null) {
      values.put(IndexInfo_Table.indName.getCursorKey(), model.indName);
    } else {
      values.putNull(IndexInfo_Table.indName.getCursorKey());
    }

    if (model.indUnit != null) {
      values.put(IndexInfo_Table.indUnit.getCursorKey(), model.indUnit);
    } else {
      values.putNull(IndexInfo_Table.indUnit.getCursorKey());
    }

    if (model.indFlag != null) {
      values.put(IndexInfo_Table.indFlag.getCursorKey(), model.indFlag);
    } else {
      values.putNull(IndexInfo_Table.indFlag.getCursorKey());
    }

    if (model.indViewType != null) {
      values.put(IndexInfo_Table.indViewType.getCursorKey(), model.indViewType);
    } else {
      values.putNull(IndexInfo_Table.indViewType.getCursorKey());
    }

    if (model.curVal != null) {
      values.put(IndexInfo_Table.curVal.getCursorKey(), model.curVal);
    } else {
      values.putNull(IndexInfo_Table.curVal.getCursorKey());
    }

    if (model.synRatio != null) {
      values.put(IndexInfo_Table.synRatio.getCursorKey(), model.synRatio);
    } else {
      values.putNull(IndexInfo_Table.synRatio.getCursorKey());
    }

    if (model.cycleRatio != null) {
      values.put(IndexInfo_Table.cycleRatio.getCursorKey(), model.cycleRatio);
    } else {
      values.putNull(IndexInfo_Table.cycleRatio.getCursorKey());
    }

    if (model.valTime != null) {
      values.put(IndexInfo_Table.valTime.getCursorKey(), model.valTime);
    } else {
      values.putNull(IndexInfo_Table.valTime.getCursorKey());
    }

    if (model.lowDimTime != null) {
      values.put(IndexInfo_Table.lowDimTime.getCursorKey(), model.lowDimTime);
    } else {
      values.putNull(IndexInfo_Table.lowDimTime.getCursorKey());
    }

    if (model.dimTime != null) {
      values.put(IndexInfo_Table.dimTime.getCursorKey(), model.dimTime);
    } else {
      values.putNull(IndexInfo_Table.dimTime.getCursorKey());
    }

    if (model.synRatioDir != null) {
      values.put(IndexInfo_Table.synRatioDir.getCursorKey(), model.synRatioDir);
    } else {
      values.putNull(IndexInfo_Table.synRatioDir.getCursorKey());
    }

    if (model.cycleRatioDir != null) {
      values.put(IndexInfo_Table.cycleRatioDir.getCursorKey(), model.cycleRatioDir);
    } else {
      values.putNull(IndexInfo_Table.cycleRatioDir.getCursorKey());
    }

    if (model.groupId != null) {
      values.put(IndexInfo_Table.groupId.getCursorKey(), model.groupId);
    } else {
      values.putNull(IndexInfo_Table.groupId.getCursorKey());
    }

    if (model.groupName != null) {
      values.put(IndexInfo_Table.groupName.getCursorKey(), model.groupName);
    } else {
      values.putNull(IndexInfo_Table.groupName.getCursorKey());
    }

    if (model.parId != null) {
      values.put(IndexInfo_Table.parId.getCursorKey(), model.parId);
    } else {
      values.putNull(IndexInfo_Table.parId.getCursorKey());
    }

    if (model.parName != null) {
      values.put(IndexInfo_Table.parName.getCursorKey(), model.parName);
    } else {
      values.putNull(IndexInfo_Table.parName.getCursorKey());
    }

    // selOrder is a primitive int, so it has no null branch and is always written, as 0 if never
    // set.
    values.put(IndexInfo_Table.selOrder.getCursorKey(), model.selOrder);
  }

  /**
   * Full-row form used where id must be present. It binds id first, as NULL if the model has none,
   * and then adds the same nineteen columns as bindToInsertValues.
   */
  @Override
  public final void bindToContentValues(ContentValues values, IndexInfo model) {
    if (model.id != null) {
      values.put(IndexInfo_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(IndexInfo_Table.id.getCursorKey());
    }
    bindToInsertValues(values, model);
  }

  /**
   * Binds the nineteen non-id columns at positions start+1 through start+19, in the column order
   * of getInsertStatementQuery. With start = 0, userId goes to 1 and selOrder to 19.
   * bindToStatement passes start = 1, which shifts userId to 2 and selOrder to 20 and leaves
   * position 1 for id. Reordering any line here breaks the match with the query text.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, IndexInfo model, int start) {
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

    if (model.indUnit != null) {
      statement.bindString(start + 4, model.indUnit);
    } else {
      statement.bindNull(start + 4);
    }

    if (model.indFlag != null) {
      statement.bindString(start + 5, model.indFlag);
    } else {
      statement.bindNull(start + 5);
    }

    if (model.indViewType != null) {
      statement.bindString(start + 6, model.indViewType);
    } else {
      statement.bindNull(start + 6);
    }

    if (model.curVal != null) {
      statement.bindString(start + 7, model.curVal);
    } else {
      statement.bindNull(start + 7);
    }

    if (model.synRatio != null) {
      statement.bindString(start + 8, model.synRatio);
    } else {
      statement.bindNull(start + 8);
    }

    if (model.cycleRatio != null) {
      statement.bindString(start + 9, model.cycleRatio);
    } else {
      statement.bindNull(start + 9);
    }

    if (model.valTime != null) {
      statement.bindString(start + 10, model.valTime);
    } else {
      statement.bindNull(start + 10);
    }

    if (model.lowDimTime != null) {
      statement.bindString(start + 11, model.lowDimTime);
    } else {
      statement.bindNull(start + 11);
    }

    if (model.dimTime != null) {
      statement.bindString(start + 12, model.dimTime);
    } else {
      statement.bindNull(start + 12);
    }

    if (model.synRatioDir != null) {
      statement.bindString(start + 13, model.synRatioDir);
    } else {
      statement.bindNull(start + 13);
    }

    if (model.cycleRatioDir != null) {
      statement.bindString(start + 14, model.cycleRatioDir);
    } else {
      statement.bindNull(start + 14);
    }

    if (model.groupId != null) {
      statement.bindString(start + 15, model.groupId);
    } else {
      statement.bindNull(start + 15);
    }

    if (model.groupName != null) {
      statement.bindString(start + 16, model.groupName);
    } else {
      statement.bindNull(start + 16);
    }

    if (model.parId != null) {
      statement.bindString(start + 17, model.parId);
    } else {
      statement.bindNull(start + 17);
    }

    if (model.parName != null) {
      statement.bindString(start + 18, model.parName);
    } else {
      statement.bindNull(start + 18);
    }

    // The int is widened to long, since the statement has only a long binder for integers; it maps
    // to the INTEGER column.
    statement.bindLong(start + 19, model.selOrder);
  }

  /**
   * Binds all twenty placeholders of getCompiledStatementQuery, with id at position 1 and the rest
   * offset by one through bindToInsertStatement.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, IndexInfo model) {
    if (model.id != null) {
      statement.bindLong(1, model.id);
    } else {
      // A null id is bound as NULL; for an INTEGER PRIMARY KEY column SQLite then assigns a new
      // id.
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has nineteen columns and nineteen placeholders, with no id; it pairs with
    // bindToInsertStatement at start = 0.
    return "INSERT INTO `IndexInfo`(`userId`,`indId`,`indName`,`indUnit`,`indFlag`,`indViewType`,`curVal`,`synRatio`,`cycleRatio`,`valTime`,`lowDimTime`,`dimTime`,`synRatioDir`,`cycleRatioDir`,`groupId`,`groupName`,`parId`,`parName`,`selOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has twenty columns and placeholders, with id first; it pairs with bindToStatement.
    return "INSERT INTO `IndexInfo`(`id`,`userId`,`indId`,`indName`,`indUnit`,`indFlag`,`indViewType`,`curVal`,`synRatio`,`cycleRatio`,`valTime`,`lowDimTime`,`dimTime`,`synRatioDir`,`cycleRatioDir`,`groupId`,`groupName`,`parId`,`parName`,`selOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless. Every String field maps to TEXT, selOrder to
    // INTEGER, and id to the AUTOINCREMENT key, so ids are never reused after deletion.
    return "CREATE TABLE IF NOT EXISTS `IndexInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`indId` TEXT,`indName` TEXT,`indUnit` TEXT,`indFlag` TEXT,`indViewType` TEXT,`curVal` TEXT,`synRatio` TEXT,`cycleRatio` TEXT,`valTime` TEXT,`lowDimTime` TEXT,`dimTime` TEXT,`synRatioDir` TEXT,`cycleRatioDir` TEXT,`groupId` TEXT,`groupName` TEXT,`parId` TEXT,`parName` TEXT,`selOrder` INTEGER);";
  }

  /**
   * Looks up each column by name, so the cursor may hold any subset or order of columns. A column
   * that is absent (index -1) or SQL NULL sets the field to null, or to 0 for selOrder. A reused
   * model therefore does not keep old values: a cursor with only id and indName leaves every other
   * String null and selOrder 0.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, IndexInfo model) {
    // The isNull check keeps id a real null instead of the 0 that getLong returns for NULL.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = null;
    }

    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.userId = cursor.getString(index_userId);
    } else {
      model.userId = null;
    }

    int index_indId = cursor.getColumnIndex("indId");
    if (index_indId != -1 && !cursor.isNull(index_indId)) {
      model.indId = cursor.getString(index_indId);
    } else {
      model.indId = null;
    }

    int index_indName = cursor.getColumnIndex("indName");
    if (index_indName != -1 && !cursor.isNull(index_indName)) {
      model.indName = cursor.getString(index_indName);
    } else {
      model.indName = null;
    }

    int index_indUnit = cursor.getColumnIndex("indUnit");
    if (index_indUnit != -1 && !cursor.isNull(index_indUnit)) {
      model.indUnit = cursor.getString(index_indUnit);
    } else {
      model.indUnit = null;
    }

    int index_indFlag = cursor.getColumnIndex("indFlag");
    if (index_indFlag != -1 && !cursor.isNull(index_indFlag)) {
      model.indFlag = cursor.getString(index_indFlag);
    } else {
      model.indFlag = null;
    }

    int index_indViewType = cursor.getColumnIndex("indViewType");
    if (index_indViewType != -1 && !cursor.isNull(index_indViewType)) {
      model.indViewType = cursor.getString(index_indViewType);
    } else {
      model.indViewType = null;
    }

    int index_curVal = cursor.getColumnIndex("curVal");
    if (index_curVal != -1 && !cursor.isNull(index_curVal)) {
      model.curVal = cursor.getString(index_curVal);
    } else {
      model.curVal = null;
    }

    int index_synRatio = cursor.getColumnIndex("synRatio");
    if (index_synRatio != -1 && !cursor.isNull(index_synRatio)) {
      model.synRatio = cursor.getString(index_synRatio);
    } else {
      model.synRatio = null;
    }

    int index_cycleRatio = cursor.getColumnIndex("cycleRatio");
    if (index_cycleRatio != -1 && !cursor.isNull(index_cycleRatio)) {
      model.cycleRatio = cursor.getString(index_cycleRatio);
    } else {
      model.cycleRatio = null;
    }

    int index_valTime = cursor.getColumnIndex("valTime");
    if (index_valTime != -1 && !cursor.isNull(index_valTime)) {
      model.valTime = cursor.getString(index_valTime);
    } else {
      model.valTime = null;
    }

    int index_lowDimTime = cursor.getColumnIndex("lowDimTime");
    if (index_lowDimTime != -1 && !cursor.isNull(index_lowDimTime)) {
      model.lowDimTime = cursor.getString(index_lowDimTime);
    } else {
      model.lowDimTime = null;
    }

    int index_dimTime = cursor.getColumnIndex("dimTime");
    if (index_dimTime != -1 && !cursor.isNull(index_dimTime)) {
      model.dimTime = cursor.getString(index_dimTime);
    } else {
      model.dimTime = null;
    }

    int index_synRatioDir = cursor.getColumnIndex("synRatioDir");
    if (index_synRatioDir != -1 && !cursor.isNull(index_synRatioDir)) {
      model.synRatioDir = cursor.getString(index_synRatioDir);
    } else {
      model.synRatioDir = null;
    }

    int index_cycleRatioDir = cursor.getColumnIndex("cycleRatioDir");
    if (index_cycleRatioDir != -1 && !cursor.isNull(index_cycleRatioDir)) {
      model.cycleRatioDir = cursor.getString(index_cycleRatioDir);
    } else {
      model.cycleRatioDir = null;
    }

    int index_groupId = cursor.getColumnIndex("groupId");
    if (index_groupId != -1 && !cursor.isNull(index_groupId)) {
      model.groupId = cursor.getString(index_groupId);
    } else {
      model.groupId = null;
    }

    int index_groupName = cursor.getColumnIndex("groupName");
    if (index_groupName != -1 && !cursor.isNull(index_groupName)) {
      model.groupName = cursor.getString(index_groupName);
    } else {
      model.groupName = null;
    }

    int index_parId = cursor.getColumnIndex("parId");
    if (index_parId != -1 && !cursor.isNull(index_parId)) {
      model.parId = cursor.getString(index_parId);
    } else {
      model.parId = null;
    }

    int index_parName = cursor.getColumnIndex("parName");
    if (index_parName != -1 && !cursor.isNull(index_parName)) {
      model.parName = cursor.getString(index_parName);
    } else {
      model.parName = null;
    }

    int index_selOrder = cursor.getColumnIndex("selOrder");
    if (index_selOrder != -1 && !cursor.isNull(index_selOrder)) {
      model.selOrder = cursor.getInt(index_selOrder);
    } else {
      // selOrder cannot hold null, so a missing or NULL column becomes 0, the same value a new
      // object has.
      model.selOrder = 0;
    }
  }

  /**
   * The left-hand test simplifies to "id is null or id > 0". For an id of 0 or below it returns
   * false without touching the database. Otherwise it runs SELECT COUNT(*) with the id condition
   * and reports whether any row matched.
   */
  @Override
  public final boolean exists(IndexInfo model, DatabaseWrapper wrapper) {
    return ((model.id != null && model.id > 0L) || model.id == null) && new Select(Method.count()).from(IndexInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
  }

  /**
   * The primary key is the single id column, so the clause is one equality on id, built from the
   * model's current id.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(IndexInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(IndexInfo_Table.id.eq(model.id));
    return clause;
  }

  /**
   * Gives a blank object for loadFromCursor to fill: every String and id are null and selOrder is
   * 0 until then.
   */
  @Override
  public final IndexInfo newInstance() {
    return new IndexInfo();
  }

  /**
   * Resolves a column name to its property by delegating to IndexInfo_Table.
   */
  @Override
  public final BaseProperty getProperty(String columnName) {
    return IndexInfo_Table.getProperty(columnName);
  }
}
