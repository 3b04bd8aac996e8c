/*
 * Lets the user pick a destination terminal for the departure number passed in the starting
 * intent. A background thread reads the destinations from the local terminal_DB.txt into
 * Terminal_Info. It then signals mCompleteHandler, which attaches the list on the main thread.
 * Typing in the search box rebuilds the shown list through SoundSearcher.matchString. Tapping an
 * entry returns it as "clicked_item" with RESULT_OK and closes the screen.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import exam.ExpressBUS.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class To_Terminal extends Activity {
	ListView list;
	TextView intercitybus_link_button;

	EditText searchStation;

	/**
	 * Terminal_Info holds every destination for the departure. Search_Info holds the filtered
	 * subset while search text is present. SET_Info points at whichever of the two the list is
	 * showing when an item is tapped.
	 */
	ArrayList<String> Terminal_Info = new ArrayList<String>();
	ArrayList<String> Search_Info = new ArrayList<String>();
	ArrayList<String> SET_Info = new ArrayList<String>();
	String Temp_Info;
	/**
	 * 0 while the list shows Terminal_Info and 1 while it shows Search_Info; the click listener
	 * uses it to map a position back to the right list.
	 */
	int search_mode = 0;

	ProgressDialog pd;
	ArrayAdapter<String> Adapter;

	String from_num, site_mode = "0";

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	void dochecking_0() {
		Pattern pattern_checking = Pattern
				.compile("if\\(d.TER_FR.options\\[d.TER_FR.selectedIndex\\].value == \""
						+ from_num + "\"");
		Pattern pattern_littler = Pattern
				.compile("d.TER_TO.options\\[([0-9]+)\\].text(\\s*)=(\\s*)\"(.*)\\[([0-9]+)");
		Pattern pattern_check2 = Pattern.compile("\\}// script : if");

		Adapter = new ArrayAdapter<String>(To_Terminal.this,
				android.R.layout.simple_list_item_1, Terminal_Info);
	}

	/**
	 * Fills Terminal_Info with the destinations on the terminal_DB.txt line of the chosen
	 * departure, each as "name [number]".
	 */
	void dochecking_1() {
		try {
			Pattern p = Pattern.compile("(.*)\\[([0-9]+)\\]");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					openFileInput("terminal_DB.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Example: for the line "A[10],B[20],C[30]" and from_num "10", fields[0] yields
				// number "10", so "B [20]" and "C [30]" are added. Lines whose first field carries
				// another number are skipped.
				String[] fields = line.split(",");
				Matcher matcher = p.matcher(fields[0]);
				if (!matcher.find() || !matcher.group(2).equals(from_num))
					continue;
				for (int i = 1; i < fields.length; i++) {
					matcher = p.matcher(fields[i]);
					if (matcher.find())
						Terminal_Info.add(matcher.group(1) + " [" + matcher.group(2) + "]");
				}
			}
			// If an exception is thrown, it is swallowed: the reader is left open and the list
			// keeps whatever was added before the failure.
			reader.close();
		} catch (Exception e) {
		}

		// This runs even after an exception because it sits outside the try. It runs on the worker
		// thread, but the adapter is only attached to the ListView later, in mCompleteHandler.
		Adapter = new ArrayAdapter<String>(To_Terminal.this,
				android.R.layout.simple_list_item_1, Terminal_Info);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reservation_sub_from_fastscroll);

		Intent intent = getIntent();
		from_num = intent.getStringExtra("from_terminal_number");
		site_mode = intent.getStringExtra("site_mode");

		pd = ProgressDialog.show(To_Terminal.this, "",
				"조회 중입니다. 잠시 기다려주세요.", true);

		// The file is read off the main thread while the progress dialog is shown. The empty
		// message at the end hands control back to mCompleteHandler.
		new Thread() {
			public void run() {

				// Both site modes load the same destination list.
				if (site_mode.equals("0")) {
					dochecking_1();
				} else if (site_mode.equals("1")) {
					dochecking_1();
				}
				mCompleteHandler.sendEmptyMessage(0);
			}
		}.start();

		intercitybus_link_button = (TextView) findViewById(R.id.intercitybus_link_button);
		intercitybus_link_button.setOnClickListener(textview_clicklistener);

		searchStation = (EditText) findViewById(R.id.search_Station);
		searchStation.addTextChangedListener(textWatcherInput);

	}

	View.OnClickListener textview_clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Uri uri = Uri.parse("market://details?id=exam.IntercityBUS");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	};

	/**
	 * The Handler is created while the Activity is constructed on the main thread, so
	 * handleMessage runs there and may touch views.
	 */
	public Handler mCompleteHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			list = (ListView) findViewById(R.id.from_terminal_list);
			list.setAdapter(Adapter);
			list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			list.setOnItemClickListener(mItemClickListener);
			pd.dismiss();
		}
	};

	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> av, View v, int position,
				long id) {
			Intent result = new Intent();

			// position counts rows in the list currently shown, so it must index the same list the
			// adapter was built over.
			if (search_mode == 0) {
				SET_Info = Terminal_Info;
			} else {
				SET_Info = Search_Info;
			}
			String temp_terminal = SET_Info.get(position);
			result.putExtra("clicked_item", temp_terminal);
			setResult(RESULT_OK, result);
			To_Terminal.this.finish();
		}
	};

	TextWatcher textWatcherInput = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// An empty search box restores the full list and rebinds a fresh adapter to it.
			if (s.length() == 0) {
				search_mode = 0;
				Adapter = new ArrayAdapter<String>(getApplicationContext(),
						android.R.layout.simple_list_item_1, Terminal_Info);
				list.setAdapter(Adapter);
				list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				list.setOnItemClickListener(mItemClickListener);
				Adapter.notifyDataSetChanged();
			} else {
				search_mode = 1;

				// Search_Info is rebuilt from scratch on every text change, keeping each terminal
				// entry in which matchString finds the typed text.
				Search_Info.clear();
				for (int i = 0; i < Terminal_Info.size(); i++) {
					// 해당문자열을 체크합니다.
					if (SoundSearcher.matchString(Terminal_Info.get(i)
							.toString(), s.toString())) {
						// 포함이 돼있다면 arraylist에 추가합니다.
						Temp_Info = Terminal_Info.get(i).toString();
						Search_Info.add(Temp_Info);
					}
				}

				// adapter를 재정비해줍니다.
				Adapter = new ArrayAdapter<String>(getApplicationContext(),
						android.R.layout.simple_list_item_1, Search_Info);
				list.setAdapter(Adapter);
				list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				list.setOnItemClickListener(mItemClickListener);
				Adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * A substring matcher. A search character found in INITIAL_SOUND matches any Hangul syllable
	 * whose initial consonant it is, and every other character must match exactly.
	 */
	public static class SoundSearcher {
		private static final char HANGUL_BEGIN_UNICODE = 44032; // 가
		private static final char HANGUL_END_UNICODE = 55203; // 힣

		/** 입력된 문자가 초성인지 확인한다. */
		private static boolean isInitialSound(char searchar) {
			for (char c : INITIAL_SOUND) {
				if (c == searchar) {
					return true;
				}
			}
			return false;
		}

		/** '한글' 여부를 체크 */
		private static boolean isHangul(char c) {
			return HANGUL_BEGIN_UNICODE <= c && c <= HANGUL_END_UNICODE;
		}

		private static final char INITIAL_SOUND[] = { 0x3131, 0x3132, 0x3134,
				0x3137, 0x3138, 0x3139, 0x3141, 0x3142, 0x3143, 0x3145, 0x3146,
				0x3147, 0x3148, 0x3149, 0x314a, 0x314b, 0x314c, 0x314d, 0x314e };
		/**
		 * 588 is the number of syllables sharing one initial in the Unicode Hangul syllable block
		 * (21 vowels times 28 finals), so dividing a syllable's offset by it gives that initial's
		 * index.
		 */
		private static final char HANGUL_BASE_UNIT = 588;

		/**
		 * Requires c to be within the syllable range. Offsets there run from 0 to 11171, giving
		 * indexes 0 to 18, one for each of INITIAL_SOUND's 19 entries. Example: c = 44032 + 3*588
		 * + 5 gives index 3.
		 */
		private static char getInitialSound(char c) {
			int hanBegin = (c - HANGUL_BEGIN_UNICODE);
			int index = hanBegin / HANGUL_BASE_UNIT;
			return INITIAL_SOUND[index];
		}

		/**
		 * 두개의 글자가 초성과 일치하는지 체크한다.
		 * 
		 * @param text
		 *            대상 문자열
		 * @param search
		 *            검색어
		 * @return String 내 포함된 여부
		 */
		public static boolean matchString(String text, String search) {
			// Tries every start offset t from 0 to gap and returns true at the first window where
			// all search characters match. Example: text "AB12" with search "B1" gives a gap of 2.
			// At t = 0 the 'A' fails; at t = 1 both 'B' and '1' match and the method returns true.
			int t = 0;
			int s = 0;
			int searchLength = search.length();
			int textLength = text.length();

			// 검색어가 텍스트 길이보다 크면 안됨.
			int gap = textLength - searchLength;
			if (gap < 0) {
				return false;
			}
			// 텍스트 개수만큼 루핑
			while (t <= gap) {
				boolean isMatch = true;
				// 검색 단어 개수 만큼 비교
				for (s = 0; s < searchLength; s++) {
					// An initial-sound search character is checked against the syllable's initial,
					// and the continue skips the exact comparison below. When the text character
					// is not a syllable, the exact comparison decides.
					if (isInitialSound(search.charAt(s))
							&& isHangul(text.charAt(t + s))) {
						// 같은 초성이면 다음단어 비교
						if (getInitialSound(text.charAt(t + s)) == search
								.charAt(s)) {
							continue;
						} else {
							// 초성이 틀렸으므로 패스
							isMatch = false;
							break;
						}
					}
					// 일반 문자열이면
					if (text.charAt(t + s) != search.charAt(s)) {
						isMatch = false;
						break;
					}
				}
				if (isMatch && s == searchLength) {
					return true;
				}
				t++;
			}
			return false;
		}

	}
}
