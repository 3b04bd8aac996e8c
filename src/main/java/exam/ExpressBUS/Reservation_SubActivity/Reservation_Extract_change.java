/*
 * Fetches a reservation page over HTTP and turns one reservation on it into a single query URL.
 * The page is read line by line. Marker lines are counted until the block numbered session_num is
 * reached. After that, each hidden or read-only form input is captured by its own regex into an
 * instance field. When the TckCod input is reached, every captured field is joined into one URL
 * and reading stops. Callers get that URL, or an empty string, and can check Wrong_card afterwards
 * to see whether the server refused the request.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Reservation_Extract_change {

	/**
	 * Extract_start switches to 1 once the wanted reservation block has been reached. Wrong_card
	 * is set to 1 when the server answers with a status other than 200.
	 */
	int Extract_start = 0, Reservation_exist = 0;
	int Wrong_card=0, is_connect_internet = 0;
	
	/**
	 * These hold the values captured from the page's form inputs. Because they are instance
	 * fields, a value not found during a call keeps whatever an earlier call on the same object
	 * stored.
	 */
	String SetStaH = "", TckFee = "", ResDte = "", ResSeq = "",
			TerSfr = "", TerSto = "", TerFrH = "", TerToH = "", TckCodN = "",
			TimDte = "", TimTim = "", TerFr = "", TerTo = "", CorCod = "",
			BusCod = "", Cnt100 = "", Cnt050 = "", TckCod = "";
	
	/**
	 * Each line containing this marker opens one reservation block, and the number of markers seen
	 * decides which block is read.
	 */
	final String regex_start = "<td align=\"center\" bgcolor=#F5FAF5><font color=#000000>예약";
	/**
	 * The greedy (.*) captures everything after "value = " up to the last '>' on the line, so any
	 * quotes the page puts around the value stay in the captured text.
	 */
	final String regex_SetStaH = "<input type = \"hidden\" name = \"inSetSta\" value = (.*)>";
	final String regex_TckFee = "<input type = \"hidden\" name = \"inTckFee\" value = (.*)>";
	final String regex_ResDte = "<input type = \"hidden\" name = \"inResDte\" value = (.*)>";
	final String regex_ResSeq = "<input type = \"hidden\" name = \"inResSeq\" value = (.*)>";
	final String regex_TerSfr = "<input type = \"hidden\" name = \"inTerSfr\" value = (.*)>";
	final String regex_TerSto = "<input type = \"hidden\" name = \"inTerSto\" value = (.*)>";
	final String regex_TerFrH = "<input type = \"hidden\" name = \"inTerFrH\" value = (.*)>";
	final String regex_TerToH = "<input type = \"hidden\" name = \"inTerToH\" value = (.*)>";
	final String regex_TckCodN = "<input type = \"hidden\" name = \"inTckCodN\" value = (.*)>";
	/**
	 * The text-input patterns end at " style=" instead of '>' and reproduce the page's exact
	 * spacing, because every space in them is matched literally.
	 */
	final String regex_TimDte = "<input type=\"text\" name=\"inTimDte\" readonly  size=\"9\"  value = (.*) style=";
	final String regex_TimTim = "<input type=\"text\" name=\"inTimTim\" readonly  size=\"4\" value = (.*) style=";
	final String regex_TerFr = "<input type=\"text\" name=\"inTerFr\" readonly  size=\"7\"  value = (.*)  style=";
	final String regex_TerTo = "<input type=\"text\" name=\"inTerTo\" readonly  size=\"7\"   value = (.*)  style=";
	final String regex_CorCod = "<input type=\"text\" name=\"inCorCod\" readonly  size=\"5\"   value = (.*)   style=";
	final String regex_BusCod = "<input type=\"text\" name=\"inBusCod\" readonly  size=\"7\" value = (.*) style=";
	final String regex_Cnt100 = "<input type=\"text\" name=\"inCnt100\" readonly  size=\"1\" value = (.*)  style=";
	final String regex_Cnt050 = "<input type=\"text\" name=\"inCnt050\" readonly  size=\"1\" value = (.*)  style=";
	final String regex_TckCod = "<input type=\"text\" name=\"inTckCod\" readonly  size=\"5\" value = (.*)     style=";

	Pattern pattern_start = Pattern.compile(regex_start);
	Pattern pattern_SetStaH = Pattern.compile(regex_SetStaH);
	Pattern pattern_TckFee = Pattern.compile(regex_TckFee);
	Pattern pattern_ResDte = Pattern.compile(regex_ResDte);
	Pattern pattern_ResSeq = Pattern.compile(regex_ResSeq);
	Pattern pattern_TerSfr = Pattern.compile(regex_TerSfr);
	Pattern pattern_TerSto = Pattern.compile(regex_TerSto);
	Pattern pattern_TerFrH = Pattern.compile(regex_TerFrH);
	Pattern pattern_TerToH = Pattern.compile(regex_TerToH);
	Pattern pattern_TckCodN = Pattern.compile(regex_TckCodN);
	Pattern pattern_TimDte = Pattern.compile(regex_TimDte);
	Pattern pattern_TimTim = Pattern.compile(regex_TimTim);
	Pattern pattern_TerFr = Pattern.compile(regex_TerFr);
	Pattern pattern_TerTo = Pattern.compile(regex_TerTo);
	Pattern pattern_CorCod = Pattern.compile(regex_CorCod);
	Pattern pattern_BusCod = Pattern.compile(regex_BusCod);
	Pattern pattern_Cnt100 = Pattern.compile(regex_Cnt100);
	Pattern pattern_Cnt050 = Pattern.compile(regex_Cnt050);
	Pattern pattern_TckCod = Pattern.compile(regex_TckCod);

	Matcher m;
	boolean matchFound;

	/**
	 * Returns the URL built from the zero-based block session_num. It returns an empty string when
	 * no block reaches its TckCod line, when the response is not 200, or when an exception is
	 * thrown before the append.
	 */
	public String extract_reservation_first_list(String Target_url, int session_num) {
		Log.w("Reservation_Extract_change.java", Target_url);
		StringBuilder sb = new StringBuilder();
		HttpURLConnection conn = null;

		try {
			URL url = new URL(Target_url);
			conn = (HttpURLConnection) url.openConnection();
			if (conn != null) {
				// Only the connect timeout is set, so reading the body has no time limit here.
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// The body is decoded as EUC-KR; under any other charset the non-ASCII marker
					// text would be garbled and would never match.
					BufferedReader br = new BufferedReader(
							new InputStreamReader(conn.getInputStream(),
									"EUC-KR"));

					int i = 0;
					for (;;) {
						String line = br.readLine();
						if (line == null)
							break;

						// 예약~~ 부분 session_num에 해당하는곳 찾기
						if (matchFound = (m = pattern_start.matcher(line)).find()) {
							// i counts the markers already skipped. With session_num 2, the first
							// two markers raise i to 1 and then 2, and the third marker starts
							// extraction.
							if (i == session_num) {
								Extract_start = 1;
							} else {
								i++;
							}
							// Marker lines hold no field values, so nothing else is tested on
							// them.
							continue;
						}

						// Lines before the chosen block are ignored, so fields from earlier
						// reservations never reach the fields.
						if (Extract_start == 0) {
							continue;
						}
						// 여기서 각각의 line별로 각각의 데이터를 핸들링한다.
						if (matchFound = (m = pattern_SetStaH.matcher(line)).find()) {
							SetStaH = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_TckFee.matcher(line)).find()) {
							TckFee = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_ResDte.matcher(line)).find()) {
							ResDte = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_ResSeq.matcher(line)).find()) {
							ResSeq = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_TerSfr.matcher(line)).find()) {
							TerSfr = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_TerSto.matcher(line)).find()) {
							TerSto = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_TerFrH.matcher(line)).find()) {
							TerFrH = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_TerToH.matcher(line)).find()) {
							TerToH = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_TckCodN.matcher(line)).find()) {
							TckCodN = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_TimDte.matcher(line)).find()) {
							TimDte = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_TimTim.matcher(line)).find()) {
							TimTim = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_TerFr.matcher(line)).find()) {
							TerFr = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_TerTo.matcher(line)).find()) {
							TerTo = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_CorCod.matcher(line)).find()) {
							CorCod = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_BusCod.matcher(line)).find()) {
							BusCod = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_Cnt100.matcher(line)).find()) {
							Cnt100 = m.group(1);
							continue;
						}
						if (matchFound = (m = pattern_Cnt050.matcher(line)).find()) {
							Cnt050 = m.group(1);
							continue;
						}
						// The TckCod input is treated as the end of a block. Reaching it builds
						// the URL from everything captured so far, and the break stops reading, so
						// inputs after it are never examined.
						if (matchFound = (m = pattern_TckCod.matcher(line)).find()) {
							TckCod = m.group(1);

							// Captured values are concatenated exactly as found, with no URL
							// encoding.
							sb.append("https://www.kobus.co.kr/web/04_inquiry/inquiry021_1.jsp?TerFr="
									+ TerFr
									+ "&TerTo="
									+ TerTo
									+ "&TerSfr="
									+ TerSfr
									+ "&TerSto="
									+ TerSto
									+ "&TimDte="
									+ TimDte
									+ "&TimTim="
									+ TimTim
									+ "&BusCod="
									+ BusCod
									+ "&CorCod="
									+ CorCod
									+ "&Cnt100="
									+ Cnt100
									+ "&Cnt050="
									+ Cnt050
									+ "&TckFee="
									+ TckFee
									+ "&TckCod="
									+ TckCod
									+ "&TckCodN="
									+ TckCodN
									+ "&ResDte="
									+ ResDte
									+ "&ResSeq="
									+ ResSeq
									+ "&TerFrH="
									+ TerFrH
									+ "&TerToH="
									+ TerToH
									+ "&SetStaH="
									+ SetStaH + "&pBus_gra=0&pTim_tim=0000");
							break;
						}
					}
					br.close();
				}
				else{
					// A non-200 answer leaves sb empty and is reported only through this flag.
					Wrong_card = 1;
				}
			}
		} catch (Exception ex) {
			// The exception is only logged; the method then returns whatever sb holds, which is
			// empty unless the append already ran.
			Log.w("Reservation_Extract.java 99", "Activity errorrrrrr.");
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		return sb.toString();
	}

}
