/*
 * Shows a saved favorite bus route as a four-row list (departure, arrival, date, time) filled from
 * intent extras, and lets the user change each row. onCreate reads the extras, works out the next
 * calendar date that falls on the stored weekday, builds the list and binds it to an adapter.
 * Tapping a row opens a terminal picker through startActivityForResult, or a date or time dialog.
 * onActivityResult and the dialog callbacks overwrite rows by fixed index and refresh the adapter,
 * so rows 0 to 3 must keep this order everywhere. The bottom button's handler only reads the
 * clicked view's id.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import exam.ExpressBUS.Reservation_SubActivity.BUS_Info;
import exam.ExpressBUS.Reservation_SubActivity.From_Terminal;
import exam.ExpressBUS.Reservation_SubActivity.To_Terminal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Favorite_reservation extends Activity {
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
	 * the two terminal pickers apart.
	 */
	static final int FROM_TERMINAL = 0;
	static final int TO_TERMINAL = 1;
	
	/**
	 * 0/1 flags: the terminal flags gate arrival selection, and date_flag/time_flag decide whether
	 * the pickers open on the current time or on the stored values.
	 */
	int from_terminal_selected = 0;
	int to_terminal_selected = 0;
	int date_selected = 0;
	int time_selected = 0;
	int date_flag = 0;
	int time_flag = 0;
	
	/**
	 * "1" when the departure terminal name contains '*', otherwise "0"; forwarded to the arrival
	 * picker and to intent_thread.
	 */
	String site_mode = "0";
	
	String day_of_week_exist;
	String day_of_week_selected;
	String from_terminal_name;
	String from_terminal_number;
	String to_terminal_name;
	String to_terminal_number;
	String time;
	/**
	 * HOUR and MINUTE start at "00"; MINUTE is not reassigned anywhere in this class, so the time
	 * picker reopens at minute 0.
	 */
	String HOUR = "00";
	String MINUTE = "00";

	ArrayAdapter<String> Adapter;
	ArrayList<String> BUS_Info;
	
	Intent intent_thread;
	
	ProgressDialog pd;
	
	/**
	 * Date parts of the date row kept as strings, with MONTH 1-based, reused to reopen the date
	 * picker on the same day.
	 */
	String YEAR;
	String MONTH;
	String DAY;
	String DAY_OF_WEEK;
	
    @Override
    public void onStart() {
          super.onStart();
    }
    @Override
    public void onStop() {
          super.onStop();      
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		SharedPreferences pref = getSharedPreferences("Preferece", MODE_PRIVATE);
		// Without a stored value ad_type is 2 and the alternate layout is used; 1 and every other
		// value fall back to the plain layout.
		int ad_type = pref.getInt("ad_type_favorite_reservation", 2);
		
		if (ad_type == 1){
			setContentView(R.layout.favorite_reservation);
		} else if (ad_type == 2){
			setContentView(R.layout.favorite_reservation_adam);
		} else {
			setContentView(R.layout.favorite_reservation);
		}

		BUS_Info = new ArrayList<String>();
		
		// from_terminal_name, day_of_week_exist and time must be present, since their values are
		// used without null checks below.
		Intent i = getIntent();
		from_terminal_name = i.getStringExtra("from_terminal_name");
		from_terminal_number = i.getStringExtra("from_terminal_number");
		BUS_Info.add("출발지:    " + from_terminal_name);
		from_terminal_selected = 1;
		
		intent_thread = new Intent(Favorite_reservation.this, BUS_Info.class);
	
		if(from_terminal_name.contains("*")){
			intent_thread.putExtra("site_mode", "1");
			site_mode = "1";
		} else {
			intent_thread.putExtra("site_mode", "0");
			site_mode = "0";
		}
		
		to_terminal_name = i.getStringExtra("to_terminal_name");
		to_terminal_number = i.getStringExtra("to_terminal_number");
		BUS_Info.add("도착지:    " + to_terminal_name);
		to_terminal_selected = 1;
		

		day_of_week_exist = i.getStringExtra("day_of_week_exist");
		
		// Weekdays use Calendar numbering, 1 = Sunday through 7 = Saturday, matching DAY_OF_WEEK
		// and the labels added below.
		if (day_of_week_exist.equals("1")){
			day_of_week_selected = i.getStringExtra("day_of_week");
			date_selected = 1;
			date_flag = 1;
			
	    	Calendar calendar = Calendar.getInstance();
	    	
	    	YEAR = Integer.toString(calendar.get(Calendar.YEAR));
	    	MONTH = Integer.toString((calendar.get(Calendar.MONTH)) +1);
	    	DAY = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
	    	DAY_OF_WEEK = Integer.toString(calendar.get(Calendar.DAY_OF_WEEK));

	    	int year;
	    	int month;
	    	int day;

	    	int day_of_week_now;
	    	int day_of_week_favorite;
	    	
	    	year = Integer.parseInt(YEAR);
	        month = Integer.parseInt(MONTH);
	        day = Integer.parseInt(DAY);
	    	
	        day_of_week_now = Integer.parseInt(DAY_OF_WEEK);
	        day_of_week_favorite = Integer.parseInt(day_of_week_selected);

	        // A favorite weekday equal to or after today adds 0 to 6 days, so today counts.
	        // Example: today Tuesday (3) the 10th, favorite Friday (6), gives the 13th.
	        if (day_of_week_favorite >= day_of_week_now){
	        	day = day + (day_of_week_favorite - day_of_week_now);

	            // At most 6 days are added, so one subtraction of the month length is enough to
	            // roll over. Example: non-leap February 27 + 3 = 30, which is at least 29, so it
	            // becomes March 2.
	            if (month ==2){
	            	if ( ((year%4==0) & (year % 100 != 0)) | (year % 400 ==0) ){
	    				if (day >= 30){
	    					day = day - 29;
	    					month ++;
	    				}
	    			} else {
	    				if (day >= 29){
	    					day = day - 28;
	    					month ++;
	    				}    				
	    			}

	            } else if ( (month ==6) | (month ==4) | (month ==9) | (month ==11)  ){
	            	if (day >= 31){
	    				day = day - 30;
	    				month ++;
	    			}
	            	
	            	
	            } else if ( (month ==1) | (month ==3) | (month ==5) | (month ==7) | (month ==8) | (month ==10) ){
	            	if (day >= 32){
	    				day = day - 31;
	    				month ++;
	    			}
	            	
	            	
	            } else if (month ==12){
	            	if (day >= 32){
	    				day = day - 31;
	    				year ++;
	    				month = 1;
	    			}
	            }

	        } else { // Favorite_day_of_week < Current_day_of_week
	        	// An earlier weekday wraps into next week. Example: today Friday (6), favorite
	        	// Monday (2), adds 7 - (6 - 2) = 3 days.
	        	day = day + (7-((day_of_week_now - day_of_week_favorite)));
	        	
	            if (month ==2){
	            	if ( ((year%4==0) & (year % 100 != 0)) | (year % 400 ==0) ){
	    				if (day >= 30){
	    					day = day - 29;
	    					month ++;
	    				}
	    			} else {
	    				if (day >= 29){
	    					day = day - 28;
	    					month ++;
	    				}    				
	    			}

	            } else if ( (month ==6) | (month ==4) | (month ==9) | (month ==11)  ){
	            	if (day >= 31){
	    				day = day - 30;
	    				month ++;
	    			}
	            	
	            } else if ( (month ==1) | (month ==3) | (month ==5) | (month ==7) | (month ==8) | (month ==10) ){
	            	if (day >= 32){
	    				day = day - 31;
	    				month ++;
	    			}
	            	
	            } else if (month ==12){
	            	if (day >= 32){
	    				day = day - 31;
	    				year ++;
	    				month = 1;
	    			}
	            }
	        }
    		
	    	YEAR = Integer.toString(year);
	    	MONTH = Integer.toString(month);
	    	DAY = Integer.toString(day);
	    	
			// The list has two rows here, so add(2, ...) appends the date row at index 2. Only
			// values "1" to "7" add a row, and the time row relies on that to land at index 3.
			if(	day_of_week_selected.equals("1")	){
				BUS_Info.add(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (일)");
			}
			
			else if(	day_of_week_selected.equals("2")	){
				BUS_Info.add(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (월)");
			}
			
			else if(	day_of_week_selected.equals("3")	){
				BUS_Info.add(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (화)");
			}

			else if(	day_of_week_selected.equals("4")	){
				BUS_Info.add(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (수)");
			}

			else if(	day_of_week_selected.equals("5")	){
				BUS_Info.add(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (목)");
			}

			else if(	day_of_week_selected.equals("6")	){
				BUS_Info.add(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (금)");
			}

			else if(	day_of_week_selected.equals("7")	){
				BUS_Info.add(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (토)");
			}
			
		} else { //day_of_week_exist is not "1"
			// Placeholder row; date_flag stays 0, so the date picker opens on today.
			BUS_Info.add("날    짜:    미선택");
		}

		// The time extra must begin with a two-digit hour. Example: "0930" gives "09", shown as 9
		// after parseInt drops the leading zero.
		HOUR = i.getStringExtra("time").substring(0,2);
		
		BUS_Info.add("시    간:    " + Integer.toString(Integer.parseInt(HOUR)) + "시 이후");
		time_selected = 1;
		time_flag = 1;
		
		// The adapter wraps BUS_Info itself, so set() on the list followed by
		// notifyDataSetChanged() redraws the row.
		Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, BUS_Info);

		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(Adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(mItemClickListener);
		
		Button btn = (Button) findViewById(R.id.Button);
        btn.setOnClickListener(mClickListener);
    }
    @Override
    public void onDestroy() {
          super.onDestroy();
    }
    
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener(){

		@Override 
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// Positions follow the row order built in onCreate.
			if(position == 0){
				Intent i = new Intent(Favorite_reservation.this, From_Terminal.class);
				startActivityForResult(i, FROM_TERMINAL);
			}
				
			else if(position == 1){
				// Arrival choice depends on the departure terminal, so it is refused until a
				// departure exists.
				if(from_terminal_selected == 0){
					new AlertDialog.Builder(Favorite_reservation.this)
					.setMessage("출발지를 먼저 선택해주세요.")
					.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						public void Onclick(DialogInterface dialog, int which) {}
						@Override
						public void onClick(DialogInterface arg0, int arg1) {}})
					.show();			
				} else {
					Intent i = new Intent(Favorite_reservation.this, To_Terminal.class);
					// The departure number and site_mode let the arrival picker show only
					// destinations reachable from that departure.
					i.putExtra("from_terminal_number", from_terminal_number);
					i.putExtra("site_mode", site_mode);
					startActivityForResult(i, TO_TERMINAL);
				}
			}
			
			else if(position == 2){
		    	final Calendar calendar = Calendar.getInstance();

		    	// 날짜 선택이 끝난 후 실행될 콜백 객체 설정
		    	DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {

		    		@Override
		    		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		    			// monthOfYear is 0-based here. Setting the calendar recomputes
		    			// DAY_OF_WEEK, which chooses the weekday label.
		    			calendar.set(year, monthOfYear, dayOfMonth);
		    			    	    	
		    			YEAR = Integer.toString(calendar.get(Calendar.YEAR));
		    			MONTH = Integer.toString((calendar.get(Calendar.MONTH)) +1);
		    			DAY = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
		    			
		    			DAY_OF_WEEK = Integer.toString(calendar.get(Calendar.DAY_OF_WEEK));
		    			
		    			if (DAY_OF_WEEK.equals("1")){
		    				BUS_Info.set(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (일)");
		    			}
		    			
		    			else if (DAY_OF_WEEK.equals("2")){
		    				BUS_Info.set(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (월)");
		    			}
		    			
		    			else if (DAY_OF_WEEK.equals("3")){
		    				BUS_Info.set(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (화)");
		    			}
		    			
		    			else if (DAY_OF_WEEK.equals("4")){
		    				BUS_Info.set(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (수)");
		    			}
		    			    			
		    			else if (DAY_OF_WEEK.equals("5")){
		    				BUS_Info.set(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (목)");
		    			}		    			
		    			else if (DAY_OF_WEEK.equals("6")){
		    				BUS_Info.set(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (금)");
		    			}		    			
		    			else if (DAY_OF_WEEK.equals("7")){
		    				BUS_Info.set(2, "날    짜:    " + YEAR + ". " +  MONTH + ". " + DAY + " (토)");
		    			}
		    			
		    			date_selected = 1;
		    			date_flag = 1;
		    			
		    			Adapter.notifyDataSetChanged();
		    		}
		    	};

		    	// 선택된 날짜가 없으면 오늘 날짜, 있으면 선택된 날짜를 표시
		    	int year;
		    	int monthOfYear;
		    	int dayOfMonth;

		    	// Until a date is picked or preset, the dialog opens on today; otherwise it uses
		    	// the stored strings with MONTH turned back to 0-based, e.g. "3" becomes 2.
		    	if (date_flag == 0) {
		    		year = calendar.get(Calendar.YEAR);
		    		monthOfYear = calendar.get(Calendar.MONTH);
		    		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		    	} else {
		        	year = Integer.parseInt(YEAR);
		            monthOfYear = Integer.parseInt(MONTH) -1;
		            dayOfMonth = Integer.parseInt(DAY);
		    	}

		    	// 객체 생성
		    	DatePickerDialog dialog = new DatePickerDialog(Favorite_reservation.this, callBack, year, monthOfYear, dayOfMonth);
		    	// 화면에 보이는 Dialog
		    	dialog.show();
			}
    	
			else if(position ==3){
		    	final Calendar calendar = Calendar.getInstance();
		    	
		    	TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
		    		@Override
		    		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		    			// Only the hour is kept; the chosen minute is dropped and the row reads as
		    			// "after H o'clock".
		    			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		    			
		    			HOUR = Integer.toString((calendar.get(Calendar.HOUR_OF_DAY)));
		    			BUS_Info.set(3, "시    간:    " + HOUR + "시  이후");
		    			
		    			time_selected = 1;
		    			time_flag = 1;
		    			
		    			Adapter.notifyDataSetChanged();
		    		}
		    	};

		    	TimePickerDialog dialog;

		    	// The last argument false shows a 12-hour clock; the first opening uses the
		    	// current hour at minute 0.
		    	if(time_flag == 0){
		    		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		   			dialog = new TimePickerDialog(Favorite_reservation.this, listener, hour, 0, false);
		   		}else {
		    		int hour = Integer.parseInt(HOUR);
		    		int minute = Integer.parseInt(MINUTE);

		    		dialog = new TimePickerDialog(Favorite_reservation.this, listener, hour, minute, false);
		   		}
		      	dialog.show();
			}
		}
   	};

   	@Override
   	protected void onActivityResult(int requestCode, int resultCode, Intent i) {

   		// Picker results look like "name[123]": group 1 is the name and group 2 the digits in
   		// brackets. find() must succeed, or group() throws IllegalStateException.
   		Pattern pattern = Pattern.compile("(.*)\\[([0-9]+)\\]");
   		Matcher matcher;
   		
   		switch(requestCode) {
		   case FROM_TERMINAL:			
			   if (resultCode == RESULT_OK) {
				   BUS_Info.set(0, "출발지:    " + i.getStringExtra("clicked_item"));

				   from_terminal_selected = 1;

				   matcher = pattern.matcher(i.getStringExtra("clicked_item"));   
				   matcher.find();
				   from_terminal_number = matcher.group(2);

				   // site_mode is rederived from the new departure name with the same '*' rule
				   // used in onCreate.
				   if(matcher.group(1).contains("*"))
					   site_mode = "1";
				   else 
					   site_mode= "0";

				   // A new departure clears any chosen arrival, because valid arrivals depend on
				   // the departure.
				   if (to_terminal_selected == 1){
					   BUS_Info.set(1, "도착지:    미선택");
					   to_terminal_number = null;
					   to_terminal_selected = 0;
				   }

				   Adapter.notifyDataSetChanged();
				   
			   }
			   break;
		   case TO_TERMINAL:
			   if (resultCode == RESULT_OK) {
				   // The arrival row shows the full picked text, and only the bracketed number is
				   // stored for later use.
				   BUS_Info.set(1, "도착지:    " + i.getStringExtra("clicked_item"));
					
				   matcher = pattern.matcher(i.getStringExtra("clicked_item"));
				   matcher.find();
				   to_terminal_number = matcher.group(2);
				   
				   to_terminal_selected = 1;
				   Adapter.notifyDataSetChanged();
			   }
			   break;
			}
   		}


	/**
	 * Click handler for the bottom button; it reads the view id and changes no state.
	 */
	Button.OnClickListener mClickListener = new View.OnClickListener() {
		   public void onClick(View v) {
			v.getId();
		}
	};
}
