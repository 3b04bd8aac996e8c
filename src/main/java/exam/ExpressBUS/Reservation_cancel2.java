/*
 * Cancels one bus reservation picked from a list. onCreate reads the card number, the list page
 * address and the clicked position from the launching Intent, shows a progress dialog and runs
 * dochecking on a worker thread. dochecking downloads the list page and finds the position-th
 * entry whose status is "1". It then requests a cancel URL built from that entry's hidden fields
 * and scans the reply, setting is_complete, is_error and error_msg. When the thread ends it
 * messages mCompleteHandler1, which dismisses the dialog and shows the matching alert on the UI
 * thread.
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
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Reservation_cancel2 extends Activity{
	ProgressDialog pd;
	boolean matchFound;
	/**
	 * Result flags, where 0 means unset. They are written by the worker thread and read by the
	 * handler only after dochecking returns. If neither is set, the handler just dismisses the
	 * dialog and shows no alert.
	 */
	int is_complete=0, is_error=0;
	/**
	 * Becomes 1 at the first rsvStTermA line and is never reset. Lines before it are ignored;
	 * every line after it is tested against the other patterns.
	 */
	int Extract_start=0;
	Matcher matcher;
	String cardNbr;
	int position;
	String addr;
	static final int card_loading=0;
	String error_msg = "";
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_sub_from);
		
		Intent myIntent = getIntent();
		cardNbr = myIntent.getStringExtra("pCreditNo");
		addr = myIntent.getStringExtra("addr");
		String temp = myIntent.getStringExtra("clicked_reservation_position");
		// A missing or non-numeric extra makes parseInt throw NumberFormatException, which ends
		// onCreate before the dialog or thread start.
		position = Integer.parseInt(temp);
		
		// Opens addr here and reads only the response code; the body is discarded. Any exception
		// is just logged, and onCreate continues.
		try{
			URL url = new URL(addr);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			if(conn != null){ 
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				conn.getResponseCode();
				conn.disconnect();
			}	
		}catch(Exception e) {
			Log.w("Reservation_cancel.java 99","Activity " + "errorrrrrr.");  
		}
		

		pd = ProgressDialog.show(Reservation_cancel2.this, "", "예약취소는 \n" +
				"다소 시간이 걸립니다.\n" +
				"잠시 기다려주세요.", true);
		// dochecking runs to completion before the message is sent, so the handler sees the final
		// flag and error_msg values.
		Thread mThread = new Thread(){
			public void run(){
				
				dochecking(addr);
		        mCompleteHandler1.sendEmptyMessage(0);
			}
		};
		mThread.start();
		
	}//onCreate ends

	
	public Handler mCompleteHandler1 = new Handler(){
		public void handleMessage(Message msg){
			pd.dismiss();
			// success
			if(is_complete == 1){
				// print success message and exit
				new AlertDialog.Builder(Reservation_cancel2.this).setMessage("취소를 완료하였습니다.\n\n오류가 발생했을지도 모르니 예약내역을  다시 한번 조회하시길 바랍니다.")
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					
					@Override
	                 public void onClick(DialogInterface dialog, int which) {
						// go back to home.
						Reservation_cancel2.this.finish();
						// FLAG_ACTIVITY_CLEAR_TOP reuses an existing ExpressBUS in the task and
						// removes the activities above it, returning the user to the home screen.
						Intent intent = 
								new Intent(Reservation_cancel2.this, ExpressBUS.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Reservation_cancel2.this.startActivity(intent);
						
					}
					public void Onclick(DialogInterface dialog, int which){
						// pass.
					}
				}).show();
			}
			// error
			else if (is_error == 1) {
				// print error message and exit
				new AlertDialog.Builder(Reservation_cancel2.this).setMessage(error_msg)
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					
					@Override
	                 public void onClick(DialogInterface dialog, int which) {
						// go back
						Reservation_cancel2.this.finish();
					}
					public void Onclick(DialogInterface dialog, int which){
						// pass.
					}
				}).show();
			}
		}
		
	};
	
	
	void dochecking(String pAddr){
		Pattern p_rsvStTermA, p_rsvOStTermA, p_rsvArTermA, p_rsvDateA, p_rsvTimeA, p_rsvNbrA, p_rsvStatusA;
    	// Each pattern captures the value attribute with a greedy (.*), so it relies on one hidden
    	// input per line. The status pattern has two spaces before value and matches only lines
    	// written that way.
    	p_rsvStTermA = Pattern.compile("<input type=\"hidden\" name=\"rsvStTermNbrA\" value=\"(.*)\" />"); 
    	p_rsvOStTermA = Pattern.compile("<input type=\"hidden\" name=\"rsvOStTermNbrA\" value=\"(.*)\" />"); 
    	p_rsvArTermA = Pattern.compile("<input type=\"hidden\" name=\"rsvArTermNbrA\" value=\"(.*)\" />"); 
    	p_rsvDateA = Pattern.compile("<input type=\"hidden\" name=\"rsvDateA\" value=\"(.*)\" />"); 
    	p_rsvTimeA = Pattern.compile("<input type=\"hidden\" name=\"rsvTimeA\" value=\"(.*)\" />");
    	p_rsvNbrA = Pattern.compile("<input type=\"hidden\" name=\"rsvNbrA\" value=\"(.*)\" />");
    	p_rsvStatusA = Pattern.compile("<input type=\"hidden\" name=\"rsvStatusA\"  value=\"(.*)\" />");
    	
    	String rsvStTerm = "";
    	String rsvOStTerm = "";
    	String rsvArTerm = "";
    	String rsvDate = "";
    	String rsvTime = "";
    	String rsvNbr = "";
		// Set once the active entry at position has been read; without it no cancel is sent and
		// error_msg is shown.
		boolean found = false;
		// Default shown when no active entry is found. The catch below replaces it with a network
		// message if reading the list fails.
		error_msg = "예약 정보가 없습니다.";
		
		try{
			URL url = new URL(pAddr);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			if(conn != null){ 
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				if(conn.getResponseCode() ==HttpURLConnection.HTTP_OK){
					// get input stream from urlConnection.
					BufferedReader bufreader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "EUC-KR"));
					// read lines until the active reservation at 'position' has been parsed.
					String line; int status_ok_count = 0;
					while(true){
						line = bufreader.readLine();
						if(line == null) break;
						Log.w("Reservation_content.java", line);
						// Fields are overwritten by each entry in turn, and the loop stops at the
						// target entry's status line. That leaves the variables holding that
						// entry's values. Example: position 1 with statuses "1", "0", "1": the
						// first gives count 0 ≠ 1, so count becomes 1; "0" is skipped; the third
						// has count 1 == 1, so the third entry's fields are kept.
						matchFound = (this.matcher=p_rsvStTermA.matcher(line)).find();
						// rsvStTermA extract start.
						if(matchFound){
							this.Extract_start = 1;
							rsvStTerm = this.matcher.group(1);
						}
						else if (this.Extract_start != 0){
							// rsvOStTermA
							matchFound = (this.matcher=p_rsvOStTermA.matcher(line)).find();
							if(matchFound){
								rsvOStTerm = this.matcher.group(1);
								continue;
							}
							
							// rsvArTermA
							matchFound = (this.matcher=p_rsvArTermA.matcher(line)).find();
							if(matchFound){
								rsvArTerm = this.matcher.group(1);
								continue;
							}
							
							// rsvDateA
							matchFound = (this.matcher = p_rsvDateA.matcher(line)).find();
							if(matchFound){
								rsvDate = this.matcher.group(1);
								continue;
							}
							
							// rsvTimeA
							matchFound = (this.matcher = p_rsvTimeA.matcher(line)).find();
							if(matchFound){
								rsvTime = this.matcher.group(1);
								continue;
							}
							
							// rsvNbrA
							matchFound = (this.matcher = p_rsvNbrA.matcher(line)).find();
							if(matchFound){
								rsvNbr = this.matcher.group(1);
								continue;
							}
							
							// rsvStatus is 1. && counting status_ok_count.
							matchFound = (this.matcher = p_rsvStatusA.matcher(line)).find();
							if(matchFound){
								String rsvStatus = this.matcher.group(1);
								if(rsvStatus.equals("1")){
									// status_ok_count indexes only active entries, so position
									// counts entries with status "1" and skips cancelled ones.
									if(status_ok_count == position){
										found = true;
										break;
									}
									status_ok_count++;
								}
								continue;
							}
							if(line == null){
								// end of stream
								break;
							}
						}
					}
					// need to close the stream
					bufreader.close();
				}
				conn.disconnect();
			}	
		}catch(Exception e) {
			Log.w("Reservation_cancel.java 99","Activity " + "errorrrrrr.");  
			error_msg = "네트워크에 연결되지 않았습니다.";
		}
		// Without a found entry the cancel is never requested. error_msg is then either the
		// no-reservation text or the network text.
		if(!found){
			is_error = 1;
			return;
		}
		
		
		// create new addr2.
		String addr2 =
				"https://www.hticket.co.kr/booking/bookingCanGo.action?" + 
				"cardNbr=" + this.cardNbr + "&" +
				"rsvStTermNbr=" + rsvStTerm + "&" +
				"rsvOStTermNbr=" + rsvOStTerm + "&" +
				"rsvArTermNbr=" + rsvArTerm + "&" +
				"rsvDate=" + rsvDate + "&" +
				"rsvTime=" + rsvTime + "&" +
				"rsvNbr=" + rsvNbr;
		// Masks the card number in the log by replacing the exact "cardNbr=<number>" substring.
		Log.w("Reservation_cancel2.java addr", addr2.replace("cardNbr=" + this.cardNbr, "cardNbr=****"));
		
		try{
			URL url = new URL(addr2);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			if(conn != null){ 
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				// Nothing is sent here: the cancel is requested once, below, and its outcome
				// read there.
			}	
		}catch(Exception e) {
			Log.w("Reservation_cancel.java 99","Activity " + "errorrrrrr.");  
		}
		
		// request the cancel page and check the result.
		try{
			URL url = new URL(addr2);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			
			// matcher
			Pattern p_check_delete = Pattern.compile("/images/cancelwan.jpg");
			// Captures the server's message inside the blue font tag; it becomes error_msg for the
			// alert.
			Pattern p_error = Pattern.compile("오류메세지: <font color=\"blue\">(.*)</font>");
			

			if(conn != null){ 
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				if(conn.getResponseCode() ==HttpURLConnection.HTTP_OK){
					BufferedReader bufreader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "EUC-KR"));
						
					String line;
					// The first matching line decides the result and ends the loop. The error
					// pattern is tested before the completion image, so a line holding both counts
					// as an error. If the reply ends with neither match, both flags stay 0.
					while(true){
						line = bufreader.readLine();
						if(line == null) break;
						Log.w("Reservation_cancel2 line", line);
						// check if delete succeeded.
						Matcher m_error = p_error.matcher(line);
						if(m_error.find()){
							is_error = 1;
							error_msg = m_error.group(1);
							break;
						}
						Matcher m = p_check_delete.matcher(line);
						if(m.find()){
							is_complete = 1;
							break;
						}
						
						if(line == null){
							// not found!!
							break;
						}
					}
					bufreader.close();
				}
				conn.disconnect();
			}	
		}catch(Exception e) {
			// An exception here leaves both flags at 0, so the handler closes the progress dialog
			// without showing any message.
			Log.w("Reservation_cancel.java ","Activity " + "errorrrrrr.");  
		}
		
	}
	

}
