/*
 * Drives the main ExpressBUS activity and SplashActivity under Robolectric. The main screen must
 * register a reservation tab and start the splash for a result, and the splash must finish with
 * RESULT_OK whether it runs to its end or is left with Back.
 */
package exam.ExpressBUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ExpressBUSTest {

	@Test
	public void startAddsReservationTabAndStartsSplash() {
		ExpressBUS main = Robolectric.buildActivity(ExpressBUS.class).setup().get();

		Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("reservation")).getContentAsIntent();
		assertEquals(Reservation.class.getName(), tab.getComponent().getClassName());
		// The splash is started for a result rather than with a plain start, and its request code
		// must be Splash_END.
		ShadowActivity.IntentForResult splash = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(SplashActivity.class.getName(), splash.intent.getComponent().getClassName());
		assertEquals(ExpressBUS.Splash_END, splash.requestCode);
	}

	@Test
	public void splashEndsWithOkWhenNoAdFills() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Idling the main looper runs the tasks the splash posted during setup, after which it is
		// expected to have ended itself.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(splash.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
	}

	@Test
	public void splashBackEndsWithOk() {
		// Only create() is run, so Back must end the splash even before it is started or resumed.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();

		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(splash.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
	}
}
