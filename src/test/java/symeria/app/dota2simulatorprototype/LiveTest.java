/*
 * Exercises the live match screens against StandIns.LIVE: the menu's live button under changing
 * network and match state, the list tabs, and the match screen's feed, scores, refresh interval
 * and exit. Matches are added to the server before the screens fetch them. waitFor runs the main
 * looper until worker results show up, with the screens' lock fields telling when a load has
 * finished. Helpers build two fixed five-player teams and open LiveActivity with a match id extra.
 */
package symeria.app.dota2simulatorprototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.LiveApiServer;
import standin.LiveApiServer.Match;
import standin.LiveApiServer.Team;
import standin.StandIns;

public class LiveTest extends AppTestCase {

	/**
	 * Player i (1 to 5) is named team.i and starts with stats 0/0/(i-1), so player 1 shows 0/0/0.
	 */
	static Team team(String name, int color, String... heroes) {
		String[] nick = new String[5], stats = new String[5];
		for (int i = 0; i < 5; i++) {
			nick[i] = name + "." + (i + 1);
			stats[i] = "0/0/" + i;
		}
		return new Team(name, color, nick, heroes, stats);
	}

	/**
	 * Every match has LGD on the radiant side and iG on the dire side with these heroes, so the
	 * heroes' icons can be checked.
	 */
	static Match match(int type, String title) {
		return StandIns.LIVE.addMatch(type, title, team("LGD", 0x2e7d32, "敌法师", "帕克", "斧王", "莱恩", "巫妖"),
				team("iG", 0x8e2424, "影魔", "小小", "宙斯", "沉默术士", "谜团"));
	}

	/**
	 * The match id travels as a string extra named liveid.
	 */
	static ActivityController<LiveActivity> openLive(Match m) {
		Intent i = new Intent().putExtra("liveid", String.valueOf(m.id()));
		return Robolectric.buildActivity(LiveActivity.class, i).setup();
	}

	/**
	 * Menu item 2 opens the interval dialog; a row below 0 presses the button without choosing any
	 * row.
	 */
	static void chooseInterval(LiveActivity live, int row, int button) {
		shadowOf(live).clickMenuItem(2);
		idle();
		AlertDialog interval = ShadowAlertDialog.getLatestAlertDialog();
		if (row >= 0) {
			shadowOf(interval).clickOnItem(row);
		}
		interval.getButton(button).performClick();
		idle();
	}

	@Test
	public void liveButtonFollowsNetworkAndOpenMatch() throws Exception {
		MainActivity main = launch();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The saved network is put back below, so the second tap reaches the list.
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(main.findViewById(R.id.button_4));
		assertEquals("无网络连接", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(main).getNextStartedActivity());

		shadowOf(cm).setActiveNetworkInfo(network);
		tap(main.findViewById(R.id.button_4));
		follow(main, LiveListActivity.class);

		openLive(match(LiveApiServer.NOW, "决赛"));
		// isLive set by the open match sends button_4 back to LiveActivity with no liveid, and
		// singleTask lets that reach the running instance.
		tap(main.findViewById(R.id.button_4));
		Intent back = shadowOf(main).getNextStartedActivity();
		assertEquals(LiveActivity.class.getName(), back.getComponent().getClassName());
		assertNull(back.getStringExtra("liveid"));
		ActivityInfo info = main.getPackageManager().getActivityInfo(new ComponentName(main, LiveActivity.class), 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
	}

	@Test
	public void listTabsShowTheirMatchesAndOpenOne() throws Exception {
		Match now = match(LiveApiServer.NOW, "总决赛");
		// One current match and six upcoming ones let each tab show a different row count.
		for (int i = 1; i <= 6; i++) {
			match(LiveApiServer.UPCOMING, "小组赛" + i);
		}
		MainActivity main = launch();
		tap(main.findViewById(R.id.button_4));
		LiveListActivity list = follow(main, LiveListActivity.class);
		View row1 = list.findViewById(R.id.livelist_1);
		// islock false means the list has finished loading, so the rows checked next are final.
		waitFor(() -> "总决赛".equals(text(row1, R.id.livelist_item_name)) && !list.islock);
		assertEquals("LGD VS iG", text(row1, R.id.livelist_item_team));
		assertEquals(View.GONE, list.findViewById(R.id.livelist_2).getVisibility());

		tap(list.findViewById(R.id.furture_layout));
		View row5 = list.findViewById(R.id.livelist_5);
		// The upcoming tab fills at least five rows, and the fifth holds the fifth match added.
		waitFor(() -> row5.getVisibility() == View.VISIBLE && !list.islock);
		assertEquals("小组赛5", text(row5, R.id.livelist_item_name));

		tap(list.findViewById(R.id.end_layout));
		// No ended matches exist, so every row and the loading view end GONE.
		waitFor(() -> row1.getVisibility() == View.GONE && list.livelist_load.getVisibility() == View.GONE && !list.islock);
		assertEquals(View.GONE, row5.getVisibility());

		tap(list.findViewById(R.id.now_layout));
		waitFor(() -> row1.getVisibility() == View.VISIBLE && !list.islock);
		tap(row1);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(LiveActivity.class.getName(), open.getComponent().getClassName());
		// Tapping a row opens the match screen with that match's id.
		assertEquals(String.valueOf(now.id()), open.getStringExtra("liveid"));
		tap(list.findViewById(R.id.title_return));
		assertBackToMenu(list, 0);
	}

	@Test
	public void matchScreenFillsPollsAndExits() throws Exception {
		Match m = match(LiveApiServer.NOW, "总决赛");
		m.addEntry("<p>比赛开始</p>", "12:00");
		m.addEntry("<p>一血</p>\r\n<p>比分１：０&nbsp;<br /></p>", "12:05");
		MainActivity main = launch();
		int logos = StandIns.LIVE.logosServed();
		StandIns.LIVE.holdBodies(true);
		ActivityController<LiveActivity> c = openLive(m);
		LiveActivity live = c.get();
		assertTrue(MainActivity.isLive);
		// the logos come down on the worker thread, while the UI thread is not let run
		StandIns.LIVE.holdBodies(false);
		// Waits up to 250 times 20 ms (5 s) for both team logos to be fetched, while the main
		// looper stays idle.
		for (int wait = 0; wait < 250 && StandIns.LIVE.logosServed() < logos + 2; wait++) {
			Thread.sleep(20);
		}
		assertEquals(logos + 2, StandIns.LIVE.logosServed());
		LinearLayout feed = live.findViewById(R.id.live_inf_layout);
		// lock_refreshinf and the hidden loading view mark the first fill as finished.
		waitFor(() -> feed.getChildCount() == 2 && live.lock_refreshinf
				&& live.findViewById(R.id.live_load).getVisibility() == View.GONE);
		assertEquals("LGD", text(live, R.id.live_radiant_team_name));
		assertEquals("iG", text(live, R.id.live_dire_team_name));
		View p1 = live.findViewById(R.id.live_hero_1), p6 = live.findViewById(R.id.live_hero_6);
		assertEquals("LGD.1", text(p1, R.id.live_hero_name));
		assertEquals("0/0/0", text(p1, R.id.live_hero_stats));
		assertEquals("iG.1", text(p6, R.id.live_hero_name));
		assertEquals(R.drawable.antimage, shadowOf(((ImageView) p1.findViewById(R.id.live_hero_img)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.nevermore, shadowOf(((ImageView) p6.findViewById(R.id.live_hero_img)).getDrawable()).getCreatedFromResId());
		assertTrue(((ImageView) live.findViewById(R.id.live_radiant_team_logo)).getDrawable().getIntrinsicWidth() > 0);
		// newest first, markup stripped, full-width characters made half-width
		assertEquals("一血比分1:0", text(feed.getChildAt(0), R.id.live_inf_content));
		assertEquals("12:05", text(feed.getChildAt(0), R.id.live_inf_time));
		assertEquals("比赛开始", text(feed.getChildAt(1), R.id.live_inf_content));

		m.addEntry("<p>肉山被击杀</p>", "12:20");
		m.setScore(3, 1);
		m.setStats(false, 1, "5/1/2");
		// Menu item 3 refreshes at once; the new entry goes to the top, and the scores and stats
		// follow.
		shadowOf(live).clickMenuItem(3);
		waitFor(() -> feed.getChildCount() == 3 && "3".equals(text(live, R.id.live_radiant_team_score)));
		assertEquals("肉山被击杀", text(feed.getChildAt(0), R.id.live_inf_content));
		assertEquals("1", text(live, R.id.live_dire_team_score));
		waitFor(() -> "5/1/2".equals(text(p6, R.id.live_hero_stats)));

		// 确定 keeps the row shown as chosen; a row tapped before 取消 is forgotten
		chooseInterval(live, -1, DialogInterface.BUTTON_POSITIVE);
		// Pressing OK without a choice keeps the default of 30000; row 3 sets 60000, and row 4
		// followed by cancel leaves the next OK at 60000.
		assertEquals(30000, live.defaulttime);
		chooseInterval(live, 3, DialogInterface.BUTTON_POSITIVE);
		assertEquals(60000, live.defaulttime);
		chooseInterval(live, 4, DialogInterface.BUTTON_NEGATIVE);
		chooseInterval(live, -1, DialogInterface.BUTTON_POSITIVE);
		assertEquals(60000, live.defaulttime);

		View radiant = live.findViewById(R.id.live_radiant_team_hero);
		assertEquals(View.INVISIBLE, radiant.getVisibility());
		// Tapping a team logo toggles that team's hero panel only.
		tap(live.findViewById(R.id.live_radiant_team_logo));
		assertEquals(View.VISIBLE, radiant.getVisibility());
		assertEquals(View.INVISIBLE, live.findViewById(R.id.live_dire_team_hero).getVisibility());
		tap(live.findViewById(R.id.live_radiant_team_logo));
		assertEquals(View.INVISIBLE, radiant.getVisibility());

		// Back brings the menu forward and keeps the match running
		MainMenuTest.pressBack(live);
		Intent menu = shadowOf(live).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, menu.getFlags());
		assertTrue(!live.isFinishing());
		// Menu item 4 finishes the match screen and opens the list.
		shadowOf(live).clickMenuItem(4);
		assertTrue(live.isFinishing());
		assertEquals(LiveListActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
		c.pause().stop().destroy();
		// Destroying the activity must end the feed thread within 5 s.
		live.inf_thread.join(5000);
		assertFalse(live.inf_thread.isAlive());
		// After the exit, button_4 leads to the list again, not to the match screen.
		tap(main.findViewById(R.id.button_4));
		follow(main, LiveListActivity.class);
	}

	@Test
	public void feedKeepsTheNewest51Entries() throws Exception {
		LiveActivity live = openLive(match(LiveApiServer.ENDED, "表演赛")).get();
		// Sixty entries are added newest last; the feed keeps 51, so index 0 holds 60 and index 50
		// holds 60 - 50 = 10.
		for (int i = 1; i <= 60; i++) {
			live.addLiveInf("t" + i, "直播员", "第" + i + "条");
		}
		LinearLayout feed = live.findViewById(R.id.live_inf_layout);
		assertEquals(51, feed.getChildCount());
		assertEquals("第60条", text(feed.getChildAt(0), R.id.live_inf_content));
		assertEquals("第10条", text(feed.getChildAt(50), R.id.live_inf_content));
	}

	@Test
	public void toDbcTurnsFullWidthIntoHalfWidth() {
		// Full-width letters, the full-width space, the colon and the exclamation mark become
		// their ASCII forms, and Chinese characters pass through unchanged.
		assertEquals("DOTA 2:1!", MainActivity.ToDBC("ＤＯＴＡ　２：１！"));
		assertEquals("中文不变", MainActivity.ToDBC("中文不变"));
	}
}
