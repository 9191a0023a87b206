/*
 * Drives the hero and item catalogue screens from the main menu with real taps, checking which
 * rows, tabs, texts and images each one shows. It then checks DataFactory lookups and the way
 * DatabaseConnection copies the bundled database file. Every test starts from launch(), after
 * which the database file exists under pocketdota2. follow() starts the activity that the previous
 * screen asked for, and MainActivity.stackSize is read to count stacked detail screens.
 */
package symeria.app.dota2simulatorprototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import data.Hero;

public class CatalogueTest extends AppTestCase {

	/**
	 * Returns VISIBLE, INVISIBLE or GONE for the view with that id, so a layout can be checked
	 * without knowing its type.
	 */
	static int visibility(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void heroListShowsTheGroupOfTheChosenTabs() throws Exception {
		MainActivity main = launch();
		// button_1 leads to the hero list, which opens on the radiant strength group.
		tap(main.findViewById(R.id.button_1));
		HeroListActivity list = follow(main, HeroListActivity.class);
		// radiant strength: 13 heroes, so row 7 holds one and rows 8-12 are gone
		assertEquals("撼地神牛", text(list, R.id.hero_name_1_1));
		assertEquals(R.drawable.earthshaker, image(list.findViewById(R.id.hero_img_1_1)));
		assertEquals(View.VISIBLE, visibility(list, R.id.herolayout_7));
		// INVISIBLE rather than GONE keeps the empty second slot's space in row 7.
		assertEquals(View.INVISIBLE, visibility(list, R.id.herolayout_7_2));
		assertEquals(View.GONE, visibility(list, R.id.herolayout_8));

		// Switching camp keeps the chosen attribute, and only the tapped camp's marker is shown.
		tap(list.findViewById(R.id.dire_layout));
		assertEquals("斧王", text(list, R.id.hero_name_1_1));
		assertEquals(View.VISIBLE, visibility(list, R.id.dire_on));
		assertEquals(View.INVISIBLE, visibility(list, R.id.radiant_on));
		tap(list.findViewById(R.id.agi_layout));
		// dire agility: 12 heroes fill rows 1-6 exactly
		assertEquals("血魔", text(list, R.id.hero_name_1_1));
		// Twelve heroes at two per row fill rows 1 to 6 exactly, so the second slot of row 6 is
		// shown and row 7 is GONE.
		assertEquals(View.VISIBLE, visibility(list, R.id.herolayout_6_2));
		assertEquals(View.GONE, visibility(list, R.id.herolayout_7));
		tap(list.findViewById(R.id.int_layout));
		assertEquals("祸乱之源", text(list, R.id.hero_name_1_1));
		// Row 10 shown and row 11 gone put the dire intelligence group at 19 or 20 heroes.
		assertEquals(View.VISIBLE, visibility(list, R.id.herolayout_10_1));
		assertEquals(View.GONE, visibility(list, R.id.herolayout_11));
		// Switching back to radiant keeps intelligence chosen.
		tap(list.findViewById(R.id.radiant_layout));
		// radiant intelligence: 17 heroes
		assertEquals("水晶室女", text(list, R.id.hero_name_1_1));
		// Seventeen heroes fill eight rows of two (16) and leave one in row 9, so its second slot
		// is INVISIBLE.
		assertEquals(View.VISIBLE, visibility(list, R.id.herolayout_9_1));
		assertEquals(View.INVISIBLE, visibility(list, R.id.herolayout_9_2));

		// herolayout_1_2 is the second slot of row 1, and tapping it opens that hero's detail
		// screen.
		tap(list.findViewById(R.id.herolayout_1_2));
		HeroActivity hero = follow(list, HeroActivity.class);
		assertEquals("帕克", text(hero, R.id.hero_name));
		tap(list.findViewById(R.id.title_home));
		// title_home returns to the menu with CLEAR_TOP and finishes the list.
		assertBackToMenu(list, Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void heroTabsFillFromTheHerosRows() throws Exception {
		MainActivity main = launch();
		tap(main.findViewById(R.id.button_1));
		HeroListActivity list = follow(main, HeroListActivity.class);
		// Radiant stays chosen, so the agility tab's first slot holds the hero checked below.
		tap(list.findViewById(R.id.agi_layout));
		tap(list.findViewById(R.id.herolayout_1_1));
		HeroActivity hero = follow(list, HeroActivity.class);
		assertEquals("敌法师", text(hero, R.id.hero_name));
		assertEquals("49-53", text(hero, R.id.hero_atk_label));
		assertEquals("22 2.8+", text(hero, R.id.hero_agi_label));
		// Only the agility marker is shown for this hero, and every tab other than the first
		// starts GONE.
		assertEquals(View.VISIBLE, visibility(hero, R.id.hero_agi_p));
		assertEquals(View.INVISIBLE, visibility(hero, R.id.hero_str_p));
		assertEquals("敌法师是天辉阵营的敏捷英雄。", text(hero, R.id.hero_bio));
		assertEquals(View.GONE, visibility(hero, R.id.hero_tab2));

		tap(hero.findViewById(R.id.hero_ability_label));
		assertEquals(View.VISIBLE, visibility(hero, R.id.hero_tab2));
		// Opening the abilities tab hides the first tab; a single tab is shown at a time.
		assertEquals(View.GONE, visibility(hero, R.id.hero_tab1));
		View passive = hero.findViewById(R.id.ability1), blink = hero.findViewById(R.id.ability2);
		assertEquals("法力损毁", text(passive, R.id.hero_ability_name));
		// A skill with no cooldown hides the whole cooldown part, while the second skill shows
		// cooldown 5 and mana cost 60.
		assertEquals(View.GONE, passive.findViewById(R.id.hero_ability_cooldown_part).getVisibility());
		assertEquals(View.VISIBLE, blink.findViewById(R.id.hero_ability_cooldown_part).getVisibility());
		assertEquals("5", text(blink, R.id.hero_ability_cooldown));
		assertEquals("60", text(blink, R.id.hero_ability_manacost));
		assertEquals(R.drawable.antimage_blink, image(blink.findViewById(R.id.hero_ability_img)));
		// ability5 is GONE because this hero fills fewer ability slots than the layout has.
		assertEquals(View.GONE, visibility(hero, R.id.ability5));

		tap(hero.findViewById(R.id.hero_item_label));
		assertEquals(View.VISIBLE, visibility(hero, R.id.hero_tab3));
		// Each item image carries its item id as a tag, the id that a tap passes on; row 1 holds
		// five items, and row 3 has fewer than four.
		assertEquals("365", hero.findViewById(R.id.hero_item_1_1).getTag());
		assertEquals(R.drawable.tango, image(hero.findViewById(R.id.hero_item_1_1)));
		assertEquals(View.VISIBLE, visibility(hero, R.id.hero_item_1_5_layout));
		assertEquals(View.GONE, visibility(hero, R.id.hero_item_1_6_layout));
		assertEquals(View.GONE, visibility(hero, R.id.hero_item_3_4_layout));

		tap(hero.findViewById(R.id.hero_bonus_label));
		assertEquals(View.VISIBLE, visibility(hero, R.id.hero_tab4));
		assertEquals(View.GONE, visibility(hero, R.id.hero_tab3));
		assertEquals(R.drawable.antimage_mana_break, image(hero.findViewById(R.id.hero_bonus_1)));
		assertEquals(R.drawable.antimage_mana_void, image(hero.findViewById(R.id.hero_bonus_6)));
		// Bonus slots 1 and 6 show skill icons, and slot 25 shows the attribute bonus image.
		assertEquals(R.drawable.attrbonus, image(hero.findViewById(R.id.hero_bonus_25)));

		tap(hero.findViewById(R.id.hero_item_1_1));
		ItemActivity tango = follow(hero, ItemActivity.class);
		assertEquals("树之祭祀", text(tango, R.id.item_name));
		// Opening an item from a hero screen counts one stacked screen, and title_return finishes
		// it and counts back down to 0.
		assertEquals(1, MainActivity.stackSize);
		tap(tango.findViewById(R.id.title_return));
		assertTrue(tango.isFinishing());
		assertEquals(0, MainActivity.stackSize);
	}

	@Test
	public void itemListPagesFollowTheTabs() throws Exception {
		MainActivity main = launch();
		// button_2 opens the item list on its first tab, which holds at most 11 items since row 12
		// is GONE.
		tap(main.findViewById(R.id.button_2));
		ItemListActivity items = follow(main, ItemListActivity.class);
		View row1 = items.findViewById(R.id.itemlist_1);
		assertEquals("回城卷轴", text(row1, R.id.itemlist_item_name));
		assertEquals("135", text(row1, R.id.itemlist_item_money_value));
		assertEquals(R.drawable.scroll, image(row1.findViewById(R.id.itemlist_item_icon)));
		assertEquals(View.GONE, visibility(items, R.id.itemlist_12));

		tap(items.findViewById(R.id.item_advance_label));
		assertEquals(View.VISIBLE, visibility(items, R.id.item_tab_2));
		assertEquals(View.GONE, visibility(items, R.id.item_tab_1));
		assertEquals("魔杖", text(row1, R.id.itemlist_item_name));
		// Names in this group are drawn in #9ACD2E, and the secret group below uses #6495ED.
		assertEquals(Color.parseColor("#9ACD2E"), ((TextView) row1.findViewById(R.id.itemlist_item_name)).getCurrentTextColor());
		tap(items.findViewById(R.id.item_tab_2_3));
		assertEquals("原力法杖", text(row1, R.id.itemlist_item_name));
		// The third sub tab holds exactly 10 items, and its image switches to the _on drawable to
		// mark the choice.
		assertEquals(View.VISIBLE, visibility(items, R.id.itemlist_10));
		assertEquals(View.GONE, visibility(items, R.id.itemlist_11));
		assertEquals(R.drawable.ui_item_uitem2_on, image(items.findViewById(R.id.item_tab_2_3)));

		tap(items.findViewById(R.id.item_secret_label));
		// The secret tab hides both sub tab bars and uses all 12 rows.
		assertEquals(View.GONE, visibility(items, R.id.item_tab_1));
		assertEquals(View.GONE, visibility(items, R.id.item_tab_2));
		assertEquals(View.VISIBLE, visibility(items, R.id.itemlist_12));
		assertEquals("恶魔刀锋", text(row1, R.id.itemlist_item_name));
		assertEquals(Color.parseColor("#6495ED"), ((TextView) row1.findViewById(R.id.itemlist_item_name)).getCurrentTextColor());

		tap(row1);
		ItemActivity edge = follow(items, ItemActivity.class);
		assertEquals("恶魔刀锋", text(edge, R.id.item_name));
		tap(items.findViewById(R.id.title_return));
		// title_return on the list goes back to the menu with no flags, unlike title_home, which
		// sets CLEAR_TOP.
		assertBackToMenu(items, 0);
	}

	@Test
	public void itemDetailShowsRecipesAndOpensFurtherScreens() throws Exception {
		MainActivity main = launch();
		tap(main.findViewById(R.id.button_2));
		ItemListActivity items = follow(main, ItemListActivity.class);
		tap(items.findViewById(R.id.item_advance_label));
		// The sixth sub tab of the advanced items holds the item opened from its fourth row.
		tap(items.findViewById(R.id.item_tab_2_6));
		tap(items.findViewById(R.id.itemlist_4));
		ItemActivity yasha = follow(items, ItemActivity.class);
		assertEquals("夜叉", text(yasha, R.id.item_name));
		assertEquals("2050", text(yasha, R.id.item_money));
		// An item with no cooldown hides that field; item_by tags hold component ids, and item_to
		// tags hold ids of the items built from it.
		assertEquals(View.GONE, visibility(yasha, R.id.item_ability_cooldown));
		assertEquals("382", yasha.findViewById(R.id.item_by_1).getTag());
		assertEquals("378", yasha.findViewById(R.id.item_by_2).getTag());
		assertEquals(View.GONE, visibility(yasha, R.id.item_by_3_layout));
		assertEquals("473", yasha.findViewById(R.id.item_to_1).getTag());
		assertEquals(View.GONE, visibility(yasha, R.id.item_to_3_layout));
		assertEquals(View.GONE, visibility(yasha, R.id.item_to_sub_2));
		assertEquals("敌法师", text(yasha, R.id.hero_reco_name_1_1));
		// The recommended heroes grid shows at least ten heroes, because row 5's second slot is
		// visible.
		assertEquals(View.VISIBLE, visibility(yasha, R.id.hero_recolayout_5_2));

		tap(yasha.findViewById(R.id.item_to_1));
		// The count rises when the tap starts the next item, before follow() opens it.
		assertEquals(1, MainActivity.stackSize);
		ItemActivity manta = follow(yasha, ItemActivity.class);
		assertEquals("幻影斧", text(manta, R.id.item_name));
		assertEquals(View.VISIBLE, visibility(manta, R.id.item_ability_cooldown));
		assertEquals("50", text(manta, R.id.item_ability_cooldown));
		assertEquals(View.GONE, visibility(manta, R.id.item_to));

		// A recommended hero opened from an item screen adds a second stacked screen.
		tap(manta.findViewById(R.id.hero_recolayout_1_1));
		assertEquals(2, MainActivity.stackSize);
		HeroActivity hero = follow(manta, HeroActivity.class);
		assertEquals("敌法师", text(hero, R.id.hero_name));

		// past stackMax the next screen keeps no history and the count stays
		MainActivity.stackSize = MainActivity.stackMax;
		tap(manta.findViewById(R.id.item_by_1));
		Intent next = shadowOf(manta).getNextStartedActivity();
		assertEquals("466", next.getStringExtra("itemid"));
		// The flag is tested with a mask because other flags may be set alongside NO_HISTORY.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
		assertEquals(MainActivity.stackMax, MainActivity.stackSize);
		tap(manta.findViewById(R.id.title_home));
		assertBackToMenu(manta, Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// title_home resets the stacked screen count to 0 as well as setting CLEAR_TOP.
		assertEquals(0, MainActivity.stackSize);
	}

	@Test
	public void dataFactoryCleansTextAndNamesIcons() {
		// Hero 4's description and item list come back from the row with surrounding text removed,
		// and its items are comma-separated ids.
		DataFactory df = new DataFactory(launch());
		Hero es = df.getHero("4");
		assertEquals("撼地神牛是天辉阵营的力量英雄。", es.description);
		assertEquals("365,363,376,376,373", es.s_item);
		assertEquals("被动技能： 敌法师的天赋能力。", df.getSkill("法力损毁").description);
		assertEquals("瞬间移动到1200距离内的一个地点。", df.getItem("356").description);
		// Icon file names map to drawable names: some names are mapped to fixed words, and a Latin
		// name is lowercased with its extension dropped.
		assertEquals("scroll", df.doIconString("卷轴.png"));
		assertEquals("attrbonus", df.doIconString("属性增加.png"));
		assertEquals("axe", df.doIconString("Axe.png"));
		// For the attribute bonus skill, getSimpleSkill returns an id equal to the skill's name.
		assertEquals("属性附加", df.getSimpleSkill("属性附加").id);
	}

	@Test
	public void sharedSkillIdIsNarrowedByHero() {
		DataFactory df = new DataFactory(launch());
		// A skill name shared by two heroes is resolved by the hero argument. A name with one
		// owner ignores that argument, and an unknown name gives an object whose icon is null.
		assertEquals("drow_ranger_silence", df.getSimpleSkill2("沉默魔法", "卓尔游侠").icon);
		assertEquals("death_prophet_silence", df.getSimpleSkill2("沉默魔法", "死亡先知").icon);
		assertEquals("antimage_blink", df.getSimpleSkill2("闪烁", "死亡先知").icon);
		assertEquals(null, df.getSimpleSkill2("不存在", "死亡先知").icon);
	}

	@Test
	public void lookupsCloseTheirCursors() {
		launch();
		List<Cursor> cursors = new ArrayList<>();
		File file = new File(Environment.getExternalStorageDirectory(), "pocketdota2/dota2_20120810");
		DataFactory df = new DataFactory(RuntimeEnvironment.getApplication());
		// The cursor factory records every cursor that queries on this file create, so the test
		// can count them and check that each one is closed.
		df.db = SQLiteDatabase.openDatabase(file.getPath(), (db, driver, table, query) -> {
			Cursor c = new SQLiteCursor(driver, table, query);
			cursors.add(c);
			return c;
		}, SQLiteDatabase.OPEN_READONLY);
		df.getItem("362");
		df.getSimpleItem("362");
		df.getSimpleItem2("362");
		df.getHero("4");
		df.getSimpleHero("4");
		df.getSimpleHero2("撼地神牛");
		df.getSkill("沟壑");
		df.getSimpleSkill("沟壑");
		df.getSimpleSkill2("沉默魔法", "卓尔游侠");
		// Nine lookups open nine cursors, one apiece, and every one must be closed when its lookup
		// returns.
		assertEquals(9, cursors.size());
		for (Cursor c : cursors) {
			assertTrue(c.isClosed());
		}
	}

	@Test
	public void missingDatabaseFileIsCopiedAgain() throws Exception {
		launch();
		File dir = new File(Environment.getExternalStorageDirectory(), "pocketdota2");
		File db = new File(dir, "dota2_20120810");
		// Deleting the file and clearing the conn singleton forces the next getDatabase to copy
		// the database again.
		assertTrue(db.delete());
		File stray = new File(dir, "dota2_old");
		assertTrue(stray.createNewFile());
		setStatic(DatabaseConnection.class, "conn", null);
		assertNotNull(DatabaseConnection.getConn().getDatabase(launch()));
		assertTrue(db.length() > 0);
		// The copy also deletes other files in the pocketdota2 folder, so the stray file is gone.
		assertFalse(stray.exists());
		assertEquals("敌法师", new DataFactory(launch()).getSimpleHero("38").name);
	}

	@Test
	public void copyCutShortIsMadeAgainAtTheNextStart() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Resources res = app.getResources();
		// The wrapped context's raw resource stream returns its first read and throws on the
		// second, which cuts the database copy short.
		Context diskFails = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						return new FilterInputStream(res.openRawResource(id)) {
							boolean once;

							@Override
							public int read(byte[] b, int off, int len) throws IOException {
								if (once) {
									throw new IOException("storage removed");
								}
								once = true;
								return super.read(b, off, len);
							}
						};
					}
				};
			}
		};
		DatabaseConnection dc = DatabaseConnection.getConn();
		// After the failed copy, getDatabase and queries return null, the insert returns -1, and a
		// hero lookup returns an object with a null name instead of throwing.
		assertNull(dc.getDatabase(diskFails));
		assertNull(dc.getCursorByQuery("hero", null, null, null, diskFails));
		assertEquals(-1, dc.insertIntoDB(diskFails, "hero", new ContentValues()));
		assertNull(new DataFactory(diskFails).getSimpleHero("38").name);

		// A later start with a normal context copies the file again, so lookups work once more.
		assertEquals("敌法师", new DataFactory(launch()).getSimpleSkill("法力损毁").hero);
	}
}
