/*
 * Runs the app's launch activity by hand and prints each change in what it shows until the
 * activity finishes. Each pass of the loop idles the main looper, prints the latest dialog's state
 * and any new toast, optionally clicks the button whose label equals the press property, then
 * sleeps 50 ms.
 */
package com.gy.shutdown;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the phone's launcher would and prints what it shows until it finishes:
 * mvn -q test -Dtest=StartApp [-Dpress=确定|取消]. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Resolving the activity from the package's launch intent starts whichever activity the
		// manifest marks for launch.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.gy.shutdown");
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		String press = System.getProperty("press");
		String shown = "";
		int toasts = 0;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			String now = dialog == null ? "" : describe(dialog);
			// Printing only on change keeps the 50 ms polling from repeating the same line.
			if (!now.equals(shown)) {
				System.out.println(now);
				shown = now;
			}
			// The shown-toast count only grows, so comparing it with the last count prints each
			// new toast, though only the latest text when several appear between polls.
			if (toasts < ShadowToast.shownToastCount()) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			if (activity.isFinishing()) {
				break;
			}
			if (press != null && dialog != null && dialog.isShowing()) {
				for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
					Button button = dialog.getButton(which);
					if (press.contentEquals(button.getText())) {
						System.out.println("press: " + press);
						button.performClick();
					}
				}
				// Cleared after the first showing dialog, so at most one press is made, even if no
				// label matched.
				press = null;
			}
			Thread.sleep(50);
		}
		System.out.println("activity finished");
	}

	private static String describe(AlertDialog dialog) {
		if (!dialog.isShowing()) {
			return "dialog dismissed";
		}
		StringBuilder text = new StringBuilder("dialog: ").append(shadowOf(dialog).getTitle())
				.append(" | ").append(shadowOf(dialog).getMessage());
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			Button button = dialog.getButton(which);
			if (button.getText().length() > 0) {
				text.append(" [").append(button.getText()).append(']');
			}
		}
		return text.toString();
	}
}
