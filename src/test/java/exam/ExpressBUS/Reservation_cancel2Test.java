/*
 * Checks two ways Reservation_cancel2 must stop before building any cancel. In the first, the
 * chosen position lies past the active entries of the list page. In the second, the page cannot be
 * fetched. In both cases a message dialog is shown, and nothing is logged under the addr tag.
 */
package exam.ExpressBUS;

import static exam.ExpressBUS.TestSupport.shownDialog;
import static exam.ExpressBUS.TestSupport.waitUntilDismissed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Reservation_cancel2Test {

	/** Starts the cancel of the active entry at position on the list page at addr: no cancel may be built; returns the dialog's message. */
	static String cancel(String addr, String position) throws Exception {
		Intent intent = new Intent().putExtra("pCreditNo", "1111222233334444").putExtra("addr", addr)
				.putExtra("clicked_reservation_position", position);
		Reservation_cancel2 cancel = Robolectric.buildActivity(Reservation_cancel2.class, intent).setup().get();
		waitUntilDismissed(cancel.pd);
		// An empty log for this tag is how the check tells that no cancel address was put
		// together.
		assertTrue(ShadowLog.getLogsForTag("Reservation_cancel2.java addr").isEmpty());
		return shadowOf(shownDialog()).getMessage().toString();
	}

	@Test
	public void entryPastTheListCancelsNothing() throws Exception {
		// The page holds one entry, with field names ending in A and status 1. Position 1 would be
		// a second entry, which does not exist.
		HttpServer server = TestSupport.serve(200, "<input type=\"hidden\" name=\"rsvStTermNbrA\" value=\"0511\" />\n"
				+ "<input type=\"hidden\" name=\"rsvNbrA\" value=\"77\" />\n"
				+ "<input type=\"hidden\" name=\"rsvStatusA\"  value=\"1\" />\n");
		try {
			assertEquals("예약 정보가 없습니다.", cancel(TestSupport.address(server) + "/list", "1"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unreadableListCancelsNothing() throws Exception {
		// Position 0 would be valid, so only the failed fetch stops the cancel here.
		assertEquals("네트워크에 연결되지 않았습니다.", cancel(TestSupport.unreachable() + "/list", "0"));
	}
}
