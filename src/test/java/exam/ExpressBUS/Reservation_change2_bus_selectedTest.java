/*
 * Checks that Reservation_change2_bus_selected shows its seat-load failure message in two cases:
 * when nothing answers, and when the page breaks off partway. The second case uses a hand-written
 * HTTP server on a loopback socket.
 */
package exam.ExpressBUS;

import static exam.ExpressBUS.TestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class Reservation_change2_bus_selectedTest {

	static void open(String page) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Reservation_change2_bus_selected.class)
				.putExtra("reservation01_2", page).putExtra("rsvCnt", "1");
		// Returns once the screen's pd is dismissed, so the dialog read next is the result.
		TestSupport.waitUntilDismissed(Robolectric.buildActivity(Reservation_change2_bus_selected.class, intent).setup().get().pd);
	}

	static void assertLoadFailedShown() {
		AlertDialog dialog = shownDialog();
		assertNotNull(dialog);
		assertEquals("좌석 정보를 불러오지 못했습니다.", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void failedSeatLoadShowsMessage() throws Exception {
		// nothing listens there
		open(TestSupport.unreachable() + "/seat");
		assertLoadFailedShown();

		// the connection drops after the seats of a 45-seat bus
		try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			Thread pages = new Thread(() -> {
				String body = "<form name=\"seatSearch\" method=\"POST\" action=\"\">\n"
						+ "<td width=\"61\"><font color=red><b>X</b></font> 45</td>\n";
				try {
					while (true) {
						try (Socket client = server.accept()) {
							BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
							// Reads header lines up to the blank line that ends the request, and
							// leaves the body unread.
							while (!request.readLine().isEmpty())
								;
							// The chunked reply sends a single chunk and then closes without the
							// final zero-size chunk, so the reader reaches end of stream partway
							// through. The body is plain ASCII, so its char count equals the byte
							// count that the chunk size must give.
							client.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
									+ Integer.toHexString(body.length()) + "\r\n" + body + "\r\n").getBytes("EUC-KR"));
						}
					}
				} catch (Exception closed) {
				}
			});
			pages.start();
			open("http://127.0.0.1:" + server.getLocalPort() + "/seat");
		}
		assertLoadFailedShown();
	}
}
