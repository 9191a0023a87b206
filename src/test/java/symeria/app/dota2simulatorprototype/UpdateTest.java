package symeria.app.dota2simulatorprototype;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandIns;

public class UpdateTest extends AppTestCase {

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		byte[] apk = new byte[150000];
		new Random(7).nextBytes(apk);
		StandIns.UPDATE.publish(2, "pocketdota2-2", apk);
		MainActivity main = launch();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", shadowOf(notice).getTitle().toString());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		ProgressBar bar = download.findViewById(R.id.update_progress);
		waitFor(() -> !download.isShowing());
		assertEquals(100, bar.getProgress());
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File file = new File(Environment.getExternalStorageDirectory(), "download/pocketdota2-2.apk");
		assertEquals(file.getPath(), install.getData().getPath());
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void sameVersionOrServerDownShowsNothing() throws Exception {
		for (boolean down : new boolean[] { false, true }) {
			StandIns.UPDATE.setDown(down);
			int before = StandIns.UPDATE.requests();
			MainActivity main = launch();
			waitFor(() -> StandIns.UPDATE.requests() > before);
			Thread.sleep(300);
			idle();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			assertFalse(main.isFinishing());
		}
	}
}
