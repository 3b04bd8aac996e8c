/*
 * Holds regular expressions for the hidden inputs of a reservation-change page and for the numeric
 * first argument of a bookGo link, compiled once when an instance is built. Its one method returns
 * a fixed URL carrying a change-type parameter and does not read its arguments, so the patterns
 * are not applied inside this class.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BUS_Info_Extract3
{
    /**
     * The constructor leaves this match state unset, and pattern_to_city stays null.
     */
    boolean matchFound;

    Matcher matcher;

    Pattern pattern_to_city;

    /**
     * Captures only the first numeric argument of bookGo. For <a
     * href="javascript:bookGo('12','345', group 1 is 12, and the match stops at the comma after
     * it.
     */
    final String start_2 = "<a href=\"javascript:bookGo\\('([0-9]+)',";
    final String info_2 = "'(.*)'";

    final String rsvStTermNbr = "<input type=\"hidden\" name=\"rsvStTermNbr\" value=\"(.*)\" />";
    final String rsvArTermNbr = "<input type=\"hidden\" name=\"rsvArTermNbr\" value=\"(.*)\" />";
    final String rsvDate = "<input type=\"hidden\" name=\"rsvDate\" value=\"(.*)\" />";
    final String rsvTime = "<input type=\"hidden\" name=\"rsvTime\" value=\"(.*)\" />";
    /**
     * These two end in "> rather than " />, so they match tags written without a closing slash.
     */
    final String rsvNbr = "<input type=\"hidden\" name=\"rsvNbr\" value=\"(.*)\">";
    final String cardNbr = "<input type=\"hidden\" name=\"cardNbr\" value=\"(.*)\">";
    /**
     * This pattern begins with <!-- and searchTime ends with /-->, so both match tags only where
     * the page wraps them in an HTML comment. searchArTermNbr and searchDate, between them, match
     * plain tags.
     */
    final String searchStTermNbr = "<!--input type=\"hidden\" name=\"searchStTermNbr\" value=\"(.*)\" />";
    final String searchArTermNbr = "<input type=\"hidden\" name=\"searchArTermNbr\" value=\"(.*)\" />";
    final String searchDate = "<input type=\"hidden\" name=\"searchDate\" value=\"(.*)\" />";
    final String searchTime = "<input type=\"hidden\" name=\"searchTime\" value=\"(.*)\" /-->";



    Pattern pattern_start_2;
    Pattern pattern_info_2;

    Pattern pattern_rsvStTermNbr;
    Pattern pattern_rsvArTermNbr;
    Pattern pattern_rsvDate;
    Pattern pattern_rsvTime;
    Pattern pattern_rsvNbr;
    Pattern pattern_cardNbr;
    Pattern pattern_searchStTermNbr;
    Pattern pattern_searchArTermNbr;
    Pattern pattern_searchDate;
    Pattern pattern_searchTime;

    /**
     * All patterns are compiled eagerly, so a malformed expression throws PatternSyntaxException
     * here.
     */
    public BUS_Info_Extract3(){



        this.pattern_start_2 = Pattern.compile(start_2);
        this.pattern_info_2 = Pattern.compile(info_2);
        this.pattern_rsvStTermNbr = Pattern.compile(rsvStTermNbr);
        this.pattern_rsvArTermNbr = Pattern.compile(rsvArTermNbr);
        this.pattern_rsvDate = Pattern.compile(rsvDate);
        this.pattern_rsvTime = Pattern.compile(rsvTime);
        this.pattern_rsvNbr = Pattern.compile(rsvNbr);
        this.pattern_cardNbr = Pattern.compile(cardNbr);
        this.pattern_searchStTermNbr = Pattern.compile(searchStTermNbr);
        this.pattern_searchArTermNbr = Pattern.compile(searchArTermNbr);
        this.pattern_searchDate = Pattern.compile(searchDate);
        this.pattern_searchTime = Pattern.compile(searchTime);
    }


    /**
     * Returns the same fixed URL with changeType=2 for any html, index, date or time, nulls
     * included.
     */
    public String extract_bus_list2(String html, int index, String date, String time)
    {
        String info = "https://www.hticket.co.kr/booking/bookingChangeSeat.action?&changeType=2";
        return info;
    }



}
