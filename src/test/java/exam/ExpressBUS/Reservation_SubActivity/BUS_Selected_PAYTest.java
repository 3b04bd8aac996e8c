/*
 * Checks the pre-reservation step of BUS_Selected_PAY for site_mode "1". A page whose script
 * alerts that the seat is sold must produce the app's own sold message. A failed fetch must
 * produce the network message. In both cases the screen must close once the message is confirmed.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import exam.ExpressBUS.TestSupport;

/** The pre-reservation of site_mode "1" (intercity). */
@RunWith(RobolectricTestRunner.class)
public class BUS_Selected_PAYTest {

	static BUS_Selected_PAY preReserve(String reservation01_4) throws Exception {
		BUS_Selected_PAY pay = Robolectric.buildActivity(BUS_Selected_PAY.class,
				new Intent().putExtra("site_mode", "1").putExtra("reservation01_4", reservation01_4)).setup().get();
		// Waiting for pd here lets the caller stop its server before any assertion runs.
		TestSupport.waitUntilDismissed(pay.pd);
		return pay;
	}

	static void assertShownAndClosed(BUS_Selected_PAY pay, String message) {
		AlertDialog dialog = TestSupport.shownDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		TestSupport.click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(pay.isFinishing());
	}

	@Test
	public void seatAlreadySoldIsShown() throws Exception {
		// The screen is expected to read the alert text inside the script and show its own wording
		// in place of it.
		HttpServer server = TestSupport.serve(200, "<script>alert('요청하신 좌석이 이미 판매 되었습니다.');</script>");
		BUS_Selected_PAY pay;
		try {
			pay = preReserve(TestSupport.address(server) + "/booking");
		} finally {
			// Stopping in finally frees the server even if the start fails, and by then preReserve
			// has already waited out the load.
			server.stop(0);
		}
		assertShownAndClosed(pay, "해당 좌석이 이미 발매되었습니다.");
	}

	@Test
	public void failedPreReservationIsShown() throws Exception {
		assertShownAndClosed(preReserve(TestSupport.unreachable() + "/booking"),
				"네트워크에 연결되지 않았습니다.");
	}
}
