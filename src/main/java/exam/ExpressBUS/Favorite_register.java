/*
 * Collects a departure terminal, destination terminal, hour and weekday for a favorite route, each
 * shown as one row of a four-row list. Tapping a row starts a picker activity for a result (rows
 * 0, 1 and 3) or opens a time dialog (row 2). onActivityResult and the time listener write into
 * the shared BUS_Info list and the selection fields, then refresh the adapter. A destination can
 * only be picked after a departure, and picking a new departure clears any chosen destination.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TimePicker;

import exam.ExpressBUS.Reservation_SubActivity.From_Terminal;
import exam.ExpressBUS.Reservation_SubActivity.To_Terminal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Favorite_register extends Activity {

	/**
	 * Rows are addressed by fixed index (0 departure, 1 destination, 2 time, 3 weekday), so every
	 * handler depends on this order.
	 */
	ArrayList<String> BUS_Info;
	ArrayAdapter<String> Adapter;
	
	/**
	 * Selection flags hold 0 for unset and 1 for set.
	 */
	int from_terminal_selected = 0;
	int to_terminal_selected = 0;
	int time_selected = 0;
	int day_of_week_selected = 0;
	int date_flag = 0;
	int time_flag = 0;
	
	String from_terminal_name = null;
	String from_terminal_number = null;
	String to_terminal_name = null;
	String to_terminal_number = null;
	
	/**
	 * onTimeSet updates only HOUR; both strings are parsed back to ints when the time dialog is
	 * reopened.
	 */
	String HOUR = "00", MINUTE = "00";
	
	String day_of_week_name;
	String day_of_week_number;
	/**
	 * Set to "1" when the departure name contains "*", otherwise "0", and forwarded to
	 * To_Terminal.
	 */
	String site_mode = "0";
	
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	static final int FROM_TERMINAL = 0;
	static final int TO_TERMINAL = 1;
	static final int DAYOFWEEK = 2;
	
	@Override
	public void onStart(){ 
		super.onStart();
	}
	
	@Override
	public void onStop(){
		super.onStop();
	}
	

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		SharedPreferences pref = getSharedPreferences("Preferece", MODE_PRIVATE);
		// The default of 2 applies when the key is absent and selects the adam layout; any value
		// other than 2 uses favorite_register.
		int ad_type = pref.getInt("ad_type_favorite_register", 2);
		if(ad_type == 1)
			setContentView(R.layout.favorite_register);
		else if(ad_type == 2)
			setContentView(R.layout.favorite_register_adam);
		else
			setContentView(R.layout.favorite_register);
        
        BUS_Info = new ArrayList<String>();
        BUS_Info.add("출발지:    미선택");
        BUS_Info.add("도착지:    미선택");
        BUS_Info.add("시    간:    미선택");
        BUS_Info.add("요    일:    옵션");
        
        // The adapter wraps BUS_Info itself, so BUS_Info.set followed by notifyDataSetChanged is
        // enough to redraw a row.
        Adapter = new ArrayAdapter <String>(this, android.R.layout.simple_list_item_1, BUS_Info);
        ListView list = (ListView)findViewById(R.id.list);
        list.setAdapter(Adapter);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE); 
        list.setOnItemClickListener(mItemClickListener);
        
        Button Button = (Button)findViewById(R.id.Button);
        Button.setOnClickListener(mClickListener);
    }
    
    /** 등록 버튼 클릭 이벤트 */
    Button.OnClickListener mClickListener = new Button.OnClickListener() {
        @Override
        public void onClick(View v) {
            int Id = v.getId();
            
            switch(Id) {

            } // switch End
        }
    }; // OnClickListener End
    
    /** 리스트 아이템 클릭 이벤트 */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(position == 0){
				
				Log.w("Reservation.java", "JSY0");
				Intent intent = new Intent(Favorite_register.this, From_Terminal.class);
				Log.w("Reservation.java", "JSY1");
				startActivityForResult(intent, FROM_TERMINAL);
				Log.w("Reservation.java", "JSY2");
			}	
			else if (position == 1){
				// The destination picker needs the departure number, so it is blocked with a
				// dialog until a departure exists.
				if(from_terminal_selected == 0){
					AlertDialog.Builder ad = new AlertDialog.Builder(Favorite_register.this);
					// Both callbacks are empty, so the button only dismisses the dialog.
					ad.setMessage("출발지를 먼저 선택해주세요.").setPositiveButton("확인" ,new DialogInterface.OnClickListener(){
						public void Onclick(DialogInterface dialog, int which){
						}

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
				}else{
					Intent intent = new Intent(Favorite_register.this, To_Terminal.class);
					if(from_terminal_number == null)
						Log.w("Reservation.java", "NULL");
					intent.putExtra("from_terminal_number", from_terminal_number);
					intent.putExtra("site_mode", site_mode);
					startActivityForResult(intent, TO_TERMINAL);
				}
			}
			else if (position == 2){
				// The listener sets only the hour on this Calendar, so HOUR carries no zero
				// padding: picking 9 gives "9" and the row reads "9시  이후"; the chosen minute is
				// discarded.
				Calendar mCal = Calendar.getInstance();
				TimePickerDialog.OnTimeSetListener TimeSetListener = new TimePickerDialog.OnTimeSetListener(){
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						mCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
						HOUR = Integer.toString(mCal.get(Calendar.HOUR_OF_DAY));
						BUS_Info.set(2, "시    간:    " + HOUR + "시  이후"); 
						time_selected = 1;
						time_flag = 1;
						Adapter.notifyDataSetChanged();
					}
				};
				// The first opening starts at the current hour with minute 0; later openings start
				// from the saved HOUR and MINUTE, in 12-hour mode.
				if(time_flag == 0){
					TimePickerDialog dialog = new TimePickerDialog(Favorite_register.this, TimeSetListener, mCal.get(Calendar.HOUR_OF_DAY), 0, false);
					dialog.show();
				}
				else{

					int hour = Integer.parseInt(HOUR);
					int minute = Integer.parseInt(MINUTE);
					TimePickerDialog dialog = new TimePickerDialog(Favorite_register.this, TimeSetListener, hour, minute, false);
					dialog.show();
				}
			}
			else if(position == 3){
				Intent intent = new Intent(Favorite_register.this, Day_OF_Week.class);
				startActivityForResult(intent, DAYOFWEEK);
			}
		}

    };
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// The greedy first group takes everything before the last bracketed digit run, so
		// "Alpha*[123]" yields name "Alpha*" and number "123", and site_mode becomes "1".
		Pattern pattern = Pattern.compile("(.*)\\[([0-9]+)\\]");
		switch(requestCode){
		case FROM_TERMINAL:
			// Any other result code, such as a cancel, leaves the rows and fields unchanged.
			if(resultCode == RESULT_OK){
				BUS_Info.set(0, "출발지:    "+ data.getStringExtra("clicked_item"));
        		from_terminal_selected = 1;
        		
        		//Terminal_name과 Terminal_Number를 분리하는 부분
	    		Matcher matcher = pattern.matcher(data.getStringExtra("clicked_item"));
	    		// The selection must contain bracketed digits, because group is read without
	    		// checking what find returned, and group throws IllegalStateException after a
	    		// failed find.
	    		matcher.find();
	    		from_terminal_name = matcher.group(1);
	    		from_terminal_number = matcher.group(2);
	    		
	    		//시외버스 & 서울경부 구분하기
	    		if(matcher.group(1).contains("*"))
        			site_mode = "1";
        		else
        			site_mode = "0";

        		// The destination list depends on the departure number, so a new departure resets
        		// row 1 and the destination fields.
        		if(to_terminal_selected == 1) {
            		BUS_Info.set(1, "도착지:    " + "미선택"); 
            		to_terminal_name = null;
            		to_terminal_number = null;
            		to_terminal_selected = 0;
        		}
				Adapter.notifyDataSetChanged();
			}
        	break;
		case TO_TERMINAL:
			if(resultCode == RESULT_OK){
				BUS_Info.set(1, "도착지:    "+ data.getStringExtra("clicked_item"));

	    		// Uses the same name[number] split as the departure case.
	    		Matcher matcher = pattern.matcher(data.getStringExtra("clicked_item"));
	    		matcher.find();
	    		to_terminal_name = matcher.group(1);
	    		to_terminal_number = matcher.group(2);
	    		to_terminal_selected = 1;
				Adapter.notifyDataSetChanged();
			}
			break;
			
		case DAYOFWEEK:
			if(resultCode == RESULT_OK) {
				BUS_Info.set(3, "요    일:    " + data.getStringExtra("clicked_item"));
				// The weekday's display text and its "position" extra are both kept as strings.
				day_of_week_name = data.getStringExtra("clicked_item");
				day_of_week_number = data.getStringExtra("position");
				day_of_week_selected = 1;
				Adapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
