/*
 * Holds one page of search results split into seven separate lists of SearchBaseVo, one per kind
 * of result, together with the paging counters. Every field is a plain get/set property with no
 * checks. The counters are therefore not kept in step with the lists, so whoever fills the object
 * must set total, pagecount and currPageSize to match what it puts in the lists. Because it
 * implements Serializable, the whole object, lists included, can be serialized as one unit.
 */
package cn.dorvetia.wawoapp.invo.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchListInfoVo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * currPageSize is not derived from any list's size and is only changed through its setter.
	 */
	private int currPageSize;
	private int itemcount; // 每页显示多少条记录   
	private int page; // 当前页次  
	private int pagecount; // 总页数  
	private int total; // 记录总数  
	/**
	 * Each list starts empty with initial capacity 0. A reader that finds no results of one kind
	 * sees an empty list rather than null, unless a setter has been called with null.
	 */
	private List<SearchBaseVo> cList = new ArrayList<SearchBaseVo>(0);//课程专辑
	private List<SearchBaseVo> sList = new ArrayList<SearchBaseVo>(0);//学部
	private List<SearchBaseVo> tList = new ArrayList<SearchBaseVo>(0);//老师
	private List<SearchBaseVo> oList = new ArrayList<SearchBaseVo>(0);//机构
	private List<SearchBaseVo> newsList = new ArrayList<SearchBaseVo>(0);//新闻资讯
	private List<SearchBaseVo> schameList = new ArrayList<SearchBaseVo>(0);//培训方案
	private List<SearchBaseVo> projectList = new ArrayList<SearchBaseVo>(0);//支教项目
	
	public int getCurrPageSize() {
		return currPageSize;
	}
	public void setCurrPageSize(int currPageSize) {
		this.currPageSize = currPageSize;
	}
	public int getItemcount() {
		return itemcount;
	}
	public void setItemcount(int itemcount) {
		this.itemcount = itemcount;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getPagecount() {
		return pagecount;
	}
	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	/**
	 * The lowercase letter after "get" and "set" in these six accessors follows the field names
	 * exactly as they are spelled.
	 */
	public List<SearchBaseVo> getcList() {
		return cList;
	}
	public void setcList(List<SearchBaseVo> cList) {
		this.cList = cList;
	}
	public List<SearchBaseVo> getsList() {
		return sList;
	}
	public void setsList(List<SearchBaseVo> sList) {
		this.sList = sList;
	}
	public List<SearchBaseVo> gettList() {
		return tList;
	}
	public void settList(List<SearchBaseVo> tList) {
		this.tList = tList;
	}
	public List<SearchBaseVo> getoList() {
		return oList;
	}
	public void setoList(List<SearchBaseVo> oList) {
		this.oList = oList;
	}
	public List<SearchBaseVo> getNewsList() {
		return newsList;
	}
	public void setNewsList(List<SearchBaseVo> newsList) {
		this.newsList = newsList;
	}
	public List<SearchBaseVo> getSchameList() {
		return schameList;
	}
	public void setSchameList(List<SearchBaseVo> schameList) {
		this.schameList = schameList;
	}
	public List<SearchBaseVo> getProjectList() {
		return projectList;
	}
	public void setProjectList(List<SearchBaseVo> projectList) {
		this.projectList = projectList;
	}
	
}
