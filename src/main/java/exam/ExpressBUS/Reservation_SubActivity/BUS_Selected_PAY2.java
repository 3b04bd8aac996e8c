/*
 * Finishes a payment by requesting the URL passed as the addr extra and reporting the server's
 * answer. onCreate opens a first connection on the main thread and ignores its result and any
 * exception. It then shows a progress dialog and starts a worker thread that runs dochecking_3 and
 * then messages mCompleteHandler3. The handler reads the is_complete and is_error flags written by
 * dochecking_3, and either dialog leads back to ExpressBUS.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import exam.ExpressBUS.ExpressBUS;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BUS_Selected_PAY2 extends Activity {
	/**
	 * is_complete and is_error are reset to 0 inside dochecking_3 before each scan; error_msg
	 * holds the server's message or the network-failure text.
	 */
	int is_complete; int is_error; String error_msg; String addr;
	ProgressDialog pd;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	Intent intent = getIntent(); 
    	Log.w("BUS_Info.java onCreate", "onCreate");
    	addr = intent.getStringExtra("addr"); 
		try{ 
			URL sURL = new URL(addr); 
		    HttpURLConnection urlConnection = (HttpURLConnection) sURL.openConnection();
		    if (urlConnection != null) {
		    	urlConnection.setConnectTimeout(10000); 
		    	urlConnection.setUseCaches(false); 
		    	if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) { }
		    	}
		    }catch(Exception e){}
		pd = ProgressDialog.show(BUS_Selected_PAY2.this, "", "결제 중입니다. 잠시 기다려주세요.", true);
		new Thread(){
			public void run(){
				dochecking_3(addr);
				mCompleteHandler3.sendEmptyMessage(0);
			}
		}.start();
	}
	/**
	 * Success is checked first, so a page containing both the completion image and an error
	 * message counts as complete. If neither flag is set, only the progress dialog is dismissed.
	 */
	public Handler mCompleteHandler3 = new Handler() { public void handleMessage(Message msg) { pd.dismiss();  							
		
		if(is_complete==1){ //결제가 완료되었다면 다이얼로그를 생성한다.
			new AlertDialog.Builder(BUS_Selected_PAY2.this)
			.setMessage("예약을 완료하였습니다.\n\n결제 문자는 입력한 카드로 터미널에서 최종 결제 시 날아옵니다.") 
			.setPositiveButton("확인",new DialogInterface.OnClickListener() {
				public void Onclick(DialogInterface dialog,int which) { }
				@Override public void onClick(DialogInterface dialog,int which) { finish(); Intent intent = new Intent(BUS_Selected_PAY2.this,ExpressBUS.class); 
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(intent); } }).show();}
		
		else if(is_error==1){ //에러가 있다면 에러를 출력해준다.
			// The server's own error text comes first, followed by a fixed note telling the user
			// to confirm the booking at the terminal counter.
			new AlertDialog.Builder(BUS_Selected_PAY2.this)
			.setMessage(error_msg+"\n\n[가예약 기본 자료가 없습니다]라는 메시지가 나왔을 경우 예약이 정상적으로 진행된 것이나\n예약내역 조회가 일시적으로 되지 않을 수 있으니 터미널 창구에 가셔서 확인하시기 바랍니다.") 
			.setPositiveButton("확인",new DialogInterface.OnClickListener() {
				public void Onclick(DialogInterface dialog,int which) { }
				@Override public void onClick(DialogInterface dialog,int which) { finish(); Intent intent = new Intent(BUS_Selected_PAY2.this,ExpressBUS.class); 
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(intent); } }).show();
		}
	}};//결제 완료 경우
	/**
	 * Reads the response as EUC-KR and treats any line that contains yedone.jpg as proof of
	 * payment. The text inside the blue font tag after the error label becomes error_msg; a later
	 * matching line overwrites an earlier one.
	 */
	void dochecking_3(String uristring) { // 분석 스레드
		Log.w("BUS_Selected_PAY.java dochecking_3 Start!!","111");
		try { URL sURL = new URL(uristring);
		Log.w("BUS_Selected_PAY.java dochecking_3 TRY","222");
			Pattern done_text = Pattern.compile("yedone.jpg"); 
			Pattern error_text = Pattern.compile("오류메세지: <font color=\"blue\">(.*)</font>"); 
			
			HttpURLConnection urlConnection = (HttpURLConnection) sURL.openConnection(); 
			// The flags are cleared only after the connection object is created, so an exception
			// before this point keeps the earlier values until the catch block sets is_error.
			is_complete=0; is_error=0;
			if (urlConnection != null) { urlConnection.setConnectTimeout(10000);
				urlConnection.setUseCaches(false);
				if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) { // 웹페이지 로딩 성공
					BufferedReader br = null; br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(),"EUC-KR")); // uri문자열(html) 가져오기 성공

					do { String s1 = br.readLine(); if (s1 == null) { break; } Log.w("BUS_Selected_PAY.java",s1); Matcher done_matcher = done_text.matcher(s1); 
					
					Matcher error_matcher = error_text.matcher(s1); 
					// The greedy (.*) extends the captured message to the last </font> on the same
					// line.
					if(error_matcher.find()){is_error =1; error_msg = error_matcher.group(1); Log.w("BUS_Selected_PAY.java error_msg",error_msg);}
					if (done_matcher.find()) { is_complete = 1; }
					} while (true);br.close();} 
				urlConnection.disconnect();
			} } catch (Exception e) { Log.w("BUS_Selected_PAY.java ","Activity errorrrrrr."); is_error=1; error_msg="네트워크에 연결되지 않았습니다."; } }
}
