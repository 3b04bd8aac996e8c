/*
 * Lets the user pick new seats for an existing bus reservation. It fetches a seat page from the
 * URL passed in the intent, scrapes the hidden form values and the booked and open seat numbers,
 * and shows a seat map sized to the highest seat number found. onCreate starts a worker thread
 * that runs dochecking_1, and the main-thread handler mCompleteHandler2 turns the results into
 * check boxes: first all locked, then the open seats unlocked. Each box toggle rebuilds pSeat_no
 * and Total_seat_Number in onCheckedChanged. The reserve button checks these against the adult and
 * child counts and passes a built query URL to the next screen.
 */
package exam.ExpressBUS;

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

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Reservation_change2_bus_selected extends Activity implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Page URL taken from the intent. It is written to a private file and then requested twice by
	 * dochecking_1, once for a status code and once for the page that is parsed.
	 */
	String reservation01_2;
	
	/**
	 * pSeat_no holds the chosen seats as back-to-back two-digit codes in ascending seat order, for
	 * example seats 3 and 12 give "0312". onCheckedChanged rebuilds it on every toggle, and the
	 * reserve button splits it back into pairs, so its length is always even.
	 */
	String	pSeat_no ="", pCnt_100="1", pCnt_050="0";
	
	/**
	 * Hidden form values scraped by dochecking_1 and copied unchanged into the query the reserve
	 * button builds. Each starts empty and stays empty if its input line is never matched. rsvCnt
	 * is the exception: it comes from the intent, not from the page.
	 */
	String	searchStTermNbr="", searchArTermNbr="", searchDate="", rsvOStTermNbr="", lastTermNbr="",
			directionNbr="", lineNbr="", stTime="", busGradeNbr="", coNbr="", rsvStTermNbr="", 
			rsvArTermNbr="", rsvDate="", rsvTime="", rsvNbr="", cardNbr="",  rsvStDate="",
			rsvStTime="", rsvCnt="", changeType="";
	
	/**
	 * Total_seat_Number counts the checked boxes. lay_out records which seat map is shown and
	 * controls how many boxes the set methods and onCheckedChanged touch. max_seat_number is the
	 * highest seat number seen on the page and picks the map. Extract_start becomes 1 once the
	 * seat form's opening tag has been read.
	 */
	int Total_seat_Number=0, lay_out=0, max_seat_number=0, Extract_start=0;
	/**
	 * Open seat numbers, each padded to two digits and appended in page order, so open seats 5 and
	 * 17 give "0517". The set available methods walk it in fixed two-character steps.
	 */
	String available_seat="";
	
	/**
	 * Count labels. The reserve button parses their text from index 4 onward as an integer, so
	 * each label must keep a fixed four-character prefix before the number.
	 */
	TextView text_adult, text_kid;
	/**
	 * Shown in onCreate and dismissed by mCompleteHandler2 on both its failure path and its
	 * success path, so it never outlives the fetch.
	 */
	ProgressDialog pd;
	
	Pattern pattern_pWeb_cnt, pattern_seat_available;
	/**
	 * Shared by every pattern test in dochecking_1 and reassigned before each test, so it only
	 * ever holds the latest line and pattern.
	 */
	Matcher	matcher;
	boolean matchFound;
	
/**
 * Reads the URL and reservation count from the intent and saves the URL to a file. It then moves
 * the page fetch off the main thread and leaves a progress dialog up until the handler builds the
 * screen.
 */
@Override
    public void onCreate(Bundle savedInstanceState) {    
        super.onCreate(savedInstanceState);
       	
        // *******************************************************
       	// Activity 간에 인텐트를 이용해서 데이터를 주고 받는 부분
       	// *******************************************************
        Intent intent = getIntent();	// getIntent 를 이용해서 기존 액티비티로부터 받아올 인텐트를 얻는다
        // The caller must supply this extra, because its bytes are written to the file a few lines
        // below.
        reservation01_2 = intent.getStringExtra("reservation01_2");
        // rsvCnt is the one value of the final query that does not come from the scraped page.
        // This intent value is sent as it arrives.
        rsvCnt = intent.getStringExtra("rsvCnt");
      	
        // *****************************************
        // URL을 내부 파일로 기록하는 부분
        // *****************************************
     // reservation01_2.txt 을 생성하는 부분
    		try {
    	    	// MODE_PRIVATE replaces any earlier contents, so the file holds only the latest
    	    	// URL. A failed write is printed and otherwise ignored, and the fetch below still
    	    	// goes ahead.
    	    	FileOutputStream fos = openFileOutput("reservation01_2.txt",MODE_PRIVATE);
    	    	
    	    	// getBytes uses the platform default charset.
    	    	fos.write(reservation01_2.getBytes());
    				
    	    	fos.close();
    		} catch (FileNotFoundException e) 	{				e.printStackTrace(); }
    		  	catch (IOException e) 			{				e.printStackTrace(); }
        
        // Indeterminate progress dialog, with no title and a wait message, that the user cannot
        // cancel. It stays up until mCompleteHandler2 handles the message sent after the fetch.
        pd = ProgressDialog.show(this, "", "조회 중입니다. 잠시 기다려주세요.", true);	
      	
	    // The network fetch runs on this worker thread so the main thread is not blocked. Only an
	    // empty message goes back to the main thread.
	    new Thread() {					// 네트워킹 부분
	    					
			public void run() {			// 네트워킹은 exception 을 유발할 수 있기 때문에 예외처리가 필요
							
				// dochecking_1 catches its own exceptions, so control always reaches the message
				// below, even after a failed fetch. In that case the handler sees max_seat_number
				// 0 and shows the failure alert.
				dochecking_1();				
				// Sent only after dochecking_1 returns, so every field it wrote is already set
				// when the handler reads it. The what value 0 is not inspected by the handler.
				mCompleteHandler2.sendEmptyMessage(0);				
			}
		}.start();
    }

	// ***********************************************************************
    // 조회가 끝나면 좌석 수에 맞는 화면을 구성하는 핸들러
    // ***********************************************************************
	public Handler mCompleteHandler2 = new Handler() {
		// Runs on the main thread, because the Handler is created while the activity object is
		// constructed there. It picks a seat map by exact seat count, looks up the boxes, and lays
		// them out as locked, then unlocked. If no map fits the count, it shows an alert and
		// closes the screen.
		public void handleMessage(Message msg) {
			// Stays null unless one of the branches below matches. The check after the branches
			// uses this to detect a seat count with no map.
			Button btnReservation = null;
						
			// The test is exact equality: a page whose highest seat number is 44 or 30 matches no
			// branch and falls through to the failure alert.
			if (max_seat_number == 45) {
				
		        // 45-seat map. The 41, 40 and 31 maps below reuse the same ids check45_NN and
		        // Reservation45, so all four share the cb45 fields and the set45 methods.
		        setContentView(R.layout.reservation_sub_45_bus_selected);
			
		        // The reserve button id is the same in all four cb45 maps, so one lookup serves
		        // whichever of them is shown.
		        btnReservation = (Button)findViewById(R.id.Reservation45);
		        // lay_out must be set before the three set45 calls, because they branch on it to
		        // decide how many boxes exist.
		        lay_out=45;
		        
		        // Each field number equals its seat number, which is the same two-digit code used
		        // in available_seat and pSeat_no.
		        cb45_01 = (CheckBox)findViewById(R.id.check45_01);
		        cb45_02 = (CheckBox)findViewById(R.id.check45_02);
		        cb45_03 = (CheckBox)findViewById(R.id.check45_03);
		        cb45_04 = (CheckBox)findViewById(R.id.check45_04);
		        cb45_05 = (CheckBox)findViewById(R.id.check45_05);
		        cb45_06 = (CheckBox)findViewById(R.id.check45_06);
		        cb45_07 = (CheckBox)findViewById(R.id.check45_07);
		        cb45_08 = (CheckBox)findViewById(R.id.check45_08);
		        cb45_09 = (CheckBox)findViewById(R.id.check45_09);
		        cb45_10 = (CheckBox)findViewById(R.id.check45_10);
		        cb45_11 = (CheckBox)findViewById(R.id.check45_11);
		        cb45_12 = (CheckBox)findViewById(R.id.check45_12);
		        cb45_13 = (CheckBox)findViewById(R.id.check45_13);
		        cb45_14 = (CheckBox)findViewById(R.id.check45_14);
		        cb45_15 = (CheckBox)findViewById(R.id.check45_15);
		        cb45_16 = (CheckBox)findViewById(R.id.check45_16);
		        cb45_17 = (CheckBox)findViewById(R.id.check45_17);
		        cb45_18 = (CheckBox)findViewById(R.id.check45_18);
		        cb45_19 = (CheckBox)findViewById(R.id.check45_19);
		        cb45_20 = (CheckBox)findViewById(R.id.check45_20);
		        cb45_21 = (CheckBox)findViewById(R.id.check45_21);
		        cb45_22 = (CheckBox)findViewById(R.id.check45_22);
		        cb45_23 = (CheckBox)findViewById(R.id.check45_23);
		        cb45_24 = (CheckBox)findViewById(R.id.check45_24);
		        cb45_25 = (CheckBox)findViewById(R.id.check45_25);
		        cb45_26 = (CheckBox)findViewById(R.id.check45_26);
		        cb45_27 = (CheckBox)findViewById(R.id.check45_27);
		        cb45_28 = (CheckBox)findViewById(R.id.check45_28);
		        cb45_29 = (CheckBox)findViewById(R.id.check45_29);
		        cb45_30 = (CheckBox)findViewById(R.id.check45_30);
		        cb45_31 = (CheckBox)findViewById(R.id.check45_31);
		        cb45_32 = (CheckBox)findViewById(R.id.check45_32);
		        cb45_33 = (CheckBox)findViewById(R.id.check45_33);
		        cb45_34 = (CheckBox)findViewById(R.id.check45_34);
		        cb45_35 = (CheckBox)findViewById(R.id.check45_35);
		        cb45_36 = (CheckBox)findViewById(R.id.check45_36);
		        cb45_37 = (CheckBox)findViewById(R.id.check45_37);
		        cb45_38 = (CheckBox)findViewById(R.id.check45_38);
		        cb45_39 = (CheckBox)findViewById(R.id.check45_39);
		        cb45_40 = (CheckBox)findViewById(R.id.check45_40);
		        cb45_41 = (CheckBox)findViewById(R.id.check45_41);
		        cb45_42 = (CheckBox)findViewById(R.id.check45_42);
		        cb45_43 = (CheckBox)findViewById(R.id.check45_43);
		        cb45_44 = (CheckBox)findViewById(R.id.check45_44);
		        cb45_45 = (CheckBox)findViewById(R.id.check45_45);
		        
		        // Order matters: listeners first, then every box locked as booked, then the open
		        // seats unlocked. Unlocking before locking would leave every seat shown as booked
		        // and unclickable.
		        set45_listener();
		        set45_checked();
		        set45_available();
			}
			else if(max_seat_number == 41){

		        // Only boxes 01 to 41 are looked up in this map. The lay_out guards in
		        // set45_checked and onCheckedChanged keep cb45_42 to cb45_45 from being read.
		        setContentView(R.layout.reservation_sub_41_bus_selected);
			
		        btnReservation = (Button)findViewById(R.id.Reservation45);
		        // With 41 seats, set45_checked and onCheckedChanged go as far as box 41 and stop
		        // before the lay_out > 41 block.
		        lay_out=41;
		        
		        cb45_01 = (CheckBox)findViewById(R.id.check45_01);
		        cb45_02 = (CheckBox)findViewById(R.id.check45_02);
		        cb45_03 = (CheckBox)findViewById(R.id.check45_03);
		        cb45_04 = (CheckBox)findViewById(R.id.check45_04);
		        cb45_05 = (CheckBox)findViewById(R.id.check45_05);
		        cb45_06 = (CheckBox)findViewById(R.id.check45_06);
		        cb45_07 = (CheckBox)findViewById(R.id.check45_07);
		        cb45_08 = (CheckBox)findViewById(R.id.check45_08);
		        cb45_09 = (CheckBox)findViewById(R.id.check45_09);
		        cb45_10 = (CheckBox)findViewById(R.id.check45_10);
		        cb45_11 = (CheckBox)findViewById(R.id.check45_11);
		        cb45_12 = (CheckBox)findViewById(R.id.check45_12);
		        cb45_13 = (CheckBox)findViewById(R.id.check45_13);
		        cb45_14 = (CheckBox)findViewById(R.id.check45_14);
		        cb45_15 = (CheckBox)findViewById(R.id.check45_15);
		        cb45_16 = (CheckBox)findViewById(R.id.check45_16);
		        cb45_17 = (CheckBox)findViewById(R.id.check45_17);
		        cb45_18 = (CheckBox)findViewById(R.id.check45_18);
		        cb45_19 = (CheckBox)findViewById(R.id.check45_19);
		        cb45_20 = (CheckBox)findViewById(R.id.check45_20);
		        cb45_21 = (CheckBox)findViewById(R.id.check45_21);
		        cb45_22 = (CheckBox)findViewById(R.id.check45_22);
		        cb45_23 = (CheckBox)findViewById(R.id.check45_23);
		        cb45_24 = (CheckBox)findViewById(R.id.check45_24);
		        cb45_25 = (CheckBox)findViewById(R.id.check45_25);
		        cb45_26 = (CheckBox)findViewById(R.id.check45_26);
		        cb45_27 = (CheckBox)findViewById(R.id.check45_27);
		        cb45_28 = (CheckBox)findViewById(R.id.check45_28);
		        cb45_29 = (CheckBox)findViewById(R.id.check45_29);
		        cb45_30 = (CheckBox)findViewById(R.id.check45_30);
		        cb45_31 = (CheckBox)findViewById(R.id.check45_31);
		        cb45_32 = (CheckBox)findViewById(R.id.check45_32);
		        cb45_33 = (CheckBox)findViewById(R.id.check45_33);
		        cb45_34 = (CheckBox)findViewById(R.id.check45_34);
		        cb45_35 = (CheckBox)findViewById(R.id.check45_35);
		        cb45_36 = (CheckBox)findViewById(R.id.check45_36);
		        cb45_37 = (CheckBox)findViewById(R.id.check45_37);
		        cb45_38 = (CheckBox)findViewById(R.id.check45_38);
		        cb45_39 = (CheckBox)findViewById(R.id.check45_39);
		        cb45_40 = (CheckBox)findViewById(R.id.check45_40);
		        cb45_41 = (CheckBox)findViewById(R.id.check45_41);
		       
		        set45_listener();
		        set45_checked();
		        set45_available();
			}
			else if(max_seat_number == 40){

		        // 40-seat map. Boxes 41 to 45 are not looked up here.
		        setContentView(R.layout.reservation_sub_40_bus_selected);
			
		        btnReservation = (Button)findViewById(R.id.Reservation45);
		        // With 40 seats, the lay_out > 40 guards fail, so box 41 and above are never
		        // touched.
		        lay_out=40;
		        
		        cb45_01 = (CheckBox)findViewById(R.id.check45_01);
		        cb45_02 = (CheckBox)findViewById(R.id.check45_02);
		        cb45_03 = (CheckBox)findViewById(R.id.check45_03);
		        cb45_04 = (CheckBox)findViewById(R.id.check45_04);
		        cb45_05 = (CheckBox)findViewById(R.id.check45_05);
		        cb45_06 = (CheckBox)findViewById(R.id.check45_06);
		        cb45_07 = (CheckBox)findViewById(R.id.check45_07);
		        cb45_08 = (CheckBox)findViewById(R.id.check45_08);
		        cb45_09 = (CheckBox)findViewById(R.id.check45_09);
		        cb45_10 = (CheckBox)findViewById(R.id.check45_10);
		        cb45_11 = (CheckBox)findViewById(R.id.check45_11);
		        cb45_12 = (CheckBox)findViewById(R.id.check45_12);
		        cb45_13 = (CheckBox)findViewById(R.id.check45_13);
		        cb45_14 = (CheckBox)findViewById(R.id.check45_14);
		        cb45_15 = (CheckBox)findViewById(R.id.check45_15);
		        cb45_16 = (CheckBox)findViewById(R.id.check45_16);
		        cb45_17 = (CheckBox)findViewById(R.id.check45_17);
		        cb45_18 = (CheckBox)findViewById(R.id.check45_18);
		        cb45_19 = (CheckBox)findViewById(R.id.check45_19);
		        cb45_20 = (CheckBox)findViewById(R.id.check45_20);
		        cb45_21 = (CheckBox)findViewById(R.id.check45_21);
		        cb45_22 = (CheckBox)findViewById(R.id.check45_22);
		        cb45_23 = (CheckBox)findViewById(R.id.check45_23);
		        cb45_24 = (CheckBox)findViewById(R.id.check45_24);
		        cb45_25 = (CheckBox)findViewById(R.id.check45_25);
		        cb45_26 = (CheckBox)findViewById(R.id.check45_26);
		        cb45_27 = (CheckBox)findViewById(R.id.check45_27);
		        cb45_28 = (CheckBox)findViewById(R.id.check45_28);
		        cb45_29 = (CheckBox)findViewById(R.id.check45_29);
		        cb45_30 = (CheckBox)findViewById(R.id.check45_30);
		        cb45_31 = (CheckBox)findViewById(R.id.check45_31);
		        cb45_32 = (CheckBox)findViewById(R.id.check45_32);
		        cb45_33 = (CheckBox)findViewById(R.id.check45_33);
		        cb45_34 = (CheckBox)findViewById(R.id.check45_34);
		        cb45_35 = (CheckBox)findViewById(R.id.check45_35);
		        cb45_36 = (CheckBox)findViewById(R.id.check45_36);
		        cb45_37 = (CheckBox)findViewById(R.id.check45_37);
		        cb45_38 = (CheckBox)findViewById(R.id.check45_38);
		        cb45_39 = (CheckBox)findViewById(R.id.check45_39);
		        cb45_40 = (CheckBox)findViewById(R.id.check45_40);
		       
		        set45_listener();
		        set45_checked();
		        set45_available();
			}
			else if(max_seat_number == 31){

		        // 31-seat map, the smallest of the four that share cb45 fields.
		        setContentView(R.layout.reservation_sub_31_bus_selected);
			
		        btnReservation = (Button)findViewById(R.id.Reservation45);
		        // With 31 seats, every lay_out > 31 guard fails, so only boxes 01 to 31 are
		        // locked, unlocked or counted.
		        lay_out=31;
		        
		        cb45_01 = (CheckBox)findViewById(R.id.check45_01);
		        cb45_02 = (CheckBox)findViewById(R.id.check45_02);
		        cb45_03 = (CheckBox)findViewById(R.id.check45_03);
		        cb45_04 = (CheckBox)findViewById(R.id.check45_04);
		        cb45_05 = (CheckBox)findViewById(R.id.check45_05);
		        cb45_06 = (CheckBox)findViewById(R.id.check45_06);
		        cb45_07 = (CheckBox)findViewById(R.id.check45_07);
		        cb45_08 = (CheckBox)findViewById(R.id.check45_08);
		        cb45_09 = (CheckBox)findViewById(R.id.check45_09);
		        cb45_10 = (CheckBox)findViewById(R.id.check45_10);
		        cb45_11 = (CheckBox)findViewById(R.id.check45_11);
		        cb45_12 = (CheckBox)findViewById(R.id.check45_12);
		        cb45_13 = (CheckBox)findViewById(R.id.check45_13);
		        cb45_14 = (CheckBox)findViewById(R.id.check45_14);
		        cb45_15 = (CheckBox)findViewById(R.id.check45_15);
		        cb45_16 = (CheckBox)findViewById(R.id.check45_16);
		        cb45_17 = (CheckBox)findViewById(R.id.check45_17);
		        cb45_18 = (CheckBox)findViewById(R.id.check45_18);
		        cb45_19 = (CheckBox)findViewById(R.id.check45_19);
		        cb45_20 = (CheckBox)findViewById(R.id.check45_20);
		        cb45_21 = (CheckBox)findViewById(R.id.check45_21);
		        cb45_22 = (CheckBox)findViewById(R.id.check45_22);
		        cb45_23 = (CheckBox)findViewById(R.id.check45_23);
		        cb45_24 = (CheckBox)findViewById(R.id.check45_24);
		        cb45_25 = (CheckBox)findViewById(R.id.check45_25);
		        cb45_26 = (CheckBox)findViewById(R.id.check45_26);
		        cb45_27 = (CheckBox)findViewById(R.id.check45_27);
		        cb45_28 = (CheckBox)findViewById(R.id.check45_28);
		        cb45_29 = (CheckBox)findViewById(R.id.check45_29);
		        cb45_30 = (CheckBox)findViewById(R.id.check45_30);
		        cb45_31 = (CheckBox)findViewById(R.id.check45_31);
		     
		        set45_listener();
		        set45_checked();
		        set45_available();
			}
			else if(max_seat_number == 28){

		        // The 28-seat map uses its own ids, check28_NN and Reservation28, and fills the
		        // cb28 fields instead of the cb45 ones.
		        setContentView(R.layout.reservation_sub_28_27_change_bus_selected);
			
		        btnReservation = (Button)findViewById(R.id.Reservation28);
		        // lay_out 28 makes onCheckedChanged take its cb28 branch and include box 28.
		        lay_out=28;
		        
		        cb28_01 = (CheckBox)findViewById(R.id.check28_01);
		        cb28_02 = (CheckBox)findViewById(R.id.check28_02);
		        cb28_03 = (CheckBox)findViewById(R.id.check28_03);
		        cb28_04 = (CheckBox)findViewById(R.id.check28_04);
		        cb28_05 = (CheckBox)findViewById(R.id.check28_05);
		        cb28_06 = (CheckBox)findViewById(R.id.check28_06);
		        cb28_07 = (CheckBox)findViewById(R.id.check28_07);
		        cb28_08 = (CheckBox)findViewById(R.id.check28_08);
		        cb28_09 = (CheckBox)findViewById(R.id.check28_09);
		        cb28_10 = (CheckBox)findViewById(R.id.check28_10);
		        cb28_11 = (CheckBox)findViewById(R.id.check28_11);
		        cb28_12 = (CheckBox)findViewById(R.id.check28_12);
		        cb28_13 = (CheckBox)findViewById(R.id.check28_13);
		        cb28_14 = (CheckBox)findViewById(R.id.check28_14);
		        cb28_15 = (CheckBox)findViewById(R.id.check28_15);
		        cb28_16 = (CheckBox)findViewById(R.id.check28_16);
		        cb28_17 = (CheckBox)findViewById(R.id.check28_17);
		        cb28_18 = (CheckBox)findViewById(R.id.check28_18);
		        cb28_19 = (CheckBox)findViewById(R.id.check28_19);
		        cb28_20 = (CheckBox)findViewById(R.id.check28_20);
		        cb28_21 = (CheckBox)findViewById(R.id.check28_21);
		        cb28_22 = (CheckBox)findViewById(R.id.check28_22);
		        cb28_23 = (CheckBox)findViewById(R.id.check28_23);
		        cb28_24 = (CheckBox)findViewById(R.id.check28_24);
		        cb28_25 = (CheckBox)findViewById(R.id.check28_25);
		        cb28_26 = (CheckBox)findViewById(R.id.check28_26);
		        cb28_27 = (CheckBox)findViewById(R.id.check28_27);
		        cb28_28 = (CheckBox)findViewById(R.id.check28_28);
		        
		        set28_listener();
		        set28_checked();
		        set28_available();
			}
			else if(max_seat_number == 27){

		        // The 27-seat map still has a box with id check28_28. lay_out 27 makes
		        // set28_checked relabel that box and onCheckedChanged ignore it, so it never
		        // counts as a chosen seat.
		        setContentView(R.layout.reservation_sub_27_bus_selected);
				      
		        // Same button id as in the 28-seat map, so the listener installed below works for
		        // either map.
		        btnReservation = (Button)findViewById(R.id.Reservation28);
		        lay_out=27;
		        
		        cb28_01 = (CheckBox)findViewById(R.id.check28_01);
		        cb28_02 = (CheckBox)findViewById(R.id.check28_02);
		        cb28_03 = (CheckBox)findViewById(R.id.check28_03);
		        cb28_04 = (CheckBox)findViewById(R.id.check28_04);
		        cb28_05 = (CheckBox)findViewById(R.id.check28_05);
		        cb28_06 = (CheckBox)findViewById(R.id.check28_06);
		        cb28_07 = (CheckBox)findViewById(R.id.check28_07);
		        cb28_08 = (CheckBox)findViewById(R.id.check28_08);
		        cb28_09 = (CheckBox)findViewById(R.id.check28_09);
		        cb28_10 = (CheckBox)findViewById(R.id.check28_10);
		        cb28_11 = (CheckBox)findViewById(R.id.check28_11);
		        cb28_12 = (CheckBox)findViewById(R.id.check28_12);
		        cb28_13 = (CheckBox)findViewById(R.id.check28_13);
		        cb28_14 = (CheckBox)findViewById(R.id.check28_14);
		        cb28_15 = (CheckBox)findViewById(R.id.check28_15);
		        cb28_16 = (CheckBox)findViewById(R.id.check28_16);
		        cb28_17 = (CheckBox)findViewById(R.id.check28_17);
		        cb28_18 = (CheckBox)findViewById(R.id.check28_18);
		        cb28_19 = (CheckBox)findViewById(R.id.check28_19);
		        cb28_20 = (CheckBox)findViewById(R.id.check28_20);
		        cb28_21 = (CheckBox)findViewById(R.id.check28_21);
		        cb28_22 = (CheckBox)findViewById(R.id.check28_22);
		        cb28_23 = (CheckBox)findViewById(R.id.check28_23);
		        cb28_24 = (CheckBox)findViewById(R.id.check28_24);
		        cb28_25 = (CheckBox)findViewById(R.id.check28_25);
		        cb28_26 = (CheckBox)findViewById(R.id.check28_26);
		        cb28_27 = (CheckBox)findViewById(R.id.check28_27);
		        cb28_28 = (CheckBox)findViewById(R.id.check28_28);
		        
		        set28_listener();
		        set28_checked();
		        set28_available();
			}
			
			// No layout fits when the page could not be read or its seat count has none, so the
			// screen tells so and closes instead of building a seat map.
			if (btnReservation == null) {
				// The progress dialog must be dismissed on this path too, because the return below
				// skips the dismiss at the end of the method.
				pd.dismiss();
				new AlertDialog.Builder(Reservation_change2_bus_selected.this)
				.setMessage("좌석 정보를 불러오지 못했습니다.")
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					// Once the alert is acknowledged, finish ends this activity and no seat map is
					// ever built.
					public void onClick(DialogInterface dialog, int which) { finish(); }
				})
				.show();
				// Returning here stops the later findViewById calls, which would otherwise search
				// a content view that was never set.
				return;
			}
			
	       Log.w("max_seat_number =", Integer.toString(max_seat_number));
	               
	        
	        // Looked up only after setContentView. Every map above must contain adult_number,
	        // kid_number and the four count buttons, because they are used without null checks.
	        text_adult = (TextView)findViewById(R.id.adult_number);
	    
	        text_kid = (TextView)findViewById(R.id.kid_number);
	        
	        // Installed once per handled message. The listener reads Total_seat_Number and
	        // pSeat_no at click time, so it always sees the latest selection.
	        btnReservation.setOnClickListener(new View.OnClickListener() {
				// Three outcomes: the seat total and the person count differ, nothing is chosen,
				// or the change is submitted and the screen closes.
				public void onClick(View view) {

					// The number of checked seats must equal adults plus children, each read from
					// its label after the first four characters. For example, two boxes checked
					// with counts 1 and 1 passes. A label whose tail is not a whole number would
					// throw NumberFormatException here.
					if(Total_seat_Number != (Integer.parseInt(text_adult.getText().toString().substring(4)) 
									+ Integer.parseInt(text_kid.getText().toString().substring(4)))){

						new AlertDialog.Builder(Reservation_change2_bus_selected.this)
						.setMessage("사람 수와 선택한 좌석의 수가 일치하지 않습니다.")
						.setPositiveButton("확인", new DialogInterface.OnClickListener() {
							public void Onclick(DialogInterface dialog, int which) { }
							// Only dismisses the dialog, leaving the user on the seat map to
							// correct the selection.
							public void onClick(DialogInterface dialog, int which) { }
						})
						.show();
					}
					else if(Total_seat_Number == 0){

						// Reached only when the two counts also add up to zero, because any other
						// zero-seat case already failed the comparison above.
						new AlertDialog.Builder(Reservation_change2_bus_selected.this)
						.setMessage("좌석을 선택하세요.")
						.setPositiveButton("확인", new DialogInterface.OnClickListener() {
							public void Onclick(DialogInterface dialog, int which) { }
							// Only dismisses the dialog so the user can tick at least one seat.
							public void onClick(DialogInterface dialog, int which) { }
						})
						.show();
					}
					else{
						// From here the seat total is nonzero and equals the person count.
						String seat_array="", seat_array_end="";
						// Splits pSeat_no into two-digit pairs and drops a leading zero, so "0312"
						// becomes ",3,12". Stepping by two stays in range because onCheckedChanged
						// always appends exactly two characters per seat.
						for(int n=0 ; n<pSeat_no.length() ; n=n+2){
							if(pSeat_no.substring(n, n+1).equals("0")){
								seat_array=seat_array+","+pSeat_no.substring(n+1, n+2);
							}
							else{
								seat_array=seat_array+","+pSeat_no.substring(n, n+2);
							}
						}
						// Drops the leading comma, giving "3,12". The total is nonzero here, so
						// seat_array is never empty and substring(1) is valid.
						seat_array_end=seat_array.substring(1);
						String pWeb;
						// Scraped values go into the query exactly as read from the page. The
						// seat-type part pairs code 01 with the adult count and 02 with the child
						// count, for example seatTypeCnt=01:1;02:1&seatTotNbr=3,12 for one adult
						// and one child in seats 3 and 12.
						pWeb = "https://www.hticket.co.kr/booking/bookingChangePay.action?"
								+ "searchStTermNbr=" + searchStTermNbr + "&searchArTermNbr=" + searchArTermNbr
								+ "&searchDate=" + searchDate + "&rsvOStTermNbr=" + rsvOStTermNbr
								+ "&lastTermNbr=" + lastTermNbr + "&directionNbr=" + directionNbr + "&lineNbr=" + lineNbr
								+ "&stTime=" + stTime + "&busGradeNbr=" + busGradeNbr + "&coNbr=" + coNbr
								+ "&rsvStTermNbr=" + rsvStTermNbr + "&rsvArTermNbr=" + rsvArTermNbr + "&rsvDate=" + rsvDate
								+ "&rsvTime=" + rsvTime + "&rsvNbr=" + rsvNbr + "&cardNbr=" + cardNbr
								+ "&rsvStDate=" + rsvStDate + "&rsvStTime=" + rsvStTime + "&rsvCnt=" + rsvCnt
								+ "&changeType=" +changeType + "&seatTypeCnt=01:" + text_adult.getText().toString().substring(4) 
								+ ";02:" + text_kid.getText().toString().substring(4) + "&seatTotNbr="+seat_array_end;
						
						// Hands off to the completion screen, which receives only the built
						// address.
						Intent intent = new Intent(Reservation_change2_bus_selected.this, Reservation_change2_complete.class);
						
						// Every scraped field travels inside this one URL under the key addr. No
						// other extras are passed on.
						intent.putExtra("addr", pWeb);
						
						startActivity(intent);
						
						// finish removes this seat map once the address has been handed on.
						finish();
					}
				}
			});
	        // The four count buttons are routed to the shared listener mClickListener, looked up
	        // by id in whichever map is shown.
	        findViewById(R.id.adult_up).setOnClickListener(mClickListener);

	        findViewById(R.id.adult_down).setOnClickListener(mClickListener);

	        findViewById(R.id.kid_up).setOnClickListener(mClickListener);

	        findViewById(R.id.kid_down).setOnClickListener(mClickListener);
	        
		// *****************************************
	    // 프로그래스바를 닫아 주는 부분
	    // *****************************************
		
		pd.dismiss();			
		}
	};
	
    View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
        	switch(v.getId()) {
        	
    		case R.id.adult_up :

    		break;
    		
    		case R.id.adult_down :   			
    			
    		break;
    		
    		}
        }
    };
	
	// *******************************
	// 네트워크에 접속하여 좌석 정보와 예약 변경 값을 추출해 놓는다 
	// *******************************
	void dochecking_1(){
		 
		// Fetches the seat page and scrapes it line by line. Results are left in fields: the
		// hidden form values, max_seat_number and available_seat. Any exception sets
		// max_seat_number to 0, which the handler treats as failure. Runs on the worker thread
		// started in onCreate.
		Pattern find_form, find_searchStTermNbr, find_searchArTermNbr, find_searchDate, find_rsvOStTermNbr,
	       	find_lastTermNbr, find_directionNbr, find_lineNbr, find_stTime, find_busGradeNbr,
	       	find_coNbr, find_rsvStTermNbr, find_rsvArTermNbr, find_rsvDate, find_rsvTime,
	       	find_rsvNbr, find_cardNbr, find_rsvStDate, find_rsvStTime, find_changeType, find_seat_booked,
	       	find_seat_available, find_form_end;
					
	    // Opening tag of the seat form, matched literally, including its spacing and empty action.
	    // Until this line is seen, no other pattern is tried.
	    find_form = Pattern.compile("<form name=\"seatSearch\" method=\"POST\" action=\"\">");
	    // Each hidden-input pattern is tied to the exact markup. Because (.*) is greedy, the
	    // captured value runs to the last quote followed by " />" on that line, which gives the
	    // right value as long as each input sits on its own line.
	    find_searchStTermNbr = Pattern.compile("<input type=\"hidden\" name=\"searchStTermNbr\" value=\"(.*)\" />");
	    find_searchArTermNbr = Pattern.compile("<input type=\"hidden\" name=\"searchArTermNbr\" value=\"(.*)\" />");
	    find_searchDate = Pattern.compile("<input type=\"hidden\" name=\"searchDate\" value=\"(.*)\" />");
	    find_rsvOStTermNbr = Pattern.compile("<input type=\"hidden\" name=\"rsvOStTermNbr\" value=\"(.*)\" />");
	    find_lastTermNbr = Pattern.compile("<input type=\"hidden\" name=\"lastTermNbr\" value=\"(.*)\" />");
	    find_directionNbr = Pattern.compile("<input type=\"hidden\" name=\"directionNbr\" value=\"(.*)\" />");
	    find_lineNbr = Pattern.compile("<input type=\"hidden\" name=\"lineNbr\" value=\"(.*)\" />");
	    find_stTime = Pattern.compile("<input type=\"hidden\" name=\"stTime\" value=\"(.*)\" />");
	    find_busGradeNbr = Pattern.compile("<input type=\"hidden\" name=\"busGradeNbr\" value=\"(.*)\" />");
	    find_coNbr = Pattern.compile("<input type=\"hidden\" name=\"coNbr\" value=\"(.*)\" />");
	    find_rsvStTermNbr = Pattern.compile("<input type=\"hidden\" name=\"rsvStTermNbr\" value=\"(.*)\" />");
	    find_rsvArTermNbr = Pattern.compile("<input type=\"hidden\" name=\"rsvArTermNbr\" value=\"(.*)\" />");
	    find_rsvDate = Pattern.compile("<input type=\"hidden\" name=\"rsvDate\" value=\"(.*)\" />");
	    find_rsvTime = Pattern.compile("<input type=\"hidden\" name=\"rsvTime\" value=\"(.*)\" />");
	    // The rsvNbr and cardNbr inputs end in "> rather than " />. A pattern that differs from
	    // the page by one character never matches and leaves its field empty, without any error.
	    find_rsvNbr = Pattern.compile("<input type=\"hidden\" name=\"rsvNbr\" value=\"(.*)\">");
	    find_cardNbr = Pattern.compile("<input type=\"hidden\" name=\"cardNbr\" value=\"(.*)\">");
	    // Two spaces before value, which must match the page exactly, as must the same gap in the
	    // rsvStTime pattern below.
	    find_rsvStDate = Pattern.compile("<input type=\"hidden\" name=\"rsvStDate\"  value=\"(.*)\" />");
	    find_rsvStTime = Pattern.compile("<input type=\"hidden\" name=\"rsvStTime\"  value=\"(.*)\" />");
	    find_changeType = Pattern.compile("<input type=\"hidden\" name=\"changeType\" value=\"(.*)\" />");
	    
	    // A booked seat shows as a red bold X followed by the seat number. Only the number is
	    // captured, and it is used just to raise max_seat_number.
	    find_seat_booked = Pattern.compile("<td width=\"61\"><font color=red><b>X</b></font> ([0-9]+)</td>");
	    // An open seat carries its number in a value attribute and again as cell text. Group 1 is
	    // the attribute.
	    find_seat_available = Pattern.compile("value='([0-9]+)'>([0-9]+)</td>");   
	    // The first closing form tag after the form start ends the scan.
	    find_form_end = Pattern.compile("</form>");
	    
	    // 먼저 한 번 접속해서 응답 코드만 받아 둔다
	    try {
	    	// This first request only reads the response code and then disconnects. Nothing from
	    	// it is kept, and a failure is only logged, so the real fetch below still runs.
	    	HttpURLConnection urlTab_reservation_00 = (HttpURLConnection) new URL(reservation01_2).openConnection();
	    	if (urlTab_reservation_00 != null) {
	    		urlTab_reservation_00.setConnectTimeout(10000);
	    		urlTab_reservation_00.setUseCaches(false);
	    		urlTab_reservation_00.getResponseCode();
	    		urlTab_reservation_00.disconnect();
	    	}
	    } catch (Exception e) { Log.w("Reservation_cancel.java 99", "Activity errorrrrrr."); }
	    
	    // Reset before parsing so a count or seat list from an earlier call cannot mix into this
	    // one.
	    max_seat_number=0;
       	Extract_start = 0;
       	available_seat="";
       	
       	Log.w("Reservation_change2_bus_selected.java", "TEST");
	    
	    try {
	    	// Second request to the same URL. This is the one whose body is parsed.
	    	URL tab_reservation_01 = new URL(reservation01_2);
			HttpURLConnection urlTab_reservation_01 = (HttpURLConnection) tab_reservation_01.openConnection();
			Log.w("Reservation_change2_bus_selected.java", "111");
			
			// urlConnection 가 null 이 아니면 연결에 성공한 것
			if (urlTab_reservation_01 != null) {
					
				// 타임아웃을 설정한다.
				urlTab_reservation_01.setConnectTimeout(10000);
				// 캐쉬를 사용하지 않는다.
				urlTab_reservation_01.setUseCaches(false);
				Log.w("Reservation_change2_bus_selected.java", "222");
					
		    	// Any status other than 200 skips parsing, leaving max_seat_number at 0 and so
		    	// leading to the failure alert.
		    	if (urlTab_reservation_01.getResponseCode() == HttpURLConnection.HTTP_OK) {
					
		    		// The response body is decoded as EUC-KR.
		    		InputStreamReader isrTab_reservation_01 = new InputStreamReader(urlTab_reservation_01.getInputStream(), "EUC-KR");

		    		BufferedReader brTab_reservation_01 = new BufferedReader(isrTab_reservation_01);
		    		Log.w("Reservation_change2_bus_selected.java", "333");
					
	               	String inputLineTab_reservation_01;
					
		    		// Ends at end of stream or at the form's closing tag, whichever comes first.
		    		while (true) {
		    				Log.w("Reservation_change2_bus_selected.java", "444");
		    				inputLineTab_reservation_01 = brTab_reservation_01.readLine();
		    				if(inputLineTab_reservation_01 == null) break;
		    			
		    				matcher = find_form.matcher(inputLineTab_reservation_01);	// 폼 시작이 나오면 그 뒤의 값들을 추출하기로 한다
		    				// The form start line carries no values, so the loop moves on right
		    				// after setting the flag.
		    				if(matchFound = matcher.find()){
		    					Extract_start=1;
		    					continue;
		    				}
		    				// Lines before the seat form are skipped, so inputs with the same
		    				// names earlier on the page cannot fill these fields.
		    				if(Extract_start==0) continue;
					
		    				// Hidden inputs are tried in a fixed order. The first match on a line
		    				// assigns its field and skips the remaining tests, including the seat
		    				// patterns and the end-of-form test. A later line that matches the
		    				// same input overwrites the earlier value.
		    				matcher = find_searchStTermNbr.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					searchStTermNbr = matcher.group(1);
		    					continue;	    				
		    				}
		    				matcher = find_searchArTermNbr.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
			    					searchArTermNbr = matcher.group(1);
			    					continue;
		    				}
		    				matcher = find_searchDate.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					searchDate = matcher.group(1);
		    					continue;
		    				}
		    				matcher = find_rsvOStTermNbr.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					rsvOStTermNbr = matcher.group(1);
		    					continue;
		    				}
		    				matcher = find_lastTermNbr.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					lastTermNbr = matcher.group(1);	    					
		    					continue;
		    				}
		    				matcher = find_directionNbr.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					directionNbr = matcher.group(1);
		    					continue;
		    				}
		    				matcher = find_lineNbr.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					lineNbr = matcher.group(1);
		    					continue;
		    				}
		    				matcher = find_stTime.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					stTime = matcher.group(1);	    					
		    					continue;
		    				}
		    				matcher = find_busGradeNbr.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					busGradeNbr = matcher.group(1);	    					
		    					continue;
		    				}
		    				matcher = find_coNbr.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					coNbr = matcher.group(1);
		    					continue;
		    				}
		    				matcher = find_rsvStTermNbr.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					rsvStTermNbr = matcher.group(1);
		    					continue;
		    				}
		    				matcher = find_rsvArTermNbr.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					rsvArTermNbr = matcher.group(1);
		    					continue;
		    				}
		    				matcher = find_rsvDate.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					rsvDate = matcher.group(1);
		    					continue;
		    				}
		    				matcher = find_rsvTime.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					rsvTime = matcher.group(1);	    					
		    					continue;
		    				}
		    				matcher = find_rsvNbr.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					rsvNbr = matcher.group(1);	    					
		    					continue;
		    				}
		    				// Same first-match rule: a line that already matched rsvNbr never
		    				// reaches this test.
		    				matcher = find_cardNbr.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					cardNbr = matcher.group(1);
		    					continue;
		    				}
		    				matcher = find_rsvStDate.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					rsvStDate = matcher.group(1);
		    					continue;
		    				}
		    				matcher = find_rsvStTime.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					rsvStTime = matcher.group(1);
		    					continue;
		    				}
		    				// Last hidden input tried. Lines that match none of the inputs go on
		    				// to the seat patterns.
		    				matcher = find_changeType.matcher(inputLineTab_reservation_01);
		    				if(matchFound = matcher.find()){
		    					changeType = matcher.group(1);
		    					continue;
		    				}
		    				// The seat patterns run without continue, so one line can feed both a
		    				// booked and an open seat, and the end-of-form test below still runs
		    				// on it.
		    				matcher = find_seat_booked.matcher(inputLineTab_reservation_01);
			    			if (matchFound = matcher.find()){
			    				// Keeps the largest seat number seen. For example, booked 44 and
			    				// open 45 give 45, which selects the 45-seat map.
			    				if(max_seat_number < Integer.parseInt(matcher.group(1))) max_seat_number = Integer.parseInt(matcher.group(1));
			    			}
			    			matcher = find_seat_available.matcher(inputLineTab_reservation_01);
			    			if (matchFound = matcher.find()){
			    				// Open seats raise the maximum the same way, so every entry in
			    				// available_seat is at most max_seat_number. The set available
			    				// methods rely on this so that each entry names a box the chosen
			    				// map looked up.
			    				if(max_seat_number < Integer.parseInt(matcher.group(1))) max_seat_number = Integer.parseInt(matcher.group(1));
			    				// Single digits get a leading zero so every entry is exactly two
			    				// characters: open seats 7 and 12 give "0712". The pairing holds
			    				// only for one- or two-digit seat numbers.
			    				if(matcher.group(1).length()==1) available_seat=available_seat+"0"+matcher.group(1);
			    				else available_seat=available_seat+matcher.group(1);
			    			}
			    			matcher = find_form_end.matcher(inputLineTab_reservation_01);
		    				// Stops reading once the form closes. Seats listed after it are never
		    				// counted.
		    				if(matchFound =matcher.find()) break;
							
		    		}	
		    		// Closed only on the 200 path, the only path where a reader was opened.
		    		brTab_reservation_01.close();
				}
				// Runs for any status once the connection has been opened. On an exception it is
				// skipped and the catch below runs instead.
				urlTab_reservation_01.disconnect();
			}
		} catch (Exception e) { Log.w("BUS_Selected.java hiticket", "Activity errorrrrrr."); max_seat_number=0; }
}
	/**
	 * Registers this activity as the toggle listener on all 28 boxes. In the 27-seat map this
	 * includes box 28, whose toggles onCheckedChanged then leaves out.
	 */
	void set28_listener(){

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
	  * Puts every box into the booked look: unchecked, not clickable, red with an X.
	  * set28_available then unlocks only the open seats, so any seat not listed as open stays
	  * locked.
	  */
	 void set28_checked(){
		 // ***********************************
	   	 // 28석, 27석 배치에서 먼저 모든 좌석을 
	   	 // 누를 수 없도록 하는 부분
	   	 // ***********************************		 
		 
	   	 cb28_01.setChecked(false);
	   	 // The listener is already attached, so setChecked(false) can trigger onCheckedChanged.
	   	 // That method recomputes everything from scratch, so the totals stay consistent.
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
	 
		 // In the 27-seat map, box 28 gets a different label instead of X. It stays unclickable,
		 // because "28" can never appear in available_seat when the highest seat on the page is
		 // 27.
		 if(lay_out==27) cb28_28.setText("예비"); 
		 
	 }
	 
	 /**
	  * Walks available_seat two characters at a time and unlocks the matching box: clickable,
	  * labelled with its number, black background. For example, "0712" unlocks boxes 7 and 12.
	  * Checked state is left alone, so unlocked boxes stay unchecked until tapped, and a pair with
	  * no matching box is ignored.
	  */
	 void set28_available(){
		 
		 for(int n=0 ; n < available_seat.length(); n = n+2 ){
			 // The length of available_seat is always even, so substring(n, n+2) stays in range.
			 // Each pair is compared with fixed two-digit strings, which is why dochecking_1 pads
			 // single digits.
			 if(available_seat.substring(n, n+2).equals("01")){
				 cb28_01.setClickable(true);
				 cb28_01.setText("1");
				 cb28_01.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("02")){
				 cb28_02.setClickable(true);
				 cb28_02.setText("2");
				 cb28_02.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("03")){
				 cb28_03.setClickable(true);
				 cb28_03.setText("3");
				 cb28_03.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("04")){
				 cb28_04.setClickable(true);
				 cb28_04.setText("4");
				 cb28_04.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("05")){
				 cb28_05.setClickable(true);
				 cb28_05.setText("5");
				 cb28_05.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("06")){
				 cb28_06.setClickable(true);
				 cb28_06.setText("6");
				 cb28_06.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("07")){
				 cb28_07.setClickable(true);
				 cb28_07.setText("7");
				 cb28_07.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("08")){
				 cb28_08.setClickable(true);
				 cb28_08.setText("8");
				 cb28_08.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("09")){
				 cb28_09.setClickable(true);
				 cb28_09.setText("9");
				 cb28_09.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("10")){
				 cb28_10.setClickable(true);
				 cb28_10.setText("10");
				 cb28_10.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("11")){
				 cb28_11.setClickable(true);
				 cb28_11.setText("11");
				 cb28_11.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("12")){
				 cb28_12.setClickable(true);
				 cb28_12.setText("12");
				 cb28_12.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("13")){
				 cb28_13.setClickable(true);
				 cb28_13.setText("13");
				 cb28_13.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("14")){
				 cb28_14.setClickable(true);
				 cb28_14.setText("14");
				 cb28_14.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("15")){
				 cb28_15.setClickable(true);
				 cb28_15.setText("15");
				 cb28_15.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("16")){
				 cb28_16.setClickable(true);
				 cb28_16.setText("16");
				 cb28_16.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("17")){
				 cb28_17.setClickable(true);
				 cb28_17.setText("17");
				 cb28_17.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("18")){
				 cb28_18.setClickable(true);
				 cb28_18.setText("18");
				 cb28_18.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("19")){
				 cb28_19.setClickable(true);
				 cb28_19.setText("19");
				 cb28_19.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("20")){
				 cb28_20.setClickable(true);
				 cb28_20.setText("20");
				 cb28_20.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("21")){
				 cb28_21.setClickable(true);
				 cb28_21.setText("21");
				 cb28_21.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("22")){
				 cb28_22.setClickable(true);
				 cb28_22.setText("22");
				 cb28_22.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("23")){
				 cb28_23.setClickable(true);
				 cb28_23.setText("23");
				 cb28_23.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("24")){
				 cb28_24.setClickable(true);
				 cb28_24.setText("24");
				 cb28_24.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("25")){
				 cb28_25.setClickable(true);
				 cb28_25.setText("25");
				 cb28_25.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("26")){
				 cb28_26.setClickable(true);
				 cb28_26.setText("26");
				 cb28_26.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("27")){
				 cb28_27.setClickable(true);
				 cb28_27.setText("27");
				 cb28_27.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("28")){
				 cb28_28.setClickable(true);
				 cb28_28.setText("28");
				 cb28_28.setBackgroundColor(Color.BLACK);
			 }
		 }
	 }
	
    /**
     * Attaches the toggle listener only to the boxes the current map looked up: 45, 41, 40 or 31
     * of them. Any other lay_out attaches none.
     */
    void set45_listener(){

    	if(lay_out==45){
        	// 45-seat map: all 45 boxes, cb45_01 to cb45_45.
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
    	}
    	else if(lay_out==41){
        	// 41-seat map: boxes 01 to 41. cb45_42 to cb45_45 were not looked up for this map and
        	// are skipped.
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
    	}
    	else if(lay_out==40){
        	// 40-seat map: boxes 01 to 40.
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
    	}
    	else if(lay_out==31){
        	// 31-seat map: boxes 01 to 31 only.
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
	  * Locks boxes 01 to 31 unconditionally, then extends by nested guards. lay_out 40 also locks
	  * 32 to 40, 41 adds box 41, and 45 adds 42 to 45. Must run after lay_out is set and before
	  * set45_available.
	  */
	 void set45_checked(){
		 // ***********************************
	   	 // 45석, 41석, 40석, 31석 배치에서 먼저 모든 좌석을 
	   	 // 누를 수 없도록 하는 부분
	   	 // ***********************************
		 cb45_01.setChecked(false);
		 // Same booked look as in set28_checked: unchecked, unclickable, X on red.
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
		    
		    // Each nested level covers exactly the boxes the next larger map adds: 32 to 40, then
		    // 41, then 42 to 45.
		    if(lay_out>31){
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
				
				// True only for the 41 and 45 maps.
				if(lay_out>40){
				    cb45_41.setChecked(false);
					cb45_41.setClickable(false);
					cb45_41.setText("X");
					cb45_41.setBackgroundColor(Color.RED);
					
			    	// True only for the 45 map.
			    	if(lay_out>41){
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
     * Same pairing walk as set28_available, over the cb45 boxes. Every pair is at most
     * max_seat_number, which equals lay_out here, so it always names a box the chosen map looked
     * up. With lay_out 31, for example, no pair exceeds "31".
     */
    void set45_available(){
    	 for(int n=0 ; n < available_seat.length(); n = n+2 ){
			 // The first two characters decide the seat. An unpadded "7" would never occur,
			 // because dochecking_1 pads every single digit.
			 if(available_seat.substring(n, n+2).equals("01")){
				 cb45_01.setClickable(true);
				 cb45_01.setText("1");
				 cb45_01.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("02")){
				 cb45_02.setClickable(true);
				 cb45_02.setText("2");
				 cb45_02.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("03")){
				 cb45_03.setClickable(true);
				 cb45_03.setText("3");
				 cb45_03.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("04")){
				 cb45_04.setClickable(true);
				 cb45_04.setText("4");
				 cb45_04.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("05")){
				 cb45_05.setClickable(true);
				 cb45_05.setText("5");
				 cb45_05.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("06")){
				 cb45_06.setClickable(true);
				 cb45_06.setText("6");
				 cb45_06.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("07")){
				 cb45_07.setClickable(true);
				 cb45_07.setText("7");
				 cb45_07.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("08")){
				 cb45_08.setClickable(true);
				 cb45_08.setText("8");
				 cb45_08.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("09")){
				 cb45_09.setClickable(true);
				 cb45_09.setText("9");
				 cb45_09.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("10")){
				 cb45_10.setClickable(true);
				 cb45_10.setText("10");
				 cb45_10.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("11")){
				 cb45_11.setClickable(true);
				 cb45_11.setText("11");
				 cb45_11.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("12")){
				 cb45_12.setClickable(true);
				 cb45_12.setText("12");
				 cb45_12.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("13")){
				 cb45_13.setClickable(true);
				 cb45_13.setText("13");
				 cb45_13.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("14")){
				 cb45_14.setClickable(true);
				 cb45_14.setText("14");
				 cb45_14.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("15")){
				 cb45_15.setClickable(true);
				 cb45_15.setText("15");
				 cb45_15.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("16")){
				 cb45_16.setClickable(true);
				 cb45_16.setText("16");
				 cb45_16.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("17")){
				 cb45_17.setClickable(true);
				 cb45_17.setText("17");
				 cb45_17.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("18")){
				 cb45_18.setClickable(true);
				 cb45_18.setText("18");
				 cb45_18.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("19")){
				 cb45_19.setClickable(true);
				 cb45_19.setText("19");
				 cb45_19.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("20")){
				 cb45_20.setClickable(true);
				 cb45_20.setText("20");
				 cb45_20.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("21")){
				 cb45_21.setClickable(true);
				 cb45_21.setText("21");
				 cb45_21.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("22")){
				 cb45_22.setClickable(true);
				 cb45_22.setText("22");
				 cb45_22.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("23")){
				 cb45_23.setClickable(true);
				 cb45_23.setText("23");
				 cb45_23.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("24")){
				 cb45_24.setClickable(true);
				 cb45_24.setText("24");
				 cb45_24.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("25")){
				 cb45_25.setClickable(true);
				 cb45_25.setText("25");
				 cb45_25.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("26")){
				 cb45_26.setClickable(true);
				 cb45_26.setText("26");
				 cb45_26.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("27")){
				 cb45_27.setClickable(true);
				 cb45_27.setText("27");
				 cb45_27.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("28")){
				 cb45_28.setClickable(true);
				 cb45_28.setText("28");
				 cb45_28.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("29")){
				 cb45_29.setClickable(true);
				 cb45_29.setText("29");
				 cb45_29.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("30")){
				 cb45_30.setClickable(true);
				 cb45_30.setText("30");
				 cb45_30.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("31")){
				 cb45_31.setClickable(true);
				 cb45_31.setText("31");
				 cb45_31.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("32")){
				 cb45_32.setClickable(true);
				 cb45_32.setText("32");
				 cb45_32.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("33")){
				 cb45_33.setClickable(true);
				 cb45_33.setText("33");
				 cb45_33.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("34")){
				 cb45_34.setClickable(true);
				 cb45_34.setText("34");
				 cb45_34.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("35")){
				 cb45_35.setClickable(true);
				 cb45_35.setText("35");
				 cb45_35.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("36")){
				 cb45_36.setClickable(true);
				 cb45_36.setText("36");
				 cb45_36.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("37")){
				 cb45_37.setClickable(true);
				 cb45_37.setText("37");
				 cb45_37.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("38")){
				 cb45_38.setClickable(true);
				 cb45_38.setText("38");
				 cb45_38.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("39")){
				 cb45_39.setClickable(true);
				 cb45_39.setText("39");
				 cb45_39.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("40")){
				 cb45_40.setClickable(true);
				 cb45_40.setText("40");
				 cb45_40.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("41")){
				 cb45_41.setClickable(true);
				 cb45_41.setText("41");
				 cb45_41.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("42")){
				 cb45_42.setClickable(true);
				 cb45_42.setText("42");
				 cb45_42.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("43")){
				 cb45_43.setClickable(true);
				 cb45_43.setText("43");
				 cb45_43.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("44")){
				 cb45_44.setClickable(true);
				 cb45_44.setText("44");
				 cb45_44.setBackgroundColor(Color.BLACK);
			 }
			 else if(available_seat.substring(n, n+2).equals("45")){
				 cb45_45.setClickable(true);
				 cb45_45.setText("45");
				 cb45_45.setBackgroundColor(Color.BLACK);
			 }
		 }    	
    }
	 
	/**
	 * One field per box in the 45, 41, 40 and 31 maps, where the field number is the seat number.
	 * In the smaller maps the handler does not assign the higher fields.
	 */
	CheckBox cb45_01, cb45_02, cb45_03, cb45_04, cb45_05, cb45_06, cb45_07, cb45_08, cb45_09, cb45_10,
	    cb45_11, cb45_12, cb45_13, cb45_14, cb45_15, cb45_16, cb45_17, cb45_18, cb45_19, cb45_20,
	    cb45_21, cb45_22, cb45_23, cb45_24, cb45_25, cb45_26, cb45_27, cb45_28, cb45_29, cb45_30,
	    cb45_31, cb45_32, cb45_33, cb45_34, cb45_35, cb45_36, cb45_37, cb45_38, cb45_39, cb45_40,
	    cb45_41, cb45_42, cb45_43, cb45_44, cb45_45;
	    
	/**
	 * Box fields for the 28 and 27 maps, again numbered by seat.
	 */
	CheckBox cb28_01, cb28_02, cb28_03, cb28_04, cb28_05, cb28_06, cb28_07, cb28_08,
	    cb28_09, cb28_10, cb28_11, cb28_12, cb28_13, cb28_14, cb28_15, cb28_16,
	    cb28_17, cb28_18, cb28_19, cb28_20, cb28_21, cb28_22, cb28_23, cb28_24,
	    cb28_25, cb28_26, cb28_27, cb28_28;
	    
/**
 * Ignores which box changed and rebuilds the whole selection from every box in the current map, in
 * ascending seat order. With boxes 12 and 3 checked, pSeat_no becomes "0312" and Total_seat_Number
 * 2, whatever the tap order.
 */
@Override
public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		 // Reset first, so a box that was just unchecked drops out of both values.
		 pSeat_no = "";
		 Total_seat_Number = 0;

		 // Branch on lay_out. While lay_out is still 0, neither branch runs and both values stay
		 // empty and zero.
		 if(lay_out==28||lay_out==27){

			 if(cb28_01.isChecked()) {
					// Two-digit codes keep pSeat_no splittable into fixed pairs by the reserve
					// button.
					pSeat_no = pSeat_no+"01";  
					 Total_seat_Number++;
			 }
			 if(cb28_02.isChecked()) {
				 pSeat_no = pSeat_no+"02";  
				 Total_seat_Number++;
			 }
			 if(cb28_03.isChecked()) {
				 pSeat_no = pSeat_no+"03";  
				 Total_seat_Number++;
			 }
			 if(cb28_04.isChecked()) {
				 pSeat_no = pSeat_no+"04";  
				 Total_seat_Number++;
			 }
			 if(cb28_05.isChecked()) {
				 pSeat_no = pSeat_no+"05";  
				 Total_seat_Number++;
			 }
			 if(cb28_06.isChecked()) {
				 pSeat_no = pSeat_no+"06";  
				 Total_seat_Number++;
			 }
			 if(cb28_07.isChecked()) {
				 pSeat_no = pSeat_no+"07";  
				 Total_seat_Number++;
			 }
			 if(cb28_08.isChecked()) {
				 pSeat_no = pSeat_no+"08";  
				 Total_seat_Number++;
			 }
			 if(cb28_09.isChecked()) {
				 pSeat_no = pSeat_no+"09";  
				 Total_seat_Number++;
			 }
			 if(cb28_10.isChecked()) {
				 pSeat_no = pSeat_no+"10";
					 Total_seat_Number++;
			 }
			 if(cb28_11.isChecked()) {
				 pSeat_no = pSeat_no+"11";
					 Total_seat_Number++;
			 }
			 if(cb28_12.isChecked()) {
				 pSeat_no = pSeat_no+"12";  
				 Total_seat_Number++;
			 }
			 if(cb28_13.isChecked()) {
				 pSeat_no = pSeat_no+"13";  
				 Total_seat_Number++;
			 }
			 if(cb28_14.isChecked()) {
				 pSeat_no = pSeat_no+"14";  
				 Total_seat_Number++;
			 }
			 if(cb28_15.isChecked()) {
				 pSeat_no = pSeat_no+"15";  
				 Total_seat_Number++;
			 }
			 if(cb28_16.isChecked()) {
				 pSeat_no = pSeat_no+"16";  
				 Total_seat_Number++;
			 }
			 if(cb28_17.isChecked()) {
				 pSeat_no = pSeat_no+"17";  
				 Total_seat_Number++;
			 }
			 if(cb28_18.isChecked()) {
				 pSeat_no = pSeat_no+"18";
					 Total_seat_Number++;
			 }
			 if(cb28_19.isChecked()) {
				 pSeat_no = pSeat_no+"19";
					 Total_seat_Number++;
			 }
			 if(cb28_20.isChecked()) {
				 pSeat_no = pSeat_no+"20";  
				 Total_seat_Number++;
			 }
			 if(cb28_21.isChecked()) {
				 pSeat_no = pSeat_no+"21";  
				 Total_seat_Number++;
			 }
			 if(cb28_22.isChecked()) {
				 pSeat_no = pSeat_no+"22";  
				 Total_seat_Number++;
			 }
			 if(cb28_23.isChecked()) {
				 pSeat_no = pSeat_no+"23";  
				 Total_seat_Number++;
			 }
			 if(cb28_24.isChecked()) {
				 pSeat_no = pSeat_no+"24";  
				 Total_seat_Number++;
			 }
			 if(cb28_25.isChecked()) {
				 pSeat_no = pSeat_no+"25";  
				 Total_seat_Number++;
			 }
			 if(cb28_26.isChecked()) {
				 pSeat_no = pSeat_no+"26";
					 Total_seat_Number++;
			 }
			 if(cb28_27.isChecked()) {
				 pSeat_no = pSeat_no+"27";
					 Total_seat_Number++;
			 }
			 // Box 28 counts only in the 28-seat map, never in the 27-seat map.
			 if(lay_out>27){
				 if(cb28_28.isChecked()) {
					 pSeat_no = pSeat_no+"28";
					 Total_seat_Number++;
				 }
			 }
		}
		else if(lay_out==45||lay_out==41||lay_out==40||lay_out==31){

			// The same two-digit codes as the cb28 branch, over the shared cb45 fields.
			if(cb45_01.isChecked()) {
				pSeat_no = pSeat_no+"01";  
				Total_seat_Number++;
			 }
			 if(cb45_02.isChecked()) {
				 pSeat_no = pSeat_no+"02";  
				 Total_seat_Number++;
			 }
			 if(cb45_03.isChecked()) {
				 pSeat_no = pSeat_no+"03";  
				 Total_seat_Number++;
			 }
			 if(cb45_04.isChecked()) {
				 pSeat_no = pSeat_no+"04";  
				 Total_seat_Number++;
			 }
			 if(cb45_05.isChecked()) {
				 pSeat_no = pSeat_no+"05";  
				 Total_seat_Number++;
			 }
			 if(cb45_06.isChecked()) {
				 pSeat_no = pSeat_no+"06";  
				 Total_seat_Number++;
			 }
			 if(cb45_07.isChecked()) {
				 pSeat_no = pSeat_no+"07";  
				 Total_seat_Number++;
			 }
			 if(cb45_08.isChecked()) {
				 pSeat_no = pSeat_no+"08";  
				 Total_seat_Number++;
			 }
			 if(cb45_09.isChecked()) {
				 pSeat_no = pSeat_no+"09";  
				 Total_seat_Number++;
			 }
			 if(cb45_10.isChecked()) {
				 pSeat_no = pSeat_no+"10";  
				 Total_seat_Number++;
			 }
			 if(cb45_11.isChecked()) {
				 pSeat_no = pSeat_no+"11";  
				 Total_seat_Number++;
			 }
			 if(cb45_12.isChecked()) {
				 pSeat_no = pSeat_no+"12";  
				 Total_seat_Number++;
			 }
			 if(cb45_13.isChecked()) {
				 pSeat_no = pSeat_no+"13";  
				 Total_seat_Number++;
			 }
			 if(cb45_14.isChecked()) {
				 pSeat_no = pSeat_no+"14";  
				 Total_seat_Number++;
			 }
			 if(cb45_15.isChecked()) {
				 pSeat_no = pSeat_no+"15";  
				 Total_seat_Number++;
			 }
			 if(cb45_16.isChecked()) {
				 pSeat_no = pSeat_no+"16";  
				 Total_seat_Number++;
			 }
			 if(cb45_17.isChecked()) {
				 pSeat_no = pSeat_no+"17";  
				 Total_seat_Number++;
			 }
			 if(cb45_18.isChecked()) {
				 pSeat_no = pSeat_no+"18";  
				 Total_seat_Number++;
			 }
			 if(cb45_19.isChecked()) {
				 pSeat_no = pSeat_no+"19";  
				 Total_seat_Number++;
			 }
			 if(cb45_20.isChecked()) {
				 pSeat_no = pSeat_no+"20";  
				 Total_seat_Number++;
			 }
			 if(cb45_21.isChecked()) {
				 pSeat_no = pSeat_no+"21";  
				 Total_seat_Number++;
			 }
			 if(cb45_22.isChecked()) {
				 pSeat_no = pSeat_no+"22";  
				 Total_seat_Number++;
			 }
			 if(cb45_23.isChecked()) {
				 pSeat_no = pSeat_no+"23";  
				 Total_seat_Number++;
			 }
			 if(cb45_24.isChecked()) {
				 pSeat_no = pSeat_no+"24";  
				 Total_seat_Number++;
			 }
			 if(cb45_25.isChecked()) {
				 pSeat_no = pSeat_no+"25";  
				 Total_seat_Number++;
			 }
			 if(cb45_26.isChecked()) {
				 pSeat_no = pSeat_no+"26";  
				 Total_seat_Number++;
			 }
			 if(cb45_27.isChecked()) {
				 pSeat_no = pSeat_no+"27";  
				 Total_seat_Number++;
			 }
			 if(cb45_28.isChecked()) {
				 pSeat_no = pSeat_no+"28";  
				 Total_seat_Number++;
			 }
			 if(cb45_29.isChecked()) {
				 pSeat_no = pSeat_no+"29";  
				 Total_seat_Number++;
			 }
			 if(cb45_30.isChecked()) {
				 pSeat_no = pSeat_no+"30";  
				 Total_seat_Number++;
			 }
			 if(cb45_31.isChecked()) {
				 pSeat_no = pSeat_no+"31";  
				 Total_seat_Number++;
			 }
			 // These guards match set45_checked, so boxes that a smaller map never assigned are
			 // never read.
			 if(lay_out>31){
				 if(cb45_32.isChecked()) {
					 pSeat_no = pSeat_no+"32";  
					 Total_seat_Number++;
				 }
				 if(cb45_33.isChecked()) {
					 pSeat_no = pSeat_no+"33";  
					 Total_seat_Number++;
				 }
				 if(cb45_34.isChecked()) {
					 pSeat_no = pSeat_no+"34";  
					 Total_seat_Number++;
				 }
				 if(cb45_35.isChecked()) {
					 pSeat_no = pSeat_no+"35";  
					 Total_seat_Number++;
				 }
				 if(cb45_36.isChecked()) {
					 pSeat_no = pSeat_no+"36";  
					 Total_seat_Number++;
				 }
				 if(cb45_37.isChecked()) {
					 pSeat_no = pSeat_no+"37";  
					 Total_seat_Number++;
				 }
				 if(cb45_38.isChecked()) {
					 pSeat_no = pSeat_no+"38";  
					 Total_seat_Number++;
				 }
				 if(cb45_39.isChecked()) {
					 pSeat_no = pSeat_no+"39";  
					 Total_seat_Number++;
				 }
				 if(cb45_40.isChecked()) {
					 pSeat_no = pSeat_no+"40";  
					 Total_seat_Number++;
				 }
				 // Only the 41 and 45 maps reach box 41.
				 if(lay_out>40){
					 if(cb45_41.isChecked()) {
						 pSeat_no = pSeat_no+"41";  
						 Total_seat_Number++;
					 }
					 // Only the 45 map reaches boxes 42 to 45.
					 if(lay_out>41){
						 if(cb45_42.isChecked()) {
							 pSeat_no = pSeat_no+"42";  
							 Total_seat_Number++;
						 }
						 if(cb45_43.isChecked()) {
							 pSeat_no = pSeat_no+"43";  
							 Total_seat_Number++;
						 }
						 if(cb45_44.isChecked()) {
							 pSeat_no = pSeat_no+"44";  
							 Total_seat_Number++;
						 }
						 if(cb45_45.isChecked()) {
							 pSeat_no = pSeat_no+"45";  
							 Total_seat_Number++;
						 }
					 }
				 }
			 }
		}
		 
		 Log.w("pSeat_no", pSeat_no);
		 Log.w("Total_seat_Number", Integer.toString(Total_seat_Number));
	}
}
