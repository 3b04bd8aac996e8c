/*
 * Fetches an EUC-KR HTML page and reads reservations from hidden input fields line by line,
 * following the same connect-read-close pattern as the first extractor but with no start marker.
 * Each matching line stores one field, and the fee line closes a record. The record is formatted
 * and appended only if the status captured before it equals "1". After reading, a status message
 * is added if nothing was read or no record qualified.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Reservation_Extract2 {
	int Reservation_exist = 0;
	int Wrong_card = 0;
	/**
	 * Set only when a line is read, so a non-200 answer leaves it 0 and produces the "not
	 * connected" message.
	 */
	int is_connect_internet = 0;

	/**
	 * Values are quoted; the greedy (.*) captures everything between the first value=" and the
	 * last "/> on the line.
	 */
	final String regex_rsvStTermNameA = "<input type=\"hidden\" name=\"rsvStTermNameA\"  value=\"(.*)\" />";
	final String regex_rsvArTermNameA = "<input type=\"hidden\" name=\"rsvArTermNameA\"  value=\"(.*)\" />";
	final String regex_rsvStatusA = "<input type=\"hidden\" name=\"rsvStatusA\"  value=\"(.*)\" />";
	final String regex_rsvStDateA = "<input type=\"hidden\" name=\"rsvStDateA\"  value=\"(.*)\" />";
	final String regex_rsvStTimeA = "<input type=\"hidden\" name=\"rsvStTimeA\"  value=\"(.*)\" />";
	final String regex_rsvBusGradeNameA = "<input type=\"hidden\" name=\"rsvBusGradeNameA\"  value=\"(.*)\" />";
	final String regex_rsvCoNameA = "<input type=\"hidden\" name=\"rsvCoNameA\"  value=\"(.*)\" />";
	final String regex_rsvCntA = "<input type=\"hidden\" name=\"rsvCntA\"  value=\"(.*)\" />";
	final String regex_printTktFeeA = "<input type=\"hidden\" name=\"printTktFeeA\"  value=\"(.*)\" />";
	final String reservation_error = "오류메세지: <font color=\"blue\">(.*)</font>";
	
	Pattern pattern_rsvStTermNameA = Pattern.compile(regex_rsvStTermNameA);
	Pattern pattern_rsvArTermNameA = Pattern.compile(regex_rsvArTermNameA);
	Pattern pattern_rsvStatusA = Pattern.compile(regex_rsvStatusA);
	Pattern pattern_rsvStDateA = Pattern.compile(regex_rsvStDateA);
	Pattern pattern_rsvStTimeA = Pattern.compile(regex_rsvStTimeA);
	Pattern pattern_rsvBusGradeNameA = Pattern.compile(regex_rsvBusGradeNameA);
	Pattern pattern_rsvCoNameA = Pattern.compile(regex_rsvCoNameA);
	Pattern pattern_rsvCntA = Pattern.compile(regex_rsvCntA);
	Pattern pattern_printTktFeeA = Pattern.compile(regex_printTktFeeA);
	Pattern pattern_reservation_error = Pattern.compile(reservation_error);
	Matcher matcher;
	boolean matchFound;
	
	String rsvStTermNameA = "";
	String rsvArTermNameA = "";
	String rsvStatusA = "";
	String rsvStDateA = "";
	String rsvStTimeA = "";
	String rsvBusGradeNameA = "";
	String rsvCoNameA = "";
	String rsvCntA = "";
	String printTktFeeA = "";
	String error_msg = "null";
	
	

	/**
	 * Returns the record lines, or a single status message when there are none; exceptions are
	 * swallowed.
	 */
	public String extract_reservation_list(String url_4_extract) {
		Log.w("Reservation_Extract2.java", url_4_extract);

		StringBuilder html_source = new StringBuilder();
		HttpURLConnection con = null;
		BufferedReader br = null;
		try {
			con = (HttpURLConnection) (new URL(
					url_4_extract)).openConnection();
			if (con != null) {
				con.setConnectTimeout(10000);
				con.setUseCaches(false);
				// Any code other than 200 skips reading entirely and goes straight to disconnect.
				if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
					br = new BufferedReader(
							new InputStreamReader(con.getInputStream(), "EUC-KR"));
					while (true) {
						String line = br.readLine();
						// Set before the end-of-stream check, so an empty body still counts as
						// connected.
						is_connect_internet = 1;

						if (line == null)
							break;
						
						// The error line is tested first. Because of continue, it is never checked
						// against the field patterns, and each line fills at most one field.
						matcher = pattern_reservation_error.matcher(line);
						matchFound = matcher.find(); // 오류메세지
						if (matchFound) {
							error_msg = matcher.group(1);
							continue;
						}

						matcher = pattern_rsvStTermNameA.matcher(line);
						matchFound = matcher.find(); // 출발지
						if (matchFound) {
							rsvStTermNameA = matcher.group(1);
							continue;
						}

						matcher = pattern_rsvArTermNameA.matcher(line);
						matchFound = matcher.find(); // 도착지
						if (matchFound) {
							rsvArTermNameA = matcher.group(1);
							continue;
						}

						matcher = pattern_rsvStatusA.matcher(line);
						matchFound = matcher.find(); // 예약 상태
						if (matchFound) {
							rsvStatusA = matcher.group(1);
							continue;
						}

						matcher = pattern_rsvStDateA.matcher(line);
						matchFound = matcher.find(); // 출발일(yyyyMMdd)
						if (matchFound) {
							rsvStDateA = matcher.group(1);
							continue;
						}

						matcher = pattern_rsvStTimeA.matcher(line);
						matchFound = matcher.find(); // 출발시간(HHmm)
						if (matchFound) {
							rsvStTimeA = matcher.group(1);
							continue;
						}

						matcher = pattern_rsvBusGradeNameA.matcher(line);
						matchFound = matcher.find(); // 버스등급
						if (matchFound) {
							rsvBusGradeNameA = matcher.group(1);
							continue;
						}

						matcher = pattern_rsvCoNameA.matcher(line);
						matchFound = matcher.find(); // 운수회사
						if (matchFound) {
							rsvCoNameA = matcher.group(1);
							continue;
						}

						matcher = pattern_rsvCntA.matcher(line);
						matchFound = matcher.find(); // 매수
						if (matchFound) {
							rsvCntA = matcher.group(1);
							continue;
						}

						// The fee line finishes a record, so every other field must appear before
						// it in the page. Fields are not cleared between records.
						matcher = pattern_printTktFeeA.matcher(line);
						matchFound = matcher.find(); // 요금
						if (matchFound) {
							printTktFeeA = matcher.group(1);

							// 상태가 "1"인 예약만 출력
							if (rsvStatusA.equals("1")) {
								// A date of the form yyyyMMdd is printed as yyyy.MM.dd., and a
								// time of "1200" becomes "12:00". The substrings need at least 8
								// and 4 characters; shorter values throw and end the read through
								// the catch block.
								html_source.append(rsvStDateA.substring(0, 4)
										+ "." + rsvStDateA.substring(4, 6)
										+ "." + rsvStDateA.substring(6, 8)
										+ ".   " + rsvStTimeA.substring(0, 2)
										+ ":" + rsvStTimeA.substring(2, 4)
										+ " 출발" + "!" + rsvStTermNameA + "→"
										+ rsvArTermNameA + "("
										+ rsvBusGradeNameA + ")" + "!"
										+ rsvCntA + "매" + "  " + printTktFeeA
										+ "원" + "\n");

								// Set only for records that were actually printed, so a page whose
								// records all have another status yields the "no reservation"
								// message.
								Reservation_exist = 1;
							}
							continue;
						}

					}
					
					br.close();
				}
				con.disconnect();

			}

		} catch (Exception e) {
			// Any failure stops reading. Lines appended so far are kept, and the flags decide the
			// message below.
			Log.w("Reservation_Extract.java 99", "Activity errorrrrrr.");
		} finally {
			if (con != null)
				con.disconnect();
			try {
				if (br != null)
					br.close();
			} catch (Exception e) { }
		}
		
		// There is no wrong-card branch here; a non-200 answer is reported as not connected.
		if (is_connect_internet == 0) {
			html_source.append("네트워크에 연결되지 않았습니다.");
		} 
		else if (Reservation_exist == 0) {
			html_source.append("예약 정보가 없습니다.");
		} 

		return html_source.toString();
	}
}
