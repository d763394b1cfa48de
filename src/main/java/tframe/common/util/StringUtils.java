package tframe.common.util;

/**
 * The Class StringUtils.
 */
public class StringUtils {

	/**
	 * Checks if is NVL.
	 * 
	 * @param str the str
	 * 
	 * @return true, if the string is null or blank
	 */
	public static boolean isNVL(String str) {
		// Whitespace-only counts as blank, since trim removes it.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Nvl str.
	 * 
	 * @param str the str
	 * @param defaultStr the default str
	 * 
	 * @return the default str when str is null, else str
	 */
	public static String nvlStr(String str, String defaultStr) {
		// An empty string is returned unchanged.
		return str == null ? defaultStr : str;
	}
}
