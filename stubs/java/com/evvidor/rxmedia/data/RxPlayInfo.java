package com.evvidor.rxmedia.data;
public enum RxPlayInfo {
	NetMsgLoginSuccess(0), NetMsgLoginFail(1), NetMsgLoginFailUsername(3), NetMsgLoginFailPassword(4), NetMsgSearchMonthDone(5), NetMsgSearchDayDone(6);
	private final int value;
	RxPlayInfo(int value) { this.value = value; }
	public int getValue() { return value; }
}
