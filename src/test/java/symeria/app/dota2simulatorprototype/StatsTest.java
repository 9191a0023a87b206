package symeria.app.dota2simulatorprototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandIns;
import xml.XMLDetailsResult;
import xml.XMLHistoryResult;

public class StatsTest extends AppTestCase {
	static long nextMatch = 5000;

	/** Opens the launcher entry labelled 英雄榜, as a user tapping it would. */
	static StatsActivity openFromLauncher() {
		Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		for (ResolveInfo entry : pm.queryIntentActivities(i, 0)) {
			if ("英雄榜".equals(entry.loadLabel(pm).toString())) {
				i.setComponent(new ComponentName(entry.activityInfo.packageName, entry.activityInfo.name));
			}
		}
		assertEquals(StatsActivity.class.getName(), i.getComponent().getClassName());
		return start(StatsActivity.class, i);
	}

	static String search(StatsActivity stats, String name) throws Exception {
		((EditText) stats.findViewById(R.id.stats_search_text)).setText(name);
		tap(stats.findViewById(R.id.stats_search_button));
		View load = stats.findViewById(R.id.stats_load_layout);
		assertEquals(View.VISIBLE, load.getVisibility());
		TextView title = stats.findViewById(R.id.title_label);
		waitFor(() -> load.getVisibility() == View.GONE);
		return title.getText().toString();
	}

	@Test
	public void searchFetchesEveryPageOfThePlayersMatches() throws Exception {
		StandIns.STEAM.addPlayer("Dendi", 70388657L);
		for (int n = 0; n < 60; n++) {
			long[][] players = new long[10][];
			for (int p = 0; p < 10; p++) {
				players[p] = new long[] { p == 0 ? 70388657L : 100 + p, p < 5 ? p : 128 + p - 5, 1 + (n + p) % 90 };
			}
			StandIns.STEAM.addMatch(nextMatch++, 1340000000L + n, 0, players);
		}
		StatsActivity stats = openFromLauncher();
		int before = StandIns.STEAM.pagesServed();
		assertEquals("60", search(stats, "Dendi"));
		// 25 + 25 + 10 matches, each page starting below the last match received
		assertEquals(3, StandIns.STEAM.pagesServed() - before);
		ProgressBar bar = stats.findViewById(R.id.stats_progressbar);
		assertEquals(10, bar.getMax());
		assertEquals(10, bar.getProgress());
		assertEquals(60, stats.xmlr.matches.matchlist.size());
		assertEquals(String.valueOf(nextMatch - 1), stats.xmlr.matches.matchlist.get(0).match_id);
		assertEquals(String.valueOf(nextMatch - 60), stats.xmlr.matches.matchlist.get(59).match_id);

		before = StandIns.STEAM.pagesServed();
		assertEquals("0", search(stats, "无名之辈"));
		assertEquals(1, StandIns.STEAM.pagesServed() - before);

		// a page that fails ends the search with the matches received so far
		StandIns.STEAM.goDownAfter(1);
		assertEquals("25", search(stats, "Dendi"));
		tap(stats.findViewById(R.id.title_home));
		assertBackToMenu(stats, Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void searchWithoutNetworkShowsDialog() {
		StatsActivity stats = openFromLauncher();
		ConnectivityManager cm = (ConnectivityManager) stats.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(stats.findViewById(R.id.stats_search_button));
		assertEquals("无网络连接", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(View.GONE, stats.findViewById(R.id.stats_load_layout).getVisibility());
	}

	static ByteArrayInputStream xml(String s) {
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	static String historyPage(int remaining, long... ids) {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><status>1</status><num_results>" + ids.length
				+ "</num_results><total_results>9</total_results><results_remaining>" + remaining + "</results_remaining><matches>");
		for (long id : ids) {
			b.append("<match><match_id>" + id + "</match_id><start_time>1</start_time><lobby_type>0</lobby_type><players>"
					+ "<player><account_id>7</account_id><player_slot>0</player_slot><hero_id>" + id % 90 + "</hero_id></player></players></match>");
		}
		return b.append("</matches></result>").toString();
	}

	@Test
	public void appendAddsTheNextPageToTheEarlierResult() throws Exception {
		XMLHistoryResult r = InfoService.parseXML(xml(historyPage(3, 900, 899)));
		assertEquals("3", r.results_remaining);
		r = InfoService.parseXML_append(r, xml(historyPage(0, 898, 897, 896)));
		assertEquals("0", r.results_remaining);
		assertEquals("3", r.num_results);
		assertEquals(5, r.matches.matchlist.size());
		assertEquals("899", r.matches.matchlist.get(1).match_id);
		assertEquals("896", r.matches.matchlist.get(4).match_id);
		assertEquals("86", r.matches.matchlist.get(4).players.playerlist.get(0).hero_id);
	}

	@Test
	public void matchDetailsReplyFillsTheResult() throws Exception {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><players>");
		for (int p = 0; p < 10; p++) {
			b.append("<player><account_id>" + (100 + p) + "</account_id><player_slot>" + (p < 5 ? p : 123 + p) + "</player_slot><hero_id>" + (p + 1)
					+ "</hero_id><item_0>1</item_0><item_1>50</item_1><item_2>0</item_2><item_3>0</item_3><item_4>0</item_4><item_5>0</item_5>"
					+ "<kills>" + p + "</kills><deaths>2</deaths><assists>3</assists><leaver_status>0</leaver_status><gold>100</gold><last_hits>"
					+ (10 * p) + "</last_hits><denies>4</denies><gold_per_min>400</gold_per_min><xp_per_min>500</xp_per_min><gold_spent>9000</gold_spent>"
					+ "<hero_damage>8000</hero_damage><tower_damage>700</tower_damage><hero_healing>0</hero_healing><level>16</level></player>");
		}
		b.append("</players><season>1</season><radiant_win>1</radiant_win><duration>2400</duration><starttime>1340000000</starttime>"
				+ "<match_id>5059</match_id><tower_status_radiant>1975</tower_status_radiant><tower_status_dire>4</tower_status_dire>"
				+ "<barracks_status_radiant>63</barracks_status_radiant><barracks_status_dire>3</barracks_status_dire><cluster>132</cluster>"
				+ "<first_blood_time>95</first_blood_time><replay_salt>123456</replay_salt><lobby_type>0</lobby_type>"
				+ "<human_players>10</human_players><leagueid>0</leagueid></result>");
		XMLDetailsResult r = InfoService.parseXML2(xml(b.toString()));
		assertEquals("5059", r.match_id);
		assertEquals("1", r.radiant_win);
		assertEquals("2400", r.duration);
		assertEquals("1340000000", r.starttime);
		assertEquals("1975", r.tower_status_radiant);
		assertEquals("95", r.first_blood_time);
		assertEquals("10", r.human_players);
		assertEquals(10, r.players.playerlist.size());
		assertEquals("109", r.players.playerlist.get(9).account_id);
		assertEquals("132", r.players.playerlist.get(9).player_slot);
		assertEquals("90", r.players.playerlist.get(9).last_hits);
		assertEquals("50", r.players.playerlist.get(0).item_1);
		assertNull(r.players.playerlist.get(0).player_name);
	}
}
