/*
 * Drives MainActivity under Robolectric and checks its dialog, countdown and power-off request by
 * reading the file named by the SU_REBOOT_LOG environment variable, where commands that reached su
 * are expected. launch can symlink stubs/su into /system/xbin/su before creating the activity, and
 * unlinkSu removes the link after each test. Timed work waits on the paused main looper, so the
 * helpers sleep in real time and then idle the looper before checking the dialog or the log.
 */
package com.gy.shutdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.gy.shutdown.power.ShellCommandThread;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs on a rooted phone (stubs/su linked as /system/xbin/su) and an unrooted one. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final Path SU = Paths.get("/system/xbin/su");
	/**
	 * Paths.get throws NullPointerException when the variable is unset, so the class cannot
	 * initialize without it.
	 */
	private static final Path LOG = Paths.get(System.getenv("SU_REBOOT_LOG"));

	private MainActivity activity;
	private AlertDialog dialog;

	@After
	public void unlinkSu() throws Exception {
		Files.deleteIfExists(SU);
	}

	private void launch(boolean rooted) throws Exception {
		// Deleting the previous run's log first means any lines read later came from this test.
		Files.deleteIfExists(LOG);
		if (rooted) {
			Files.createDirectories(SU.getParent());
			Files.createSymbolicLink(SU, Paths.get("stubs/su").toAbsolutePath());
		}
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
	}

	private String message() {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the dialog's message ends with the given seconds. */
	private void awaitSeconds(int seconds) throws Exception {
		String expected = activity.getString(R.string.alert_msg) + seconds;
		// Polls up to 100 times, 30 ms apart, about three seconds in all, before the final
		// assertion reports the last message seen.
		for (int i = 0; i < 100 && !message().equals(expected); i++) {
			Thread.sleep(30);
			idle();
		}
		assertEquals(expected, message());
	}

	private List<String> rebootsAfter(long millis) throws Exception {
		Thread.sleep(millis);
		idle();
		// A missing log counts as no commands, which is how the cancel test shows that power-off
		// never ran.
		return Files.exists(LOG) ? Files.readAllLines(LOG) : List.of();
	}

	@Test
	public void rootedLaunchCountsDownThenPowersOff() throws Exception {
		launch(true);
		assertEquals(activity.getString(R.string.alert_title), shadowOf(dialog).getTitle());
		awaitSeconds(3);
		awaitSeconds(2);
		awaitSeconds(1);
		assertTrue(dialog.isShowing());
		// 2500 ms after the dialog shows 1 leaves time for the countdown to end and for the
		// command to be run.
		assertEquals(List.of("reboot -p"), rebootsAfter(2500));
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void confirmPowersOffAtOnce() throws Exception {
		launch(true);
		awaitSeconds(3);
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		assertFalse(dialog.isShowing());
		assertEquals(List.of("reboot -p"), rebootsAfter(1500));
		// The message is still at 3, so pressing confirm is expected to stop the countdown as
		// well.
		assertEquals(activity.getString(R.string.alert_msg) + 3, message());
	}

	@Test
	public void cancelShowsToastAndNeverPowersOff() throws Exception {
		launch(true);
		awaitSeconds(3);
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("取消关机！", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// 4500 ms outlasts the three-second countdown, so an empty result means cancel stopped it.
		assertEquals(List.of(), rebootsAfter(4500));
	}

	@Test
	public void unrootedLaunchShowsErrorAndConfirmCloses() throws Exception {
		launch(false);
		assertEquals(activity.getString(R.string.error), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.alert_unroot), message());
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlyRebootCommandsReachSu() throws Exception {
		Files.deleteIfExists(LOG);
		// join waits for each thread to end, so the log check below sees whatever the commands
		// did; only the exact command 'reboot' is expected to appear.
		ShellCommandThread.launch("reboot now").join();
		ShellCommandThread.launch("echo reboot").join();
		assertFalse(Files.exists(LOG));
		ShellCommandThread.launch("reboot").join();
		assertEquals(List.of("reboot"), Files.readAllLines(LOG));
	}
}
