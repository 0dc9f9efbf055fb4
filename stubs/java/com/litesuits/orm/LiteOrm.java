// Stand-in for LiteOrm (com.litesuits.orm): a small ORM on android.database.sqlite; one table per stored class, one column per plain field.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {
    private static final String TAG = "LiteOrm";
    private final SQLiteDatabase db;
    private final Set<Class<?>> checked = new HashSet<>();
    private boolean debugged;

    private LiteOrm(Context context, String dbName) {
        db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    /**
     * Returns a plain single-table instance; LiteOrm's real newCascadeInstance also saves, queries
     * and deletes related objects linked through its mapping annotations, which this stub never
     * follows.
     */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** 插入；已有主键的对象替换同主键的行 */
    public long save(Object entity) {
        String table = table(entity.getClass());
        Field key = key(entity.getClass());
        ContentValues cv = values(entity);
        if (key != null && key.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT
                && ((Number) get(key, entity)).longValue() == 0) {
            cv.remove(key.getName());
        }
        long id = db.insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        if (key != null && id != -1 && !cv.containsKey(key.getName())) {
            set(key, entity, id);
        }
        log("save " + table + " " + cv);
        return id;
    }

    public <T> int save(Collection<T> entities) {
        int n = 0;
        for (T t : entities) {
            if (save(t) != -1) n++;
        }
        return n;
    }

    public <T> ArrayList<T> query(Class<T> cla) {
        return query(new QueryBuilder<T>(cla));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        ArrayList<T> list = new ArrayList<>();
        Cursor c = db.query(table(qb.table), null, qb.getWhere(), qb.getArgs(), null, null, null, qb.getLimit());
        try {
            List<Field> fields = fields(qb.table);
            while (c.moveToNext()) {
                T t = qb.table.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) set(f, t, read(c, i, f.getType()));
                }
                list.add(t);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        log("query " + table(qb.table) + " " + qb.getWhere() + " -> " + list.size());
        return list;
    }

    public int delete(WhereBuilder where) {
        return db.delete(table(where.table), where.getWhere(), where.getArgs());
    }

    public int delete(Object entity) {
        Field key = key(entity.getClass());
        return db.delete(table(entity.getClass()), key.getName() + "=?", new String[]{String.valueOf(get(key, entity))});
    }

    public <T> int deleteAll(Class<T> cla) {
        return db.delete(table(cla), null, null);
    }

    /** 按主键更新整行 */
    public int update(Object entity, ConflictAlgorithm algorithm) {
        Field key = key(entity.getClass());
        return db.updateWithOnConflict(table(entity.getClass()), values(entity), key.getName() + "=?",
                new String[]{String.valueOf(get(key, entity))}, algorithm.sqlite);
    }

    public <T> int update(Collection<T> entities) {
        int n = 0;
        for (T t : entities) {
            n += update(t, ConflictAlgorithm.None);
        }
        return n;
    }

    public int update(WhereBuilder where, ColumnsValue cvs, ConflictAlgorithm algorithm) {
        String table = table(where.table);
        ContentValues cv = new ContentValues();
        for (int i = 0; i < cvs.columns.length; i++) {
            put(cv, cvs.columns[i], cvs.values[i]);
        }
        return db.updateWithOnConflict(table, cv, where.getWhere(), where.getArgs(), algorithm.sqlite);
    }

    /** 表名，第一次用到时建表并补上缺少的列 */
    private String table(Class<?> cla) {
        Table t = cla.getAnnotation(Table.class);
        String name = t != null ? t.value() : cla.getName().replace('.', '_');
        if (checked.add(cla)) {
            Field key = key(cla);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
            List<Field> fields = fields(cla);
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
                if (f.equals(key)) {
                    sql.append(" PRIMARY KEY").append(key.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT ? " AUTOINCREMENT" : "");
                }
            }
            db.execSQL(sql.append(")").toString());
            Set<String> columns = new HashSet<>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + name + ")", null);
            while (c.moveToNext()) columns.add(c.getString(c.getColumnIndex("name")));
            c.close();
            for (Field f : fields) {
                if (!columns.contains(f.getName())) {
                    db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + f.getName() + " " + sqlType(f.getType()));
                }
            }
            log(sql.toString());
        }
        return name;
    }

    /** 本类及父类中可存的字段：基本类型、包装类型和 String */
    private static List<Field> fields(Class<?> cla) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cla; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields of any type that sqlType rejects are skipped, so they are never stored or
                // read back, whereas LiteOrm itself keeps Serializable fields as blobs.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field key(Class<?> cla) {
        for (Field f : fields(cla)) {
            if (f.getAnnotation(PrimaryKey.class) != null) return f;
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) return "REAL";
        if (t.isPrimitive() && t != char.class || Number.class.isAssignableFrom(t) || t == Boolean.class) return "INTEGER";
        return null;
    }

    private static ContentValues values(Object entity) {
        ContentValues cv = new ContentValues();
        for (Field f : fields(entity.getClass())) {
            put(cv, f.getName(), get(f, entity));
        }
        return cv;
    }

    private static void put(ContentValues cv, String column, Object v) {
        if (v == null) cv.putNull(column);
        else if (v instanceof Boolean) cv.put(column, (Boolean) v ? 1 : 0);
        else if (v instanceof Double || v instanceof Float) cv.put(column, ((Number) v).doubleValue());
        else if (v instanceof Number) cv.put(column, ((Number) v).longValue());
        else cv.put(column, String.valueOf(v));
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object o, Object v) {
        try {
            if (f.getType() == long.class || f.getType() == Long.class) v = ((Number) v).longValue();
            else if (f.getType() == int.class || f.getType() == Integer.class) v = ((Number) v).intValue();
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void log(String msg) {
        if (debugged) Log.d(TAG, msg);
    }
}
