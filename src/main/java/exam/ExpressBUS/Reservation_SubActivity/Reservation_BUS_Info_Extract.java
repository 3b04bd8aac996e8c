/*
 * Scrapes bus schedule HTML into a line-based text result. extract_bus_list first reads uri2 to
 * the end and discards it, then requests uri1 once without reading it, then reads uri1 again as
 * EUC-KR and matches each line against regexes. Matching lines append bus entries, "End"/"More"
 * markers, travel time and distance, and fill fare names and prices. Any exception ends the scan
 * silently, and the three cost lines are appended in every case. extract_bus_list2 returns fixed
 * label text.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Reservation_BUS_Info_Extract {
	/**
	 * Instance field shared by every check in extract_bus_list, overwritten before each use.
	 */
	boolean matchFound; 
   Matcher matcher;
	
	public String extract_bus_list(String uri1, String uri2) {
       String [] cost_name = new String[4];
       String [] cost = new String[4];
       // Captures the arguments of a fc_SysOntime(...) call, e.g. "return fc_SysOntime(1,2)" gives
       // "1,2".
       String bus_start = "return fc_SysOntime\\((.+)\\)";
       Pattern startpattern = Pattern.compile(bus_start);
     // The greedy group runs up to the last '<' on the line.
     String time = "<td align=\"center\">(.*)<";
     Pattern time_p = Pattern.compile(time);
     // When this message text appears on a line, an "End" line is written.
     String more_true = "선택하신 배차정보의 마지막입니다";
     Pattern more_true_p = Pattern.compile(more_true);
     // Either PageForm line (this one or the next pattern) appends "More".
     String more_pattern = "<form name = \"PageForm\" method= \"post\" action = \"inquiry021_1.jsp\">";
     Pattern more_finder = Pattern.compile(more_pattern);
     String more_pattern1 = "<form name = \"PageForm\" method= \"post\" action = \"m_reservation_1_1.jsp\">";
     Pattern more_finder1 = Pattern.compile(more_pattern1);
     
      // extract the other info
       

    
       String spt = "<td width=\"118\" align=\"center\"><font color=\"#FFFFFF\">(.*)</font>";
       // The three header patterns differ only in cell width and fill cost_name[0], [1] and [2].
       Pattern spt_p = Pattern.compile(spt);
       String spt1 = "<td width=\"120\" align=\"center\"><font color=\"#FFFFFF\">(.*)</font>";
       Pattern spt_p1 = Pattern.compile(spt1);
       String spt2 = "<td width=\"137\" align=\"center\"><font color=\"#FFFFFF\">(.*)</font>";
       
       Pattern spt_p2 = Pattern.compile(spt2);
       
     // Captures the digits before 원, e.g. "12000원" gives "12000".
     String price = "<td align=\"center\" bgcolor=\"#F5FAFA\">([0-9]+)원";
     Pattern price_p = Pattern.compile(price);
       // This and the distance pattern share the cell markup; only the trailing 분 or Km tells them
       // apart.
       String travel_time = "<td colspan=\"3\" align=\"center\" bgcolor=\"#F5FAFA\">(.+)분";
       Pattern travel_time_p = Pattern.compile(travel_time);
       String travel_dist = "<td colspan=\"3\" align=\"center\" bgcolor=\"#F5FAFA\">(.+)Km";
       Pattern travel_dist_p = Pattern.compile(travel_dist);


	StringBuilder builder = new StringBuilder();
	// Stays 0 until the first bus entry or end marker. Until then every check after the bus-entry
	// block is skipped.
	int Flag_for_start = 0;
	HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(uri2).openConnection();
    		if (conn != null) {
    			// A 10 second connect timeout; no read timeout is set.
    			conn.setConnectTimeout(10000);

    			conn.setUseCaches(false);
    			// If uri2 doesn't return 200, uri1 is never requested and only the cost lines,
    			// printing null, are returned.
    			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
    			    
    				BufferedReader reader = new BufferedReader(new InputStreamReader(
    						conn.getInputStream(), "EUC-KR"));				
    				while (true) {
    					String line = reader.readLine();
    					if (line == null) {
    						break;
    					}
    				}
    				reader.close();
    				HttpURLConnection conn1 = (HttpURLConnection) new URL(uri1).openConnection();
    	    		// Both uri1 requests send an empty "cookie" header.
    	    		conn1.setRequestProperty("cookie", "");
    	    		if (conn1 != null) {
    	    			conn1.setConnectTimeout(10000);

    	    			conn1.setUseCaches(false);
    	    // Reading the response code sends the request; the body is never read.
    	    conn1.getResponseCode();
    	    conn1.disconnect();
    	    		}
conn = (HttpURLConnection) new URL(uri1).openConnection();
	    		conn.setRequestProperty("cookie", "");
	    		if (conn != null) {
	    			conn.setConnectTimeout(10000);

	    			conn.setUseCaches(false);
	    			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
	    				BufferedReader reader1 = new BufferedReader(new InputStreamReader(
	    						conn.getInputStream(), "EUC-KR"));
	    				String end_terminal = "";
	    				String start_terminal = "";
	    				int cost_count = 0;
	    				
	    				while (true) {
	    					String line = reader1.readLine();
	    					if (line == null) {
	    						break;
	    					}
	    				
		   
              matchFound = more_true_p.matcher(line).find();

              if (matchFound == true)
              {
            	   if(Flag_for_start == 0)
            	   {
               builder.append("End\n");
                                  Flag_for_start = 1;
            	   }
            	   else {
            		   builder.append("End\n");   
            	   }
              }




                       
                       // On a bus entry, the 3rd following line supplies start_terminal and the
                       // 9th supplies end_terminal. Lines consumed this way are never checked
                       // against the other patterns. A cell that doesn't match keeps the previous
                       // entry's value, which is "" for the first entry. If readLine returns null
                       // here, the exception ends the scan.
                       matchFound = startpattern.matcher(line).find();
                           
                       if (matchFound==true){
                   Matcher matcher_time1 = startpattern.matcher(line);
                     matcher_time1.find();
               String bus_id = matcher_time1.group(1);
               line = reader1.readLine();
               line = reader1.readLine();
               line = reader1.readLine();
               matchFound = time_p.matcher(line).find();
               Matcher matcher_time2 = time_p.matcher(line);
                 if (matchFound==true){
               matcher_time2.find();
          start_terminal = matcher_time2.group(1);
                 }
          line = reader1.readLine();
          line = reader1.readLine();
          line = reader1.readLine();
          line = reader1.readLine();
          line = reader1.readLine();
          line = reader1.readLine();
          matchFound = time_p.matcher(line).find();
         Matcher matcher_time3 = time_p.matcher(line);
          if (matchFound==true){
              matcher_time3.find();
         end_terminal = matcher_time3.group(1);
          }

       // Example: end "B", bus_id "1,2", start "A 1" gives "'zzz','B',1,2,'zzz','zzz',A1".
       builder.append("'zzz','" + end_terminal +"'," + bus_id +",'zzz','zzz',"+start_terminal.replace(" ", "")+"\n");
       Flag_for_start = 1;
                   }
                   if(Flag_for_start == 0)
			                 {
                  	   continue;
                     }
                       
                       matchFound = more_finder.matcher(line).find();
                       if (matchFound==true){
               builder.append("More\n");
                       }
                       
                       matchFound = more_finder1.matcher(line).find();
                       if (matchFound==true){
               builder.append("More\n");
                       }

                       matchFound = spt_p.matcher(line).find();
                       if (matchFound==true){
               Matcher matcher_spt1 = spt_p.matcher(line);
               matcher_spt1.find();
                 cost_name[0] = matcher_spt1.group(1);
                       }

                       matchFound = spt_p1.matcher(line).find();
                       if (matchFound==true){
               Matcher matcher_spt2 = spt_p1.matcher(line);
                 matcher_spt2.find();
                 cost_name[1] = matcher_spt2.group(1);
                       }
                       
                       matchFound = spt_p2.matcher(line).find();
                       if (matchFound==true){
                           Matcher matcher_spt3 = spt_p2.matcher(line);
                             matcher_spt3.find();
                             cost_name[2] = matcher_spt3.group(1);
                           }
                
                       
                       // cost has 4 slots, so a fifth price match throws, which ends the scan with
                       // what was built.
                       matchFound = price_p.matcher(line).find();
                       if (matchFound==true){
               Matcher matcher_price = price_p.matcher(line);
               matcher_price.find();
               cost [cost_count] = matcher_price.group(1);
               cost_count++;
                       }

                       matchFound = travel_time_p.matcher(line).find();
                       if (matchFound==true){
               Matcher matcher_time3 = travel_time_p.matcher(line);
               matcher_time3.find();
               String temp = matcher_time3.group(1);
               
               // Hours get the full word, e.g. "2시30" becomes "2시간30", output as "time>소요시간:
               // 2시간30분".
               temp = temp.replace("시", "시간");
                
                     builder.append( "time>소요시간: "+ temp + "분\n" );
                       }
                       
                       matchFound = travel_dist_p.matcher(line).find();
                       if (matchFound==true){
               Matcher matcher_distance = travel_dist_p.matcher(line);
               matcher_distance.find();
               String temp = matcher_distance.group(1);
                     builder.append( "dist>이동거리: "+ temp + "Km\n" );
                       }
                       
	    				}
    	        }
    			}


    			
 			}

    		}
		    						
		} catch (Exception e) {
			
		} finally {
			// Only the connection last assigned to conn is disconnected here.
			if (conn != null)
				conn.disconnect();
		}
		
		// Always emits three cost lines pairing cost_name[i] with cost[i]; unmatched slots print as
		// null.
		int temp_count = 0;
		for (int i = 0; i<3 ; i++) {
		    // temp_count always equals i; e.g. cost_name[0] "A" and cost[0] "12000" give "cost1>A:
		    // 12000원". cost[3] is never printed.
		    builder.append("cost"+Integer.toString(i+1)+">"+cost_name[temp_count]+": "+cost[i] + "원\n");
			temp_count++;
		}


        return builder.toString();
    }
 	
/**
 * Compiles its patterns but returns the same four label lines for any arguments.
 */
public String extract_bus_list2(String uri1, int bus_List) {

  //Bustime_Extract
  
    String bus_start = "<table id=\"Table_2\"";
    Pattern startpattern1 = Pattern.compile(bus_start);
    String bus_dest = "(\\s)<div align=\"center\">";
    Pattern startpattern2 = Pattern.compile(bus_dest);
    
    String regex = "([0-9]+):([0-9]+)"; //search for time
    String regex2 = "<td bgcolor=\"#FCFEED\" class=\"table_underline\" id=\"Table_5\"><div align=\"center\">(.*)</div></td>"; //search for price
    String regex3 = "<a href=\"javascript:searchNext()\">";
    String regex4 = "<a href=\"javascript:bookGo";
    String regex5 = "'(.*)'";

    Pattern pc1 = Pattern.compile(regex);
    Pattern pc2 = Pattern.compile(regex2);
    Pattern pc3 = Pattern.compile(regex3);
    Pattern pc4 = Pattern.compile(regex4);
    Pattern pc5 = Pattern.compile(regex5);

	StringBuilder builder = new StringBuilder();
       
    // Each label is followed by a space and a newline.
    builder.append("cost_info \ndist_time_info \nbus_info \ninfo_more \n");

    return builder.toString();

}
}
