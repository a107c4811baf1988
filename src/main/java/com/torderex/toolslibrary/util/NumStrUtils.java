package com.torderex.toolslibrary.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

/**
 * 数字字符串转换类型工具
 * Util method for string <-> value conversion
 * 
 */
public class NumStrUtils {

	/**
	 * Convert a String to value, with default value
	 * @param src String to be converted
	 * @param defVal default value
	 * @return an value, or defVal when fail to convert
	 */
	public static int parseInt(String src, int defVal) {
		int ret = defVal;
		try {
			// Integer.parseInt throws NumberFormatException for null, "12.5", " 7" and
			// out-of-range text such as "2147483648", so all of these give defVal.
			ret = Integer.parseInt(src);
		} catch (NumberFormatException nfe) {
		}

		return ret;
	}

	/**
	 * Convert a String to value, with default 0
	 * @param src String to be converted
	 * @return an value, or 0 when fail to convert
	 */
    public static int parseInt(String src) {
        return parseInt(src, 0);
    }

	/**
	 * Convert a String to value, with default value
	 * @param src String to be converted
	 * @param defVal default value
	 * @return an value, or defVal when fail to convert
	 */
	public static long parseLong(String src , int defVal) {
		// The default is an int widened to long, so a default outside the int range cannot be
		// passed.
		long ret = defVal;
		try {
			ret = Long.parseLong(src);
		} catch (NumberFormatException nfe) {
		}
		return ret;
	}

	/**
	 * Convert a String to value, with default 0
	 * @param src String to be converted
	 * @return an value, or 0 when fail to convert
	 */
	public static long parseLong(String src) {
		return parseLong(src, 0);
	}

	/**
	 * Convert a String to value, with default value
	 * @param src String to be converted
	 * @param defVal default value
	 * @return an value, or defVal when fail to convert
	 */
	public static float parseFloat(String src, float defVal) {
		float ret = defVal;
		// Float.parseFloat(null) throws NullPointerException rather than NumberFormatException, so
		// the catch below would not cover it.
		if (null != src) {
			try {
				// Leading and trailing whitespace is trimmed, and forms such as "1e3" and "NaN"
				// are accepted.
				ret = Float.parseFloat(src);
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Convert a String to value, with default 0
	 * @param src String to be converted
	 * @return an value, or 0 when fail to convert
	 */
	public static float parseFloat(String src) {
		return parseFloat(src, 0);
	}

	/**
	 * Convert a String to value, with default value
	 * @param src String to be converted
	 * @param defVal default value
	 * @return an value, or defVal when fail to convert
	 */
	public static double parseDouble(String src, int defVal) {
		// The int default is widened to double, so a fractional default cannot be passed.
		double ret = defVal;
		// Double.parseDouble(null) throws NullPointerException rather than NumberFormatException,
		// so the catch below would not cover it.
		if (null != src) {
			try {
				ret = Double.parseDouble(src);
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Convert a String to value, with default 0
	 * @param src String to be converted
	 * @return an value, or 0 when fail to convert
	 */
    public static double parseDouble(String src) {
        return parseDouble(src, 0);
    }

    /**
     * check a List is null or is empty
     * @param src the List to check
     * @return true when the List is null, or the List is empty, else false
     */
    public static <T> boolean isNullOrEmpty(List<T> src) {
        return null == src || src.isEmpty();
    }

    /**
     * check a Array is null or is empty
     * @param src the Array to check
     * @return true when the Array is null, or the Array is empty, else false
     */
    public static <T> boolean isNullOrEmpty(T[] src) {
        return null == src || src.length == 0;
    }

    /**
     * check a byte Array is null or is empty
     * @param src the Array to check
     * @return true when the Array is null, or the Array is empty, else false
     */
    public static boolean isNullOrEmpty(byte[] src) {
        return null == src || src.length == 0;
    }

    /**
     * check a HashMap is null or is empty
     * @param src the HashMap to check
     * @return true when the HashMap is null, or the HashMap is empty, else false
     */
    public static <K, V> boolean isNullOrEmpty(HashMap<K, V> src) {
        return null == src || src.isEmpty();
    }

	/**
	 * Joins lines with "\n" and adds one after the last line, so "a\r\nb" becomes "a\nb\n".
	 * Decodes with the default charset and closes the given stream.
	 */
	private static String convertStreamToString(InputStream is)
			throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		is.close();
		reader.close();
		return sb.toString();
	}




}
