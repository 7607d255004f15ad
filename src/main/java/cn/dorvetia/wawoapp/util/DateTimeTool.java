/*
 * Formats epoch milliseconds into fixed text patterns and parses several date layouts back into
 * milliseconds. Every method builds its own SimpleDateFormat with Locale.CHINA, so no format
 * object is shared between calls, and times are read and written in the device's default time
 * zone. Parsing goes through one fallback chain: parseIsoMillis tries ISO with milliseconds, then
 * ISO to seconds, then slash-separated to seconds, then slash-separated with milliseconds, and
 * gives 0 when all four fail.
 */
package cn.dorvetia.wawoapp.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期相关的一些帮助方法
 */
public class DateTimeTool {

	/**
	 * 将时间戳转换为相对时间描述
	 * 
	 * @param elapsedTime
	 *            时间戳（毫秒）
	 */
	public static String toRelativeTime(long elapsedTime) {
		// Android phrases the gap between elapsedTime and the current time; the CharSequence it
		// returns is cast to String.
		return (String) DateUtils.getRelativeTimeSpanString(elapsedTime);
	}

	/**
	 * Text that does not match the pattern is returned unchanged instead of a relative time; a
	 * null dateText throws NullPointerException from trim.
	 */
	public static String parseToRelativeTime(String pattern, String dateText) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		try {
			String result = toRelativeTime(sdf.parse(dateText.trim()).getTime());
			return result;
		} catch (ParseException e) {
			return dateText;
		}
	}

	/**
	 * Picks the largest unit the value strictly exceeds and truncates: 2592000000 ms is 30 days,
	 * 90000000 ms gives 1 day, and exactly 60000 ms still falls to the under-a-minute text.
	 * Unboxing a null Long throws NullPointerException.
	 */
	public static String formatElapsed(Long time) {
		if (time > 2592000000l) {
			return (time / 2592000000l) + "个月";
		} else if (time > 86400000l) {
			return (time / 86400000l) + "天";
		} else if (time > 3600000l) {
			return (time / 3600000l) + "小时";
		} else if (time > 60000l) {
			return (time / 60000l) + "分钟";
		} else {
			return "不足一分钟";
		}
	}

	/**
	 * Takes seconds: 45 gives "00:45", 125 gives "02:05", and 3725 gives "1:02:05", with hours
	 * left unpadded.
	 */
	public static String formatDuration(Long duration) {
		if (duration < 60) {
			return "00:" + padTwo(duration);
		} else if (duration < 3600) {
			return padTwo(duration / 60) + ":" + padTwo(duration % 60);
		} else {
			return (duration / 60 / 60) + ":" + padTwo((duration / 60) % 60)
					+ ":" + padTwo(duration % 60);
		}
	}

	/**
	 * 不足10的数字补齐2位
	 * 
	 * @param value
	 */
	private static String padTwo(long value) {
		// Only values below 10 get a leading zero; 100 stays "100".
		if (value < 10) {
			return "0" + value;
		}
		return value + "";
	}

	private static long parseSlashMillis(String dateText) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS",
				Locale.CHINA);
		try {
			return sdf.parse(dateText.trim()).getTime();
		} catch (ParseException e) {
			// This 0 is the final result of the parse chain when no pattern matches.
			return 0;
		}
	}

	private static long parseSlashTime(String dateText) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",
				Locale.CHINA);
		// SimpleDateFormat.parse stops at the end of the pattern and ignores the rest, so slash
		// text with milliseconds already matches here and loses them; parseSlashMillis is reached
		// only when this fails.
		try {
			return sdf.parse(dateText.trim()).getTime();
		} catch (ParseException e) {
			return parseSlashMillis(dateText);
		}
	}

	/** 格式 2016年01月12日 13点20 */
	public static String formatChineseDateTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH点mm",
				Locale.CHINA);
		Date d = new Date();
		d.setTime(time);
		return sdf.format(d);
	}

	private static long parseIsoTime(String dateText) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
				Locale.CHINA);
		try {
			return sdf.parse(dateText.trim()).getTime();
		} catch (ParseException e) {
			return parseSlashTime(dateText);
		}
	}

	public static long parseIsoMillis(String dateText) {
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.CHINA);
		// Trying the millisecond pattern first keeps the milliseconds of ISO text that has them,
		// since the shorter pattern would also accept that text.
		try {
			return sdf.parse(dateText.trim()).getTime();
		} catch (ParseException e) {
			return parseIsoTime(dateText);
		}
	}

	/** 格式 2014-09-03 11:31:12 */
	public static String formatDateTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		Date d = new Date();
		d.setTime(time);
		return sdf.format(d);
	}

	/** 格式 2014-09-03 11:31 */
	public static String formatDateMinute(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		Date d = new Date();
		d.setTime(time);
		return sdf.format(d);
	}

	/** 格式 2014-09-03 */
	public static String formatDate(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date d = new Date();
		d.setTime(time);
		return sdf.format(d);
	}

	/**
	 * 格式 10月24 12:30
	 * 
	 * @param time
	 */
	public static String formatMonthDayTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd HH:mm", Locale.CHINA);
		Date d = new Date();
		d.setTime(time);
		return sdf.format(d);
	}

	/** 格式 09-03 */
	public static String formatMonthDay(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
		Date d = new Date();
		d.setTime(time);
		return sdf.format(d);
	}

	/**
	 * 格式 2014-09-03_11-31-12
	 * 
	 * @param time
	 */
	public static String formatFileStamp(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
				Locale.CHINA);
		Date d = new Date();
		d.setTime(time);
		return sdf.format(d);
	}

}
