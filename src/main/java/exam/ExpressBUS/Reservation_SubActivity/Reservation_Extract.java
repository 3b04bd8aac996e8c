/*
 * Downloads an HTML page as EUC-KR text from the given URL and scans it line by line with regular
 * expressions, turning each reservation block into one line of text whose parts are separated by
 * "!". A marker line opens a block. Lines after it fill the field strings one at a time, and the
 * child-count line closes the block, appends the formatted line and waits for the next marker.
 * Flags set while reading decide which status message, if any, goes after the records.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Reservation_Extract 
{
	/**
	 * Set to 1 from a marker line until the line that closes the block; while 0, every line except
	 * a marker is skipped.
	 */
	int Extract_start=0;
	/**
	 * Set to 1 once any record has been appended, which suppresses the "no reservation" message.
	 */
	int Reservation_exist=0;
	/**
	 * Set to 1 when the server answers with a code other than 200; in that case the body is never
	 * read.
	 */
	int Wrong_card=0;
	/**
	 * Set to 1 by a non-200 answer or by the first readLine; if it stays 0, the "not connected"
	 * message is appended.
	 */
	int is_connect_internet=0;
	
	/**
	 * Matched with find, so the marker may sit anywhere in the line.
	 */
	final String regex_start = "<td align=\"center\" bgcolor=#F5FAF5><font color=#000000>예약";
	/**
	 * Each (.*) is greedy, so the capture runs from after "value = " up to the last matching tail
	 * on the line, not the first.
	 */
	final String regex_inSetSta = "<input type = \"hidden\" name = \"inSetSta\" value = (.*)>";
	final String regex_inResTim = "<input type = \"hidden\" name = \"inResTim\" value = (.*)>";
	final String regex_inResTimH = "<input type = \"hidden\" name = \"inResTimH\" value = (.*)>";
	final String regex_inDte = "<input type = \"hidden\" name = \"inDte\" value = (.*)>";
	final String regex_TimDte = "<input type=\"text\" name=\"inTimDte\" readonly  size=\"9\"  value = (.*) style=";
	final String regex_dayOFweek = "\\[(.*)\\]</font></td>";
	final String regex_TimTim = "<input type=\"text\" name=\"inTimTim\" readonly  size=\"4\" value = (.*) style=";
	/**
	 * The two inTerFr patterns differ only in the spaces before "value"; whichever one matches
	 * writes the same TerFr field.
	 */
	final String regex_TerFr = "<input type=\"text\" name=\"inTerFr\" readonly  size=\"7\"  value = (.*)  style=";
	final String regex_TerFr2 = "<input type=\"text\" name=\"inTerFr\" readonly  size=\"7\"   value = (.*)  style=";
	final String regex_TerTo = "<input type=\"text\" name=\"inTerTo\" readonly  size=\"7\"   value = (.*)  style=";
	final String regex_BusCod = "<input type=\"text\" name=\"inBusCod\" readonly  size=\"7\" value = (.*) style=";
	final String regex_Cnt100 = "<input type=\"text\" name=\"inCnt100\" readonl  size=\"1\" value = (.*)  style=";
	final String regex_Cnt050 = "<input type=\"text\" name=\"inCnt050\" readonly  size=\"1\" value = (.*)  style=";

	Pattern pattern_start = Pattern.compile(regex_start);
	Pattern pattern_inResTim = Pattern.compile(regex_inResTim);
	Pattern pattern_inResTimH = Pattern.compile(regex_inResTimH);
	Pattern pattern_inDte = Pattern.compile(regex_inDte);
	Pattern pattern_inSetSta = Pattern.compile(regex_inSetSta);
	Pattern pattern_TimDte = Pattern.compile(regex_TimDte);
	Pattern pattern_dayOFweek = Pattern.compile(regex_dayOFweek);
	Pattern pattern_TimTim = Pattern.compile(regex_TimTim);
	Pattern pattern_TerFr = Pattern.compile(regex_TerFr);
	Pattern pattern_TerFr2 = Pattern.compile(regex_TerFr2);
	Pattern pattern_TerTo = Pattern.compile(regex_TerTo);
	Pattern pattern_BusCod = Pattern.compile(regex_BusCod);
	Pattern pattern_Cnt100 = Pattern.compile(regex_Cnt100);
	Pattern pattern_Cnt050 = Pattern.compile(regex_Cnt050);

	Matcher matcher;
	boolean matchFound;

	String inSetSta = "";
	String TimDte = "";
	String dayOFweek = "";
	String TimTim = "";
	String TerFr = "";
	String TerTo = "";
	String BusCod = "";
	String Cnt100 = "";
	String Cnt050 = "";

	/**
	 * Returns the record lines followed by at most one status message. Exceptions are caught
	 * inside, so a failure returns whatever was built so far.
	 */
	public String extract_reservation_list(String url_4_extract) {
		Log.w("Reservation_Extract.java",url_4_extract);

		StringBuilder html_source = new StringBuilder();
		HttpURLConnection con = null;
		BufferedReader br = null;
		try {
			con = (HttpURLConnection) (new URL(url_4_extract)).openConnection();
			if (con != null) {
				// The 10000 ms limit covers only opening the connection.
				con.setConnectTimeout(10000);
				con.setUseCaches(false);

				// getResponseCode sends the request, so the network failure for an unreachable
				// host surfaces here and goes to the catch block.
				if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
					Wrong_card = 1; // if compare fail, ERROR! -> Wrong card
									// number!
					is_connect_internet = 1;
				}

				else {
					br = new BufferedReader(
							new InputStreamReader(con.getInputStream(),
									"EUC-KR"));
					while (true) {
						String line = br.readLine();
						// Set before the end-of-stream check, so even an empty body counts as
						// connected.
						is_connect_internet = 1;

						if (line == null)
							break;
						
						// The marker is tested first and its line carries no field. Each later
						// test ends with continue, so a line fills at most one field, and the
						// first pattern that matches wins.
						matcher = pattern_start.matcher(line);
						matchFound = matcher.find();  // 예약
						if(matchFound)
						{					
							Extract_start=1;
							continue;
						}
						else if(Extract_start==0)
							continue;
						
						
						matcher = pattern_inSetSta.matcher(line);
						matchFound = matcher.find(); // 좌석번호
						if (matchFound) {
							inSetSta = matcher.group(1);
							continue;
						}

						matcher = pattern_TimDte.matcher(line);
						matchFound = matcher.find(); // 날짜(ex.20140801)					
						if (matchFound) {
							TimDte = matcher.group(1);
							continue;
						}

						matcher = pattern_dayOFweek.matcher(line);
						matchFound = matcher.find(); // 요일태그(ex.[수]</font></td>)					
						if (matchFound) {
							dayOFweek = matcher.group(1);
							continue;
						}
						
						matcher = pattern_TimTim.matcher(line);
						matchFound = matcher.find(); // 출발시간(ex.1200)					
						if (matchFound) {
							TimTim = matcher.group(1);
							continue;
						}
						
						matcher = pattern_TerFr.matcher(line);
						matchFound = matcher.find(); // 출발지(ex.사당)					
						if (matchFound) {
							TerFr = matcher.group(1);
							continue;
						}
						
						matcher = pattern_TerFr2.matcher(line);
						matchFound = matcher.find(); // 출발지(ex.잠실->잠실새내)					
						if (matchFound) {
							TerFr = matcher.group(1);
							continue;
						}								
			
						matcher = pattern_TerTo.matcher(line);
						matchFound = matcher.find(); // 도착지(iex.판교)					
						if (matchFound) {
							TerTo = matcher.group(1);
							continue;
						}						

						matcher = pattern_BusCod.matcher(line);
						matchFound = matcher.find(); // 버스종류(4402)					
						if (matchFound) {
							BusCod = matcher.group(1);
							continue;
						}						

						matcher = pattern_Cnt100.matcher(line);
						matchFound = matcher.find(); // 어른					
						if (matchFound) {
							Cnt100 = matcher.group(1);
							continue;
						}						

						matcher = pattern_Cnt050.matcher(line);
						matchFound = matcher.find(); // 아동					
						if (matchFound) {
							Cnt050 = matcher.group(1);
							
					
							// Splits the seat string into two-character pieces, so "0512" becomes
							// "05, 12"; this relies on every seat number being two characters
							// long.
							String inSetSta_re = "";
							Log.w("Reservation_Extract.java 123","Activity error.");
							// 좌석번호를 두 자리씩 끊어 쉼표로 연결
							for(int i =0 ; i<inSetSta.length() ; i+=2)
							{
								if(i!=0)
									inSetSta_re+=", ";
								inSetSta_re+=inSetSta.substring(i,i+2);
							}
								
							
							
							// Only the first character of dayOFweek is kept. With TimTim "1200",
							// Cnt100 "2" and Cnt050 "0", the line reads "<date>(<day>)
							// 1200!<from>→<to> (<bus>)!어른: 2명   아동: 0명!좌석번호: 05, 12".
							html_source.append(TimDte + "(" +dayOFweek.substring(0, 1)+") "
							+  TimTim + "!" + TerFr +
							"→" + TerTo + " (" + BusCod + ")" + "!어른: " + Cnt100 + "명" + "   " + "아동: " + Cnt050 + "명"+ "!좌석번호: "+inSetSta_re+"\n");
							Reservation_exist=1;
							// Clearing the flag means the next record is read only after another
							// marker line.
							Extract_start=0;
							continue;
						}
					} 
					
					br.close();

				}
				con.disconnect();

			}

		} catch (Exception e) {
			Log.w("Reservation_Extract.java 99","Activity errorrrrrr.");
		} finally {
			if (con != null)
				con.disconnect();
			try {
				if (br != null)
					br.close();
			} catch (Exception e) { }
		}
		
		// Order matters. A non-200 answer sets both is_connect_internet and Wrong_card while
		// Reservation_exist stays 0, so it falls through to the wrong-card branch.
		if(is_connect_internet == 0)
		{
			html_source.append("네트워크에 연결되지 않았습니다.");
		}
		else if(Reservation_exist==0 & Wrong_card==0)
		{
			html_source.append("예약 정보가 없습니다.");
		}
		else if(Wrong_card==1)
		{
			html_source.append("잘못된 카드번호 입니다.");
		}
		
		
		return html_source.toString();
	}
}
