package exam.ExpressBUS;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Waits for ExpressBUS's notice thread and runs its handler on the main looper. */
public class TestSupport {
	public static void waitForNoticeCheck(ExpressBUS main) throws InterruptedException {
		for (int i = 0; i < 200 && main.pd.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
