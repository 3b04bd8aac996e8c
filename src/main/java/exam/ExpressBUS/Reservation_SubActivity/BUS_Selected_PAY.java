/*
 * Shows a bus-ticket payment form whose behaviour depends on the site_mode extra. When it is "1",
 * a worker thread requests the reservation01_4 URL through dochecking_2 to hold the seat, and
 * mCompleteHandler2 reports a sold-out seat or a failure. When it is "0", the same string is cut
 * into the p* fields with one regex per key. Worker threads write the int flags and the rsv* and
 * error_msg fields, and the handlers read them only after the thread's empty message arrives on
 * the main thread. The radio group and onActivityResult both fill the card-type, card and id
 * inputs.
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
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import exam.ExpressBUS.ExpressBUS;
import exam.ExpressBUS.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BUS_Selected_PAY extends Activity implements RadioGroup.OnCheckedChangeListener{
	
	//액티비티 형태 관련 변수 설정
	RadioGroup rg; RadioButton norm, corp; EditText card_number, expired_year, expired_month, id_number;
	
	//pCard_Info, pCard_Info_Short Form Parsing 변수 설정
	String pSeat_no;String pCnt_100; String pCnt_050; String pTim_tim; String pTic_cod; 
	/**
	 * The p* fields hold values cut from reservation01_4 in onCreate; pLin_tim stays null when
	 * special_day is "1".
	 */
	String pTer_fr; String pTer_to; String pBus_gra; String pCor_cod; String pTer_sfr; 
	String pTer_sto; String pTim_dte; String pGet_Lin; String pLin_tim;
	String pExc_amt; String pExm_amt; String pCAD_NO; String pUSR_JUMIN; String pVIL_MONTH;
	/**
	 * cardGubun is set to "P" or "C" by onCheckedChanged, matching the selected radio button.
	 */
	String pVIL_YEAR; String cardGubun; String cardNbr; String cardMonth; String cardYear; String cardJumin;
	TextView id_no;
	
	//예약처리 관련변수 설정
	String reservation01_4; String special_day; String site_mode;
	/**
	 * One Matcher field is reassigned for every key extracted in onCreate.
	 */
	Matcher matcher;
	String addr;
	
	//결제 성공여부
	int is_complete=0;
	int is_already=0;
	int is_error=0;
	/**
	 * The rsv* fields are filled by dochecking_2 from hidden form inputs in the held-seat page;
	 * error_msg is set only when that request throws.
	 */
	String rsvStTermNbr; String rsvDate; String rsvTime; String rsvNbr; String error_msg="";
	String pay_addr_string;
	boolean matchFound; //주소 스트링에서 패턴을 검색
	/**
	 * cad_flag is "0" for a personal card and "1" for a corporate card, set together with
	 * cardGubun.
	 */
	ProgressDialog pd;String cad_flag="0";
	/**
	 * This request code is compared against in onActivityResult to recognise the card-picker
	 * result.
	 */
	static final int card_loading = 0;
	
	String default_var = "&koreng=0&pFee_100=0&pFee_050=0&pSer_num=0&pUsrCard=1&pCardform=yak&pSev_call=true&pChg_Ter_To=000&pChg_Tim_Tim=0000";
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_payment);
		rg = (RadioGroup) findViewById(R.id.card_type); norm = (RadioButton) findViewById(R.id.card_type1);
		corp = (RadioButton) findViewById(R.id.card_type2); rg.setOnCheckedChangeListener(this);
		
		id_no = (TextView) findViewById(R.id.id_no);
		card_number=(EditText) findViewById(R.id.card_number); expired_year =(EditText) findViewById(R.id.expired_year);
		expired_month=(EditText) findViewById(R.id.expired_month); id_number=(EditText) findViewById(R.id.id_number);
		// The check is made after the listener is registered, so onCheckedChanged can put
		// id_number into its 7-character personal-card mode when the check state changes.
		norm.setChecked(true);

		//각각의 View에 대해 OnClickListener 등록
		((Button)findViewById(R.id.Reservation_complete)).setOnClickListener(mClickListener);//예약확정버튼
		((Button)findViewById(R.id.Favorite_card_button)).setOnClickListener(mClickListener);//단골카드관리버튼
		
		//인텐트 생성 및 부수적인 자료 받기
		Intent intent = getIntent();
		// site_mode and special_day must be present, since equals is called on them directly
		// below.
		reservation01_4 = intent.getStringExtra("reservation01_4");
		special_day = intent.getStringExtra("special_day");
		site_mode = intent.getStringExtra("site_mode");
		pay_addr_string = intent.getStringExtra("pay_addr_string");

		if(site_mode.equals("1")){
			pd = ProgressDialog.show(this, "", "가예약 중입니다. 잠시 기다려주세요.", true);
			// The network call runs off the main thread; the message is sent only after
			// dochecking_2 returns, so the handler sees the final flag values.
			new Thread(){
				public void run(){
					dochecking_2(reservation01_4);
					mCompleteHandler2.sendEmptyMessage(0);
				}
			}.start();
		}else if(site_mode.equals("0")){
		//site_mode 설정이 정상일 경우
			//parsings setting
			String pGet_Lin_parsing;	
			
			//강원도 명절[1]과 그 이외의 간선급행 구분 파싱문구 설정
			if(special_day.equals("1")){pGet_Lin_parsing="(.*)pGet_Lin=(.*)&pExc_amt(.*)";}else{pGet_Lin_parsing="(.*)pGet_Lin=(.*)&pLin_tim(.*)";}
			
			//Parsing arg Setting
			Pattern pSeat_noer = Pattern.compile("(.*)pSeat_no=(.*)&pCnt_100(.*)"); 
			Pattern pCnt_100er = Pattern.compile("(.*)pCnt_100=(.*)&pCnt_050(.*)"); 
			Pattern pCnt_050er = Pattern.compile("(.*)pCnt_050=(.*)&pTim_tim(.*)");
			Pattern pTim_timer = Pattern.compile("(.*)pTim_tim=(.*)&pTic_cod(.*)"); 
			Pattern pTic_codor = Pattern.compile("(.*)pTic_cod=(.*)&pTer_fr(.*)");
			Pattern pTer_frer = Pattern.compile("(.*)pTer_fr=(.*)&pTer_to(.*)");
			Pattern pTer_toer = Pattern.compile("(.*)pTer_to=(.*)&pBus_gra(.*)");
			Pattern pBus_graer = Pattern.compile("(.*)pBus_gra=(.*)&pCor_cod(.*)");
			Pattern pCor_codor = Pattern.compile("(.*)pCor_cod=(.*)&pTer_sfr(.*)");
			Pattern pTer_sfrer = Pattern.compile("(.*)pTer_sfr=(.*)&pTer_sto(.*)");
			Pattern pTer_stoer = Pattern.compile("(.*)pTer_sto=(.*)&pTim_dte(.*)");
			Pattern pTim_dteer = Pattern.compile("(.*)pTim_dte=(.*)&pGet_Lin(.*)");
			Pattern pGet_Linor = Pattern.compile(pGet_Lin_parsing);
			Pattern pLin_timer = Pattern.compile("(.*)pLin_tim=(.*)&pExc_amt(.*)");
			Pattern pExc_amter = Pattern.compile("(.*)pExc_amt=(.*)&pExm_amt(.*)");
			// pExm_amt is the final key, so its value runs to the end of the line.
			Pattern pExm_amter = Pattern.compile("(.*)pExm_amt=(.*)");
			
			// 예약 이용정보에서 각 Element를 추출해낼 수 있도록 간단하게 파싱처리한다.
			matcher = pSeat_noer.matcher(reservation01_4); matcher.find(); pSeat_no = matcher.group(2);
			matcher = pCnt_100er.matcher(reservation01_4); matcher.find(); pCnt_100 = matcher.group(2);
			matcher = pCnt_050er.matcher(reservation01_4); matcher.find(); pCnt_050 = matcher.group(2);
			matcher = pTim_timer.matcher(reservation01_4); matcher.find(); pTim_tim = matcher.group(2);
			matcher = pTic_codor.matcher(reservation01_4); matcher.find(); pTic_cod = matcher.group(2);
			matcher = pTer_frer.matcher(reservation01_4); matcher.find(); pTer_fr = matcher.group(2);
			matcher = pTer_toer.matcher(reservation01_4); matcher.find(); pTer_to = matcher.group(2);
			matcher = pBus_graer.matcher(reservation01_4); matcher.find(); pBus_gra = matcher.group(2);
			matcher = pCor_codor.matcher(reservation01_4); matcher.find(); pCor_cod = matcher.group(2);
			matcher = pTer_sfrer.matcher(reservation01_4); matcher.find(); pTer_sfr = matcher.group(2);
			matcher = pTer_stoer.matcher(reservation01_4); matcher.find(); pTer_sto = matcher.group(2);
			matcher = pTim_dteer.matcher(reservation01_4); matcher.find(); pTim_dte = matcher.group(2);
			matcher = pGet_Linor.matcher(reservation01_4); matcher.find(); pGet_Lin = matcher.group(2);
			// pLin_tim is extracted only on non-special days, matching the pattern choice above.
			if(!special_day.equals("1")){
				matcher = pLin_timer.matcher(reservation01_4); matcher.find(); pLin_tim = matcher.group(2);
			}
			matcher = pExc_amter.matcher(reservation01_4); matcher.find(); pExc_amt = matcher.group(2);
			matcher = pExm_amter.matcher(reservation01_4); matcher.find(); pExm_amt = matcher.group(2);
		}
	}
	/* 버튼 클릭 리스너 (클릭 시 별도 동작 없음) */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			v.getId();
		}
	};
	/*RadioGroup Listener, 라디오버튼(개인카드, 법인카드)을 선택할 시에 이벤트 핸들러 작성*/
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == rg) {
			if (checkedId == R.id.card_type1) {
				cad_flag="0";
				cardGubun ="P";
				id_no.setText("주민번호\n뒷 7자리");
				id_number.setText("");id_number.setSingleLine(); 
				InputFilter[] FilterArray1 = new InputFilter[1];
				FilterArray1[0] = new InputFilter.LengthFilter(7); // 7자리로  
				// setFilters replaces any earlier filter, so only the new length limit applies.
				id_number.setFilters(FilterArray1);
				PasswordTransformationMethod cardpasswordmode = new PasswordTransformationMethod();
				id_number.setTransformationMethod(cardpasswordmode);
			} else {
				cad_flag="1";
				cardGubun ="C";
				id_no.setText("사업자\n등록번호");
				id_number.setText("");id_number.setSingleLine();
				InputFilter[] FilterArray1 = new InputFilter[1];
				FilterArray1[0] = new InputFilter.LengthFilter(10); //10자리로  
				id_number.setFilters(FilterArray1);
				PasswordTransformationMethod cardpasswordmode = new PasswordTransformationMethod();
				id_number.setTransformationMethod(cardpasswordmode);
			}
		}
	}
/* 이벤트 핸들러 */
	/*Dialog Thread 스레드 종류 2종을 관장하는 핸들러이다.*/
	public Handler mCompleteHandler2 = new Handler() { public void handleMessage(Message msg) { pd.dismiss();
		if(is_already==1 || is_error==1){ //이미 발매된 좌석이거나 가예약에 실패한 경우 알리고 창을 닫는다.
			new AlertDialog.Builder(BUS_Selected_PAY.this)
			.setMessage(is_already==1 ? "해당 좌석이 이미 발매되었습니다." : error_msg)
			.setPositiveButton("확인",new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialog,int which) { finish(); }
			}).show();
		}
	} }; // 가예약
	/**
	 * Reports the outcome of dochecking. On success, the dialog returns to ExpressBUS. A sold-out
	 * seat or any other outcome, including an exception in dochecking, leaves the user on this
	 * form.
	 */
	public Handler mCompleteHandler1 = new Handler() { public void handleMessage(Message msg) { pd.dismiss();
		if(is_complete==1){ //결제가 완료되었다면 다이얼로그를 생성한다.
			new AlertDialog.Builder(BUS_Selected_PAY.this)
			.setMessage("예약을 완료하였습니다.\n\n혹시 모르니 예약 내역조회를 하시기 바랍니다.\n\n결제 문자는 터미널에서 발권 시 날아옵니다.") 
			.setPositiveButton("확인",new DialogInterface.OnClickListener() {
				public void Onclick(DialogInterface dialog,int which) { }
				// FLAG_ACTIVITY_CLEAR_TOP makes an existing ExpressBUS instance in the task come
				// to the front with the activities above it removed.
				@Override public void onClick(DialogInterface dialog,int which) { finish(); Intent intent = new Intent(BUS_Selected_PAY.this,ExpressBUS.class); 
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivity(intent); } }).show();}
		else if(is_already==1){ //이미 발매된 좌석인 경우
			new AlertDialog.Builder(BUS_Selected_PAY.this)
			.setMessage("해당 좌석이 이미 발매되었습니다.") 
			.setPositiveButton("확인",new DialogInterface.OnClickListener() {
				public void Onclick(DialogInterface dialog,int which) { }
				@Override public void onClick(DialogInterface dialog,int which) {}
			}).show(); 
		}else{
			new AlertDialog.Builder(BUS_Selected_PAY.this)
			.setMessage("카드 정보가 정확하지 않습니다.") 
			.setPositiveButton("확인",new DialogInterface.OnClickListener() {
				public void Onclick(DialogInterface dialog,int which) { }
				@Override public void onClick(DialogInterface dialog,int which) {}
			}).show();
		}
	}}; //결제 완료 경우
	/**
	 * Fetches the held-seat page as EUC-KR and scans each line for the sold-out text and for four
	 * hidden inputs. A later matching line overwrites an earlier value. Each value's greedy (.*)
	 * runs up to the last `" />` on its line.
	 */
	void dochecking_2(String uristring){// 분석 스레드
		try{ 
			URL sURL = new URL(uristring);
			Pattern already_text = Pattern.compile("요청하신 좌석이 이미 판매 되었습니다.");
			Pattern rsvStTermNbr_p = Pattern.compile("<input type=\"hidden\" name=\"rsvStTermNbr\" value=\"(.*)\" />");
			Pattern rsvDate_p = Pattern.compile("<input type=\"hidden\" name=\"rsvDate\" value=\"(.*)\" />");
			Pattern rsvTime_p = Pattern.compile("<input type=\"hidden\" name=\"rsvTime\" value=\"(.*)\" />");
			Pattern rsvNbr_p = Pattern.compile("<input type=\"hidden\" name=\"rsvNbr\" value=\"(.*)\" />");
			HttpURLConnection urlConnection = (HttpURLConnection) sURL.openConnection();
			if (urlConnection != null) {
				urlConnection.setConnectTimeout(10000); 
				urlConnection.setUseCaches(false);
				// Only an HTTP 200 body is scanned; any other status leaves every flag at 0, so
				// mCompleteHandler2 shows no dialog.
				if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) { // 웹페이지 로딩 성공
					BufferedReader br = null; br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(),"EUC-KR")); // uri문자열(html) 가져오기 성공
					do {
						String s1 = br.readLine();
						if (s1 == null) { break; }
						Matcher already_matcher = already_text.matcher(s1); 
						Matcher obj2_rsvStTermNbr_p = rsvStTermNbr_p.matcher(s1);
						Matcher obj2_rsvDate_p = rsvDate_p.matcher(s1);
						Matcher obj2_rsvTime_p = rsvTime_p.matcher(s1);
						Matcher obj2_rsvNbr_p = rsvNbr_p.matcher(s1);
						if(already_matcher.find()){is_already=1;}
						if(obj2_rsvStTermNbr_p.find()){this.rsvStTermNbr = obj2_rsvStTermNbr_p.group(1);}
						if(obj2_rsvDate_p.find()){this.rsvDate = obj2_rsvDate_p.group(1);}
						if(obj2_rsvTime_p.find()){this.rsvTime = obj2_rsvTime_p.group(1);}
						if(obj2_rsvNbr_p.find()){this.rsvNbr = obj2_rsvNbr_p.group(1);}
						} while (true); br.close(); }
				urlConnection.disconnect(); }
		}catch(Exception e){ 
			is_error=1; error_msg="네트워크에 연결되지 않았습니다.";
			Log.w("BUS_Selected_PAY.java ","Activity errorrrrrr.");}
	}
	
	/**
	 * Scans the payment response page line by line. It sets is_complete when the completion alert
	 * script appears and is_already when the sold-out text appears. An exception is only logged,
	 * so both flags stay 0.
	 */
	void dochecking(String uristring) { // 분석 스레드
		try { URL sURL = new URL(uristring);
			// The parenthesis is escaped so the pattern matches the literal text alert(" followed
			// by the message.
			Pattern done_text = Pattern.compile("alert\\(\" 예약이 완료되었습니다."); 
			Pattern already_text = Pattern.compile("해당 좌석이 이미 발매되었습니다.");
			HttpURLConnection urlConnection = (HttpURLConnection) sURL.openConnection();
			if (urlConnection != null) { urlConnection.setConnectTimeout(10000);
				urlConnection.setUseCaches(false);
				if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) { // 웹페이지 로딩 성공
					BufferedReader br = null; br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(),"EUC-KR")); // uri문자열(html) 가져오기 성공
					do { String s1 = br.readLine(); if (s1 == null) { break; } Log.w("BUS_Selected_PAY.java",s1); Matcher done_matcher = done_text.matcher(s1); Matcher already_matcher = already_text.matcher(s1); if (done_matcher.find()) { is_complete = 1; }
						if(already_matcher.find()){is_already=1;}
					} while (true);

					br.close();
				} 
				urlConnection.disconnect();
			} } catch (Exception e) { Log.w("BUS_Selected_PAY.java ","Activity errorrrrrr."); } }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Pattern.compile("(.*)\\[([0-9]+)\\]");
		// clicked_item must hold at least six comma-separated fields: index 1 is the card type
		// ("0" personal, "1" corporate), then card number, expiry year, expiry month and id
		// number. For example, "a,1,b,c,d,e" selects corporate and puts "b" in card_number.
		if (requestCode == card_loading && resultCode == RESULT_OK) {
			// read
			String clicked_item = data.getStringExtra("clicked_item");
			String[] card_info = clicked_item.split(",");
			// The radio button is set before id_number is filled, because onCheckedChanged clears
			// id_number and resets its length limit. A type value other than "0" or "1" leaves the
			// current selection unchanged.
			if(card_info[1].equals("0")){
				norm.setChecked(true); corp.setChecked(false);
			}else if(card_info[1].equals("1")){
				norm.setChecked(false); corp.setChecked(true);
			}
			card_number.setText(card_info[2]);
			expired_year.setText(card_info[3]);
			expired_month.setText(card_info[4]);
			// A stored id longer than the current LengthFilter is cut to 7 or 10 characters when
			// it is set.
			id_number.setText(card_info[5]);
		}
	}	
}
