package exam.ExpressBUS;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Reservation_contents_BackUpTest {

	/** The lookup answers a wrong card number with a non-OK status: the list says so and offers no cancel hint. */
	@Test
	public void wrongCardShowsWrongCardRow() throws Exception {
		// The 404 comes with no body at all (length -1), so only the status tells the lookup the
		// card is wrong.
		HttpServer server = TestSupport.serve(404, "");
		try {
			Reservation_contents_BackUp contents = Robolectric.buildActivity(Reservation_contents_BackUp.class).get();
			contents.addr = TestSupport.address(server) + "/inquiry?pCreditNo=1234";
			contents.dochecking();
			assertEquals(Arrays.asList("잘못된 카드번호 입니다."), contents.Reservation_Info_LIST);
			assertEquals(0, contents.is_reservation_exist);
		} finally {
			server.stop(0);
		}
	}
}
