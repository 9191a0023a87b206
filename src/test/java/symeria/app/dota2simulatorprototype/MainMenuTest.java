package symeria.app.dota2simulatorprototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;

import java.io.File;

import org.junit.Test;

public class MainMenuTest extends AppTestCase {

	@Test
	public void startShowsMenuAndOpensTheCopiedDatabase() {
		MainActivity main = launch();
		int[] buttons = { R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5, R.id.button_6, R.id.button_7 };
		for (int id : buttons) {
			View b = main.findViewById(id);
			assertTrue(b.isShown() && b.getWidth() > 0);
		}
		File db = new File(Environment.getExternalStorageDirectory(), "pocketdota2/dota2_20120810");
		assertTrue(db.exists());
		SQLiteDatabase opened = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(90, android.database.DatabaseUtils.queryNumEntries(opened, "hero"));
		opened.close();
	}
}
