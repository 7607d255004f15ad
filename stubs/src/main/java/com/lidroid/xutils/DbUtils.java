// Stand-in for xUtils' DbUtils (its database part) over android.database.sqlite: entity classes
// annotated with Table, Id, NoAutoIncrement, Column and Unique are stored in tables created on
// first use. The database opens on first use, after create() returns; when its stored version
// differs from the configured one, the upgrade listener runs (not for a new database). Values go
// to SQLite as bound arguments.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

  public interface DbUpgradeListener {
    void onUpgrade(DbUtils db, int oldVersion, int newVersion);
  }

  /**
   * Unlike xUtils' DaoConfig, which defaults dbName to "xUtils.db", this stub leaves it null until
   * setDbName is called.
   */
  public static class DaoConfig {
    private final Context context;
    private String dbName;
    private int dbVersion = 1;
    private DbUpgradeListener dbUpgradeListener;

    public DaoConfig(Context context) {
      this.context = context;
    }

    public void setDbName(String dbName) {
      this.dbName = dbName;
    }

    public void setDbVersion(int dbVersion) {
      this.dbVersion = dbVersion;
    }

    public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
      this.dbUpgradeListener = dbUpgradeListener;
    }
  }

  private static final String TAG = "DbUtils";
  private static final Map<Class<?>, EntityTable> TABLES = new HashMap<Class<?>, EntityTable>();

  private final DaoConfig config;
  private final Set<String> createdTables = new HashSet<String>();
  private SQLiteDatabase database;
  private boolean debug;
  private boolean allowTransaction;

  private DbUtils(DaoConfig config) {
    this.config = config;
  }

  /**
   * This stub builds a new DbUtils on each call, and each one opens its own connection on first
   * use; xUtils returns one cached instance per database name.
   */
  public static DbUtils create(DaoConfig daoConfig) {
    return new DbUtils(daoConfig);
  }

  /** true logs each statement. */
  public void configDebug(boolean debug) {
    this.debug = debug;
  }

  /** true runs each list operation in one transaction. */
  public void configAllowTransaction(boolean allowTransaction) {
    this.allowTransaction = allowTransaction;
  }

  /****************************** save, replace ******************************/

  /** Inserts; fails on a primary-key clash. */
  public void save(Object entity) throws DbException {
    insert(table(entity.getClass()), entity);
  }

  /** Inserts, and gives a generated id back to the entity; fails on a primary-key clash. */
  public boolean saveBindingId(Object entity) throws DbException {
    EntityTable table = table(entity.getClass());
    boolean generated = table.idToGenerate(entity);
    long rowId = insert(table, entity);
    if (generated) {
      table.setId(entity, rowId);
    }
    return rowId != -1;
  }

  /** Inserts, or replaces the row with the same primary key. */
  public void replace(Object entity) throws DbException {
    EntityTable table = table(entity.getClass());
    log("REPLACE INTO " + table.name);
    try {
      db().replaceOrThrow(table.name, null, table.values(entity, null));
    } catch (SQLException e) {
      throw new DbException(e);
    }
  }

  /** replace, or saveBindingId for an entity whose id is still to be generated. */
  public void saveOrUpdate(Object entity) throws DbException {
    EntityTable table = table(entity.getClass());
    // For an auto-increment entity whose id is already set, xUtils runs an UPDATE, which changes
    // nothing when no row has that id; this stub replaces instead, which inserts the row.
    if (table.idToGenerate(entity)) {
      saveBindingId(entity);
    } else {
      replace(entity);
    }
  }

  public void saveAll(List<?> entities) throws DbException {
    forEach(entities, new EntityOperation() {
      @Override
      public void run(Object entity) throws DbException {
        save(entity);
      }
    });
  }

  public void saveBindingIdAll(List<?> entities) throws DbException {
    forEach(entities, new EntityOperation() {
      @Override
      public void run(Object entity) throws DbException {
        saveBindingId(entity);
      }
    });
  }

  public void replaceAll(List<?> entities) throws DbException {
    forEach(entities, new EntityOperation() {
      @Override
      public void run(Object entity) throws DbException {
        replace(entity);
      }
    });
  }

  public void saveOrUpdateAll(List<?> entities) throws DbException {
    forEach(entities, new EntityOperation() {
      @Override
      public void run(Object entity) throws DbException {
        saveOrUpdate(entity);
      }
    });
  }

  /****************************** delete ******************************/

  /** Deleting an id that has no row is not an error. */
  public void deleteById(Class<?> entityType, Object idValue) throws DbException {
    if (idValue == null) {
      return;
    }
    EntityTable table = table(entityType);
    delete(table, table.idColumn() + "=?", new String[] {String.valueOf(idValue)});
  }

  public void delete(Object entity) throws DbException {
    EntityTable table = table(entity.getClass());
    deleteById(entity.getClass(), table.idValue(entity));
  }

  /** whereBuilder holds no condition (see WhereBuilder): every row is deleted. */
  public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
    // xUtils deletes only the rows matching the builder's condition; this stub ignores the
    // argument.
    deleteAll(entityType);
  }

  public void deleteAll(List<?> entities) throws DbException {
    forEach(entities, new EntityOperation() {
      @Override
      public void run(Object entity) throws DbException {
        delete(entity);
      }
    });
  }

  /** Empties the table. */
  public void deleteAll(Class<?> entityType) throws DbException {
    delete(table(entityType), null, null);
  }

  /****************************** update ******************************/

  /** Writes the named columns (all when none are named) to the row with the entity's id. */
  public void update(Object entity, String... updateColumnNames) throws DbException {
    EntityTable table = table(entity.getClass());
    Object idValue = table.idValue(entity);
    if (idValue == null) {
      throw new DbException("update: " + table.name + " entity has no id");
    }
    update(table, entity, updateColumnNames, table.idColumn() + "=?", new String[] {String.valueOf(idValue)});
  }

  /** whereBuilder holds no condition (see WhereBuilder): every row gets the named columns. */
  public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
    // xUtils updates only the rows matching the builder's condition; here the builder is ignored.
    update(table(entity.getClass()), entity, updateColumnNames, null, null);
  }

  public void updateAll(List<?> entities, final String... updateColumnNames) throws DbException {
    forEach(entities, new EntityOperation() {
      @Override
      public void run(Object entity) throws DbException {
        update(entity, updateColumnNames);
      }
    });
  }

  public void updateAll(List<?> entities, final WhereBuilder whereBuilder, final String... updateColumnNames)
      throws DbException {
    forEach(entities, new EntityOperation() {
      @Override
      public void run(Object entity) throws DbException {
        update(entity, whereBuilder, updateColumnNames);
      }
    });
  }

  /****************************** find, count ******************************/

  public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
    if (idValue == null) {
      return null;
    }
    EntityTable table = table(entityType);
    return first(query(entityType, table.idColumn() + "=?", new String[] {String.valueOf(idValue)}, null, "1"));
  }

  @SuppressWarnings("unchecked")
  public <T> T findFirst(Selector selector) throws DbException {
    // Only the selector's entity type and order-by are used here; xUtils also applies its where
    // condition, limit and offset.
    return (T) first(query(selector.getEntityType(), null, null, selector.getOrderBy(), "1"));
  }

  public <T> T findFirst(Class<T> entityType) throws DbException {
    return first(query(entityType, null, null, null, "1"));
  }

  @SuppressWarnings("unchecked")
  public <T> List<T> findAll(Selector selector) throws DbException {
    // As in findFirst, the selector's condition, limit and offset are dropped here, though xUtils
    // applies them.
    return (List<T>) query(selector.getEntityType(), null, null, selector.getOrderBy(), null);
  }

  public <T> List<T> findAll(Class<T> entityType) throws DbException {
    return query(entityType, null, null, null, null);
  }

  public long count(Selector selector) throws DbException {
    // xUtils counts only the rows matching the selector; this stub counts every row of the table.
    return count(selector.getEntityType());
  }

  public long count(Class<?> entityType) throws DbException {
    EntityTable table = table(entityType);
    log("SELECT COUNT(*) FROM " + table.name);
    try {
      return DatabaseUtils.queryNumEntries(db(), table.name);
    } catch (SQLException e) {
      throw new DbException(e);
    }
  }

  /** Looks the entity's table up in the database without creating it. */
  public boolean tableIsExist(Class<?> entityType) throws DbException {
    String name = new EntityTable(entityType).name;
    String sql = "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?";
    log(sql);
    try {
      return DatabaseUtils.longForQuery(db(), sql, new String[] {name}) > 0;
    } catch (SQLException e) {
      throw new DbException(e);
    }
  }

  /**
   * All four findDbModel methods throw in this stub; xUtils runs the query and returns its rows as
   * DbModel objects.
   */
  public DbModel findDbModelFirst(SqlInfo sqlInfo) throws DbException {
    throw new DbException("SqlInfo holds no statement");
  }

  public DbModel findDbModelFirst(DbModelSelector selector) throws DbException {
    throw new DbException("DbModelSelector holds no query");
  }

  public List<DbModel> findDbModelAll(SqlInfo sqlInfo) throws DbException {
    throw new DbException("SqlInfo holds no statement");
  }

  public List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
    throw new DbException("DbModelSelector holds no query");
  }

  /****************************** internals ******************************/

  /** Opens the database on first use and runs the upgrade listener if its version differs. */
  private synchronized SQLiteDatabase db() throws DbException {
    if (database == null) {
      try {
        database = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
      } catch (SQLException e) {
        throw new DbException(e);
      }
      int oldVersion = database.getVersion();
      // When the version changes and no upgrade listener is set, xUtils drops every table, while
      // this stub keeps them; xUtils also writes the new version after the listener runs, this
      // stub before it.
      if (oldVersion != config.dbVersion) {
        database.setVersion(config.dbVersion);
        // a new database has version 0: nothing to upgrade. The listener may use this DbUtils.
        if (oldVersion != 0 && config.dbUpgradeListener != null) {
          config.dbUpgradeListener.onUpgrade(this, oldVersion, config.dbVersion);
        }
      }
    }
    return database;
  }

  /** The entity's table, created if this DbUtils has not yet made sure it exists. */
  private synchronized EntityTable table(Class<?> entityType) throws DbException {
    EntityTable table;
    synchronized (TABLES) {
      table = TABLES.get(entityType);
      if (table == null) {
        table = new EntityTable(entityType);
        TABLES.put(entityType, table);
      }
    }
    SQLiteDatabase db = db();
    if (!createdTables.contains(table.name)) {
      log(table.createSql);
      try {
        db.execSQL(table.createSql);
      } catch (SQLException e) {
        throw new DbException(e);
      }
      createdTables.add(table.name);
    }
    return table;
  }

  private long insert(EntityTable table, Object entity) throws DbException {
    log("INSERT INTO " + table.name);
    try {
      return db().insertOrThrow(table.name, null, table.values(entity, null));
    } catch (SQLException e) {
      throw new DbException(e);
    }
  }

  private void update(EntityTable table, Object entity, String[] columns, String where, String[] args)
      throws DbException {
    log("UPDATE " + table.name + (where == null ? "" : " WHERE " + where));
    try {
      db().update(table.name, table.values(entity, columns), where, args);
    } catch (SQLException e) {
      throw new DbException(e);
    }
  }

  private void delete(EntityTable table, String where, String[] args) throws DbException {
    log("DELETE FROM " + table.name + (where == null ? "" : " WHERE " + where));
    try {
      db().delete(table.name, where, args);
    } catch (SQLException e) {
      throw new DbException(e);
    }
  }

  private <T> List<T> query(Class<T> entityType, String where, String[] args, String orderBy, String limit)
      throws DbException {
    EntityTable table = table(entityType);
    log("SELECT * FROM " + table.name + (where == null ? "" : " WHERE " + where)
        + (orderBy == null ? "" : " ORDER BY " + orderBy) + (limit == null ? "" : " LIMIT " + limit));
    Cursor cursor = null;
    try {
      cursor = db().query(table.name, null, where, args, null, null, orderBy, limit);
      List<T> list = new ArrayList<T>();
      while (cursor.moveToNext()) {
        list.add(entityType.cast(table.read(cursor)));
      }
      return list;
    } catch (SQLException e) {
      throw new DbException(e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  private static <T> T first(List<T> list) {
    return list.isEmpty() ? null : list.get(0);
  }

  private interface EntityOperation {
    void run(Object entity) throws DbException;
  }

  private void forEach(List<?> entities, EntityOperation operation) throws DbException {
    if (entities == null) {
      return;
    }
    SQLiteDatabase db = db();
    if (allowTransaction) {
      db.beginTransaction();
    }
    try {
      for (Object entity : entities) {
        operation.run(entity);
      }
      if (allowTransaction) {
        db.setTransactionSuccessful();
      }
    } finally {
      if (allowTransaction) {
        db.endTransaction();
      }
    }
  }

  private void log(String statement) {
    if (debug) {
      Log.d(TAG, statement);
    }
  }

  /** How an entity class is stored: its fields with @Column or @Id, one column each. */
  private static final class EntityTable {
    final Class<?> type;
    final String name;
    final List<Field> fields = new ArrayList<Field>();
    final List<String> columns = new ArrayList<String>();
    final String createSql;
    Field id;
    String idColumn;
    /** An integer id without @NoAutoIncrement is generated by SQLite. */
    boolean autoIncrement;

    EntityTable(Class<?> type) throws DbException {
      this.type = type;
      Table tableAnnotation = type.getAnnotation(Table.class);
      if (tableAnnotation == null) {
        throw new DbException(type.getName() + " has no @Table");
      }
      name = tableAnnotation.name();
      StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
      for (Field field : type.getDeclaredFields()) {
        Column column = field.getAnnotation(Column.class);
        boolean isId = field.isAnnotationPresent(Id.class);
        // Only fields with @Column or @Id become columns here; xUtils maps every non-static field
        // not marked @Transient and, when no field has @Id, takes a field named id or _id as the
        // key.
        if (Modifier.isStatic(field.getModifiers()) || (column == null && !isId)) {
          continue;
        }
        field.setAccessible(true);
        String columnName = column != null ? column.column() : field.getName();
        fields.add(field);
        columns.add(columnName);
        if (columns.size() > 1) {
          sql.append(", ");
        }
        sql.append(columnName).append(' ').append(sqlType(field.getType()));
        if (isId) {
          id = field;
          idColumn = columnName;
          autoIncrement = !field.isAnnotationPresent(NoAutoIncrement.class) && !(field.getType() == String.class);
          sql.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
        }
        if (field.isAnnotationPresent(Unique.class)) {
          sql.append(" UNIQUE");
        }
      }
      createSql = sql.append(')').toString();
    }

    private static String sqlType(Class<?> fieldType) throws DbException {
      if (fieldType == String.class) {
        return "TEXT";
      }
      if (fieldType == int.class || fieldType == Integer.class || fieldType == long.class || fieldType == Long.class) {
        return "INTEGER";
      }
      // xUtils also stores boolean, floating-point, Date and other types through its column
      // converters; this stub rejects everything but String and the int and long types, boxed or
      // not.
      throw new DbException("unsupported column type " + fieldType.getName());
    }

    String idColumn() throws DbException {
      if (id == null) {
        throw new DbException(type.getName() + " has no @Id");
      }
      return idColumn;
    }

    Object idValue(Object entity) throws DbException {
      idColumn();
      return get(id, entity);
    }

    /** An auto-increment id not yet set (null or 0) is left to SQLite. */
    boolean idToGenerate(Object entity) throws DbException {
      if (!autoIncrement) {
        return false;
      }
      Object value = idValue(entity);
      return value == null || ((Number) value).longValue() == 0;
    }

    void setId(Object entity, long rowId) throws DbException {
      try {
        if (id.getType() == int.class || id.getType() == Integer.class) {
          id.set(entity, (int) rowId);
        } else {
          id.set(entity, rowId);
        }
      } catch (IllegalAccessException e) {
        throw new DbException(e);
      }
    }

    /** The named columns' values (all columns when none are named); an id still to generate is left out. */
    ContentValues values(Object entity, String[] only) throws DbException {
      List<String> wanted = only == null || only.length == 0 ? null : Arrays.asList(only);
      ContentValues values = new ContentValues();
      for (int i = 0; i < fields.size(); i++) {
        String column = columns.get(i);
        if ((wanted != null && !wanted.contains(column)) || (fields.get(i) == id && idToGenerate(entity))) {
          continue;
        }
        Object value = get(fields.get(i), entity);
        if (value == null) {
          values.putNull(column);
        } else if (value instanceof String) {
          values.put(column, (String) value);
        } else {
          values.put(column, ((Number) value).longValue());
        }
      }
      return values;
    }

    Object read(Cursor cursor) throws DbException {
      try {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        for (int i = 0; i < fields.size(); i++) {
          int index = cursor.getColumnIndex(columns.get(i));
          if (index < 0 || cursor.isNull(index)) {
            continue;
          }
          Field field = fields.get(i);
          Class<?> fieldType = field.getType();
          if (fieldType == String.class) {
            field.set(entity, cursor.getString(index));
          } else if (fieldType == int.class || fieldType == Integer.class) {
            field.set(entity, cursor.getInt(index));
          } else {
            field.set(entity, cursor.getLong(index));
          }
        }
        return entity;
      } catch (ReflectiveOperationException e) {
        throw new DbException(e);
      }
    }

    private static Object get(Field field, Object entity) throws DbException {
      try {
        return field.get(entity);
      } catch (IllegalAccessException e) {
        throw new DbException(e);
      }
    }
  }
}
