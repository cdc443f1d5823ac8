/*
 * Stand-in for the DVR that the RxMedia SDK logs in to (shell, to be written).
 */
package standin;

import java.io.File;

public class DvrServer {
	/** One H.264 Annex-B file per channel. */
	public DvrServer(String user, String password, File... channelStreams) {}
	/** Starts listening on 127.0.0.1 on a free port; returns the port. */
	public int start() { return 0; }
	public void stop() {}
}
