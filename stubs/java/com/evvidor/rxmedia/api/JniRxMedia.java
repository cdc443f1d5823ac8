/*
 * Stand-in for the RxMedia SDK's entry class (a JNI front of its native DVR client): the members
 * ProtocolRxMedia calls, as a TCP client of the DVR stand-in (standin.DvrServer). Login outcomes and
 * frames reach the DataObserver from one reader thread per logged-in DVR.
 */
package com.evvidor.rxmedia.api;

import com.evvidor.rxmedia.data.DataObserver;
import com.evvidor.rxmedia.data.RxPlayInfo;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import standin.DvrServer;

public class JniRxMedia {
	private DataObserver observer;
	private final Map<Integer, Dvr> dvrs = new HashMap<Integer, Dvr>();
	private int nextDvrId = 0;

	/** Nothing to start: the TCP client needs no native set-up. */
	public void init() {}

	public void setDataUpdater(DataObserver observer) {
		this.observer = observer;
	}

	/** Connects and sends the login; 1 = sent (the outcome follows through ViewInfoUpdate), 0 = failed. */
	public int loginDevice(String address, String port, String user, String password, String reserved, int type) {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(address, Integer.parseInt(port)), 5000);
			Dvr dvr;
			synchronized (dvrs) {
				dvr = new Dvr(nextDvrId++, address, socket);
				dvrs.put(dvr.id, dvr);
			}
			dvr.send(DvrServer.LOGIN, user, password);
			dvr.start();
			return 1;
		} catch (IOException e) {
		} catch (NumberFormatException e) {
		}
		try {
			socket.close();
		} catch (IOException e) {
		}
		return 0;
	}

	/** The id of the latest DVR logged in at the address, or -1. */
	public int getDvrId(String address) {
		int id = -1;
		synchronized (dvrs) {
			for (Dvr dvr : dvrs.values()) {
				if (dvr.address.equals(address) && dvr.id > id) {
					id = dvr.id;
				}
			}
		}
		return id;
	}

	public int getChannelNum(int dvrId) {
		Dvr dvr = dvr(dvrId);
		return dvr == null ? 0 : dvr.channels;
	}

	public void liveStart(int dvrId, int channel) {
		Dvr dvr = dvr(dvrId);
		if (dvr != null) {
			dvr.send(DvrServer.LIVE_START, channel);
		}
	}

	public void liveStop(int dvrId, int channel) {
		Dvr dvr = dvr(dvrId);
		if (dvr != null) {
			dvr.send(DvrServer.LIVE_STOP, channel);
		}
	}

	/** The DVR stand-in streams no audio. */
	public void liveMute(int dvrId, int channel, int mute) {}

	public void logoutDevice(int dvrId) {
		Dvr dvr = dvr(dvrId);
		if (dvr != null) {
			dvr.send(DvrServer.LOGOUT);
			dvr.close();
		}
	}

	private Dvr dvr(int dvrId) {
		synchronized (dvrs) {
			return dvrs.get(dvrId);
		}
	}

	/** One DVR connection; its thread reads the login outcome, then the frames. */
	private class Dvr extends Thread {
		final int id;
		final String address;
		final Socket socket;
		volatile int channels;
		private volatile boolean closed;

		Dvr(int id, String address, Socket socket) {
			super("RxMedia DVR " + id);
			this.id = id;
			this.address = address;
			this.socket = socket;
			setDaemon(true);
		}

		synchronized void send(int request, Object... args) {
			try {
				DataOutputStream out = new DataOutputStream(socket.getOutputStream());
				out.writeInt(request);
				for (Object arg : args) {
					if (arg instanceof String) {
						out.writeUTF((String) arg);
					} else {
						out.writeInt((Integer) arg);
					}
				}
				out.flush();
			} catch (IOException e) {
				close();
			}
		}

		public void run() {
			int outcome = RxPlayInfo.NetMsgLoginFail.getValue();
			try {
				DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				if (in.readInt() == DvrServer.LOGIN) {
					outcome = in.readInt();
					channels = in.readInt();
				}
				if (outcome == RxPlayInfo.NetMsgLoginSuccess.getValue()) {
					observer.ViewInfoUpdate(0, outcome, 0, id, 0);
					while (in.readInt() == DvrServer.FRAME) {
						int channel = in.readInt();
						int frameType = in.readInt();
						int frameNumber = in.readInt();
						byte[] frame = new byte[in.readInt()];
						in.readFully(frame);
						observer.dataNativeToJava(frame, id, channel, frameType, frameNumber);
					}
				}
			} catch (IOException e) {
			}
			if (outcome != RxPlayInfo.NetMsgLoginSuccess.getValue() && !closed) {
				observer.ViewInfoUpdate(0, outcome, 0, id, 0);
			}
			close();
		}

		void close() {
			closed = true;
			synchronized (dvrs) {
				dvrs.remove(id);
			}
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}
