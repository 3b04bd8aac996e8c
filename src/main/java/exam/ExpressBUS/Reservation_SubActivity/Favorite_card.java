/*
 * Reads lines from the app-private file Card.txt, keeps only those containing a comma, and shows
 * them in a single-choice list. If no line was kept, one placeholder message is listed instead.
 * Tapping a real entry returns its text to the calling activity as the "clicked_item" extra with
 * RESULT_OK and closes the screen.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import exam.ExpressBUS.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Favorite_card extends Activity {
	ArrayList<String> Card_Info = new ArrayList<String>();

	/**
	 * Set to 1 once any comma line is added. It stays 0 when the file is missing, unreadable or
	 * has no comma lines, and that is what adds the placeholder.
	 */
	int card_info_exist = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_sub_from);

		try {
			FileInputStream fis;
			fis = openFileInput("Card.txt");
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
			BufferedReader reader = new BufferedReader(isr);
			String temp;
			while ((temp = reader.readLine()) != null)// 읽어올게 없을때까지 반복
			{
				// Lines without a comma, including blank ones, never become entries.
				if (temp.contains(",")) {
					Card_Info.add(temp);
					card_info_exist = 1;
				}
			}
			fis.close();

		} catch (FileNotFoundException e) {
			// A missing file is only logged; the code falls through to the placeholder check
			// below.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (card_info_exist == 0) {
			Card_Info.add("등록된 카드가 없습니다.");
		}
		ArrayAdapter<String> Adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, Card_Info);
		ListView list;

		// 검색된 레이아웃을 출력
		list = (ListView) findViewById(R.id.from_terminal_list);
		list.setAdapter(Adapter);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(mItemClickListener);
	}

	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Stored entries always contain a comma and the placeholder has none, so this text
			// test only filters out the placeholder.
			if (Card_Info.get(arg2).equals("등록된 카드가 없습니다.") == false) {
				Intent intent = new Intent();
				intent.putExtra("clicked_item", Card_Info.get(arg2));
				setResult(RESULT_OK, intent);
				finish();
			}

		}
	};

}
