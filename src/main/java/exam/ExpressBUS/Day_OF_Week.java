/*
 * Shows a single-choice list of the seven weekdays, headed by a "no selection" entry, and hands
 * the tapped entry back to the activity that started it. onCreate fills DayOfWeek and binds it to
 * the list view, and the click listener packs the chosen label and its index into the result
 * intent before closing.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class Day_OF_Week extends Activity {


	ArrayList<String> DayOfWeek = new ArrayList<String>();



	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_sub_from);

		DayOfWeek.add("선택안함");
		DayOfWeek.add("일요일");
		DayOfWeek.add("월요일");
		DayOfWeek.add("화요일");
		DayOfWeek.add("수요일");
		DayOfWeek.add("목요일");
		DayOfWeek.add("금요일");
		DayOfWeek.add("토요일");

		ArrayAdapter<String> Adapter;
		Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, DayOfWeek);
		ListView list = (ListView)findViewById(R.id.from_terminal_list);
		list.setAdapter(Adapter);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		list.setOnItemClickListener(mItemClickListener);
	}

	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent();
			// Position is sent as a string, so "0" is the no-selection entry and "1" to "7" run
			// Sunday to Saturday; tapping 월요일, for example, sends "2".
			intent.putExtra("clicked_item", DayOfWeek.get(position));
			intent.putExtra("position", Integer.toString(position));
			setResult(RESULT_OK, intent);
			finish();
		}
	};


}
