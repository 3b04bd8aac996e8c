/*
 * Shows the reservations found for a card number. onCreate appends the number from the launching
 * Intent to a lookup address, shows a progress dialog and runs dochecking on a worker thread.
 * dochecking fetches the text through Reservation_Extract2, turns each line into one list row and
 * builds the adapter. The worker then signals mCompleteHandler, which binds that adapter to the
 * list, registers the tap and long-press listeners and closes the dialog. A tap offers
 * cancellation through Reservation_cancel2 and a long press offers a change through
 * Reservation_change2; each passes the row position, the full address and the card number.
 * Adapter, Reservation_Info_LIST and is_reservation_exist are written by the worker and read on
 * the UI thread only after that message arrives.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import exam.ExpressBUS.Reservation_SubActivity.Reservation_Extract2;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

// 예약 리스트

public class Reservation_contents2_BackUp extends Activity
{	
	String addr;
	ProgressDialog pd;
	String Reservation_Info;
	/**
	 * Rows shown in the list, in the same order as the lines of the fetched text, so a list
	 * position indexes this list directly.
	 */
	ArrayList<String> Reservation_Info_LIST;
	ArrayAdapter<String> Adapter;
	String [] Reservation_list;
	String pCreditNo;	 
	/**
	 * Set to 1 by dochecking when a fetched line is not one of the known status messages; decides
	 * whether the usage hint toast appears.
	 */
	int is_reservation_exist=0;
   	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.reservation_sub_from);
        
        // Becomes the complete lookup URL once the card number is appended, and is passed
        // unchanged to the change and cancel screens.
        addr="https://www.hticket.co.kr/booking/bookingSearchGo.action?cardNbr=";
	 	 
        Intent intent=getIntent();
        // 카드번호가 넘어 온다.
        pCreditNo=intent.getStringExtra("pCreditNo");
        
        // addr에 카드번호를 추가하여 데이터를 가져옴-> 정보 넘어올떄 까지 로딩바
        addr=addr+pCreditNo;
        
        // 접속 유무 확인용
        URL url2;
        HttpURLConnection conn2;
    
        try {
             url2 = new URL(addr);
             // The connection is opened and its response code requested only as a reachability
             // probe; the result is not used and any exception is swallowed, so the lookup
             // continues either way.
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
               	// Posted only after dochecking returns, so the handler runs with Adapter and
               	// Reservation_Info_LIST already built.
               	mCompleteHandler.sendEmptyMessage(0);	
           	}
        }).start();
    }
    
    /**
     * Created on the UI thread during field initialization, so handleMessage runs there and may
     * touch views; the message contents are ignored.
     */
    public Handler mCompleteHandler =new Handler() { 
           @Override 
           // dochecking 에서 넘어온 메세지 받는다.
           public void handleMessage(Message msg) { 
        	   ListView list1 = (ListView)findViewById(R.id.from_terminal_list);
        	   
        	   list1.setAdapter(Adapter);//adapter 연결    	   
        	   list1.setChoiceMode(ListView.CHOICE_MODE_SINGLE); //Mode 설정 
        	   list1.setOnItemClickListener(mItemClickListener); //listener 등록  
        	   list1.setOnItemLongClickListener(mItemClickListener2); //listener2 등록    
        	   	
        	   pd.dismiss(); // progress bar 해제
        	   
               // The hint appears only when dochecking saw at least one real reservation line.
               if(is_reservation_exist==1)
               Toast.makeText(Reservation_contents2_BackUp.this, "예약 내역을 길게 누르면 변경,\n짧게 누르면 취소가 됩니다.", Toast.LENGTH_LONG).show();               
      } 
    }; 

    
    AdapterView.OnItemLongClickListener mItemClickListener2=new AdapterView.OnItemLongClickListener() { 
		
		//롱클릭			
		public boolean onItemLongClick(AdapterView <?> parent, View view, final int position, long id) {	
			
			// Rows holding any of the three status messages are skipped, so only real reservations
			// open the dialog; the long press is consumed (returns true) in both cases.
			if((!Reservation_Info_LIST.get(position).equals("예약 정보가 없습니다."))
					&(!Reservation_Info_LIST.get(position).equals("잘못된 카드번호 입니다."))
					&(!Reservation_Info_LIST.get(position).equals("네트워크에 연결되지 않았습니다.")))	{	    	
		    	new AlertDialog.Builder(Reservation_contents2_BackUp.this)
				.setMessage("해당 예약을 변경하시겠습니까?")
				.setPositiveButton("변경", new DialogInterface.OnClickListener() 
				{ 
					public void onClick(DialogInterface dialog, int which) 
					{
						//변경
						Intent intent=new Intent(Reservation_contents2_BackUp.this,Reservation_change2.class);
						// The position goes out as a decimal string, e.g. the third row becomes
						// "2".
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
			
			// Same status-message filter as the long-press handler, so a tap on a status row does
			// nothing.
			if((!Reservation_Info_LIST.get(position).equals("예약 정보가 없습니다."))
					& (!Reservation_Info_LIST.get(position).equals("잘못된 카드번호 입니다."))
					& (!Reservation_Info_LIST.get(position).equals("네트워크에 연결되지 않았습니다.")))	{
		    	
		    	
		    	new AlertDialog.Builder(Reservation_contents2_BackUp.this)
				.setMessage("해당 예약을 취소하시겠습니까?")
				.setPositiveButton("YES", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) 
					{
						Intent intent=new Intent(Reservation_contents2_BackUp.this, Reservation_cancel2.class);
						//클릭한 아이템의 번호를 넘겨줌......	
						intent.putExtra("clicked_reservation_position", Integer.toString(position));
						intent.putExtra("addr", addr);	
						intent.putExtra("pCreditNo", pCreditNo);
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
		Reservation_Extract2 extract=new Reservation_Extract2();
		
		// Blocking network read, which is why dochecking runs on the worker thread rather than in
		// onCreate.
		Reservation_Info=extract.extract_reservation_list(addr);
       
		Reservation_Info_LIST=new ArrayList<String>();		
		
		// \n을 기준으로 배열로 생성함
		Reservation_list=Reservation_Info.split("\n");
		// One row per line: text "A\nB!C" gives two rows, the second shown as B and C on separate
		// lines because each ! becomes a line break.
		for(i=0;i<Reservation_list.length;i++)
		{
			// "예약 정보가 없습니다."도, "네트워크에 연결되지 않았습니다."도 아니면
			if((!Reservation_list[i].equals("예약 정보가 없습니다."))
					& (!Reservation_list[i].equals("네트워크에 연결되지 않았습니다.")))
			{
				// Only two messages are checked here; once set, the flag is never reset to 0.
				is_reservation_exist=1;
			}
			
			// ! 문자를 줄바꿈으로 바꾼다
			Reservation_Info_LIST.add(Reservation_list[i].replace("!", "\n"));
		}		

		// simple_list_item_1 로 ListView를 구성함.
		Adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Reservation_Info_LIST);
		
    }
}
