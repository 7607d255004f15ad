/*
 * Wraps fastjson for converting beans to and from JSON text. fromJson, fromJsonArray and toJson
 * catch every exception, log it through LogUtils.error and return null, so callers must treat null
 * as a possible result; fromJsonWithType has no catch, so its parse errors reach the caller.
 */
package cn.dorvetia.wawoapp.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

import java.util.List;

public class Json {

	public static <T> T fromJsonWithType(String text, TypeReference<T> type) {
		// A TypeReference lets generic targets, such as a list of a bean type, keep their element
		// type.
		return JSON.parseObject(text, type, Feature.AutoCloseSource);
	}

	/**
	 * 请确保这个类是JavaBean，含有空的构造方法并且有字段对应的getter setter。
	 * 
	 * @param text
	 * @param clazz
	 */
	public static <T> T fromJson(String text, Class<T> clazz) {
		try {
			return JSON.parseObject(text, clazz);
		} catch (Exception e) {
			LogUtils.error(e);
			return null;
		}
	}

	/**
	 * 请确保这个类是JavaBean，含有空的构造方法并且有字段对应的getter setter。
	 * 
	 * @param text
	 * @param clazz
	 */
	public static <T> List<T> fromJsonArray(String text, Class<T> clazz) {
		try {
			return JSON.parseArray(text, clazz);
		} catch (Exception e) {
			LogUtils.error(e);
			return null;
		}
	}

	/**
	 * 请确保这个类是JavaBean，含有空的构造方法并且有字段对应的getter setter。
	 * 
	 * @param obj
	 */
	public static String toJson(Object obj) {
		try {
			return JSON.toJSONString(obj);
		} catch (Exception e) {
			LogUtils.error(e);
			return null;
		}
	}

}
