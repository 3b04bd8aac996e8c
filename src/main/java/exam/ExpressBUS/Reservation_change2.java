/*
 * Reads a card holder's reservation list from a web page, picks the active reservation at the
 * position the user clicked, submits that record's fields to the change page, and lists the rows
 * found on the resulting page. onCreate takes the card number, list address and position from the
 * launching Intent, shows a progress dialog and runs dochecking on a background thread. dochecking
 * fills Reservation_Info and builds Adapter; the thread then messages mCompleteHandler1, which on
 * the UI thread attaches the adapter to the list and closes the dialog. State passes through
 * instance fields: the parsing loops write the rsv*, search* and cardNbr fields and the shared
 * matcher, and the handler reads Adapter, so dochecking must return before the message is sent.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Reservation_change2 extends Activity {
    /**
     * Indeterminate dialog shown in onCreate and dismissed by mCompleteHandler1. It is assigned
     * before the worker thread starts, so the handler never sees it unset.
     */
    ProgressDialog pd;
    /**
     * Message code the worker sends once dochecking returns. handleMessage never inspects it, so
     * any code would trigger the same update.
     */
    static final int card_loading = 0;
    /**
     * Created at the end of dochecking and attached to the ListView by the handler. It wraps
     * Reservation_Info directly, so the list shows exactly the rows the second page loop added.
     */
    ArrayAdapter<String> Adapter;

    /**
     * One display row per reservation row found on the change page, in page order. It stays empty
     * if that page could not be read.
     */
    ArrayList <String> Reservation_Info = new ArrayList <String> ();
    String cardNbr;
    String addr;
    /**
     * Zero-based index among active reservations (status "1") on the list page, not among all
     * rows. dochecking compares it against its running count.
     */
    int position;
    /**
     * Filled from the change page's hidden inputs by the second loop of dochecking. Each keeps the
     * last value seen on that page, or stays empty if its input never appears.
     */
    String rsvStTermNbr = "";
    String rsvOStTermNbr = "";
    String rsvArTermNbr = "";
    String rsvDate = "";
    String rsvTime = "";
    String rsvNbr = "";
    /**
     * rsvStDateA and rsvCntA have no local counterparts in dochecking, so the first loop writes
     * these fields directly. They keep the selected record's values on the activity.
     */
    String rsvStDateA = "";
    String rsvCntA = "";
    String searchStTermNbr = "";
    String searchArTermNbr = "";
    String searchDate = "";
    String rsvStTermName = "";
    String rsvArTermName = "";
    String rsvStatusName = "";
    String rsvStDate = "";
    String rsvStTime = "";
    String rsvBusGradeName = "";
    String rsvCoName = "";
    String rsvCnt = "";
    String printTktFee = "";
    String searchStTermName = "";
    String searchArTermName = "";
    String searchTime = "";
    String searchGrade = "";
    String upDownFlag = "";

    int is_complete = 0;
    int is_error = 0;
    /**
     * Set to 1 once the first rsvStTermNbrA input is seen. Until then every line of the list page
     * is skipped, so earlier markup cannot set any field. It is never reset.
     */
    int Extract_start = 0;
    String error_msg = "";

    boolean matchFound;
    /**
     * Shared by both parsing loops and reassigned on every pattern test. Only the worker thread
     * uses it, so group(1) always reads the matcher from the test just before it.
     */
    Matcher matcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reservation_change2);

        View time_change = findViewById(R.id.time_change);
        time_change.setOnClickListener(mClickListener);

        Intent intent = getIntent();
        // pCreditNo carries the card number that starts the change query. addr is the list page
        // address, used both by the probe below and by dochecking.
        cardNbr = intent.getStringExtra("pCreditNo");
        addr = intent.getStringExtra("addr");
        // The position arrives as a string extra and must hold a decimal integer. A missing or
        // non-numeric extra makes parseInt throw here, before any request is made.
        position = Integer.parseInt(intent.getStringExtra("clicked_reservation_position"));

        // A first request to the list address that waits only for the status code and discards the
        // body. Any failure is only logged, so the activity still shows the dialog and starts the
        // worker.
        try {
            URL url 	= new URL(addr);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            if(conn != null)
            {
                conn.setConnectTimeout(10000);
                conn.setUseCaches(false);
                conn.getResponseCode();
            }
        }
        catch(Exception e)
        {
            Log.w("Reservation_cancel.java 99", "Activity errorrrrrr.");
        }

        // Shown with the Korean wait message before the worker starts, so the handler always has a
        // dialog to dismiss.
        pd = ProgressDialog.show(this, "", "예약변경 진행중입니다.\n시간이 다소 걸리니 잠시 기다려주세요.", true);

        //-- 스레드 생성
        Thread bkThread = new Thread(){
            // Runs the whole scrape off the UI thread. The message is sent only after dochecking
            // returns, and by then Adapter has been assigned.
            public void run() {
                dochecking(addr);
                // 좀 오래 걸리는 작업
                mCompleteHandler1.sendEmptyMessage(card_loading);
            }
        };
        bkThread.start();
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.time_change:
            }
        }
    };

    //-- 스레드가 종료되었을 때 UI변경을 위한 코드 작성
    public Handler mCompleteHandler1 = new Handler(){
        // Runs on the thread that created the activity. The Handler was built during field
        // initialization without an explicit Looper, which is what lets it touch the ListView and
        // the dialog.
        public void handleMessage(Message msg) {
            ListView lv = (ListView)findViewById(R.id.reservation_info_list);
            // Set adapter on ListView Object
            lv.setAdapter( Adapter );
            // Lets at most one row be checked at a time. No item click listener is attached in
            // this class.
            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            // Dismissed last, after the adapter is set, so the list is already filled when the
            // dialog disappears.
            pd.dismiss();
        };
    };

    /**
     * This reads the reservation list page, finds the record at the clicked position, submits its
     * fields to the change page, and then collects that page's hidden fields and rows into
     * Reservation_Info. Each request fails independently: a failure is only logged, and the next step
     * still runs with whatever values were set.
     */
    void dochecking(String addr)
    {
        // Each pattern matches one hidden input of the list page, where every reservation repeats
        // the same inputs with an A suffix. The greedy group captures everything between value="
        // and the last " /> on the line.
        Pattern patrsvStTermNbrA = Pattern.compile("<input type=\"hidden\" name=\"rsvStTermNbrA\" value=\"(.*)\" />");
        Pattern patrsvOStTermNbrA = Pattern.compile("<input type=\"hidden\" name=\"rsvOStTermNbrA\" value=\"(.*)\" />");
        Pattern patrsvArTermNbrA = Pattern.compile("<input type=\"hidden\" name=\"rsvArTermNbrA\" value=\"(.*)\" />");
        Pattern patrsvDateA = Pattern.compile("<input type=\"hidden\" name=\"rsvDateA\" value=\"(.*)\" />");
        Pattern patrsvTimeA = Pattern.compile("<input type=\"hidden\" name=\"rsvTimeA\" value=\"(.*)\" />");
        Pattern patrsvNbrA = Pattern.compile("<input type=\"hidden\" name=\"rsvNbrA\" value=\"(.*)\" />");
        // From here on the page puts two spaces before value, and the patterns copy that spacing
        // exactly. A single space would not match.
        Pattern patrsvStTermNameA = Pattern.compile("<input type=\"hidden\" name=\"rsvStTermNameA\"  value=\"(.*)\" />");
        Pattern patrsvArTermNameA = Pattern.compile("<input type=\"hidden\" name=\"rsvArTermNameA\"  value=\"(.*)\" />");
        Pattern patrsvStatusA = Pattern.compile("<input type=\"hidden\" name=\"rsvStatusA\"  value=\"(.*)\" />");
        // The space before the closing quote keeps the page's trailing space out of the captured
        // status name.
        Pattern patrsvStatusNameA = Pattern.compile("<input type=\"hidden\" name=\"rsvStatusNameA\"  value=\"(.*) \" />");
        Pattern patrsvStDateA = Pattern.compile("<input type=\"hidden\" name=\"rsvStDateA\"  value=\"(.*)\" />");
        Pattern patrsvStTimeA = Pattern.compile("<input type=\"hidden\" name=\"rsvStTimeA\"  value=\"(.*)\" />");
        Pattern patrsvBusGradeNameA = Pattern.compile("<input type=\"hidden\" name=\"rsvBusGradeNameA\"  value=\"(.*)\" />");
        Pattern patrsvCoNameA = Pattern.compile("<input type=\"hidden\" name=\"rsvCoNameA\"  value=\"(.*)\" />");
        Pattern patrsvCntA = Pattern.compile("<input type=\"hidden\" name=\"rsvCntA\"  value=\"(.*)\" />");
        Pattern patprintTktFeeA = Pattern.compile("<input type=\"hidden\" name=\"printTktFeeA\"  value=\"(.*)\" />");

        // These locals hold the current record's fields while the page streams past, and each
        // record overwrites the previous one. After the loop they describe the record where
        // reading stopped, or the last record if the position was never reached.
        String rsvStTermNbrA = "";
        String rsvOStTermNbrA = "";
        String rsvArTermNbrA = "";
        String rsvDateA = "";
        String rsvTimeA = "";
        String rsvNbrA = "";
        String rsvStTermNameA = "";
        String rsvArTermNameA = "";
        String rsvStatusA = "";
        String rsvStatusNameA = "";
        String rsvStTimeA = "";
        String rsvBusGradeNameA = "";
        String rsvCoNameA = "";
        String printTktFeeA = "";

        // number of active reservations seen so far, compared against the clicked position
        int temp_count = -1;
        // Becomes 1 when the active reservation at the clicked position has been counted, so the
        // loop can stop at the end of that record.
        int position_changed = 0;

        try
        {
            URL url 	= new URL(addr);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            if(conn != null)
            {
                conn.setConnectTimeout(10000);
                conn.setUseCaches(false);
                if( conn.getResponseCode() == HttpURLConnection.HTTP_OK )
                {
                    // The list page is decoded as EUC-KR, the same charset encode uses when these
                    // values go back into the change query.
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "EUC-KR"));

                    while(true)
                    {
                        String line = br.readLine();

                        if(line == null) break;

                        // Each line is tested against the patterns in order, and a match ends work
                        // on that line with continue. One line therefore sets at most one field,
                        // except the status line below.
                        matchFound       = (matcher = patrsvStTermNbrA.matcher(line)).find();
                        if(matchFound)
                        {
                            // The first rsvStTermNbrA input opens the record list and also starts
                            // the first record, so its value is kept.
                            Extract_start = 1;
                            rsvStTermNbrA = matcher.group(1);
                            continue;
                        }
                        if(Extract_start == 0)
                        {
                            continue;
                        }

                        matchFound       = (matcher = patrsvOStTermNbrA.matcher(line)).find();
                        if(matchFound)
                        {
                            rsvOStTermNbrA = matcher.group(1);
                            continue;
                        }

                        matchFound       = (matcher = patrsvArTermNbrA.matcher(line)).find();
                        if(matchFound)
                        {
                            rsvArTermNbrA = matcher.group(1);
                            continue;
                        }

                        matchFound       = (matcher = patrsvDateA.matcher(line)).find();
                        if(matchFound)
                        {
                            rsvDateA = matcher.group(1);
                            continue;
                        }

                        matchFound       = (matcher = patrsvTimeA.matcher(line)).find();
                        if(matchFound)
                        {
                            rsvTimeA = matcher.group(1);
                            continue;
                        }

                        matchFound       = (matcher = patrsvNbrA.matcher(line)).find();
                        if(matchFound)
                        {
                            rsvNbrA = matcher.group(1);
                            continue;
                        }

                        matchFound       = (matcher = patrsvStTermNameA.matcher(line)).find();
                        if(matchFound)
                        {
                            rsvStTermNameA = matcher.group(1);
                            continue;
                        }

                        matchFound       = (matcher = patrsvArTermNameA.matcher(line)).find();
                        if(matchFound)
                        {
                            rsvArTermNameA = matcher.group(1);
                            continue;
                        }

                        // This branch has no continue, so the status line is also tested against
                        // the remaining patterns before the next line is read.
                        matchFound       = (matcher = patrsvStatusA.matcher(line)).find();
                        if(matchFound)
                        {
                            rsvStatusA = matcher.group(1);
                            // Only status "1" counts toward the position. For example, with
                            // position 1 and statuses 1, 0, 1, the count goes to 0 on the first
                            // record, stays there on the second, and reaches 1 on the third, which
                            // becomes the selected record.
                            if(matcher.group(1).equals("1"))
                            {
                                temp_count = temp_count + 1;
                                if(temp_count == position)
                                {
                                   position_changed = 1;
                                }
                            }
                        }

                        matchFound       = (matcher = patrsvStatusNameA.matcher(line)).find();
                        if(matchFound)
                        {
                            rsvStatusNameA = matcher.group(1);
                            continue;
                        }

                        matchFound       = (matcher = patrsvStDateA.matcher(line)).find();// 날짜
                        if(matchFound)
                        {
                            rsvStDateA = matcher.group(1);
                            continue;
                        }

                        matchFound       = (matcher = patrsvStTimeA.matcher(line)).find();// 시간
                        if(matchFound)
                        {
                            rsvStTimeA = matcher.group(1);
                            continue;
                        }

                        matchFound       = (matcher = patrsvBusGradeNameA.matcher(line)).find();
                        if(matchFound)
                        {
                            rsvBusGradeNameA = matcher.group(1);
                            continue;
                        }

                        matchFound       = (matcher = patrsvCoNameA.matcher(line)).find();
                        if(matchFound)
                        {
                            rsvCoNameA = matcher.group(1);
                            continue;
                        }

                        matchFound       = (matcher = patrsvCntA.matcher(line)).find();
                        if(matchFound)
                        {
                            rsvCntA = matcher.group(1);
                            continue;
                        }

                        // printTktFeeA is the last field read for a record. Once the selected
                        // record has been counted, reading stops here, so the locals keep that
                        // record's values and later records cannot overwrite them.
                        matchFound       = (matcher = patprintTktFeeA.matcher(line)).find();
                        if(matchFound)
                        {
                            printTktFeeA = matcher.group(1);
                            if(position_changed == 1)
                            {
                                break; // 원하는 데이터만 가져오고 이후 연결 종료
                            }
                            continue;
                        }
                    }

                    // Reached both on break and at the end of the page. An exception inside the
                    // loop skips the close and the disconnect and goes straight to the catch.
                    br.close();
                }
                conn.disconnect();
            }

        }catch(Exception ex)
        {
            // A failed list request is only logged. The change request below is still built from
            // whatever locals were set, which are empty strings if nothing was parsed.
            Log.w("Reservation_cancel.java 99", "Activity errorrrrrr.");
        }

        // 사용자 예약 정보 변경 작업 request
        String addr2 = "https://www.hticket.co.kr/booking/bookingChange.action?cardNbr=" + encode(cardNbr) + "&rsvStTermNbr=" + encode(rsvStTermNbrA) +
                "&rsvOStTermNbr=" + encode(rsvOStTermNbrA) + "&rsvArTermNbr=" + encode(rsvArTermNbrA) + "&rsvDate=" + encode(rsvDateA) + "&rsvTime=" + encode(rsvTimeA) +
                "&rsvNbr=" + encode(rsvNbrA) + "&rsvStTermNameA=" + encode(rsvStTermNameA) + "&rsvArTermNameA=" + encode(rsvArTermNameA) +
                "&rsvStatusA=" + encode(rsvStatusA) + "&rsvStatusNameA=" + encode(rsvStatusNameA) + "&rsvStDateA=" + encode(rsvStDateA) +
                "&rsvStTimeA=" + encode(rsvStTimeA) + "&rsvBusGradeNameA=" + encode(rsvBusGradeNameA) + "&rsvCoNameA=" + encode(rsvCoNameA) +
                "&rsvCntA=" + encode(rsvCntA) + "&printTktFeeA=" + encode(printTktFeeA);

        // The change query is first requested only for its status code, and the body is not read.
        // A failure here is only logged, and parsing below still runs.
        try {
            URL url 	= new URL(addr2);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();

            if(conn != null)
            {
                conn.setConnectTimeout(10000);
                conn.setUseCaches(false);
                conn.getResponseCode();
            }
        }
        catch(Exception e)
        {
            Log.w("Reservation_cancel.java 99", "Activity errorrrrrr.");
        }

        // addr3 is the same query string, so the loop below parses a fresh response to the
        // identical change request.
        String addr3 = addr2;

        // patReserve_1 marks the first cell of a reservation row by its exact attributes and text,
        // including the space before the closing tag. patReserve_2 captures the text of any cell
        // with those same attributes.
        Pattern patReserve_1 = Pattern.compile("<td align=\"center\" bgcolor=\"#FFFFEE\" class=\"table_underline\" id=\"Table_21\">예약 </td>");
        Pattern patReserve_2 = Pattern.compile("<td align=\"center\" bgcolor=\"#FFFFEE\" class=\"table_underline\" id=\"Table_21\">(.*)</td>");

        // These names have no A suffix. Each pattern includes the closing quote after the name, so
        // rsvStTermNbr cannot match an rsvStTermNbrA input.
        Pattern patrsvStTermNbr = Pattern.compile("<input type=\"hidden\" name=\"rsvStTermNbr\" value=\"(.*)\" />");
        Pattern patrsvOStTermNbr = Pattern.compile("<input type=\"hidden\" name=\"rsvOStTermNbr\" value=\"(.*)\" />");
        Pattern patrsvArTermNbr = Pattern.compile("<input type=\"hidden\" name=\"rsvArTermNbr\" value=\"(.*)\" />");
        Pattern patrsvDate = Pattern.compile("<input type=\"hidden\" name=\"rsvDate\" value=\"(.*)\" />");
        Pattern patrsvTime = Pattern.compile("<input type=\"hidden\" name=\"rsvTime\" value=\"(.*)\" />");
        // The rsvNbr and cardNbr inputs close with "> rather than " />, so their patterns end
        // differently.
        Pattern patrsvNbr = Pattern.compile("<input type=\"hidden\" name=\"rsvNbr\" value=\"(.*)\">");
        Pattern patcardNbr = Pattern.compile("<input type=\"hidden\" name=\"cardNbr\" value=\"(.*)\">");
        Pattern patrsvStTermName = Pattern.compile("<input type=\"hidden\" name=\"rsvStTermName\"  value=\"(.*)\" />");
        Pattern patrsvArTermName = Pattern.compile("<input type=\"hidden\" name=\"rsvArTermName\"  value=\"(.*)\" />");
        Pattern patrsvStatusName = Pattern.compile("<input type=\"hidden\" name=\"rsvStatusName\"  value=\"(.*) \" />");
        Pattern patrsvStDate = Pattern.compile("<input type=\"hidden\" name=\"rsvStDate\"  value=\"(.*)\" />");
        Pattern patrsvStTime = Pattern.compile("<input type=\"hidden\" name=\"rsvStTime\"  value=\"(.*)\" />");
        Pattern patrsvBusGradeName = Pattern.compile("<input type=\"hidden\" name=\"rsvBusGradeName\"  value=\"(.*)\" />");
        Pattern patrsvCoName = Pattern.compile("<input type=\"hidden\" name=\"rsvCoName\"  value=\"(.*)\" />");
        Pattern patrsvCnt = Pattern.compile("<input type=\"hidden\" name=\"rsvCnt\"  value=\"(.*)\" />");
        Pattern patprintTktFee = Pattern.compile("<input type=\"hidden\" name=\"printTktFee\"  value=\"(.*)\" />");
        Pattern patsearchStTermNbr = Pattern.compile("<input type=\"hidden\" name=\"searchStTermNbr\" value=\"(.*)\" />");
        Pattern patsearchArTermNbr = Pattern.compile("<input type=\"hidden\" name=\"searchArTermNbr\" value=\"(.*)\" />");
        Pattern patsearchStTermName = Pattern.compile("<input type=\"hidden\" name=\"searchStTermName\"  value=\"(.*)\" />");
        Pattern patsearchArTermName = Pattern.compile("<input type=\"hidden\" name=\"searchArTermName\"  value=\"(.*)\" />");
        Pattern patsearchDate = Pattern.compile("<input type=\"hidden\" name=\"searchDate\"  value=\"(.*)\" />");
        Pattern patsearchTime = Pattern.compile("<input type=\"hidden\" name=\"searchTime\"  value=\"(.*)\" />");
        Pattern patsearchGrade = Pattern.compile("<input type=\"hidden\" name=\"searchGrade\"  value=\"(.*)\" />");
        Pattern patupDownFlag = Pattern.compile("<input type=\"hidden\" name=\"upDownFlag\" value=\"(.*)\" />");

        // v1 to v3 hold the three cells after a marker row. Each is reset to empty when its line
        // does not match, so cells from an earlier row never carry into a later one.
        String v1 = "";
        String v2 = "";
        String v3 = "";

        try
        {
                URL url 	= new URL(addr3);
                HttpURLConnection conn = (HttpURLConnection)url.openConnection();

                if(conn != null)
                {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    // A non-200 response skips parsing but still disconnects, leaving
                    // Reservation_Info empty.
                    if( conn.getResponseCode() == HttpURLConnection.HTTP_OK)
                    {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(),"EUC-KR"));

                        while(true)
                        {
                            String line = br.readLine();

                            if(line == null)
                            {
                                break;
                            }

                            // Unlike the first loop, every pattern is tried on every line, with no
                            // continue and no start gate. Each field therefore ends with its last
                            // occurrence on the page.
                            matchFound = (matcher = patrsvStTermNbr.matcher(line)).find();
                            if(matchFound) {
                                rsvStTermNbr = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvOStTermNbr.matcher(line)).find();
                            if(matchFound) {
                                rsvOStTermNbr = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvArTermNbr.matcher(line)).find();
                            if(matchFound) {
                                rsvArTermNbr = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvDate.matcher(line)).find();
                            if(matchFound) {
                                rsvDate = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvTime.matcher(line)).find();
                            if(matchFound) {
                                rsvTime = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvNbr.matcher(line)).find();
                            if(matchFound) {
                                rsvNbr = matcher.group(1);
                            }

                            // The card number from the Intent is replaced by the value the page
                            // carries, when the page has one.
                            matchFound = (matcher = patcardNbr.matcher(line)).find();
                            if(matchFound) {
                                cardNbr = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvStTermName.matcher(line)).find();
                            if(matchFound) {
                                rsvStTermName = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvArTermName.matcher(line)).find();
                            if(matchFound) {
                                rsvArTermName = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvStatusName.matcher(line)).find();
                            if(matchFound) {
                                rsvStatusName = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvStDate.matcher(line)).find();
                            if(matchFound) {
                                rsvStDate = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvStTime.matcher(line)).find();
                            if(matchFound) {
                                rsvStTime = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvBusGradeName.matcher(line)).find();
                            if(matchFound) {
                                rsvBusGradeName = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvCoName.matcher(line)).find();
                            if(matchFound) {
                                rsvCoName = matcher.group(1);
                            }

                            matchFound = (matcher = patrsvCnt.matcher(line)).find();
                            if(matchFound) {
                                rsvCnt = matcher.group(1);
                            }

                            matchFound = (matcher = patprintTktFee.matcher(line)).find();
                            if(matchFound) {
                                printTktFee = matcher.group(1);
                            }

                            matchFound = (matcher = patsearchStTermNbr.matcher(line)).find();
                            if(matchFound) {
                                searchStTermNbr = matcher.group(1);
                            }

                            matchFound = (matcher = patsearchArTermNbr.matcher(line)).find();
                            if(matchFound) {
                                searchArTermNbr = matcher.group(1);
                            }

                            matchFound = (matcher = patsearchStTermName.matcher(line)).find();
                            if(matchFound) {
                                searchStTermName = matcher.group(1);
                            }

                            matchFound = (matcher = patsearchArTermName.matcher(line)).find();
                            if(matchFound) {
                                searchArTermName = matcher.group(1);
                            }

                            matchFound = (matcher = patsearchTime.matcher(line)).find();
                            if(matchFound) {
                                searchTime = matcher.group(1);
                            }

                            matchFound = (matcher = patsearchGrade.matcher(line)).find();
                            if(matchFound) {
                                searchGrade = matcher.group(1);
                            }

                            matchFound = (matcher = patupDownFlag.matcher(line)).find();
                            if(matchFound) {
                                upDownFlag = matcher.group(1);
                            }

                            matchFound = (matcher = patReserve_1.matcher(line)).find();
                            if(matchFound)
                            {
                                // The three cells are read from the next three lines, which are
                                // not tested against the hidden-field patterns. If the page ends
                                // first, readLine returns null and the matcher call throws, so the
                                // catch ends parsing without adding this row.
                                line = br.readLine();
                                matchFound = (matcher = patReserve_2.matcher(line)).find();
                                if(matchFound) {
                                    v1 = matcher.group(1);
                                }
                                else
                                {
                                    v1 = "";
                                }

                                line = br.readLine();
                                matchFound = (matcher = patReserve_2.matcher(line)).find();
                                if(matchFound) {
                                    v2 = matcher.group(1);
                                }
                                else
                                {
                                    v2 = "";
                                }

                                line = br.readLine();
                                matchFound = (matcher = patReserve_2.matcher(line)).find();
                                if(matchFound) {
                                    v3 = matcher.group(1);
                                }
                                else
                                {
                                    v3 = "";
                                }

                                // Cells are joined with a leading space and fixed runs of spaces
                                // to form columns inside the single text line of
                                // simple_list_item_1. When all cells are empty, the row is only
                                // spaces.
                                Reservation_Info.add(" " + v1 + "            " + v2 + "          " + v3);
                            }
                        }

                        br.close();
                    }
                    // Like the first loop, this one disconnects after the reader is closed.
                    conn.disconnect();
                }

        }catch(Exception ex)
        {
            // An exception keeps the rows already added, and the adapter below is still built from
            // them.
            Log.w("Reservation_cancel.java ","Activity errorrrrrr.");
        }

        // Built on the worker thread but attached to the ListView only by the handler on the UI
        // thread. Reservation_Info is not changed after this point.
        Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Reservation_Info);
    }

    /**
     * Encodes a value taken from the pages for a query string, in the pages' own EUC-KR, so Korean
     * names, spaces and reserved characters reach the server intact.
     */
    static String encode(String value)
    {
        // Spaces become + and other characters are escaped as %XX of their EUC-KR bytes, so a
        // Korean syllable becomes two escaped bytes. For example, a b becomes a+b.
        try {
            return URLEncoder.encode(value, "EUC-KR");
        }
        catch(UnsupportedEncodingException e)
        {
            // If the runtime lacks EUC-KR, the raw value goes into the query unencoded rather than
            // failing the whole request.
            return value;
        }
    }
}
