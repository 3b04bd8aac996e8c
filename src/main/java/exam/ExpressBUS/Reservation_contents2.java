/*
 * Opens a ticketing site in a WebView, moves on to its card booking search page and fills the card
 * number fields from the pCreditNo extra. dochecking enables JavaScript, loads the home page and
 * sets a client whose first onPageFinished requests the search page and swaps in a second client.
 * From then on every finished load posts to mCompleteHandler, which dismisses the progress dialog
 * and injects the card digits. A WebChromeClient installed at the same point turns page alerts
 * into toasts and page confirms into native dialogs.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;

public class Reservation_contents2 extends Activity {
	private WebView browser;
	ProgressDialog pd;
	ArrayList<String> Reservation_Info_LIST;
	ArrayAdapter<String> Adapter;
	String Reservation_Info;
	String[] Reservation_list;
	String pCreditNo;
	String addr;
	int is_reservation_exist = 0;

	  private static String PROVIDER = LocationManager.GPS_PROVIDER;


	    private LocationManager myLocationManager = null;
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing preference defaults to 2; any value other than 1 or 2 gets the same layout as
        // 1.
        int ad = getSharedPreferences("Preferece", MODE_PRIVATE).getInt("ad_type_reservation", 2);
        if(ad == 1)
        	setContentView(R.layout.reservation_sub_from_webview2);
        else if(ad == 2)
        	setContentView(R.layout.reservation_sub_from_webview2_adam);
        else
        	setContentView(R.layout.reservation_sub_from_webview2);

        pd = ProgressDialog.show(this, "", "네트워크에 연결중입니다.\n잠시 기다려주세요.", true);

        // dochecking touches WebView and view objects, so it runs on the main thread, as WebView
        // requires.
        runOnUiThread(new Runnable(){
            public void run() {
	              // onCreate already runs on the main thread, so this call runs immediately.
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

	/**
	 * Runs on the main thread once for each page load that finishes after the search page is
	 * requested, so the fields are filled again on every such load and the dialog is dismissed
	 * each time.
	 */
	public Handler mCompleteHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        		pd.dismiss();
        		// split the card number into the form's four-digit fields
        		if(pCreditNo.length()<5){
        			browser.loadUrl("javascript:document.bookSearchForm.cardNum1.value='" + jsEscape(pCreditNo.substring(0)) + "'");
        		}
        		else if(pCreditNo.length()<9){
        			browser.loadUrl("javascript:document.bookSearchForm.cardNum1.value='" + jsEscape(pCreditNo.substring(0,4)) + "'");
        			browser.loadUrl("javascript:document.bookSearchForm.cardNum2.value='" + jsEscape(pCreditNo.substring(4)) + "'");
        		}
        		else if(pCreditNo.length()<13){
        			browser.loadUrl("javascript:document.bookSearchForm.cardNum1.value='" + jsEscape(pCreditNo.substring(0,4)) + "'");
        			browser.loadUrl("javascript:document.bookSearchForm.cardNum2.value='" + jsEscape(pCreditNo.substring(4,8)) + "'");
        			browser.loadUrl("javascript:document.bookSearchForm.cardNum3.value='" + jsEscape(pCreditNo.substring(8)) + "'");
        		}
        		else{
        			browser.loadUrl("javascript:document.bookSearchForm.cardNum1.value='" + jsEscape(pCreditNo.substring(0,4)) + "'");
        			browser.loadUrl("javascript:document.bookSearchForm.cardNum2.value='" + jsEscape(pCreditNo.substring(4,8)) + "'");
        			browser.loadUrl("javascript:document.bookSearchForm.cardNum3.value='" + jsEscape(pCreditNo.substring(8,12)) + "'");
        			browser.loadUrl("javascript:document.bookSearchForm.cardNum4.value='" + jsEscape(pCreditNo.substring(12)) + "'");
        		}


        }
    };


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

    void dochecking()
	{
    	Intent intent                   = getIntent();
        // The handler reads this field's length on every later page finish, so it has to be set
        // here before any load completes.
        pCreditNo                		= intent.getStringExtra("pCreditNo");


            		(browser = (WebView) findViewById(R.id.webview)).getSettings().setJavaScriptEnabled(true);
            		browser.loadUrl("https://m.easyticket.co.kr");

            		    // This client handles only the first finished load, the home page. The
            		    // loadUrl and the client swap happen in the same callback, so the search
            		    // page's finish reaches the second client.
            		    browser.setWebViewClient(new WebViewClient() {
            		        public void onPageFinished(WebView view, String url) {

            		            browser.loadUrl("https://m.easyticket.co.kr/booking/bookingSearch_card.action");
            		            // Replaces the first client for good, so no later load requests
            		            // the search page again.
            		            browser.setWebViewClient(new WebViewClient() {
            		        		public void onPageFinished(WebView view, String url) {
            		        			mCompleteHandler.sendEmptyMessage(0);
            		        		}
            		        	});

                 		        browser.setWebChromeClient(new WebChromeClient() {
                 		            // Returning true after result.confirm() tells the WebView the
                 		            // alert was handled, so the page's script continues and no
                 		            // default dialog is shown.
                 		            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)    {
                 		                    Toast toastView = Toast.makeText(Reservation_contents2.this, message, Toast.LENGTH_SHORT);
                    					 			toastView.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    					 			toastView.show();
                                         result.confirm();
                 		                    return true;
                 		                }
								// The page's script waits for the answer: OK confirms, while
								// Cancel or dismissing the dialog with back cancels, so each of
								// these ways out resolves the result.
								public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result){

					                    	new AlertDialog.Builder(Reservation_contents2.this).setMessage(message)
					                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					                    			@Override
					                    			public void onClick(DialogInterface dialog, int which) {
					                    				result.confirm();
					                    			}
					                    		})
					                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
					                    			@Override
					                    			public void onCancel(DialogInterface dialog) {
					                    				result.cancel();
					                    			}
					                    		})
					                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					                    			@Override
					                    			public void onClick(DialogInterface dialog, int which) {
					                    				result.cancel();
					                    			}
					                    		}).create().show();

			                                    // Returning true keeps the WebView from showing its
			                                    // own dialog; the result is resolved later by the
			                                    // listeners above.
			                                    return true;
								}
                 		                });


            		        }
            		    });

	}
}
