/*
 * Checks that Reservation_cancel, given a saved card picked from a list, writes neither the fourth
 * nor the sixth field of the card line to the log.
 */
package exam.ExpressBUS;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Reservation_cancelTest {

	@Test
	public void savedCardIsNotLogged() {
		Intent intent = new Intent().putExtra("card_number", "1111222233334444")
				.putExtra("clicked_reservation_position", "0");
		Reservation_cancel cancel = Robolectric.buildActivity(Reservation_cancel.class, intent).setup().get();
		// onActivityResult is called directly with a picker answer, and then every log entry since
		// the screen was built is searched.
		cancel.onActivityResult(0, Activity.RESULT_OK,
				new Intent().putExtra("clicked_item", "내 카드,0,1111222233334444,2031,07,9012345"));
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertFalse(item.msg, item.msg.contains("2031") || item.msg.contains("9012345"));
	}
}
