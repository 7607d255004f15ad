/*
 * Forwards each operation on entities of type T to an xUtils DbUtils handle and turns DbException
 * into plain return values, so callers never handle a checked exception. Write, delete and
 * existence methods return false when DbUtils throws, queries return null and counts return 0. A
 * failed lookup therefore looks the same as a missing row or an empty table. Only DbException is
 * caught; other runtime errors reach the caller. Subclasses such as SearchDaoImpl build Selector
 * objects and pass them to the inherited finders.
 */
package cn.dorvetia.wawoapp.dao.impl;

import cn.dorvetia.wawoapp.dao.DbTools;
import cn.dorvetia.wawoapp.dao.baseDao;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 数据库实体基类实现
 */
public class BaseDaoImpl<T> implements baseDao<T> {

    /**
     * Set once in the constructor from DbTools and used by every method, so all reads and writes
     * of this DAO go through the handle obtained at construction.
     */
    private DbUtils dbUtils;

    public BaseDaoImpl() {
        super();
        dbUtils = DbTools.getDbUtils();
    }

    /****************************************** 新建或更新 ************************************************/
    @Override
    public boolean save(T paramT) {
        // Starts true and is cleared only by a DbException, so success is reported whenever
        // DbUtils returns normally.
        boolean flag = true;
        try {
            // Delegates to saveOrUpdate, the same call the saveOrUpdate method below makes, so
            // save and saveOrUpdate behave alike.
            dbUtils.saveOrUpdate(paramT);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Writes the whole list in one saveOrUpdateAll call; a false result does not say which
     * elements, if any, were written.
     */
    @Override
    public boolean saveList(List<T> paramList) {
        boolean flag = true;
        try {
            dbUtils.saveOrUpdateAll(paramList);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Only a thrown DbException makes this false, so true does not prove that a matching row
     * existed.
     */
    @Override
    public boolean delete(T paramT) {
        boolean flag = true;
        try {
            dbUtils.delete(paramT);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean deleteList(List<T> paramList) {
        boolean flag = true;
        try {
            dbUtils.deleteAll(paramList);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Goes through DbUtils.replace, which inserts the row or overwrites the one with the same key.
     */
    @Override
    public boolean replace(T paramT) {
        boolean flag = true;
        try {
            dbUtils.replace(paramT);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean replaceList(List<T> paramList) {
        boolean flag = true;
        try {
            dbUtils.replaceAll(paramList);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean saveOrUpdate(T paramT) {
        boolean flag = true;
        try {
            // The row with paramT's id is replaced. Without an id, xUtils inserts and writes the
            // generated id back into paramT.
            dbUtils.saveOrUpdate(paramT);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean saveOrUpdateList(List<T> paramList) {
        boolean flag = true;
        try {
            dbUtils.saveOrUpdateAll(paramList);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    /********************************************************* ↓↓↓ 删除操作 ↓↓↓ *************************************************************/
    @Override
    public boolean deleteById(Class<T> entityType, Object idValue) {
        boolean flag = true;
        try {
            // entityType picks the table and idValue is matched against its id column; an id with
            // no row still returns true.
            dbUtils.deleteById(entityType, idValue);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean saveBindingId(T paramT) {
        boolean flag = true;
        try {
            // Unlike the other writes, this returns DbUtils' own boolean, so false means either a
            // reported failure or a thrown DbException.
            flag = dbUtils.saveBindingId(paramT);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean deleteByWhere(Class<T> entityType, WhereBuilder whereBuilder) {
        boolean flag = true;
        try {
            // Deletes the rows of entityType's table that whereBuilder selects.
            dbUtils.delete(entityType, whereBuilder);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean saveBindingIdList(List<T> paramList) {
        boolean flag = true;
        try {
            // The list call's result is not read, so true only means no DbException was thrown.
            dbUtils.saveBindingIdAll(paramList);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean tableExists(Class<T> clazz) {
        boolean flag = true;
        try {
            // False both when no table exists yet for clazz and when the check itself throws.
            flag = dbUtils.tableIsExist(clazz);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }



    /********************************************************* ↓↓↓ 更新方法   ↓↓↓ *************************************************************/
    @Override
    public boolean update(T paramT, String... updateColumnNames) {
        boolean flag = true;
        try {
            // updateColumnNames limits which columns DbUtils writes for paramT's row.
            dbUtils.update(paramT, updateColumnNames);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean updateByWhere(T paramT, WhereBuilder whereBuilder, String... updateColumnNames) {
        boolean flag = true;
        try {
            // Takes the values from paramT but applies them to every row whereBuilder selects, not
            // only paramT's own row.
            dbUtils.update(paramT, whereBuilder, updateColumnNames);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean updateList(List<T> paramList, String... updateColumnNames) {
        boolean flag = true;
        try {
            dbUtils.updateAll(paramList, updateColumnNames);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean updateListByWhere(List<T> paramList, WhereBuilder whereBuilder, String... updateColumnNames) {
        boolean flag = true;
        try {
            dbUtils.updateAll(paramList, whereBuilder, updateColumnNames);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }


    /********************************************************* ↓↓↓ 查询方法   ↓↓↓ *************************************************************/
    @Override
    public T findById(Class<T> entityType, Object idValue) {
        T t = null;
        try {
            // Null both when no row has idValue and when the lookup throws, so null alone does not
            // mean the id is absent.
            t = dbUtils.findById(entityType, idValue);
        } catch (DbException e) {
            return null;
        }
        return t;
    }

    @Override
    public T findFirst(Selector selector) {
        T t = null;
        try {
            // Returns the first row in the selector's order; add an orderBy when it matters which
            // row counts as first.
            t = dbUtils.findFirst(selector);
        } catch (DbException e) {
            return null;
        }
        return t;
    }

    @Override
    public T findFirst(Class<T> entityType) {
        T t = null;
        try {
            t = dbUtils.findFirst(entityType);
        } catch (DbException e) {
            return null;
        }
        return t;
    }

    @Override
    public List<T> findList(Selector selector) {
        List<T> list = null;
        try {
            // A DbException gives null here rather than an empty list, so callers should check
            // before iterating.
            list = dbUtils.findAll(selector);
        } catch (DbException e) {
            return null;
        }
        return list;
    }

    @Override
    public List<T> findAll(Class<T> entityType) {
        List<T> list = null;
        try {
            list = dbUtils.findAll(entityType);
        } catch (DbException e) {
            return null;
        }
        return list;
    }

    @Override
    public DbModel findDbModel(SqlInfo sqlInfo) {
        DbModel dbModel = null;
        try {
            // For raw SQL or column sets that do not map onto T; the DbModel holds the first
            // result row's columns by name.
            dbModel = dbUtils.findDbModelFirst(sqlInfo);
        } catch (DbException e) {
            return null;
        }
        return dbModel;
    }

    @Override
    public DbModel findDbModel(DbModelSelector selector) {
        DbModel dbModel = null;
        try {
            dbModel = dbUtils.findDbModelFirst(selector);
        } catch (DbException e) {
            return null;
        }
        return dbModel;
    }

    @Override
    public List<DbModel> findDbModelList(SqlInfo sqlInfo) {
        List<DbModel> list = null;
        try {
            list = dbUtils.findDbModelAll(sqlInfo);
        } catch (DbException e) {
            return null;
        }
        return list;
    }

    @Override
    public List<DbModel> findDbModelList(DbModelSelector selector) {
        List<DbModel> list = null;
        try {
            list = dbUtils.findDbModelAll(selector);
        } catch (DbException e) {
            return null;
        }
        return list;
    }


    /********************************************************* ↓↓↓ 统计方法   ↓↓↓ *************************************************************/
    @Override
    public long count(Selector selector) {
        long count = 0;
        try {
            // A selector matching 3 rows gives 3, and a DbException gives 0, which looks the same
            // as a selector that matches nothing.
            count = dbUtils.count(selector);
        } catch (DbException e) {
            return count;
        }
        return count;
    }

    @Override
    public long countAll(Class<T> entityType) {
        long count = 0;
        try {
            count = dbUtils.count(entityType);
        } catch (DbException e) {
            return count;
        }
        return count;
    }




    /**
     * 清空表中的所有数据
     */
    @Override
    public boolean dropTable(Class<T> clazz) {
        boolean flag = true;
        try {
            // deleteAll(clazz) removes the rows, but the table itself stays, so tableExists keeps
            // returning true afterwards.
            dbUtils.deleteAll(clazz);
        } catch (DbException e) {
            flag = false;
        }
        return flag;
    }


}
