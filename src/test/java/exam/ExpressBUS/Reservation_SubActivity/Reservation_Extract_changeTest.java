/*
 * Checks that Reservation_Extract_change reads the passenger-count inputs inCnt100 and inCnt050
 * from a reservation page and carries them into the change URL it returns.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import exam.ExpressBUS.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class Reservation_Extract_changeTest {

	@Test
	public void changeUrlCarriesThePassengerCounts() throws Exception {
		// Values appear as value = 2, with spaces and no quotes. The 2 and 1 must come out as
		// &Cnt100=2&Cnt050=1&.
		HttpServer server = TestSupport.serve(200, "<td align=\"center\" bgcolor=#F5FAF5><font color=#000000>예약\n"
				+ "<input type=\"text\" name=\"inCnt100\" readonly  size=\"1\" value = 2  style=\"width:20\">\n"
				+ "<input type=\"text\" name=\"inCnt050\" readonly  size=\"1\" value = 1  style=\"width:20\">\n"
				+ "<input type=\"text\" name=\"inTckCod\" readonly  size=\"5\" value = 01     style=\"width:40\">\n");
		try {
			String url = new Reservation_Extract_change()
					.extract_reservation_first_list(TestSupport.address(server) + "/", 0);
			// The URL is passed as the failure message, so a mismatch prints what was built.
			assertTrue(url, url.contains("&Cnt100=2&Cnt050=1&"));
		} finally {
			server.stop(0);
		}
	}
}
