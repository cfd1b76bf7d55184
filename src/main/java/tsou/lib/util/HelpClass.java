/*
 * Small string checks. isEqual calls equals on each value, so a null str simply returns false;
 * isEmpty counts null and zero length alike.
 */
package tsou.lib.util;

public class HelpClass {
	/**
	 * True when str equals any of values.
	 */
	public static boolean isEqual(String str, String... values) {
		for (String value : values) {
			if (value.equals(str))
				return true;
		}
		return false;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
