/*
 * Checks that Favorite lists the saved routes of Favorite.txt. It must start an activity carrying
 * the tapped route's terminal names, and after confirmation it must delete the long-pressed route
 * from the file.
 */
package exam.ExpressBUS;

import static exam.ExpressBUS.TestSupport.click;
import static exam.ExpressBUS.TestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

	@Test
	public void blankLineBeforeFavoriteOpensAndDeletesTheTappedOne() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Favorite.txt");
		// Each line is comma-separated: departure name and number, destination name and number, an
		// HHMM time, then further fields. The leading blank line must not shift the rows, so row 0
		// is the first route, and its 0930 is shown as 09시 이후.
		Files.write(file.toPath(), "\n서울,010,부산,700,0930,null\n대전,300,광주,500,1400,1,월\n".getBytes("UTF-8"));
		Favorite favorite = Robolectric.buildActivity(Favorite.class).setup().get();
		ListView list = (ListView) favorite.findViewById(R.id.Favorite_list);
		assertEquals("서울 → 부산\n09시 이후", list.getAdapter().getItem(0));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent opened = shadowOf(favorite).getNextStartedActivity();
		assertEquals("서울", opened.getStringExtra("from_terminal_name"));
		assertEquals("부산", opened.getStringExtra("to_terminal_name"));

		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		click(shownDialog(), AlertDialog.BUTTON_POSITIVE);
		// After the delete only the second route remains, and the file keeps its leading newline.
		assertEquals("\n대전,300,광주,500,1400,1,월\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}
}
