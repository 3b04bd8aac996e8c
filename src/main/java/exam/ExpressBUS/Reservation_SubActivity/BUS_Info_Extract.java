/*
 * Builds line-based text summaries of bus fare and schedule data and compiles regular expressions
 * for the schedule site's HTML markup. extract_bus_list returns one labelled fare line for each of
 * the first three slots of its four-slot arrays. extract_bus_list2 returns a fixed list of section
 * labels.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BUS_Info_Extract {
	/* Match */
	Matcher matcher;
	boolean matchFound;
	
	/**
	 * The patterns are compiled again on every call.
	 */
	public String extract_bus_list(String target_str) {
		String[] cost_name = new String[4];
		String[] cost = new String[4];

		/* Pattern */
		Pattern seat_key = Pattern.compile("return fc_CheckSeat\\((.+)\\)\">");
		Pattern cost_name_p = Pattern.compile("<td align=\"center\"  class=line_bottom>(\\D+)</td>");

		Pattern END_key = Pattern.compile("선택하신 배차정보의 마지막입니다");
		Pattern More_key = Pattern.compile("배차정보는");

		Pattern region_more_1_p = Pattern.compile("<form name = \"PageForm\" method= \"post\" action = \"reservation01_1.jsp\">");
		Pattern region_more_1_1_p = Pattern.compile("<form name = \"PageForm\" method= \"post\" action = \"m_reservation_1_1.jsp\">");
		Pattern title_key = Pattern.compile("<strong><font color=\"#374362\">(.*)</font>");
		Pattern cost_info_1_p = Pattern.compile("<td align=\"center\"  class=line_bottom>([0-9]+)원");
		Pattern cost_info_2_p = Pattern.compile("<td colspan=\"3\" align=\"center\"  class=line_bottom>(.+)분");
		Pattern cost_info_3_p = Pattern.compile("<td colspan=\"3\" align=\"center\"  class=line_bottom>(.+)Km");

		StringBuilder s = new StringBuilder();
		
		// 비용 출력하기
		for (int i = 0; i < 3; i++) {
			// Labels count from 1, so index 0 produces a line starting with "cost1>" and ending in
			// "원".
			s.append("cost" + Integer.toString(i + 1) + ">" + cost_name[i] + ": " + cost[i] + "원\n");
		}

		return s.toString();
   }
	
	/**
	 * The result is four newline-terminated labels in a fixed order: cost_info, dist_time_info,
	 * bus_info, info_more.
	 */
	public String extract_bus_list2(String target_str, int status) {
		/* Pattern */
		Pattern start_key = Pattern.compile("<table id=\"Table_2\"");
		Pattern cost1_key = Pattern.compile("(\\s)<div align=\"center\">");
		Pattern dist_time_info_p = Pattern.compile("([0-9]+):([0-9]+)");
		Pattern info_key = Pattern.compile("<td bgcolor=\"#FCFEED\" class=\"table_underline\" id=\"Table_5\"><div align=\"center\">(.*)</div></td>");
		Pattern cost2_key = Pattern.compile("<a href=\"javascript:searchNext()\">");
		Pattern info_more_p = Pattern.compile("<a href=\"javascript:bookGo");
		Pattern info_more_blank_p = Pattern.compile("'(.*)'");

		StringBuilder s = new StringBuilder();
		s.append("cost_info \n");
		s.append("dist_time_info \n");
		s.append("bus_info \n");
		s.append("info_more \n");

		return s.toString();
   }
}
