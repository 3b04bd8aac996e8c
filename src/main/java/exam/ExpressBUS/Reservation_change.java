/*
 * Shows the bus timetable for the reservation whose index arrives in the intent, so that the
 * reservation can be changed. onCreate builds the inquiry address from the card number and a
 * holiday flag kept in shared preferences. A worker thread then runs dochecking_0, which turns the
 * newline-separated response into BUS_INFO rows, fare and time values, and a MultiAdapter;
 * mCompleteHandler1 binds that adapter on the UI thread. Tapping a More row queries again from
 * just after the last listed time, on another worker whose dochecking_0(int) patches BUS_Info_LIST
 * in place, and mCompleteHandler2 then redraws. Tapping a bus row that has seats opens
 * BUS_Selected with the extracted result.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import exam.ExpressBUS.Reservation_SubActivity.BUS_Info_Extract2;
import exam.ExpressBUS.Reservation_SubActivity.BUS_Selected;
import exam.ExpressBUS.Reservation_SubActivity.Reservation_BUS_Info_Extract;
import exam.ExpressBUS.Reservation_SubActivity.Reservation_Extract_change;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Fields are shared between the UI thread and the worker threads without locking. Each worker
 * writes addr, bus_list, BUS_Info_LIST and the tv_*_value strings before it posts to a handler,
 * and the handler reads them only after that message arrives.
 */
public class Reservation_change extends Activity{
	/**
	 * cardNbr comes from the pCreditNo extra. addr starts as the addr extra, is rebuilt in
	 * onCreate, and is rewritten by dochecking_0 and by each tap. temp_addr holds the base inquiry
	 * URL plus the card number and goes to the extractors alongside addr.
	 */
	String cardNbr, addr, temp_addr;
	/**
	 * Index parsed from the clicked_reservation_position extra; a missing or non-numeric extra
	 * makes parseInt throw in onCreate.
	 */
	int position;
	ProgressDialog pd;
	String[] Reservation_list;
	/**
	 * Read from shared preferences as 0 or 1. It picks the base URL and is forwarded to
	 * BUS_Info_Extract2 and BUS_Selected.
	 */
	int is_special_day;
	String Reservation_Info;
	String [] bus_list;                      // 시간 / 등급 / 좌석수 를 '\n' 으로 나눈 배열.
	String BUS_Info;
	/**
	 * Built on the worker by dochecking_0 and bound in mCompleteHandler1; its arSrc is swapped out
	 * while a More query runs.
	 */
	MultiAdapter Adapter;
	ArrayList<String> Reservation_Info_LIST;
	/**
	 * Rows shown in the list. dochecking_0 rebuilds it and dochecking_0(int) patches it in place.
	 */
	ArrayList<BUS_INFO> BUS_Info_LIST;

	/**
	 * Created on the UI thread when a More row is tapped, and reused by dochecking_0(int) on the
	 * worker.
	 */
	Reservation_BUS_Info_Extract extract_bus_info;

	TextView tv_cost1, tv_cost2, tv_cost3, tv_cost4, tv_time, tv_dist;
	/**
	 * Fare, time and distance texts taken from tagged response lines. They start as the text null
	 * so that the handlers blank the summary views until a cost1> line has been read.
	 */
	String tv_cost1_value = "null";
	String tv_cost2_value = "null";
	String tv_cost3_value = "null";
	String tv_cost4_value = "null";
	String tv_time_value = "null";
	String tv_dist_value = "null";

	String []date_time = new String[100];

	/**
	 * Set to 1 when an End line is parsed and never cleared in this class. After that no More row
	 * is added, in this load or in any later one.
	 */
	int End_tag = 0;
	int More_tag = 0;

	 public void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			setContentView(R.layout.reservation_sub_bus_info);

			// Extras are read on the UI thread before the worker starts, and the worker then reads
			// cardNbr and position.
			Intent intent = getIntent();
			cardNbr = intent.getStringExtra("pCreditNo");
			addr = intent.getStringExtra("addr");
		    position = Integer.parseInt(intent.getStringExtra("clicked_reservation_position"));

			tv_cost1 = (TextView) findViewById(R.id.reservation_sub_bus_info_cost1);
		    tv_cost2 = (TextView) findViewById(R.id.reservation_sub_bus_info_cost2);
		    tv_cost3 = (TextView) findViewById(R.id.reservation_sub_bus_info_cost3);
		    tv_time = (TextView) findViewById(R.id.reservation_sub_bus_info_time);
		    tv_dist = (TextView) findViewById(R.id.reservation_sub_bus_info_dist);


		    // The dialog stays up until a completion handler dismisses it.
		    pd = ProgressDialog.show(this, "", "조회 중입니다. 잠시 기다려주세요.", true);
			new Thread(){
				public void run(){

					SharedPreferences pref = getSharedPreferences("Preferece", MODE_PRIVATE);
					pref.edit();

					// Defaults to 0 when the key is absent.
					is_special_day = pref.getInt("is_special_day", 0);

					// Only 0 and 1 replace addr. Any other value keeps the addr extra from the
					// intent, and the card number is still appended to it.
					if (is_special_day == 0) {
				   		addr = "https://www.kobus.co.kr/web/04_inquiry/inquiry01_2_.jsp?";

					} else if (is_special_day == 1) {
				   		addr = "https://www.kobus.co.kr/web/11_Myungjul/m_inquiry_1.jsp?";
					}

					Log.w("BUS_Info.java is_special_day = ",Integer.toString(is_special_day));
		   		addr += "pCreditNo=";
		   		addr += cardNbr;

		   		// Captured before dochecking_0 rewrites addr, so temp_addr keeps the base URL with
		   		// the card number.
		   		temp_addr = addr;

		   		HttpURLConnection conn;
				// Opens the URL with a 10-second connect timeout and reads the response code. The
				// code is not acted on and any exception is swallowed, so the load goes on either
				// way.
				try {
						conn = (HttpURLConnection) new URL(addr).openConnection();
						if (conn != null) {
							conn.setConnectTimeout(10000); // 연결을 기다리는 시간을 10초로 잡는다.
							conn.setUseCaches(false);            // 캐시를 사용하지 않는다.
							if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							}
							conn.disconnect();
						}
				} catch (Exception e1) {
				} // addr 을 구해서 conn 이 연결 되는지 연결안되는지를 나타냄.

				//온라인 예약조회로 접속 후 Reservation list 를 뽑아낸다.
				dochecking_0();

				// Posted only after dochecking_0 returns, so Adapter exists when the handler binds
				// it. If dochecking_0 throws, no message is sent and the progress dialog stays up.
				mCompleteHandler1.sendEmptyMessage(0);
			}
		}.start();
	 }
	 /**
	  * Created while the activity object is constructed on the main thread, so handleMessage runs
	  * there and may touch views.
	  */
	 public Handler mCompleteHandler1 = new Handler() {
         public void handleMessage(Message msg) {
        	       // The list is wired here rather than in onCreate because Adapter is only built
        	       // on the worker. Single choice mode lets one row show as selected.
        	       ListView list1 = (ListView)findViewById(R.id.bus_info_list);
        	       list1.setAdapter(Adapter);
        	       list1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        	       list1.setOnItemClickListener(mItemClickListener);

        	// Only cost1 decides. If it still holds the initial null text, all five views are
        	// blanked; otherwise all five values are shown as they are.
        	if(tv_cost1_value.contains("null")){
        		tv_cost1.setText(" ");
        		tv_cost2.setText(" ");
        		tv_cost3.setText(" ");
        		tv_time.setText(" ");
        		tv_dist.setText(" ");
        	}
        	else{
        		tv_cost1.setText(tv_cost1_value);
        		tv_cost2.setText(tv_cost2_value);
        		tv_cost3.setText(tv_cost3_value);
        		tv_time.setText(tv_time_value);
        		tv_dist.setText(tv_dist_value);
        	}

        	       pd.dismiss();

         }
	};

	/**
	 * Completion for a More query. dochecking_0(int) parses no cost lines, so the summary views
	 * show the values from the first load again.
	 */
	public Handler mCompleteHandler2 = new Handler() {
         public void handleMessage(Message msg) {

        	if(tv_cost1_value.contains("null")){
        		tv_cost1.setText(" ");
        		tv_cost2.setText(" ");
        		tv_cost3.setText(" ");
        		tv_time.setText(" ");
        		tv_dist.setText(" ");
        	}
        	else{
        		tv_cost1.setText(tv_cost1_value);
        		tv_cost2.setText(tv_cost2_value);
        		tv_cost3.setText(tv_cost3_value);
        		tv_time.setText(tv_time_value);
        		tv_dist.setText(tv_dist_value);
        	}


        	       pd.dismiss();
        	// Gives the adapter the patched BUS_Info_LIST in place of the copy it showed during
        	// the query, then redraws.
        	Adapter.arSrc = BUS_Info_LIST;
        	Adapter.notifyDataSetChanged();
         }
	};

	 // 조건문에서 구현한 arSrc 을 Adapter 로 넘겨 받아서 data 값들을 각 뷰에 일치시킨다.
     class MultiAdapter extends BaseAdapter {
         /**
          * arSrc is the row list, and the activity replaces it directly without going through the
          * adapter.
          */
         LayoutInflater mInflater;
         ArrayList<BUS_INFO> arSrc;

             public MultiAdapter(Context c, ArrayList<BUS_INFO> ar) {
                 mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                 arSrc = ar;
             }

             public int getCount() {
                 // get list count
                 return arSrc.size();
             }

             public BUS_INFO getItem(int position) {
                 return arSrc.get(position);
             }

             public long getItemId(int position) {
                 return position;
             }

             /**
              * Fourteen view types match Type values 0 to 13. The list recycles a row view only
              * into a row of the same Type, so getView can reuse convertView without inflating
              * again.
              */
             public int getViewTypeCount() {
                 return 14;
             }

             /**
              * Must agree with getView's switch; Type has to lie between 0 and 13 to fit
              * getViewTypeCount.
              */
             public int getItemViewType(int position) {
                 return arSrc.get(position).Type;
             }

             /**
              * Inflates a layout only when no recycled view is given, then always rewrites the
              * texts for the row at position.
              */
             public View getView(int position, View convertView, ViewGroup parent) {
                 int Rid = 0;
                 View v = convertView;
                 if (v == null) {
                     // Types 3, 4 and 9 share the more layout, while types 5 to 8 and 10 to 13 use
                     // the second and third layout families. The parsing in this class produces
                     // only types 0 to 4.
                     switch (arSrc.get(position).Type) {
					case 0:
						Rid = R.layout.bus_info_general;
						break;
					case 1:
						Rid = R.layout.bus_info_premium;
						break;
					case 2:
						Rid = R.layout.bus_info_night;
						break;
					case 3:
						Rid = R.layout.bus_info_more;
						break;
					case 4:
						Rid = R.layout.bus_info_more;
						break;
					case 5:
						Rid = R.layout.bus_info2_general;
						break;
					case 6:
						Rid = R.layout.bus_info2_premium;
						break;
					case 7:
						Rid = R.layout.bus_info2_night_general;
						break;
					case 8:
						Rid = R.layout.bus_info2_night_premium;
						break;
					case 9:
						Rid = R.layout.bus_info_more;
						break;
					case 10:
						Rid = R.layout.bus_info3_general;
						break;
					case 11:
						Rid = R.layout.bus_info3_premium;
						break;
					case 12:
						Rid = R.layout.bus_info3_night_general;
						break;
					case 13:
						Rid = R.layout.bus_info3_night_premium;
						break;
					}

                     //view 와 view에 표시될 layout 지정
                     v = mInflater.inflate(Rid, parent, false);
                 }

                 // Types 0 to 2 fill the general, premium and night ids with a fixed grade label,
                 // time and seat. Type 3 keeps the layout's own text, while type 4 writes a
                 // no-schedule message into that same view.
                 switch (arSrc.get(position).Type) {
				case 0:
					((TextView) v.findViewById(R.id.general_grade)).setText("일반");
					((TextView) v.findViewById(R.id.general_time)).setText(arSrc.get(position).Time);
					((TextView) v.findViewById(R.id.general_seat)).setText(arSrc.get(position).Seat);
					break;
				case 1:
					((TextView) v.findViewById(R.id.premium_grade)).setText("우등");
					((TextView) v.findViewById(R.id.premium_time)).setText(arSrc.get(position).Time);
					((TextView) v.findViewById(R.id.premium_seat)).setText(arSrc.get(position).Seat);
					break;
				case 2:
					((TextView) v.findViewById(R.id.night_grade)).setText("심야");
					((TextView) v.findViewById(R.id.night_time)).setText(arSrc.get(position).Time);
					((TextView) v.findViewById(R.id.night_seat)).setText(arSrc.get(position).Seat);
                   	break;
				case 3:
					break;
				case 4:
					((TextView) v.findViewById(R.id.bus_info_more_text)).setText("배차 정보가 없습니다.");
					break;

                 case 5:
						((TextView) v.findViewById(R.id.general_grade)).setText("고속");
						((TextView) v.findViewById(R.id.general_time)).setText(arSrc.get(position).Time);
						((TextView) v.findViewById(R.id.general_seat)).setText(arSrc.get(position).Seat);


					break;
				case 6:
						((TextView) v.findViewById(R.id.premium_grade)).setText("우등");
						((TextView) v.findViewById(R.id.premium_time)).setText(arSrc.get(position).Time);
						((TextView) v.findViewById(R.id.premium_seat)).setText(arSrc.get(position).Seat);

                   	   break;
				case 7:
						((TextView) v.findViewById(R.id.general_grade)).setText("심야고속");
						((TextView) v.findViewById(R.id.general_time)).setText(arSrc.get(position).Time);
						((TextView) v.findViewById(R.id.general_seat)).setText(arSrc.get(position).Seat);

					break;

				case 8:
						((TextView) v.findViewById(R.id.premium_grade)).setText("심야우등");
						((TextView) v.findViewById(R.id.premium_time)).setText(arSrc.get(position).Time);
						((TextView) v.findViewById(R.id.premium_seat)).setText(arSrc.get(position).Seat);
					break;
                 case 9:
					break;
                 // Types 10 to 13 also write the Destination field next to grade, time and seat.
                 case 10:
					((TextView) v.findViewById(R.id.general_grade)).setText("고속");
					((TextView) v.findViewById(R.id.general_time)).setText(arSrc.get(position).Time);
					((TextView) v.findViewById(R.id.general_seat)).setText(arSrc.get(position).Seat);
					((TextView) v.findViewById(R.id.general_destination)).setText(arSrc.get(position).Destination);
					break;
				case 11:
					((TextView) v.findViewById(R.id.premium_grade)).setText("우등");
					((TextView) v.findViewById(R.id.premium_time)).setText(arSrc.get(position).Time);
					((TextView) v.findViewById(R.id.premium_seat)).setText(arSrc.get(position).Seat);
					((TextView) v.findViewById(R.id.premium_destination)).setText(arSrc.get(position).Destination);
					break;
				case 12:
					((TextView) v.findViewById(R.id.general_grade)).setText("심야고속");
					((TextView) v.findViewById(R.id.general_time)).setText(arSrc.get(position).Time);
					((TextView) v.findViewById(R.id.general_seat)).setText(arSrc.get(position).Seat);
					((TextView) v.findViewById(R.id.general_destination)).setText(arSrc.get(position).Destination);
				 	break;
				case 13:
					((TextView) v.findViewById(R.id.premium_grade)).setText("심야우등");
					((TextView) v.findViewById(R.id.premium_time)).setText(arSrc.get(position).Time);
					((TextView) v.findViewById(R.id.premium_seat)).setText(arSrc.get(position).Seat);
					((TextView) v.findViewById(R.id.premium_destination)).setText(arSrc.get(position).Destination);
                   	break;
                 }

                 return v;
             }

     }

	 /**
	  * Type 3 rows start a follow-on query and rows of type 0 to 2 open the booking screen; taps
	  * on any other type do nothing.
	  */
	 AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener(){
     @Override
          public void onItemClick(AdapterView<?> a, View v, int position, long id) {
             Log.w("BUS_Info.java Click", "Click");

             if(BUS_Info_LIST.get(position).Type == 3){
				 // Takes the third comma field of the line seven from the end of the latest
				 // bus_list and strips its quotes, so '0930' gives 0930. bus_list must hold at
				 // least seven lines and that line at least three fields, or this throws.
				 String LAST_TIME = bus_list[bus_list.length - 7].split(",")[2].replace("'", "");
				 Log.w("BUS_Info.java LAST_TIME", LAST_TIME);
				 String temp = new String();

				 // The time is bumped by one so the next query starts just after the last listed
				 // bus. Example: "0930" parses to 930, becomes 931, and the leading zero is put
				 // back as "0931". Integer parsing drops leading zeros, so they are padded back
				 // to four digits; "0059" gives "0060".
				 if(LAST_TIME.substring(0, 1).equals("0")){
					 temp = String.format("%04d", Integer.parseInt(LAST_TIME) + 1);
				 }
				 else{
					 temp = Integer.toString(Integer.parseInt(LAST_TIME) + 1);

				 }

				 // A time an earlier tap added, and what follows it, is cut off first, so the
				 // query carries one TIM_TIM_I pair.
				 addr=addr.split("&TIM_TIM_I=")[0]+"&TIM_TIM_I=";
				 addr+=temp;
				 addr+="&BUS_GRA_I=0&pCnt_100=1&pCnt_050=0";

				 // A fresh extractor is made here on the UI thread for dochecking_0(int) to use on
				 // the worker.
				 extract_bus_info = new Reservation_BUS_Info_Extract();

				 pd = ProgressDialog.show(Reservation_change.this, "", "조회 중입니다. 잠시 기다려주세요.", true);

				 // The list shows a copy while the worker changes BUS_Info_LIST.
				 Adapter.arSrc = new ArrayList<BUS_INFO>(BUS_Info_LIST);
				 // position is the tapped More row, which dochecking_0(int) overwrites with the
				 // first returned bus.
				 new Thread(){
					 public void run(){
						 dochecking_0(position);
						 mCompleteHandler2.sendEmptyMessage(0);
				 } // run
			}.start();
             }//End of 	if(BUS_Info_LIST.get(position).Type == 3){

             else if(BUS_Info_LIST.get(position).Type != 4 && BUS_Info_LIST.get(position).Type >= 0 & BUS_Info_LIST.get(position).Type <= 2){

            	 String ter_chk;
            	 String	seat, time;

            	 seat = BUS_Info_LIST.get(position).Seat;
            	 time = BUS_Info_LIST.get(position).Time.replace(":", "");
            	 ter_chk = BUS_Info_LIST.get(position).Ter_chk;


            	 // Only the exact text 0 blocks the booking. The alert's buttons do nothing, and
            	 // the user stays on this list.
            	 if(seat.equals("0")){
     				new AlertDialog.Builder(Reservation_change.this)
    				.setMessage("해당 버스는 빈좌석이 없습니다.")
    				.setPositiveButton("확인", new DialogInterface.OnClickListener() {
    					public void Onclick(DialogInterface arg0, int arg1){
    					}

    					@Override
    					public void onClick(DialogInterface dialog, int which) {
    					}

    				})
    				.show();
     			}

     			else{
     				// The departure time goes in as HHMM with the colon removed. Example: "09:30"
     				// becomes "0930".
     				// A time an earlier tap added is cut off first.
     				addr=addr.split("&TIM_TIM_I=")[0]+"&TIM_TIM_I=";
     				addr+= time;
     				addr+= "&BUS_GRA_I=0&pCnt_100=1&pCnt_050=0";

     				String MONTH_ , MONTH__;
     				String DAY_, DAY__;

     				// Calendar.MONTH counts from 0, so one is added, and a single-digit month or
     				// day gets a leading zero. Month index 2 and day 5 give 03 and 05, so MD is
     				// 0305 followed by the four-digit year.
     				Calendar cal = Calendar.getInstance();
     				int MONTH, DAY, HOUR, MINUTE;

     				HOUR = cal.get(Calendar.HOUR_OF_DAY);
     				MINUTE = cal.get(Calendar.MINUTE);

     				int YEAR = cal.get(Calendar.YEAR);
     				MONTH = cal.get(Calendar.MONTH);
     				DAY = cal.get(Calendar.DAY_OF_MONTH);

     				MONTH_ = Integer.toString(MONTH + 1);
     				if (MONTH_.length() == 1) {
     					MONTH__ = "0" + MONTH_;
     				} else {
     					MONTH__ = MONTH_;
     				}

     				DAY_ = Integer.toString(DAY);
     				if (DAY_.length() == 1) {
     					DAY__ = "0" + DAY_;
     				} else {
     					DAY__ = DAY_;
     				}

     				String MD = MONTH__ + DAY__ + Integer.toString(YEAR);

     				// Runs the extraction on the calling thread, here the UI thread, with the
     				// booking address and the holiday flag. The result goes to BUS_Selected as the
     				// reservation01_2 extra.
     				String bus_list_result = new BUS_Info_Extract2().extract_bus_list(addr, is_special_day);

     				Intent intent = new Intent(Reservation_change.this, BUS_Selected.class);

     				intent.putExtra("reservation01_2", bus_list_result);
     				// The flag is passed as a string, not as an int.
     				intent.putExtra("special_day",Integer.toString(is_special_day));
     				startActivity(intent);

     			}



             }

          }
     };//End of AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener(){


    /**
     * One list row. Type picks the layout in MultiAdapter: 0 general, 1 premium, 2 night, 3 more,
     * 4 no buses. Time is HH:MM, Seat is the seat text and Ter_chk the fourth response field.
     * Destination is always zzz in the rows this class builds.
     */
    class BUS_INFO {
		int Type;
		String Time;
		String Seat;
		String Ter_chk;
		String Destination;

		BUS_INFO(int type, String time, String seat, String ter_chk, String Destination){
			Type = type;
			Time = time;
			Seat = seat;
			Ter_chk = ter_chk;
			this.Destination = Destination;
		}
	}



	 /**
	  * Runs on the worker from onCreate. It asks Reservation_Extract_change for the query address
	  * of the reservation at position, fetches the bus list text, and rebuilds BUS_Info_LIST, the
	  * summary values and Adapter from scratch.
	  */
	 void dochecking_0() {
		 addr = new Reservation_Extract_change().extract_reservation_first_list(addr, position);
		 Log.w("Reservation_change.java before addr =", addr);

		 // \p{Space} matches any ASCII whitespace, including tabs and newlines, so an address
		 // split across lines comes back joined.
		 addr = addr.replaceAll("\\p{Space}", "");
		 Log.w("Reservation_change.java after  addr =", addr);

    	// Same probe as in onCreate, but on temp_addr; a failure is only logged.
    	try {
			   HttpURLConnection conn = (HttpURLConnection) new URL(temp_addr).openConnection();
			   if (conn != null) {
			     conn.setConnectTimeout(10000); // 연결을 기다리는 시간을 10초로 잡는다.
			     conn.setUseCaches(false);            // 캐시를 사용하지 않는다.
			     if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			    }
			     conn.disconnect();
			  }
			} catch (Exception e1) {
			 Log.w("Reservation_BUS_Info_Extract.java 77","Activity errorrrrrr.");
			}

     	extract_bus_info = new Reservation_BUS_Info_Extract();

     	// The result is one newline-separated string: comma-separated bus lines plus tag lines
     	// such as cost1>, time>, dist>, End, More and NoBus.
     	BUS_Info = extract_bus_info.extract_bus_list(addr, temp_addr);

     	bus_list = BUS_Info.split("\n");                                         // 조회된 buslist 를 줄 단위로 잘라낸다.

     	for (int i=0 ; i<bus_list.length; i++){
 			Log.w("Reservation_change.java bus_list["+i+"]",bus_list[i]);
 		}

		// A new list on every call, so no rows from an earlier load remain.
		BUS_Info_LIST = new ArrayList<BUS_INFO>();

		for (int i = 0; i < bus_list.length; i++) {

			// Any line with a comma counts as a bus line, and this check comes before the tag
			// checks, so a tag line is only recognised if it has no comma.
			if(bus_list[i].contains(",")){

				String [] temp_bus_list = bus_list[i].split(",");

				Log.w("JJJJJJJJJ","More Start.111");


				// The grade is the sixth field when there are more than five fields, otherwise the
				// fifth. A line with fewer than five fields throws. Time comes from the third
				// field, where '0930' gives 09:30 through characters 1-2 and 3-4. Seat and Ter_chk
				// are the second and fourth fields with quotes removed. Both night grades map to
				// type 2, and a grade outside the four names adds no row.
				if(temp_bus_list.length > 5){
					if(temp_bus_list[5].equals("일반고속")){
						BUS_Info_LIST.add(new BUS_INFO(0,temp_bus_list[2].substring(1, 3) + ":" + temp_bus_list[2].substring(3, 5),temp_bus_list[1].replace("'",""),temp_bus_list[3].replace("'",""), "zzz"));
					}
					else if(temp_bus_list[5].equals("우등고속")){
						BUS_Info_LIST.add(new BUS_INFO(1,temp_bus_list[2].substring(1, 3) + ":" + temp_bus_list[2].substring(3, 5),temp_bus_list[1].replace("'",""),temp_bus_list[3].replace("'",""), "zzz"));
					}
					else if(temp_bus_list[5].equals("심야우등")){
						BUS_Info_LIST.add(new BUS_INFO(2,temp_bus_list[2].substring(1, 3) + ":" + temp_bus_list[2].substring(3, 5),temp_bus_list[1].replace("'",""),temp_bus_list[3].replace("'",""), "zzz"));
					}
					else if(temp_bus_list[5].equals("심야고속")){
						BUS_Info_LIST.add(new BUS_INFO(2,temp_bus_list[2].substring(1, 3) + ":" + temp_bus_list[2].substring(3, 5),temp_bus_list[1].replace("'",""),temp_bus_list[3].replace("'",""), "zzz"));
					}

				}
				else{
					if(temp_bus_list[4].equals("일반고속")){
						BUS_Info_LIST.add(new BUS_INFO(0,temp_bus_list[2].substring(1, 3) + ":" + temp_bus_list[2].substring(3, 5),temp_bus_list[1].replace("'",""),temp_bus_list[3].replace("'",""), "zzz"));
					}
					else if(temp_bus_list[4].equals("우등고속")){
						BUS_Info_LIST.add(new BUS_INFO(1,temp_bus_list[2].substring(1, 3) + ":" + temp_bus_list[2].substring(3, 5),temp_bus_list[1].replace("'",""),temp_bus_list[3].replace("'",""), "zzz"));
					}
					else if(temp_bus_list[4].equals("심야우등")){
						BUS_Info_LIST.add(new BUS_INFO(2,temp_bus_list[2].substring(1, 3) + ":" + temp_bus_list[2].substring(3, 5),temp_bus_list[1].replace("'",""),temp_bus_list[3].replace("'",""), "zzz"));
					}
					else if(temp_bus_list[4].equals("심야고속")){
						BUS_Info_LIST.add(new BUS_INFO(2,temp_bus_list[2].substring(1, 3) + ":" + temp_bus_list[2].substring(3, 5),temp_bus_list[1].replace("'",""),temp_bus_list[3].replace("'",""), "zzz"));
					}

				}

			}


			else if(bus_list[i].contains("cost1>")){
				// Keeps the line with its tag removed, so cost1>12000 stores 12000. A later line
				// with the same tag overwrites the earlier value.
				tv_cost1_value = bus_list[i].replace("cost1>", "");
			}
			else if(bus_list[i].contains("cost2>")){
				tv_cost2_value = bus_list[i].replace("cost2>", "");
			}
			else if(bus_list[i].contains("cost3>")){
				tv_cost3_value = bus_list[i].replace("cost3>", "");
			}
			else if(bus_list[i].contains("time>")){
				tv_time_value = bus_list[i].replace("time>", "");
			}
			else if(bus_list[i].contains("dist>")){
				tv_dist_value = bus_list[i].replace("dist>", "");
			}
			else if(bus_list[i].contains("End")){
				// End adds a no-buses row and blocks any later More row.
				End_tag = 1;

				BUS_Info_LIST.add(new BUS_INFO(4," "," "," ", "zzz"));
			}
			else if(bus_list[i].contains("More")){
				if(!(End_tag == 1)){
					BUS_Info_LIST.add(new BUS_INFO(3," "," "," ", "zzz"));
				}
			}

			else if(bus_list[i].contains("NoBus")){
				// NoBus adds the same type 4 row as End but leaves End_tag alone.
				BUS_Info_LIST.add(new BUS_INFO(4," "," "," ", "zzz"));
			}
		}

		for (int i=0 ; i<bus_list.length; i++){
			Log.w("BUS_Info.java bus_list[]",bus_list[i]);
		}

     	// Built here on the worker but bound only in mCompleteHandler1 on the UI thread.
     	Adapter = new MultiAdapter(Reservation_change.this, BUS_Info_LIST);

     	Log.w("BUS_Info.java","444");

     }//End of void dochecking_0() {


	 /**
	  * This runs on a worker thread and changes BUS_Info_LIST while the adapter shows a copy.
	  * mCompleteHandler2 hands the adapter the list back and calls notifyDataSetChanged.
	  */
	 void dochecking_0(int position ) {
		 	// Runs on the worker after a More tap, with position as the tapped row. It uses the
		 	// extract_bus_info and addr set by that tap and reads no cost lines.
		 	String [] temp_bus_list_exist_more;

		 	// The inquiry page is fetched first, as in the first load.
		 	BUS_Info = extract_bus_info.extract_bus_list(addr,temp_addr);

	     	bus_list = BUS_Info.split("\n");                                          // 조회된 buslist 를 줄 단위로 잘라낸다.

	     	for (int i=0 ; i<bus_list.length; i++){
	 			Log.w("BUS_Info.java bus_list["+Integer.toString(i)+"]",bus_list[i]);
	 		}
	     	// Seven lines or fewer count as no further buses: the More row becomes a type 4 row
	     	// and nothing is appended.
	     	if(bus_list.length <= 7){
        		BUS_Info_LIST.set(position, new BUS_INFO(4," "," "," ", "zzz"));
	     	}
	     	else{

				for (int i = 0; i < bus_list.length; i++) {


					// The first line is always parsed as a bus line, with no comma check, and
					// takes the More row's place at position. Later bus lines are appended to the
					// end of the list.
					if(i == 0){
						temp_bus_list_exist_more = bus_list[i].split(",");

					// Same field layout as in dochecking_0: grade in field 5 or 4, time from field
					// 2, seat and Ter_chk from fields 1 and 3.
					if(temp_bus_list_exist_more.length > 5){
							if(temp_bus_list_exist_more[5].equals("일반고속")){
								BUS_Info_LIST.set(position,new BUS_INFO(0,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}
							else if(temp_bus_list_exist_more[5].equals("우등고속")){
								BUS_Info_LIST.set(position,new BUS_INFO(1,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}
							else if(temp_bus_list_exist_more[5].equals("심야우등")){
								BUS_Info_LIST.set(position,new BUS_INFO(2,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}
							else if(temp_bus_list_exist_more[5].equals("심야고속")){
								BUS_Info_LIST.set(position,new BUS_INFO(2,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}

						}
						else{

							if(temp_bus_list_exist_more[4].equals("일반고속")){
								BUS_Info_LIST.set(position,new BUS_INFO(0,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}
							else if(temp_bus_list_exist_more[4].equals("우등고속")){
								BUS_Info_LIST.set(position,new BUS_INFO(1,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}
							else if(temp_bus_list_exist_more[4].equals("심야우등")){
								BUS_Info_LIST.set(position,new BUS_INFO(2,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}
							else if(temp_bus_list_exist_more[4].equals("심야고속")){
								BUS_Info_LIST.set(position,new BUS_INFO(2,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}


		 			}
					}

					else if(bus_list[i].contains(",")){

						temp_bus_list_exist_more = bus_list[i].split(",");

						if(temp_bus_list_exist_more.length > 5){
							if(temp_bus_list_exist_more[5].equals("일반고속")){
								BUS_Info_LIST.add(new BUS_INFO(0,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}
							else if(temp_bus_list_exist_more[5].equals("우등고속")){
								BUS_Info_LIST.add(new BUS_INFO(1,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}
							else if(temp_bus_list_exist_more[5].equals("심야우등")){
								BUS_Info_LIST.add(new BUS_INFO(2,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}
							else if(temp_bus_list_exist_more[5].equals("심야고속")){
								BUS_Info_LIST.add(new BUS_INFO(2,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}

						}
						else{
							if(temp_bus_list_exist_more[4].equals("일반고속")){
								BUS_Info_LIST.add(new BUS_INFO(0,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}
							else if(temp_bus_list_exist_more[4].equals("우등고속")){
								BUS_Info_LIST.add(new BUS_INFO(1,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}
							else if(temp_bus_list_exist_more[4].equals("심야우등")){
								BUS_Info_LIST.add(new BUS_INFO(2,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}
							else if(temp_bus_list_exist_more[4].equals("심야고속")){
								BUS_Info_LIST.add(new BUS_INFO(2,temp_bus_list_exist_more[2].substring(1, 3) + ":" + temp_bus_list_exist_more[2].substring(3, 5),temp_bus_list_exist_more[1].replace("'",""),temp_bus_list_exist_more[3].replace("'",""), "zzz"));
							}

						}
					}
					else if(bus_list[i].contains("End")){
						// Unlike the first load, End here only sets End_tag and adds no row.
						End_tag = 1;
					}
					else if(bus_list[i].contains("More")){
						// A More line appends a new More row so the user can page again, unless
						// End has already been seen.
						if(!(End_tag == 1)){
							BUS_Info_LIST.add(new BUS_INFO(3," "," "," ", "zzz"));
						}
					}

				}//End of for (int i = 0; i < bus_list.length; i++) {


	     	}//End of if(bus_list.length <= 7){



		 }
}
