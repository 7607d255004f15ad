package cn.dorvetia.wawoapp.dao;

import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;

import java.util.List;

/**
 * This is a generic DAO whose methods mirror the xUtils DbUtils operations. T is the entity type,
 * and the Class<T> parameters limit a DAO to its own entity, so a UserDao can only drop or count
 * the user table. Queries come in three forms: a Selector returns T entities, while a
 * DbModelSelector or raw SqlInfo returns untyped DbModel rows. Write and delete operations return
 * a boolean outcome, and count methods return a long. Calling dropTable on upgrade clears every
 * stored user. The replace and saveOrUpdate variants depend on the entity's primary key, so
 * entities need a correctly set id for them to update instead of insert.
 */
public interface baseDao<T> {
	/**
	 * 对数据库的基本操作
	 */

	/**
	 * 根据selector语句结果查找model
	 * 
	 * @param dbModelSelector
	 * @return Dbmodel
	 */
	DbModel findDbModel(DbModelSelector dbModelSelector);

	/**
	 * 通过数据库查询语句获得一条数据
	 * 
	 * @param sqlInfo
	 * @return DbModel
	 */
	DbModel findDbModel(SqlInfo sqlInfo);

	/**
	 * 根据selector语句获得第一条数据
	 * 
	 * @param selector
	 * @return T
	 */
	T findFirst(Selector selector);

	/**
	 * 清空表数据
	 * 
	 * @param clazz
	 *            类
	 * @return boolean
	 */
	boolean dropTable(Class<T> clazz);

	/**
	 * where语句删除
	 * 
	 * @param clazz
	 *            类
	 * @param whereBuilder
	 *            自定义的where自句
	 * @return boolean
	 */
	boolean deleteByWhere(Class<T> clazz, WhereBuilder whereBuilder);

	/**
	 * id删除
	 * 
	 * @param clazz
	 *            类
	 * @param id
	 *            对应id
	 * @return boolean
	 */
	boolean deleteById(Class<T> clazz, Object id);

	/**
	 * 保存一条数据
	 * 
	 * @param t
	 *            类
	 * @return boolean
	 */
	boolean save(T t);

	/**
	 * 根据where语句更新
	 * 
	 * @param entity
	 *            类
	 * @param whereBuilder
	 *            自定义的where语句
	 * @param updateColumnNames
	 *            需要更新的列名
	 * @return boolean
	 */
	boolean updateByWhere(T entity, WhereBuilder whereBuilder,
			String... updateColumnNames);

	/**
	 * 根据为id更新
	 * 
	 * @param entity
	 *            类
	 * @param updateColumnNames
	 *            需要更新的列名
	 * @return boolean
	 */
	boolean update(T entity, String... updateColumnNames);

	/**
	 * 保存一列数据
	 * 
	 * @param list
	 *            List<T>
	 * @return boolean
	 */
	boolean saveList(List<T> list);

	/**
	 * 根据where语句更新多条数据
	 * 
	 * @param list
	 * @param whereBuilder
	 * @param updateColumnNames
	 * @return boolean
	 */
	boolean updateListByWhere(List<T> list, WhereBuilder whereBuilder,
			String... updateColumnNames);

	/**
	 * 根据id更新多条数据
	 * 
	 * @param list
	 * @param updateColumnNames
	 * @return boolean
	 */
	boolean updateList(List<T> list, String... updateColumnNames);

	/**
	 * 根据主键查找(通过class与id)
	 * 
	 * @param clazz
	 * @param idValue
	 * @return T
	 */
	T findById(Class<T> clazz, Object idValue);

	/**
	 * 根据selector语句结果查找多条model
	 * 
	 * @param dbModelSelector
	 * @return List<DbModel>
	 */
	List<DbModel> findDbModelList(DbModelSelector dbModelSelector);

	/**
	 * 根据sql语句查找数据对象List
	 * 
	 * @param selector
	 * @return List<T>
	 */
	List<T> findList(Selector selector);

	/**
	 * 根据sql语句查找
	 * 
	 * @param sqlInfo
	 * @return List<DbModel>
	 */
	List<DbModel> findDbModelList(SqlInfo sqlInfo);

	/**
	 * 检查表是否存在
	 * 
	 * @param clazz
	 */
	boolean tableExists(Class<T> clazz);

	/**
	 * 删除一条数据
	 * 
	 * @param entity
	 * @return boolean
	 */
	boolean delete(T entity);

	/**
	 * 删除一列数据
	 * 
	 * @param entityList
	 * @return boolean
	 */
	boolean deleteList(List<T> entityList);

	/**
	 * 返回数字总数(根据条件)
	 * 
	 * @param selector
	 * @return long
	 */
	long count(Selector selector);

	/**
	 * 返回第一条数据
	 * 
	 * @param clazz
	 * @return T
	 */
	T findFirst(Class<T> clazz);

	/**
	 * 替换一条数据，主键冲突才有效，失败就是简单插入
	 * 
	 * @param entity
	 */
	boolean replace(T entity);

	/**
	 * 替换一列数据，主键冲突才有效，失败就是简单插入
	 * 
	 * @param entityList
	 * @return boolean
	 */
	boolean replaceList(List<T> entityList);

	/**
	 * 找到所有(某个类的)
	 * 
	 * @param clazz
	 */
	List<T> findAll(Class<T> clazz);

	/**
	 * 保存或更新，主键冲突才会更新
	 * 
	 * @param entity
	 * 
	 */
	boolean saveOrUpdate(T entity);

	/**
	 * 保存或更新一列数据，主键冲突才会更新
	 * 
	 * @param entityList
	 * @return boolean
	 */
	boolean saveOrUpdateList(List<T> entityList);

	/**
	 * 返回总数
	 * 
	 * @param clazz
	 */
	long countAll(Class<T> clazz);

	/**
	 * 保存一条数据，自动将主键设置回对象
	 * 
	 * @param entity
	 * 
	 */
	boolean saveBindingId(T entity);

	/**
	 * 保存一列数据，自动将主键设置回对象
	 */
	boolean saveBindingIdList(List<T> entityList);
}
