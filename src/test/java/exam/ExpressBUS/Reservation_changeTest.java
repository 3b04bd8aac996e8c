/*
 * Checks how Reservation_change builds its departure queries. listed() puts a 09:30 bus and a More
 * row in place by hand. Tapping the bus queries that time, tapping More queries the minute after
 * the last listed bus, and each query replaces the earlier time instead of adding to it. A second
 * test serves a page of five more departures and checks that they fill rows 1 to 5 once More is
 * tapped.
 */
package exam.ExpressBUS;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Reservation_changeTest {
	/**
	 * Every expected query ends with this suffix after its time.
	 */
	static final String TAIL = "&BUS_GRA_I=0&pCnt_100=1&pCnt_050=0";

	/**
	 * Opens the change screen for the first reservation (the operator's site is out of reach, so it
	 * lists nothing) and lists what a first page with more departures leaves: a bus at 09:30 and More.
	 */
	static Reservation_change listed() throws InterruptedException {
		Intent intent = new Intent().putExtra("pCreditNo", "1234").putExtra("clicked_reservation_position", "0");
		Reservation_change change = Robolectric.buildActivity(Reservation_change.class, intent).setup().get();
		TestSupport.waitUntilDismissed(change.pd);
		// A 09:30 bus entry and a More entry, followed by the time, distance and cost lines, match
		// the two rows added below.
		change.bus_list = new String[] { "'zzz','23','0930','zzz','zzz',일반고속", "More", "time>소요시간: 4시간분",
				"dist>이동거리: 350Km", "cost1>일반: 20000원", "cost2>우등: 30000원", "cost3>심야: 33000원" };
		change.BUS_Info_LIST.add(change.new BUS_INFO(0, "09:30", "23", "zzz", "zzz"));
		change.BUS_Info_LIST.add(change.new BUS_INFO(3, " ", " ", " ", "zzz"));
		change.Adapter.notifyDataSetChanged();
		return change;
	}

	static void tap(Reservation_change change, int position) throws InterruptedException {
		ListView list = (ListView) change.findViewById(R.id.bus_info_list);
		list.performItemClick(null, position, position);
		TestSupport.waitUntilDismissed(change.pd);
	}

	@Test
	public void eachQueryCarriesOneTime() throws Exception {
		Reservation_change change = listed();
		change.addr = "https://www.kobus.co.kr/web/04_inquiry/inquiry021_1.jsp?TerFr=서울";
		tap(change, 0);
		// Tapping the 09:30 bus adds TIM_TIM_I=0930 and the suffix.
		assertEquals("https://www.kobus.co.kr/web/04_inquiry/inquiry021_1.jsp?TerFr=서울&TIM_TIM_I=0930" + TAIL, change.addr);
		tap(change, 1);
		// More asks from 0931, one minute after the 09:30 bus, and replaces 0930 instead of adding
		// a second TIM_TIM_I.
		assertEquals("https://www.kobus.co.kr/web/04_inquiry/inquiry021_1.jsp?TerFr=서울&TIM_TIM_I=0931" + TAIL, change.addr);
		tap(change, 0);
		// Tapping the bus again gives back exactly the first query, so no earlier time stays in
		// addr.
		assertEquals("https://www.kobus.co.kr/web/04_inquiry/inquiry021_1.jsp?TerFr=서울&TIM_TIM_I=0930" + TAIL, change.addr);
	}

	@Test
	public void moreListsTheNextDepartures() throws Exception {
		StringBuilder page = new StringBuilder();
		// Builds five entries, 1000 to 1400, each spreading its time, grade and seat-count cells
		// over several lines.
		for (int hour = 10; hour < 15; hour++)
			page.append("<a onclick=\"return fc_SysOntime('" + hour + "00')\">\n\n\n<td align=\"center\">우등고속</td>\n\n\n\n\n\n"
					+ "<td align=\"center\">12</td>\n");
		HttpServer server = TestSupport.serve(200, page.toString());
		try {
			Reservation_change change = listed();
			String site = TestSupport.address(server) + "/";
			// Both the list page and the query page point at the local server.
			change.temp_addr = site + "inquiry01_2_.jsp?pCreditNo=1234";
			change.addr = site + "inquiry021_1.jsp?TerFr=1010";
			ListView list = (ListView) change.findViewById(R.id.bus_info_list);
			list.performItemClick(null, 1, 1);
			// Polls every 50 ms for up to 200 rounds, about 10 seconds, until the list holds 6
			// rows: the 09:30 bus and the five new ones.
			for (int i = 0; i < 200 && change.BUS_Info_LIST.size() < 6; i++)
				Thread.sleep(50);
			// The adapter shows the new rows only once the list view is told of them.
			assertEquals(2, list.getAdapter().getCount());
			TestSupport.waitUntilDismissed(change.pd);
			// Once pd is dismissed, the list view counts all six rows.
			assertEquals(6, list.getCount());
			assertEquals("10:00", change.Adapter.getItem(1).Time);
			assertEquals("14:00", change.Adapter.getItem(5).Time);
		} finally {
			server.stop(0);
		}
	}
}
