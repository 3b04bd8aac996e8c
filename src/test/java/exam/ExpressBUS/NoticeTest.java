/*
 * Feeds notice lines through TestSupport.checkNotice and checks what the main screen shows and
 * what it stores in the "Preferece" shared preferences. The cases are an update prompt for a newer
 * version that also blocks booking, confirm and link notices, a numbered notice shown only once,
 * and nothing at all when no lines come.
 */
package exam.ExpressBUS;

import static exam.ExpressBUS.TestSupport.checkNotice;
import static exam.ExpressBUS.TestSupport.click;
import static exam.ExpressBUS.TestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	static SharedPreferences prefs(ExpressBUS main) {
		// Mode 0 is MODE_PRIVATE, and the name is spelled as the app writes it.
		return main.getSharedPreferences("Preferece", 0);
	}

	@Test
	public void newerVersionShowsUpdateAndGatesReservation() throws Exception {
		// The line starting with // is passed over. In the next line, version 9.8 is newer than
		// the app's, and the literal \n in the message must arrive as a line break.
		ExpressBUS main = checkNotice("// 주석", "0,9.8,https://market.example/app,새 버전\\n업데이트");

		AlertDialog dialog = shownDialog();
		assertEquals("새 버전\n업데이트", shadowOf(dialog).getMessage().toString());
		// is_updated drops to 0 while an update is pending; reading it with default 1 makes a
		// missing write fail the check.
		assertEquals(0, prefs(main).getInt("is_updated", 1));
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://market.example/app", view.getDataString());

		// With is_updated at 0, the first booking button shows the update prompt instead of
		// opening any screen.
		Reservation reservation = Robolectric.buildActivity(Reservation.class).setup().get();
		((Button) reservation.findViewById(R.id.Button1)).performClick();
		assertEquals("아래 버튼을 눌러 업데이트를 하세요.", shadowOf(shownDialog()).getMessage().toString());
		assertNull(shadowOf(reservation).getNextStartedActivity());
	}

	@Test
	public void sameVersionConfirmAndLinkLines() throws Exception {
		// A version line equal to the installed one shows nothing and leaves is_updated at 1, so
		// the dialog seen is the confirm notice of the second line.
		ExpressBUS main = checkNotice("0,9.7,https://market.example/app,같은 버전", "1,confirm,,확인 공지");
		assertEquals("확인 공지", shadowOf(shownDialog()).getMessage().toString());
		assertEquals(1, prefs(main).getInt("is_updated", 0));

		main = checkNotice("1,link,https://event.example/,이벤트 안내");
		AlertDialog dialog = shownDialog();
		assertEquals("이벤트 안내", shadowOf(dialog).getMessage().toString());
		// A link notice adds a cancel button beside the one that opens its URL.
		assertEquals("취소", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://event.example/", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void numberedNoticeIsShownOnce() throws Exception {
		ExpressBUS main = checkNotice("5,confirm,,다섯 번째 공지");
		assertEquals("다섯 번째 공지", shadowOf(shownDialog()).getMessage().toString());
		// The shown notice's number is stored under "notice", so a second start with the same
		// number shows no dialog.
		assertEquals(5, prefs(main).getInt("notice", 0));

		checkNotice("5,confirm,,다섯 번째 공지");
		assertNull(shownDialog());
	}

	@Test
	public void noServerShowsNothingAndKeepsUpdated() throws Exception {
		ExpressBUS main = checkNotice();
		assertNull(shownDialog());
		// Reading with default 0 proves that 1 was actually stored even though no line came.
		assertEquals(1, prefs(main).getInt("is_updated", 0));
	}
}
