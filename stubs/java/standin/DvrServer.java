/*
 * Stand-in for the DVR that the RxMedia SDK logs in to: a TCP server on 127.0.0.1 that checks user and
 * password, reports its channel count (one H.264 Annex-B file per channel) and, after a live start,
 * streams that channel's access units with their frame type (1 = I frame) and number, looping, at 25 fps.
 * The samples in stubs/data (320x240, 1 s, an I frame every 5) were made with Debian's ffmpeg:
 *   ffmpeg -f lavfi -i testsrc=size=320x240:rate=10 -t 1 -c:v libx264 -profile:v baseline -g 5 -f h264 cam0.h264
 *   (cam1.h264 the same from color=c=blue:size=320x240:rate=10)
 */
package standin;

import com.evvidor.rxmedia.data.RxPlayInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DvrServer {
	/** Requests (client to DVR). */
	public static final int LOGIN = 1, LIVE_START = 2, LIVE_STOP = 3, LOGOUT = 4;
	/** Messages (DVR to client): LOGIN answers with outcome and channel count. */
	public static final int FRAME = 5;
	static final long FRAME_MILLIS = 40;

	private final String user;
	private final String password;
	/** Per channel: its access units, each led by its frame type byte. */
	private final List<List<byte[]>> channels = new ArrayList<List<byte[]>>();
	private ServerSocket server;
	private final List<Session> sessions = new ArrayList<Session>();

	/** One H.264 Annex-B file per channel. */
	public DvrServer(String user, String password, File... channelStreams) {
		this.user = user;
		this.password = password;
		try {
			for (File f : channelStreams) {
				channels.add(accessUnits(Files.readAllBytes(f.toPath())));
			}
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Starts listening on 127.0.0.1 on a free port; returns the port. */
	public int start() {
		try {
			server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Thread accept = new Thread("DvrServer") {
			public void run() {
				try {
					while (true) {
						Session session = new Session(server.accept());
						synchronized (sessions) {
							sessions.add(session);
						}
						session.start();
					}
				} catch (IOException closed) {
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
		return server.getLocalPort();
	}

	/** Stops listening and ends every session. */
	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
		}
		synchronized (sessions) {
			for (Session session : sessions) {
				session.close();
			}
		}
	}

	/** Splits an Annex-B stream into access units; a new one starts at an AUD/SPS/PPS/SEI or a slice
	 * with first_mb_in_slice 0 once the current one holds a slice. Type 1 = holds SPS or IDR, else 0. */
	static List<byte[]> accessUnits(byte[] s) {
		List<byte[]> units = new ArrayList<byte[]>();
		ByteArrayOutputStream unit = new ByteArrayOutputStream();
		boolean hasSlice = false;
		int type = 0;
		int start = nextStartCode(s, 0);
		while (start >= 0) {
			int header = start + 3;
			int end = nextStartCode(s, header);
			int nal = header < s.length ? s[header] & 0x1f : 0;
			boolean slice = nal == 1 || nal == 5;
			boolean firstSlice = slice && header + 1 < s.length && (s[header + 1] & 0x80) != 0;
			if (hasSlice && (firstSlice || (nal >= 6 && nal <= 9))) {
				units.add(unit(type, unit));
				hasSlice = false;
				type = 0;
			}
			hasSlice |= slice;
			if (nal == 5 || nal == 7) {
				type = 1;
			}
			unit.write(0);
			unit.write(s, start, (end < 0 ? s.length : end) - start);
			start = end;
		}
		if (hasSlice) {
			units.add(unit(type, unit));
		}
		return units;
	}

	private static byte[] unit(int type, ByteArrayOutputStream unit) {
		byte[] bytes = unit.toByteArray();
		unit.reset();
		byte[] typed = new byte[bytes.length + 1];
		typed[0] = (byte) type;
		System.arraycopy(bytes, 0, typed, 1, bytes.length);
		return typed;
	}

	/** Index of the next 00 00 01 at or after from (a leading zero of 00 00 00 01 is dropped). */
	private static int nextStartCode(byte[] s, int from) {
		for (int i = from; i + 2 < s.length; i++) {
			if (s[i] == 0 && s[i + 1] == 0 && s[i + 2] == 1) {
				return i;
			}
		}
		return -1;
	}

	/** One logged-in client: reads its requests; a streaming thread sends the live channels' frames. */
	class Session extends Thread {
		private final Socket socket;
		private DataOutputStream out;
		private final boolean[] live = new boolean[channels.size()];
		private final int[] next = new int[channels.size()];
		private final int[] number = new int[channels.size()];

		Session(Socket socket) {
			this.socket = socket;
			setDaemon(true);
		}

		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
				if (in.readInt() != LOGIN) {
					return;
				}
				String u = in.readUTF();
				String p = in.readUTF();
				RxPlayInfo outcome = !user.equals(u) ? RxPlayInfo.NetMsgLoginFailUsername
						: !password.equals(p) ? RxPlayInfo.NetMsgLoginFailPassword : RxPlayInfo.NetMsgLoginSuccess;
				synchronized (this) {
					out.writeInt(LOGIN);
					out.writeInt(outcome.getValue());
					out.writeInt(channels.size());
					out.flush();
				}
				if (outcome != RxPlayInfo.NetMsgLoginSuccess) {
					return;
				}
				stream();
				for (int request = in.readInt(); request != LOGOUT; request = in.readInt()) {
					int channel = in.readInt();
					if (channel >= 0 && channel < live.length) {
						synchronized (this) {
							if (request == LIVE_START && !live[channel]) {
								next[channel] = 0;
							}
							live[channel] = request == LIVE_START;
						}
					}
				}
			} catch (IOException gone) {
			} finally {
				close();
			}
		}

		private void stream() {
			Thread streamer = new Thread("DvrServer stream") {
				public void run() {
					try {
						while (!socket.isClosed()) {
							synchronized (Session.this) {
								for (int c = 0; c < live.length; c++) {
									if (live[c]) {
										sendFrame(c);
									}
								}
								out.flush();
							}
							Thread.sleep(FRAME_MILLIS);
						}
					} catch (IOException gone) {
					} catch (InterruptedException stop) {
					} finally {
						close();
					}
				}
			};
			streamer.setDaemon(true);
			streamer.start();
		}

		private void sendFrame(int c) throws IOException {
			List<byte[]> units = channels.get(c);
			byte[] unit = units.get(next[c]);
			next[c] = (next[c] + 1) % units.size();
			out.writeInt(FRAME);
			out.writeInt(c);
			out.writeInt(unit[0]);
			out.writeInt(number[c]++);
			out.writeInt(unit.length - 1);
			out.write(unit, 1, unit.length - 1);
		}

		private void close() {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}
