package cn.dorvetia.wawoapp.dao.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 搜索model类
 * 
 */
@Table(name = "search")
public class SearchEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 搜索内容
	 */
	@Id
	@NoAutoIncrement
	@Column(column = "search_name")
	private String searchName;

	@Column(column = "search_time")
	private long searchTime;

	/**
	 * 搜索类型
	 */
	@Column(column = "search_type")
	private String search_type;

	/**
	 * The ORM builds instances through this no-argument constructor when reading rows.
	 */
	public SearchEntity() {
		super();
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public long getSearchTime() {
		return searchTime;
	}

	public void setSearchTime(long searchTime) {
		this.searchTime = searchTime;
	}

	public String getSearch_type() {
		return search_type;
	}

	public void setSearch_type(String search_type) {
		this.search_type = search_type;
	}

}
