/*
 * Cancels one bus reservation by reading the reservation list page for a card number and sending a
 * cancel request built from what it finds. onCreate shows the card number and takes the chosen
 * reservation index and date/time pairs from the launching Intent. The radio group switches the ID
 * field between a 7-character and a 10-character masked entry, and onActivityResult can fill the
 * form from a saved card entry. dochecking scans the list page line by line until it reaches the
 * reservation at position, copying hidden and read-only form values into string fields. It then
 * builds one of two cancel URLs, chosen by a stored preference, and sets is_complete when the
 * reply contains the success phrase. mCompleteHandler1 reads is_complete to choose which dialog to
 * show.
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
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers itself as the RadioGroup listener, so onCheckedChanged receives every card-type change
 * from rg.
 */
public class Reservation_cancel extends Activity implements RadioGroup.OnCheckedChangeListener {
	RadioButton norm, corp;
	RadioGroup rg;
	Matcher matcher;
	boolean matchFound;
	/**
	 * The text of tv_card_number is read back in dochecking as pCAD_NO, so it must still hold the
	 * number given by the Intent.
	 */
	TextView tv_card_number, id_no;
	EditText expired_year, expired_month, id_number;
	/**
	 * addr is reused three times: first for the listing URL in onCreate, then for the lookup base
	 * in dochecking, and finally for the full cancel URL.
	 */
	String card_number, addr;
	String pCAD_NO, pVIL_YEAR, pVIL_MONTH, pUSR_JUMIN;
	ProgressDialog pd;
	final static int card_loading=0;
	/**
	 * position is the zero-based index of the reservation row to cancel. Extract_start becomes 1
	 * once that row is reached. is_complete becomes 1 once the reply reports success.
	 * is_special_day (0 or 1) picks the endpoint pair.
	 */
	int position, is_complete=0, Extract_start=0, is_special_day;
	/**
	 * Replaced in onCreate by the Intent array, which holds a date and a time for each
	 * reservation: position 2 uses indexes 4 and 5.
	 */
	String[] date_time = new String[100];
	
	//실시간 연동문구
	final String regex_start = "<td align=\"center\" bgcolor=#F5FAF5><font color=#000000>예약";
	/**
	 * The greedy (.*) captures everything from after "value = " up to the last ">" on the line,
	 * e.g. value = 12000> yields "12000".
	 */
	final String regex_SetStaH = "<input type = \"hidden\" name = \"inSetSta\" value = (.*)>";
	final String regex_TckFee = "<input type = \"hidden\" name = \"inTckFee\" value = (.*)>";
	final String regex_ResDte = "<input type = \"hidden\" name = \"inResDte\" value = (.*)>";
	final String regex_ResSeq = "<input type = \"hidden\" name = \"inResSeq\" value = (.*)>";
	final String regex_TerSfr = "<input type = \"hidden\" name = \"inTerSfr\" value = (.*)>";
	final String regex_TerSto = "<input type = \"hidden\" name = \"inTerSto\" value = (.*)>";
	final String regex_TckCodN = "<input type = \"hidden\" name = \"inTckCodN\" value = (.*)>";
	final String regex_BusCodH = "<input type = \"hidden\" name = \"inBusCodH\" value = (.*)>";
	final String regex_CorCodH = "<input type = \"hidden\" name = \"inCorCodH\" value = (.*)>";
	/**
	 * For the read-only text inputs, the capture runs up to the last " style=" on the line, so any
	 * trailing spaces before it stay in the value.
	 */
	final String regex_TimDte = "<input type=\"text\" name=\"inTimDte\" readonly  size=\"9\"  value = (.*) style=";
	final String regex_TimTim = "<input type=\"text\" name=\"inTimTim\" readonly  size=\"4\" value = (.*) style=";
	final String regex_TerFr = "<input type=\"text\" name=\"inTerFr\" readonly  size=\"7\"  value = (.*)  style=";
	/**
	 * Same as regex_TerFr but with three spaces before value, so the origin field matches under
	 * either spacing.
	 */
	final String regex_TerFr2 = "<input type=\"text\" name=\"inTerFr\" readonly  size=\"7\"   value = (.*)  style=";
	final String regex_TerTo = "<input type=\"text\" name=\"inTerTo\" readonly  size=\"7\"   value = (.*)  style=";
	final String regex_CorCod = "<input type=\"text\" name=\"inCorCod\" readonly  size=\"5\"   value = (.*)  style=";
	final String regex_BusCod = "<input type=\"text\" name=\"inBusCod\" readonly  size=\"7\" value = (.*) style=";
	final String regex_Cnt100 = "<input type=\"text\" name=\"inCnt100\" readonl  size=\"1\" value = (.*)  style=";
	final String regex_Cnt050 = "<input type=\"text\" name=\"inCnt050\" readonly  size=\"1\" value = (.*)  style=";
	final String regex_TckCod = "<input type=\"text\" name=\"inTckCod\" readonly  size=\"5\" value = (.*)     style=";
	
	//실시간 연동문구를 패턴화 하는 부분
	Pattern 
	pattern_start = Pattern.compile(regex_start),
	pattern_SetStaH = Pattern.compile(regex_SetStaH),
	pattern_TckFee = Pattern.compile(regex_TckFee),
	pattern_ResDte = Pattern.compile(regex_ResDte),
	pattern_ResSeq = Pattern.compile(regex_ResSeq),
	pattern_TerSfr = Pattern.compile(regex_TerSfr),
	pattern_TerSto = Pattern.compile(regex_TerSto),
	pattern_TckCodN = Pattern.compile(regex_TckCodN),
	pattern_BusCodH = Pattern.compile(regex_BusCodH),
	pattern_CorCodH = Pattern.compile(regex_CorCodH),
	pattern_TimDte = Pattern.compile(regex_TimDte),
	pattern_TimTim = Pattern.compile(regex_TimTim),
	pattern_TerFr = Pattern.compile(regex_TerFr),
	pattern_TerFr2 = Pattern.compile(regex_TerFr2),
	pattern_TerTo = Pattern.compile(regex_TerTo),
	pattern_CorCod = Pattern.compile(regex_CorCod),
	pattern_BusCod = Pattern.compile(regex_BusCod),
	pattern_Cnt100 = Pattern.compile(regex_Cnt100),
	pattern_Cnt050 = Pattern.compile(regex_Cnt050),
	pattern_TckCod = Pattern.compile(regex_TckCod);
	
	/**
	 * These four hidden values are captured during the scan. Only pVilDte and pSecNo go into the
	 * holiday cancel URL. pTim_dte and pTimTim are sent from date_time instead.
	 */
	final String regex_pTim_dte = "<input type = \"hidden\" name = \"pTim_dte\" value = (.*)>";
	final String regex_pTimTim = "<input type = \"hidden\" name = \"pTimTim\" value = (.*)>";
	
	final String regex_pVilDte = "<input type = \"hidden\" name = \"inVilDte\" value = (.*)>";
	final String regex_pSecNo = "<input type = \"hidden\" name = \"inSecNO\" value = (.*)>";
	//실시간 연동문구를 패턴화 하는 부분
	Pattern 
	pattern_pTim_dte = Pattern.compile(regex_pTim_dte),
	pattern_pTimTim = Pattern.compile(regex_pTimTim),
	
	pattern_pVilDte = Pattern.compile(regex_pVilDte),
	pattern_pSecNo = Pattern.compile(regex_pSecNo);

	
	/**
	 * "0" when card_type1 is checked, "1" otherwise. It is sent as cad_flag in the cancel URL.
	 */
	String cad_flag="0";
	/**
	 * Every scraped value starts empty, so a field the page never supplies goes into the cancel
	 * URL as an empty parameter.
	 */
	String TerFr="", 
	TerTo="",
	TimDte="",
	TimTim="",
	BusCod="",
	CorCod="",
	Cnt100="",
	Cnt050="",
	TckFee="",
	SetStaH="",
	TckCod="",
	ResDte="",
	ResSeq="",
	TerSfr="",
	TerSto="",
	TckCodN="",
	BusCodH="",
	CorCodH="",
	pTim_dte="",
	pTimTim="",
	pVilDte="",
	pSecNo="";
	
	/**
	 * Fixed trailing parameters appended to both cancel URLs after the scraped values.
	 */
	String default_var = "&RepCod=위약금&SetSta=01&Jumin=주민번호7자리&koreng=0";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_cancel);
		
		//라디오그룹 setting
		rg = (RadioGroup) findViewById(R.id.card_type);
		norm = (RadioButton) findViewById(R.id.card_type1);
		corp = (RadioButton) findViewById(R.id.card_type2);
		// The listener is registered before norm.setChecked(true) below, so that call runs
		// onCheckedChanged and sets up the 7-character masked ID field.
		rg.setOnCheckedChangeListener(this);
		
		//TextView 받아오기
		tv_card_number = (TextView) findViewById(R.id.card_number);
		id_no = (TextView) findViewById(R.id.id_no);
		expired_year = (EditText) findViewById(R.id.expired_year);
		expired_month = (EditText) findViewById(R.id.expired_month);
		id_number = (EditText) findViewById(R.id.id_number);
		norm.setChecked(true);
		
		Button cancel = (Button) this.findViewById(R.id.Cancelation_complete);
		cancel.setOnClickListener(mClickListener);
		
		Button favorite = (Button) this.findViewById(R.id.Favorite_card_button);
		favorite.setOnClickListener(mClickListener);
		
		Intent intent = getIntent();
		card_number = intent.getStringExtra("card_number");
		// Replaces the preallocated array. If the extra is absent this becomes null, and the
		// holiday cancel URL would then fail when indexing it.
		date_time = intent.getStringArrayExtra("date_time");
		tv_card_number.setText(card_number);
		// Throws NumberFormatException if the extra is missing or not a whole number.
		position = Integer.parseInt(intent.getStringExtra("clicked_reservation_position"));
		
		addr = "https://www.kobus.co.kr/web/04_inquiry/inquiry01_2_.jsp?pCreditNo=";
		// 서버와 연결하는 부분
		addr = addr + card_number;
		try {
			URL url = new URL(addr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				// getResponseCode is what actually sends the request. The body is never read
				// before disconnecting.
				conn.getResponseCode();
				conn.disconnect();
			}
		} catch (Exception ex) {
			// Any network or URL failure here is only logged, and the activity keeps running.
			Log.w("Reservation_cancel.java 99", "Activity errorrrrrr.");
		}
	}

	// radio button 변경시 호출됨
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		//라디오 그룹에서 회원의 구분을 받아오는 부분
		if (group == rg) {
			if (checkedId == R.id.card_type1) {
				cad_flag = "0";
				id_no.setText("주민번호\n뒷 7자리");
				// The field is cleared on every switch because the two ID kinds have different
				// lengths. onActivityResult therefore sets the type before filling the field.
				id_number.setText("");
				id_number.setSingleLine();
				
				InputFilter[] FilterArray = new InputFilter[1];
				// Replacing the whole filter array drops any earlier length limit, so only the
				// 7-character limit applies.
				FilterArray[0] = new InputFilter.LengthFilter(7);
				id_number.setFilters(FilterArray);
				
				PasswordTransformationMethod transformationMethod = new PasswordTransformationMethod();
				id_number.setTransformationMethod(transformationMethod);
				
			} else {
				cad_flag = "1";
				id_no.setText("사업자\n등록번호");
				id_number.setText("");
				id_number.setSingleLine();
				
				InputFilter[] FilterArray = new InputFilter[1];
				// The 10-character limit applies while card_type2 is checked.
				FilterArray[0] = new InputFilter.LengthFilter(10);
				id_number.setFilters(FilterArray);
				
				PasswordTransformationMethod transformationMethod = new PasswordTransformationMethod();
				id_number.setTransformationMethod(transformationMethod);
			}
		}
	}

	//기존예약조회 후 취소 요청
	void dochecking(String pCreditNO) {
		// Performs blocking network I/O, so it must run off the Android main thread, which rejects
		// network calls. Callers then read is_complete for the result.
		SharedPreferences settings_Pref = getSharedPreferences("Preferece", MODE_PRIVATE);
	    settings_Pref.edit();
	    is_special_day = settings_Pref.getInt("is_special_day", 0); 
	    
	    // Preference value 0 uses the regular listing page and 1 uses the holiday one. The
	    // matching cancel page is chosen again below.
	    if(is_special_day == 0) addr = "https://www.kobus.co.kr/web/04_inquiry/inquiry01_2_.jsp?";
	    else if(is_special_day == 1) addr = "https://www.kobus.co.kr/web/11_Myungjul/m_inquiry_1.jsp?";
	    
		pCreditNO = addr+"pCreditNo="+pCreditNO;
		// Set once the chosen reservation has been read up to its ticket code; without it no cancel is sent.
		boolean found = false;
		try {
			URL url = new URL(pCreditNO);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "EUC-KR"));
					// 연결된 페이지의 코드를 String으로 변환하며 한줄씩 읽어들이는 부분
					int find_count=0;
					for (;;) {
						// 한줄씩 읽으며
						String line = br.readLine();
						if (line == null)
							break;
						//패턴을 이용해 web contents를 추출해낸다.
						matcher = pattern_start.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							if(find_count == position) Extract_start = 1;
							find_count++;
							continue;
						}
						// Lines before the chosen row are skipped, so fields from earlier
						// reservations are never captured.
						if(Extract_start==0) continue;
						// Each matching branch continues, so one line fills at most one field, and
						// the first pattern in this order that matches wins.
						matcher = pattern_pTim_dte.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							pTim_dte = matcher.group(1);
							continue;
						}
						
						matcher = pattern_pTimTim.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							pTimTim = matcher.group(1);
							continue;
						}
						
						matcher = pattern_pVilDte.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							pVilDte = matcher.group(1);
							continue;
						}
						
						matcher = pattern_pSecNo.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							pSecNo = matcher.group(1);
							continue;
						}

						//패턴을 이용해 web contents를 추출해낸다.
						matcher = pattern_SetStaH.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							SetStaH = matcher.group(1);
							continue;
						}
						matcher = pattern_TckFee.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							TckFee = matcher.group(1);
							continue;
						}
						matcher = pattern_ResDte.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							ResDte = matcher.group(1);
							continue;
						}
						matcher = pattern_ResSeq.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							ResSeq = matcher.group(1);
							continue;
						}
						matcher = pattern_TerSfr.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							TerSfr = matcher.group(1);
							continue;
						}
						matcher = pattern_TerSto.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							TerSto = matcher.group(1);
							continue;
						}
						matcher = pattern_TckCodN.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							TckCodN = matcher.group(1);
							continue;
						}
						matcher = pattern_BusCodH.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							BusCodH = matcher.group(1);
							continue;
						}
						matcher = pattern_CorCodH.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							CorCodH = matcher.group(1);
							continue;
						}
						matcher = pattern_TimDte.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							TimDte = matcher.group(1);
							continue;
						}
						matcher = pattern_TimTim.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							TimTim = matcher.group(1);
							continue;
						}
						matcher = pattern_TerFr.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							// Spaces are stripped from terminal and company values, removing
							// padding left inside the captured text.
							TerFr = matcher.group(1).replace(" ", "");
							continue;
						}
						matcher = pattern_TerFr2.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							TerFr = matcher.group(1).replace(" ", "");
							continue;
						}
						matcher = pattern_TerTo.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							TerTo = matcher.group(1).replace(" ", "");
							continue;
						}
						matcher = pattern_CorCod.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							CorCod = matcher.group(1).replace(" ", "");
							continue;
						}
						matcher = pattern_BusCod.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							BusCod = matcher.group(1);
							continue;
						}
						matcher = pattern_Cnt100.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							Cnt100 = matcher.group(1);
							continue;
						}
						matcher = pattern_Cnt050.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							Cnt050 = matcher.group(1);
							continue;
						}
						// The ticket code is the last field read for a reservation. Stopping here
						// keeps later rows from overwriting the captured values.
						matcher = pattern_TckCod.matcher(line);
						matchFound = matcher.find();
						if (matchFound) {
							TckCod = matcher.group(1);
							found = true;
							break;
						}
						
						// 라인을 못읽으면 웹페이지 다 읽은것임
						if (line == null)
							break;
						else
							continue;
					}
					br.close();
				}
				conn.disconnect();
			}
		} catch (Exception ex) {
			Log.w("Reservation_cancel.java 99", "Activity errorrrrrr.");
		}
		// No cancel request is sent after a network error, a non-200 reply, or when the page has
		// fewer than position+1 rows. is_complete is left as it was.
		if (!found)
			return;
		
		pCAD_NO = tv_card_number.getText().toString();
		pVIL_YEAR = expired_year.getText().toString();
		// A two-character year gets the prefix "20", while a four-character year passes through
		// unchanged.
		if(pVIL_YEAR.length() == 2){
			pVIL_YEAR = "20"+pVIL_YEAR;
		}
		pVIL_MONTH = expired_month.getText().toString();
		// A one-digit month is zero-padded, so 7 becomes "07".
		if(pVIL_MONTH.length() == 1){
			pVIL_MONTH = "0"+pVIL_MONTH;
		}
		pUSR_JUMIN = id_number.getText().toString();
		
		SharedPreferences settings1 = getSharedPreferences("Preferece", MODE_PRIVATE);
	    settings_Pref.edit();
		// Reads the same preference key as the lookup, so the cancel endpoint matches the listing
		// endpoint used above.
		is_special_day = settings1.getInt("is_special_day", 0);
		Log.w("Reservation_cancel.java is_special_day", Integer.toString(is_special_day)); 
	    
		if(is_special_day == 0)
		{
			addr = "https://www.kobus.co.kr/web/04_inquiry/inquiry03_1.jsp?";
			// The values are joined into the query as they are, without any encoding step.
			addr += "cad_flag="+cad_flag+
					"&pCAD_NO="+pCAD_NO+
					"&pVIL_YEAR="+pVIL_YEAR+
					"&pVIL_MONTH="+pVIL_MONTH+
					"&pUSR_JUMIN="+pUSR_JUMIN+

					"&SetStaH="+SetStaH+
							    
					"&TckFee="+TckFee+
					
					"&ResDte="+ResDte+
					
					"&ResSeq="+ResSeq+
					
					"&TerSfr="+TerSfr+
					
					"&TerSto="+TerSto+
					
					"&TckCodN="+TckCodN+
					
					"&BusCodH="+BusCodH+
					
					"&CorCodH="+CorCodH+
					
					"&TimDte="+TimDte+
					
					"&TimTim="+TimTim+
					
					"&TerFr="+TerFr+
					
					"&TerTo="+TerTo+
					
					"&CorCod="+CorCod+
					
					"&BusCod="+BusCod+
					
					"&Cnt100="+Cnt100+
					
					"&Cnt050="+Cnt050+

					"&TckCod="+TckCod
					;
			
			addr += default_var;
		}
		else if(is_special_day == 1)
		{
			// The holiday cancel also sends the chosen reservation's date and time from date_time
			// and the captured pVilDte and pSecNo.
			addr = "https://www.kobus.co.kr/web/11_Myungjul/m_inquiry_can_2.jsp?";
			addr += "cad_flag="+cad_flag+
					"&pCAD_NO="+pCAD_NO+
					"&pVIL_YEAR="+pVIL_YEAR+
					"&pVIL_MONTH="+pVIL_MONTH+
					"&pUSR_JUMIN="+pUSR_JUMIN+

					"&SetStaH="+SetStaH+
							    
					"&TckFee="+TckFee+
					
					"&ResDte="+ResDte+
					
					"&ResSeq="+ResSeq+
					
					"&TerSfr="+TerSfr+
					
					"&TerSto="+TerSto+
					
					"&TckCodN="+TckCodN+
					
					"&BusCodH="+BusCodH+
					
					"&CorCodH="+CorCodH+
					
					"&TimDte="+TimDte+
					
					"&TimTim="+TimTim+
					
					"&TerFr="+TerFr+
					
					"&TerTo="+TerTo+
					
					"&CorCod="+CorCod+
					
					"&BusCod="+BusCod+
					
					"&Cnt100="+Cnt100+
					
					"&Cnt050="+Cnt050+

					"&TckCod="+TckCod+
					
					"&pTim_dte="+date_time[position*2]+
					"&pTimTim="+date_time[position*2+1]+
					
					"&pVilDte="+pVilDte+
					
					"&pSecNo="+pSecNo
					;
			
			addr += default_var;
		}
		
		Log.w("Reservation_cancel.java", "WEB_RESULT");
		try {
			URL url = new URL(addr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// The reply counts as a success if any line contains this fixed phrase.
			Pattern pattern_complete = Pattern.compile("정상적으로 완료");
			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "EUC-KR"));
		
					// 연결된 페이지의 코드를 String으로 변환하며 한줄씩 읽어들이는 부분
		
					String page = "";
					for (;;) {
						// 한줄씩 읽으며
						String line = br.readLine();
						page += line + "\n";
						//패턴을 이용하여 web contents를 추출해낸다.
						matcher = pattern_complete.matcher(line == null ? "" : line);
						matchFound = matcher.find();
						// The loop ends either at the first line with the phrase or at end of
						// stream. The reader is closed in both cases.
						if (matchFound) {
							is_complete = 1;
						}
						// 라인을 못읽으면 웹페이지 다 읽은것임
						else if (line != null)
						{
							continue;
						}
		
						br.close();
						break;
					}
				}
				conn.disconnect();
			}
		} catch (Exception ex) {
			Log.w("Reservation_cancel.java ", "Activity errorrrrrr.");
		}
	}
	
	/**
	 * Created with no Looper argument, so it is bound to the thread that builds the activity, and
	 * its dialogs appear there. It reads is_complete and dismisses pd only when pd was set.
	 */
	public Handler mCompleteHandler1 = new Handler(){
		public void handleMessage(Message msg) {
			if (pd != null)
				pd.dismiss();
			if(is_complete == 1){
				new AlertDialog.Builder(Reservation_cancel.this)
				.setMessage("취소를 완료하였습니다.\n\n오류가 발생했을지도 모르니 예약내역을  다시 한번 조회하시길 바랍니다.")
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {            
					public void onClick(DialogInterface dialog, int which) {
						Reservation_cancel.this.finish();
						Intent intent = new Intent(Reservation_cancel.this, ExpressBUS.class);
						// CLEAR_TOP returns to an existing ExpressBUS instance in the task,
						// closing the activities above it, instead of stacking a new copy.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					public void Onclick(DialogInterface dialog, int which) {
					}
				})
				.show();
			}
			else{
				new AlertDialog.Builder(Reservation_cancel.this)
				.setMessage("잘못된 정보를 입력하였습니다.")
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {            
					public void onClick(DialogInterface dialog, int which) {
					}
					public void Onclick(DialogInterface dialog, int which) {
					}
				})
				.show();			
			}
		}
	};

	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			v.getId();
		}
    };
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// card_loading (0) is the request code that identifies the card-picker result.
		if (requestCode == card_loading)
		{
			// fill the form with the selected card's info
			if (resultCode == RESULT_OK) {
				// Expects at least six comma-separated parts: type flag at index 1, year at 3,
				// month at 4, ID number at 5. Fewer parts throw ArrayIndexOutOfBoundsException.
				String card_info_arr[] = data.getStringExtra("clicked_item").split(",");
				
				for (int i = 0; i < card_info_arr.length; i++)
					Log.w("BUS_Selected_PAY.java card_info[" + Integer.toString(i) + "]", i < 2 ? card_info_arr[i] : "****");

				// Any flag other than "0" or "1" leaves the current radio selection unchanged.
				if(card_info_arr[1].equals("0")){
					norm.setChecked(true);
					corp.setChecked(false);
				}
				else if(card_info_arr[1].equals("1")){
					norm.setChecked(false);
					corp.setChecked(true);
				}
				
				expired_year.setText(card_info_arr[3]);
				expired_month.setText(card_info_arr[4]);
				// This runs after the radio change, so the clearing done in onCheckedChanged does
				// not erase the loaded ID number.
				id_number.setText(card_info_arr[5]);
			}
		}
	}
	
}
