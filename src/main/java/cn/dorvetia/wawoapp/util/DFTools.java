/*
 * Formats doubles to fixed numbers of decimal places through three shared DecimalFormat instances
 * built with the default locale's symbols.
 */
package cn.dorvetia.wawoapp.util;

import java.text.DecimalFormat;

public class DFTools {

	/**
	 * "#0.00" always shows at least one integer digit and exactly two decimals: 0.5 gives "0.50",
	 * 3.14159 gives "3.14".
	 */
	private static DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat(
			"#0.00");
	private static DecimalFormat INTEGER_FORMAT = new DecimalFormat("#0");

	private static DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("#0.0");

	public static String formatTwoDecimals(double value) {
		return TWO_DECIMAL_FORMAT.format(value);
	}

	public static String formatOneDecimal(double value) {
		return ONE_DECIMAL_FORMAT.format(value);
	}

	/**
	 * DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4".
	 */
	public static String formatInteger(double value) {
		return INTEGER_FORMAT.format(value);
	}
}
