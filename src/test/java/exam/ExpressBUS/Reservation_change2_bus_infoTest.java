/*
 * Checks that tapping the more row of Reservation_change2_bus_info asks for the next departures
 * from the minute after the last listed bus.
 */
package exam.ExpressBUS;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Reservation_change2_bus_infoTest {
	static final String ADDR = "https://www.hticket.co.kr/booking/bookingChangeSearch.action?rsvNbr=1";

	@Test
	public void moreRowAsksForTheMinuteAfterTheLastBus() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Reservation_change2_bus_info.class)
				.putExtra("TO_TMN", "100").putExtra("addr", ADDR).putExtra("rsvCnt", "1");
		Reservation_change2_bus_info info = Robolectric.buildActivity(Reservation_change2_bus_info.class, intent).setup().get();
		// The first load is waited out before bus_list and the row list are replaced by hand.
		TestSupport.waitUntilDismissed(info.pd);

		// the last page listed a bus at 00:59 and ended with a "more" row
		info.bus_list = new String[] { "cost_info ", "dist_time_info ", "bus_info 00:59;고속;20", "info_more " };
		info.BUS_Info_LIST.add(info.new BUS_INFO(9, " ", " ", " ", "zzz"));
		info.Adapter.notifyDataSetChanged();
		ListView list = (ListView) info.findViewById(R.id.bus_info_list);
		list.performItemClick(null, 1, 1);
		// The last listed bus leaves at 00:59, so searchTime is 0100, one minute later. It follows
		// changeType, searchGrade and upDownFlag, all appended to ADDR.
		assertEquals(ADDR + "&changeType=2&searchGrade=00&upDownFlag=D&searchTime=0100", info.addr_total);
		// The query started by the tap is waited out too before the test ends.
		TestSupport.waitUntilDismissed(info.pd);
	}
}
