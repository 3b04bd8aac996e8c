/*
 * Shows a bus booking site in a landscape WebView and fills its ticket, cancellation, time-change
 * and payment forms by loading javascript: URLs built from data that other activities return.
 * onCreate sets up the WebView, replaces the system part of the user agent with a desktop Linux
 * one, and loads the site. onActivityResult splits a comma-separated saved entry and writes its
 * fields into the page's forms. Two Handlers close the progress dialog pd, and the second also
 * offers once to fill the departure and arrival terminal codes from FROM_TMN and TO_TMN. The back
 * key steps through the WebView's history before the activity closes.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import exam.ExpressBUS.R;

import java.util.regex.Matcher;

public class BUS_Info3 extends Activity {

	// 안내 다이얼로그를 처음 한 번만 띄우기 위한 플래그
	int is_first = 1;

	int favorite_card_notice_timing = 0;
	String BUS_Info;
	String FROM_TMN, TO_TMN;

	String YEAR, MONTH, DAY, HOUR, MINUTE;

	String addr;
	String addr_time;
	String addr_date;
	String addr_total;

	String temp_YEAR;
	String temp_MONTH;
	String temp_DAY;
	String site_mode;
	int is_special_day;

	// 결과들 가져오기
	TextView tv_cost1, tv_cost2, tv_cost3, tv_cost4, tv_time, tv_dist;

	AdRequest adRequest;

	BUS_Info_Extract extract_bus_info;

	private WebView browser;

	ProgressDialog pd;

	static final int card_loading1 = 0;
	static final int card_loading2 = 1;

	int End_tag = 0;
	int More_tag = 0;

	Matcher matcher;

	String to_city = "null";

	/**
	 * These start as the four-letter text "null", not a null reference, so an == null check on
	 * them is false until they are reassigned.
	 */
	String tv_cost1_value = "null";
	String tv_cost2_value = "null";
	String tv_cost3_value = "null";
	String tv_cost4_value = "null";
	String tv_time_value = "null";
	String tv_dist_value = "null";

	/**
	 * Only closes pd, so pd must exist before a message arrives; if it is still null, dismiss()
	 * throws NullPointerException.
	 */
	public Handler mCompleteHandler0 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 프로그래스 다이얼로그 끝
			pd.dismiss();
		}
	};

	public Handler mCompleteHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 프로그래스 다이얼로그 끝
			pd.dismiss();

			// After the first message, later messages to this handler only close pd.
			if(is_first == 1) {
				new AlertDialog.Builder(BUS_Info3.this).setMessage ("[즐겨쓰는 카드]를 사용하면\n보다 쉽게 결제할 수 있습니다.")
			        .setPositiveButton("확인", new DialogInterface.OnClickListener()
			    {
			        public void onClick(DialogInterface dialog, int which)
					    {
			        		String temp_js;
				        	// From_TMN
				        	temp_js = "javascript:document.bookSearch.searchStTermNbr.value='0" + FROM_TMN + "'";
				        	browser.loadUrl(temp_js);
							String temp_js1;
							temp_js1 = "javascript:setArTerm('0" + FROM_TMN + "','0000','00')";
							browser.loadUrl(temp_js1);
				        	// To_TMN
				        	temp_js = "javascript:document.bookSearch.searchArTermNbr.value='0" + TO_TMN + "'";
				        	browser.loadUrl(temp_js);
			    }
			}).show();

			// The flag is cleared right after show(), not in the click handler, so closing the
			// dialog without confirming also stops it from appearing again.
			is_first = 0;
			}
		}
	};

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request codes need the "clicked_item" extra as a comma-separated list, read by
		// index: 1 type flag, 2 number, 3 year, 4 month, 5 identifier. Field 0 is never read.
		// String.split drops trailing empty fields, so an entry with fewer than six fields throws
		// ArrayIndexOutOfBoundsException. A missing Intent or extra causes a NullPointerException.
		switch (requestCode) {
		case 0: // Bookmark Card
			if (resultCode == RESULT_OK) {
				String clicked_one = data.getStringExtra("clicked_item");
				String[] result_split = clicked_one.split(",");

				// Flag "0" checks the first cad_flag radio button in all three forms and flag "1"
				// checks the second. Any other flag leaves the radios unchanged, but the number,
				// expiry and identifier below are still written.
				if (result_split[1].equals("0")) {
					String temp_js;
					temp_js = "javascript:updatetitle(0)";
					browser.loadUrl(temp_js);
					temp_js = "javascript:document.FrmCad.cad_flag.value='0'";
					browser.loadUrl(temp_js);
					temp_js = "javascript:document.FrmCad.cad_flag[0].checked='true'";
					browser.loadUrl(temp_js);

					temp_js = "javascript:document.frmCancel.cad_flag.value='0'";
					browser.loadUrl(temp_js);
					temp_js = "javascript:document.frmCancel.cad_flag[0].checked='true'";
					browser.loadUrl(temp_js);

					temp_js = "javascript:document.frmTimChange.cad_flag.value='0'";
					browser.loadUrl(temp_js);
					temp_js = "javascript:document.frmTimChange.cad_flag[0].checked='true'";
					browser.loadUrl(temp_js);
				} else if (result_split[1].equals("1")) {
					String temp_js;
					temp_js = "javascript:updatetitle(1)";
					browser.loadUrl(temp_js);

					temp_js = "javascript:document.FrmCad.cad_flag.value='1'";
					browser.loadUrl(temp_js);
					temp_js = "javascript:document.FrmCad.cad_flag[1].checked='true'";
					browser.loadUrl(temp_js);

					temp_js = "javascript:document.frmCancel.cad_flag.value='1'";
					browser.loadUrl(temp_js);
					temp_js = "javascript:document.frmCancel.cad_flag[1].checked='true'";
					browser.loadUrl(temp_js);

					temp_js = "javascript:document.frmTimChange.cad_flag.value='1'";
					browser.loadUrl(temp_js);
					temp_js = "javascript:document.frmTimChange.cad_flag[1].checked='true'";
					browser.loadUrl(temp_js);
				}

				// 카드 번호 바꾸기
				String temp_js;
				// Only FrmCad gets the number. frmCancel and frmTimChange below get just the year,
				// month and identifier.
				temp_js = "javascript:document.FrmCad.pCAD_NO.value='" + result_split[2] + "'";
				browser.loadUrl(temp_js);

				// 년 바꾸기
				temp_js = "javascript:document.FrmCad.pVIL_YEAR.value='" + result_split[3] + "'";
				browser.loadUrl(temp_js);

				// 월 바꾸기
				if (result_split[4].length() == 1) {
					temp_js = "javascript:document.FrmCad.pVIL_MONTH.value='0" + result_split[4] + "'";
					browser.loadUrl(temp_js);
				} else {
					temp_js = "javascript:document.FrmCad.pVIL_MONTH.value='" + result_split[4] + "'";
					browser.loadUrl(temp_js);
				}

				// 주민번호 바꾸기
				temp_js = "javascript:document.FrmCad.pUSR_JUMIN.value='" + result_split[5] + "'";
				browser.loadUrl(temp_js);


				// 취소 관련

				// 년 바꾸기
				temp_js = "javascript:document.frmCancel.pVIL_YEAR.value='" + result_split[3] + "'";
				browser.loadUrl(temp_js);

				// 월 바꾸기
				if (result_split[4].length() == 1) {
					temp_js = "javascript:document.frmCancel.pVIL_MONTH.value='0" + result_split[4] + "'";
					browser.loadUrl(temp_js);
				} else {
					temp_js = "javascript:document.frmCancel.pVIL_MONTH.value='" + result_split[4] + "'";
					browser.loadUrl(temp_js);
				}

				// 주민번호 바꾸기
				temp_js = "javascript:document.frmCancel.pUSR_JUMIN.value='" + result_split[5] + "'";
				browser.loadUrl(temp_js);


				// 시간 바꾸기 관련

				// 년 바꾸기
				temp_js = "javascript:document.frmTimChange.pVIL_YEAR.value='" + result_split[3] + "'";
				browser.loadUrl(temp_js);

				// 월 바꾸기
				if (result_split[4].length() == 1) {
					temp_js = "javascript:document.frmTimChange.pVIL_MONTH.value='0" + result_split[4] + "'";
					browser.loadUrl(temp_js);
				} else {
					temp_js = "javascript:document.frmTimChange.pVIL_MONTH.value='" + result_split[4] + "'";
					browser.loadUrl(temp_js);
				}

				// 주민번호 바꾸기
				temp_js = "javascript:document.frmTimChange.pUSR_JUMIN.value='" + result_split[5] + "'";
				browser.loadUrl(temp_js);
			}
			break;
		case 1: // Bookmark Pay Card
			if (resultCode == RESULT_OK) {
				String clicked_one = data.getStringExtra("clicked_item");
				String[] result_split = clicked_one.split(",");

				// All four number fields are cleared first, so digits from an earlier, longer
				// number cannot stay behind when a shorter one fills fewer fields. With a flag
				// other than "0" or "1", clearing is the only effect.
				String temp_js;

				//클리어
				temp_js = "javascript:document.payForm.pCardNum1.value=''";
				browser.loadUrl(temp_js);
				temp_js = "javascript:document.payForm.pCardNum2.value=''";
				browser.loadUrl(temp_js);
				temp_js = "javascript:document.payForm.pCardNum3.value=''";
				browser.loadUrl(temp_js);
				temp_js = "javascript:document.payForm.pCardNum4.value=''";
				browser.loadUrl(temp_js);

				// Flag "0" sets payForm to type 'P' and copies the number into bookSearchForm.
				// Flag "1" sets type 'C' and fills only payForm.
				if (result_split[1].equals("0")) {
					// 신용/체크카드
					temp_js = "javascript:document.payForm.cardGubunR.value='P'";
					browser.loadUrl(temp_js);
					temp_js = "javascript:document.payForm.cardGubunR[0].checked='true'";
					browser.loadUrl(temp_js);
					temp_js = "javascript:clickType('P')";
					browser.loadUrl(temp_js);

					//4자리
					if (result_split[2].length() < 5) {
						temp_js = "javascript:document.payForm.pCardNum1.value='" + result_split[2].substring(0) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.bookSearchForm.cardNum1.value='" + result_split[2].substring(0) + "'";
						browser.loadUrl(temp_js);
					//8자리
					}else if (result_split[2].length() < 9) {
						temp_js = "javascript:document.payForm.pCardNum1.value='" + result_split[2].substring(0, 4) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.payForm.pCardNum2.value='" + result_split[2].substring(4) + "'";
						browser.loadUrl(temp_js);

						temp_js = "javascript:document.bookSearchForm.cardNum1.value='" + result_split[2].substring(0, 4) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.bookSearchForm.cardNum2.value='" + result_split[2].substring(4) + "'";
						browser.loadUrl(temp_js);
					//12자리
					}else if (result_split[2].length() < 13) {
						temp_js = "javascript:document.payForm.pCardNum1.value='" + result_split[2].substring(0, 4) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.payForm.pCardNum2.value='" + result_split[2].substring(4, 8) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.payForm.pCardNum3.value='" + result_split[2].substring(8) + "'";
						browser.loadUrl(temp_js);

						temp_js = "javascript:document.bookSearchForm.cardNum1.value='" + result_split[2].substring(0, 4) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.bookSearchForm.cardNum2.value='" + result_split[2].substring(4, 8) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.bookSearchForm.cardNum3.value='" + result_split[2].substring(8) + "'";
						browser.loadUrl(temp_js);
					//16자리
					}else{
						temp_js = "javascript:document.payForm.pCardNum1.value='" + result_split[2].substring(0, 4) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.payForm.pCardNum2.value='" + result_split[2].substring(4, 8) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.payForm.pCardNum3.value='" + result_split[2].substring(8, 12) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.payForm.pCardNum4.value='" + result_split[2].substring(12) + "'";
						browser.loadUrl(temp_js);

						temp_js = "javascript:document.bookSearchForm.cardNum1.value='" + result_split[2].substring(0, 4) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.bookSearchForm.cardNum2.value='" + result_split[2].substring(4, 8) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.bookSearchForm.cardNum3.value='" + result_split[2].substring(8, 12) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.bookSearchForm.cardNum4.value='" + result_split[2].substring(12) + "'";
						browser.loadUrl(temp_js);
					}

					temp_js = "javascript:document.payForm.cardYear.value='" + result_split[3] + "'";
					browser.loadUrl(temp_js);

					// 월 바꾸기
					if (result_split[4].length() == 1)
					{
						temp_js = "javascript:document.payForm.cardMonth.value='0" + result_split[4] + "'";
						browser.loadUrl(temp_js);
					}
					else {
						temp_js = "javascript:document.payForm.cardMonth.value='" + result_split[4] + "'";
						browser.loadUrl(temp_js);
					}

					// Field 5 goes into cardJumin for type 'P' but into cardSaup for type 'C'
					// below.
					temp_js = "javascript:document.payForm.cardJumin.value='" + result_split[5] + "'";
					browser.loadUrl(temp_js);

				} else if (result_split[1].equals("1")) {
					// 현금영수증
					temp_js = "javascript:document.payForm.cardGubunR.value='C'";
					browser.loadUrl(temp_js);
					temp_js = "javascript:document.payForm.cardGubunR[1].checked='true'";
					browser.loadUrl(temp_js);
					temp_js = "javascript:clickType('C')";
					browser.loadUrl(temp_js);

					// Uses the same length-based grouping as the 'P' branch, without the copy into
					// bookSearchForm.
					if (result_split[2].length() < 5) {
						temp_js = "javascript:document.payForm.pCardNum1.value='" + result_split[2].substring(0) + "'";
						browser.loadUrl(temp_js);
					}else if (result_split[2].length() < 9) {
						temp_js = "javascript:document.payForm.pCardNum1.value='" + result_split[2].substring(0, 4) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.payForm.pCardNum2.value='" + result_split[2].substring(4) + "'";
						browser.loadUrl(temp_js);
					}else if (result_split[2].length() < 13) {
						temp_js = "javascript:document.payForm.pCardNum1.value='" + result_split[2].substring(0, 4) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.payForm.pCardNum2.value='" + result_split[2].substring(4, 8) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.payForm.pCardNum3.value='" + result_split[2].substring(8) + "'";
						browser.loadUrl(temp_js);
					}else{
						temp_js = "javascript:document.payForm.pCardNum1.value='" + result_split[2].substring(0, 4) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.payForm.pCardNum2.value='" + result_split[2].substring(4, 8) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.payForm.pCardNum3.value='" + result_split[2].substring(8, 12) + "'";
						browser.loadUrl(temp_js);
						temp_js = "javascript:document.payForm.pCardNum4.value='" + result_split[2].substring(12) + "'";
						browser.loadUrl(temp_js);
					}

					temp_js = "javascript:document.payForm.cardYear.value='" + result_split[3] + "'";
					browser.loadUrl(temp_js);

					// 월 바꾸기
					if (result_split[4].length() == 1)
					{
						temp_js = "javascript:document.payForm.cardMonth.value='0" + result_split[4] + "'";
						browser.loadUrl(temp_js);
					}
					else {
						temp_js = "javascript:document.payForm.cardMonth.value='" + result_split[4] + "'";
						browser.loadUrl(temp_js);
					}

					temp_js = "javascript:document.payForm.cardSaup.value='" + result_split[5] + "'";
					browser.loadUrl(temp_js);
				}
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_info);

		// 가로화면 고정
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		browser = (WebView)findViewById(R.id.webview);
		browser.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

		});

		browser.getSettings().setJavaScriptEnabled(true);

		// This replaces the client set just above with a default WebChromeClient, so the onJsAlert
		// override no longer applies.
		browser.setWebChromeClient(new WebChromeClient());
		browser.getSettings().setLoadsImagesAutomatically(true);
		Display display = (getWindowManager()).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		// 세로로 긴 화면이면 페이지 전체를 화면 폭에 맞춤
		float heightDivideByWidth = height / (float) width;
		// Example: a 1080×2340 display gives a ratio of about 2.17 and turns both settings on;
		// 1080×1920 gives about 1.78 and turns both off.
		if (heightDivideByWidth >= 1.93f) {
			browser.getSettings().setLoadWithOverviewMode(true);
			browser.getSettings().setUseWideViewPort(true);
		} else {
			browser.getSettings().setLoadWithOverviewMode(false);
			browser.getSettings().setUseWideViewPort(false);
		}

		// 줌 조절
		browser.getSettings().setBuiltInZoomControls(true);
		browser.setHorizontalScrollBarEnabled(true);

		// 80 means 80 percent of full scale. A text zoom of 100 keeps the page's own font sizes.
		browser.setInitialScale(80);

		// 텍스트 사이즈
		browser.getSettings().setTextZoom(100);

		// Each link is loaded into this same WebView instead of being handed to another app.
		browser.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});

		// Pages cannot read file: URLs, while content: URLs remain allowed.
		browser.getSettings().setAllowUniversalAccessFromFileURLs(false);
		browser.getSettings().setAllowFileAccessFromFileURLs(false);
		browser.getSettings().setAllowFileAccess(false);
		browser.getSettings().setAllowContentAccess(true);

		// This request is issued before the user agent is changed below; the reload at the end
		// sends it again with the new agent.
		browser.loadUrl("https://www.kobus.co.kr/mbrs/mbrsjoin/mbrsJoin.do");

		// 유저 에이전트의 시스템 정보 부분을 데스크톱 리눅스로 바꿈
		String old_agent = browser.getSettings().getUserAgentString();
		String new_agent = old_agent;
		try {
			// Takes the text from the first "(" through the first ")", inclusive, and replaces it,
			// parentheses included, with the Linux string. Example: "Mozilla/5.0 (Linux; Android
			// 13; X) AppleWebKit/..." becomes "Mozilla/5.0 X11; Linux x86_64 AppleWebKit/...".
			// When the parentheses are not found, substring normally throws; the exception is
			// caught and the original agent is kept.
			String system_agent = browser.getSettings().getUserAgentString().substring(old_agent.indexOf("("), old_agent.indexOf(")") + 1);
			new_agent = browser.getSettings().getUserAgentString().replace(system_agent, "X11; Linux x86_64");
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		browser.getSettings().setUserAgentString(new_agent);
			
		browser.reload(); // 페이지 변경 후 새로고침

		
		Button favorite_card = (Button)findViewById(R.id.favorite_card);
		favorite_card.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v){
				switch(v.getId())
		    	{
		    		case R.id.favorite_card:
		    			break;


		    	}
			}});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, Back moves back a page. Only when no history is left does
		// the default handling close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && browser.canGoBack()) {
			browser.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Holds one schedule row. Its fields are set only through the constructor.
	 */
	class BUS_INFO {
		BUS_INFO(int _Type, String _Time, String _Seat, String _Ter_chk, String _Destination) {
			Type = _Type;
			Time = _Time;
			Seat = _Seat;
			Ter_chk = _Ter_chk;
			Destination = _Destination;
		}

		int Type; // 종류
		String Time; // 시간
		String Seat; // 잔여좌석 갯수
		String Ter_chk; // 체크
		String Destination; // 목적지
	}

}
