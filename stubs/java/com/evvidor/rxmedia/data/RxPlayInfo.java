/*
 * Stand-in for the RxMedia SDK's play/login outcome codes, as ViewInfoUpdate delivers them (no login
 * outcome is 2: ProtocolRxMedia treats 2 as a failure of its own).
 */
package com.evvidor.rxmedia.data;

public enum RxPlayInfo {
	NetMsgLoginSuccess(0), NetMsgLoginFail(1), NetMsgLoginFailUsername(3), NetMsgLoginFailPassword(4), NetMsgSearchMonthDone(5), NetMsgSearchDayDone(6);
	private final int value;
	RxPlayInfo(int value) { this.value = value; }
	public int getValue() { return value; }
}
