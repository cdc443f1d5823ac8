/*
 * Small static helpers: a debug log through Android's Log, and a sleep that gives up silently when
 * interrupted.
 */
package com.evvidor.util;

import android.util.Log;

public class SimpleFunctions {
	public static void debugOut(String tag, String message) {
		Log.d(tag, message);
	}
	
	/** Sleeps; an interrupt ends the sleep early and is ignored. */
	public static void sleepII(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
