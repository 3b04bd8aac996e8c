/*
 * Shows a bus seat map, lets the user tick free seats, and hands the choice to BUS_Selected_PAY.
 * onCreate reads three intent extras and starts a worker thread. In site_mode "0" the worker
 * parses reservation01_2 as a query string (dochecking_0); in site_mode "1" it downloads it as a
 * seat page (dochecking_1). Each worker then posts to mCompleteHandler1 or mCompleteHandler2,
 * which run on the main thread, pick a layout, mark every seat booked and reopen the free ones.
 * onCheckedChanged rebuilds the seat string and count after every tick, and the Next button checks
 * that count against the adult and kid numbers before building the pay request. The workers write
 * shared fields that the handlers read only after the message is sent, so that order must be kept.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import exam.ExpressBUS.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity registers itself as the checked-change listener of every bound seat box, so the
 * single callback onCheckedChanged keeps the selection totals for every layout. It shares its
 * fields between the worker threads and the main-thread handlers.
 */
public class BUS_Selected extends Activity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * pd covers the first load and is dismissed by whichever completion handler runs. pd2 covers
	 * do_extract_addr and is dismissed by mCompleteHandler3 after the pay screen is started.
	 */
	ProgressDialog pd, pd2;
	/**
	 * Shared by the worker methods and the handlers. Each use assigns a fresh matcher before
	 * reading it, so no match state carries over from one use to the next.
	 */
	Matcher matcher;
	Pattern pattern_pWeb_cnt;
	/**
	 * Compiled by dochecking_0 and applied later by mCompleteHandler1 to read the pSet_sta seat
	 * status. On the site_mode "1" path this field is not assigned, because dochecking_1 compiles
	 * a local pattern of the same name instead.
	 */
	Pattern pattern_seat_available;
	boolean matchFound;
	/**
	 * reservation01_2 is the extra from the previous screen: a string holding the p* query keys in
	 * mode "0", and a URL in mode "1". pSeat_no holds the ticked seats as two-digit codes in
	 * ascending order, e.g. "0312" for seats 3 and 12. pTim_tim through pExm_amt are filled by
	 * dochecking_0, and pay_addr_string is filled by do_extract_addr.
	 */
	String reservation01_2, pSeat_no = "", pCnt_100 = "1", pCnt_050 = "0", pay_addr_string = "",
			pTim_tim, pTic_cod, pTer_fr, pTer_to, pBus_gra, pCor_cod, pTer_sfr, pTer_sto, pTim_dte, pGet_Lin, pLin_tim,
			pExc_amt, pExm_amt, special_day, site_mode;

	// ///////////////object
	CheckBox cb45_01, cb45_02, cb45_03, cb45_04, cb45_05, cb45_06, cb45_07, cb45_08, cb45_09, cb45_10, cb45_11, cb45_12,
			cb45_13, cb45_14, cb45_15, cb45_16, cb45_17, cb45_18, cb45_19, cb45_20, cb45_21, cb45_22, cb45_23, cb45_24,
			cb45_25, cb45_26, cb45_27, cb45_28, cb45_29, cb45_30, cb45_31, cb45_32, cb45_33, cb45_34, cb45_35, cb45_36,
			cb45_37, cb45_38, cb45_39, cb45_40, cb45_41, cb45_42, cb45_43, cb45_44, cb45_45;
	/**
	 * Seat boxes for the 28- and 27-seat screens. The cb45_* boxes above serve the 45-, 41-, 40-
	 * and 31-seat screens, and each handler binds only as many of them as its layout has.
	 */
	CheckBox cb28_01, cb28_02, cb28_03, cb28_04, cb28_05, cb28_06, cb28_07, cb28_08, cb28_09, cb28_10, cb28_11, cb28_12,
			cb28_13, cb28_14, cb28_15, cb28_16, cb28_17, cb28_18, cb28_19, cb28_20, cb28_21, cb28_22, cb28_23, cb28_24,
			cb28_25, cb28_26, cb28_27, cb28_28;

	/**
	 * These show the adult and kid counts. Every reader takes the number from the text after its
	 * first four characters.
	 */
	TextView text_adult, text_kid;

	/**
	 * Total_seat_Number counts ticked seats and is rebuilt by onCheckedChanged. lay_out is the
	 * seat count of the screen shown (45, 41, 40, 31, 28 or 27; 0 before any layout) and decides
	 * which boxes the helpers touch. max_seat_number is the highest seat number dochecking_1 saw.
	 * Extract_start becomes 1 once that scan passes the seat form's opening tag.
	 */
	int Total_seat_Number = 0, lay_out = 0, max_seat_number = 0, Extract_start = 0;
	/**
	 * Free seats found by dochecking_1, as zero-padded two-digit codes in page order, e.g. "0312"
	 * for seats 3 and 12. set28_available and set45_available read it two characters at a time.
	 */
	String available_seat = "";

	/**
	 * Takes the three extras, shows pd, and starts the worker for the mode. No layout is set here;
	 * until a handler sets one, only the progress dialog is visible.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// --- Receive the data ---

		Intent intent = getIntent();
		// site_mode picks the worker below. A value other than "0" or "1" starts no work and posts
		// no message, so pd stays shown.
		site_mode = intent.getStringExtra("site_mode");
		reservation01_2 = intent.getStringExtra("reservation01_2");
		special_day = intent.getStringExtra("special_day");

		// Shown on the main thread before the worker starts, so the dialog is already up when a
		// fast worker's message arrives.
		pd = ProgressDialog.show(this, "", "조회 중입니다. 잠시 기다려주세요.", true);
		// Network access and parsing run off the main thread. The handler message then brings
		// control back to the main thread, where views may be changed.
		new Thread() {
			public void run() {
				if (site_mode.equals("0")) {
					// This must return before the message is sent, because mCompleteHandler1 reads
					// pBus_gra, pTer_sfr, pTer_sto and pattern_seat_available, all of which it
					// sets.
					dochecking_0();
					mCompleteHandler1.sendEmptyMessage(0);
				} else if (site_mode.equals("1")) {
					// This must return before the message, because mCompleteHandler2 chooses its
					// screen from max_seat_number and opens seats from available_seat, both of
					// which are written here.
					dochecking_1();
					mCompleteHandler2.sendEmptyMessage(0);
				}
			}
		}.start();

	}

	/**
	 * Created while the activity is constructed, so it binds to the main thread's looper and
	 * handleMessage runs there. It builds the site_mode "0" screen from the fields dochecking_0
	 * filled.
	 */
	public Handler mCompleteHandler1 = new Handler() {
		public void handleMessage(Message msg) {
			// Layout choice: pBus_gra "1" or "3" gives the 28-seat screen, and any other grade
			// gives 45 seats. The one exception is pTer_sfr "210" with pTer_sto "032", which
			// switches back to 28. The single | and & evaluate both sides; every operand is a
			// string that dochecking_0 matched.
			Button Btn_Next = null;

			// //////////////////////////////////////set Layout//////////////////////////////////////
			if (pBus_gra.equals("1") | pBus_gra.equals("3")) {
				// /////////////////////////////////28석
				lay_out = 28;
				setContentView(R.layout.reservation_sub_28_bus_selected);
				Btn_Next = (Button) findViewById(R.id.Reservation28);
			} else {
				// /////////////////////////////////45석
				lay_out = 45;
				setContentView(R.layout.reservation_sub_45_bus_selected);
				Btn_Next = (Button) findViewById(R.id.Reservation45);

				// This overrides the 45-seat screen just set. setContentView replaces the whole
				// view tree, so Btn_Next must be looked up again in the new layout.
				if ((pTer_sfr.equals("210") & pTer_sto.equals("032"))) {
					lay_out = 28;
					setContentView(R.layout.reservation_sub_28_bus_selected);
					Btn_Next = (Button) findViewById(R.id.Reservation28);
				}
			}

			// Looked up only after the final setContentView, since views from a replaced layout no
			// longer belong to the screen.
			text_adult = (TextView) findViewById(R.id.adult_number);
			text_kid = (TextView) findViewById(R.id.kid_number);

			// The Next button checks, in this order, that the ticked-seat count equals adult plus
			// kid, then that it is not zero. Example: adult 2 and kid 0 with one seat ticked shows
			// the mismatch alert. With both counts 0 and nothing ticked the sums agree, so the
			// second alert asks for a seat.
			Btn_Next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Integer.parseInt throws NumberFormatException if the text after the first
					// four characters is not a plain integer. Both TextViews must therefore keep
					// that fixed-width prefix before the number.
					if (Total_seat_Number != Integer.parseInt(text_adult.getText().toString().substring(4))
							+ Integer.parseInt(text_kid.getText().toString().substring(4))) {

						// The alert's button only closes it. The screen and the ticked seats are
						// left as they are, so the user can change either.
						AlertDialog.Builder alert = new AlertDialog.Builder(BUS_Selected.this);
						alert.setMessage("사람 수와 선택한 좌석의 수가 일치하지 않습니다.").setPositiveButton("확인",
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}

							public void Onclick(DialogInterface arg0, int arg1) {
							}
						}).show();
					} else if (Total_seat_Number == 0) {

						// Reached only when the counts agree and are both zero, because a non-zero
						// mismatch is caught by the branch above.
						AlertDialog.Builder alert = new AlertDialog.Builder(BUS_Selected.this);
						alert.setMessage("좌석을 선택하세요.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}

							public void Onclick(DialogInterface arg0, int arg1) {
							}
						}).show();
					} else {
						// pd2 blocks the screen while do_extract_addr reads the page.
						// mCompleteHandler3 dismisses it after starting the pay screen.
						pd2 = ProgressDialog.show(BUS_Selected.this, "", "조회 중입니다. 잠시 기다려주세요.", true);
						new Thread() {
							public void run() {
								// pay_addr_string must be written before the message is sent,
								// because mCompleteHandler3 passes it to the pay screen.
								do_extract_addr();
								mCompleteHandler3.sendEmptyMessage(0);
							}
						}.start();
					}
				}
			});

			Log.w("BUS_Selected.java 1", "zzz");

			// /////////////////////////////////////////28석///////////////////////////////////////////
			if (lay_out == 28) {

				// All 28 boxes are bound before set28_listener and set28_checked, which call
				// methods on every one of them.
				cb28_01 = (CheckBox) findViewById(R.id.check28_01);
				cb28_02 = (CheckBox) findViewById(R.id.check28_02);
				cb28_03 = (CheckBox) findViewById(R.id.check28_03);
				cb28_04 = (CheckBox) findViewById(R.id.check28_04);
				cb28_05 = (CheckBox) findViewById(R.id.check28_05);
				cb28_06 = (CheckBox) findViewById(R.id.check28_06);
				cb28_07 = (CheckBox) findViewById(R.id.check28_07);
				cb28_08 = (CheckBox) findViewById(R.id.check28_08);
				cb28_09 = (CheckBox) findViewById(R.id.check28_09);
				cb28_10 = (CheckBox) findViewById(R.id.check28_10);
				cb28_11 = (CheckBox) findViewById(R.id.check28_11);
				cb28_12 = (CheckBox) findViewById(R.id.check28_12);
				cb28_13 = (CheckBox) findViewById(R.id.check28_13);
				cb28_14 = (CheckBox) findViewById(R.id.check28_14);
				cb28_15 = (CheckBox) findViewById(R.id.check28_15);
				cb28_16 = (CheckBox) findViewById(R.id.check28_16);
				cb28_17 = (CheckBox) findViewById(R.id.check28_17);
				cb28_18 = (CheckBox) findViewById(R.id.check28_18);
				cb28_19 = (CheckBox) findViewById(R.id.check28_19);
				cb28_20 = (CheckBox) findViewById(R.id.check28_20);
				cb28_21 = (CheckBox) findViewById(R.id.check28_21);
				cb28_22 = (CheckBox) findViewById(R.id.check28_22);
				cb28_23 = (CheckBox) findViewById(R.id.check28_23);
				cb28_24 = (CheckBox) findViewById(R.id.check28_24);
				cb28_25 = (CheckBox) findViewById(R.id.check28_25);
				cb28_26 = (CheckBox) findViewById(R.id.check28_26);
				cb28_27 = (CheckBox) findViewById(R.id.check28_27);
				cb28_28 = (CheckBox) findViewById(R.id.check28_28);

				// The listener is registered first, then the boxes are reset. Any box that
				// set28_checked unticks calls onCheckedChanged, which recomputes the totals from
				// all boxes, so the totals end at zero seats.
				set28_listener();
				// Marks all 28 seats booked (X, red, not clickable). The loop below reopens only
				// the free ones.
				set28_checked();

				// The pSet_sta value in reservation01_2 is the seat status string. It holds one
				// character per seat, with index 0 for seat 1.
				matcher = pattern_seat_available.matcher(reservation01_2);
				matchFound = matcher.find();

				String seat_available_page = "";
				// Without a match the status stays empty, the loop does not run, and every seat
				// stays marked booked.
				if (matchFound) {
					seat_available_page = matcher.group(2);
				}

				// Walks the status one character at a time; a '0' at index i opens seat i+1.
				// Example: "10100" opens seats 2, 4 and 5 and leaves seats 1 and 3 booked.
				// Characters past index 27 match no branch and are ignored.
				for (int i = 0; i < seat_available_page.length();) {
					int j = i + 1;
					// Only '0' opens a seat. Every other character leaves the seat in the booked
					// state set by set28_checked.
					if (seat_available_page.substring(i, j).equals("0")) {
						if (i == 0) { // 1, 01
							cb28_01.setClickable(true);
							cb28_01.setText("1");
							cb28_01.setBackgroundColor(Color.BLACK);
						} else if (i == 1) { // 2, 02
							cb28_02.setClickable(true);
							cb28_02.setText("2");
							cb28_02.setBackgroundColor(Color.BLACK);
						} else if (i == 2) { // 3, 03
							cb28_03.setClickable(true);
							cb28_03.setText("3");
							cb28_03.setBackgroundColor(Color.BLACK);
						} else if (i == 3) {// 4, 04
							cb28_04.setClickable(true);
							cb28_04.setText("4");
							cb28_04.setBackgroundColor(Color.BLACK);
						} else if (i == 4) {// 5, 05
							cb28_05.setClickable(true);
							cb28_05.setText("5");
							cb28_05.setBackgroundColor(Color.BLACK);
						} else if (i == 5) { // 6, 06
							cb28_06.setClickable(true);
							cb28_06.setText("6");
							cb28_06.setBackgroundColor(Color.BLACK);
						} else if (i == 6) {// 7
							cb28_07.setClickable(true);
							cb28_07.setText("7");
							cb28_07.setBackgroundColor(Color.BLACK);
						} else if (i == 7) { // 8
							cb28_08.setClickable(true);
							cb28_08.setText("8");
							cb28_08.setBackgroundColor(Color.BLACK);
						} else if (i == 8) { // 9
							cb28_09.setClickable(true);
							cb28_09.setText("9");
							cb28_09.setBackgroundColor(Color.BLACK);
						} else if (i == 9) { // 10
							cb28_10.setClickable(true);
							cb28_10.setText("10");
							cb28_10.setBackgroundColor(Color.BLACK);
						} else if (i == 10) { // 11
							cb28_11.setClickable(true);
							cb28_11.setText("11");
							cb28_11.setBackgroundColor(Color.BLACK);
						} else if (i == 11) { // 12
							cb28_12.setClickable(true);
							cb28_12.setText("12");
							cb28_12.setBackgroundColor(Color.BLACK);
						} else if (i == 12) {// 13
							cb28_13.setClickable(true);
							cb28_13.setText("13");
							cb28_13.setBackgroundColor(Color.BLACK);
						} else if (i == 13) { // 14
							cb28_14.setClickable(true);
							cb28_14.setText("14");
							cb28_14.setBackgroundColor(Color.BLACK);
						} else if (i == 14) { // 15
							cb28_15.setClickable(true);
							cb28_15.setText("15");
							cb28_15.setBackgroundColor(Color.BLACK);
						} else if (i == 15) { // 16
							cb28_16.setClickable(true);
							cb28_16.setText("16");
							cb28_16.setBackgroundColor(Color.BLACK);
						} else if (i == 16) {// 17
							cb28_17.setClickable(true);
							cb28_17.setText("17");
							cb28_17.setBackgroundColor(Color.BLACK);
						} else if (i == 17) {// 18
							cb28_18.setClickable(true);
							cb28_18.setText("18");
							cb28_18.setBackgroundColor(Color.BLACK);
						} else if (i == 18) {// 19
							cb28_19.setClickable(true);
							cb28_19.setText("19");
							cb28_19.setBackgroundColor(Color.BLACK);
						} else if (i == 19) {// 20
							cb28_20.setClickable(true);
							cb28_20.setText("20");
							cb28_20.setBackgroundColor(Color.BLACK);
						} else if (i == 20) {// 21
							cb28_21.setClickable(true);
							cb28_21.setText("21");
							cb28_21.setBackgroundColor(Color.BLACK);
						} else if (i == 21) {// 22
							cb28_22.setClickable(true);
							cb28_22.setText("22");
							cb28_22.setBackgroundColor(Color.BLACK);
						} else if (i == 22) {// 23
							cb28_23.setClickable(true);
							cb28_23.setText("23");
							cb28_23.setBackgroundColor(Color.BLACK);
						} else if (i == 23) { // 24
							cb28_24.setClickable(true);
							cb28_24.setText("24");
							cb28_24.setBackgroundColor(Color.BLACK);
						} else if (i == 24) {// 25
							cb28_25.setClickable(true);
							cb28_25.setText("25");
							cb28_25.setBackgroundColor(Color.BLACK);
						} else if (i == 25) {// 26
							cb28_26.setClickable(true);
							cb28_26.setText("26");
							cb28_26.setBackgroundColor(Color.BLACK);
						} else if (i == 26) {// 27
							cb28_27.setClickable(true);
							cb28_27.setText("27");
							cb28_27.setBackgroundColor(Color.BLACK);
						} else if (i == 27) {// 28
							cb28_28.setClickable(true);
							cb28_28.setText("28");
							cb28_28.setBackgroundColor(Color.BLACK);
						}
					}
					i = j;
				}
			} // ///////////////////////////////////45석//////////////////////////////////////////////////
			else if (lay_out == 45) {
				// All 45 boxes are bound, since this path only ever shows the full 45-seat layout.
				// set45_listener and set45_checked take their box count from lay_out, which is 45
				// here.
				cb45_01 = (CheckBox) findViewById(R.id.check45_01);
				cb45_02 = (CheckBox) findViewById(R.id.check45_02);
				cb45_03 = (CheckBox) findViewById(R.id.check45_03);
				cb45_04 = (CheckBox) findViewById(R.id.check45_04);
				cb45_05 = (CheckBox) findViewById(R.id.check45_05);
				cb45_06 = (CheckBox) findViewById(R.id.check45_06);
				cb45_07 = (CheckBox) findViewById(R.id.check45_07);
				cb45_08 = (CheckBox) findViewById(R.id.check45_08);
				cb45_09 = (CheckBox) findViewById(R.id.check45_09);
				cb45_10 = (CheckBox) findViewById(R.id.check45_10);
				cb45_11 = (CheckBox) findViewById(R.id.check45_11);
				cb45_12 = (CheckBox) findViewById(R.id.check45_12);
				cb45_13 = (CheckBox) findViewById(R.id.check45_13);
				cb45_14 = (CheckBox) findViewById(R.id.check45_14);
				cb45_15 = (CheckBox) findViewById(R.id.check45_15);
				cb45_16 = (CheckBox) findViewById(R.id.check45_16);
				cb45_17 = (CheckBox) findViewById(R.id.check45_17);
				cb45_18 = (CheckBox) findViewById(R.id.check45_18);
				cb45_19 = (CheckBox) findViewById(R.id.check45_19);
				cb45_20 = (CheckBox) findViewById(R.id.check45_20);
				cb45_21 = (CheckBox) findViewById(R.id.check45_21);
				cb45_22 = (CheckBox) findViewById(R.id.check45_22);
				cb45_23 = (CheckBox) findViewById(R.id.check45_23);
				cb45_24 = (CheckBox) findViewById(R.id.check45_24);
				cb45_25 = (CheckBox) findViewById(R.id.check45_25);
				cb45_26 = (CheckBox) findViewById(R.id.check45_26);
				cb45_27 = (CheckBox) findViewById(R.id.check45_27);
				cb45_28 = (CheckBox) findViewById(R.id.check45_28);
				cb45_29 = (CheckBox) findViewById(R.id.check45_29);
				cb45_30 = (CheckBox) findViewById(R.id.check45_30);
				cb45_31 = (CheckBox) findViewById(R.id.check45_31);
				cb45_32 = (CheckBox) findViewById(R.id.check45_32);
				cb45_33 = (CheckBox) findViewById(R.id.check45_33);
				cb45_34 = (CheckBox) findViewById(R.id.check45_34);
				cb45_35 = (CheckBox) findViewById(R.id.check45_35);
				cb45_36 = (CheckBox) findViewById(R.id.check45_36);
				cb45_37 = (CheckBox) findViewById(R.id.check45_37);
				cb45_38 = (CheckBox) findViewById(R.id.check45_38);
				cb45_39 = (CheckBox) findViewById(R.id.check45_39);
				cb45_40 = (CheckBox) findViewById(R.id.check45_40);
				cb45_41 = (CheckBox) findViewById(R.id.check45_41);
				cb45_42 = (CheckBox) findViewById(R.id.check45_42);
				cb45_43 = (CheckBox) findViewById(R.id.check45_43);
				cb45_44 = (CheckBox) findViewById(R.id.check45_44);
				cb45_45 = (CheckBox) findViewById(R.id.check45_45);

				// The listener is attached before the reset, for the same reason as in the 28-seat
				// branch.
				set45_listener();
				set45_checked();

				// The same pSet_sta status string as in the 28-seat branch. Here indices 0 to 44
				// map to seats 1 to 45.
				matcher = pattern_seat_available.matcher(reservation01_2);
				matchFound = matcher.find();

				String seat_available_page = "";
				if (matchFound) {
					// Without a match the string stays empty and all 45 seats remain booked.
					seat_available_page = matcher.group(2);
				}

				// Example: a status whose only '0' is at index 44 opens seat 45 alone. Characters
				// past index 44 are ignored.
				for (int i = 0; i < seat_available_page.length();) {
					int j = i + 1;
					if (seat_available_page.substring(i, j).equals("0")) {
						if (i == 0) { // 1, 01
							cb45_01.setClickable(true);
							cb45_01.setText("1");
							cb45_01.setBackgroundColor(Color.BLACK);
						} else if (i == 1) { // 2, 02
							cb45_02.setClickable(true);
							cb45_02.setText("2");
							cb45_02.setBackgroundColor(Color.BLACK);
						} else if (i == 2) { // 3, 03
							cb45_03.setClickable(true);
							cb45_03.setText("3");
							cb45_03.setBackgroundColor(Color.BLACK);
						} else if (i == 3) {// 4, 04
							cb45_04.setClickable(true);
							cb45_04.setText("4");
							cb45_04.setBackgroundColor(Color.BLACK);
						} else if (i == 4) {// 5, 05
							cb45_05.setClickable(true);
							cb45_05.setText("5");
							cb45_05.setBackgroundColor(Color.BLACK);
						} else if (i == 5) { // 6, 06
							cb45_06.setClickable(true);
							cb45_06.setText("6");
							cb45_06.setBackgroundColor(Color.BLACK);
						} else if (i == 6) {// 7
							cb45_07.setClickable(true);
							cb45_07.setText("7");
							cb45_07.setBackgroundColor(Color.BLACK);
						} else if (i == 7) { // 8
							cb45_08.setClickable(true);
							cb45_08.setText("8");
							cb45_08.setBackgroundColor(Color.BLACK);
						} else if (i == 8) { // 9
							cb45_09.setClickable(true);
							cb45_09.setText("9");
							cb45_09.setBackgroundColor(Color.BLACK);
						} else if (i == 9) { // 10
							cb45_10.setClickable(true);
							cb45_10.setText("10");
							cb45_10.setBackgroundColor(Color.BLACK);
						} else if (i == 10) { // 11
							cb45_11.setClickable(true);
							cb45_11.setText("11");
							cb45_11.setBackgroundColor(Color.BLACK);
						} else if (i == 11) { // 12
							cb45_12.setClickable(true);
							cb45_12.setText("12");
							cb45_12.setBackgroundColor(Color.BLACK);
						} else if (i == 12) {// 13
							cb45_13.setClickable(true);
							cb45_13.setText("13");
							cb45_13.setBackgroundColor(Color.BLACK);
						} else if (i == 13) { // 14
							cb45_14.setClickable(true);
							cb45_14.setText("14");
							cb45_14.setBackgroundColor(Color.BLACK);
						} else if (i == 14) { // 15
							cb45_15.setClickable(true);
							cb45_15.setText("15");
							cb45_15.setBackgroundColor(Color.BLACK);
						} else if (i == 15) { // 16
							cb45_16.setClickable(true);
							cb45_16.setText("16");
							cb45_16.setBackgroundColor(Color.BLACK);
						} else if (i == 16) {// 17
							cb45_17.setClickable(true);
							cb45_17.setText("17");
							cb45_17.setBackgroundColor(Color.BLACK);
						} else if (i == 17) {// 18
							cb45_18.setClickable(true);
							cb45_18.setText("18");
							cb45_18.setBackgroundColor(Color.BLACK);
						} else if (i == 18) {// 19
							cb45_19.setClickable(true);
							cb45_19.setText("19");
							cb45_19.setBackgroundColor(Color.BLACK);
						} else if (i == 19) {// 20
							cb45_20.setClickable(true);
							cb45_20.setText("20");
							cb45_20.setBackgroundColor(Color.BLACK);
						} else if (i == 20) {// 21
							cb45_21.setClickable(true);
							cb45_21.setText("21");
							cb45_21.setBackgroundColor(Color.BLACK);
						} else if (i == 21)// 22
						{
							cb45_22.setClickable(true);
							cb45_22.setText("22");
							cb45_22.setBackgroundColor(Color.BLACK);
						} else if (i == 22) {// 23
							cb45_23.setClickable(true);
							cb45_23.setText("23");
							cb45_23.setBackgroundColor(Color.BLACK);
						} else if (i == 23) { // 24
							cb45_24.setClickable(true);
							cb45_24.setText("24");
							cb45_24.setBackgroundColor(Color.BLACK);
						} else if (i == 24) {// 25
							cb45_25.setClickable(true);
							cb45_25.setText("25");
							cb45_25.setBackgroundColor(Color.BLACK);
						} else if (i == 25) {// 26
							cb45_26.setClickable(true);
							cb45_26.setText("26");
							cb45_26.setBackgroundColor(Color.BLACK);
						} else if (i == 26) {// 27
							cb45_27.setClickable(true);
							cb45_27.setText("27");
							cb45_27.setBackgroundColor(Color.BLACK);
						} else if (i == 27) {// 28
							cb45_28.setClickable(true);
							cb45_28.setText("28");
							cb45_28.setBackgroundColor(Color.BLACK);
						} else if (i == 28) {// 29
							cb45_29.setClickable(true);
							cb45_29.setText("29");
							cb45_29.setBackgroundColor(Color.BLACK);
						} else if (i == 29) {// 30
							cb45_30.setClickable(true);
							cb45_30.setText("30");
							cb45_30.setBackgroundColor(Color.BLACK);
						} else if (i == 30) {// 31
							cb45_31.setClickable(true);
							cb45_31.setText("31");
							cb45_31.setBackgroundColor(Color.BLACK);
						} else if (i == 31) { // 32
							cb45_32.setClickable(true);
							cb45_32.setText("32");
							cb45_32.setBackgroundColor(Color.BLACK);
						} else if (i == 32) { // 33
							cb45_33.setClickable(true);
							cb45_33.setText("33");
							cb45_33.setBackgroundColor(Color.BLACK);
						} else if (i == 33) {// 34
							cb45_34.setClickable(true);
							cb45_34.setText("34");
							cb45_34.setBackgroundColor(Color.BLACK);
						} else if (i == 34) {// 35
							cb45_35.setClickable(true);
							cb45_35.setText("35");
							cb45_35.setBackgroundColor(Color.BLACK);
						} else if (i == 35) {// 36
							cb45_36.setClickable(true);
							cb45_36.setText("36");
							cb45_36.setBackgroundColor(Color.BLACK);
						} else if (i == 36) {// 37
							cb45_37.setClickable(true);
							cb45_37.setText("37");
							cb45_37.setBackgroundColor(Color.BLACK);
						} else if (i == 37) {// 38
							cb45_38.setClickable(true);
							cb45_38.setText("38");
							cb45_38.setBackgroundColor(Color.BLACK);
						} else if (i == 38) {// 39
							cb45_39.setClickable(true);
							cb45_39.setText("39");
							cb45_39.setBackgroundColor(Color.BLACK);
						} else if (i == 39) {// 40
							cb45_40.setClickable(true);
							cb45_40.setText("40");
							cb45_40.setBackgroundColor(Color.BLACK);
						} else if (i == 40) {// 41
							cb45_41.setClickable(true);
							cb45_41.setText("41");
							cb45_41.setBackgroundColor(Color.BLACK);
						} else if (i == 41) {// 42
							cb45_42.setClickable(true);
							cb45_42.setText("42");
							cb45_42.setBackgroundColor(Color.BLACK);
						} else if (i == 42) {// 43
							cb45_43.setClickable(true);
							cb45_43.setText("43");
							cb45_43.setBackgroundColor(Color.BLACK);
						} else if (i == 43) {// 44
							cb45_44.setClickable(true);
							cb45_44.setText("44");
							cb45_44.setBackgroundColor(Color.BLACK);
						} else if (i == 44) {// 45
							cb45_45.setClickable(true);
							cb45_45.setText("45");
							cb45_45.setBackgroundColor(Color.BLACK);
						}
					}
					i = j;
				}
			}

			// The four count buttons all share mClickListener, on either layout.
			findViewById(R.id.adult_up).setOnClickListener(mClickListener);
			findViewById(R.id.adult_down).setOnClickListener(mClickListener);
			findViewById(R.id.kid_up).setOnClickListener(mClickListener);
			findViewById(R.id.kid_down).setOnClickListener(mClickListener);

			// Closes the dialog from onCreate once the seat screen and its listeners are in place.
			pd.dismiss();
		}
	};

	/**
	 * Main-thread half of the site_mode "1" path. It maps max_seat_number from dochecking_1 to a
	 * layout, binds that layout's boxes, resets them and reopens the seats listed in
	 * available_seat.
	 */
	public Handler mCompleteHandler2 = new Handler() {
		public void handleMessage(Message msg) {
			Button Btn_Next = null;
			
			// Only the counts 45, 41, 40, 31, 28 and 27 have a screen. Any other value, such as 0
			// after a failed read, is told to the user and the screen closes.
			if (max_seat_number == 45) {
				// /////////////////////////////////45석
				setContentView(R.layout.reservation_sub_45_bus_selected);
				// Btn_Next must be found in the layout just set, because setContentView replaces
				// the view tree.
				Btn_Next = (Button) findViewById(R.id.Reservation45);
				// lay_out is set before the helper calls below, because set45_listener and
				// set45_checked decide how many boxes to touch from it.
				lay_out = 45;

				cb45_01 = (CheckBox) findViewById(R.id.check45_01);
				cb45_02 = (CheckBox) findViewById(R.id.check45_02);
				cb45_03 = (CheckBox) findViewById(R.id.check45_03);
				cb45_04 = (CheckBox) findViewById(R.id.check45_04);
				cb45_05 = (CheckBox) findViewById(R.id.check45_05);
				cb45_06 = (CheckBox) findViewById(R.id.check45_06);
				cb45_07 = (CheckBox) findViewById(R.id.check45_07);
				cb45_08 = (CheckBox) findViewById(R.id.check45_08);
				cb45_09 = (CheckBox) findViewById(R.id.check45_09);
				cb45_10 = (CheckBox) findViewById(R.id.check45_10);
				cb45_11 = (CheckBox) findViewById(R.id.check45_11);
				cb45_12 = (CheckBox) findViewById(R.id.check45_12);
				cb45_13 = (CheckBox) findViewById(R.id.check45_13);
				cb45_14 = (CheckBox) findViewById(R.id.check45_14);
				cb45_15 = (CheckBox) findViewById(R.id.check45_15);
				cb45_16 = (CheckBox) findViewById(R.id.check45_16);
				cb45_17 = (CheckBox) findViewById(R.id.check45_17);
				cb45_18 = (CheckBox) findViewById(R.id.check45_18);
				cb45_19 = (CheckBox) findViewById(R.id.check45_19);
				cb45_20 = (CheckBox) findViewById(R.id.check45_20);
				cb45_21 = (CheckBox) findViewById(R.id.check45_21);
				cb45_22 = (CheckBox) findViewById(R.id.check45_22);
				cb45_23 = (CheckBox) findViewById(R.id.check45_23);
				cb45_24 = (CheckBox) findViewById(R.id.check45_24);
				cb45_25 = (CheckBox) findViewById(R.id.check45_25);
				cb45_26 = (CheckBox) findViewById(R.id.check45_26);
				cb45_27 = (CheckBox) findViewById(R.id.check45_27);
				cb45_28 = (CheckBox) findViewById(R.id.check45_28);
				cb45_29 = (CheckBox) findViewById(R.id.check45_29);
				cb45_30 = (CheckBox) findViewById(R.id.check45_30);
				cb45_31 = (CheckBox) findViewById(R.id.check45_31);
				cb45_32 = (CheckBox) findViewById(R.id.check45_32);
				cb45_33 = (CheckBox) findViewById(R.id.check45_33);
				cb45_34 = (CheckBox) findViewById(R.id.check45_34);
				cb45_35 = (CheckBox) findViewById(R.id.check45_35);
				cb45_36 = (CheckBox) findViewById(R.id.check45_36);
				cb45_37 = (CheckBox) findViewById(R.id.check45_37);
				cb45_38 = (CheckBox) findViewById(R.id.check45_38);
				cb45_39 = (CheckBox) findViewById(R.id.check45_39);
				cb45_40 = (CheckBox) findViewById(R.id.check45_40);
				cb45_41 = (CheckBox) findViewById(R.id.check45_41);
				cb45_42 = (CheckBox) findViewById(R.id.check45_42);
				cb45_43 = (CheckBox) findViewById(R.id.check45_43);
				cb45_44 = (CheckBox) findViewById(R.id.check45_44);
				cb45_45 = (CheckBox) findViewById(R.id.check45_45);

				// The order is bind, listen, reset, open. set45_available only reopens boxes that
				// set45_checked has just marked booked.
				set45_listener();
				set45_checked();
				set45_available();
			} else if (max_seat_number == 41) {
				// /////////////////////////////////41석
				setContentView(R.layout.reservation_sub_41_bus_selected);
				// The 41-, 40- and 31-seat layouts reuse the Reservation45 button id and the
				// check45_* box ids, so the same fields and helpers serve all of them.
				Btn_Next = (Button) findViewById(R.id.Reservation45);
				lay_out = 41;

				// Only boxes 1 to 41 are bound. max_seat_number is the highest seat seen on the
				// page, booked or free, so no free seat above 41 can be listed, and
				// set45_available never reaches boxes 42 to 45.
				cb45_01 = (CheckBox) findViewById(R.id.check45_01);
				cb45_02 = (CheckBox) findViewById(R.id.check45_02);
				cb45_03 = (CheckBox) findViewById(R.id.check45_03);
				cb45_04 = (CheckBox) findViewById(R.id.check45_04);
				cb45_05 = (CheckBox) findViewById(R.id.check45_05);
				cb45_06 = (CheckBox) findViewById(R.id.check45_06);
				cb45_07 = (CheckBox) findViewById(R.id.check45_07);
				cb45_08 = (CheckBox) findViewById(R.id.check45_08);
				cb45_09 = (CheckBox) findViewById(R.id.check45_09);
				cb45_10 = (CheckBox) findViewById(R.id.check45_10);
				cb45_11 = (CheckBox) findViewById(R.id.check45_11);
				cb45_12 = (CheckBox) findViewById(R.id.check45_12);
				cb45_13 = (CheckBox) findViewById(R.id.check45_13);
				cb45_14 = (CheckBox) findViewById(R.id.check45_14);
				cb45_15 = (CheckBox) findViewById(R.id.check45_15);
				cb45_16 = (CheckBox) findViewById(R.id.check45_16);
				cb45_17 = (CheckBox) findViewById(R.id.check45_17);
				cb45_18 = (CheckBox) findViewById(R.id.check45_18);
				cb45_19 = (CheckBox) findViewById(R.id.check45_19);
				cb45_20 = (CheckBox) findViewById(R.id.check45_20);
				cb45_21 = (CheckBox) findViewById(R.id.check45_21);
				cb45_22 = (CheckBox) findViewById(R.id.check45_22);
				cb45_23 = (CheckBox) findViewById(R.id.check45_23);
				cb45_24 = (CheckBox) findViewById(R.id.check45_24);
				cb45_25 = (CheckBox) findViewById(R.id.check45_25);
				cb45_26 = (CheckBox) findViewById(R.id.check45_26);
				cb45_27 = (CheckBox) findViewById(R.id.check45_27);
				cb45_28 = (CheckBox) findViewById(R.id.check45_28);
				cb45_29 = (CheckBox) findViewById(R.id.check45_29);
				cb45_30 = (CheckBox) findViewById(R.id.check45_30);
				cb45_31 = (CheckBox) findViewById(R.id.check45_31);
				cb45_32 = (CheckBox) findViewById(R.id.check45_32);
				cb45_33 = (CheckBox) findViewById(R.id.check45_33);
				cb45_34 = (CheckBox) findViewById(R.id.check45_34);
				cb45_35 = (CheckBox) findViewById(R.id.check45_35);
				cb45_36 = (CheckBox) findViewById(R.id.check45_36);
				cb45_37 = (CheckBox) findViewById(R.id.check45_37);
				cb45_38 = (CheckBox) findViewById(R.id.check45_38);
				cb45_39 = (CheckBox) findViewById(R.id.check45_39);
				cb45_40 = (CheckBox) findViewById(R.id.check45_40);
				cb45_41 = (CheckBox) findViewById(R.id.check45_41);

				set45_listener();
				set45_checked();
				set45_available();
			} else if (max_seat_number == 40) {
				// /////////////////////////////////40석
				setContentView(R.layout.reservation_sub_40_bus_selected);
				Btn_Next = (Button) findViewById(R.id.Reservation45);
				lay_out = 40;

				// Boxes 1 to 40 only. With lay_out 40, set45_checked stops after box 40 and
				// onCheckedChanged skips boxes 41 to 45.
				cb45_01 = (CheckBox) findViewById(R.id.check45_01);
				cb45_02 = (CheckBox) findViewById(R.id.check45_02);
				cb45_03 = (CheckBox) findViewById(R.id.check45_03);
				cb45_04 = (CheckBox) findViewById(R.id.check45_04);
				cb45_05 = (CheckBox) findViewById(R.id.check45_05);
				cb45_06 = (CheckBox) findViewById(R.id.check45_06);
				cb45_07 = (CheckBox) findViewById(R.id.check45_07);
				cb45_08 = (CheckBox) findViewById(R.id.check45_08);
				cb45_09 = (CheckBox) findViewById(R.id.check45_09);
				cb45_10 = (CheckBox) findViewById(R.id.check45_10);
				cb45_11 = (CheckBox) findViewById(R.id.check45_11);
				cb45_12 = (CheckBox) findViewById(R.id.check45_12);
				cb45_13 = (CheckBox) findViewById(R.id.check45_13);
				cb45_14 = (CheckBox) findViewById(R.id.check45_14);
				cb45_15 = (CheckBox) findViewById(R.id.check45_15);
				cb45_16 = (CheckBox) findViewById(R.id.check45_16);
				cb45_17 = (CheckBox) findViewById(R.id.check45_17);
				cb45_18 = (CheckBox) findViewById(R.id.check45_18);
				cb45_19 = (CheckBox) findViewById(R.id.check45_19);
				cb45_20 = (CheckBox) findViewById(R.id.check45_20);
				cb45_21 = (CheckBox) findViewById(R.id.check45_21);
				cb45_22 = (CheckBox) findViewById(R.id.check45_22);
				cb45_23 = (CheckBox) findViewById(R.id.check45_23);
				cb45_24 = (CheckBox) findViewById(R.id.check45_24);
				cb45_25 = (CheckBox) findViewById(R.id.check45_25);
				cb45_26 = (CheckBox) findViewById(R.id.check45_26);
				cb45_27 = (CheckBox) findViewById(R.id.check45_27);
				cb45_28 = (CheckBox) findViewById(R.id.check45_28);
				cb45_29 = (CheckBox) findViewById(R.id.check45_29);
				cb45_30 = (CheckBox) findViewById(R.id.check45_30);
				cb45_31 = (CheckBox) findViewById(R.id.check45_31);
				cb45_32 = (CheckBox) findViewById(R.id.check45_32);
				cb45_33 = (CheckBox) findViewById(R.id.check45_33);
				cb45_34 = (CheckBox) findViewById(R.id.check45_34);
				cb45_35 = (CheckBox) findViewById(R.id.check45_35);
				cb45_36 = (CheckBox) findViewById(R.id.check45_36);
				cb45_37 = (CheckBox) findViewById(R.id.check45_37);
				cb45_38 = (CheckBox) findViewById(R.id.check45_38);
				cb45_39 = (CheckBox) findViewById(R.id.check45_39);
				cb45_40 = (CheckBox) findViewById(R.id.check45_40);

				set45_listener();
				set45_checked();
				set45_available();
			} else if (max_seat_number == 31) {
				// /////////////////////////////////31석
				setContentView(R.layout.reservation_sub_31_bus_selected);
				Btn_Next = (Button) findViewById(R.id.Reservation45);
				lay_out = 31;

				// Boxes 1 to 31. lay_out 31 keeps set45_checked and onCheckedChanged within this
				// range, and no free seat listed can exceed 31.
				cb45_01 = (CheckBox) findViewById(R.id.check45_01);
				cb45_02 = (CheckBox) findViewById(R.id.check45_02);
				cb45_03 = (CheckBox) findViewById(R.id.check45_03);
				cb45_04 = (CheckBox) findViewById(R.id.check45_04);
				cb45_05 = (CheckBox) findViewById(R.id.check45_05);
				cb45_06 = (CheckBox) findViewById(R.id.check45_06);
				cb45_07 = (CheckBox) findViewById(R.id.check45_07);
				cb45_08 = (CheckBox) findViewById(R.id.check45_08);
				cb45_09 = (CheckBox) findViewById(R.id.check45_09);
				cb45_10 = (CheckBox) findViewById(R.id.check45_10);
				cb45_11 = (CheckBox) findViewById(R.id.check45_11);
				cb45_12 = (CheckBox) findViewById(R.id.check45_12);
				cb45_13 = (CheckBox) findViewById(R.id.check45_13);
				cb45_14 = (CheckBox) findViewById(R.id.check45_14);
				cb45_15 = (CheckBox) findViewById(R.id.check45_15);
				cb45_16 = (CheckBox) findViewById(R.id.check45_16);
				cb45_17 = (CheckBox) findViewById(R.id.check45_17);
				cb45_18 = (CheckBox) findViewById(R.id.check45_18);
				cb45_19 = (CheckBox) findViewById(R.id.check45_19);
				cb45_20 = (CheckBox) findViewById(R.id.check45_20);
				cb45_21 = (CheckBox) findViewById(R.id.check45_21);
				cb45_22 = (CheckBox) findViewById(R.id.check45_22);
				cb45_23 = (CheckBox) findViewById(R.id.check45_23);
				cb45_24 = (CheckBox) findViewById(R.id.check45_24);
				cb45_25 = (CheckBox) findViewById(R.id.check45_25);
				cb45_26 = (CheckBox) findViewById(R.id.check45_26);
				cb45_27 = (CheckBox) findViewById(R.id.check45_27);
				cb45_28 = (CheckBox) findViewById(R.id.check45_28);
				cb45_29 = (CheckBox) findViewById(R.id.check45_29);
				cb45_30 = (CheckBox) findViewById(R.id.check45_30);
				cb45_31 = (CheckBox) findViewById(R.id.check45_31);

				set45_listener();
				set45_checked();
				set45_available();
			} else if (max_seat_number == 28) {
				// /////////////////////////////////28석
				setContentView(R.layout.reservation_sub_28_27_change_bus_selected);
				// The 28-seat screen on this path uses its own layout file but the same check28_*
				// ids and Reservation28 button as mCompleteHandler1.
				Btn_Next = (Button) findViewById(R.id.Reservation28);
				lay_out = 28;

				// All 28 boxes are bound, so set28_available may open any code from 01 to 28.
				cb28_01 = (CheckBox) findViewById(R.id.check28_01);
				cb28_02 = (CheckBox) findViewById(R.id.check28_02);
				cb28_03 = (CheckBox) findViewById(R.id.check28_03);
				cb28_04 = (CheckBox) findViewById(R.id.check28_04);
				cb28_05 = (CheckBox) findViewById(R.id.check28_05);
				cb28_06 = (CheckBox) findViewById(R.id.check28_06);
				cb28_07 = (CheckBox) findViewById(R.id.check28_07);
				cb28_08 = (CheckBox) findViewById(R.id.check28_08);
				cb28_09 = (CheckBox) findViewById(R.id.check28_09);
				cb28_10 = (CheckBox) findViewById(R.id.check28_10);
				cb28_11 = (CheckBox) findViewById(R.id.check28_11);
				cb28_12 = (CheckBox) findViewById(R.id.check28_12);
				cb28_13 = (CheckBox) findViewById(R.id.check28_13);
				cb28_14 = (CheckBox) findViewById(R.id.check28_14);
				cb28_15 = (CheckBox) findViewById(R.id.check28_15);
				cb28_16 = (CheckBox) findViewById(R.id.check28_16);
				cb28_17 = (CheckBox) findViewById(R.id.check28_17);
				cb28_18 = (CheckBox) findViewById(R.id.check28_18);
				cb28_19 = (CheckBox) findViewById(R.id.check28_19);
				cb28_20 = (CheckBox) findViewById(R.id.check28_20);
				cb28_21 = (CheckBox) findViewById(R.id.check28_21);
				cb28_22 = (CheckBox) findViewById(R.id.check28_22);
				cb28_23 = (CheckBox) findViewById(R.id.check28_23);
				cb28_24 = (CheckBox) findViewById(R.id.check28_24);
				cb28_25 = (CheckBox) findViewById(R.id.check28_25);
				cb28_26 = (CheckBox) findViewById(R.id.check28_26);
				cb28_27 = (CheckBox) findViewById(R.id.check28_27);
				cb28_28 = (CheckBox) findViewById(R.id.check28_28);

				set28_listener();
				set28_checked();
				// Runs last, so it opens seats only after set28_checked has marked every seat
				// booked.
				set28_available();
			} else if (max_seat_number == 27) {
				// /////////////////////////////////27석
				setContentView(R.layout.reservation_sub_27_bus_selected);
				Btn_Next = (Button) findViewById(R.id.Reservation28);
				// lay_out 27 must be set before set28_checked, which relabels box 28 when lay_out
				// is 27, and before any tick, since onCheckedChanged leaves box 28 out for this
				// value.
				lay_out = 27;

				// All 28 ids are bound even though this bus has 27 seats. max_seat_number is 27
				// here, so no free-seat code above 27 reaches set28_available.
				cb28_01 = (CheckBox) findViewById(R.id.check28_01);
				cb28_02 = (CheckBox) findViewById(R.id.check28_02);
				cb28_03 = (CheckBox) findViewById(R.id.check28_03);
				cb28_04 = (CheckBox) findViewById(R.id.check28_04);
				cb28_05 = (CheckBox) findViewById(R.id.check28_05);
				cb28_06 = (CheckBox) findViewById(R.id.check28_06);
				cb28_07 = (CheckBox) findViewById(R.id.check28_07);
				cb28_08 = (CheckBox) findViewById(R.id.check28_08);
				cb28_09 = (CheckBox) findViewById(R.id.check28_09);
				cb28_10 = (CheckBox) findViewById(R.id.check28_10);
				cb28_11 = (CheckBox) findViewById(R.id.check28_11);
				cb28_12 = (CheckBox) findViewById(R.id.check28_12);
				cb28_13 = (CheckBox) findViewById(R.id.check28_13);
				cb28_14 = (CheckBox) findViewById(R.id.check28_14);
				cb28_15 = (CheckBox) findViewById(R.id.check28_15);
				cb28_16 = (CheckBox) findViewById(R.id.check28_16);
				cb28_17 = (CheckBox) findViewById(R.id.check28_17);
				cb28_18 = (CheckBox) findViewById(R.id.check28_18);
				cb28_19 = (CheckBox) findViewById(R.id.check28_19);
				cb28_20 = (CheckBox) findViewById(R.id.check28_20);
				cb28_21 = (CheckBox) findViewById(R.id.check28_21);
				cb28_22 = (CheckBox) findViewById(R.id.check28_22);
				cb28_23 = (CheckBox) findViewById(R.id.check28_23);
				cb28_24 = (CheckBox) findViewById(R.id.check28_24);
				cb28_25 = (CheckBox) findViewById(R.id.check28_25);
				cb28_26 = (CheckBox) findViewById(R.id.check28_26);
				cb28_27 = (CheckBox) findViewById(R.id.check28_27);
				cb28_28 = (CheckBox) findViewById(R.id.check28_28);

				set28_listener();
				set28_checked();
				set28_available();
			} else { // 좌석 정보를 가져오지 못했거나 맞는 좌석 화면이 없는 경우
				// The dialog from onCreate is dismissed here as well, because this branch returns
				// before the final dismiss.
				pd.dismiss();
				AlertDialog.Builder alert = new AlertDialog.Builder(BUS_Selected.this);
				// Confirming the alert finishes the activity, since there is no seat screen to
				// show.
				alert.setMessage("좌석 정보를 가져오지 못했습니다.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
				// Returning skips the Next-button and count-button wiring. No layout was set, so
				// those views are not on screen.
				return;
			}

			// Looked up from whichever layout the branch above set.
			text_adult = (TextView) findViewById(R.id.adult_number);
			text_kid = (TextView) findViewById(R.id.kid_number);

			// Makes the same two checks as in mCompleteHandler1. On success this path builds the
			// pay request itself instead of fetching a pay address.
			Btn_Next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (Total_seat_Number != Integer.parseInt(text_adult.getText().toString().substring(4))
							+ Integer.parseInt(text_kid.getText().toString().substring(4))) {

						AlertDialog.Builder alert = new AlertDialog.Builder(BUS_Selected.this);
						alert.setMessage("사람 수와 선택한 좌석의 수가 일치하지 않습니다.").setPositiveButton("확인",
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}

							public void Onclick(DialogInterface arg0, int arg1) {
							}
						}).show();
					} else if (Total_seat_Number == 0) {

						AlertDialog.Builder alert = new AlertDialog.Builder(BUS_Selected.this);
						alert.setMessage("좌석을 선택하세요.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}

							public void Onclick(DialogInterface arg0, int arg1) {
							}
						}).show();
					} else {
						// Turns pSeat_no's two-digit codes into a comma list without leading
						// zeros. Example: "0312" becomes ",3", then ",3,12", and the substring
						// below drops the first comma to give "3,12".
						String pSeat_no_hiticket = "";
						// Steps two characters at a time. onCheckedChanged builds pSeat_no only
						// from two-digit codes, so its length is even.
						for (int i = 0; i < pSeat_no.length(); i = i + 2) {
							// A leading '0' marks a one-digit seat, so only the second character
							// is kept; codes 10 and up are copied whole.
							if (pSeat_no.substring(i, i + 1).equals("0")) {
								pSeat_no_hiticket = pSeat_no_hiticket + "," + pSeat_no.substring(i + 1, i + 2);
							} else {
								pSeat_no_hiticket = pSeat_no_hiticket + "," + pSeat_no.substring(i, i + 2);
							}
						}

						// pSeat_no is not empty in this branch because the seat count is non-zero,
						// so there is always a leading comma to drop.
						pSeat_no_hiticket = pSeat_no_hiticket.substring(1);
						// Appends reservation01_2 minus its first 57 characters, then the ticket
						// counts as 01:adult;02:kid, then the seat list. Example: adult 2, kid 1
						// and seats "3,12" give "&seatTypeCnt=01:2;02:1&seatTotNbr=3,12".
						// reservation01_2 must be at least 57 characters long for substring to
						// succeed.
						String reservation01_4 = "https://www.hticket.co.kr/booking/bookTmpBooking.action?"
								+ reservation01_2.substring(57) + "&seatTypeCnt=01:"
								+ text_adult.getText().toString().substring(4) + ";02:"
								+ text_kid.getText().toString().substring(4) + "&seatTotNbr="
								+ pSeat_no_hiticket;

						// Passes the request, special_day and site_mode to BUS_Selected_PAY.
						Intent intent = new Intent(BUS_Selected.this, BUS_Selected_PAY.class);
						intent.putExtra("reservation01_4", reservation01_4);
						intent.putExtra("special_day", special_day);
						intent.putExtra("site_mode", site_mode);
						startActivity(intent);
						// Finished after starting the pay screen, so going back skips this seat
						// map.
						BUS_Selected.this.finish();
					}
				}

			});

			// Count buttons are wired the same way as in mCompleteHandler1.
			findViewById(R.id.adult_up).setOnClickListener(mClickListener);
			findViewById(R.id.adult_down).setOnClickListener(mClickListener);
			findViewById(R.id.kid_up).setOnClickListener(mClickListener);
			findViewById(R.id.kid_down).setOnClickListener(mClickListener);

			// Closes the onCreate dialog once this screen is ready.
			pd.dismiss();
		}
	};

	/**
	 * Runs on the main thread after do_extract_addr. It builds the site_mode "0" pay request from
	 * the fields dochecking_0 extracted and the current seat choice, then starts BUS_Selected_PAY.
	 */
	public Handler mCompleteHandler3 = new Handler() {
		// pSeat_no goes out in its raw two-digit form, e.g. "0312", not as the comma list
		// mCompleteHandler2 builds. pCnt_100 and pCnt_050 are sent as their fields hold them.
		public void handleMessage(Message msg) {
			// ///////////////Page call///////////////
			String do_pay2_input = "http://www.kobus.co.kr/web/03_reservation/anything_ok.jsp?" + "pSeat_no=" + pSeat_no
					+ "&pCnt_100=" + pCnt_100 + "&pCnt_050=" + pCnt_050
					+ "&pTim_tim=" + pTim_tim + "&pTic_cod=" + pTic_cod
					+ "&pTer_fr=" + pTer_fr + "&pTer_to=" + pTer_to
					+ "&pBus_gra=" + pBus_gra + "&pCor_cod=" + pCor_cod
					+ "&pTer_sfr=" + pTer_sfr + "&pTer_sto=" + pTer_sto
					+ "&pTim_dte=" + pTim_dte + "&pGet_Lin=" + pGet_Lin
					+ "&pLin_tim=" + pLin_tim + "&pExc_amt=" + pExc_amt
					+ "&pExm_amt=" + pExm_amt;
			// Unlike mCompleteHandler2, this path also passes pay_addr_string and does not finish
			// this activity, so going back returns to the seat map.
			Intent intent = new Intent(BUS_Selected.this, BUS_Selected_PAY.class);
			intent.putExtra("reservation01_4", do_pay2_input);
			intent.putExtra("special_day", special_day);
			intent.putExtra("site_mode", site_mode);
			intent.putExtra("pay_addr_string", pay_addr_string);
			startActivity(intent);
			// pd2 was shown by the Next button before do_extract_addr started, and is closed only
			// once the pay screen has been requested.
			BUS_Selected.this.pd2.dismiss();
		}
	};

	/**
	 * Pulls each booking field out of reservation01_2 with a pattern of the form
	 * (.*)key=(.*)&nextKey(.*), taking group 2 as the value between the key and the key after it.
	 * Example: "...&pTer_sfr=210&pTer_sto=032&pTim_dte=..." gives pTer_sfr "210" and pTer_sto
	 * "032". Because the first group is greedy, the last fitting occurrence of a key wins.
	 */
	void dochecking_0() {
		pattern_pWeb_cnt = Pattern.compile("(.*)pWeb_cnt=(.*)&pTer_sfr(.*)");

		// Stored in a field rather than a local, because mCompleteHandler1 applies it later to the
		// same string.
		pattern_seat_available = Pattern.compile("(.*)pSet_sta=(.*)&pTck_pay(.*)");
		String pGet_Lin_page;
		// When special_day is "1", the pGet_Lin value is taken up to &pExc_amt rather than
		// &pLin_tim, and pLin_tim is not extracted below.
		if (special_day.equals("1")) {
			pGet_Lin_page = "(.*)pGet_Lin=(.*)&pExc_amt(.*)";
		} else {
			pGet_Lin_page = "(.*)pGet_Lin=(.*)&pLin_tim(.*)";
		}

		// ///////////////////post////////////////////
		Pattern pattern_pTim_tim, pattern_pTic_cod, pattern_pTer_fr, pattern_pTer_to, pattern_pBus_gra, pattern_pCor_cod,
				pattern_pTer_sfr, pattern_pTer_sto, pattern_pTim_dte, pattern_pGet_Lin, pattern_pLin_tim,
				pattern_pExc_amt, pattern_pExm_amt;
		// Each value ends where the named next key begins, so these patterns depend on the order
		// of keys in reservation01_2. Any parameter that sits between the two keys becomes part of
		// the value.
		pattern_pTim_tim = Pattern.compile("(.*)pTim_tim_o=(.*)&pTer_fr_o(.*)");
		pattern_pTic_cod = Pattern.compile("(.*)pTic_cod=(.*)&pTim_tim_o(.*)");
		pattern_pTer_fr = Pattern.compile("(.*)pTer_fr_o=(.*)&pTer_to_o(.*)");
		pattern_pTer_to = Pattern.compile("(.*)pTer_to_o=(.*)&pBus_gra_o(.*)");
		pattern_pBus_gra = Pattern.compile("(.*)pBus_gra_o=(.*)&pCor_cod_o(.*)");
		pattern_pCor_cod = Pattern.compile("(.*)pCor_cod_o=(.*)&pCnt_100(.*)");
		pattern_pTer_sfr = Pattern.compile("(.*)pTer_sfr=(.*)&pTer_sto(.*)");
		pattern_pTer_sto = Pattern.compile("(.*)pTer_sto=(.*)&pTim_dte(.*)");
		pattern_pTim_dte = Pattern.compile("(.*)pTim_dte=(.*)&pSet_sta(.*)");
		// The pattern chosen above by special_day, so pGet_Lin ends at whichever key that choice
		// names.
		pattern_pGet_Lin = Pattern.compile(pGet_Lin_page);
		pattern_pLin_tim = Pattern.compile("(.*)pLin_tim=(.*)&pExc_amt(.*)");
		pattern_pExc_amt = Pattern.compile("(.*)pExc_amt=(.*)&pExm_amt(.*)");
		pattern_pExm_amt = Pattern.compile("(.*)pExm_amt=(.*)&i_Ter_To(.*)");
		Log.w("BUS_Selected.java", "Start!!");

		// The result of find is not checked. reservation01_2 must contain every key together with
		// its following key; otherwise group(2) throws IllegalStateException and the worker ends
		// before posting its message.
		matcher = pattern_pTim_tim.matcher(reservation01_2);
		matcher.find();
		pTim_tim = matcher.group(2);

		matcher = pattern_pTic_cod.matcher(reservation01_2);
		matcher.find();
		pTic_cod = matcher.group(2);

		matcher = pattern_pTer_fr.matcher(reservation01_2);
		matcher.find();
		pTer_fr = matcher.group(2);

		matcher = pattern_pTer_to.matcher(reservation01_2);
		matcher.find();
		pTer_to = matcher.group(2);

		matcher = pattern_pBus_gra.matcher(reservation01_2);
		matcher.find();
		pBus_gra = matcher.group(2);

		matcher = pattern_pCor_cod.matcher(reservation01_2);
		matcher.find();
		pCor_cod = matcher.group(2);

		matcher = pattern_pTer_sfr.matcher(reservation01_2);
		matcher.find();
		pTer_sfr = matcher.group(2);

		matcher = pattern_pTer_sto.matcher(reservation01_2);
		matcher.find();
		pTer_sto = matcher.group(2);

		matcher = pattern_pTim_dte.matcher(reservation01_2);
		matcher.find();
		pTim_dte = matcher.group(2);

		String pGet_Lin_asdf = reservation01_2.substring(150);

		matcher = pattern_pGet_Lin.matcher(reservation01_2);
		matcher.find();
		pGet_Lin = matcher.group(2);

		// pLin_tim is read only when special_day is not "1", matching the pGet_Lin pattern chosen
		// above.
		if (!special_day.equals("1")) {
			matcher = pattern_pLin_tim.matcher(reservation01_2);
			matcher.find();
			pLin_tim = matcher.group(2);
		}

		// pExc_amt is read in both modes. Its pattern ends at &pExm_amt, not at the key the
		// special-day pGet_Lin pattern used.
		matcher = pattern_pExc_amt.matcher(reservation01_2);
		matcher.find();
		pExc_amt = matcher.group(2);

		matcher = pattern_pExm_amt.matcher(reservation01_2);
		matcher.find();
		pExm_amt = matcher.group(2);

		
		Log.w("BUS_Selected.java", "End!!");
		Log.w("BUS_Selected.java pTim_tim", pTim_tim);
		Log.w("BUS_Selected.java pBus_gra", pBus_gra);
		Log.w("BUS_Selected.java seat_available", pattern_seat_available.toString());

	}

	/**
	 * Downloads the seat page at reservation01_2 and scans it line by line for seat cells between
	 * the seatSearch form's opening tag and the first </form>. Each booked and free seat number
	 * raises max_seat_number to the highest seen, and free seats are also added to available_seat.
	 * Example: free seats 3 and 12 plus booked seat 45 leave "0312" and 45, which selects the
	 * 45-seat screen.
	 */
	void dochecking_1() {
		// Only this exact opening tag starts the scan. Seat cells anywhere before it are ignored.
		Pattern pattern_hiticket = Pattern.compile("<form name=\"seatSearch\" method=\"POST\" action=\"\">");
		// Group 1 is the number after the red X, which marks a booked seat.
		Pattern pattern_seat_booked = Pattern.compile("<td width=\"61\"><font color=red><b>X</b></font> ([0-9]+)</td>");
		// Local to this method. Group 1, the value attribute, is the seat number recorded; group
		// 2, the cell text, is not used.
		Pattern pattern_seat_available = Pattern.compile("value='([0-9]+)'>([0-9]+)</td>");
		Pattern pattern_total_end = Pattern.compile("</form>");

		// First request to the seat page; its response body is not read
		try {
			// The response code is read, which makes the connection send the request. Nothing else
			// is kept from this response, and any failure is only logged before the second request
			// is made.
			URL url = new URL(reservation01_2);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				int resCode = conn.getResponseCode();
			}
		}
		catch (Exception e) {
			Log.w("BUS_Selected.java 99", "Activity errorrrrrr.");
		}

		// Reset before the real read, so a failure before any seat cell is read leaves
		// max_seat_number at 0. That value sends mCompleteHandler2 to its error branch.
		max_seat_number = 0;
		Extract_start = 0;
		available_seat = "";

		try {

			URL url = new URL(reservation01_2);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				// Only an HTTP 200 reply is read. Any other code leaves the fields at their reset
				// values.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

					// The body is decoded as EUC-KR and read line by line, so each pattern must
					// fit within a single line of the page.
					BufferedReader bfr = new BufferedReader(new InputStreamReader(conn.getInputStream(), "EUC-KR"));
					String line = "";

					while ((line = bfr.readLine()) != null) {
						matcher = pattern_hiticket.matcher(line);
						matchFound = matcher.find();
						// The form's opening line holds no seat cells, so after setting the flag
						// the loop moves on to the next line.
						if (matchFound) {
							Extract_start = 1;
							continue;
						}

						// Lines before the seat form are skipped, so seat-like cells elsewhere on
						// the page never count.
						if (Extract_start == 0) {
							continue;
						}

						matcher = pattern_seat_booked.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							// Booked seats also raise the maximum, so a bus whose last seats are
							// all taken still gets a layout of the right size.
							if (max_seat_number < Integer.parseInt(matcher.group(1))) {
								max_seat_number = Integer.parseInt(matcher.group(1));
							}
						}

						// Free cells raise the maximum as well, so max_seat_number is never lower
						// than any code stored in available_seat.
						matcher = pattern_seat_available.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							if (max_seat_number < Integer.parseInt(matcher.group(1))) {
								max_seat_number = Integer.parseInt(matcher.group(1));
							}
							
							// One-digit seat numbers get a leading zero so every entry is exactly
							// two characters, the width the set*_available methods step by.
							// Example: "3" becomes "03", while "12" stays "12".
							if (matcher.group(1).length() == 1) {
								available_seat = available_seat + "0" + matcher.group(1);
							} else {
								available_seat = available_seat + "" + matcher.group(1);
							}
						}

						// The first </form> after the form start ends the scan. Its line has
						// already been checked for seat cells above.
						matcher = pattern_total_end.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							break;
						}
					}
					// Closing the reader here runs only when the loop ends without an exception.
					bfr.close();
				}
				conn.disconnect();
			}
		} // //////////////Loading??? fail/////////////////////
		catch (Exception e) {
			// Any exception, such as a timeout or a failed number parse, is only logged. The
			// fields keep what was gathered up to that point, and the caller still posts its
			// message.
			Log.w("BUS_Selected.java hiticket", "Activity errorrrrrr.");
		}
	}
	
	/**
	 * Makes this activity the listener of all 28 boxes. It is used for both the 28-seat and the
	 * 27-seat screens.
	 */
	void set28_listener() {
		cb28_01.setOnCheckedChangeListener(this);
		cb28_02.setOnCheckedChangeListener(this);
		cb28_03.setOnCheckedChangeListener(this);
		cb28_04.setOnCheckedChangeListener(this);
		cb28_05.setOnCheckedChangeListener(this);
		cb28_06.setOnCheckedChangeListener(this);
		cb28_07.setOnCheckedChangeListener(this);
		cb28_08.setOnCheckedChangeListener(this);
		cb28_09.setOnCheckedChangeListener(this);
		cb28_10.setOnCheckedChangeListener(this);
		cb28_11.setOnCheckedChangeListener(this);
		cb28_12.setOnCheckedChangeListener(this);
		cb28_13.setOnCheckedChangeListener(this);
		cb28_14.setOnCheckedChangeListener(this);
		cb28_15.setOnCheckedChangeListener(this);
		cb28_16.setOnCheckedChangeListener(this);
		cb28_17.setOnCheckedChangeListener(this);
		cb28_18.setOnCheckedChangeListener(this);
		cb28_19.setOnCheckedChangeListener(this);
		cb28_20.setOnCheckedChangeListener(this);
		cb28_21.setOnCheckedChangeListener(this);
		cb28_22.setOnCheckedChangeListener(this);
		cb28_23.setOnCheckedChangeListener(this);
		cb28_24.setOnCheckedChangeListener(this);
		cb28_25.setOnCheckedChangeListener(this);
		cb28_26.setOnCheckedChangeListener(this);
		cb28_27.setOnCheckedChangeListener(this);
		cb28_28.setOnCheckedChangeListener(this);
	}

	/**
	 * Resets all 28 boxes to booked: unticked, not clickable, and labelled X on red. The caller's
	 * status loop or set28_available then reopens the free ones.
	 */
	void set28_checked() {
		cb28_01.setChecked(false);
		cb28_01.setClickable(false);
		cb28_01.setText("X");
		cb28_01.setBackgroundColor(Color.RED);
		cb28_02.setChecked(false);
		cb28_02.setClickable(false);
		cb28_02.setText("X");
		cb28_02.setBackgroundColor(Color.RED);
		cb28_03.setChecked(false);
		cb28_03.setClickable(false);
		cb28_03.setText("X");
		cb28_03.setBackgroundColor(Color.RED);
		cb28_04.setChecked(false);
		cb28_04.setClickable(false);
		cb28_04.setText("X");
		cb28_04.setBackgroundColor(Color.RED);
		cb28_05.setChecked(false);
		cb28_05.setClickable(false);
		cb28_05.setText("X");
		cb28_05.setBackgroundColor(Color.RED);
		cb28_06.setChecked(false);
		cb28_06.setClickable(false);
		cb28_06.setText("X");
		cb28_06.setBackgroundColor(Color.RED);
		cb28_07.setChecked(false);
		cb28_07.setClickable(false);
		cb28_07.setText("X");
		cb28_07.setBackgroundColor(Color.RED);
		cb28_08.setChecked(false);
		cb28_08.setClickable(false);
		cb28_08.setText("X");
		cb28_08.setBackgroundColor(Color.RED);
		cb28_09.setChecked(false);
		cb28_09.setClickable(false);
		cb28_09.setText("X");
		cb28_09.setBackgroundColor(Color.RED);
		cb28_10.setChecked(false);
		cb28_10.setClickable(false);
		cb28_10.setText("X");
		cb28_10.setBackgroundColor(Color.RED);
		cb28_11.setChecked(false);
		cb28_11.setClickable(false);
		cb28_11.setText("X");
		cb28_11.setBackgroundColor(Color.RED);
		cb28_12.setChecked(false);
		cb28_12.setClickable(false);
		cb28_12.setText("X");
		cb28_12.setBackgroundColor(Color.RED);
		cb28_13.setChecked(false);
		cb28_13.setClickable(false);
		cb28_13.setText("X");
		cb28_13.setBackgroundColor(Color.RED);
		cb28_14.setChecked(false);
		cb28_14.setClickable(false);
		cb28_14.setText("X");
		cb28_14.setBackgroundColor(Color.RED);
		cb28_15.setChecked(false);
		cb28_15.setClickable(false);
		cb28_15.setText("X");
		cb28_15.setBackgroundColor(Color.RED);
		cb28_16.setChecked(false);
		cb28_16.setClickable(false);
		cb28_16.setText("X");
		cb28_16.setBackgroundColor(Color.RED);
		cb28_17.setChecked(false);
		cb28_17.setClickable(false);
		cb28_17.setText("X");
		cb28_17.setBackgroundColor(Color.RED);
		cb28_18.setChecked(false);
		cb28_18.setClickable(false);
		cb28_18.setText("X");
		cb28_18.setBackgroundColor(Color.RED);
		cb28_19.setChecked(false);
		cb28_19.setClickable(false);
		cb28_19.setText("X");
		cb28_19.setBackgroundColor(Color.RED);
		cb28_20.setChecked(false);
		cb28_20.setClickable(false);
		cb28_20.setText("X");
		cb28_20.setBackgroundColor(Color.RED);
		cb28_21.setChecked(false);
		cb28_21.setClickable(false);
		cb28_21.setText("X");
		cb28_21.setBackgroundColor(Color.RED);
		cb28_22.setChecked(false);
		cb28_22.setClickable(false);
		cb28_22.setText("X");
		cb28_22.setBackgroundColor(Color.RED);
		cb28_23.setChecked(false);
		cb28_23.setClickable(false);
		cb28_23.setText("X");
		cb28_23.setBackgroundColor(Color.RED);
		cb28_24.setChecked(false);
		cb28_24.setClickable(false);
		cb28_24.setText("X");
		cb28_24.setBackgroundColor(Color.RED);
		cb28_25.setChecked(false);
		cb28_25.setClickable(false);
		cb28_25.setText("X");
		cb28_25.setBackgroundColor(Color.RED);
		cb28_26.setChecked(false);
		cb28_26.setClickable(false);
		cb28_26.setText("X");
		cb28_26.setBackgroundColor(Color.RED);
		cb28_27.setChecked(false);
		cb28_27.setClickable(false);
		cb28_27.setText("X");
		cb28_27.setBackgroundColor(Color.RED);
		cb28_28.setChecked(false);
		cb28_28.setClickable(false);
		cb28_28.setText("X");
		cb28_28.setBackgroundColor(Color.RED);
		// On the 27-seat screen, box 28 gets a different label but stays not clickable. It is
		// never reopened there, since every free seat on that screen is 27 or lower.
		if(lay_out==27)
		{
			cb28_28.setText("예비");
		}
	}
	/**
	 * Reads available_seat two characters at a time and opens each listed seat: clickable,
	 * numbered, and black. Example: "0312" opens seats 3 and 12. Codes outside 01 to 28 match no
	 * branch and are skipped.
	 */
	void set28_available() {

		for (int i = 0; i < available_seat.length();) 
		{
			int j = i + 2;
			// Each pair is compared to fixed codes, so seat numbers must arrive zero-padded, as
			// dochecking_1 writes them.
			if (available_seat.substring(i, j).equals("01"))  // 1, 01
			{ 				
				cb28_01.setClickable(true);
				cb28_01.setText("1");
				cb28_01.setBackgroundColor(Color.BLACK);
			}	
			else if (available_seat.substring(i, j).equals("02")) // 2, 02
			{ 	
				cb28_02.setClickable(true);
				cb28_02.setText("2");
				cb28_02.setBackgroundColor(Color.BLACK);
			} 	
			else if (available_seat.substring(i, j).equals("03")) // 3, 03
			{ 	
				cb28_03.setClickable(true);
				cb28_03.setText("3");
				cb28_03.setBackgroundColor(Color.BLACK);
			}	
			else if (available_seat.substring(i, j).equals("04"))// 4, 04
			{ 	
				cb28_04.setClickable(true);
				cb28_04.setText("4");
				cb28_04.setBackgroundColor(Color.BLACK);
			}	
			else if (available_seat.substring(i, j).equals("05"))// 5, 05
			{ 	
				cb28_05.setClickable(true);
				cb28_05.setText("5");
				cb28_05.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("06")) // 6, 06
			{ 	
				cb28_06.setClickable(true);
				cb28_06.setText("6");
				cb28_06.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("07"))// 7
			{ 	
				cb28_07.setClickable(true);
				cb28_07.setText("7");
				cb28_07.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("08")) // 8
			{ 	
				cb28_08.setClickable(true);
				cb28_08.setText("8");
				cb28_08.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("09")) // 9
			{
				cb28_09.setClickable(true);
				cb28_09.setText("9");
				cb28_09.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("10")) // 10
			{ 	
				cb28_10.setClickable(true);
				cb28_10.setText("10");
				cb28_10.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("11")) // 11
			{ 	
				cb28_11.setClickable(true);
				cb28_11.setText("11");
				cb28_11.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("12"))  // 12
			{ 	
				cb28_12.setClickable(true);
				cb28_12.setText("12");
				cb28_12.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("13"))// 13
			{
				cb28_13.setClickable(true);
				cb28_13.setText("13");
				cb28_13.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("14")) // 14
			{ 	
				cb28_14.setClickable(true);
				cb28_14.setText("14");
				cb28_14.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("15")) // 15
			{ 	
				cb28_15.setClickable(true);
				cb28_15.setText("15");
				cb28_15.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("16")) // 16
			{ 
				cb28_16.setClickable(true);
				cb28_16.setText("16");
				cb28_16.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("17")) // 17
			{
				cb28_17.setClickable(true);
				cb28_17.setText("17");
				cb28_17.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("18"))// 18
			{
				cb28_18.setClickable(true);
				cb28_18.setText("18");
				cb28_18.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("19")) // 19
			{
				cb28_19.setClickable(true);
				cb28_19.setText("19");
				cb28_19.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("20")) // 20
			{
				cb28_20.setClickable(true);
				cb28_20.setText("20");
				cb28_20.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("21"))// 21
			{
				cb28_21.setClickable(true);
				cb28_21.setText("21");
				cb28_21.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("22")) // 22
			{
				cb28_22.setClickable(true);
				cb28_22.setText("22");
				cb28_22.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("23"))// 23
			{
				cb28_23.setClickable(true);
				cb28_23.setText("23");
				cb28_23.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("24")) // 24
			{
				cb28_24.setClickable(true);
				cb28_24.setText("24");
				cb28_24.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("25"))// 25
			{
				cb28_25.setClickable(true);
				cb28_25.setText("25");
				cb28_25.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("26")) // 26
			{ 	
				cb28_26.setClickable(true);
				cb28_26.setText("26");
				cb28_26.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("27"))// 27
			{ 
				cb28_27.setClickable(true);
				cb28_27.setText("27");
				cb28_27.setBackgroundColor(Color.BLACK);
			}
			else if (available_seat.substring(i, j).equals("28"))// 28
			{ 
				cb28_28.setClickable(true);
				cb28_28.setText("28");
				cb28_28.setBackgroundColor(Color.BLACK);
			}
			
			i = j;
		}
	}
	
	/**
	 * Registers this activity on exactly the boxes the current layout binds: 45, 41, 40 or 31 of
	 * them, chosen by lay_out. Any other lay_out registers none, so lay_out must be set first.
	 */
	void set45_listener() {
		if (lay_out == 45) {
			cb45_01.setOnCheckedChangeListener(this);
			cb45_02.setOnCheckedChangeListener(this);
			cb45_03.setOnCheckedChangeListener(this);
			cb45_04.setOnCheckedChangeListener(this);
			cb45_05.setOnCheckedChangeListener(this);
			cb45_06.setOnCheckedChangeListener(this);
			cb45_07.setOnCheckedChangeListener(this);
			cb45_08.setOnCheckedChangeListener(this);
			cb45_09.setOnCheckedChangeListener(this);
			cb45_10.setOnCheckedChangeListener(this);
			cb45_11.setOnCheckedChangeListener(this);
			cb45_12.setOnCheckedChangeListener(this);
			cb45_13.setOnCheckedChangeListener(this);
			cb45_14.setOnCheckedChangeListener(this);
			cb45_15.setOnCheckedChangeListener(this);
			cb45_16.setOnCheckedChangeListener(this);
			cb45_17.setOnCheckedChangeListener(this);
			cb45_18.setOnCheckedChangeListener(this);
			cb45_19.setOnCheckedChangeListener(this);
			cb45_20.setOnCheckedChangeListener(this);
			cb45_21.setOnCheckedChangeListener(this);
			cb45_22.setOnCheckedChangeListener(this);
			cb45_23.setOnCheckedChangeListener(this);
			cb45_24.setOnCheckedChangeListener(this);
			cb45_25.setOnCheckedChangeListener(this);
			cb45_26.setOnCheckedChangeListener(this);
			cb45_27.setOnCheckedChangeListener(this);
			cb45_28.setOnCheckedChangeListener(this);
			cb45_29.setOnCheckedChangeListener(this);
			cb45_30.setOnCheckedChangeListener(this);
			cb45_31.setOnCheckedChangeListener(this);
			cb45_32.setOnCheckedChangeListener(this);
			cb45_33.setOnCheckedChangeListener(this);
			cb45_34.setOnCheckedChangeListener(this);
			cb45_35.setOnCheckedChangeListener(this);
			cb45_36.setOnCheckedChangeListener(this);
			cb45_37.setOnCheckedChangeListener(this);
			cb45_38.setOnCheckedChangeListener(this);
			cb45_39.setOnCheckedChangeListener(this);
			cb45_40.setOnCheckedChangeListener(this);
			cb45_41.setOnCheckedChangeListener(this);
			cb45_42.setOnCheckedChangeListener(this);
			cb45_43.setOnCheckedChangeListener(this);
			cb45_44.setOnCheckedChangeListener(this);
			cb45_45.setOnCheckedChangeListener(this);
		} else if (lay_out == 41) {
			// For the 41-seat screen, boxes 42 to 45 are not bound, so only boxes 1 to 41 get the
			// listener.
			cb45_01.setOnCheckedChangeListener(this);
			cb45_02.setOnCheckedChangeListener(this);
			cb45_03.setOnCheckedChangeListener(this);
			cb45_04.setOnCheckedChangeListener(this);
			cb45_05.setOnCheckedChangeListener(this);
			cb45_06.setOnCheckedChangeListener(this);
			cb45_07.setOnCheckedChangeListener(this);
			cb45_08.setOnCheckedChangeListener(this);
			cb45_09.setOnCheckedChangeListener(this);
			cb45_10.setOnCheckedChangeListener(this);
			cb45_11.setOnCheckedChangeListener(this);
			cb45_12.setOnCheckedChangeListener(this);
			cb45_13.setOnCheckedChangeListener(this);
			cb45_14.setOnCheckedChangeListener(this);
			cb45_15.setOnCheckedChangeListener(this);
			cb45_16.setOnCheckedChangeListener(this);
			cb45_17.setOnCheckedChangeListener(this);
			cb45_18.setOnCheckedChangeListener(this);
			cb45_19.setOnCheckedChangeListener(this);
			cb45_20.setOnCheckedChangeListener(this);
			cb45_21.setOnCheckedChangeListener(this);
			cb45_22.setOnCheckedChangeListener(this);
			cb45_23.setOnCheckedChangeListener(this);
			cb45_24.setOnCheckedChangeListener(this);
			cb45_25.setOnCheckedChangeListener(this);
			cb45_26.setOnCheckedChangeListener(this);
			cb45_27.setOnCheckedChangeListener(this);
			cb45_28.setOnCheckedChangeListener(this);
			cb45_29.setOnCheckedChangeListener(this);
			cb45_30.setOnCheckedChangeListener(this);
			cb45_31.setOnCheckedChangeListener(this);
			cb45_32.setOnCheckedChangeListener(this);
			cb45_33.setOnCheckedChangeListener(this);
			cb45_34.setOnCheckedChangeListener(this);
			cb45_35.setOnCheckedChangeListener(this);
			cb45_36.setOnCheckedChangeListener(this);
			cb45_37.setOnCheckedChangeListener(this);
			cb45_38.setOnCheckedChangeListener(this);
			cb45_39.setOnCheckedChangeListener(this);
			cb45_40.setOnCheckedChangeListener(this);
			cb45_41.setOnCheckedChangeListener(this);
		} else if (lay_out == 40) {
			cb45_01.setOnCheckedChangeListener(this);
			cb45_02.setOnCheckedChangeListener(this);
			cb45_03.setOnCheckedChangeListener(this);
			cb45_04.setOnCheckedChangeListener(this);
			cb45_05.setOnCheckedChangeListener(this);
			cb45_06.setOnCheckedChangeListener(this);
			cb45_07.setOnCheckedChangeListener(this);
			cb45_08.setOnCheckedChangeListener(this);
			cb45_09.setOnCheckedChangeListener(this);
			cb45_10.setOnCheckedChangeListener(this);
			cb45_11.setOnCheckedChangeListener(this);
			cb45_12.setOnCheckedChangeListener(this);
			cb45_13.setOnCheckedChangeListener(this);
			cb45_14.setOnCheckedChangeListener(this);
			cb45_15.setOnCheckedChangeListener(this);
			cb45_16.setOnCheckedChangeListener(this);
			cb45_17.setOnCheckedChangeListener(this);
			cb45_18.setOnCheckedChangeListener(this);
			cb45_19.setOnCheckedChangeListener(this);
			cb45_20.setOnCheckedChangeListener(this);
			cb45_21.setOnCheckedChangeListener(this);
			cb45_22.setOnCheckedChangeListener(this);
			cb45_23.setOnCheckedChangeListener(this);
			cb45_24.setOnCheckedChangeListener(this);
			cb45_25.setOnCheckedChangeListener(this);
			cb45_26.setOnCheckedChangeListener(this);
			cb45_27.setOnCheckedChangeListener(this);
			cb45_28.setOnCheckedChangeListener(this);
			cb45_29.setOnCheckedChangeListener(this);
			cb45_30.setOnCheckedChangeListener(this);
			cb45_31.setOnCheckedChangeListener(this);
			cb45_32.setOnCheckedChangeListener(this);
			cb45_33.setOnCheckedChangeListener(this);
			cb45_34.setOnCheckedChangeListener(this);
			cb45_35.setOnCheckedChangeListener(this);
			cb45_36.setOnCheckedChangeListener(this);
			cb45_37.setOnCheckedChangeListener(this);
			cb45_38.setOnCheckedChangeListener(this);
			cb45_39.setOnCheckedChangeListener(this);
			cb45_40.setOnCheckedChangeListener(this);
		} else if (lay_out == 31) {
			cb45_01.setOnCheckedChangeListener(this);
			cb45_02.setOnCheckedChangeListener(this);
			cb45_03.setOnCheckedChangeListener(this);
			cb45_04.setOnCheckedChangeListener(this);
			cb45_05.setOnCheckedChangeListener(this);
			cb45_06.setOnCheckedChangeListener(this);
			cb45_07.setOnCheckedChangeListener(this);
			cb45_08.setOnCheckedChangeListener(this);
			cb45_09.setOnCheckedChangeListener(this);
			cb45_10.setOnCheckedChangeListener(this);
			cb45_11.setOnCheckedChangeListener(this);
			cb45_12.setOnCheckedChangeListener(this);
			cb45_13.setOnCheckedChangeListener(this);
			cb45_14.setOnCheckedChangeListener(this);
			cb45_15.setOnCheckedChangeListener(this);
			cb45_16.setOnCheckedChangeListener(this);
			cb45_17.setOnCheckedChangeListener(this);
			cb45_18.setOnCheckedChangeListener(this);
			cb45_19.setOnCheckedChangeListener(this);
			cb45_20.setOnCheckedChangeListener(this);
			cb45_21.setOnCheckedChangeListener(this);
			cb45_22.setOnCheckedChangeListener(this);
			cb45_23.setOnCheckedChangeListener(this);
			cb45_24.setOnCheckedChangeListener(this);
			cb45_25.setOnCheckedChangeListener(this);
			cb45_26.setOnCheckedChangeListener(this);
			cb45_27.setOnCheckedChangeListener(this);
			cb45_28.setOnCheckedChangeListener(this);
			cb45_29.setOnCheckedChangeListener(this);
			cb45_30.setOnCheckedChangeListener(this);
			cb45_31.setOnCheckedChangeListener(this);
		}
	}

	/**
	 * Always resets boxes 1 to 31, then adds 32 to 40, 41, and 42 to 45 as lay_out exceeds 31, 40
	 * and 41. Example: lay_out 40 resets boxes 1 to 40 and leaves 41 to 45, which that screen does
	 * not bind, untouched.
	 */
	void set45_checked() {
		cb45_01.setChecked(false);
		cb45_01.setClickable(false);
		cb45_01.setText("X");
		cb45_01.setBackgroundColor(Color.RED);
		cb45_02.setChecked(false);
		cb45_02.setClickable(false);
		cb45_02.setText("X");
		cb45_02.setBackgroundColor(Color.RED);
		cb45_03.setChecked(false);
		cb45_03.setClickable(false);
		cb45_03.setText("X");
		cb45_03.setBackgroundColor(Color.RED);
		cb45_04.setChecked(false);
		cb45_04.setClickable(false);
		cb45_04.setText("X");
		cb45_04.setBackgroundColor(Color.RED);
		cb45_05.setChecked(false);
		cb45_05.setClickable(false);
		cb45_05.setText("X");
		cb45_05.setBackgroundColor(Color.RED);
		cb45_06.setChecked(false);
		cb45_06.setClickable(false);
		cb45_06.setText("X");
		cb45_06.setBackgroundColor(Color.RED);
		cb45_07.setChecked(false);
		cb45_07.setClickable(false);
		cb45_07.setText("X");
		cb45_07.setBackgroundColor(Color.RED);
		cb45_08.setChecked(false);
		cb45_08.setClickable(false);
		cb45_08.setText("X");
		cb45_08.setBackgroundColor(Color.RED);
		cb45_09.setChecked(false);
		cb45_09.setClickable(false);
		cb45_09.setText("X");
		cb45_09.setBackgroundColor(Color.RED);
		cb45_10.setChecked(false);
		cb45_10.setClickable(false);
		cb45_10.setText("X");
		cb45_10.setBackgroundColor(Color.RED);
		cb45_11.setChecked(false);
		cb45_11.setClickable(false);
		cb45_11.setText("X");
		cb45_11.setBackgroundColor(Color.RED);
		cb45_12.setChecked(false);
		cb45_12.setClickable(false);
		cb45_12.setText("X");
		cb45_12.setBackgroundColor(Color.RED);
		cb45_13.setChecked(false);
		cb45_13.setClickable(false);
		cb45_13.setText("X");
		cb45_13.setBackgroundColor(Color.RED);
		cb45_14.setChecked(false);
		cb45_14.setClickable(false);
		cb45_14.setText("X");
		cb45_14.setBackgroundColor(Color.RED);
		cb45_15.setChecked(false);
		cb45_15.setClickable(false);
		cb45_15.setText("X");
		cb45_15.setBackgroundColor(Color.RED);
		cb45_16.setChecked(false);
		cb45_16.setClickable(false);
		cb45_16.setText("X");
		cb45_16.setBackgroundColor(Color.RED);
		cb45_17.setChecked(false);
		cb45_17.setClickable(false);
		cb45_17.setText("X");
		cb45_17.setBackgroundColor(Color.RED);
		cb45_18.setChecked(false);
		cb45_18.setClickable(false);
		cb45_18.setText("X");
		cb45_18.setBackgroundColor(Color.RED);
		cb45_19.setChecked(false);
		cb45_19.setClickable(false);
		cb45_19.setText("X");
		cb45_19.setBackgroundColor(Color.RED);
		cb45_20.setChecked(false);
		cb45_20.setClickable(false);
		cb45_20.setText("X");
		cb45_20.setBackgroundColor(Color.RED);
		cb45_21.setChecked(false);
		cb45_21.setClickable(false);
		cb45_21.setText("X");
		cb45_21.setBackgroundColor(Color.RED);
		cb45_22.setChecked(false);
		cb45_22.setClickable(false);
		cb45_22.setText("X");
		cb45_22.setBackgroundColor(Color.RED);
		cb45_23.setChecked(false);
		cb45_23.setClickable(false);
		cb45_23.setText("X");
		cb45_23.setBackgroundColor(Color.RED);
		cb45_24.setChecked(false);
		cb45_24.setClickable(false);
		cb45_24.setText("X");
		cb45_24.setBackgroundColor(Color.RED);
		cb45_25.setChecked(false);
		cb45_25.setClickable(false);
		cb45_25.setText("X");
		cb45_25.setBackgroundColor(Color.RED);
		cb45_26.setChecked(false);
		cb45_26.setClickable(false);
		cb45_26.setText("X");
		cb45_26.setBackgroundColor(Color.RED);
		cb45_27.setChecked(false);
		cb45_27.setClickable(false);
		cb45_27.setText("X");
		cb45_27.setBackgroundColor(Color.RED);
		cb45_28.setChecked(false);
		cb45_28.setClickable(false);
		cb45_28.setText("X");
		cb45_28.setBackgroundColor(Color.RED);
		cb45_29.setChecked(false);
		cb45_29.setClickable(false);
		cb45_29.setText("X");
		cb45_29.setBackgroundColor(Color.RED);
		cb45_30.setChecked(false);
		cb45_30.setClickable(false);
		cb45_30.setText("X");
		cb45_30.setBackgroundColor(Color.RED);
		cb45_31.setChecked(false);
		cb45_31.setClickable(false);
		cb45_31.setText("X");
		cb45_31.setBackgroundColor(Color.RED);
		// The nested thresholds match the layout sizes: above 31 means a 40-, 41- or 45-seat
		// screen.
		if (lay_out > 31) {
			cb45_32.setChecked(false);
			cb45_32.setClickable(false);
			cb45_32.setText("X");
			cb45_32.setBackgroundColor(Color.RED);
			cb45_33.setChecked(false);
			cb45_33.setClickable(false);
			cb45_33.setText("X");
			cb45_33.setBackgroundColor(Color.RED);
			cb45_34.setChecked(false);
			cb45_34.setClickable(false);
			cb45_34.setText("X");
			cb45_34.setBackgroundColor(Color.RED);
			cb45_35.setChecked(false);
			cb45_35.setClickable(false);
			cb45_35.setText("X");
			cb45_35.setBackgroundColor(Color.RED);
			cb45_36.setChecked(false);
			cb45_36.setClickable(false);
			cb45_36.setText("X");
			cb45_36.setBackgroundColor(Color.RED);
			cb45_37.setChecked(false);
			cb45_37.setClickable(false);
			cb45_37.setText("X");
			cb45_37.setBackgroundColor(Color.RED);
			cb45_38.setChecked(false);
			cb45_38.setClickable(false);
			cb45_38.setText("X");
			cb45_38.setBackgroundColor(Color.RED);
			cb45_39.setChecked(false);
			cb45_39.setClickable(false);
			cb45_39.setText("X");
			cb45_39.setBackgroundColor(Color.RED);
			cb45_40.setChecked(false);
			cb45_40.setClickable(false);
			cb45_40.setText("X");
			cb45_40.setBackgroundColor(Color.RED);
			// Above 40 means a 41- or 45-seat screen, so box 41 exists.
			if (lay_out > 40) {
				cb45_41.setChecked(false);
				cb45_41.setClickable(false);
				cb45_41.setText("X");
				cb45_41.setBackgroundColor(Color.RED);
				// Only the 45-seat screen passes this test and binds boxes 42 to 45.
				if (lay_out > 41) {
					cb45_42.setChecked(false);
					cb45_42.setClickable(false);
					cb45_42.setText("X");
					cb45_42.setBackgroundColor(Color.RED);
					cb45_43.setChecked(false);
					cb45_43.setClickable(false);
					cb45_43.setText("X");
					cb45_43.setBackgroundColor(Color.RED);
					cb45_44.setChecked(false);
					cb45_44.setClickable(false);
					cb45_44.setText("X");
					cb45_44.setBackgroundColor(Color.RED);
					cb45_45.setChecked(false);
					cb45_45.setClickable(false);
					cb45_45.setText("X");
					cb45_45.setBackgroundColor(Color.RED);
				}
			}
		}
	}

	/**
	 * The same two-character walk as set28_available, over codes 01 to 45. It does not check
	 * lay_out, and instead relies on max_seat_number having chosen a screen at least as large as
	 * every listed seat.
	 */
	void set45_available() {

		for (int i = 0; i < available_seat.length();) {
			int j = i + 2;
			// Example: "0945" opens seats 9 and 45. That pair can only occur on the 45-seat
			// screen, because 45 would have raised max_seat_number to 45.
			if (available_seat.substring(i, j).equals("01")) // 1, 01
			{
				cb45_01.setClickable(true);
				cb45_01.setText("1");
				cb45_01.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("02")) // 2, 02
			{
				cb45_02.setClickable(true);
				cb45_02.setText("2");
				cb45_02.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("03")) // 3, 03
			{
				cb45_03.setClickable(true);
				cb45_03.setText("3");
				cb45_03.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("04"))// 4, 04
			{
				cb45_04.setClickable(true);
				cb45_04.setText("4");
				cb45_04.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("05"))// 5, 05
			{
				cb45_05.setClickable(true);
				cb45_05.setText("5");
				cb45_05.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("06")) // 6, 06
			{
				cb45_06.setClickable(true);
				cb45_06.setText("6");
				cb45_06.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("07"))// 7
			{
				cb45_07.setClickable(true);
				cb45_07.setText("7");
				cb45_07.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("08")) // 8
			{
				cb45_08.setClickable(true);
				cb45_08.setText("8");
				cb45_08.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("09")) // 9
			{
				cb45_09.setClickable(true);
				cb45_09.setText("9");
				cb45_09.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("10")) // 10
			{
				cb45_10.setClickable(true);
				cb45_10.setText("10");
				cb45_10.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("11")) // 11
			{
				cb45_11.setClickable(true);
				cb45_11.setText("11");
				cb45_11.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("12")) // 12
			{
				cb45_12.setClickable(true);
				cb45_12.setText("12");
				cb45_12.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("13"))// 13
			{
				cb45_13.setClickable(true);
				cb45_13.setText("13");
				cb45_13.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("14")) // 14
			{
				cb45_14.setClickable(true);
				cb45_14.setText("14");
				cb45_14.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("15")) // 15
			{
				cb45_15.setClickable(true);
				cb45_15.setText("15");
				cb45_15.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("16")) // 16
			{
				cb45_16.setClickable(true);
				cb45_16.setText("16");
				cb45_16.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("17")) // 17
			{
				cb45_17.setClickable(true);
				cb45_17.setText("17");
				cb45_17.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("18"))// 18
			{
				cb45_18.setClickable(true);
				cb45_18.setText("18");
				cb45_18.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("19")) // 19
			{
				cb45_19.setClickable(true);
				cb45_19.setText("19");
				cb45_19.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("20")) // 20
			{
				cb45_20.setClickable(true);
				cb45_20.setText("20");
				cb45_20.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("21"))// 21
			{
				cb45_21.setClickable(true);
				cb45_21.setText("21");
				cb45_21.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("22")) // 22
			{
				cb45_22.setClickable(true);
				cb45_22.setText("22");
				cb45_22.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("23"))// 23
			{
				cb45_23.setClickable(true);
				cb45_23.setText("23");
				cb45_23.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("24")) // 24
			{
				cb45_24.setClickable(true);
				cb45_24.setText("24");
				cb45_24.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("25"))// 25
			{
				cb45_25.setClickable(true);
				cb45_25.setText("25");
				cb45_25.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("26")) // 26
			{
				cb45_26.setClickable(true);
				cb45_26.setText("26");
				cb45_26.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("27"))// 27
			{
				cb45_27.setClickable(true);
				cb45_27.setText("27");
				cb45_27.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("28"))// 28
			{
				cb45_28.setClickable(true);
				cb45_28.setText("28");
				cb45_28.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("29")) // 29
			{
				cb45_29.setClickable(true);
				cb45_29.setText("29");
				cb45_29.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("30")) // 30
			{
				cb45_30.setClickable(true);
				cb45_30.setText("30");
				cb45_30.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("31"))// 31
			{
				cb45_31.setClickable(true);
				cb45_31.setText("31");
				cb45_31.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("32")) // 32
			{
				cb45_32.setClickable(true);
				cb45_32.setText("32");
				cb45_32.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("33")) // 33
			{
				cb45_33.setClickable(true);
				cb45_33.setText("33");
				cb45_33.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("34"))// 34
			{
				cb45_34.setClickable(true);
				cb45_34.setText("34");
				cb45_34.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("35"))// 35
			{
				cb45_35.setClickable(true);
				cb45_35.setText("35");
				cb45_35.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("36")) // 36
			{
				cb45_36.setClickable(true);
				cb45_36.setText("36");
				cb45_36.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("37"))// 37
			{
				cb45_37.setClickable(true);
				cb45_37.setText("37");
				cb45_37.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("38"))// 38
			{
				cb45_38.setClickable(true);
				cb45_38.setText("38");
				cb45_38.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("39")) // 39
			{
				cb45_39.setClickable(true);
				cb45_39.setText("39");
				cb45_39.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("40")) // 40
			{
				cb45_40.setClickable(true);
				cb45_40.setText("40");
				cb45_40.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("41"))// 41
			{
				cb45_41.setClickable(true);
				cb45_41.setText("41");
				cb45_41.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("42")) // 42
			{
				cb45_42.setClickable(true);
				cb45_42.setText("42");
				cb45_42.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("43")) // 43
			{
				cb45_43.setClickable(true);
				cb45_43.setText("43");
				cb45_43.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("44"))// 44
			{
				cb45_44.setClickable(true);
				cb45_44.setText("44");
				cb45_44.setBackgroundColor(Color.BLACK);
			}

			else if (available_seat.substring(i, j).equals("45"))// 45
			{
				cb45_45.setClickable(true);
				cb45_45.setText("45");
				cb45_45.setBackgroundColor(Color.BLACK);
			}

			i = j;
		}
	}
	
	/**
	 * Fetches reservation01_2 again and stores in pay_addr_string the text between action=" and
	 * .jsp" on the first line that also holds fc_Select further on. Example: a line holding
	 * action="abc.jsp" and later fc_Select gives "abc". On a failure or no match, pay_addr_string
	 * keeps its previous value.
	 */
	void do_extract_addr() {
		// Group 2 is greedy, so if a line holds several .jsp" endings before fc_Select, the value
		// runs to the last of them.
		Pattern pattern_pay_addr = Pattern.compile("(.*)action=\"(.*).jsp\"(.*)fc_Select");

		try {
			URL url = new URL(reservation01_2);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn != null) {
				// Uses a 3-second connect timeout, shorter than the 10 seconds dochecking_1
				// allows.
				conn.setConnectTimeout(3000);
				conn.setUseCaches(false);
				int resCode = conn.getResponseCode();
				if (resCode == HttpURLConnection.HTTP_OK) {
					BufferedReader bfr = new BufferedReader(new InputStreamReader(conn.getInputStream(), "EUC-KR"));
					String line = "";
					while (true) {
						line = bfr.readLine();
						// End of stream without a match leaves pay_addr_string as it was.
						if (line == null) {
							break;
						}

						matcher = pattern_pay_addr.matcher(line);
						if (matcher.find()) {
							// The assignment sits inside the log call, so pay_addr_string is set
							// whenever a match is found.
							Log.w("KLM!!!! pay_addr_string =", pay_addr_string = matcher.group(2));
							break; // 여기 아래로는 의미없어.
						}
					}
					// Closing the reader here runs only on the normal path. An exception jumps
					// straight to the catch below.
					bfr.close();
				}
				conn.disconnect();
			}

		}
		// //////////////Loading??? fail/////////////////////
		catch (Exception e) {
			// Loading has failed
			Log.w("BUS_Selected.java hiticket", "Activity errorrrrrr.");
		}
	}

	/**
	 * Rebuilds the selection from scratch on every tick or untick, scanning boxes in seat order,
	 * so pSeat_no is always ascending whatever order the user clicked. Example: ticking 12 and
	 * then 3 gives pSeat_no "0312" and Total_seat_Number 2. The lay_out checks keep the scan to
	 * boxes the screen binds.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Cleared first, since the totals are recomputed from all boxes rather than adjusted for
		// the one box that changed.
		pSeat_no = "";
		Total_seat_Number = 0;
		// ////////////////////28석////////////////////////////////////
		if (lay_out == 28 | lay_out == 27) {
			// Boxes 1 to 27 are scanned on both the 28-seat and the 27-seat screens.
			if (cb28_01.isChecked()) {
				pSeat_no = pSeat_no + "01";
				Total_seat_Number++;
			}
			if (cb28_02.isChecked()) {
				pSeat_no = pSeat_no + "02";
				Total_seat_Number++;
			}
			if (cb28_03.isChecked()) {
				pSeat_no = pSeat_no + "03";
				Total_seat_Number++;
			}
			if (cb28_04.isChecked()) {
				pSeat_no = pSeat_no + "04";
				Total_seat_Number++;
			}
			if (cb28_05.isChecked()) {
				pSeat_no = pSeat_no + "05";
				Total_seat_Number++;
			}
			if (cb28_06.isChecked()) {
				pSeat_no = pSeat_no + "06";
				Total_seat_Number++;
			}
			if (cb28_07.isChecked()) {
				pSeat_no = pSeat_no + "07";
				Total_seat_Number++;
			}
			if (cb28_08.isChecked()) {
				pSeat_no = pSeat_no + "08";
				Total_seat_Number++;
			}
			if (cb28_09.isChecked()) {
				pSeat_no = pSeat_no + "09";
				Total_seat_Number++;
			}
			if (cb28_10.isChecked()) {
				pSeat_no = pSeat_no + "10";
				Total_seat_Number++;
			}
			if (cb28_11.isChecked()) {
				pSeat_no = pSeat_no + "11";
				Total_seat_Number++;
			}
			if (cb28_12.isChecked()) {
				pSeat_no = pSeat_no + "12";
				Total_seat_Number++;
			}
			if (cb28_13.isChecked()) {
				pSeat_no = pSeat_no + "13";
				Total_seat_Number++;
			}
			if (cb28_14.isChecked()) {
				pSeat_no = pSeat_no + "14";
				Total_seat_Number++;
			}
			if (cb28_15.isChecked()) {
				pSeat_no = pSeat_no + "15";
				Total_seat_Number++;
			}
			if (cb28_16.isChecked()) {
				pSeat_no = pSeat_no + "16";
				Total_seat_Number++;
			}
			if (cb28_17.isChecked()) {
				pSeat_no = pSeat_no + "17";
				Total_seat_Number++;
			}
			if (cb28_18.isChecked()) {
				pSeat_no = pSeat_no + "18";
				Total_seat_Number++;
			}
			if (cb28_19.isChecked()) {
				pSeat_no = pSeat_no + "19";
				Total_seat_Number++;
			}
			if (cb28_20.isChecked()) {
				pSeat_no = pSeat_no + "20";
				Total_seat_Number++;
			}
			if (cb28_21.isChecked()) {
				pSeat_no = pSeat_no + "21";
				Total_seat_Number++;
			}
			if (cb28_22.isChecked()) {
				pSeat_no = pSeat_no + "22";
				Total_seat_Number++;
			}
			if (cb28_23.isChecked()) {
				pSeat_no = pSeat_no + "23";
				Total_seat_Number++;
			}
			if (cb28_24.isChecked()) {
				pSeat_no = pSeat_no + "24";
				Total_seat_Number++;
			}
			if (cb28_25.isChecked()) {
				pSeat_no = pSeat_no + "25";
				Total_seat_Number++;
			}
			if (cb28_26.isChecked()) {
				pSeat_no = pSeat_no + "26";
				Total_seat_Number++;
			}
			if (cb28_27.isChecked()) {
				pSeat_no = pSeat_no + "27";
				Total_seat_Number++;
			}
			// Box 28 counts only on the 28-seat screen. On the 27-seat screen it is left out even
			// though it is bound.
			if (lay_out > 27) {
				if (cb28_28.isChecked()) {
					pSeat_no = pSeat_no + "28";
					Total_seat_Number++;
				}
			}
		}
		// //////////////////////45석/////////////////////////////////////
		else if (lay_out == 45 | lay_out == 41 | lay_out == 40 | lay_out == 31) {
			// The 45-family screens share boxes 1 to 31. The nested checks below add 32 to 40, 41,
			// and 42 to 45 for larger screens, with the same thresholds as set45_checked.
			if (cb45_01.isChecked()) {
				pSeat_no = pSeat_no + "01";
				Total_seat_Number++;
			}
			if (cb45_02.isChecked()) {
				pSeat_no = pSeat_no + "02";
				Total_seat_Number++;
			}
			if (cb45_03.isChecked()) {
				pSeat_no = pSeat_no + "03";
				Total_seat_Number++;
			}
			if (cb45_04.isChecked()) {
				pSeat_no = pSeat_no + "04";
				Total_seat_Number++;
			}
			if (cb45_05.isChecked()) {
				pSeat_no = pSeat_no + "05";
				Total_seat_Number++;
			}
			if (cb45_06.isChecked()) {
				pSeat_no = pSeat_no + "06";
				Total_seat_Number++;
			}
			if (cb45_07.isChecked()) {
				pSeat_no = pSeat_no + "07";
				Total_seat_Number++;
			}
			if (cb45_08.isChecked()) {
				pSeat_no = pSeat_no + "08";
				Total_seat_Number++;
			}
			if (cb45_09.isChecked()) {
				pSeat_no = pSeat_no + "09";
				Total_seat_Number++;
			}
			if (cb45_10.isChecked()) {
				pSeat_no = pSeat_no + "10";
				Total_seat_Number++;
			}
			if (cb45_11.isChecked()) {
				pSeat_no = pSeat_no + "11";
				Total_seat_Number++;
			}
			if (cb45_12.isChecked()) {
				pSeat_no = pSeat_no + "12";
				Total_seat_Number++;
			}
			if (cb45_13.isChecked()) {
				pSeat_no = pSeat_no + "13";
				Total_seat_Number++;
			}
			if (cb45_14.isChecked()) {
				pSeat_no = pSeat_no + "14";
				Total_seat_Number++;
			}
			if (cb45_15.isChecked()) {
				pSeat_no = pSeat_no + "15";
				Total_seat_Number++;
			}
			if (cb45_16.isChecked()) {
				pSeat_no = pSeat_no + "16";
				Total_seat_Number++;
			}
			if (cb45_17.isChecked()) {
				pSeat_no = pSeat_no + "17";
				Total_seat_Number++;
			}
			if (cb45_18.isChecked()) {
				pSeat_no = pSeat_no + "18";
				Total_seat_Number++;
			}
			if (cb45_19.isChecked()) {
				pSeat_no = pSeat_no + "19";
				Total_seat_Number++;
			}
			if (cb45_20.isChecked()) {
				pSeat_no = pSeat_no + "20";
				Total_seat_Number++;
			}
			if (cb45_21.isChecked()) {
				pSeat_no = pSeat_no + "21";
				Total_seat_Number++;
			}
			if (cb45_22.isChecked()) {
				pSeat_no = pSeat_no + "22";
				Total_seat_Number++;
			}
			if (cb45_23.isChecked()) {
				pSeat_no = pSeat_no + "23";
				Total_seat_Number++;
			}
			if (cb45_24.isChecked()) {
				pSeat_no = pSeat_no + "24";
				Total_seat_Number++;
			}
			if (cb45_25.isChecked()) {
				pSeat_no = pSeat_no + "25";
				Total_seat_Number++;
			}
			if (cb45_26.isChecked()) {
				pSeat_no = pSeat_no + "26";
				Total_seat_Number++;
			}
			if (cb45_27.isChecked()) {
				pSeat_no = pSeat_no + "27";
				Total_seat_Number++;
			}
			if (cb45_28.isChecked()) {
				pSeat_no = pSeat_no + "28";
				Total_seat_Number++;
			}
			if (cb45_29.isChecked()) {
				pSeat_no = pSeat_no + "29";
				Total_seat_Number++;
			}
			if (cb45_30.isChecked()) {
				pSeat_no = pSeat_no + "30";
				Total_seat_Number++;
			}
			if (cb45_31.isChecked()) {
				pSeat_no = pSeat_no + "31";
				Total_seat_Number++;
			}
			// Example: lay_out 41 passes this test and the next one, scans boxes up to 41, and
			// stops before 42.
			if (lay_out > 31) {
				if (cb45_32.isChecked()) {
					pSeat_no = pSeat_no + "32";
					Total_seat_Number++;
				}
				if (cb45_33.isChecked()) {
					pSeat_no = pSeat_no + "33";
					Total_seat_Number++;
				}
				if (cb45_34.isChecked()) {
					pSeat_no = pSeat_no + "34";
					Total_seat_Number++;
				}
				if (cb45_35.isChecked()) {
					pSeat_no = pSeat_no + "35";
					Total_seat_Number++;
				}
				if (cb45_36.isChecked()) {
					pSeat_no = pSeat_no + "36";
					Total_seat_Number++;
				}
				if (cb45_37.isChecked()) {
					pSeat_no = pSeat_no + "37";
					Total_seat_Number++;
				}
				if (cb45_38.isChecked()) {
					pSeat_no = pSeat_no + "38";
					Total_seat_Number++;
				}
				if (cb45_39.isChecked()) {
					pSeat_no = pSeat_no + "39";
					Total_seat_Number++;
				}
				if (cb45_40.isChecked()) {
					pSeat_no = pSeat_no + "40";
					Total_seat_Number++;
				}
				if (lay_out > 40) {
					if (cb45_41.isChecked()) {
						pSeat_no = pSeat_no + "41";
						Total_seat_Number++;
					}
					// Only the 45-seat screen binds boxes 42 to 45, so only lay_out 45 scans them.
					if (lay_out > 41) {
						if (cb45_42.isChecked()) {
							pSeat_no = pSeat_no + "42";
							Total_seat_Number++;
						}
						if (cb45_43.isChecked()) {
							pSeat_no = pSeat_no + "43";
							Total_seat_Number++;
						}
						if (cb45_44.isChecked()) {
							pSeat_no = pSeat_no + "44";
							Total_seat_Number++;
						}
						if (cb45_45.isChecked()) {
							pSeat_no = pSeat_no + "45";
							Total_seat_Number++;
						}
					}
				}
			}
		}

		// /////text
		Log.w("pSeat_no", pSeat_no);
		// Total_seat_Number is what the Next button compares with the adult plus kid count.
		Log.w("Total_seat_Number", Integer.toString(Total_seat_Number));
	}

////////////////////////PLUS_MINUS//////////////////////////////////////////////////////	
	View.OnClickListener mClickListener = new View.OnClickListener() {
		// Shared by the adult and kid up and down buttons. It reads the clicked view's id into a
		// local.
		public void onClick(View v) {
			int vvid = v.getId();
		}
	};
}
