/*
 * Looks up reservations for a card number on a worker thread and lists them, in the same way as
 * the other reservation list. It chooses between two lookup addresses by the is_special_day
 * preference (0 or 1). For each reservation line it also cuts out a date and a time into
 * date_time. A tap on a reservation asks for confirmation and opens Reservation_cancel with the
 * card number, the row position and the whole date_time array. mCompleteHandler binds the adapter,
 * registers the tap listener, closes the progress dialog and shows a hint when a reservation was
 * found.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import exam.ExpressBUS.Reservation_SubActivity.Reservation_Extract;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

// 예약 리스트

public class Reservation_contents_BackUp extends Activity
{	
	String addr;
	ProgressDialog pd;
	String Reservation_Info;
	ArrayList<String> Reservation_Info_LIST;
	ArrayAdapter<String> Adapter;
	String [] Reservation_list;
	String pCreditNo;	 
	int is_reservation_exist=0;
	/**
	 * Read from the "Preferece" preferences with default 0; 0 selects the weekday address and 1
	 * the holiday address.
	 */
	int is_special_day;
	/**
	 * Keeps the bare card number, while addr gets the number appended.
	 */
	String card_number;
	
    /**
     * Two slots per fetched line: slot 2*i holds yyyymmdd and slot 2*i+1 holds hhmm for line i, so
     * lines up to index 49 have slots.
     */
    String [] date_time=new String[100];

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.reservation_sub_from);
        
        SharedPreferences pref=getSharedPreferences("Preferece", MODE_PRIVATE);
        pref.edit();      	
		// The value is read once here, so a change to the preference takes effect only when this
		// screen is created again.
		is_special_day=pref.getInt("is_special_day", 0);

		// Every slot starts as the text "null", so slots for status lines and unused positions
		// carry that marker when the array reaches the cancel screen.
		for(int k=0;k<100;k++)
		{
			date_time[k]="null";
			date_time[k]="null";
		}
		
		//평일
		if(is_special_day==0)
			addr="https://www.kobus.co.kr/web/04_inquiry/inquiry01_2_.jsp?pCreditNo=";

		//명절
		else if(is_special_day==1)
			addr="https://www.kobus.co.kr/web/11_Myungjul/m_inquiry_1.jsp?pCreditNo=";
        
        Intent intent=getIntent();
        // 카드번호가 넘어 온다.
        pCreditNo=intent.getStringExtra("pCreditNo");
        
        card_number=pCreditNo;
        
        // addr에 카드번호를 추가하여 데이터를 가져옴-> 정보 넘어올떄 까지 로딩바
        addr=addr+pCreditNo;
        
        // 접속 유무 확인용
        URL url2;
        HttpURLConnection conn2;
    
        try {
             url2 = new URL(addr);
             conn2 = (HttpURLConnection) url2.openConnection(); // URL 접속 및 연결
    		
             if(conn2!=null) {
                 conn2.setConnectTimeout(10000);
                 conn2.setUseCaches(false);
                           
                 if(conn2.getResponseCode() == HttpURLConnection.HTTP_OK){ }
    		}
    	}
    	catch(Exception e) { }
        
		// Indeterminate dialog that stays up until mCompleteHandler dismisses it after dochecking
		// has finished.
		pd = ProgressDialog.show(this, "", "조회 중입니다. 잠시 기다려주세요.", true);
        
		// html 읽은 후 처리한다.
		new Thread(new Runnable() {
           	public void run() {
           		dochecking();
               	// Posted only after dochecking returns, so the handler sees the adapter and
               	// date_time already filled.
               	mCompleteHandler.sendEmptyMessage(0);	
           	}
        }).start();
    }
    
    public Handler mCompleteHandler =new Handler() { 
           @Override 
           // dochecking 에서 넘어온 메세지 받는다.
           public void handleMessage(Message msg) { 
        	   ListView list1 = (ListView)findViewById(R.id.from_terminal_list);
        	   
        	   list1.setAdapter(Adapter);//adapter 연결    	   
        	   list1.setChoiceMode(ListView.CHOICE_MODE_SINGLE); //Mode 설정 
        	   list1.setOnItemClickListener(mItemClickListener); //listener 등록  
        	   
			   if(is_special_day==0)
			   {}
               else if(is_special_day==1)
               {  }
        	   	
        	   pd.dismiss(); // progress bar 해제
        	   
               // The hint appears only when at least one line was not a status message.
               if(is_reservation_exist==1)
               Toast.makeText(Reservation_contents_BackUp.this, "예약 내역을 누르면 취소하실 수 있습니다.", Toast.LENGTH_LONG).show();               
            
      } 
    }; 

    
    AdapterView.OnItemLongClickListener mItemClickListener2=new AdapterView.OnItemLongClickListener() { 
		
		//롱클릭			
		public boolean onItemLongClick(AdapterView <?> parent, View view, final int position, long id) {	
			
			if((!Reservation_Info_LIST.get(position).equals("예약 정보가 없습니다."))
					&(!Reservation_Info_LIST.get(position).equals("잘못된 카드번호 입니다."))
					&(!Reservation_Info_LIST.get(position).equals("네트워크에 연결되지 않았습니다.")))	{	    	
		    	new AlertDialog.Builder(Reservation_contents_BackUp.this)
				.setMessage("해당 예약을 변경하시겠습니까?")
				.setPositiveButton("변경", new DialogInterface.OnClickListener() 
				{ 
					public void onClick(DialogInterface dialog, int which) 
					{
						//변경
						Intent intent=new Intent(Reservation_contents_BackUp.this,Reservation_change.class);
						intent.putExtra("clicked_reservation_position", Integer.toString(position));
						intent.putExtra("addr", addr);	
						intent.putExtra("pCreditNo", pCreditNo);						
						startActivity(intent); 
					}
				}) 
				.setNegativeButton("취소", new DialogInterface.OnClickListener() 
				{ 
					public void onClick(DialogInterface dialog, int which) 
					{
					
					}
			}).show(); 
		    }
 
			return true;
	    } 
	}; 
    
    
    // 리스트 내에 있는 자료를 클릭시 넘어가는것 구현
    AdapterView.OnItemClickListener mItemClickListener=new AdapterView.OnItemClickListener() { 
		// 터치 시 이벤트 발생 
		public void onItemClick(AdapterView <?> parent, View view, final int position, long id) {	
			
			if((!Reservation_Info_LIST.get(position).equals("예약 정보가 없습니다."))
					& (!Reservation_Info_LIST.get(position).equals("잘못된 카드번호 입니다."))
					& (!Reservation_Info_LIST.get(position).equals("네트워크에 연결되지 않았습니다.")))	{
		    	
		    	
		    	new AlertDialog.Builder(Reservation_contents_BackUp.this)
				.setMessage("해당 예약을 취소하시겠습니까?")
				.setPositiveButton("YES", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) 
					{
						Intent intent=new Intent(Reservation_contents_BackUp.this, Reservation_cancel.class);
					
						//클릭한 아이템의 번호를 넘겨줌......	
						intent.putExtra("card_number", card_number);
						intent.putExtra("clicked_reservation_position", Integer.toString(position));
						intent.putExtra("date_time", date_time);
						Log.w("Reservation_content.java", "ZZZZZ");
						
						
						startActivity(intent); 
					}
				}) 
				.setNegativeButton("NO", new DialogInterface.OnClickListener() 
				{ 
					public void onClick(DialogInterface dialog, int which) 
					{
					
					}
			}).show(); 
		    }
 
			
		} 
	}; 
 	
    // html 읽어서 변수에 저장후 처리 작업
	void dochecking()
    { 
		int i=0;

		// html에서 읽어온 내용을 추출함...
			Reservation_Extract extract=new Reservation_Extract();
		
		// Blocking network read, which is why dochecking runs on the worker thread.
		Reservation_Info=extract.extract_reservation_list(addr);
       
		Reservation_Info_LIST=new ArrayList<String>();		
		
		// \n을 기준으로 배열로 생성함
		Reservation_list=Reservation_Info.split("\n");
		// The loop index i is also the row's list position, which ties each pair of date_time
		// slots to its row.
		for(i=0;i<Reservation_list.length;i++)
		{
			// "예약 정보가 없습니다."도, "잘못된 카드번호 입니다."도, "네트워크에 연결되지 않았습니다."도 아니면
			if((!Reservation_list[i].equals("예약 정보가 없습니다."))
					& (!Reservation_list[i].equals("잘못된 카드번호 입니다."))
					& (!Reservation_list[i].equals("네트워크에 연결되지 않았습니다.")))
			{
				// yyyymmdd로 자른다!
				date_time[2*i]=Reservation_list[i].substring(0, 4)+Reservation_list[i].substring(5, 7)+Reservation_list[i].substring(8, 10);
				
				// hhmm으로 자른다!
				date_time[2*i+1]=Reservation_list[i].substring(14, 16)+Reservation_list[i].substring(17, 19);
				is_reservation_exist=1;
			}
			
			// ! 문자를 줄바꿈으로 바꾼다
			Reservation_Info_LIST.add(Reservation_list[i].replace("!", "\n"));
		}		

		// simple_list_item_1 로 ListView를 구성함.
		Adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Reservation_Info_LIST);
		
    }
}
