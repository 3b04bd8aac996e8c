/*
 * Shows a list of bus departures for a reservation change and lets the user pick one. onCreate
 * builds the query address from the incoming intent and runs dochecking_1() on a worker thread.
 * That method downloads a newline-separated response, parses its fare, travel-time and bus lines
 * into BUS_INFO rows, and wraps them in a MultiAdapter. mCompleteHandler1 then binds that adapter
 * and the fare texts on the UI thread. Clicking a "more" row re-queries from one minute after the
 * last shown bus, through dochecking_1(position) and mCompleteHandler2, which splice the new rows
 * into the same list. Clicking a bus row with free seats fetches its details and opens
 * Reservation_change2_bus_selected.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import exam.ExpressBUS.Reservation_SubActivity.BUS_Info_Extract;
import exam.ExpressBUS.Reservation_SubActivity.BUS_Info_Extract3;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Reservation_change2_bus_info extends Activity{
	/**
	 * A new extractor is created before each list query, and dochecking_1(position) uses whatever
	 * instance the click handler has just assigned here.
	 */
	BUS_Info_Extract extract_bus_info;
	
	String BUS_Info;//버스 정보를 저장
	
	
	String addr; //버스 정보 주소 저장
	
	String addr_total;//실 주소 저장
	
	/**
	 * Holds the lines of the latest response; the "more" click reads its third line to find the
	 * last departure time shown.
	 */
	String[] bus_list;//버스 리스트 저장
	
	int End_tag=0;
	
	int More_tag=0;
		
	
	String addr_date;
	String addr_time;
	
	/**
	 * This is the list MultiAdapter displays. It is reassigned only in dochecking_1(); after that
	 * it is changed in place on the UI thread.
	 */
	ArrayList<BUS_INFO> BUS_Info_LIST; //버스 정보 리스트
	
	/**
	 * A working copy that dochecking_1(position) builds on the worker thread and that
	 * mCompleteHandler2 copies into BUS_Info_LIST.
	 */
	ArrayList<BUS_INFO> BUS_Info_MORE; //더보기로 받아 온 버스 정보 리스트
	
	private static final int FF0000 = 0;
	
	String rsvCnt;
	
	int is_special_day;
	
	
	 
	/**
	 * The destination terminal code from the intent. Three specific codes switch to the third
	 * layout, to row types 10 to 13 and to the per-bus terminal-name lookup.
	 */
	String TO_TMN;
	
	/**
	 * Set from the clicked row's Destination and passed to BUS_Info_Extract3. For routes without
	 * the lookup, that value is the text "zzz".
	 */
	String to_city="null";
	
	
	
	String temp_MONTH;
	String temp_DAY;
	String temp_YEAR;
	
	
	 TextView tv_cost1;
	 TextView tv_cost2;
	 TextView tv_cost3;
	 TextView tv_cost4;
	 TextView tv_time;
	 TextView tv_dist;
	 
	 //국도내 버스정보를 잠시 저장하기  위해 string사용
	 String tv_cost1_value="null";
	 /**
	  * These values use the text "null", not a null reference, to mean nothing was parsed. The
	  * completion handlers compare against that text and leave the matching view untouched.
	  */
	 String tv_cost2_value="null";
	 String tv_cost3_value="null";
	 String tv_cost4_value="null";
	 String tv_time_value="null";
	 String tv_dist_value="null";
	 
	
	/**
	 * Built at the end of dochecking_1() around BUS_Info_LIST itself, so edits to that list appear
	 * after notifyDataSetChanged().
	 */
	MultiAdapter Adapter;
	
	/**
	 * Each query shows a new dialog and stores it here; the completion handler dismisses the one
	 * stored last.
	 */
	ProgressDialog pd;
	

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        Intent bus_info_intent = getIntent();
        Log.w("BUS_Info.java onCreate","onCreate");
          
       
 		 
 		// The intent must carry TO_TMN, because equals is called on it directly.
 		TO_TMN= bus_info_intent.getStringExtra("TO_TMN");
 		 
        // The same three codes are tested in both dochecking_1 methods, so a change here has to be
        // repeated there to keep the layout and the row types in step.
        if(TO_TMN.equals("456")|TO_TMN.equals("239")|TO_TMN.equals("812")){
        	setContentView(R.layout.reservation_sub_bus_info3); //화면 setting
        }else{
        	setContentView(R.layout.reservation_sub_bus_info2); //화면 setting	
        }
         

         
         
        
        addr = bus_info_intent.getStringExtra("addr"); //앞에서 받은 주소 저장
        rsvCnt= bus_info_intent.getStringExtra("rsvCnt");
        
        // The first query uses searchTime=0000. The more click and the bus click later rebuild
        // addr_total from addr with their own searchTime.
        addr_total=addr+"&changeType=2&searchTime=0000&searchGrade=00&upDownFlag=D";

        Log.w("BUS_Info.java hiticket","111");
        //버스 정보를 추출하는데 시간이 걸리기 때문에 쓰레드를 걸어준다
       
        
        tv_cost1=(TextView)this.findViewById(R.id.reservation_sub_bus_info_cost1);
        // These views are looked up before the worker starts so the handlers can fill them, so
        // both layouts need these ids for the later setText calls to work.
        tv_cost2=(TextView)this.findViewById(R.id.reservation_sub_bus_info_cost2);	
        tv_cost3=(TextView)this.findViewById(R.id.reservation_sub_bus_info_cost3);
        tv_cost4=(TextView)this.findViewById(R.id.reservation_sub_bus_info_cost4);
        tv_time=(TextView)this.findViewById(R.id.reservation_sub_bus_info_time);
        
        
        
        // The dialog has no progress value and stays up until mCompleteHandler1 dismisses it.
        pd = ProgressDialog.show(this, "", "조회 중입니다. 잠시 기다려주세요.", true);
        

        
        // The network fetch and parsing run off the UI thread. The empty message afterwards hands
        // control back to the UI thread once dochecking_1() has set Adapter and the fare values.
        new Thread() {
            public void run() {
            	
            	dochecking_1();
            	mCompleteHandler1.sendEmptyMessage(0);
               
            }
        }.start();
    }
    
    
    /**
     * A Handler built with no argument uses the looper of the thread that creates the activity, so
     * handleMessage runs on the UI thread, where views may be changed.
     */
    public Handler mCompleteHandler1 = new Handler() {
        public void handleMessage(Message msg) {
        	
    		// The adapter and click listener are attached only here, so the list stays empty and
    		// takes no clicks until the first query finishes.
    		ListView list1 = (ListView) findViewById(R.id.bus_info_list);
    		list1.setAdapter(Adapter);
    		list1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    		// 리스너 설정
    		list1.setOnItemClickListener(mItemClickListener);
        
          // Each text view keeps its layout text unless the response supplied a value for it.
          if(!tv_cost1_value.equals("null"))
          {
        	  tv_cost1.setText(tv_cost1_value);	
          }
          if(!tv_cost2_value.equals("null"))
          {
        	  tv_cost2.setText(tv_cost2_value);	
          }
          if(!tv_cost3_value.equals("null"))
          {
        	  tv_cost3.setText(tv_cost3_value);
          }
          if(!tv_cost4_value.equals("null"))
          {
        	  tv_cost4.setText(tv_cost4_value);
          }
          if(!tv_time_value.equals("null"))
          {
        	  tv_time.setText(tv_time_value);
          }
          pd.dismiss();
        
        }
    };

    /**
     * Runs after a more query. It refreshes the fare texts, which dochecking_1(position) may have
     * changed, then publishes the working copy. The time view gets its earlier value again,
     * because that method does not parse travel time.
     */
    public Handler mCompleteHandler2 = new Handler() {
        public void handleMessage(Message msg) {
        	 if(!tv_cost1_value.equals("null"))
             {
           	  tv_cost1.setText(tv_cost1_value);	
             }
             if(!tv_cost2_value.equals("null"))
             {
           	  tv_cost2.setText(tv_cost2_value);	
             }
             if(!tv_cost3_value.equals("null"))
             {
           	  tv_cost3.setText(tv_cost3_value);
             }
             if(!tv_cost4_value.equals("null"))
             {
           	  tv_cost4.setText(tv_cost4_value);
             }
             if(!tv_time_value.equals("null"))
             {
           	  tv_time.setText(tv_time_value);
             }
        	pd.dismiss();
        // BUS_Info_LIST is cleared and refilled rather than replaced because MultiAdapter holds
        // this same list object. Assigning a new list would leave the adapter showing the old
        // rows.
        BUS_Info_LIST.clear();
        BUS_Info_LIST.addAll(BUS_Info_MORE); //작업 스레드가 만든 새 목록을 화면 목록에 옮긴다
        Adapter.notifyDataSetChanged(); //새로 listview를 작성하는 것이 아니라 약속이 되어있는(멤버변수로 담았어야 함) listview의 내용만
        								// notyfy해줌.
        	
        }
    };
    
    	

    /**
     * What a click does depends on the row Type: 4 does nothing, 9 loads more departures, and 5 to
     * 8 or 10 to 13 open a bus. Rows of types 0 to 3 match no branch, so clicking them does
     * nothing.
     */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
    	
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
		{
			Log.w("BUS_Info.java Click","Click");
			if(BUS_Info_LIST.get(position).Type!=4){
				
				
				if(BUS_Info_LIST.get(position).Type==9){
					// Expects the third response line to be the bus_info line, with the tag and
					// one more character before the records. A last record starting "21:40;" gives
					// last_time "2140".
					String[] temp2=bus_list[2].substring(9).split(">");

					String last_time_temp=temp2[temp2.length-1].split(";")[0];
					String last_time=last_time_temp.replace(":", "");
					Log.w("BUS_Info.java LAST_TIME",last_time);
					
					
					String now_time;
					// The time is bumped by one minute so the next query starts just after the last
					// bus shown, and kept at four digits. For example, "09:30" becomes "0930", then
					// "0931", and "00:59" becomes "0059", then "0100".
					int next_time=Integer.parseInt(last_time)+1;
					if(next_time%100==60) next_time=next_time+40;
					now_time=String.format("%04d", next_time);
					
					// Only searchTime moves forward; the other parameters stay as in the first
					// query.
					addr_total=addr+"&changeType=2&searchGrade=00&upDownFlag=D&searchTime="+now_time;
					
					// A fresh extractor is assigned before the thread starts, because
					// dochecking_1(position) reads this field rather than creating its own.
					extract_bus_info=new BUS_Info_Extract();
					pd = ProgressDialog.show(Reservation_change2_bus_info.this, "", "조회 중입니다. 잠시 기다려주세요.", true);
					
					new Thread() {
		                public void run() {
		                	
		                	// The worker thread edits a copy of BUS_Info_LIST. mCompleteHandler2
		                	// then runs on the UI thread to put it in place, refresh the list and
		                	// dismiss the dialog.
		                	dochecking_1(position); //더보기 항목 자리를 새 목록으로 교체하기 위해 위치를 전달
		                	mCompleteHandler2.sendEmptyMessage(0);
		                   
		                }
		            }.start();
					
					
				}else if((BUS_Info_LIST.get(position).Type>=5&BUS_Info_LIST.get(position).Type<=8)|(BUS_Info_LIST.get(position).Type>=10&BUS_Info_LIST.get(position).Type<=13)){
					
					String temp_Seat=BUS_Info_LIST.get(position).Seat;
					// A time of "14:05" becomes "1405" for the searchTime parameter.
					String temp_time=BUS_Info_LIST.get(position).Time.replace(":", "");
					
					to_city=BUS_Info_LIST.get(position).Destination;
	
					if(temp_Seat.equals("00")|temp_Seat.equals("0"))
					{ //좌석이 없으면
						 // The button's listener does nothing, so the dialog just closes and the
						 // list screen stays as it was.
						 new AlertDialog.Builder(Reservation_change2_bus_info.this)
						.setMessage("해당 버스는 빈좌석이 없습니다.").setPositiveButton("확인",
				 
				new DialogInterface.OnClickListener(){
					public void Onclick(DialogInterface dialog, int which){
						
					}
					public void onClick(DialogInterface dialog, int which){}}).show();
						
					}else{
						
						addr_total=addr+"&searchTime="+temp_time+"&changeType=2&searchGrade=00&upDownFlag=D";
						BUS_Info_Extract3 extract_bus_info3=new BUS_Info_Extract3();
						
						// This fetch runs on the thread that handles the click, and its returned
						// text is passed on unchanged as the "reservation01_2" extra.
						String extracted_info=extract_bus_info3.extract_bus_list2(addr_total,is_special_day ,to_city,TO_TMN);
						
						

						Intent check_ticket_intent3=new Intent(Reservation_change2_bus_info.this, Reservation_change2_bus_selected.class);
						
						check_ticket_intent3.putExtra("reservation01_2",extracted_info);
						
						// rsvCnt from this screen's intent is forwarded unchanged, so the next
						// screen gets the same value.
						check_ticket_intent3.putExtra("rsvCnt",rsvCnt);
						
						startActivity(check_ticket_intent3);
						
					}
				}
				
				
			}
		}
	};
	


	
	
	/**
	 * Maps each BUS_INFO to a row layout chosen by its Type. getItemViewType returns Type and
	 * getViewTypeCount returns 14, so every Type must lie in 0 to 13. A recycled convertView
	 * therefore always comes from a row of the same Type, which is why the layout is chosen only
	 * when convertView is null.
	 */
	class MultiAdapter extends BaseAdapter{
		
		ArrayList<BUS_INFO> arSrc;
		
		LayoutInflater mInflater;
		
		public MultiAdapter(Context c, ArrayList<BUS_INFO> arr ){
			
			mInflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
			// The adapter keeps the caller's list object rather than a copy, so later edits to
			// that list show after notifyDataSetChanged().
			arSrc = arr;
		}
		
		public int getCount(){
			return arSrc.size();
		}
		
		public BUS_INFO getItem(int position)
		  {
		      return arSrc.get(position);
		  }
		
		public long getItemId(int position){
			return position; 
		}
		
		
		@Override
		  public int getItemViewType(int position)
		  {
		      return arSrc.get(position).Type;
		  }
		
		@Override
		public int getViewTypeCount() 
		{
		      return 14; // viewType의 개수를 반드시 return 해주어야 한다.
		}
		
		public View getView(int position, View convertView, ViewGroup parent){
			
			View v = convertView;
			if (v == null) {
					int res = 0;
					// Types 3, 4 and 9 all use the more layout.
					switch(arSrc.get(position).Type)
						{
		               case 0:   res = R.layout.bus_info_general; 
		            	   break;
		               case 1:   res = R.layout.bus_info_premium;
		                   break;
		               case 2:   res = R.layout.bus_info_night;
		                   break;
		               case 3:   res = R.layout.bus_info_more;
	                      break;
		               case 4:   res = R.layout.bus_info_more; //버스가 없을 때
		                   break;
		               case 5:   res = R.layout.bus_info2_general;
		            	   break;
		               case 6:   res = R.layout.bus_info2_premium;
		                   break;
		               case 7:   res = R.layout.bus_info2_night_general;
		            	   break;
		               case 8:   res = R.layout.bus_info2_night_premium;
		                   break;
		               case 9:   res = R.layout.bus_info_more;
	                      break;
		               case 10:   res = R.layout.bus_info3_general;
		            	   break;
		               case 11:   res = R.layout.bus_info3_premium;
		                   break;
		               case 12:   res = R.layout.bus_info3_night_general;
		            	   break;
		               case 13:   res = R.layout.bus_info3_night_premium;
		                   break;
						}
					v = mInflater.inflate(res, parent, false);
				
		  		 
			}

			 int type = this.getItemViewType(position);

			 // Binding runs on every call, whether the view is new or recycled. Types 3 and 9 get
			 // no binding and show the more layout's own text, while type 4 overwrites that text
			 // with the no-buses message.
			 switch(type)
			{
			 case 0:
		        TextView general_grade = (TextView)v.findViewById(R.id.general_grade);
		        general_grade.setText("일반");

		        TextView general_time = (TextView)v.findViewById(R.id.general_time);
		        general_time.setText(arSrc.get(position).Time);

		        TextView general_seat = (TextView)v.findViewById(R.id.general_seat);
		        general_seat.setText(arSrc.get(position).Seat);
				break;
			 case 1:

		        TextView premium_grade = (TextView)v.findViewById(R.id.premium_grade);
		        premium_grade.setText("우등");

		        TextView premium_time = (TextView)v.findViewById(R.id.premium_time);
		        premium_time.setText(arSrc.get(position).Time);

		        TextView premium_seat = (TextView)v.findViewById(R.id.premium_seat);
		        premium_seat.setText(arSrc.get(position).Seat);
		       
				break;
			 case 2:
				 TextView night_grade = (TextView)v.findViewById(R.id.night_grade);
				 night_grade.setText("심야");

				 TextView night_time = (TextView)v.findViewById(R.id.night_time);
				 night_time.setText(arSrc.get(position).Time);

				 TextView night_seat = (TextView)v.findViewById(R.id.night_seat);
				 night_seat.setText(arSrc.get(position).Seat);
				break;
			 case 4:
				 TextView bus_info_more_text = (TextView)v.findViewById(R.id.bus_info_more_text);
				 bus_info_more_text.setText("배차 정보가 없습니다.");
				break;
			 case 5:
				 TextView general_grade_2 = (TextView)v.findViewById(R.id.general_grade);
				 general_grade_2.setText("고속");

				 TextView general_time_2 = (TextView)v.findViewById(R.id.general_time);
				 general_time_2.setText(arSrc.get(position).Time);

				 TextView general_seat_2 = (TextView)v.findViewById(R.id.general_seat);
				 general_seat_2.setText(arSrc.get(position).Seat);
				 break;
			 case 6:
				 TextView premium_grade_2 = (TextView)v.findViewById(R.id.premium_grade);
				 premium_grade_2.setText("우등");

				 TextView premium_time_2 = (TextView)v.findViewById(R.id.premium_time);
				 premium_time_2.setText(arSrc.get(position).Time);

				 TextView premium_seat_2 = (TextView)v.findViewById(R.id.premium_seat);
				 premium_seat_2.setText(arSrc.get(position).Seat);
				 break;
			 // The night grades reuse the general_* and premium_* ids, so only the grade label
			 // differs from types 5 and 6.
			 case 7:
				 TextView night_grade_2 = (TextView)v.findViewById(R.id.general_grade);
				 night_grade_2.setText("심야고속");
				 
				 TextView night_time_2 = (TextView)v.findViewById(R.id.general_time);
				 night_time_2.setText(arSrc.get(position).Time);
				 
				 TextView night_seat_2 = (TextView)v.findViewById(R.id.general_seat);
				 night_seat_2.setText(arSrc.get(position).Seat);
				 break;
			 case 8:
				 TextView premium_night_grade_2 = (TextView)v.findViewById(R.id.premium_grade);
				 premium_night_grade_2.setText("심야우등");

				 TextView premium_night_time_2 = (TextView)v.findViewById(R.id.premium_time);
				 premium_night_time_2.setText(arSrc.get(position).Time);

				 TextView premium_night_seat_2 = (TextView)v.findViewById(R.id.premium_seat);
				 premium_night_seat_2.setText(arSrc.get(position).Seat);
				 break;
			 // Types 10 to 13 also show the destination text built from terminal_DB.txt.
			 case 10:
				 TextView general_grade_3 = (TextView)v.findViewById(R.id.general_grade);
				 general_grade_3.setText("고속");
			
				 TextView general_time_3 = (TextView)v.findViewById(R.id.general_time);
				 general_time_3.setText(arSrc.get(position).Time);
			
				 TextView general_seat_3 = (TextView)v.findViewById(R.id.general_seat);
				 general_seat_3.setText(arSrc.get(position).Seat);
				 
				 TextView general_desti_3 = (TextView)v.findViewById(R.id.general_destination);
				 general_desti_3.setText(arSrc.get(position).Destination);
				 break;
			 case 11:
				 TextView premium_grade_3 = (TextView)v.findViewById(R.id.premium_grade);
				 premium_grade_3.setText("우등");
			
				 TextView premium_time_3 = (TextView)v.findViewById(R.id.premium_time);
				 premium_time_3.setText(arSrc.get(position).Time);
			
				 TextView premium_seat_3 = (TextView)v.findViewById(R.id.premium_seat);
				 premium_seat_3.setText(arSrc.get(position).Seat);
				 
				 TextView premium_desti_3 = (TextView)v.findViewById(R.id.premium_destination);
				 premium_desti_3.setText(arSrc.get(position).Destination);
				 break;
			 case 12:
				 TextView night_grade_3 = (TextView)v.findViewById(R.id.general_grade);
				 night_grade_3.setText("심야고속");
				 
				 TextView night_time_3 = (TextView)v.findViewById(R.id.general_time);
				 night_time_3.setText(arSrc.get(position).Time);
				 
				 TextView night_seat_3 = (TextView)v.findViewById(R.id.general_seat);
				 night_seat_3.setText(arSrc.get(position).Seat);
				 
				 TextView night_desti_3 = (TextView)v.findViewById(R.id.general_destination);
				 night_desti_3.setText(arSrc.get(position).Destination);
				 break;
			 case 13:
				 TextView premium_night_grade_3 = (TextView)v.findViewById(R.id.premium_grade);
				 premium_night_grade_3.setText("심야우등");
			
				 TextView premium_night_time_3 = (TextView)v.findViewById(R.id.premium_time);
				 premium_night_time_3.setText(arSrc.get(position).Time);
			
				 TextView premium_night_seat_3 = (TextView)v.findViewById(R.id.premium_seat);
				 premium_night_seat_3.setText(arSrc.get(position).Seat);
				 
				 TextView premium_night_desti_3 = (TextView)v.findViewById(R.id.premium_destination);
				 premium_night_desti_3.setText(arSrc.get(position).Destination);
				 break;
			}
			 
			return v;
		}
	}

	//더보기 선택 시 다음 배차 목록을 불러와 position 자리부터 이어 붙인다
	void dochecking_1(int position){
            
		// The rows are edited on a copy, because the list on screen may only change on the UI
		// thread. mCompleteHandler2 puts the copy in place.
		BUS_Info_MORE = new ArrayList<BUS_INFO>(BUS_Info_LIST);
		// Parses the response to a more query into BUS_Info_MORE on the worker thread. The first
		// bus record takes the index of the clicked more row; later records, and a new more row if
		// the response has one, go to the end of the list. If the response has an empty bus_info
		// line, its info_more line turns the clicked row into the no-buses row instead.
		BUS_Info=extract_bus_info.extract_bus_list2(addr_total,1);
		
		bus_list=BUS_Info.split("\n");
		

		// pass_tag drops to 0 when the bus_info line is empty, and it only affects an info_more
		// line that comes after that line.
		int pass_tag=1;
		
		for(int i=0;i<bus_list.length;i++)
		{
			if(bus_list[i].contains("cost_info"))
			{
				// The "cost_info" tag and one more character come before the records, so a line
				// shorter than 11 characters carries none and is skipped. Each record is
				// "grade;price"; for example, "우등;30000" yields "일반우등: 30000원".
				if(bus_list[i].length()<11)
				{
					;
				}else{
				Log.w("BUS_Info.java hiticket cost_info",bus_list[i].substring(10));
				String[] temp2=bus_list[i].substring(10).split(">");
				
				for(int j=0;j<temp2.length;j++)
				{
					String[] temp3=temp2[j].split(";");
					
					if(temp3[0].equals("고속"))
					{
						tv_cost1_value="일반고속: "+temp3[1]+"원";
					}else if(temp3[0].equals("우등"))
					{
						tv_cost2_value="일반우등: "+temp3[1]+"원";
					}else if(temp3[0].equals("심야고속"))
					{
						tv_cost3_value="심야고속: "+temp3[1]+"원";
					}else if(temp3[0].equals("심야우등")|temp3[0].equals("심우"))
					{
						tv_cost4_value="심야우등: "+temp3[1]+"원";
					}
					
				}
				}
			
			}
			else if(bus_list[i].contains("bus_info"))
			{
				// A length of 9 is just the "bus_info" tag and its separator, which means the
				// response has no buses.
				if(bus_list[i].length()<10)
				{
					pass_tag=0;
					
				}else{
				
				String[] temp2=bus_list[i].substring(9).split(">");
				
				
				
				for(int j=0;j<temp2.length;j++)
				{
					Log.w("BUS_Info.java hiticket temp["+Integer.toString(j)+"]",temp2[j]);
					if(j==0)
					{
						Log.w("BUS_Info.java hiticket temp","temp!!");
					}

					String[] temp3=temp2[j].split(";"); //temp3=[운행시간,등급,빈좌석 수,터미널 ID]

					BUS_INFO busNode=null;

					// For the three special terminal codes, each record's terminal ID is looked up
					// by name so the row can show where the bus stops.
					if(TO_TMN.equals("456")|TO_TMN.equals("239")|TO_TMN.equals("812")){
						
						String ter_cmp=temp3[3];
						
						int cmp_tag=0;
						
						// File entries look like name[digits], with group 1 the name and group 2
						// the number. A "0" is prefixed before comparing: an entry "Name[123]"
						// matches terminal ID "0123", and destination becomes "(0123)Name".
						Pattern patt = Pattern.compile("(.*)\\[([0-9]+)\\]"); //필요한 번호(ID값)만 추출 위해 사용
						String target ="";
						String cmp_temp = "";
						String destination = "("+temp3[3]+")";
						FileInputStream Terminal_list=null;
						try {
							// The file is read from the app's private storage. If it is missing or
							// unreadable, the exception is dropped and destination stays as the
							// bare "(ID)".
							Terminal_list = openFileInput("terminal_DB.txt");
							InputStreamReader InputStreamReader = new InputStreamReader(Terminal_list, "UTF-8");
							BufferedReader BufferReader = new BufferedReader(InputStreamReader);
							String line;
							while((line=BufferReader.readLine())!=null){
								String[] temp=line.split(",");
								for(int k=0;k<temp.length;k++){
									
									
									Matcher matc = patt.matcher(temp[k]);
									if(matc.find()){
										cmp_temp = matc.group(2);
										cmp_temp = "0"+cmp_temp;
										if(cmp_temp.equals(ter_cmp))
										{
											target = matc.group(1);
											destination=destination+target;
											
											
											cmp_tag=1;
											
											break;
										}
									}
									
								}
								// The search stops at the first matching entry in the file.
								if(cmp_tag == 1)
									break;
							}
			  				Terminal_list.close();
						} catch (Exception e) {
							;
						}
													
						// A grade that matches none of these labels leaves busNode null, and the
						// record is skipped.
						if(temp3[1].equals("고속")){
							busNode=new BUS_INFO(10,temp3[0],temp3[2],"ZZZ",destination);
						}else if(temp3[1].equals("우등")){
							busNode=new BUS_INFO(11,temp3[0],temp3[2],"ZZZ",destination);
						}else if(temp3[1].equals("심야고속")){
							busNode=new BUS_INFO(12,temp3[0],temp3[2],"ZZZ",destination);
						}else if(temp3[1].equals("심야우등")|temp3[1].equals("심우")){
							busNode=new BUS_INFO(13,temp3[0],temp3[2],"ZZZ",destination);
						}
					}else{ //나머지 일 때는
					
						if(temp3[1].equals("고속")){
							busNode=new BUS_INFO(5,temp3[0],temp3[2],"ZZZ","zzz");
						}else if(temp3[1].equals("우등")){
							busNode=new BUS_INFO(6,temp3[0],temp3[2],"ZZZ","zzz");
						}else if(temp3[1].equals("심야고속")){
							busNode=new BUS_INFO(7,temp3[0],temp3[2],"ZZZ","zzz");
						}else if(temp3[1].equals("심야우등")|temp3[1].equals("심우")){
							busNode=new BUS_INFO(8,temp3[0],temp3[2],"ZZZ","zzz");
						}
					}

					//첫 항목은 더보기 자리를 대체하고 나머지는 뒤에 추가
					if(busNode!=null)
					{
						// Only the record at index 0 replaces the clicked row. If that record's
						// grade is unknown, the more row stays in place and the later records are
						// still appended.
						if(j==0)
						{
							BUS_Info_MORE.set(position,busNode);
						}else{
							BUS_Info_MORE.add(busNode);
						}
					}
				}
				}
				
			}else if(bus_list[i].contains("info_more"))
			{
				// A no-buses result turns the clicked row into a type-4 row, on which clicks do
				// nothing. Otherwise a new more row is added at the end.
				if(pass_tag==0)
				{
					BUS_Info_MORE.set(position,new BUS_INFO(4," "," "," ","zzz"));
					
				}else{
					BUS_Info_MORE.add(new BUS_INFO(9," "," "," ","zzz"));
					
				}
			}
			
		}
		 
		
	}
	/**
	 * Runs on the worker thread for the first query. It creates the extractor, fetches with
	 * addr_total, rebuilds BUS_Info_LIST from scratch and wraps it in a new MultiAdapter. Each
	 * line is handled by the first tag it contains, in the order cost_info, dist_time_info,
	 * bus_info, info_more.
	 */
	void dochecking_1()
	{
		extract_bus_info=new BUS_Info_Extract();
		BUS_Info=extract_bus_info.extract_bus_list2(addr_total,1);
		BUS_Info_LIST = new ArrayList<BUS_INFO>();
		
		bus_list=BUS_Info.split("\n");
		for(int i=0;i<bus_list.length;i++){
			Log.w("Reservation_change2_bus_info.java",bus_list[i]);
		}
		
		for(int i=0;i<bus_list.length;i++)
		{
			if(bus_list[i].contains("cost_info")) 
			{
				Log.w("BUS_Info.java hiticket cost_info",bus_list[i].substring(10));
				String[] temp2=bus_list[i].substring(10).split(">");
				
				for(int j=0;j<temp2.length;j++)
				{
					String[] temp3=temp2[j].split(";");
					
					if(temp3[0].equals("고속"))
					{
						tv_cost1_value="일반고속: "+temp3[1]+"원";
					}else if(temp3[0].equals("우등"))
					{
						tv_cost2_value="일반우등: "+temp3[1]+"원";
					}else if(temp3[0].equals("심야고속"))
					{
						tv_cost3_value="심야고속: "+temp3[1]+"원";
					}else if(temp3[0].equals("심야우등")|temp3[0].equals("심우"))
					{
						tv_cost4_value="심야우등: "+temp3[1]+"원";
					}
					
				}
			
			}
			else if(bus_list[i].contains("dist_time_info")) 
			{

				// After the 15-character "dist_time_info" prefix, the loop keeps only the last ">"
				// segment; for example, "a>b" leaves tv_time_value as "소요시간: b".
				String[] temp2=bus_list[i].substring(15).split(">");
				
				for(int j=0;j<temp2.length;j++)
				{
					tv_time_value="소요시간: "+temp2[j];
				}
			}
			else if(bus_list[i].contains("bus_info"))
			{
				
				// An empty bus_info line adds a single no-buses row and stops parsing, so no
				// info_more row can follow it.
				if(bus_list[i].length()<10)
				{
					
					BUS_Info_LIST.add(new BUS_INFO(4," "," "," ","zzz"));
					break;
				}else{
				String[] temp2=bus_list[i].substring(9).split(">");
				
				
				
				for(int j=0;j<temp2.length;j++)
				{
					Log.w("BUS_Info.java hiticket temp["+Integer.toString(j)+"]",temp2[j]);

										String[] temp3=temp2[j].split(";"); //temp3=[운행시간,등급,빈좌석 수,터미널 ID]

					// This is the same terminal lookup as in the more query, and the file is
					// reread for each record.
					if(TO_TMN.equals("456")|TO_TMN.equals("239")|TO_TMN.equals("812")){
						
						String ter_cmp=temp3[3];
						
						int cmp_tag=0;
						
						Pattern patt = Pattern.compile("(.*)\\[([0-9]+)\\]"); //필요한 번호(ID값)만 추출 위해 사용
						String target ="";
						String cmp_temp = "";
						String destination = "("+temp3[3]+")";
						FileInputStream Terminal_list=null;
						try {
							Terminal_list = openFileInput("terminal_DB.txt");
							InputStreamReader InputStreamReader = new InputStreamReader(Terminal_list, "UTF-8");
							BufferedReader BufferReader = new BufferedReader(InputStreamReader);
							String line;
							while((line=BufferReader.readLine())!=null){
								String[] temp=line.split(",");
								for(int k=0;k<temp.length;k++){
									
									
									Matcher matc = patt.matcher(temp[k]);
									if(matc.find()){
										cmp_temp = matc.group(2);
										cmp_temp = "0"+cmp_temp;
										if(cmp_temp.equals(ter_cmp))
										{
											target = matc.group(1);
											destination=destination+target;
											
											
											cmp_tag=1;
											break;
										}
									}
									
								}
								if(cmp_tag == 1)
									break;
							}
			  
							Terminal_list.close();
						} catch (Exception e) {
							;
						}
													
				// Rows for the special codes get types 10 to 13 with the looked-up destination.
				// Other routes get types 5 to 8 with "zzz", which the click handler later passes
				// on as to_city.
				if(temp3[1].equals("고속")){
					BUS_Info_LIST.add(new BUS_INFO(10,temp3[0],temp3[2],"ZZZ",destination));
				}else if(temp3[1].equals("우등")){
					BUS_Info_LIST.add(new BUS_INFO(11,temp3[0],temp3[2],"ZZZ",destination));
				}else if(temp3[1].equals("심야고속")){
					BUS_Info_LIST.add(new BUS_INFO(12,temp3[0],temp3[2],"ZZZ",destination));
				}else if(temp3[1].equals("심야우등")|temp3[1].equals("심우")){
					BUS_Info_LIST.add(new BUS_INFO(13,temp3[0],temp3[2],"ZZZ",destination));
				}
			}else{
				if(temp3[1].equals("고속")){
				BUS_Info_LIST.add(new BUS_INFO(5,temp3[0],temp3[2],"ZZZ","zzz"));
				}else if(temp3[1].equals("우등")){
					BUS_INFO busNode=new BUS_INFO(6,temp3[0],temp3[2],"ZZZ","zzz");
					BUS_Info_LIST.add(busNode);
				}else if(temp3[1].equals("심야고속")){
					BUS_Info_LIST.add(new BUS_INFO(7,temp3[0],temp3[2],"ZZZ","zzz"));
				}else if(temp3[1].equals("심야우등")|temp3[1].equals("심우")){
					BUS_Info_LIST.add(new BUS_INFO(8,temp3[0],temp3[2],"ZZZ","zzz"));
				}
			}
				}
				}
				
				
				
				
			}else if(bus_list[i].contains("info_more"))
			{
				// The more row is added where its line occurs, after the rows of any earlier
				// bus_info line.
				BUS_Info_LIST.add(new BUS_INFO(9," "," "," ","zzz"));
			}
			
			
		}
		for(int i=0;i<bus_list.length;i++){
			Log.w("BUS_Info.java bus_list[]",bus_list[i]);
		}
		// The adapter is created here on the worker thread but is only attached to the ListView by
		// mCompleteHandler1.
		Adapter = new MultiAdapter(this, BUS_Info_LIST);
		
	}
	
	/**
	 * One list row. Type selects both the layout and the click behaviour: 4 means no buses, 9 is
	 * the more row, 5 to 8 are grades on ordinary routes, and 10 to 13 are the same grades with a
	 * destination. In this class Ter_chk is always "ZZZ" or a space, and Seat is compared as text.
	 */
	class BUS_INFO{
			    int Type;
			    String Time; //운행시간
			    String Seat; //버스당빈의자 수
			    String Ter_chk; //터미널 체크
			    String Destination; //목적지
			    
			    BUS_INFO(int Type,String Time,String Seat,String Ter_chk, String Destination)
			    {
			       this.Type = Type;
			    	this.Time=Time;
			    	this.Seat=Seat;
			    	this.Ter_chk=Ter_chk;
			    	this.Destination=Destination;
			    }
			  }


}
