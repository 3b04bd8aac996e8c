/*
 * Drives a WebView through a bus reservation lookup site and fills its forms by injecting
 * JavaScript through loadUrl. onCreate picks a layout from the ad_type_reservation preference and
 * shows a progress dialog. dochecking then loads the site and installs a WebViewClient whose
 * onPageFinished counts finished loads in is_first and acts at particular counts. onActivityResult
 * takes a comma-separated item returned by another activity and writes its parts into the
 * frmCancel and frmTimChange forms. Every injected value passes through jsEscape.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Reservation_contents extends Activity {
	private WebView browser;
	ProgressDialog pd;
	ArrayList<String> Reservation_Info_LIST;
	ArrayAdapter<String> Adapter;
	String Reservation_Info;
	String[] Reservation_list;
    String pCreditNo;
    Matcher matcher;

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing preference defaults to 2; any value other than 1 or 2 gets the same layout as
        // 1.
        int ad = getSharedPreferences("Preferece", MODE_PRIVATE).getInt("ad_type_reservation", 2);
        if(ad == 1)
        	setContentView(R.layout.reservation_sub_from_webview);
        else if(ad == 2)
        	setContentView(R.layout.reservation_sub_from_webview_adam);
        else
        	setContentView(R.layout.reservation_sub_from_webview);


        pd = ProgressDialog.show(this, "", "네트워크에 연결중입니다.\n잠시 기다려주세요.", true);

        // onCreate already runs on the main thread, so runOnUiThread runs dochecking at once, and
        // WebView requires that thread for its calls.
        runOnUiThread(new Runnable(){
            public void run() {
	              dochecking();
            }
        });
    }

    @Override
	public void onStart()
	  {
		super.onStart();
	  }

	@Override
	public void onStop()
	  {
		super.onStop();

	  }

	static final int card_loading     = 0;

	/**
	 * Posted on the second finished page load; it only dismisses the progress dialog.
	 */
	public Handler mCompleteHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        		pd.dismiss();
        }
    };

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Acts only on the card_loading request code with RESULT_OK. The extra must hold at least
    	// six comma-separated parts, because indexes 1, 3, 4 and 5 are read.
    	if(requestCode == card_loading && resultCode == RESULT_OK){
    	    // stuff to do on successful return
    		String[] split = data.getStringExtra("clicked_item").split(",");


            // Part 1 picks the cad_flag radio: "0" checks the first and "1" the second; any other
            // value leaves the title and the flag unchanged.
            if (split[1].equals("0")) {
            	browser.loadUrl("javascript:updatetitle(0)");
            	browser.loadUrl("javascript:document.frmCancel.cad_flag.value='0'");
            	browser.loadUrl("javascript:document.frmCancel.cad_flag[0].checked='true'");

            	browser.loadUrl("javascript:document.frmTimChange.cad_flag.value='0'");
            	browser.loadUrl("javascript:document.frmTimChange.cad_flag[0].checked='true'");

            }else if(split[1].equals("1")){
            	browser.loadUrl("javascript:updatetitle(1)");

            	browser.loadUrl("javascript:document.frmCancel.cad_flag.value='1'");
            	browser.loadUrl("javascript:document.frmCancel.cad_flag[1].checked='true'");

            	browser.loadUrl("javascript:document.frmTimChange.cad_flag.value='1'");
            	browser.loadUrl("javascript:document.frmTimChange.cad_flag[1].checked='true'");
            }

            browser.loadUrl("javascript:document.frmCancel.pVIL_YEAR.value='" + jsEscape(split[3]) + "'");
            // A one-character month is zero-padded, so "3" is written as '03' while "12" stays
            // '12'.
            if(split[4].length() == 1)
            	browser.loadUrl("javascript:document.frmCancel.pVIL_MONTH.value='0" + jsEscape(split[4]) + "'");
            else
            	browser.loadUrl("javascript:document.frmCancel.pVIL_MONTH.value='" + jsEscape(split[4]) + "'");
            browser.loadUrl("javascript:document.frmCancel.pUSR_JUMIN.value='" + jsEscape(split[5]) + "'");

            // The same year, month and pUSR_JUMIN values go into frmTimChange as well, so both
            // forms hold matching data.
            browser.loadUrl("javascript:document.frmTimChange.pVIL_YEAR.value='" + jsEscape(split[3]) + "'");
            if(split[4].length() == 1)
            	browser.loadUrl("javascript:document.frmTimChange.pVIL_MONTH.value='0" + jsEscape(split[4]) + "'");
            else
            	browser.loadUrl("javascript:document.frmTimChange.pVIL_MONTH.value='" + jsEscape(split[4]) + "'");
            browser.loadUrl("javascript:document.frmTimChange.pUSR_JUMIN.value='" + jsEscape(split[5]) + "'");
        }
    }

    private static String jsEscape(String value) {
        if (value == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) sb.append(c);
            else sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    /**
     * Counts finished page loads. onPageFinished acts only at counts 1 to 4 and increments the
     * count on every call, including any later ones.
     */
    int is_first = 0;
    void dochecking()
	{
    	Intent intent                   = getIntent();
        pCreditNo                		= intent.getStringExtra("pCreditNo");

    	Pattern int_kobusReg              = Pattern.compile("\"(.*)index.jsp");
    	Pattern int_kobus_imgReg              = Pattern.compile("/(.*).jsp(.*)btn_menu02.png");

            	String httpGet,httpGet_url;

                Log.w("JSY!!!!","11");

                Log.w("JSY!!!!","22");
                httpGet = "";
                httpGet = httpGet.replace(".", "");
                httpGet_url = "http://m.kobus.co.kr/" + httpGet +"index.jsp";
    	        Log.w("JSY!!!! httpGet2 =", httpGet_url);
      	        if(httpGet.startsWith("/")){
          	        httpGet_url = httpGet.substring(1) +"index.jsp";
          	        httpGet_url = "http://m.kobus.co.kr/" + httpGet_url;
          	        Log.w("JSY!!!! httpGet3 =", httpGet_url);
      	        }

      	        Log.w("JSY!!!!","33");

      	        Pattern global_lineRegexp         = Pattern.compile("function(.*)\\{");

                		(browser = (WebView) findViewById(R.id.webview)).getSettings().setJavaScriptEnabled(true);
                		// The client below is installed in the same main-thread call, before any
                		// callback for this load can run, so this load's finish is counted.
                		browser.loadUrl("http://m.kobus.co.kr");
                		    // each finished page load advances to the next step
                		    browser.setWebViewClient(new WebViewClient() {
                		        public void onPageFinished(WebView view, String url) {
                		            // Counting from 0, the first finish does nothing, the second
                		            // dismisses the dialog, the third shows a waiting toast, the
                		            // fourth fills FrmCad.pCreditNo and the fifth shows a hint
                		            // toast.
                		            if(is_first==1){
                		            	 mCompleteHandler.sendEmptyMessage(0);
                		            }
                		            if(is_first==2){

                		            	Toast toastView = Toast.makeText(Reservation_contents.this, "예약내역 조회중입니다.\n\n잠시만 기다려 주세요.", Toast.LENGTH_LONG);
           					 			toastView.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
           					 			toastView.show();
                                    }
                		            if(is_first==3){
                		            	// pCreditNo was read from the launching intent in
                		            	// dochecking and is escaped before injection.
                		            	final String ScriptLoadCommand = "javascript:document.FrmCad.pCreditNo.value='" + jsEscape(pCreditNo) + "'";
                            	        browser.loadUrl(ScriptLoadCommand);

                            	        final String ScriptLoadCommand2 = "javascript:" + "";
                            	        browser.loadUrl(ScriptLoadCommand2);
                                    }
                		            if(is_first==4){

                		            	Toast toastView = Toast.makeText(Reservation_contents.this, "상태 항목의 [예약] 버튼을 누르면\n변경 및 취소가 가능합니다.", Toast.LENGTH_LONG);
           					 			toastView.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
           					 			toastView.show();


                                    }
                		            // Incremented after the checks, so each call acts on the value
                		            // the count had when the call began.
                		            is_first++;
                		        }
                		    });

                		((Button) findViewById(R.id.favorite_card)).setOnClickListener(new View.OnClickListener() {
                		    public void onClick(View v) {
                		        v.getId();
                		    }
                		});

	}
}
