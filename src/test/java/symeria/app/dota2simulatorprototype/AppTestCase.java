package symeria.app.dota2simulatorprototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/**
 * Each test is a fresh start of the app's process: the static state that a process restart would
 * clear is cleared, and the stand-ins of the web services are up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void freshProcess() throws Exception {
		StandIns.start();
		StandIns.UPDATE.setDown(false);
		StandIns.UPDATE.publish(1, "pocketdota2", new byte[0]);
		StandIns.LIVE.clear();
		StandIns.LIVE.holdBodies(false);
		StandIns.STEAM.goDownAfter(-1);
		setStatic(DatabaseConnection.class, "conn", null);
		setStatic(DatabaseConnection.class, "rootDirectory", Environment.getExternalStorageDirectory().getAbsolutePath() + "/pocketdota2");
		((List<?>) getStatic(ActivityStackControlUtil.class, "activityList")).clear();
		MainActivity.isLive = false;
		MainActivity.stackSize = 0;
	}

	static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	static Object getStatic(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	/** A finger down and up at the centre of v, in v's own coordinates, as a touch delivers them. */
	static void tap(View v) {
		assertNotNull(v);
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, while worker threads do their part. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met in time");
			}
			Thread.sleep(20);
		}
	}

	static <T extends Activity> T start(Class<T> c, Intent intent) {
		T a = Robolectric.buildActivity(c, intent).setup().get();
		idle();
		return a;
	}

	/** Starts the activity that a started, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity a, Class<T> expected) throws Exception {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull("no activity started", next);
		Class<?> c = Class.forName(next.getComponent().getClassName());
		if (c != expected) {
			fail("started " + c.getSimpleName() + ", expected " + expected.getSimpleName());
		}
		return start((Class<T>) c, next);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The drawable resource an ImageView shows. */
	static int image(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	/** Asserts that a left for the main menu with the given flags and is finishing. */
	static void assertBackToMenu(Activity a, int flags) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(flags, next.getFlags());
		assertTrue(a.isFinishing());
	}

	static MainActivity launch() {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		return start(MainActivity.class, i);
	}
}
