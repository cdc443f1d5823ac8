/*
 * Holds the address, credentials, port and notification target that protocols share, and supplies
 * fallback behaviour: connect reports -1 to the listener if one is set, disconnect drops the
 * listener, and the live and reference-count calls do nothing and return 0. Subclasses such as
 * ProtocolRxMedia override these and read the settings through the getters.
 */
package com.evvidor.device;

import com.evvidor.jarkview.Main;

public class ProtocolUnknown implements IDeviceProtocol{
	String mAddress = "";
	String mUser = "";
	String mPassword = "";
	int mPort = 0;
	int mProtocolChangeable = 0;
	int mTokenOfProtocol;
	int mChannelAmount = 0;
	
	public String getAddress(){
		return mAddress;
	}
	
	public String getUser(){
		return mUser;
	}
	
	public String getPassword(){
		return mPassword;
	}
	
	public int getPort(){
		return mPort;
	}
	
	public void setAddress(String address){
		if(address==null)
			mAddress = "";
		else
			mAddress = address;
	}
	
	public void setUser(String user){
		if(user==null)
			mUser = "";
		else
			mUser = user;
	}	
	
	/**
	 * Unlike the other string setters, null leaves the previous password in place instead of
	 * clearing it.
	 */
	public void setPassword(String password){
		if(password!=null)
			mPassword = password;
	}
	
	public void setPort(int port){
		mPort = port;
	}
	
	public void setToken(int nToken){
		mTokenOfProtocol = nToken;
	}
	
	public int getToken(){
		return mTokenOfProtocol;
	}
	
	public Main.IMainNotification mNotifyTo = null;

	public int referenceCountIncrease(){
		return 0;
	}
	
	public int referenceCountDecrease(){
		return 0;
	}
	
	public int connect(){
		if(mNotifyTo!=null){
			mNotifyTo.notifyConnection(-1, 0);
		}
		return 0;
	}
	
	public int disconnect(){
		mNotifyTo = null;
		return 0;
	}
	
	public int getNumberOfChannel(){
		return mChannelAmount;
	}
	
	public int liveStart(int nChannelIndex){
		return 0;
	}
	
	public void liveStop(int nChannelIndex){
	}
}
