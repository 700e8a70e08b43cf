/*
 * Sends tagged messages and exception traces to android.util.Log, gated by one static flag.
 */
package com.mellanor.toollibrary.util;

import android.util.Log;

/**
 * Log define for custom log
 * 
 *
 */
public final class Logger {

	/**
	 * Set to true here and never changed in this class, so both methods always produce output.
	 */
	private static boolean debugEnabled = true;
    
    /**
     * Log if enable debug
     * 
     * @param e
     */
    public static void logException(Exception e) {
    	if(debugEnabled) e.printStackTrace();
    }
    
    public static void log(String logType, String tag, String mes) {

        if(debugEnabled) {
        	// Level letters match ignoring case. Any other value logs as a warning, and a null
        	// logType throws.
        	if (logType.equalsIgnoreCase("d")) {
                Log.d(tag, mes);
            } else if (logType.equalsIgnoreCase("e")) {
                Log.e(tag, mes);
            } else if (logType.equalsIgnoreCase("i")) {
                Log.i(tag, mes);
            } else {
                Log.w(tag, mes);
            }
        }
    }
    

}
