/*
 * Checks deleting a card when Card.txt starts with a blank line. The test expects the list to show
 * each card as its name, the first four digits and twelve asterisks. It then expects that
 * confirming the dialog for a tapped row rewrites the file without that card and refreshes the
 * list.
 */
package exam.ExpressBUS;

import static exam.ExpressBUS.TestSupport.click;
import static exam.ExpressBUS.TestSupport.shownDialog;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingCardDelTest {

	@Test
	public void blankLineBeforeCardDeletesTheTappedCard() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Card.txt");
		// The leading newline is the edge case under test.
		Files.write(file.toPath(), "\n국민,1,1234567890123456\n신한,2,9876543210987654\n".getBytes("UTF-8"));
		Setting_card_del screen = Robolectric.buildActivity(Setting_card_del.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.from_terminal_list);
		assertEquals("국민,1234************", list.getAdapter().getItem(0));

		list.performItemClick(list.getChildAt(0), 0, 0);
		click(shownDialog(), AlertDialog.BUTTON_POSITIVE);
		// The blank first line survives the rewrite, and only the tapped card's line is dropped.
		assertEquals("\n신한,2,9876543210987654\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		assertEquals("신한,9876************", list.getAdapter().getItem(0));
	}
}
