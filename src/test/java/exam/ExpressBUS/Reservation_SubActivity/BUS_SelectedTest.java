/*
 * Checks that BUS_Selected handles a seat page in reservation01_2 that cannot be fetched. After
 * its progress dialog it must show the seat-failure message, and it must finish once that message
 * is confirmed.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import exam.ExpressBUS.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class BUS_SelectedTest {

	@Test
	public void failedSeatPageIsShownAndClosed() throws Exception {
		Intent intent = new Intent().putExtra("site_mode", "1")
				.putExtra("reservation01_2", TestSupport.unreachable() + "/seats");
		BUS_Selected selected = Robolectric.buildActivity(BUS_Selected.class, intent).setup().get();
		// The result dialog is looked for only after pd is dismissed, so it is the failure message
		// and not the progress dialog.
		TestSupport.waitUntilDismissed(selected.pd);
		AlertDialog dialog = TestSupport.shownDialog();
		assertEquals("좌석 정보를 가져오지 못했습니다.", shadowOf(dialog).getMessage().toString());
		TestSupport.click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(selected.isFinishing());
	}
}
