/*
 * Turns lower-level failures into one checked exception type; the constructor that takes only a
 * cause picks a short fixed message from the cause's class, so callers can show getMessage()
 * directly.
 */
package cn.dorvetia.wawoapp.util;

import java.io.IOException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;

public class CException extends Exception {

	private static final long serialVersionUID = 1L;

	public CException() {
		super();
	}

	public CException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public CException(String detailMessage) {
		super(detailMessage);
	}

	public CException(Throwable throwable) {
		// Passes the chosen message on and keeps the cause attached, so the original stack trace
		// stays reachable through getCause().
		this(getMesage(throwable), throwable);
	}

	/**
	 * Branch order matters: both Apache connection exceptions are IOException subtypes, so they
	 * must be tested before the general IOException case. Any other type, including null, gives a
	 * null message.
	 */
	private static String getMesage(Throwable throwable) {
		if (throwable instanceof ConnectTimeoutException) {
			return "连接超时";
		} else if (throwable instanceof HttpHostConnectException) {
			return "访问拒绝";
		} else if (throwable instanceof JSONException) {
			return "数据异常";
		} else if (throwable instanceof IOException) {
			return "网络异常";
		}
		return null;
	}

}
