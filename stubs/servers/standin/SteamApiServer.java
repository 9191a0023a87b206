package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the Steam Web API's IDOTA2Match_570/GetMatchHistory/V001 at
 * https://api.steampowered.com, which can't be reached here. It serves TLS with a certificate for
 * api.steampowered.com (steam-api.jks; the test JVM trusts it through steam-trust.jks) behind a
 * small CONNECT tunnel that plays the https proxy. Every answer is computed from the players and
 * matches that a test's own calls add; a test's call can also take it down after some pages.
 */
public final class SteamApiServer {
	/** Matches in one page of GetMatchHistory. */
	public static final int PAGE_SIZE = 25;
	private final Map<String, Long> players = new LinkedHashMap<>();
	private final List<long[][]> matches = new ArrayList<>();
	private final List<long[]> heads = new ArrayList<>();
	private int requests;
	private int pagesBeforeDown = -1;

	public synchronized void addPlayer(String name, long accountId) {
		players.put(name, accountId);
	}

	/** players: ten rows of {account_id, player_slot, hero_id}. */
	public synchronized void addMatch(long matchId, long startTime, int lobbyType, long[][] matchPlayers) {
		heads.add(new long[] { matchId, startTime, lobbyType });
		matches.add(matchPlayers);
	}

	/** How many GetMatchHistory requests were answered with a page. */
	public synchronized int pagesServed() {
		return requests;
	}

	/**
	 * After this many more pages every request is answered with 502 Bad Gateway, as a proxy does
	 * for a host it has lost; a negative count keeps the service up.
	 */
	public synchronized void goDownAfter(int pages) {
		pagesBeforeDown = pages;
	}

	private synchronized boolean down() {
		if (pagesBeforeDown == 0) {
			return true;
		}
		if (pagesBeforeDown > 0) {
			pagesBeforeDown--;
		}
		return false;
	}

	int start(InetAddress loopback) throws IOException {
		try {
			KeyStore ks = KeyStore.getInstance("JKS");
			try (InputStream in = SteamApiServer.class.getResourceAsStream("steam-api.jks")) {
				ks.load(in, "standin".toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, "standin".toCharArray());
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(tls));
			https.createContext("/IDOTA2Match_570/GetMatchHistory/V001/", this::history);
			https.start();
			return tunnel(loopback, https.getAddress().getPort());
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private void history(HttpExchange exchange) throws IOException {
		Map<String, String> q = Http.query(exchange);
		if (!q.containsKey("key")) {
			Http.reply(exchange, 403, "text/html", "<html><body><h1>Forbidden</h1>Access is denied. Retrying will not help. Please verify your <pre>key=</pre> parameter.</body></html>");
			return;
		}
		if (down()) {
			Http.reply(exchange, 502, "text/plain", "unreachable");
			return;
		}
		Http.reply(exchange, 200, "text/xml; charset=utf-8", page(q.getOrDefault("player_name", ""), q.get("start_at_match_id")));
	}

	private synchronized String page(String name, String startAt) {
		requests++;
		Long account = players.get(name);
		List<Integer> mine = new ArrayList<>();
		for (int i = 0; i < matches.size(); i++) {
			for (long[] p : matches.get(i)) {
				if (account != null && p[0] == account) {
					mine.add(i);
					break;
				}
			}
		}
		mine.sort((a, b) -> Long.compare(heads.get(b)[0], heads.get(a)[0]));
		long limit = startAt == null ? Long.MAX_VALUE : Long.parseLong(startAt);
		List<Integer> below = new ArrayList<>();
		for (int i : mine) {
			if (heads.get(i)[0] <= limit) {
				below.add(i);
			}
		}
		List<Integer> page = below.subList(0, Math.min(PAGE_SIZE, below.size()));
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<result>\n");
		b.append("<status>1</status>\n<num_results>").append(page.size()).append("</num_results>\n<total_results>")
				.append(mine.size()).append("</total_results>\n<results_remaining>").append(below.size() - page.size())
				.append("</results_remaining>\n<matches>\n");
		for (int i : page) {
			long[] h = heads.get(i);
			b.append("<match>\n<match_id>").append(h[0]).append("</match_id>\n<start_time>").append(h[1])
					.append("</start_time>\n<lobby_type>").append(h[2]).append("</lobby_type>\n<players>\n");
			for (long[] p : matches.get(i)) {
				b.append("<player>\n<account_id>").append(p[0]).append("</account_id>\n<player_slot>").append(p[1])
						.append("</player_slot>\n<hero_id>").append(p[2]).append("</hero_id>\n</player>\n");
			}
			b.append("</players>\n</match>\n");
		}
		return b.append("</matches>\n</result>\n").toString();
	}

	/** Answers CONNECT api.steampowered.com:443 and pipes the bytes to the TLS server. */
	private static int tunnel(InetAddress loopback, int target) throws IOException {
		ServerSocket server = new ServerSocket(0, 50, loopback);
		Thread accept = new Thread(() -> {
			while (true) {
				try {
					Socket client = server.accept();
					new Thread(() -> connect(client, loopback, target)).start();
				} catch (IOException e) {
					return;
				}
			}
		}, "steam-tunnel");
		accept.setDaemon(true);
		accept.start();
		return server.getLocalPort();
	}

	private static void connect(Socket client, InetAddress loopback, int target) {
		try (Socket c = client) {
			InputStream in = c.getInputStream();
			StringBuilder head = new StringBuilder();
			while (!head.toString().endsWith("\r\n\r\n")) {
				int ch = in.read();
				if (ch < 0) {
					return;
				}
				head.append((char) ch);
			}
			OutputStream out = c.getOutputStream();
			if (!head.toString().startsWith("CONNECT api.steampowered.com:443 ")) {
				out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			try (Socket upstream = new Socket(loopback, target)) {
				out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				out.flush();
				Thread back = new Thread(() -> pipe(upstream, c));
				back.start();
				pipe(c, upstream);
				back.join();
			}
		} catch (IOException | InterruptedException e) {
			// the client went away
		}
	}

	private static void pipe(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
			// one side closed
		}
	}
}
