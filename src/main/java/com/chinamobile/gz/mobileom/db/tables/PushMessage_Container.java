/*
 * Binds PushMessage rows held in a generic ModelContainer keyed by column name, rather than in a
 * PushMessage object, and mirrors the object adapter step for step. The constructor records each
 * column's Java type in columnMap. The binders then read values back by name with getStringValue
 * or getLongValue, and loadFromCursor writes them in with put or putDefault. toModel copies a
 * container into a new PushMessage, and toForeignKeyContainer builds a key-only container from a
 * model. Column names are written as string literals throughout, so a rename must change every
 * literal here as well as the table class.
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

public final class PushMessage_Container extends ModelContainerAdapter<PushMessage> {
  /**
   * Registers each column's type by the same literal name that the getters and put calls below
   * use; a name that differs by case would not match.
   */
  public PushMessage_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    columnMap.put("id", Long.class);
    columnMap.put("userId", String.class);
    columnMap.put("Mesnew", String.class);
    columnMap.put("content", String.class);
    columnMap.put("mesType", String.class);
  }

  @Override
  public final Class<PushMessage> getModelClass() {
    return PushMessage.class;
  }

  @Override
  public final String getTableName() {
    return "`PushMessage`";
  }

  /**
   * Reads each value from the container by column name and leaves id out so the database assigns
   * it; a missing or null value is stored as SQL NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<PushMessage, ?> modelContainer) {
    String modelContaineruserId = modelContainer.getStringValue("userId");
    if (modelContaineruserId != null) {
      values.put(PushMessage_Table.userId.getCursorKey(), modelContaineruserId);
    } else {
      values.putNull(PushMessage_Table.userId.getCursorKey());
    }
    String modelContainerMesnew = modelContainer.getStringValue("Mesnew");
    if (modelContainerMesnew != null) {
      values.put(PushMessage_Table.Mesnew.getCursorKey(), modelContainerMesnew);
    } else {
      values.putNull(PushMessage_Table.Mesnew.getCursorKey());
    }
    String modelContainercontent = modelContainer.getStringValue("content");
    if (modelContainercontent != null) {
      values.put(PushMessage_Table.content.getCursorKey(), modelContainercontent);
    } else {
      values.putNull(PushMessage_Table.content.getCursorKey());
    }
    String modelContainermesType = modelContainer.getStringValue("mesType");
    if (modelContainermesType != null) {
      values.put(PushMessage_Table.mesType.getCursorKey(), modelContainermesType);
    } else {
      values.putNull(PushMessage_Table.mesType.getCursorKey());
    }
  }

  /**
   * Adds the id, read as a Long, in front of the shared non-key values.
   */
  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<PushMessage, ?> modelContainer) {
    Long modelContainerid = modelContainer.getLongValue("id");
    if (modelContainerid != null) {
      values.put(PushMessage_Table.id.getCursorKey(), modelContainerid);
    } else {
      values.putNull(PushMessage_Table.id.getCursorKey());
    }
    bindToInsertValues(values, modelContainer);
  }

  /**
   * Uses the same offset scheme as the object adapter: start 0 lines up with the four-placeholder
   * insert, and start 1 places the values after id.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<PushMessage, ?> modelContainer, int start) {
    String modelContaineruserId = modelContainer.getStringValue("userId");
    if (modelContaineruserId != null) {
      statement.bindString(start + 1, modelContaineruserId);
    } else {
      statement.bindNull(start + 1);
    }
    String modelContainerMesnew = modelContainer.getStringValue("Mesnew");
    if (modelContainerMesnew != null) {
      statement.bindString(start + 2, modelContainerMesnew);
    } else {
      statement.bindNull(start + 2);
    }
    String modelContainercontent = modelContainer.getStringValue("content");
    if (modelContainercontent != null) {
      statement.bindString(start + 3, modelContainercontent);
    } else {
      statement.bindNull(start + 3);
    }
    String modelContainermesType = modelContainer.getStringValue("mesType");
    if (modelContainermesType != null) {
      statement.bindString(start + 4, modelContainermesType);
    } else {
      statement.bindNull(start + 4);
    }
  }

  /**
   * Binds id at position 1, or NULL when the container has none, then the other four values from
   * position 2.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<PushMessage, ?> modelContainer) {
    Long modelContainerid = modelContainer.getLongValue("id");
    if (modelContainerid != null) {
      statement.bindLong(1, modelContainerid);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, modelContainer, 1);
  }

  /**
   * Reads id from the container up to three times; a non-null id of 0 or less returns false
   * without querying, and otherwise a COUNT on the id condition decides.
   */
  @Override
  public final boolean exists(ModelContainer<PushMessage, ?> modelContainer,
      DatabaseWrapper wrapper) {
    return ((modelContainer.getLongValue("id") != null && modelContainer.getLongValue("id") > 0)
    || modelContainer.getLongValue("id") == null)
    && new Select(Method.count()).from(PushMessage.class).where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  /**
   * Matches rows on id only, using whatever getLongValue returns for the id column.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<PushMessage, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(PushMessage_Table.id.eq(modelContainer.getLongValue("id")));
    return clause;
  }

  /**
   * Builds a new, detached PushMessage and copies each column by name; the container itself is not
   * changed.
   */
  @Override
  public final PushMessage toModel(ModelContainer<PushMessage, ?> modelContainer) {
    PushMessage model = new PushMessage();
    model.id = modelContainer.getLongValue("id");
    model.userId = modelContainer.getStringValue("userId");
    model.Mesnew = modelContainer.getStringValue("Mesnew");
    model.content = modelContainer.getStringValue("content");
    model.mesType = modelContainer.getStringValue("mesType");
    return model;
  }

  /**
   * A column absent from the cursor (index -1) or holding NULL gets putDefault in place of a
   * value, so every one of the five keys is written on each call.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<PushMessage, ?> modelContainer) {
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

    int indexMesnew = cursor.getColumnIndex("Mesnew");
    if (indexMesnew != -1 && !cursor.isNull(indexMesnew)) {
      modelContainer.put("Mesnew", cursor.getString(indexMesnew));
    } else {
      modelContainer.putDefault("Mesnew");
    }

    int indexcontent = cursor.getColumnIndex("content");
    if (indexcontent != -1 && !cursor.isNull(indexcontent)) {
      modelContainer.put("content", cursor.getString(indexcontent));
    } else {
      modelContainer.putDefault("content");
    }

    int indexmesType = cursor.getColumnIndex("mesType");
    if (indexmesType != -1 && !cursor.isNull(indexmesType)) {
      modelContainer.put("mesType", cursor.getString(indexmesType));
    } else {
      modelContainer.putDefault("mesType");
    }
  }

  /**
   * Carries only the id key, enough to identify the referenced row; the other fields of the model
   * are not copied.
   */
  @Override
  public final ForeignKeyContainer<PushMessage> toForeignKeyContainer(PushMessage model) {
    ForeignKeyContainer<PushMessage> foreignKeyContainer = new ForeignKeyContainer<PushMessage>(PushMessage.class);
    foreignKeyContainer.put(PushMessage_Table.id, model.id);
    return foreignKeyContainer;
  }
}
