package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the update server on the app's own site (57133.com), which can't be reached here.
 * It serves the version descriptor that UpdateManager reads, built from its own state, and the
 * file that the descriptor names. A test's own calls set that state; while it is down it answers
 * every request with 502 Bad Gateway, as a proxy does for a host it can't reach.
 */
public final class UpdateServer implements HttpHandler {
	private int version = 1;
	private String name = "pocketdota2";
	private byte[] file = new byte[0];
	private boolean down;
	private int requests;

	public synchronized void publish(int version, String name, byte[] file) {
		this.version = version;
		this.name = name;
		this.file = file.clone();
	}

	public synchronized void setDown(boolean down) {
		this.down = down;
	}

	/** How many requests have been answered, served or refused. */
	public synchronized int requests() {
		return requests;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int v;
		String n;
		byte[] f;
		boolean d;
		synchronized (this) {
			v = version;
			n = name;
			f = file;
			d = down;
			requests++;
		}
		String path = exchange.getRequestURI().getPath();
		if (d || !"57133.com".equals(Http.host(exchange))) {
			Http.reply(exchange, 502, "text/plain", "unreachable");
		} else if (path.equals("/update/version.xml")) {
			Http.reply(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n\t<version>" + v
					+ "</version>\n\t<name>" + n + "</name>\n\t<url>http://57133.com/update/" + n + ".apk</url>\n</update>\n");
		} else if (path.equals("/update/" + n + ".apk")) {
			Http.reply(exchange, 200, "application/vnd.android.package-archive", f);
		} else {
			Http.reply(exchange, 404, "text/plain", "not found");
		}
	}
}
