/*
 * Logs into a DVR through the JniRxMedia native layer and decodes each live channel's H.264 frames
 * into a Bitmap for the notification target. connect() starts a polling thread that calls
 * loginDevice and acts on mProgressOfConnect, which processLoginAction moves on; disconnect() ends
 * that thread by bumping a shared token. Each channel index gets a Channel decoder thread whose
 * one-frame slot dataNativeToJava fills, and liveStop() detaches it so the thread ends.
 */
package com.evvidor.device;

import android.graphics.Bitmap;

import com.evvidor.jarkview.Main;
import com.evvidor.rxmedia.api.JniRxMedia;
import com.evvidor.rxmedia.data.DataObserver;
import com.evvidor.rxmedia.data.RxPlayInfo;
import com.evvidor.util.SimpleFunctions;

import tw.com.evvidor.KViewJNI;

public class ProtocolRxMedia extends ProtocolUnknown implements DataObserver {
	
	final String TAG_DEBUG = "[jarKView][ProtocolRxMedia]";
	
	/**
	 * -1 means not logged in; frames are accepted only while this matches the callback's device
	 * id.
	 */
	int mDvrId = -1;
	int mChannelToSearchFile = -1;
	
	int mReferenceCount = 0;
	public int referenceCountIncrease(){
		mReferenceCount++;
		return mReferenceCount;
	}
	
	/**
	 * Clamped at zero, so an extra decrease from 0 returns 0 rather than -1.
	 */
	public int referenceCountDecrease(){
		mReferenceCount--;
		if(mReferenceCount<0)
			mReferenceCount = 0;
		return mReferenceCount;
	}
	
	/**
	 * Each connect thread loops only while this still equals the value it saw at creation, so
	 * incrementing it ends that thread at its next check.
	 */
	int mTokenThreadConnect = 0;
	/**
	 * 0 means not started, 1 login requested, 3 logged in; every value the switch below does not
	 * list, such as -1 or -5, stops the connect thread.
	 */
	int mProgressOfConnect;
	Thread mThreadConnect = null;
	public int connect(){
		if(mThreadConnect==null){
			if(mJniKView==null)
				mJniKView = new KViewJNI();
			if(mJniRxMedia==null){
				mJniRxMedia = new JniRxMedia();
				mJniRxMedia.init();
				mJniRxMedia.setDataUpdater(this);
			}
					
			mThreadConnect = new Thread(){
				int mTokenOfThisThread = mTokenThreadConnect;
				// A loginDevice result of 1 only stores the DVR id; the logged-in state 3 arrives
				// later through processLoginAction, and any other result sets -1, ending the loop
				// at its next check.
				void connectStart(){
					mProgressOfConnect = 1;
					SimpleFunctions.debugOut(TAG_DEBUG, "connectStart()");
					if( 1 == mJniRxMedia.loginDevice(getAddress(), String.valueOf(getPort()), getUser(), getPassword(), "", 1) ){
						mDvrId = mJniRxMedia.getDvrId(getAddress());
					}else{
						mProgressOfConnect = -1;
						SimpleFunctions.debugOut(TAG_DEBUG, "connectStart() state fail");
					}
					if(mNotifyTo!=null)
						mNotifyTo.notifyConnection(mProgressOfConnect, 0);
					SimpleFunctions.debugOut(TAG_DEBUG, "connectStart() state send");
				}
				
				void connectStop(){
					mTokenThreadConnect++;
				}
				
				@Override
				public void run() {
					super.run();
					int nCountOfDelay = 40;
					
					mProgressOfConnect = 0;
					
					// Poll the connection state until this thread's token is invalidated
					while(mTokenOfThisThread==mTokenThreadConnect){
						// Between checks the loop sleeps 25 ms per pass; resetting the counter to
						// 0 gives 40 sleeps, about 1 s, before the next check, and 30 gives 10
						// sleeps, about 250 ms.
						if(++nCountOfDelay>40){
							switch(mProgressOfConnect){
							case -4:
								// In state -4 the counter keeps climbing with one 25 ms sleep per
								// pass, so from a reset of 0 the retry comes after 400 sleeps,
								// about 10 s.
								if(nCountOfDelay>400){
									nCountOfDelay = 0;
									connectStart();
								}else{
									SimpleFunctions.sleepII(25);
								}
								
								continue;
								
							case 0:
								nCountOfDelay = 0;
								connectStart();
								continue;
							case 1:
							case 2:
								nCountOfDelay = 30;
								continue;
							case 3:
								nCountOfDelay = 0;
								continue;
							default:
								nCountOfDelay = 0;
								connectStop();
								continue;
							}
						}
						
						SimpleFunctions.sleepII(25);	
					}
					// Cleared so a later connect() can start a fresh thread, unless one has started already.
					if(mThreadConnect==this)
						mThreadConnect = null;
				}
			};
			
			mThreadConnect.start();
		}
		return 0;
	}
	
	/**
	 * Ends the login thread, then, only if logged in, stops and mutes each channel below
	 * mChannelAmount and logs the device out.
	 */
	public int disconnect(){
		SimpleFunctions.debugOut(TAG_DEBUG, "protocol rx media dissconnect");
		
		if(mThreadConnect!=null){
			mTokenThreadConnect++;
			mThreadConnect.interrupt();
			mThreadConnect = null;
		}
		
		SimpleFunctions.debugOut(TAG_DEBUG, "detecting DVR");
		if(mDvrId>-1){
			for(int n=0; n<mChannelAmount; n++){
				mJniRxMedia.liveStop(mDvrId, n);
				mJniRxMedia.liveMute(mDvrId, n, 1);
			}
			mJniRxMedia.logoutDevice(mDvrId);
			SimpleFunctions.debugOut(TAG_DEBUG, "Device logout");
			mDvrId = -1;
		}
		
		return 0;
	}
	
	/**
	 * At most one frame waits in mH264FrameBuffer: decodeAdd fills it on the native callback
	 * thread and run() takes it from there.
	 */
	class Channel extends Thread{
		int mChannelIndex = -1;
		Main.IMainNotification notifyTo = null;
		Bitmap mBitmap = null;
		
		int mFrameNumber = -1;
		byte[] mH264FrameBuffer = null;
		int[] pintOutWH = new int[2];
		int[] pintOutRGB = null;
		long lH264Handle = -1;
		
		@SuppressWarnings("unused")
		int mLastDecode = -1;
		boolean mDropable = true;
		boolean mDecodeing = false;
		
		synchronized void decodeAdd(byte[] byData, int nFrameType, int nFrameNumber){
			if(mDropable==false){
				decodeReal(byData);
				return;
			}
			
			if(nFrameType==1){ // I Frame
				if(mH264FrameBuffer!=null){
					SimpleFunctions.debugOut(TAG_DEBUG, "Video Decode(" + mDvrId + ", " + mChannelIndex + ") too busy! dropping I frame " + nFrameNumber);
				}
			
				mFrameNumber = nFrameNumber;
				mH264FrameBuffer = byData;
			}else{
				if(mH264FrameBuffer==null){
					if(nFrameNumber==mFrameNumber+1){
						mFrameNumber = nFrameNumber;
						mH264FrameBuffer = byData;
					}
					else{
						SimpleFunctions.debugOut(TAG_DEBUG, "Video Decode(" + mDvrId + ", " + mChannelIndex + ") dropping P frame " + nFrameNumber);
					}
				}else{
					SimpleFunctions.debugOut(TAG_DEBUG, "Video Decode(" + mDvrId + ", " + mChannelIndex + ") too busy! dropping P frame " + nFrameNumber);
				}				
			}
		}
		
		/**
		 * The pixel array and Bitmap are reallocated only when the decoded size reported in
		 * pintOutWH changes; a 1280×960 frame needs 1,228,800 ints.
		 */
		void decodeReal(byte[] pbyteH264VideoToDecode){
			mDecodeing = true;
			
			if( mJniKView.h264VideoDecodeToBuffer(lH264Handle, pbyteH264VideoToDecode, pintOutWH)==true ){
				
				if(notifyTo==null)
					return;
				int nSize = pintOutWH[0]*pintOutWH[1];
				if(pintOutRGB==null){
					pintOutRGB = new int[nSize];
				}else if(nSize!=pintOutRGB.length){
					pintOutRGB = new int[nSize];
				}
				if( mJniKView.h264VideoCopyFromBuffer(lH264Handle, pintOutRGB) == true) {
					if(mBitmap==null){
						mBitmap = Bitmap.createBitmap(pintOutWH[0], pintOutWH[1], Bitmap.Config.ARGB_8888);
					}else if(mBitmap.getWidth()!=pintOutWH[0] || mBitmap.getHeight()!=pintOutWH[1]){
						mBitmap = Bitmap.createBitmap(pintOutWH[0], pintOutWH[1], Bitmap.Config.ARGB_8888);
					}
					
					// The same Bitmap object is passed for every frame and is overwritten by the
					// next decode.
					if(mBitmap!=null)
						mBitmap.setPixels(pintOutRGB, 0, pintOutWH[0], 0, 0, pintOutWH[0], pintOutWH[1]);
					
					if(notifyTo!=null)
						notifyTo.notifyVideo(mBitmap);
				}
			}
			
			mDecodeing = false;
		}
		
		boolean isWorking(){
			return (mDecodeing || notifyTo!=null);
		}
		
		@Override
		public void run() {
			super.run();
			
			// If the decoder handle is not positive the thread ends at once without decoding.
			lH264Handle = mJniKView.h264Create(1280,960);
			if( lH264Handle > 0 ) {
				while(notifyTo!=null){
					if(mH264FrameBuffer!=null){
						SimpleFunctions.debugOut(TAG_DEBUG, "Video Decode(" + mDvrId + ", " + mChannelIndex + ") decodeing " + mFrameNumber);
						// The slot is cleared before decoding so decodeAdd can queue the next
						// frame meanwhile; taking and clearing it is one step, so no new frame is lost.
						byte[] pbyteH264VideoToDecode;
						synchronized(this){
							pbyteH264VideoToDecode = mH264FrameBuffer;
							mH264FrameBuffer = null;
						}
						decodeReal(pbyteH264VideoToDecode);
					}
					
					// Sleeps only when nothing is queued, so a frame that arrived during decoding
					// is taken at once.
					if(mH264FrameBuffer==null){
						try {
							Thread.sleep(25L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				
				mJniKView.h264Destroy(lH264Handle);
			}
			lH264Handle = -1;
		}
	}
	
	private JniRxMedia mJniRxMedia = null;
	private KViewJNI mJniKView = null;
	Channel[] mChannels = new Channel[16];
	
	@Override
	public int liveStart(int nChannelIndex) {
		if( nChannelIndex>=mChannels.length )
			return 0;
		if( nChannelIndex<0 )
			return 0;
		
		if(mDvrId>-1){
			mJniRxMedia.liveStart(mDvrId, nChannelIndex);
		}
		
		if(mChannels[nChannelIndex]==null){
			mChannels[nChannelIndex] = new Channel(); 
			mChannels[nChannelIndex].mChannelIndex = nChannelIndex;
			mChannels[nChannelIndex].notifyTo = mNotifyTo;
			mChannels[nChannelIndex].start();
		}else{
			mChannels[nChannelIndex].mChannelIndex = nChannelIndex;
			mChannels[nChannelIndex].notifyTo = mNotifyTo;
		}
		
		return 0;
	}

	@Override
	public void liveStop(int nChannelIndex) {
		if( nChannelIndex>=mChannels.length )
			return;
		if( nChannelIndex<0 )
			return;
		if(mChannels[nChannelIndex]==null)
			return;
		
		mJniRxMedia.liveStop(mDvrId, nChannelIndex);
		mChannels[nChannelIndex].notifyTo = null;
		mChannels[nChannelIndex] = null;
	}
	
	/**
	 * Success gives state 3, reads the channel count and starts live streams for channels attached
	 * before login; general failure and data 2 give -1, a bad user name or password -5. Each
	 * result is reported to mNotifyTo if set.
	 */
	void processLoginAction(int type, int data, int reserve, int dvrId, int channel){
		if( data==RxPlayInfo.NetMsgLoginSuccess.getValue() ) {
			mProgressOfConnect = 3;
			mChannelAmount = mJniRxMedia.getChannelNum(mDvrId);
			for(int n=0; n<mChannels.length; n++){
				if(mChannels[n]!=null){
					if(mChannels[n].notifyTo!=null){
						mJniRxMedia.liveStart(mDvrId, mChannels[n].mChannelIndex);
					}
				}
			}
			if(mNotifyTo!=null)
				mNotifyTo.notifyConnection(mProgressOfConnect, 0);
		}else if( data==RxPlayInfo.NetMsgLoginFail.getValue() ) {
			mProgressOfConnect = -1;
			if(mNotifyTo!=null){
				SimpleFunctions.debugOut(TAG_DEBUG, "login fail");
				mNotifyTo.notifyConnection(mProgressOfConnect, 0);
			}
		}else if( data==RxPlayInfo.NetMsgLoginFailUsername.getValue() ) {
			mProgressOfConnect = -5;
			if(mNotifyTo!=null){
				SimpleFunctions.debugOut(TAG_DEBUG, "login fail");
				mNotifyTo.notifyConnection(mProgressOfConnect, 0);
			}
		}else if( data==RxPlayInfo.NetMsgLoginFailPassword.getValue() ) {
			mProgressOfConnect = -5;
			if(mNotifyTo!=null){
				SimpleFunctions.debugOut(TAG_DEBUG, "login fail");
				mNotifyTo.notifyConnection(mProgressOfConnect, 0);
			}
		}else if( data==2 ) {
			mProgressOfConnect = -1;
			if(mNotifyTo!=null){
				SimpleFunctions.debugOut(TAG_DEBUG, "login fail " + data);
				mNotifyTo.notifyConnection(mProgressOfConnect, 0);
			}
		}
	}

	@Override
	public void viewUpdate(int nMediaDevType, int nViewMode) {
		
	}

	@Override
	public void ViewInfoUpdate(int type, int data, int reserve, int dvrId, int channel) {
		if( type==0 ){
			processLoginAction(type, data,
					reserve, dvrId, channel);
		}else if( type==1 ){
		}else if( type==2 ){
		}else if( type==RxPlayInfo.NetMsgSearchMonthDone.getValue() ) { //搜索完请求月份
		}else if( type==RxPlayInfo.NetMsgSearchDayDone.getValue() ) { 	//搜索完请求天
			SimpleFunctions.debugOut(TAG_DEBUG, "Searh Day done" );
		}
	}
	
	int mPtzLastCmd = -1;
	int[] mRFI = new int[16];
	@Override
	public void dataNativeToJava(byte[] byData, int nMediaDevType,
			int nChannelId, int nFrameType, int nFrameNumber) {
		if( mDvrId!=nMediaDevType || mDvrId<=-1 || nChannelId<0 || nChannelId>=mChannels.length )
			return;
		
		if( mChannels[nChannelId]==null ){
			SimpleFunctions.debugOut(TAG_DEBUG, "channel " + nChannelId + " decoding thread not found");
			return;
		}
		
		mChannels[nChannelId].decodeAdd(byData, nFrameType, nFrameNumber);
	}
	
	
	public ProtocolRxMedia() {
		super();
	}
}
