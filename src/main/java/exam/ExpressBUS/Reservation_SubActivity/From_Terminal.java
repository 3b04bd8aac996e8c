/*
 * Loads terminal names from terminal_DB.txt on a worker thread while a progress dialog is shown,
 * then mCompleteHandler binds the list and dismisses the dialog on the main thread. Each line's
 * first comma field must look like "name[digits]" and is stored as "name [digits]". Typing in the
 * search box rebuilds the list from the entries that SoundSearcher.matchString accepts, so a bare
 * Hangul initial consonant matches any syllable starting with it. search_mode records which list
 * is on screen, so a tap returns the entry from that same list as "clicked_item".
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import exam.ExpressBUS.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class From_Terminal extends Activity {

	TextView intercitybus_link_button;
	EditText searchStation;
	ArrayList<String> Terminal_Info = new ArrayList<String>();
	ArrayList<String> Search_Info = new ArrayList<String>();
	/**
	 * Only ever points at Terminal_Info or Search_Info, chosen at click time.
	 */
	ArrayList<String> SET_Info = new ArrayList<String>();
	ArrayAdapter<String> Adapter;

	String Temp_Info;
	String addr = "http://www.kobus.co.kr/web/03_reservation/reservation01.jsp";
	ProgressDialog pd;
	ListView list;
	/**
	 * 0 while the full list is shown, 1 while the filtered list is shown; item positions are
	 * looked up in the matching list.
	 */
	int search_mode = 0;

	final String regex_start = "<select name=\"TER_FR\"";

	final String regex_tml_num = "<option value=\"([0-9]+)\" >(.+)\\[";
	final String regex_end = "</select>";
	int Extract_start = 0;
	boolean matchFound;

	Pattern pattern_start = Pattern.compile(regex_start);
	Pattern pattern_tml_num = Pattern.compile(regex_tml_num);
	Pattern pattern_end = Pattern.compile(regex_end);
	Matcher matcher;

	/**
	 * Created with the activity, so messages run on the main thread where view calls are allowed.
	 * It relies on dochecking having already built Adapter and on pd created in onCreate.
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

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Example: the line "Seoul[010],x" gives the first field "Seoul[010]", group 1 "Seoul" and
	 * group 2 "010", stored as "Seoul [010]". Lines that don't match are skipped. Any exception,
	 * such as a missing file, is swallowed, but the adapter is still built from whatever was read,
	 * so the handler always has one to bind.
	 */
	void dochecking() {
		try {
			Log.w("From_Terminal.java TRY", "222");
			Pattern p = Pattern.compile("(.*)\\[([0-9]+)\\]");
			FileInputStream fis = openFileInput("terminal_DB.txt");
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
			BufferedReader reader = new BufferedReader(isr);
			String temp;
			while ((temp = reader.readLine()) != null)// 읽어올게 없을때까지 반복
			{
				// A line with no comma yields the whole line here; an empty line yields "" and
				// fails the match.
				String s = temp.split(",")[0];
				matcher = p.matcher(s);

				if (matchFound = matcher.find()) {
					Log.w("From_Terminal.java TRY", "777");
					String Name_ID = matcher.group(1) + " ["
							+ matcher.group(2) + "]";
					Terminal_Info.add(Name_ID);
					Log.w("From_Terminal.java TRY", "333");
				}

			}
			fis.close();

		} catch (Exception e) {
		}

		Adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, Terminal_Info);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reservation_sub_from_fastscroll);
		// The dialog is shown before the thread starts, so the handler always has a dialog to
		// dismiss.
		pd = ProgressDialog.show(this, "",
				"조회 중입니다. 잠시 기다려주세요.", true);
		// The worker fills only Terminal_Info and Adapter; all view work waits for the handler
		// message.
		new Thread() {
			public void run() {

				dochecking();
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
			Uri uri_link = Uri
					.parse("market://details?id=exam.IntercityBUS");
			Intent i = new Intent(Intent.ACTION_VIEW, uri_link);
			startActivity(i);
		}

	};
	TextWatcher textWatcherInput = new TextWatcher() {

		public void onTextChanged(CharSequence text, int startText,
				int beforeTextLength, int newTextLength) {

			int c_length = text.length();

			// Clearing the search box brings back the full list and switches clicks back to
			// Terminal_Info.
			if (c_length == 0) {
				search_mode = 0;
				Adapter = new ArrayAdapter<String>(getApplicationContext(),
						android.R.layout.simple_list_item_1, Terminal_Info);
				list.setAdapter(Adapter);
				list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

				list.setOnItemClickListener(mItemClickListener);
				Adapter.notifyDataSetChanged();

			} else {

				search_mode = 1;
				// Search_Info is refilled from scratch on every keystroke, and a new adapter is
				// set each time.
				Search_Info.clear();
				for (int i = 0; i < Terminal_Info.size(); i++) {
					if (SoundSearcher.matchString(Terminal_Info.get(i)
							.toString(), text.toString())) {
						Temp_Info = Terminal_Info.get(i).toString();
						Search_Info.add(Temp_Info);
					}
				}

				Adapter = new ArrayAdapter<String>(getApplicationContext(),
						android.R.layout.simple_list_item_1, Search_Info);

				list.setAdapter(Adapter);
				list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

				list.setOnItemClickListener(mItemClickListener);
				Adapter.notifyDataSetChanged();

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {

		}

	};

	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Intent intent = new Intent();
			// Positions refer to the list the current adapter wraps, so the same list must be used
			// to read the clicked text.
			if (search_mode == 0) {
				SET_Info = Terminal_Info;
			} else {
				SET_Info = Search_Info;
			}
			intent.putExtra("clicked_item", SET_Info.get(arg2));
			setResult(RESULT_OK, intent);
			finish();
		}
	};
	/**
	 * Stateless helper for substring matching where a Hangul initial consonant in the search can
	 * stand for a whole syllable.
	 */
	public static class SoundSearcher {

		private static final char HANGUL_BEGIN_UNICODE = 44032; // 가
		private static final char HANGUL_LAST_UNICODE = 55203; // 힣
		/**
		 * Each of the 19 initial consonants owns 588 consecutive syllables (21 vowels × 28 finals)
		 * in the precomposed block.
		 */
		private static final char HANGUL_BASE_UNIT = 588;// 각자음 - 588개
															// 씩
															// 추가
		private static final char[] INITIAL_SOUND = { 'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ',
				'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ',
				'ㅍ', 'ㅎ' };

		private static boolean isInitialSound(char searchar) {
			for (char c : INITIAL_SOUND) {
				if (c == searchar) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Only valid for chars in the Hangul syllable range; e.g. '서' (49436): (49436-44032)/588 =
		 * 9, giving 'ㅅ'. Callers check isHangul first.
		 */
		private static char getInitialSound(char c) {
			int hanBegin = (c - HANGUL_BEGIN_UNICODE);
			int index = hanBegin / HANGUL_BASE_UNIT;
			return INITIAL_SOUND[index];
		}

		/**
		 * Tries every start offset from 0 to seof. At each offset it compares characters until one
		 * fails: a bare initial consonant in the search is checked against the syllable's initial,
		 * and any other character must be equal. Example: value "서울", search "ㅅ울" gives seof 0;
		 * '서' has initial 'ㅅ' so t becomes 1, then '울' equals '울' so t becomes 2, which equals
		 * slen and returns true. A search longer than the value returns false; an empty search
		 * returns true.
		 */
		public static boolean matchString(String value, String search) {
			int t = 0;
			int seof = value.length() - search.length();
			int slen = search.length();
			if (seof < 0)
				return false;
			for (int i = 0; i <= seof; i++) {
				t = 0;
				while (t < slen) {
					if (isInitialSound(search.charAt(t))
							&& isHangul(value.charAt(i + t))) {
						if (getInitialSound(value.charAt(i + t)) == search
								.charAt(t))
							t++;
						else
							break;
					} else {
						if (value.charAt(i + t) == search.charAt(t))
							t++;
						else
							break;
					}
				}
				// t reaches slen only when every search character matched at this offset.
				if (t == slen)
					return true;
			}
			return false;
		}

		/**
		 * Inclusive range of precomposed Hangul syllables, U+AC00 to U+D7A3.
		 */
		private static boolean isHangul(char c) {
			return HANGUL_BEGIN_UNICODE <= c && c <= HANGUL_LAST_UNICODE;
		}
	}

}
