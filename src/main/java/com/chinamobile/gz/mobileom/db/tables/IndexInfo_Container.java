/*
 * Converts IndexInfo rows between DBFlow ModelContainers (column-name-to-value maps), SQLite
 * statements, ContentValues and cursors, and builds IndexInfo objects from a container. The
 * constructor records the Java type of each column in columnMap. The bind methods copy container
 * values outward, loadFromCursor fills a container from a query row, and toModel turns a filled
 * container into an IndexInfo. The "id" column is the primary key: the insert binders skip it,
 * while bindToContentValues and bindToStatement write id first and then delegate to the insert
 * binders. exists and getPrimaryConditionClause find a row by id alone.
 */
package com.chinamobile.gz.mobileom.db.tables;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class IndexInfo_Container extends ModelContainerAdapter<IndexInfo> {

  /**
   * Registers the type of all 20 columns in the inherited columnMap under the same key strings
   * that the getters, put calls and putDefault calls below use, so renaming a column means
   * changing every one of those strings together. id is registered as boxed Long, which is why the
   * binders null-check it, and selOrder as primitive int.
   */
  public IndexInfo_Container(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    columnMap.put("id", Long.class);
    columnMap.put("userId", String.class);
    columnMap.put("indId", String.class);
    columnMap.put("indName", String.class);
    columnMap.put("indUnit", String.class);
    columnMap.put("indFlag", String.class);
    columnMap.put("indViewType", String.class);
    columnMap.put("curVal", String.class);
    columnMap.put("synRatio", String.class);
    columnMap.put("cycleRatio", String.class);
    columnMap.put("valTime", String.class);
    columnMap.put("lowDimTime", String.class);
    columnMap.put("dimTime", String.class);
    columnMap.put("synRatioDir", String.class);
    columnMap.put("cycleRatioDir", String.class);
    columnMap.put("groupId", String.class);
    columnMap.put("groupName", String.class);
    columnMap.put("parId", String.class);
    columnMap.put("parName", String.class);
    // selOrder is the only non-String, non-id column, so every method below handles it separately
    // from the string columns and without a null check.
    columnMap.put("selOrder", int.class);
  }

  @Override
  public final Class<IndexInfo> getModelClass() {
    return IndexInfo.class;
  }

  @Override
  public final String getTableName() {
    // The name is wrapped in backticks, SQLite's identifier quoting, so callers can place it
    // directly into SQL text.
    return "`IndexInfo`";
  }

  /**
   * Binds the insert values of {@link IndexInfo}, leaving out {@link IndexInfo#id}.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, ModelContainer<IndexInfo, ?> model) {
    // One variable is reused for every string column. A null value is stored with putNull, so the
    // key is still present in the ContentValues and the column is written as SQL NULL rather than
    // left out.
    String val;

    // Columns are handled in the same fixed order used by bindToInsertStatement. ContentValues is
    // keyed by name, so order does not matter here, but keeping it aligned makes the two methods
    // easy to compare.
    val = model.getStringValue("userId");
    if (val != null) {
      contentValues.put(IndexInfo_Table.userId.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.userId.getCursorKey());
    }

    val = model.getStringValue("indId");
    if (val != null) {
      contentValues.put(IndexInfo_Table.indId.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.indId.getCursorKey());
    }

    val = model.getStringValue("indName");
    if (val != null) {
      contentValues.put(IndexInfo_Table.indName.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.indName.getCursorKey());
    }

    val = model.getStringValue("indUnit");
    if (val != null) {
      contentValues.put(IndexInfo_Table.indUnit.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.indUnit.getCursorKey());
    }

    val = model.getStringValue("indFlag");
    if (val != null) {
      contentValues.put(IndexInfo_Table.indFlag.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.indFlag.getCursorKey());
    }

    val = model.getStringValue("indViewType");
    if (val != null) {
      contentValues.put(IndexInfo_Table.indViewType.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.indViewType.getCursorKey());
    }

    val = model.getStringValue("curVal");
    if (val != null) {
      contentValues.put(IndexInfo_Table.curVal.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.curVal.getCursorKey());
    }

    val = model.getStringValue("synRatio");
    if (val != null) {
      contentValues.put(IndexInfo_Table.synRatio.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.synRatio.getCursorKey());
    }

    val = model.getStringValue("cycleRatio");
    if (val != null) {
      contentValues.put(IndexInfo_Table.cycleRatio.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.cycleRatio.getCursorKey());
    }

    val = model.getStringValue("valTime");
    if (val != null) {
      contentValues.put(IndexInfo_Table.valTime.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.valTime.getCursorKey());
    }

    val = model.getStringValue("lowDimTime");
    if (val != null) {
      contentValues.put(IndexInfo_Table.lowDimTime.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.lowDimTime.getCursorKey());
    }

    val = model.getStringValue("dimTime");
    if (val != null) {
      contentValues.put(IndexInfo_Table.dimTime.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.dimTime.getCursorKey());
    }

    val = model.getStringValue("synRatioDir");
    if (val != null) {
      contentValues.put(IndexInfo_Table.synRatioDir.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.synRatioDir.getCursorKey());
    }

    val = model.getStringValue("cycleRatioDir");
    if (val != null) {
      contentValues.put(IndexInfo_Table.cycleRatioDir.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.cycleRatioDir.getCursorKey());
    }

    val = model.getStringValue("groupId");
    if (val != null) {
      contentValues.put(IndexInfo_Table.groupId.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.groupId.getCursorKey());
    }

    val = model.getStringValue("groupName");
    if (val != null) {
      contentValues.put(IndexInfo_Table.groupName.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.groupName.getCursorKey());
    }

    val = model.getStringValue("parId");
    if (val != null) {
      contentValues.put(IndexInfo_Table.parId.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.parId.getCursorKey());
    }

    val = model.getStringValue("parName");
    if (val != null) {
      contentValues.put(IndexInfo_Table.parName.getCursorKey(), val);
    } else {
      contentValues.putNull( IndexInfo_Table.parName.getCursorKey());
    }

    // getIntValue returns a primitive int, so selOrder always gets a value and never NULL, unlike
    // the string columns above.
    contentValues.put(IndexInfo_Table.selOrder.getCursorKey(), model.getIntValue("selOrder"));
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ModelContainer<IndexInfo, ?> model) {
    Long longVal;
    // id is read as a boxed Long and may be null, for example for a container that has not been
    // saved yet. In that case id is written as SQL NULL instead of skipped.
    longVal = model.getLongValue("id");
    if (longVal != null) {
      contentValues.put(IndexInfo_Table.id.getCursorKey(), longVal);
    } else {
      contentValues.putNull( IndexInfo_Table.id.getCursorKey());
    }

    // Adds the remaining 19 columns after id by reusing the insert binder, so the two methods
    // cannot drift apart in which non-key columns they write.
    bindToInsertValues(contentValues,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, ModelContainer<IndexInfo, ?> model, int start) {
    String strVal;

    // Every string column takes exactly one parameter slot whether it is null or not. Because of
    // this, the index reached after each column depends only on start and never on the data.
    strVal = model.getStringValue("userId");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("indId");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("indName");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("indUnit");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("indFlag");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("indViewType");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("curVal");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("synRatio");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("cycleRatio");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("valTime");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("lowDimTime");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("dimTime");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("synRatioDir");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("cycleRatioDir");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("groupId");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("groupName");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("parId");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    strVal = model.getStringValue("parName");
    if (strVal != null) {
      sqLiteStatement.bindString( ++start, strVal);
    } else {
      sqLiteStatement.bindNull( ++start);
    }

    // The int from getIntValue is widened to long for bindLong, and SQLite stores both as INTEGER.
    // This is the last parameter, at index start + 19.
    sqLiteStatement.bindLong( ++start, model.getIntValue("selOrder"));
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, ModelContainer<IndexInfo, ?> model) {
    // The full-row statement puts id in parameter 1, ahead of all other columns.
    Long longVal;
    longVal = model.getLongValue("id");
    if (longVal != null) {
      // The unboxed Long is bound at index 1, the first placeholder of the full-row statement.
      sqLiteStatement.bindLong(1, longVal);
    } else {
      sqLiteStatement.bindNull( 1);
    }

    // Passing 1 tells the insert binder that slot 1 is taken. userId therefore goes to 2 and
    // selOrder to 20, giving 20 parameters in total.
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final boolean exists(ModelContainer<IndexInfo, ?> model, DatabaseWrapper database) {
    // The first clause is false only when id is non-null and not positive, such as 0 or -3. Then
    // && short-circuits and the method returns false without querying. For a null or positive id
    // it counts rows matching getPrimaryConditionClause. With id 7, the query counts rows where id
    // equals 7, and any count above 0 means the row exists. getLongValue("id") is read up to three
    // times here, so the container must return the same value on each call.
    return ((model.getLongValue("id") != null && model.getLongValue("id") > 0) || model.getLongValue("id") == null)
    && new Select(Method.count()).from(IndexInfo.class).where(getPrimaryConditionClause(model)).count(database) > 0;
  }

  /**
   * Creates a {@link ConditionGroup} of the primary keys, based on the values in the model.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<IndexInfo, ?>  model) {
    // Builds a clause with a single equality on id, because id is the only primary-key column.
    // exists uses it to find the row, and any added key column would have to be and-ed in here as
    // well.
    ConditionGroup conditionGroup = ConditionGroup.clause();
    conditionGroup.and(IndexInfo_Table.id.eq(model.getLongValue("id")));
    return conditionGroup;
  }

  @Override
  public final IndexInfo toModel(ModelContainer<IndexInfo, ?> model) {
    // Fields are assigned directly rather than through setters, so these IndexInfo fields must be
    // reachable from this package. The values are the container's current entries, read with the
    // same key strings that the constructor registers.
    IndexInfo newModel = new IndexInfo();
    newModel.id = model.getLongValue("id");
    newModel.userId = model.getStringValue("userId");
    newModel.indId = model.getStringValue("indId");
    newModel.indName = model.getStringValue("indName");
    newModel.indUnit = model.getStringValue("indUnit");
    newModel.indFlag = model.getStringValue("indFlag");
    newModel.indViewType = model.getStringValue("indViewType");
    newModel.curVal = model.getStringValue("curVal");
    newModel.synRatio = model.getStringValue("synRatio");
    newModel.cycleRatio = model.getStringValue("cycleRatio");
    newModel.valTime = model.getStringValue("valTime");
    newModel.lowDimTime = model.getStringValue("lowDimTime");
    newModel.dimTime = model.getStringValue("dimTime");
    newModel.synRatioDir = model.getStringValue("synRatioDir");
    newModel.cycleRatioDir = model.getStringValue("cycleRatioDir");
    newModel.groupId = model.getStringValue("groupId");
    newModel.groupName = model.getStringValue("groupName");
    newModel.parId = model.getStringValue("parId");
    newModel.parName = model.getStringValue("parName");
    // selOrder comes back from the container as a primitive int.
    newModel.selOrder = model.getIntValue("selOrder");
    return newModel;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<IndexInfo, ?> model) {
    int index;
    // getColumnIndex gives -1 when the cursor has no such column, for example when the query
    // selected only some columns. The condition checks the index first so that isNull is never
    // called with -1. Both a missing column and an SQL NULL fall back to putDefault, so the
    // container always gets an entry for the key.
    index = cursor.getColumnIndex("id");
    if(index != -1 && !cursor.isNull(index)) {
      // Each present, non-null column is read with the getter that matches its registered type,
      // getLong for id here.
      model.put("id",  /* id */ cursor.getLong(index));
    } else {
      model.putDefault("id");
    }

    // The string columns repeat the same pattern: read with getString when present and not NULL,
    // otherwise putDefault.
    index = cursor.getColumnIndex("userId");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("userId",  /* userId */ cursor.getString(index));
    } else {
      model.putDefault("userId");
    }

    index = cursor.getColumnIndex("indId");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("indId",  /* indId */ cursor.getString(index));
    } else {
      model.putDefault("indId");
    }

    index = cursor.getColumnIndex("indName");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("indName",  /* indName */ cursor.getString(index));
    } else {
      model.putDefault("indName");
    }

    index = cursor.getColumnIndex("indUnit");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("indUnit",  /* indUnit */ cursor.getString(index));
    } else {
      model.putDefault("indUnit");
    }

    index = cursor.getColumnIndex("indFlag");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("indFlag",  /* indFlag */ cursor.getString(index));
    } else {
      model.putDefault("indFlag");
    }

    index = cursor.getColumnIndex("indViewType");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("indViewType",  /* indViewType */ cursor.getString(index));
    } else {
      model.putDefault("indViewType");
    }

    index = cursor.getColumnIndex("curVal");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("curVal",  /* curVal */ cursor.getString(index));
    } else {
      model.putDefault("curVal");
    }

    index = cursor.getColumnIndex("synRatio");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("synRatio",  /* synRatio */ cursor.getString(index));
    } else {
      model.putDefault("synRatio");
    }

    index = cursor.getColumnIndex("cycleRatio");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("cycleRatio",  /* cycleRatio */ cursor.getString(index));
    } else {
      model.putDefault("cycleRatio");
    }

    index = cursor.getColumnIndex("valTime");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("valTime",  /* valTime */ cursor.getString(index));
    } else {
      model.putDefault("valTime");
    }

    index = cursor.getColumnIndex("lowDimTime");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("lowDimTime",  /* lowDimTime */ cursor.getString(index));
    } else {
      model.putDefault("lowDimTime");
    }

    index = cursor.getColumnIndex("dimTime");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("dimTime",  /* dimTime */ cursor.getString(index));
    } else {
      model.putDefault("dimTime");
    }

    index = cursor.getColumnIndex("synRatioDir");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("synRatioDir",  /* synRatioDir */ cursor.getString(index));
    } else {
      model.putDefault("synRatioDir");
    }

    index = cursor.getColumnIndex("cycleRatioDir");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("cycleRatioDir",  /* cycleRatioDir */ cursor.getString(index));
    } else {
      model.putDefault("cycleRatioDir");
    }

    index = cursor.getColumnIndex("groupId");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("groupId",  /* groupId */ cursor.getString(index));
    } else {
      model.putDefault("groupId");
    }

    index = cursor.getColumnIndex("groupName");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("groupName",  /* groupName */ cursor.getString(index));
    } else {
      model.putDefault("groupName");
    }

    index = cursor.getColumnIndex("parId");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("parId",  /* parId */ cursor.getString(index));
    } else {
      model.putDefault("parId");
    }

    index = cursor.getColumnIndex("parName");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("parName",  /* parName */ cursor.getString(index));
    } else {
      model.putDefault("parName");
    }

    // selOrder is read with getInt to match its int registration. A NULL or absent selOrder also
    // goes through putDefault, so the container may hold a default instead of a value read from
    // the row.
    index = cursor.getColumnIndex("selOrder");
    if(index != -1 && !cursor.isNull(index)) {
      model.put("selOrder",  /* selOrder */ cursor.getInt(index));
    } else {
      model.putDefault("selOrder");
    }
  }

  @Override
  public final ForeignKeyContainer<IndexInfo> toForeignKeyContainer(IndexInfo model) {
    // Builds a container that holds only the primary key. That is all another table needs to store
    // a reference to this row and later look the row up again by id.
    ForeignKeyContainer<IndexInfo> foreignKeyContainer = new ForeignKeyContainer<>(IndexInfo.class);
    // The key is stored under the typed id property rather than the plain "id" string used
    // elsewhere in this adapter.
    foreignKeyContainer.put(IndexInfo_Table.id, model.id);
    return foreignKeyContainer;
  }
}
