/*
 * Submits a reservation change by requesting the URL passed in the "addr" extra on a worker thread
 * and scanning the returned page for a success phrase or an error message. onCreate shows a
 * progress dialog and starts the thread. dochecking sets is_complete, or is_error together with
 * error_msg. The thread then posts to mCompleteHandler1, which runs on the main thread, dismisses
 * the dialog and shows the matching alert. The flags are shared between the two threads and are
 * read only after that message is sent.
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

public class Reservation_change2_complete extends Activity{

    ProgressDialog pd;
    /**
     * Written by dochecking on the worker thread and read by the handler once the thread's message
     * arrives; both stay 0 when the page holds neither phrase.
     */
    int is_complete = 0;
    int is_error = 0;
    int Extract_start = 0;
    /**
     * Holds the text captured from the page's error line, or a fixed network message when the
     * request throws; it becomes the alert body.
     */
    String error_msg = "";
    String addr;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reservation_sub_from);

        Intent myLocalIntent = getIntent();
        addr = myLocalIntent.getStringExtra("addr");
        pd = ProgressDialog.show(this, "", "예약 변경중입니다.\n잠시 기다려주세요.", true);

        new Thread(){
            public void run() {
                dochecking(addr);
                // Sent only after dochecking returns, so the handler reads the flags as the
                // request left them.
                mCompleteHandler1.sendEmptyMessage(0);
            }
        }.start();
    }

    static final int card_loading     = 0;
    /**
     * Created as the activity is constructed on the main thread, so handleMessage runs there and
     * may show dialogs.
     */
    public Handler mCompleteHandler1 = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            // If neither flag was set (no match or a non-200 response), the dialog is only
            // dismissed and no alert is shown.
            pd.dismiss();
            if(is_complete==1){
                new AlertDialog.Builder(Reservation_change2_complete.this).setMessage("변경을 완료하였습니다.").setPositiveButton("확인", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        Intent intent = new Intent(Reservation_change2_complete.this, ExpressBUS.class);
                        // CLEAR_TOP removes the activities stacked above an existing ExpressBUS
                        // instance and returns to it instead of adding a new copy on top of this
                        // flow.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    public void Onclick(DialogInterface dialog, int which) {
                    }
                }).show();

            }
            else if(is_error==1){
                // Shows the page's own error text or the network message from the catch block; OK
                // only closes this screen.
                new AlertDialog.Builder(Reservation_change2_complete.this).setMessage(error_msg).setPositiveButton("확인", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                    public void Onclick(DialogInterface dialog, int which) {
                    }
                }).show();

            }
        }
    };
    Matcher matcher;
	boolean matchFound;

	void dochecking(String addr)
	{

	    try {

	        URL url = new URL(addr);
	        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

	        Pattern completeReg               = Pattern.compile("홈티켓 변경건이 정상 처리되었습니다!!");
	        Pattern errorReg                  = Pattern.compile("오류메세지: <font color=\"blue\">(.*)</font>");
	        if (conn!= null) {
	            // The 10-second limit covers only connecting, which happens in getResponseCode; a
	            // timeout throws and is reported through the catch block.
	            conn.setConnectTimeout(10000);
	            conn.setUseCaches(false);
	            // Any status other than 200 skips reading, leaving both flags at 0.
	            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
	                // The page is decoded as EUC-KR; with another charset the Korean phrases would
	                // not decode as written and neither pattern would match.
	                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "EUC-KR"));
	                // read until the page reports an error or a completed change
	                while(true) {
	                    String line = br.readLine();
	                    if (line == null) {
	                        br.close();
	                        break;
	                    }

	                    Log.w("Reservation_cancel2 line", line);
	                    // Each line is tested for the error pattern before the success pattern,
	                    // and the first match ends the scan. For a line ending in <font
	                    // color="blue">Bad input</font>, group 1 is "Bad input"; the greedy group
	                    // runs to the last </font> on the line.
	                    Matcher matcher = errorReg.matcher(line);
	                    if(matcher.find()){
	                    	is_error = 1;
	                    	error_msg = matcher.group(1);
	                    	br.close();
	                    	break;
	                    }
	                    else if(completeReg.matcher(line).find()){
	                    	is_complete = 1;
	                    	br.close();
	                    	break;
	                    }

	            }
	            }
	            // Reached only when no exception was thrown.
	            conn.disconnect();
	       }

	    }catch(Exception e) {
	        // Any failure, including a bad URL or a timeout, is shown as a network error.
	        Log.w("Reservation_cancel.java ", "Activity errorrrrrr.");
	        is_error = 1;
	        error_msg = "네트워크에 연결되지 않았습니다.";
	    }
	}
}
