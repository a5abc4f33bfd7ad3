/*
 * Does the same table mapping as the model adapter, but for a ModelContainer, a key-value holder
 * whose entries are read and written by column-name strings rather than model fields. The
 * constructor registers each column's Java type in columnMap. Every string key used in the
 * binding, loading and conversion methods must match one of those six names. toModel turns a
 * container into a RegionIndexInfo, and toForeignKeyContainer reduces a model to a container
 * holding only its id. Statement binding keeps the model adapter's column order and placeholder
 * offsets.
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

public final class RegionIndexInfo_Container extends ModelContainerAdapter<RegionIndexInfo> {
  public RegionIndexInfo_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // id is registered as a boxed Long so it can be absent. indicatorGraphType uses primitive int
    // to mirror the model's non-null field.
    columnMap.put("id", Long.class);
    columnMap.put("userId", String.class);
    columnMap.put("indId", String.class);
    columnMap.put("indName", String.class);
    columnMap.put("indicatorGraphType", int.class);
    columnMap.put("indUnit", String.class);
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
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<RegionIndexInfo, ?> modelContainer) {
    // Each value is fetched once into a local, then written or replaced by SQL NULL, so all five
    // data columns are present in the values.
    String modelContaineruserId = modelContainer.getStringValue("userId");
    if (modelContaineruserId != null) {
      values.put(RegionIndexInfo_Table.userId.getCursorKey(), modelContaineruserId);
    } else {
      values.putNull(RegionIndexInfo_Table.userId.getCursorKey());
    }
    String modelContainerindId = modelContainer.getStringValue("indId");
    if (modelContainerindId != null) {
      values.put(RegionIndexInfo_Table.indId.getCursorKey(), modelContainerindId);
    } else {
      values.putNull(RegionIndexInfo_Table.indId.getCursorKey());
    }
    String modelContainerindName = modelContainer.getStringValue("indName");
    if (modelContainerindName != null) {
      values.put(RegionIndexInfo_Table.indName.getCursorKey(), modelContainerindName);
    } else {
      values.putNull(RegionIndexInfo_Table.indName.getCursorKey());
    }
    // getIntValue returns a primitive int, so this column has no null branch.
    values.put(RegionIndexInfo_Table.indicatorGraphType.getCursorKey(), modelContainer.getIntValue("indicatorGraphType"));
    String modelContainerindUnit = modelContainer.getStringValue("indUnit");
    if (modelContainerindUnit != null) {
      values.put(RegionIndexInfo_Table.indUnit.getCursorKey(), modelContainerindUnit);
    } else {
      values.putNull(RegionIndexInfo_Table.indUnit.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<RegionIndexInfo, ?> modelContainer) {
    // The id goes first, then the data columns come through bindToInsertValues, which produces the
    // full row.
    Long modelContainerid = modelContainer.getLongValue("id");
    if (modelContainerid != null) {
      values.put(RegionIndexInfo_Table.id.getCursorKey(), modelContainerid);
    } else {
      values.putNull(RegionIndexInfo_Table.id.getCursorKey());
    }
    bindToInsertValues(values, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<RegionIndexInfo, ?> modelContainer, int start) {
    // Positions start+1 to start+5 follow the insert query's column order. Reordering a column
    // here would bind values to the wrong placeholders.
    String modelContaineruserId = modelContainer.getStringValue("userId");
    if (modelContaineruserId != null) {
      statement.bindString(start + 1, modelContaineruserId);
    } else {
      statement.bindNull(start + 1);
    }
    String modelContainerindId = modelContainer.getStringValue("indId");
    if (modelContainerindId != null) {
      statement.bindString(start + 2, modelContainerindId);
    } else {
      statement.bindNull(start + 2);
    }
    String modelContainerindName = modelContainer.getStringValue("indName");
    if (modelContainerindName != null) {
      statement.bindString(start + 3, modelContainerindName);
    } else {
      statement.bindNull(start + 3);
    }
    statement.bindLong(start + 4, modelContainer.getIntValue("indicatorGraphType"));
    String modelContainerindUnit = modelContainer.getStringValue("indUnit");
    if (modelContainerindUnit != null) {
      statement.bindString(start + 5, modelContainerindUnit);
    } else {
      statement.bindNull(start + 5);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<RegionIndexInfo, ?> modelContainer) {
    // Binds id to placeholder 1 and shifts the data columns by one to match the six-column
    // compiled insert.
    Long modelContainerid = modelContainer.getLongValue("id");
    if (modelContainerid != null) {
      statement.bindLong(1, modelContainerid);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<RegionIndexInfo, ?> modelContainer,
      DatabaseWrapper wrapper) {
    // Follows the model adapter's rule: a present id of zero or below returns false without
    // querying, and a null or positive id runs a COUNT over rows matching the id clause. The id is
    // read from the container up to three times rather than held in a local.
    return ((modelContainer.getLongValue("id") != null && modelContainer.getLongValue("id") > 0) || modelContainer.getLongValue("id") == null) && new Select(Method.count()).from(RegionIndexInfo.class).where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<RegionIndexInfo, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matching uses only the container's id entry.
    clause.and(RegionIndexInfo_Table.id.eq(modelContainer.getLongValue("id")));
    return clause;
  }

  @Override
  public final RegionIndexInfo toModel(ModelContainer<RegionIndexInfo, ?> modelContainer) {
    // Builds a fresh model and copies each key straight across with no null checks, so the
    // container's values, null ids included, pass through unchanged.
    RegionIndexInfo model = new RegionIndexInfo();
    model.id = modelContainer.getLongValue("id");
    model.userId = modelContainer.getStringValue("userId");
    model.indId = modelContainer.getStringValue("indId");
    model.indName = modelContainer.getStringValue("indName");
    model.indicatorGraphType = modelContainer.getIntValue("indicatorGraphType");
    model.indUnit = modelContainer.getStringValue("indUnit");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<RegionIndexInfo, ?> modelContainer) {
    // A column missing from the cursor (index -1) or holding NULL goes through putDefault. As a
    // result, each of the six keys is written on every load rather than kept from an earlier row.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      modelContainer.put("id", cursor.getLong(indexid));
    } else {
      modelContainer.putDefault("id");
    }
    int indexuserId = cursor.getColumnIndex("userId");
    if (indexuserId != -1 && !cursor.isNull(indexuserId)) {
      modelContainer.put("userId", cursor.getString(indexuserId));
    } else {
      modelContainer.putDefault("userId");
    }
    int indexindId = cursor.getColumnIndex("indId");
    if (indexindId != -1 && !cursor.isNull(indexindId)) {
      modelContainer.put("indId", cursor.getString(indexindId));
    } else {
      modelContainer.putDefault("indId");
    }
    int indexindName = cursor.getColumnIndex("indName");
    if (indexindName != -1 && !cursor.isNull(indexindName)) {
      modelContainer.put("indName", cursor.getString(indexindName));
    } else {
      modelContainer.putDefault("indName");
    }
    int indexindicatorGraphType = cursor.getColumnIndex("indicatorGraphType");
    if (indexindicatorGraphType != -1 && !cursor.isNull(indexindicatorGraphType)) {
      modelContainer.put("indicatorGraphType", cursor.getInt(indexindicatorGraphType));
    } else {
      modelContainer.putDefault("indicatorGraphType");
    }
    int indexindUnit = cursor.getColumnIndex("indUnit");
    if (indexindUnit != -1 && !cursor.isNull(indexindUnit)) {
      modelContainer.put("indUnit", cursor.getString(indexindUnit));
    } else {
      modelContainer.putDefault("indUnit");
    }
  }

  @Override
  public final ForeignKeyContainer<RegionIndexInfo> toForeignKeyContainer(RegionIndexInfo model) {
    // The foreign-key container is keyed by the table's id property and holds only the primary
    // key; the other columns are not copied.
    ForeignKeyContainer<RegionIndexInfo> modelContainer = new ForeignKeyContainer<RegionIndexInfo>(RegionIndexInfo.class);
    modelContainer.put(RegionIndexInfo_Table.id, model.id);
    return modelContainer;
  }
}
