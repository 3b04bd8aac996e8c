/*
 * Exercises the Reservation screen's four choice rows and its buttons. The departure and
 * destination rows start picker activities, whose answers come back through onActivityResult as a
 * clicked_item extra. The date and time rows open dialogs instead. The booking buttons open one of
 * two site screens or an installed app's launcher activity, and the remaining buttons dial, email
 * or finish.
 */
package exam.ExpressBUS;

import static exam.ExpressBUS.TestSupport.click;
import static exam.ExpressBUS.TestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

import exam.ExpressBUS.Reservation_SubActivity.BUS_Info;
import exam.ExpressBUS.Reservation_SubActivity.BUS_Info2;
import exam.ExpressBUS.Reservation_SubActivity.From_Terminal;
import exam.ExpressBUS.Reservation_SubActivity.To_Terminal;

@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

	static Reservation reservation() {
		// setup() runs create, start and resume, so the rows are built and shown.
		return Robolectric.buildActivity(Reservation.class).setup().get();
	}

	static ListView rows(Reservation reservation) {
		return (ListView) reservation.findViewById(R.id.list);
	}

	static String row(Reservation reservation, int position) {
		return (String) rows(reservation).getAdapter().getItem(position);
	}

	/** Taps a row and answers the picker it starts with the given item. */
	static Intent pick(Reservation reservation, int position, String item) {
		ListView list = rows(reservation);
		list.performItemClick(list.getChildAt(position), position, position);
		Intent started = shadowOf(reservation).getNextStartedActivity();
		// receiveResult matches the answer to the started intent's request code and delivers it to
		// the screen's onActivityResult, so the result handling runs without the picker activity
		// ever running.
		shadowOf(reservation).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("clicked_item", item));
		return started;
	}

	@Test
	public void rowsStartUnselected() {
		Reservation reservation = reservation();
		// BUS_Info is read directly as the screen's own row list. Each label is followed by 미선택
		// until a choice is made.
		assertEquals(Arrays.asList("출발지:    미선택", "도착지:    미선택", "날    짜:    미선택", "시    간:    미선택"),
				reservation.BUS_Info);
	}

	@Test
	public void departureThenDestination() {
		Reservation reservation = reservation();
		ListView list = rows(reservation);
		list.performItemClick(list.getChildAt(1), 1, 1);
		// Tapping the destination row first only warns. If it had started a picker, the pick below
		// would receive that picker and fail its class check.
		assertEquals("출발지를 먼저 선택해주세요.", shadowOf(shownDialog()).getMessage().toString());

		Intent from = pick(reservation, 0, "*수원 [1010]");
		assertEquals(From_Terminal.class.getName(), from.getComponent().getClassName());
		assertEquals("출발지:    *수원 [1010]", row(reservation, 0));
		// A departure whose name starts with * sets site_mode to "1".
		assertEquals("1", reservation.site_mode);

		Intent to = pick(reservation, 1, "*춘천 [1300]");
		assertEquals(To_Terminal.class.getName(), to.getComponent().getClassName());
		// The destination picker gets the bracketed number of the chosen departure, 1010, together
		// with the current site_mode.
		assertEquals("1010", to.getStringExtra("from_terminal_number"));
		assertEquals("1", to.getStringExtra("site_mode"));
		assertEquals("도착지:    *춘천 [1300]", row(reservation, 1));

		// Changing to a departure without * sets site_mode back to "0" and resets the destination
		// row to 미선택.
		pick(reservation, 0, "서울경부 [10]");
		assertEquals("0", reservation.site_mode);
		assertEquals("도착지:    미선택", row(reservation, 1));
	}

	@Test
	public void dateAndHourRows() {
		Reservation reservation = reservation();
		ListView list = rows(reservation);

		list.performItemClick(list.getChildAt(2), 2, 2);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 11 is shown as 12, followed by the weekday.
		date.updateDate(2026, 11, 25);
		click(date, AlertDialog.BUTTON_POSITIVE);
		assertEquals("날    짜:    2026. 12. 25 (금)", row(reservation, 2));

		list.performItemClick(list.getChildAt(3), 3, 3);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The row keeps only the hour and adds 이후, so 9:00 shows as 9시  이후, with two spaces.
		time.updateTime(9, 0);
		click(time, AlertDialog.BUTTON_POSITIVE);
		assertEquals("시    간:    9시  이후", row(reservation, 3));
	}

	static Intent clickButton(Reservation reservation, int id) {
		reservation.findViewById(id).performClick();
		// Returns null when the click started nothing.
		return shadowOf(reservation).getNextStartedActivity();
	}

	@Test
	public void bookingButtonsOpenSiteScreensOrOperatorApp() {
		Reservation reservation = reservation();
		// With no other app installed, the two booking buttons open BUS_Info and BUS_Info2.
		assertEquals(BUS_Info.class.getName(), clickButton(reservation, R.id.Button1).getComponent().getClassName());
		assertEquals(BUS_Info2.class.getName(), clickButton(reservation, R.id.Button2).getComponent().getClassName());

		ShadowPackageManager packages = shadowOf(reservation.getPackageManager());
		// Once a launcher activity is registered for this component, both booking buttons start it
		// instead, with FLAG_ACTIVITY_NEW_TASK set.
		ComponentName app = new ComponentName("com.kscc.scxb.mbl", "com.kscc.scxb.mbl.Main");
		packages.addActivityIfNotPresent(app);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(app, launcher);
		Intent launched = clickButton(reservation, R.id.Button1);
		assertEquals(app, launched.getComponent());
		assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(app, clickButton(reservation, R.id.Button2).getComponent());
	}

	@Test
	public void callEmailExitAndBack() {
		Reservation reservation = reservation();
		Intent call = clickButton(reservation, R.id.button_call);
		// ACTION_DIAL only fills in the number and does not place the call.
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:16449030", call.getDataString());
		Intent email = clickButton(reservation, R.id.button_email);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertTrue(email.getDataString().startsWith("mailto:"));
		assertEquals("고속버스 예매(ExpressBUS)", email.getStringExtra(Intent.EXTRA_SUBJECT));

		// R.id.Button finishes the screen, so a fresh screen is built for the Back key check.
		clickButton(reservation, R.id.Button);
		assertTrue(reservation.isFinishing());
		reservation = reservation();
		// onKeyDown must report Back as handled as well as finish the screen.
		assertTrue(reservation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(reservation.isFinishing());
	}
}
