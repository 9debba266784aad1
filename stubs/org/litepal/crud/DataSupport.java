// Stand-in for LitePal's DataSupport (not served): a model's non-static fields are the columns of
// a table named after its class, made on first use; where clauses take their values as "?"
// arguments. Column names are quoted, so a field may carry an SQL keyword's name (e.g. unique).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gives LitePal-style saving and querying over the single database from LitePal.getDatabase().
 * Every call to db() first runs a create table if not exists built from the model's current
 * fields, so no mapping or version upgrade is involved, unlike LitePal.
 */
public class DataSupport {
    private transient long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts this object, or updates its row when it was saved or loaded before. */
    public synchronized boolean save() {
        // A field that cannot be read throws IllegalStateException here, whereas LitePal's save()
        // catches failures and returns false.
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                String k = '"' + f.getName() + '"';
                if (v == null) values.putNull(k);
                else if (v instanceof Boolean) values.put(k, (Boolean) v ? 1 : 0);
                else if (v instanceof Number) values.put(k, v instanceof Float || v instanceof Double ? ((Number) v).doubleValue() : ((Number) v).longValue());
                else values.put(k, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = db(getClass());
        if (baseObjId > 0)
            return db.update(table(getClass()), values, "id = ?", new String[]{"" + baseObjId}) > 0;
        baseObjId = db.insert(table(getClass()), null, values);
        return baseObjId > 0;
    }

    public static synchronized boolean isExist(Class<?> modelClass, String... conditions) {
        return count(modelClass, conditions) > 0;
    }

    public static synchronized int count(Class<?> modelClass) {
        return count(modelClass, new String[0]);
    }

    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db(modelClass).update(table(modelClass), values, where(modelClass, conditions), args(conditions));
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), where(modelClass, conditions), args(conditions));
    }

    public static ClusterQuery order(String column) {
        ClusterQuery query = new ClusterQuery();
        query.orderBy = column;
        return query;
    }

    private static int count(Class<?> modelClass, String[] conditions) {
        String where = where(modelClass, conditions);
        Cursor c = db(modelClass).rawQuery("select count(*) from " + table(modelClass)
                + (where == null ? "" : " where " + where), args(conditions));
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    static synchronized <T> List<T> find(Class<T> modelClass, String orderBy) {
        List<T> list = new ArrayList<>();
        Cursor c = db(modelClass).query(table(modelClass), null, null, null, null, null, quote(modelClass, orderBy));
        try {
            List<Field> fields = columns(modelClass);
            while (c.moveToNext()) {
                T item = modelClass.newInstance();
                ((DataSupport) item).baseObjId = c.getLong(c.getColumnIndex("id"));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    if (c.isNull(i)) continue;
                    if (t == int.class || t == Integer.class) f.set(item, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(item, c.getInt(i) != 0);
                    else if (t == double.class || t == Double.class) f.set(item, c.getDouble(i));
                    else if (t == float.class || t == Float.class) f.set(item, c.getFloat(i));
                    else f.set(item, c.getString(i));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return list;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * Only primitive, String, Number and Boolean fields become columns. LitePal also maps other
     * types, such as Date, and associations to other models.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = modelClass; k != DataSupport.class; k = k.getSuperclass())
            for (Field f : k.getDeclaredFields())
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()
                        && (f.getType().isPrimitive() || f.getType() == String.class || Number.class.isAssignableFrom(f.getType()) || f.getType() == Boolean.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
        return fields;
    }

    private static SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        // Because the table is made only when it does not exist, a field added to a model later
        // gets no column in an existing table.
        StringBuilder sql = new StringBuilder("create table if not exists " + table(modelClass)
                + " (id integer primary key autoincrement");
        for (Field f : columns(modelClass)) {
            Class<?> t = f.getType();
            sql.append(", \"").append(f.getName()).append(t == String.class || t == char.class ? "\" text"
                    : t == float.class || t == double.class || t == Float.class || t == Double.class ? "\" real" : "\" integer");
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    /** Quotes the model's column names in a where / order clause. */
    private static String quote(Class<?> modelClass, String clause) {
        if (clause == null) return null;
        for (Field f : columns(modelClass))
            clause = clause.replaceAll("(?<![\\w\"])" + f.getName() + "(?![\\w\"])", "\"" + f.getName() + "\"");
        return clause;
    }

    private static String where(Class<?> modelClass, String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : quote(modelClass, conditions[0]);
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
