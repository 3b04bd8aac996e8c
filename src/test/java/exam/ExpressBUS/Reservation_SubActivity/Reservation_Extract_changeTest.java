package exam.ExpressBUS.Reservation_SubActivity;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class Reservation_Extract_changeTest {

	@Test
	public void changeUrlCarriesThePassengerCounts() throws Exception {
		byte[] page = ("<td align=\"center\" bgcolor=#F5FAF5><font color=#000000>예약\n"
				+ "<input type=\"text\" name=\"inCnt100\" readonly  size=\"1\" value = 2  style=\"width:20\">\n"
				+ "<input type=\"text\" name=\"inCnt050\" readonly  size=\"1\" value = 1  style=\"width:20\">\n"
				+ "<input type=\"text\" name=\"inTckCod\" readonly  size=\"5\" value = 01     style=\"width:40\">\n")
				.getBytes("EUC-KR");
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		try {
			String url = new Reservation_Extract_change()
					.extract_reservation_first_list("http://127.0.0.1:" + server.getAddress().getPort() + "/", 0);
			assertTrue(url, url.contains("&Cnt100=2&Cnt050=1&"));
		} finally {
			server.stop(0);
		}
	}
}
