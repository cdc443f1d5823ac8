package com.evvidor.util;

public class SimpleFunctions {
	public static void debugOut(String tag, String message) {}
	public static void sleepII(long millis) {}
}
