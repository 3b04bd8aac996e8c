/*
 * Checks that BUS_Selected_PAY2 shows a message starting with the network-failure text when the
 * page in its addr extra cannot be fetched.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import exam.ExpressBUS.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class BUS_Selected_PAY2Test {

	/**
	 * Returns only after the activity's pd is dismissed, so the dialog read next is the result.
	 */
	static BUS_Selected_PAY2 pay(String addr) throws Exception {
		BUS_Selected_PAY2 pay = Robolectric.buildActivity(BUS_Selected_PAY2.class,
				new Intent().putExtra("addr", addr)).setup().get();
		TestSupport.waitUntilDismissed(pay.pd);
		return pay;
	}

	@Test
	public void failedPaymentCheckIsShown() throws Exception {
		pay(TestSupport.unreachable() + "/pay");
		// startsWith lets the message carry more text after the network notice.
		assertTrue(shadowOf(TestSupport.shownDialog()).getMessage().toString().startsWith("네트워크에 연결되지 않았습니다."));
	}
}
