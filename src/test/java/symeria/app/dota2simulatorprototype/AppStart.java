/*
 * Starts whatever activity the package's launch intent names, then waits until the update check
 * has contacted StandIns.UPDATE and runs the main looper so that posted messages take effect. It
 * then walks the visible view tree, printing texts and content descriptions, and draws the decor
 * view into a bitmap saved as a PNG.
 */
package symeria.app.dota2simulatorprototype;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandIns;

/**
 * The start command (see README): launches the app as the launcher does, in Robolectric, with the
 * stand-ins of the web services up; prints the texts on screen and writes target/main-menu.png.
 * Surefire leaves it out of the test run; `-Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		StandIns.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launch intent supplies the launcher class, so the run follows the manifest rather
		// than a fixed activity.
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		Activity app = Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
		// Polls every 50 ms, at most 100 times (about 5 s), until the request count moves past its
		// value from just after launch.
		int before = StandIns.UPDATE.requests();
		for (int i = 0; i < 100 && StandIns.UPDATE.requests() == before; i++) {
			Thread.sleep(50);
		}
		// The extra pause lets the worker post its result before idle runs every message queued on
		// the main looper.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + launcher.getSimpleName());
		print(app.getWindow().getDecorView());
		View root = app.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out width and height, so the setup above must
		// have completed layout first.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File out = new File("target/main-menu.png");
		try (FileOutputStream png = new FileOutputStream(out)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("screenshot: " + out.getAbsolutePath());
	}

	/**
	 * Depth-first: a view that is not shown is skipped with its whole subtree. A TextView with
	 * text prints that text, and any other view prints its content description in brackets;
	 * children print after their parent.
	 */
	static void print(View v) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		} else if (v.getContentDescription() != null) {
			System.out.println("[" + v.getContentDescription() + "]");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
