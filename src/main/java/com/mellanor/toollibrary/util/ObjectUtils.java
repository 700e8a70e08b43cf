/*
 * Treats null, blank strings and textual null markers as empty.
 */
package com.mellanor.toollibrary.util;

public final class ObjectUtils {

	/**
	 * check Object is Empty or Null
	 * 
	 * @param object 
	 * @return boolean
	 */
	public static boolean isEmpty(Object object) {

		// The space-stripped check also covers length 0. Only ' ' is removed, so "  " is empty but
		// "\t" is not, and any non-null object that is not a String is never empty.
		if (object == null || 
				(object instanceof String && ((String)object).length() == 0) || 
					(object instanceof String && ((String)object).replace(" ", "").length() == 0) ||
						(object instanceof String && ((String)object).equalsIgnoreCase("null")) ||
                            (object instanceof String && ((String)object).equalsIgnoreCase("(null)")) ||
                        (object instanceof String && ((String)object).equalsIgnoreCase("<null>"))) {
			return true;
		}

		return false;
	}
}
