package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Starts the stand-ins for the web services that the app calls by fixed address, once per JVM,
 * on this machine's loopback interface, and points the JVM's standard proxy settings at them:
 * http.proxyHost/http.proxyPort reach one HTTP proxy endpoint that serves the live API
 * (www.gk99.com) and the update server (57133.com); https.proxyHost/https.proxyPort reach a
 * CONNECT tunnel to the Steam Web API stand-in (api.steampowered.com). The app's URLs stay as
 * written; no request leaves this machine.
 */
public final class StandIns {
	public static final LiveApiServer LIVE = new LiveApiServer();
	public static final UpdateServer UPDATE = new UpdateServer();
	public static final SteamApiServer STEAM = new SteamApiServer();
	private static boolean started;

	private StandIns() {
	}

	public static synchronized void start() throws IOException {
		if (!started) {
			InetAddress loopback = InetAddress.getLoopbackAddress();
			HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
			http.createContext("/api/live.php", LIVE);
			http.createContext("/logo/", LIVE);
			http.createContext("/update/", UPDATE);
			http.start();
			int tunnelPort = STEAM.start(loopback);
			System.setProperty("http.proxyHost", loopback.getHostAddress());
			System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
			System.setProperty("https.proxyHost", loopback.getHostAddress());
			System.setProperty("https.proxyPort", String.valueOf(tunnelPort));
			started = true;
		}
	}
}
