// Stand-in for xUtils 2 (com.lidroid.xutils) DbUtils: stores plain entity objects in SQLite. The
// table of a class is named after the class (dots as underscores), its columns are the class's
// fields of storable types, and the field "id" (or "_id") is the key (auto-increment when it is an
// int or long). Includes the non-stock saveOrUpdateandDel and public transactions the app calls.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    /** One instance per database file, so every caller shares one connection and its transactions. */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final SQLiteDatabase database;
    private final Set<String> knownTables = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Held from a table's existence check through the statement on it, around a drop, and for a
     * whole transaction, so a drop on another thread cannot fall between the two (a reader would
     * get "no such table"). Taken before the connection, so no thread waits for it while holding one.
     */
    private final ReentrantLock lock = new ReentrantLock();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (or creates) the database dbName. When the stored version differs from dbVersion the
     * listener is told; without a listener every table is dropped, as the entities are only a
     * cache of what the server and the device hold.
     */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        String path = context.getDatabasePath(dbName).getPath();
        DbUtils dbUtils;
        synchronized (INSTANCES) {
            dbUtils = INSTANCES.get(path);
            if (dbUtils == null || !dbUtils.database.isOpen()) {
                context.getDatabasePath(dbName).getParentFile().mkdirs();
                dbUtils = new DbUtils(SQLiteDatabase.openOrCreateDatabase(path, null));
                INSTANCES.put(path, dbUtils);
            }
        }
        synchronized (dbUtils) {
            int oldVersion = dbUtils.database.getVersion();
            if (oldVersion != dbVersion) {
                if (oldVersion != 0) {
                    if (listener != null) {
                        listener.onUpgrade(dbUtils, oldVersion, dbVersion);
                    } else {
                        dbUtils.dropAllTables();
                    }
                }
                dbUtils.database.setVersion(dbVersion);
            }
        }
        return dbUtils;
    }

    public void beginTransaction() {
        lock.lock();
        try {
            database.beginTransaction();
        } catch (RuntimeException e) {
            lock.unlock();
            throw e;
        }
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        try {
            database.endTransaction();
        } finally {
            lock.unlock();
        }
    }

    /** Inserts the entity (setting its auto-increment id) or replaces the row with its id. */
    public void saveOrUpdate(Object entity) throws DbException {
        lock.lock();
        try {
            Table table = table(entity.getClass());
            ContentValues values = table.toValues(entity);
            Object id = table.id.get(entity);
            if (table.autoId && (id == null || ((Number) id).longValue() == 0)) {
                long rowId = database.insertOrThrow(table.name, null, values);
                table.setId(entity, rowId);
            } else {
                table.putValue(values, table.id, id);
                if (database.insertWithOnConflict(table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    throw new DbException("could not store " + entity);
                }
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            lock.unlock();
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                saveOrUpdate(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** Stores one entity and deletes another in one transaction (e.g. an install record replacing its download record). */
    public void saveOrUpdateandDel(Object saveEntity, Object deleteEntity) throws DbException {
        beginTransaction();
        try {
            saveOrUpdate(saveEntity);
            delete(deleteEntity);
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** Deletes the row with the entity's id; a null entity deletes nothing. */
    public void delete(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        lock.lock();
        try {
            Table table = table(entity.getClass());
            Object id = table.id.get(entity);
            if (id == null) {
                throw new DbException("the id of " + entity + " is null");
            }
            database.delete(table.name, "`" + table.id.getName() + "` = ?", new String[]{String.valueOf(id)});
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            lock.unlock();
        }
    }

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                delete(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        String name = tableName(entityType);
        lock.lock();
        try {
            database.execSQL("DROP TABLE IF EXISTS `" + name + "`");
            knownTables.remove(name);
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            lock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, "");
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(Selector.from(entityType), "");
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, String limit) throws DbException {
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        lock.lock();
        try {
            // table() creates a missing table, so a query on a class never stored gives an empty
            // list here (null from findFirst), whereas xUtils 2 returns null from findAll when the
            // table does not exist.
            Table table = table(selector.getEntityType());
            cursor = database.rawQuery("SELECT * FROM `" + table.name + "`" + selector.getWhereClause() + limit,
                    selector.getWhereArgs());
            while (cursor.moveToNext()) {
                result.add((T) table.fromCursor(cursor));
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            lock.unlock();
        }
        return result;
    }

    private void dropAllTables() {
        Cursor cursor = database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        for (String name : names) {
            database.execSQL("DROP TABLE IF EXISTS `" + name + "`");
        }
        knownTables.clear();
    }

    private static String tableName(Class<?> entityType) {
        return entityType.getName().replace('.', '_');
    }

    /** The table of an entity class, created when it does not exist yet. */
    private Table table(Class<?> entityType) throws DbException {
        Table table = new Table(entityType);
        if (!knownTables.contains(table.name)) {
            try {
                database.execSQL(table.creationSql());
            } catch (Exception e) {
                throw new DbException(e);
            }
            knownTables.add(table.name);
        }
        return table;
    }

    private static final class Table {
        final Class<?> type;
        final String name;
        final Field id;
        final boolean autoId;
        final List<Field> columns = new ArrayList<>();

        Table(Class<?> type) throws DbException {
            this.type = type;
            this.name = tableName(type);
            Field idField = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (idField == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        idField = field;
                    } else {
                        columns.add(field);
                    }
                }
            }
            if (idField == null) {
                throw new DbException(type.getName() + " has no id field");
            }
            this.id = idField;
            Class<?> t = idField.getType();
            this.autoId = t == int.class || t == Integer.class || t == long.class || t == Long.class;
        }

        String creationSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(name).append("` (`")
                    .append(id.getName()).append("` ").append(sqlType(id.getType()))
                    .append(autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            for (Field column : columns) {
                sql.append(", `").append(column.getName()).append("` ").append(sqlType(column.getType()));
            }
            return sql.append(")").toString();
        }

        ContentValues toValues(Object entity) throws IllegalAccessException {
            ContentValues values = new ContentValues();
            for (Field column : columns) {
                putValue(values, column, column.get(entity));
            }
            return values;
        }

        void putValue(ContentValues values, Field field, Object value) {
            String key = "`" + field.getName() + "`";
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof Boolean) {
                values.put(key, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(key, ((Date) value).getTime());
            } else if (value instanceof Enum) {
                values.put(key, ((Enum<?>) value).name());
            } else if (value instanceof Character) {
                values.put(key, value.toString());
            } else if (value instanceof byte[]) {
                values.put(key, (byte[]) value);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(key, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(key, ((Number) value).longValue());
            } else {
                values.put(key, value.toString());
            }
        }

        void setId(Object entity, long rowId) throws IllegalAccessException {
            Class<?> t = id.getType();
            id.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }

        Object fromCursor(Cursor cursor) throws Exception {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            readField(cursor, entity, id);
            for (Field column : columns) {
                readField(cursor, entity, column);
            }
            return entity;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static void readField(Cursor cursor, Object entity, Field field) throws IllegalAccessException {
            int index = cursor.getColumnIndex(field.getName());
            if (index == -1) {
                return;
            }
            Class<?> t = field.getType();
            if (cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    field.set(entity, null);
                }
                return;
            }
            Object value;
            if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == short.class || t == Short.class) {
                value = cursor.getShort(index);
            } else if (t == byte.class || t == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(index);
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(index);
                value = s.isEmpty() ? null : s.charAt(0);
            } else if (t == Date.class) {
                value = new Date(cursor.getLong(index));
            } else if (t == java.sql.Date.class) {
                value = new java.sql.Date(cursor.getLong(index));
            } else if (t == byte[].class) {
                value = cursor.getBlob(index);
            } else if (t.isEnum()) {
                value = Enum.valueOf((Class<Enum>) t, cursor.getString(index));
            } else {
                value = cursor.getString(index);
            }
            if (value != null || !t.isPrimitive()) {
                field.set(entity, value);
            }
        }

        /** The SQLite column type of a storable field type, or null for a type that is not stored. */
        static String sqlType(Class<?> t) {
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                    || t == boolean.class || t == Boolean.class || t == Date.class || t == java.sql.Date.class) {
                return "INTEGER";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            if (t == String.class || t == char.class || t == Character.class || t.isEnum()) {
                return "TEXT";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            return null;
        }
    }
}
