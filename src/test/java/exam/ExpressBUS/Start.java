/*
 * Runs one startup pass and prints what it finds instead of asserting. ExpressBUS starts the
 * splash for a result, and that result is handed back to it. The notice check then runs against a
 * NoticeServer over the stubs folder. Finally the reservation tab's activity is built from the
 * tab's content intent and its screen is printed.
 */
package exam.ExpressBUS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import noticeserver.NoticeServer;

/**
 * Starts the app under Robolectric (README: mvn -q test -Dtest=Start): the launcher, the splash,
 * the notice check against stubs/notice, then the reservation tab, printing what each screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// The server starts before the splash result is delivered, so the notice check that
		// follows receiveResult finds it listening; stubs.dir defaults to "stubs".
		NoticeServer server = new NoticeServer(new File(System.getProperty("stubs.dir", "stubs")));
		try {
			ExpressBUS main = Robolectric.buildActivity(ExpressBUS.class).setup().get();
			System.out.println("[ExpressBUS] tab: " + shadowOf(shadowOf(main.getTabHost()).getSpecByTag("reservation")).getContentAsIntent().getComponent().getShortClassName());

			Intent splashIntent = shadowOf(main).getNextStartedActivityForResult().intent;
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
			// Runs the work the splash posted to the main looper, so its finishing state and
			// result can be read.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("[SplashActivity] finished: " + splash.isFinishing() + ", result " + shadowOf(splash).getResultCode());

			// Hands back the splash's own result code and intent, unlike checkNotice, which always
			// sends RESULT_OK.
			shadowOf(main).receiveResult(splashIntent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
			// Polls up to 200 times at 50 ms, about ten seconds, for pd to close.
			TestSupport.waitUntilDismissed(main.pd);
			AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("[ExpressBUS] notice: " + (notice == null ? "(none)" : shadowOf(notice).getMessage()));

			Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("reservation")).getContentAsIntent();
			Reservation reservation = Robolectric.buildActivity(Reservation.class, tab).setup().get();
			print("[Reservation]", reservation.getWindow().getDecorView());
		} finally {
			server.stop();
		}
	}

	/**
	 * Walks depth-first. A ListView prints each adapter item and its children are skipped. A
	 * visible TextView, buttons included, prints its class and text. Other ViewGroups recurse, and
	 * anything else prints nothing.
	 */
	static void print(String screen, View view) {
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				System.out.println(screen + " row: " + list.getAdapter().getItem(i));
		} else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println(screen + " " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(screen, ((ViewGroup) view).getChildAt(i));
		}
	}
}
