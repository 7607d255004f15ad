/*
 * Lists the saved SearchEntity rows by means of BaseDaoImpl's finders.
 */
package cn.dorvetia.wawoapp.dao.impl;

import cn.dorvetia.wawoapp.dao.SearchDao;
import cn.dorvetia.wawoapp.dao.entity.SearchEntity;

import com.lidroid.xutils.db.sqlite.Selector;

import java.util.List;

public class SearchDaoImpl extends BaseDaoImpl<SearchEntity> implements SearchDao {

    @Override
    public List<SearchEntity> getAllSearches() {
        Selector selector = Selector.from(SearchEntity.class);
        // true requests descending order, so search_time values 100, 300, 200 come back as 300,
        // 200, 100.
        selector.orderBy("search_time", true);
        return findList(selector);
    }
}
