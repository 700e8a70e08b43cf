/*
 * Sends exception stack traces and tagged log messages to output only while the static debug flag
 * is true, and does nothing otherwise.
 */
package masd.mobi.saigonbus.log;

import android.util.Log;

public final class Logger {

	private static boolean debug = false;
	
	public static void logException(Exception ex) {
		if (debug) ex.printStackTrace();
	}
	
	public static void log(String level, String tag, String msg) {
		if (debug) {
			// The level match ignores case, and any level other than d, e or i is logged as a
			// warning.
			if (level.equalsIgnoreCase("d"))
				Log.d(tag, msg);
			else if (level.equalsIgnoreCase("e"))
				Log.e(tag, msg);
			else if (level.equalsIgnoreCase("i"))
				Log.i(tag, msg);
			else
				Log.w(tag, msg);
		}
	}
}
