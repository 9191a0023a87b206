package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the live-match API at http://www.gk99.com/api/live.php, which can't be reached
 * here. Every answer is computed from the matches it holds; a test's own calls add matches,
 * commentary entries and score changes. It also serves each team's logo as a PNG image.
 */
public final class LiveApiServer implements HttpHandler {
	public static final int UPCOMING = 1, NOW = 2, ENDED = 3;

	/** One match: two teams of five players and a commentary feed, oldest entry first. */
	public static final class Match {
		final int id;
		final int type;
		final String title;
		final Team left, right;
		final List<String[]> feed = new ArrayList<>();

		Match(int id, int type, String title, Team left, Team right) {
			this.id = id;
			this.type = type;
			this.title = title;
			this.left = left;
			this.right = right;
		}

		public int id() {
			return id;
		}

		public synchronized void addEntry(String html, String dateline) {
			feed.add(new String[] { html, dateline });
		}

		public synchronized void setScore(int leftScore, int rightScore) {
			left.score = leftScore;
			right.score = rightScore;
		}

		public synchronized void setStats(boolean leftSide, int slot, String stats) {
			(leftSide ? left : right).stats[slot - 1] = stats;
		}
	}

	/** A team; nicknames, heroes (as the database's h_name holds them) and stats lines by slot 1-5. */
	public static final class Team {
		final String name;
		final int color;
		int score;
		final String[] nicknames, heroes, stats;

		public Team(String name, int color, String[] nicknames, String[] heroes, String[] stats) {
			this.name = name;
			this.color = color;
			this.nicknames = nicknames.clone();
			this.heroes = heroes.clone();
			this.stats = stats.clone();
		}
	}

	private final List<Match> matches = new ArrayList<>();
	private int nextId = 1;
	private int logos;
	private final Object gate = new Object();
	private boolean bodiesHeld;

	public synchronized Match addMatch(int type, String title, Team left, Team right) {
		Match m = new Match(nextId++, type, title, left, right);
		matches.add(m);
		return m;
	}

	/** How many team logos have been sent. */
	public synchronized int logosServed() {
		return logos;
	}

	/** While held, a match's base info (way=body) goes out only once it is let go, as over a slow link. */
	public void holdBodies(boolean hold) {
		synchronized (gate) {
			bodiesHeld = hold;
			gate.notifyAll();
		}
	}

	/** Forgets every match, as a new day's schedule would. */
	public synchronized void clear() {
		matches.clear();
	}

	private synchronized Match find(String id) {
		for (Match m : matches) {
			if (String.valueOf(m.id).equals(id)) {
				return m;
			}
		}
		return null;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (!"www.gk99.com".equals(Http.host(exchange))) {
			Http.reply(exchange, 502, "text/plain", "unreachable");
		} else if (path.startsWith("/logo/")) {
			logo(exchange, path.substring("/logo/".length()));
		} else {
			Http.reply(exchange, 200, "text/html; charset=utf-8", api(Http.query(exchange)));
		}
	}

	private String api(Map<String, String> q) {
		String way = q.getOrDefault("way", "");
		synchronized (gate) {
			while (way.equals("body") && bodiesHeld) {
				try {
					gate.wait();
				} catch (InterruptedException e) {
					return "null";
				}
			}
		}
		if (way.equals("list")) {
			return list(q.getOrDefault("type", ""), Integer.parseInt(q.getOrDefault("per", "5")));
		}
		Match m = find(q.get("id"));
		if (m == null) {
			return "null";
		}
		synchronized (m) {
			switch (way) {
			case "body":
				return "{\"dui_left_logo\":" + Http.json("http://www.gk99.com/logo/" + m.id + "_left.png")
						+ ",\"dui_right_logo\":" + Http.json("http://www.gk99.com/logo/" + m.id + "_right.png")
						+ ",\"dui_left_name\":" + Http.json(m.left.name) + ",\"dui_right_name\":" + Http.json(m.right.name)
						+ scores(m) + ",\"left_list_content\":" + players(m.left) + ",\"right_list_content\":" + players(m.right) + "}";
			case "live":
				int page = Integer.parseInt(q.getOrDefault("page", "1"));
				if (page < 1 || page > m.feed.size()) {
					return "null";
				}
				String[] entry = m.feed.get(page - 1);
				return "{\"title\":" + Http.json(entry[0]) + ",\"dateline\":" + Http.json(entry[1]) + "}";
			case "score":
				return "{" + scores(m).substring(1) + "}";
			default:
				return "null";
			}
		}
	}

	private synchronized String list(String type, int per) {
		StringBuilder b = new StringBuilder("[");
		int n = 0;
		for (Match m : matches) {
			if (String.valueOf(m.type).equals(type) && n < per) {
				b.append(n++ == 0 ? "" : ",").append("{\"id\":").append(Http.json(String.valueOf(m.id))).append(",\"title\":")
						.append(Http.json(m.title)).append(",\"dui_left_name\":").append(Http.json(m.left.name))
						.append(",\"dui_right_name\":").append(Http.json(m.right.name)).append("}");
			}
		}
		return b.append("]").toString();
	}

	private static String scores(Match m) {
		return ",\"dui_left_score\":" + Http.json(String.valueOf(m.left.score)) + ",\"dui_right_score\":"
				+ Http.json(String.valueOf(m.right.score)) + ",\"left_list_data\":" + slots(m.left.stats)
				+ ",\"right_list_data\":" + slots(m.right.stats);
	}

	private static String slots(String[] values) {
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < 5; i++) {
			b.append(i == 0 ? "" : ",").append("\"").append(i + 1).append("\":").append(Http.json(values[i]));
		}
		return b.append("}").toString();
	}

	private static String players(Team t) {
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < 5; i++) {
			b.append(i == 0 ? "" : ",").append("\"").append(i + 1).append("\":{\"nickname\":").append(Http.json(t.nicknames[i]))
					.append(",\"hero\":").append(Http.json(t.heroes[i])).append("}");
		}
		return b.append("}").toString();
	}

	/**
	 * The team's logo, a solid square in the team's colour. It goes out as
	 * application/octet-stream: the app reads it with URL.getContent(), which on Android yields
	 * the byte stream for any type, while the test JVM's own image content handlers would turn an
	 * image/png reply into an image producer instead.
	 */
	private void logo(HttpExchange exchange, String file) throws IOException {
		String[] parts = file.replace(".png", "").split("_");
		Match m = parts.length == 2 ? find(parts[0]) : null;
		if (m == null) {
			Http.reply(exchange, 404, "text/plain", "not found");
			return;
		}
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = (parts[1].equals("left") ? m.left : m.right).color;
		for (int y = 0; y < 48; y++) {
			for (int x = 0; x < 48; x++) {
				image.setRGB(x, y, new Color(rgb).getRGB());
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		synchronized (this) {
			logos++;
		}
		Http.reply(exchange, 200, "application/octet-stream", png.toByteArray());
	}
}
