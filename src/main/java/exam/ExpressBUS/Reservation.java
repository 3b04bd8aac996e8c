/*
 * Shows a four-row list of departure, arrival, date and time that the user fills in by tapping
 * rows. Rows 0 and 1 launch terminal-picker activities for a result, rows 2 and 3 open date and
 * time dialogs, and each choice rewrites its list entry and refreshes the adapter. Terminal
 * results arrive in onActivityResult, which splits a "name[number]" string and sets site_mode from
 * whether the name contains an asterisk. Departure must be chosen first: the arrival picker is
 * blocked until then, it receives the departure number and site_mode, and a new departure clears
 * any earlier arrival. Separate buttons open an installed booking app or else one of two bus info
 * activities, unless the stored is_updated flag is 0, which shows an update prompt instead; other
 * buttons send mail, open the dialer or quit the process.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import exam.ExpressBUS.Reservation_SubActivity.BUS_Info;
import exam.ExpressBUS.Reservation_SubActivity.BUS_Info2;
import exam.ExpressBUS.Reservation_SubActivity.From_Terminal;
import exam.ExpressBUS.Reservation_SubActivity.To_Terminal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Reservation extends Activity {
	
	  private static final String APP_CODE = "YOUR_APP_CODE";

	private com.google.android.gms.ads.AdView admobView = null; //AdMob
	/**
	 * Filled by the date listener as decimal strings; MONTH is one-based (1–12), and DAY_OF_WEEK
	 * holds Calendar's 1 (Sunday) to 7 (Saturday).
	 */
	String DAY;
	String MONTH;
	String YEAR;
	String DAY_OF_WEEK;
	
    /**
     * Backing list for the ListView; indices 0–3 are fixed to departure, arrival, date and time,
     * and every handler updates entries by index, so the order added in onCreate must stay.
     */
    ArrayList<String> BUS_Info; //리스트 값 설정 (simple)
    ArrayAdapter<String> Adapter;
    
    /**
     * The *_selected and *_flag fields are 0/1 markers; date_flag and time_flag make later dialogs
     * reopen on the previous pick instead of today or the current hour.
     */
    int from_terminal_selected = 0;
    int to_terminal_selected = 0;
    int date_selected = 0;
    int time_selected = 0;  
    int date_flag = 0;
    int time_flag = 0;
   
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    static final int FROM_TERMINAL = 0; // 출발터미널
    static final int TO_TERMINAL = 1;    // 도착터미널

    //값 넘기기
    String from_terminal_number = null;
    /**
     * Name and number parts parsed from the picker results; from_terminal_number is the one sent
     * to the arrival picker.
     */
    String from_terminal_name = null;
    String to_terminal_name = null;
    String to_terminal_number = null;
    
    /**
     * Start as "00" so Integer.parseInt succeeds; MINUTE is not changed in this class, so a
     * reopened time dialog starts at minute 0.
     */
    String HOUR = "00";
    String MINUTE = "00";
    
    /**
     * Recomputed from each departure result and passed on to the arrival picker.
     */
    String site_mode = "0"; //고속버스 예매는 0, 시외버스 예매는 1이다. 
    

	
	//ListView 항목 클릭 이벤트
    AdapterView.OnItemClickListener mItemClickListener = 
    		new AdapterView.OnItemClickListener() {
    	
    	
		// position is the row index, which matches the BUS_Info index of that row.
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			switch (position) {
			case 0: //출발지
	            Log.w("Reservation.java", "JSY0");

				Intent intent1 = new Intent (Reservation.this, From_Terminal.class);
	            Log.w("Reservation.java", "JSY1");

				// The result comes back to onActivityResult under FROM_TERMINAL.
				startActivityForResult(intent1, FROM_TERMINAL);
	            Log.w("Reservation.java", "JSY2");

				break;
				
			case 1: //도착지
				// Arrival depends on the departure number, so it is refused until a departure
				// result has set the flag.
				if (from_terminal_selected == 0) { //출발지를 정하지 않았을 때
		            AlertDialog.Builder builder = new AlertDialog.Builder(Reservation.this);
		            builder.setMessage ("출발지를 먼저 선택해주세요.")
		            .setPositiveButton("확인", new DialogInterface.OnClickListener(){ //다이얼로그창 "확인" 버튼을 눌렀을 때
		            	   public void Onclick(DialogInterface dialog, int which){           
		                   }
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
		               }).show();
					// Leaves the switch without opening the arrival picker.
					break;
				}
				 Intent intent2 = new Intent (Reservation.this, To_Terminal.class);
					// 값 넘기기
					if (from_terminal_number == null) {
			            Log.w("Reservation.java", "NULL");
					}
					// Both extras are read by the arrival picker; from_terminal_number is null if
					// no departure was parsed.
					intent2.putExtra("from_terminal_number", from_terminal_number);
					intent2.putExtra("site_mode", site_mode);

					startActivityForResult(intent2, TO_TERMINAL);
				break;	
			case 2: //날짜
				// A fresh Calendar per tap, captured by the listener so the picked date can be
				// read back with its weekday computed.
				final Calendar calendar = Calendar.getInstance();
				DatePickerDialog.OnDateSetListener mDateSetListener = //날짜 선택(클릭)시
						new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
				        // monthOfYear is zero-based, so March arrives as 2 and MONTH becomes "3"
				        // after the +1 below.
				        calendar.set(year, monthOfYear, dayOfMonth); //날짜 변화 처리
						YEAR= Integer.toString(calendar.get(Calendar.YEAR));
						MONTH= Integer.toString(calendar.get(Calendar.MONTH) + 1);
						DAY= Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
						DAY_OF_WEEK= Integer.toString(calendar.get(Calendar.DAY_OF_WEEK));
		            	Log.w("Reservation.java DATE", YEAR + "." + MONTH + "." + DAY); //날짜 변화 확인 	            
		            	// Maps Calendar's weekday number to a Korean day label, 1 being Sunday (일)
		            	// through 7 being Saturday (토).
		            	if(DAY_OF_WEEK.equals("1")) {
		            		BUS_Info.set(2, "날    짜:    " + YEAR + ". " + MONTH + ". " + DAY + " (일)");
		            	}
		            	else if (DAY_OF_WEEK.equals("2")) {
		            		BUS_Info.set(2, "날    짜:    " + YEAR + ". " + MONTH + ". " + DAY + " (월)");
		            	}
		            	else if (DAY_OF_WEEK.equals("3")) {
		            		BUS_Info.set(2, "날    짜:    " + YEAR + ". " + MONTH + ". " + DAY + " (화)");
		            	}
		            	else if (DAY_OF_WEEK.equals("4")) {
		            		BUS_Info.set(2, "날    짜:    " + YEAR + ". " + MONTH + ". " + DAY + " (수)");
		            	}
		            	else if (DAY_OF_WEEK.equals("5")) {
		            		BUS_Info.set(2, "날    짜:    " + YEAR + ". " + MONTH + ". " + DAY + " (목)");
		            	}
		            	else if (DAY_OF_WEEK.equals("6")) {
		            		BUS_Info.set(2, "날    짜:    " + YEAR + ". " + MONTH + ". " + DAY + " (금)");
		            	}
		            	else if (DAY_OF_WEEK.equals("7")) {
		            		BUS_Info.set(2, "날    짜:    " + YEAR + ". " + MONTH + ". " + DAY + " (토)");
		            	}
						date_selected = 1;
						date_flag = 1;
		            	// The list is changed in place, so the adapter must be told to redraw.
		            	Adapter.notifyDataSetChanged();
					}
				};
				// First time the dialog opens on today; afterwards on the stored date, with MONTH
				// lowered by one back to the picker's zero-based month.
				if( date_flag == 0 ) { 
					new DatePickerDialog(Reservation.this, mDateSetListener, 
							calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
				} else {
					new DatePickerDialog(Reservation.this, mDateSetListener, 
							Integer.parseInt(YEAR), Integer.parseInt(MONTH) - 1, Integer.parseInt(DAY) ).show();	
				} 
				break;
				
			case 3: //시간	
				final Calendar calendar_time = Calendar.getInstance();
				TimePickerDialog.OnTimeSetListener mTimeSetListener = 
						new TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
						// Only the hour is kept; the row reads "N시 이후" (after N o'clock), and HOUR
						// is not zero-padded, so 9 gives "9".
						calendar_time.set(Calendar.HOUR_OF_DAY, hourOfDay);
						HOUR = Integer.toString(calendar_time.get(Calendar.HOUR_OF_DAY));
 						BUS_Info.set(3, "시    간:    " + HOUR + "시  이후");
						time_selected = 1;
						time_flag = 1;
						Adapter.notifyDataSetChanged();
					}
				};
				if(time_flag == 0) {
					// false selects a 12-hour dialog; the first opening uses the current hour and
					// minute 0.
					new TimePickerDialog (Reservation.this, mTimeSetListener, calendar_time.get(Calendar.HOUR_OF_DAY), 0, false).show(); //시 이후(NO 분단위)
				} else {
					new TimePickerDialog (Reservation.this, mTimeSetListener,
							Integer.parseInt(HOUR), Integer.parseInt(MINUTE), false).show();
				}
			} //switch
		};
	};

	public void onStart() {
		super.onStart();
	}
	public void onStop() {
		super.onStop();
	}
	
	
	// 패키지 설치 여부 확인
	public boolean getInstallPackage(String strPackageName) {
		// Returns true when the package manager finds the trimmed package name and false when it
		// throws NameNotFoundException; the looked-up info only serves as the probe.
		try {
			Context context = getApplicationContext();		
			ApplicationInfo appInfo = context.getPackageManager().getPackageInfo(
					strPackageName.trim(), PackageManager.GET_META_DATA).applicationInfo;
				return true;
		} catch (PackageManager.NameNotFoundException e) {
				return false;
		}
	}
	
    
	//OnCreate 화면 생성시 한번만 호출
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same preferences file is read again in mClickListener for is_updated.
		SharedPreferences prefs = getSharedPreferences("Preferece", MODE_PRIVATE);  // Preferences Read
		int ad_type = prefs.getInt("ad_type_reservation", 2);
		
		// The layout must provide every id looked up below, since each findViewById result is used
		// directly.
		setContentView(R.layout.reservation_adam);
		
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
		
		// Initial texts mark each row as unselected (미선택); the handlers overwrite them by index.
		BUS_Info = new ArrayList<String>(); //리스트 값 설정(simple)
		BUS_Info.add("출발지:    미선택");
		BUS_Info.add("도착지:    미선택");
		BUS_Info.add("날    짜:    미선택");
		BUS_Info.add("시    간:    미선택");
		Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, BUS_Info); //리스트 값 설정(simple)
		
		ListView listview = (ListView)findViewById(R.id.list);
		listview.setAdapter(Adapter);
		
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listview.setOnItemClickListener(mItemClickListener);
		
		Button button_exit = (Button)findViewById(R.id.Button);
		// All five buttons share mClickListener, which branches on the clicked view's id.
		button_exit.setOnClickListener(mClickListener);
		
		Button button_express = (Button)findViewById(R.id.Button1); //고속버스 예매 클릭시
		button_express.setOnClickListener(mClickListener);
		
		Button button_intercity = (Button)findViewById(R.id.Button2); //시외버스 예매 클릭시
		button_intercity.setOnClickListener(mClickListener);
		
		Button button_call = (Button)findViewById(R.id.button_call);
		button_call.setOnClickListener(mClickListener);
		
		Button button_email = (Button)findViewById(R.id.button_email);
		button_email.setOnClickListener(mClickListener);
	}  // onCreate
	


	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Back finishes the activity and then kills the whole process, returning true to consume the
	 * key; other keys take the default handling.
	 */
	public boolean onKeyDown (int iKeyCode, KeyEvent event) {
		switch (iKeyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
	        android.os.Process.killProcess(android.os.Process.myPid());
			return true;
		}
		return super.onKeyDown(iKeyCode, event);
	}
	
	public void onDestroy() {
		super.onDestroy();
	}
	
	
    View.OnClickListener mClickListener = 
		new View.OnClickListener() {
	    	
    	
			public void onClick(View v) {
				
				SharedPreferences prefs = getSharedPreferences("Preferece", MODE_PRIVATE);
	            // Defaults to 1, so when nothing has been stored the update prompt is skipped.
	            int is_updated  = prefs.getInt("is_updated", 1);
				
				Intent launchMyApp = null;
				
				switch (v.getId()) {
				
				case R.id.button_email: // Send an Email
					Uri uri = Uri.parse("mailto:support@mail.example") ;
					Intent intent = new Intent(Intent.ACTION_SENDTO, uri) ;
					intent.putExtra(Intent.EXTRA_SUBJECT, "고속버스 예매(ExpressBUS)") ;
					startActivity(intent) ;
				
					break;
				case R.id.button_call: // Make a Phone Call
					// ACTION_DIAL only opens the dialer with the number filled in; the user still
					// places the call.
					intent = new Intent (Intent.ACTION_DIAL, Uri.parse("tel:16449030"));
					startActivity(intent);
						
				break;
					
				case R.id.Button: //종료버튼
					finish();
			        android.os.Process.killProcess(android.os.Process.myPid());
					break;
											
					
				case R.id.Button1: //고속버스 버튼	
					// With is_updated at 0 the dialog offers the app's store page, and the break
					// skips launching anything.
					if(is_updated == 0) { // 업데이트 안되어 있는 경우
						AlertDialog.Builder builder2 = new AlertDialog.Builder(Reservation.this);
						builder2.setMessage("아래 버튼을 눌러 업데이트를 하세요.")
						.setPositiveButton("업데이트 하기", new DialogInterface.OnClickListener(){ //다이얼로그창 "업데이트 하기" 버튼을 눌렀을 때
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								Uri uri = Uri.parse("https://market.android.com/details?id=exam.ExpressBUS");
								Intent intent = new Intent (Intent.ACTION_VIEW, uri);
								startActivity(intent);
							}		
							public void Onclick(DialogInterface dialog, int which){        				
							}
						}).show();
						break;
					}
					// Uses the external booking app when installed, launched in a new task.
					if (getInstallPackage("com.kscc.scxb.mbl")) { // 예매 앱이 설치되어 있으면 실행
						launchMyApp = getPackageManager().getLaunchIntentForPackage("com.kscc.scxb.mbl");
						launchMyApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(launchMyApp);
					} else { // 고속버스
						// BUS_Info.class names the imported activity class, not the list field of
						// the same name.
						intent = new Intent (Reservation.this, BUS_Info.class);
						startActivity(intent); 
					}
						break;
						
				case R.id.Button2: //시외버스 버튼		
					// Same flow as the express button, except the fallback is BUS_Info2.
					if(is_updated == 0) { // 업데이트 안되어 있는 경우
						AlertDialog.Builder builder2 = new AlertDialog.Builder(Reservation.this);
						builder2.setMessage("아래 버튼을 눌러 업데이트를 하세요.")
						.setPositiveButton("업데이트 하기", new DialogInterface.OnClickListener(){ //다이얼로그창 "업데이트 하기" 버튼을 눌렀을 때
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								Uri uri = Uri.parse("https://market.android.com/details?id=exam.ExpressBUS");
								Intent intent = new Intent (Intent.ACTION_VIEW, uri);
								startActivity(intent);
							}		
							public void Onclick(DialogInterface dialog, int which){        				
							}
						}).show();
						break;
					}
					if (getInstallPackage("com.kscc.scxb.mbl")) { // 예매 앱이 설치되어 있으면 실행
						launchMyApp = getPackageManager().getLaunchIntentForPackage("com.kscc.scxb.mbl");
						launchMyApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(launchMyApp);
					} else { // 시외버스
						intent = new Intent (Reservation.this, BUS_Info2.class);
						startActivity(intent); 
					}		
					break;
				} // switch
			} // onClick
		};
		//mClickListener
    
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { //1. 받아오기
		
		// Greedy group 1 takes everything before the last bracketed digits: "Terminal A[123]"
		// gives group(1) "Terminal A" and group(2) "123".
		Pattern regex = Pattern.compile("(.*)\\[([0-9]+)\\]");
		
		switch (requestCode) { // 출발지, 도착지
		case FROM_TERMINAL:
			if (resultCode == RESULT_OK) {
				// The full "clicked_item" text, number in brackets included, is what the row
				// shows.
				BUS_Info.set(0, "출발지:    " + data.getStringExtra("clicked_item")); //리스트 값(아이템) 설정
				from_terminal_selected = 1;
				Matcher matcher = regex.matcher(data.getStringExtra("clicked_item"));
				matcher.find();
				from_terminal_number = matcher.group(2);
				from_terminal_name = matcher.group(1);
				//site_mode 분리
				if (matcher.group(1).contains("*")) {
					site_mode = "1"; //시외 버스 예매 모드
				}
				else
				{
					site_mode = "0"; // 고속버스 예매 모드
				}
				
				// A changed departure invalidates the old arrival, so row 1 and its number are
				// reset and the arrival must be picked again.
				if (to_terminal_selected == 1) {
					BUS_Info.set(1, "도착지:    " + "미선택"); 
					to_terminal_number = null;
					to_terminal_selected = 0;
				}
				Adapter.notifyDataSetChanged();
			}
			break;
		case TO_TERMINAL: 
			if (resultCode == RESULT_OK) {
				// Unlike departure, the arrival result leaves site_mode unchanged.
				BUS_Info.set(1, "도착지:    " + data.getStringExtra("clicked_item")); 
				Matcher matcher = regex.matcher(data.getStringExtra("clicked_item"));
				matcher.find();
				to_terminal_number = matcher.group(2);
				to_terminal_name = matcher.group(1);				
				to_terminal_selected = 1;
				Adapter.notifyDataSetChanged();
			}
			break;		
		} //switch
		
	} // Activity Result
	
	


}
