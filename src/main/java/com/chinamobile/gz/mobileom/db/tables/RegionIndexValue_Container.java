/*
 * Moves RegionIndexValue rows between an untyped DBFlow ModelContainer, SQLite statements,
 * ContentValues and cursors. The constructor records each column's Java type in columnMap. The
 * bind methods read values from the container by column name and write them into ContentValues or
 * numbered statement slots. loadFromCursor fills a container from one cursor row, and toModel
 * copies a container into a new RegionIndexValue. The id column is bound separately from the other
 * ten, and exists, getPrimaryConditionClause and toForeignKeyContainer all identify a row by id
 * alone.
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

/**
 * Every column is read and written through the container by its plain name string, so each name
 * used below must match one registered in the constructor.
 */
public final class RegionIndexValue_Container extends ModelContainerAdapter<RegionIndexValue> {

    /**
     * Records the Java type of each of the eleven columns under the same name the other methods
     * pass to getStringValue and getLongValue. id is registered as Long and all the others as
     * String.
     */
    public RegionIndexValue_Container(DatabaseHolder holder, DatabaseDefinition db) {
        super(db);

        columnMap.put("id", Long.class);
        columnMap.put("userId", String.class);
        columnMap.put("indId", String.class);
        columnMap.put("regionId", String.class);
        columnMap.put("regionName", String.class);
        columnMap.put("curVal", String.class);
        columnMap.put("synRatio", String.class);
        columnMap.put("cycleRatio", String.class);
        columnMap.put("synRatioDir", String.class);
        columnMap.put("cycleRatioDir", String.class);
        columnMap.put("eventTime", String.class);

    }

    @Override
    public final Class<RegionIndexValue> getModelClass() {
        return RegionIndexValue.class;
    }




    /**
     * The name comes back already wrapped in backticks, so callers do not quote it again.
     */
    @Override
    public final String getTableName() {
        return "`RegionIndexValue`";
    }

    /**
     * Puts the ten non-id columns into values, each keyed by its Property's cursor key. id is left
     * out here; bindToContentValues adds it before delegating to this method.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<RegionIndexValue, ?> model) {
                {
                    // A null value is written as an explicit putNull rather than skipped, so the
                    // key is always present in values. Each of the blocks below follows the same
                    // pattern.
                    String userId = model.getStringValue("userId");
                    if (userId != null) {
                        values.put(RegionIndexValue_Table.userId.getCursorKey(), userId);
                    } else {
                        values.putNull(RegionIndexValue_Table.userId.getCursorKey());
                    }
                }

                {
                    String indId = model.getStringValue("indId");
                    if (indId != null) {
                        values.put(RegionIndexValue_Table.indId.getCursorKey(), indId);
                    } else {
                        values.putNull(RegionIndexValue_Table.indId.getCursorKey());
                    }
                }

                {
                    String regionId = model.getStringValue("regionId");
                    if (regionId != null) {
                        values.put(RegionIndexValue_Table.regionId.getCursorKey(), regionId);
                    } else {
                        values.putNull(RegionIndexValue_Table.regionId.getCursorKey());
                    }
                }

                {
                    String regionName = model.getStringValue("regionName");
                    if (regionName != null) {
                        values.put(RegionIndexValue_Table.regionName.getCursorKey(), regionName);
                    } else {
                        values.putNull(RegionIndexValue_Table.regionName.getCursorKey());
                    }
                }

                {
                    String curVal = model.getStringValue("curVal");
                    if (curVal != null) {
                        values.put(RegionIndexValue_Table.curVal.getCursorKey(), curVal);
                    } else {
                        values.putNull(RegionIndexValue_Table.curVal.getCursorKey());
                    }
                }

                {
                    String synRatio = model.getStringValue("synRatio");
                    if (synRatio != null) {
                        values.put(RegionIndexValue_Table.synRatio.getCursorKey(), synRatio);
                    } else {
                        values.putNull(RegionIndexValue_Table.synRatio.getCursorKey());
                    }
                }

                {
                    String cycleRatio = model.getStringValue("cycleRatio");
                    if (cycleRatio != null) {
                        values.put(RegionIndexValue_Table.cycleRatio.getCursorKey(), cycleRatio);
                    } else {
                        values.putNull(RegionIndexValue_Table.cycleRatio.getCursorKey());
                    }
                }

                {
                    String synRatioDir = model.getStringValue("synRatioDir");
                    if (synRatioDir != null) {
                        values.put(RegionIndexValue_Table.synRatioDir.getCursorKey(), synRatioDir);
                    } else {
                        values.putNull(RegionIndexValue_Table.synRatioDir.getCursorKey());
                    }
                }

                {
                    String cycleRatioDir = model.getStringValue("cycleRatioDir");
                    if (cycleRatioDir != null) {
                        values.put(RegionIndexValue_Table.cycleRatioDir.getCursorKey(), cycleRatioDir);
                    } else {
                        values.putNull(RegionIndexValue_Table.cycleRatioDir.getCursorKey());
                    }
                }

                {
                    String eventTime = model.getStringValue("eventTime");
                    if (eventTime != null) {
                        values.put(RegionIndexValue_Table.eventTime.getCursorKey(), eventTime);
                    } else {
                        values.putNull(RegionIndexValue_Table.eventTime.getCursorKey());
                    }
                }


    }

    /**
     * Writes id first, using putNull when it is null, then delegates to bindToInsertValues, so
     * values ends up holding all eleven columns.
     */
    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<RegionIndexValue, ?> model) {
                {
                    Long id = model.getLongValue("id");
                    if (id != null) {
                        values.put(RegionIndexValue_Table.id.getCursorKey(), id);
                    } else {
                        values.putNull(RegionIndexValue_Table.id.getCursorKey());
                    }
                }

        bindToInsertValues(values, model);
    }

    /**
     * Binds the ten non-id columns to consecutive 1-based slots offset by start, in the fixed
     * order userId, indId, regionId, regionName, curVal, synRatio, cycleRatio, synRatioDir,
     * cycleRatioDir, eventTime. The statement's placeholders must list the columns in that same
     * order. With start 0, userId goes to slot 1 and eventTime to slot 10.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<RegionIndexValue, ?> model, int start) {
        {
                    String userId = model.getStringValue("userId");
            if (userId != null) {
                // With start 1, as passed from bindToStatement, this is slot 2, directly after id.
                statement.bindString(1 + start, userId);
            } else {
                // Null is bound explicitly rather than leaving the slot unbound.
                statement.bindNull(1 + start);
            }
                }
        {
                    String indId = model.getStringValue("indId");
            if (indId != null) {
                statement.bindString(2 + start, indId);
            } else {
                statement.bindNull(2 + start);
            }
                }
        {
                    String regionId = model.getStringValue("regionId");
            if (regionId != null) {
                statement.bindString(3 + start, regionId);
            } else {
                statement.bindNull(3 + start);
            }
                }
        {
                    String regionName = model.getStringValue("regionName");
            if (regionName != null) {
                statement.bindString(4 + start, regionName);
            } else {
                statement.bindNull(4 + start);
            }
                }
        {
                    String curVal = model.getStringValue("curVal");
            if (curVal != null) {
                statement.bindString(5 + start, curVal);
            } else {
                statement.bindNull(5 + start);
            }
                }
        {
                    String synRatio = model.getStringValue("synRatio");
            if (synRatio != null) {
                statement.bindString(6 + start, synRatio);
            } else {
                statement.bindNull(6 + start);
            }
                }
        {
                    String cycleRatio = model.getStringValue("cycleRatio");
            if (cycleRatio != null) {
                statement.bindString(7 + start, cycleRatio);
            } else {
                statement.bindNull(7 + start);
            }
                }
        {
                    String synRatioDir = model.getStringValue("synRatioDir");
            if (synRatioDir != null) {
                statement.bindString(8 + start, synRatioDir);
            } else {
                statement.bindNull(8 + start);
            }
                }
        {
                    String cycleRatioDir = model.getStringValue("cycleRatioDir");
            if (cycleRatioDir != null) {
                statement.bindString(9 + start, cycleRatioDir);
            } else {
                statement.bindNull(9 + start);
            }
                }
        {
                    String eventTime = model.getStringValue("eventTime");
            if (eventTime != null) {
                statement.bindString(10 + start, eventTime);
            } else {
                // eventTime takes the last slot, 10 + start, so a statement bound here needs ten
                // placeholders after the first start slots.
                statement.bindNull(10 + start);
            }
                }

    }

    /**
     * Binds id at slot 1 and then fills the remaining slots, so the full statement's placeholders
     * must put id first.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<RegionIndexValue, ?> model) {
                {
                    Long id = model.getLongValue("id");
                    if (id != null) {
                        statement.bindLong(1, id);
                    } else {
                        statement.bindNull(1);
                    }
                }

        // Passing start 1 shifts userId through eventTime to slots 2 through 11, one past the id
        // slot.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(ModelContainer<RegionIndexValue, ?> model, DatabaseWrapper wrapper) {

                // && binds tighter than ||, so the guard reads as (id non-null and above 0) or id
                // null. For id 0 or a negative id it returns false without querying. For id 7 it
                // counts rows where id equals 7 and returns true if there is at least one. A null
                // id still runs the count, with a condition built from the null value.
                return (model.getLongValue("id") != null && model.getLongValue("id") > 0 || model.getLongValue("id") == null) &&
                        new Select(Method.count()).from(RegionIndexValue.class)
                .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }


    /**
     * Matches a row on id alone, so two containers with the same id refer to the same row whatever
     * their other columns hold.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<RegionIndexValue, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
                clause.and(RegionIndexValue_Table.id.eq(model.getLongValue("id")));
        return clause;
    }

    /**
     * Builds a new RegionIndexValue by assigning its fields directly, reading each column under
     * the name registered in the constructor. The container itself is left unchanged.
     */
    @Override
    public final RegionIndexValue toModel(ModelContainer<RegionIndexValue, ?> model) {
        RegionIndexValue regionindexvalue = new RegionIndexValue();
                regionindexvalue.id = model.getLongValue("id");
                regionindexvalue.userId = model.getStringValue("userId");
                regionindexvalue.indId = model.getStringValue("indId");
                regionindexvalue.regionId = model.getStringValue("regionId");
                regionindexvalue.regionName = model.getStringValue("regionName");
                regionindexvalue.curVal = model.getStringValue("curVal");
                regionindexvalue.synRatio = model.getStringValue("synRatio");
                regionindexvalue.cycleRatio = model.getStringValue("cycleRatio");
                regionindexvalue.synRatioDir = model.getStringValue("synRatioDir");
                regionindexvalue.cycleRatioDir = model.getStringValue("cycleRatioDir");
                regionindexvalue.eventTime = model.getStringValue("eventTime");
        return regionindexvalue;
    }

    /**
     * Copies one cursor row into the container column by column. Each column is looked up by name,
     * so the cursor's column order does not matter.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<RegionIndexValue, ?> model) {
                int idIndex = cursor.getColumnIndex("id");
                // getColumnIndex returns -1 when the cursor lacks the column. Both that case and
                // an SQL NULL call putDefault instead of reading, so a projection missing some
                // columns still loads the rest. Every column below is handled the same way.
                if (idIndex != -1 && !cursor.isNull(idIndex)) {
                    model.put("id", cursor.getLong(idIndex));
                }
                else {
                model.putDefault("id");

                }

                int userIdIndex = cursor.getColumnIndex("userId");
                if (userIdIndex != -1 && !cursor.isNull(userIdIndex)) {
                    model.put("userId", cursor.getString(userIdIndex));
                }
                else {
                model.putDefault("userId");

                }

                int indIdIndex = cursor.getColumnIndex("indId");
                if (indIdIndex != -1 && !cursor.isNull(indIdIndex)) {
                    model.put("indId", cursor.getString(indIdIndex));
                }
                else {
                model.putDefault("indId");

                }

                int regionIdIndex = cursor.getColumnIndex("regionId");
                if (regionIdIndex != -1 && !cursor.isNull(regionIdIndex)) {
                    model.put("regionId", cursor.getString(regionIdIndex));
                }
                else {
                model.putDefault("regionId");

                }

                int regionNameIndex = cursor.getColumnIndex("regionName");
                if (regionNameIndex != -1 && !cursor.isNull(regionNameIndex)) {
                    model.put("regionName", cursor.getString(regionNameIndex));
                }
                else {
                model.putDefault("regionName");

                }

                int curValIndex = cursor.getColumnIndex("curVal");
                if (curValIndex != -1 && !cursor.isNull(curValIndex)) {
                    model.put("curVal", cursor.getString(curValIndex));
                }
                else {
                model.putDefault("curVal");

                }

                int synRatioIndex = cursor.getColumnIndex("synRatio");
                if (synRatioIndex != -1 && !cursor.isNull(synRatioIndex)) {
                    model.put("synRatio", cursor.getString(synRatioIndex));
                }
                else {
                model.putDefault("synRatio");

                }

                int cycleRatioIndex = cursor.getColumnIndex("cycleRatio");
                if (cycleRatioIndex != -1 && !cursor.isNull(cycleRatioIndex)) {
                    model.put("cycleRatio", cursor.getString(cycleRatioIndex));
                }
                else {
                model.putDefault("cycleRatio");

                }

                int synRatioDirIndex = cursor.getColumnIndex("synRatioDir");
                if (synRatioDirIndex != -1 && !cursor.isNull(synRatioDirIndex)) {
                    model.put("synRatioDir", cursor.getString(synRatioDirIndex));
                }
                else {
                model.putDefault("synRatioDir");

                }

                int cycleRatioDirIndex = cursor.getColumnIndex("cycleRatioDir");
                if (cycleRatioDirIndex != -1 && !cursor.isNull(cycleRatioDirIndex)) {
                    model.put("cycleRatioDir", cursor.getString(cycleRatioDirIndex));
                }
                else {
                model.putDefault("cycleRatioDir");

                }

                int eventTimeIndex = cursor.getColumnIndex("eventTime");
                if (eventTimeIndex != -1 && !cursor.isNull(eventTimeIndex)) {
                    model.put("eventTime", cursor.getString(eventTimeIndex));
                }
                else {
                model.putDefault("eventTime");

                }

    }

    /**
     * Only id is put into the foreign-key container, matching getPrimaryConditionClause, which
     * also keys on id alone. model.id is read directly, so a null id is stored as null.
     */
    @Override
    public final ForeignKeyContainer<RegionIndexValue> toForeignKeyContainer(RegionIndexValue model) {
        ForeignKeyContainer<RegionIndexValue> foreignKeyContainer = new ForeignKeyContainer<>(RegionIndexValue.class);
                foreignKeyContainer.put(RegionIndexValue_Table.id, model.id);
        return foreignKeyContainer;
    }

}
