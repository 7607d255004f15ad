/*
 * Keeps the login session id and the last init response in one private SharedPreferences file,
 * behind a lazily created singleton. The init response is stored as a JSON string through Json and
 * parsed again when read.
 */
package cn.dorvetia.wawoapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dorvetia.wawoapp.invo.InitRespVo;

import org.apache.commons.lang3.StringUtils;

/**
 * 缓存工具类（key-value）
 */
public class CashTools {

	public static final String PREFS_NAME = "cashBean.wawo";
	public static final String INIT_RESP_VO_KEY = "KEY_INIT_RESP_VO";
	public static final String SID_KEY = "KEY_SID";

	private static CashTools instance;

	private SharedPreferences prefs;

	private CashTools(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The first Context passed creates the instance; later calls return it and ignore their
	 * argument.
	 */
	public static CashTools getInstance(Context context) {
		if (instance == null) {
			instance = new CashTools(context);
		}
		return instance;
	}

	public void setSid(String sid) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(SID_KEY, sid);
		// commit writes synchronously, blocking the calling thread until the file is saved.
		editor.commit();
	}

	public String getSid() {
		// Returns an empty string, not null, when no id has been saved.
		return prefs.getString(SID_KEY, "");
	}

	public void setInitRespVo(InitRespVo vo) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(INIT_RESP_VO_KEY, Json.toJson(vo));
		editor.commit();
	}

	public InitRespVo getInitRespVo() {
		String json = prefs.getString(INIT_RESP_VO_KEY, "");
		// Returns null when nothing is stored or the stored text is blank, and also when
		// Json.fromJson fails, since that method logs and returns null.
		return StringUtils.isBlank(json) ? null : Json.fromJson(json,
				InitRespVo.class);
	}
}
