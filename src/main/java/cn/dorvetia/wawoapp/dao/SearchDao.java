/*
 * baseDao for SearchEntity rows, plus a query returning every stored search.
 */
package cn.dorvetia.wawoapp.dao;

import cn.dorvetia.wawoapp.dao.entity.SearchEntity;

import java.util.List;

public interface SearchDao extends baseDao<SearchEntity> {

	/**
	 * 得到所有Search对象
	 * 
	 * @return List<SearchEntity>
	 */
	List<SearchEntity> getAllSearches();
}
