/*
 * Holds objects in one static map for the life of the process, keyed by the string constants below
 * for cached screen lists and a draft form being filled in. Values are stored as given and
 * returned as Object, so callers cast back to the type they put in. Nothing expires; an entry
 * stays until it is removed or replaced, or the process ends.
 */
package cn.dorvetia.wawoapp.util;

import java.util.HashMap;
import java.util.Map;

public class MCache {

	/**
	 * The map compares keys by string value, so code should pass these constants rather than
	 * retyped literals.
	 */
	public final static String HOME_AD_LIST_KEY = "KEY_HOME_AD_LIST";
	public final static String HOME_OTHER_LISTS_KEY = "KEY_HOME_OTHER_LISTS";

	/** 点播列表 */
	public static final String ON_DEMAND_ITEM_KEY = "KEY_ON_DEMAND_ITEM";

	/** 教育首页专题列表 */
	public static final String SPECIAL_ITEM_KEY = "KEY_SPECIAL_ITEM";

	/** 我的通知页面的列表 */
	public static final String MY_NOTICE_ITEM_KEY = "KEY_MY_NOTICE_ITEM";

	/** 我的订单列表 */
	public static final String ORDER_ALL_ITEM_KEY = "KEY_ORDER_ALL_ITEM";

	/** 待付款订单列表 */
	public static final String ORDER_NEED_PAY_ITEM_KEY = "KEY_ORDER_NEED_PAY_ITEM";

	/** 待使用订单列表 */
	public static final String ORDER_NOT_USED_ITEM_KEY = "KEY_ORDER_NOT_USED_ITEM";

	/** 家长饭饭课程-教育 */
	public static final String FR1_EDU_ITEM_KEY = "KEY_FR1_EDU_ITEM";

	/** 家长饭饭课程-6-12岁 */
	public static final String FR1_CHILD6_ITEM_KEY = "KEY_FR1_CHILD6_ITEM";

	/** 家长饭饭课程-3-6岁 */
	public static final String FR1_CHILD4_ITEM_KEY = "KEY_FR1_CHILD4_ITEM";

	/** 家长饭饭课程-36-3岁 */
	public static final String FR1_CHILD3_ITEM_KEY = "KEY_FR1_CHILD3_ITEM";

	/** 家长饭饭课程-0-3岁 */
	public static final String FR1_CHILD1_ITEM_KEY = "KEY_FR1_CHILD1_ITEM";

	/** 家长饭饭老师列表 */
	public static final String FR_TEACHER_LIST_ITEM_KEY = "KEY_FR_TEACHER_LIST_ITEM";

	/** 家长饭饭项目列表  */
	public static final String FR4_PROJECT_ITEM_KEY = "KEY_FR4_PROJECT_ITEM";

	/** 家长饭饭活动列表 */
	public static final String FR2_ACTIVE_ITEM_KEY = "KEY_FR2_ACITVIE_ITEM";
	
	/** 创建窝窝时临时暂存的表单 */
	public static final String WO_CREATE_DATA_KEY = "KEY_WO_CREATE_DATA";

	/**
	 * Created once in the static initializer and never replaced, so every caller shares the same
	 * entries.
	 */
	private static Map<String, Object> cache;

	static {
		cache = new HashMap<String, Object>();
	}

	/**
	 * Returns null both for an absent key and for a key stored with a null value.
	 */
	public static Object get(String key) {
		return cache.get(key);
	}

	/**
	 * Putting an existing key replaces its value; HashMap also accepts a null key and null values.
	 */
	public static void put(String key, Object obj) {
		cache.put(key, obj);
	}

	public static void remove(String key) {
		cache.remove(key);
	}
}
