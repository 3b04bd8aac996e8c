/*
 * Checks the terminal pickers. From_Terminal lists the departures, narrows them by a search of
 * initial consonants and returns the tapped one as clicked_item. To_Terminal lists the
 * destinations for a given departure number and site_mode.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import exam.ExpressBUS.ExpressBUS;
import exam.ExpressBUS.R;
import exam.ExpressBUS.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class TerminalTest {

	/** The app's start copies the shipped terminal list to terminal_DB.txt. */
	@Before
	public void startApp() {
		Robolectric.buildActivity(ExpressBUS.class).setup();
	}

	/**
	 * Copies the adapter's items in order, so a filtered result can be compared as one list.
	 */
	static List<String> items(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			items.add((String) adapter.getItem(i));
		return items;
	}

	@Test
	public void fromTerminalListsFiltersAndReturnsPick() throws Exception {
		From_Terminal from = Robolectric.buildActivity(From_Terminal.class).setup().get();
		// Counts are read only after pd is dismissed.
		TestSupport.waitUntilDismissed(from.pd);
		ListView list = (ListView) from.findViewById(R.id.from_terminal_list);
		// Twelve departures are expected from the shipped list, led by 서울경부 [10].
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("서울경부 [10]", list.getAdapter().getItem(0));

		((EditText) from.findViewById(R.id.search_Station)).setText("ㅅㅇ");
		// Each expected name has syllables starting with ㅅ and then ㅇ, in that order: 서울, 동서울 with
		// 서 then 울, and 수원.
		assertEquals(Arrays.asList("서울경부 [10]", "동서울 [32]", "*수원 [1010]"), items(list));

		// Position 1 is counted in the filtered list, which gives 동서울 [32]; a null view is enough
		// for the click.
		list.performItemClick(null, 1, 1);
		assertEquals("동서울 [32]", shadowOf(from).getResultIntent().getStringExtra("clicked_item"));
	}

	@Test
	public void toTerminalListsDestinationsOfDeparture() throws Exception {
		// Departure 32 under site_mode "0" must list exactly these four destinations, in this
		// order.
		Intent intent = new Intent().putExtra("from_terminal_number", "32").putExtra("site_mode", "0");
		To_Terminal to = Robolectric.buildActivity(To_Terminal.class, intent).setup().get();
		TestSupport.waitUntilDismissed(to.pd);
		ListView list = (ListView) to.findViewById(R.id.from_terminal_list);
		assertEquals(Arrays.asList("강릉 [200]", "부산 [700]", "대전복합 [300]", "동대구 [801]"), items(list));
	}
}
