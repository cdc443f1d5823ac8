package com.dataart.android.devicehive;
import java.util.HashMap;
public class Command {
	public Command(String command, HashMap<String, Object> parameters) {}
	public String getCommand() { return null; }
}
