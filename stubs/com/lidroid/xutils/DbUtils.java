package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils 2's DbUtils (not served by any registry): keeps entity rows in the app's
 * SQLite database "xutils.db". A class's table is named by its @Table, its columns by the @Column
 * fields, and a field named "id" (int or long) is the row id that SQLite assigns on insert. The
 * table is created on first use.
 */
public class DbUtils {

    private static final String TAG = "DbUtils";

    private final SQLiteDatabase db;
    private boolean debug;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.openOrCreateDatabase("xutils.db", Context.MODE_PRIVATE, null));
    }

    /** With debug on, each SQL statement is logged. */
    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** The first row that matches the selector, or null when none does. */
    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) {
        // xUtils 2 declares findFirst as throwing its checked DbException. In this stub, SQLite
        // errors pass up unchecked, and reflection errors are wrapped in RuntimeException.
        Class<?> type = selector.getEntityType();
        createTableIfNotExist(type);
        String sql = "SELECT * FROM \"" + tableName(type) + "\"";
        if (selector.getWhereClause().length() > 0) {
            sql += " WHERE " + selector.getWhereClause();
        }
        sql += " LIMIT 1";
        log(sql);
        Cursor cursor = db.rawQuery(sql, selector.getWhereArgs());
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            Field idField = idField(type);
            if (idField != null) {
                idField.set(entity, read(cursor, cursor.getColumnIndexOrThrow("id"), idField.getType()));
            }
            for (Field field : columnFields(type)) {
                int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).column());
                field.set(entity, read(cursor, index, field.getType()));
            }
            return (T) entity;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
    }

    /** Inserts the entity as a new row and sets its id field to the new row id. */
    public boolean saveBindingId(Object entity) {
        Class<?> type = entity.getClass();
        createTableIfNotExist(type);
        try {
            ContentValues values = new ContentValues();
            for (Field field : columnFields(type)) {
                Object value = field.get(entity);
                values.put(field.getAnnotation(Column.class).column(), value == null ? null : String.valueOf(value));
            }
            log("INSERT INTO \"" + tableName(type) + "\" " + values);
            long rowId = db.insert("\"" + tableName(type) + "\"", null, values);
            if (rowId == -1) {
                return false;
            }
            Field idField = idField(type);
            if (idField != null) {
                idField.set(entity, idField.getType() == long.class || idField.getType() == Long.class
                        ? (Object) rowId : (Object) (int) rowId);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void close() {
        db.close();
    }

    private void createTableIfNotExist(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type))
                .append("\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columnFields(type)) {
            // Every column is declared TEXT here, and saveBindingId stores each value as
            // String.valueOf text. xUtils 2 instead picks the column type from the field's Java
            // type.
            sql.append(", \"").append(field.getAnnotation(Column.class).column()).append("\" TEXT");
        }
        sql.append(")");
        log(sql.toString());
        db.execSQL(sql.toString());
    }

    private static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    private static Field idField(Class<?> type) {
        // Only a field named exactly "id" is taken as the row id here. xUtils 2 also accepts a
        // field marked @Id or one named "_id".
        for (Field field : type.getDeclaredFields()) {
            if ("id".equals(field.getName())) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    private static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.getAnnotation(Column.class) != null) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object read(Cursor cursor, int index, Class<?> fieldType) {
        if (fieldType == int.class || fieldType == Integer.class) {
            return cursor.getInt(index);
        }
        if (fieldType == long.class || fieldType == Long.class) {
            return cursor.getLong(index);
        }
        return cursor.getString(index);
    }

    private void log(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }
}
