/*
 * Maps PushMessage objects to and from the PushMessage table for DBFlow. Writes go through either
 * ContentValues or a prepared statement, and both paths share the same four non-key bindings; the
 * variants that also bind id simply prepend it. loadFromCursor fills a model from a query row, and
 * exists and getPrimaryConditionClause locate a row by its id. Any column added to the table has
 * to be added to every binder, to both insert queries, to the creation query and to
 * loadFromCursor, keeping the same order.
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

public final class PushMessage_Adapter extends ModelAdapter<PushMessage> {
  /**
   * Creates an instance of {@link ModelAdapter} for {@link PushMessage}.
   *
   * @param holder
   * @param databaseDefinition
   */
  public PushMessage_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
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
   * Called with the key SQLite assigns after an insert; id must not be null, because longValue is
   * called on it directly.
   */
  @Override
  public final void updateAutoIncrement(PushMessage model, Number id) {
    model.id = id.longValue();
  }

  /**
   * Returns null for a model that has not been inserted yet, since the id field is boxed.
   */
  @Override
  public final Number getAutoIncrementingId(PushMessage model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return PushMessage_Table.getAllColumnProperties();
  }

  /**
   * Leaves id out so the AUTOINCREMENT column picks the key; a null field becomes an explicit SQL
   * NULL rather than a missing key.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, PushMessage model) {
    if (model.userId != null) {
      values.put(PushMessage_Table.userId.getCursorKey(), model.userId);
    } else {
      values.putNull(PushMessage_Table.userId.getCursorKey());
    }
    if (model.Mesnew != null) {
      values.put(PushMessage_Table.Mesnew.getCursorKey(), model.Mesnew);
    } else {
      values.putNull(PushMessage_Table.Mesnew.getCursorKey());
    }
    if (model.content != null) {
      values.put(PushMessage_Table.content.getCursorKey(), model.content);
    } else {
      values.putNull(PushMessage_Table.content.getCursorKey());
    }
    if (model.mesType != null) {
      values.put(PushMessage_Table.mesType.getCursorKey(), model.mesType);
    } else {
      values.putNull(PushMessage_Table.mesType.getCursorKey());
    }
  }

  /**
   * Same as the insert values but with id included, for updates that must keep the existing key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, PushMessage model) {
    if (model.id != null) {
      values.put(PushMessage_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(PushMessage_Table.id.getCursorKey());
    }
    bindToInsertValues(values, model);
  }

  /**
   * Positions are offsets from start: a start of 0 fills the four placeholders of the insert query
   * (userId at 1, mesType at 4), and a start of 1 moves them to 2 through 5 after id.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PushMessage model,
      int start) {
    if (model.userId != null) {
      statement.bindString(start + 1, model.userId);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.Mesnew != null) {
      statement.bindString(start + 2, model.Mesnew);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.content != null) {
      statement.bindString(start + 3, model.content);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.mesType != null) {
      statement.bindString(start + 4, model.mesType);
    } else {
      statement.bindNull(start + 4);
    }
  }

  /**
   * id takes position 1 and the remaining fields follow from start 1, which matches the five
   * placeholders of the compiled statement.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, PushMessage model) {
    if (model.id != null) {
      statement.bindLong(1, model.id);
    } else {
      statement.bindNull(1);
    }
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Column order here must match the positions used in bindToInsertStatement.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PushMessage`(`userId`,`Mesnew`,`content`,`mesType`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PushMessage`(`id`,`userId`,`Mesnew`,`content`,`mesType`) VALUES (?,?,?,?,?)";
  }

  /**
   * The text columns are nullable, so every binder may store NULL for them.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PushMessage`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`Mesnew` TEXT,`content` TEXT,`mesType` TEXT);";
  }

  /**
   * getColumnIndex gives -1 when the cursor's projection lacks a column, so a partial query leaves
   * those fields null instead of throwing. A SQL NULL also maps to null.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, PushMessage model) {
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

    int indexMesnew = cursor.getColumnIndex("Mesnew");
    if (indexMesnew != -1 && !cursor.isNull(indexMesnew)) {
      model.Mesnew = cursor.getString(indexMesnew);
    } else {
      model.Mesnew = null;
    }

    int indexcontent = cursor.getColumnIndex("content");
    if (indexcontent != -1 && !cursor.isNull(indexcontent)) {
      model.content = cursor.getString(indexcontent);
    } else {
      model.content = null;
    }

    int indexmesType = cursor.getColumnIndex("mesType");
    if (indexmesType != -1 && !cursor.isNull(indexmesType)) {
      model.mesType = cursor.getString(indexmesType);
    } else {
      model.mesType = null;
    }
  }

  /**
   * The guard is false only for a non-null id of 0 or less, which returns false without querying;
   * a positive or null id runs a COUNT on the key condition, and a count above zero means the row
   * exists.
   */
  @Override
  public final boolean exists(PushMessage model, DatabaseWrapper wrapper) {
    return ((model.id != null && model.id > 0) || model.id == null) && new Select(Method.count())
    .from(PushMessage.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * The key condition is id alone, built from the model's current id even when that id is null.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(PushMessage model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(PushMessage_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final PushMessage newInstance() {
    return new PushMessage();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return PushMessage_Table.getProperty(columnName);
  }
}
