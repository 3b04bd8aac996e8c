/*
 * Holds regular expressions for pulling hidden form input values and bookGo link arguments out of
 * booking-page HTML. Each expression is compiled once in the constructor, so one instance can be
 * reused across pages. Two tag styles are covered: older tags written as name = "..." with spaces,
 * and newer self-closing search* tags. The two public methods return fixed strings and do not read
 * the html, index, date or time they are given, so no compiled pattern is applied inside this
 * class.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BUS_Info_Extract2
{
    /**
     * Match state is kept on the instance rather than per call. A Matcher remembers its position
     * between calls, so code that reuses this field must reset it for each new input.
     */
    boolean matchFound;

    Matcher matcher;

    /**
     * The constructor does not assign this field, so it stays null until it is set elsewhere.
     */
    Pattern pattern_to_city;
    /**
     * Matches the opening of the SeatForm0 form tag literally. It has no capture group, so it can
     * only mark where that form begins.
     */
    final String start = "<form name=\"SeatForm0\"";
    /**
     * Each pattern below is a literal tag with one greedy capture group for the value. The
     * whitespace is part of the match, so the two spaces before value, here and in pCnt_100, must
     * appear exactly as in the page. Because (.*) is greedy, a line holding two such tags is
     * captured up to the last "> on that line.
     */
    final String pTic_cod = "<input type = \"hidden\" name = \"pTic_cod\"  value=\"(.*)\">";
    final String pTim_tim_o = "<input type = \"hidden\" name = \"pTim_tim_o\" value=\"(.*)\">";
    final String pTer_fr_o = "<input type = \"hidden\" name = \"pTer_fr_o\"   value=\"(.*)\">";
    final String pTer_to_o = "<input type = \"hidden\" name = \"pTer_to_o\" value=\"(.*)\">";
    final String pBus_gra_o = "<input type = \"hidden\" name = \"pBus_gra_o\"   value=\"(.*)\">";
    /**
     * The \t makes this pattern require a tab, not spaces, between the name and value attributes.
     */
    final String pCor_cod_o = "<input type = \"hidden\" name = \"pCor_cod_o\"\tvalue=\"(.*)\">";
    final String pCnt_100 = "<input type = \"hidden\" name = \"pCnt_100\"  value=\"(.*)\">";
    final String pCnt_050 = "<input type = \"hidden\" name = \"pCnt_050\" value=\"(.*)\">";
    final String pWeb_cnt = "<input type = \"hidden\" name = \"pWeb_cnt\" value=\"(.*)\">";
    final String pTer_sfr = "<input type = \"hidden\" name = \"pTer_sfr\" value=\"(.*)\">";
    final String pTer_sto = "<input type = \"hidden\" name = \"pTer_sto\" value=\"(.*)\">";
    final String pTim_dte = "<input type = \"hidden\" name = \"pTim_dte\" value=\"(.*)\">";
    final String pSet_sta = "<input type = \"hidden\" name = \"pSet_sta\" value=\"(.*)\">";
    final String pTck_pay = "<input type = \"hidden\" name = \"pTck_pay\" value=\"(.*)\">";
    final String pArr_res = "<input type = \"hidden\" name = \"pArr_res\" value=\"(.*)\">";
    final String pTer_chk = "<input type = \"hidden\" name = \"pTer_chk\" value=\"(.*)\">";
    final String pGet_Lin = "<input type = \"hidden\" name = \"pGet_Lin\" value=\"(.*)\">";
    final String pLin_tim = "<input type = \"hidden\" name = \"pLin_tim\" value=\"(.*)\">";
    final String pExc_amt = "<input type = \"hidden\" name = \"pExc_amt\" value=\"(.*)\">";
    final String pExm_amt = "<input type = \"hidden\" name = \"pExm_amt\" value=\"(.*)\">";
    /**
     * From here on, the tags use name="..." with no spaces around =, so they match a different
     * markup style than the p* patterns above.
     */
    final String i_Ter_To = "<input type=\"hidden\" name=\"i_Ter_To\" value=\"(.*)\">";
    final String i_Tim_Tim = "<input type=\"hidden\" name=\"i_Tim_Tim\" value=\"(.*)\">";

    /**
     * These are compiled forms of the strings above, built once in the constructor. Pattern
     * objects are immutable, so they can be shared.
     */
    Pattern pattern_start;
    Pattern pattern_pTic_cod;
    Pattern pattern_pTim_tim_o;
    Pattern pattern_pTer_fr_o;
    Pattern pattern_pTer_to_o;
    Pattern pattern_pBus_gra_o;
    Pattern pattern_pCor_cod_o;
    Pattern pattern_pCnt_100;
    Pattern pattern_pCnt_050;
    Pattern pattern_pWeb_cnt;
    Pattern pattern_pTer_sfr;
    Pattern pattern_pTer_sto;
    Pattern pattern_pTim_dte;
    Pattern pattern_pSet_sta;
    Pattern pattern_pTck_pay;
    Pattern pattern_pArr_res;
    Pattern pattern_pTer_chk;
    Pattern pattern_pGet_Lin;
    Pattern pattern_pLin_tim;
    Pattern pattern_pExc_amt;
    Pattern pattern_pExm_amt;
    Pattern pattern_i_Ter_To;
    Pattern pattern_i_Tim_Tim;

    //----------- BUS_info_2 -------------------------------------

    final String start_2 = "<a href=\"javascript:bookGo\\('([0-9]+)','([0-9]+)',";
    /**
     * The escaped \\( in start_2 makes the parenthesis literal, so for <a
     * href="javascript:bookGo('12','345', start_2 captures 12 and 345. This pattern is greedy
     * between the first and last single quote it sees: on 'a','b' its group 1 is a','b.
     */
    final String info_2 = "'(.*)'";

    /**
     * These self-closing variants end in " />, so a tag written without the space before the
     * slash, or without the slash, is not matched.
     */
    final String searchStTermNbr = "<input type=\"hidden\" name=\"searchStTermNbr\" value=\"(.*)\" />";
    final String searchArTermNbr = "<input type=\"hidden\" name=\"searchArTermNbr\" value=\"(.*)\" />";
    final String searchDate = "<input type=\"hidden\" name=\"searchDate\" value=\"(.*)\" />";
    final String searchTime = "<input type=\"hidden\" name=\"searchTime\" value=\"(.*)\" />";
    final String searchGrade = "<input type=\"hidden\" name=\"searchGrade\" value=\"(.*)\" />";
    final String searchStTermName = "<input type=\"hidden\" name=\"searchStTermName\" value=\"(.*)\" />";
    final String searchArTermName = "<input type=\"hidden\" name=\"searchArTermName\" value=\"(.*)\" />";
    final String hometkt_use_flag = "<input type=\"hidden\" name=\"hometkt_use_flag\" value=\"(.*)\" />";



    /**
     * For start_2, groups 1 and 2 hold the two numeric arguments; for info_2, group 1 holds the
     * quoted text.
     */
    Pattern pattern_start_2;
    Pattern pattern_info_2;

    Pattern pattern_searchStTermNbr;
    Pattern pattern_searchArTermNbr;
    Pattern pattern_searchDate;
    Pattern pattern_searchTime;
    Pattern pattern_searchGrade;
    Pattern pattern_searchStTermName;
    Pattern pattern_searchArTermName;
    Pattern pattern_hometkt_use_flag;



    /**
     * Every pattern is compiled eagerly, so a malformed expression throws PatternSyntaxException
     * here rather than at first use. Each new instance recompiles all of them.
     */
    public BUS_Info_Extract2(){
        this.pattern_start = Pattern.compile(start);
        this.pattern_pTic_cod = Pattern.compile(pTic_cod);
        this.pattern_pTim_tim_o = Pattern.compile(pTim_tim_o);
        this.pattern_pTer_fr_o = Pattern.compile(pTer_fr_o);
        this.pattern_pTer_to_o = Pattern.compile(pTer_to_o);
        this.pattern_pBus_gra_o = Pattern.compile(pBus_gra_o);
        this.pattern_pCor_cod_o = Pattern.compile(pCor_cod_o);
        this.pattern_pCnt_100 = Pattern.compile(pCnt_100);
        this.pattern_pCnt_050 = Pattern.compile(pCnt_050);
        this.pattern_pWeb_cnt = Pattern.compile(pWeb_cnt);
        this.pattern_pTer_sfr = Pattern.compile(pTer_sfr);
        this.pattern_pTer_sto = Pattern.compile(pTer_sto);
        this.pattern_pTim_dte = Pattern.compile(pTim_dte);
        this.pattern_pSet_sta = Pattern.compile(pSet_sta);
        this.pattern_pTck_pay = Pattern.compile(pTck_pay);
        this.pattern_pArr_res = Pattern.compile(pArr_res);
        this.pattern_pTer_chk = Pattern.compile(pTer_chk);
        this.pattern_pGet_Lin = Pattern.compile(pGet_Lin);
        this.pattern_pLin_tim = Pattern.compile(pLin_tim);
        this.pattern_pExc_amt = Pattern.compile(pExc_amt);
        this.pattern_pExm_amt = Pattern.compile(pExm_amt);
        this.pattern_i_Ter_To = Pattern.compile(i_Ter_To);
        this.pattern_i_Tim_Tim = Pattern.compile(i_Tim_Tim);

        // BUS info 2
        this.pattern_start_2 = Pattern.compile(start_2);
        this.pattern_info_2 = Pattern.compile(info_2);
        this.pattern_searchStTermNbr = Pattern.compile(searchStTermNbr);
        this.pattern_searchArTermNbr = Pattern.compile(searchArTermNbr);
        this.pattern_searchDate = Pattern.compile(searchDate);
        this.pattern_searchTime = Pattern.compile(searchTime);
        this.pattern_searchGrade = Pattern.compile(searchGrade);
        this.pattern_searchStTermName = Pattern.compile(searchStTermName);
        this.pattern_searchArTermName = Pattern.compile(searchArTermName);
        this.pattern_hometkt_use_flag = Pattern.compile(hometkt_use_flag);
    }
    /**
     * Returns the literal word NULL for any input, including null html. It is a string, not a null
     * reference, so a caller that checks for null will not see it.
     */
    public String extract_bus_list(String html, int index)
    {
        String info = "NULL";
        return info;
    }

    /**
     * Returns a fixed booking-page URL prefix ending in ? for any html, index, date or time. No
     * query parameters are appended here, and null arguments do not cause an exception.
     */
    public String extract_bus_list2(String html, int index, String date, String time)
    {
        String info = "https://www.hticket.co.kr/booking/bookSearch_seat.action?";
        return info;
    }



}
