package symeria.app.dota2simulatorprototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainMenuTest extends AppTestCase {

	static void pressBack(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void startShowsMenuAndOpensTheCopiedDatabase() throws Exception {
		MainActivity main = launch();
		int[] buttons = { R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5, R.id.button_6, R.id.button_7 };
		for (int id : buttons) {
			View b = main.findViewById(id);
			assertTrue(b.isShown() && b.getWidth() > 0);
		}
		File db = new File(Environment.getExternalStorageDirectory(), "pocketdota2/dota2_20120810");
		assertTrue(db.exists());
		SQLiteDatabase opened = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(90, DatabaseUtils.queryNumEntries(opened, "hero"));
		opened.close();

		// a button that does not stand at its parent's corner opens its screen all the same
		View hero = main.findViewById(R.id.button_1);
		hero.offsetLeftAndRight(hero.getWidth());
		tap(hero);
		follow(main, HeroListActivity.class);
	}

	@Test
	public void quitFinishesEveryHeldActivity() throws Exception {
		MainActivity first = launch();
		tap(first.findViewById(R.id.button_1));
		HeroListActivity list = follow(first, HeroListActivity.class);
		pressBack(list);
		// Back on the hero list starts a second main menu, which is held as well
		MainActivity second = follow(list, MainActivity.class);
		pressBack(second);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出掌上DOTA2", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(second.isFinishing());
		pressBack(second);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(first.isFinishing() && second.isFinishing());
	}

	@Test
	public void webScreensLoadTheirAddressAndBackReturnsToTheMenu() throws Exception {
		Object[][] screens = {
				{ R.id.button_3, NewsActivity.class, "http://57133.com/default/zhuanti.php?zhuanti=1#", "最新资讯" },
				{ R.id.button_6, MobileWebActivity.class, "http://57133.com/", "57133" },
				{ R.id.button_7, GuideActivity.class, "http://57133.com/default/zhuanti.php?zhuanti=1&category=10", "攻略" } };
		for (Object[] s : screens) {
			MainActivity main = launch();
			tap(main.findViewById((Integer) s[0]));
			@SuppressWarnings("unchecked")
			Activity web = follow(main, (Class<Activity>) s[1]);
			WebView view = web.findViewById(R.id.mobileweb);
			assertEquals(s[2], shadowOf(view).getLastLoadedUrl());
			assertEquals(s[3], text(web, R.id.title_label));
			pressBack(web);
			assertTrue(web.isFinishing());
			follow(web, MainActivity.class);
		}
	}

	@Test
	public void aboutHomeAndReturnLeadToTheMenu() throws Exception {
		MainActivity main = launch();
		tap(main.findViewById(R.id.button_5));
		AboutActivity about = follow(main, AboutActivity.class);
		tap(about.findViewById(R.id.title_home));
		assertBackToMenu(about, Intent.FLAG_ACTIVITY_CLEAR_TOP);

		tap(main.findViewById(R.id.button_5));
		about = follow(main, AboutActivity.class);
		tap(about.findViewById(R.id.title_return));
		assertTrue(about.isFinishing());
		follow(about, MainActivity.class);
	}

	/** Decision 2 of the build: aapt's R.java, made from the resources, equals the compiled one. */
	@Test
	public void resourcesReproduceTheCompiledR() throws Exception {
		assertEquals(constants("src/main/java/symeria/app/dota2simulatorprototype/R.java"), constants("target/aapt-r/R.java"));
	}

	static Map<String, String> constants(String path) throws Exception {
		Map<String, String> map = new TreeMap<>();
		String type = "";
		Matcher m = Pattern.compile("class (\\w+)|int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)").matcher(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
		while (m.find()) {
			if (m.group(1) != null) {
				type = m.group(1);
			} else {
				map.put(type + "." + m.group(2), m.group(3).toLowerCase());
			}
		}
		return map;
	}
}
