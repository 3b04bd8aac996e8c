/*
 * Shows a bus route web page in a WebView and fills that page's forms with card data returned by
 * another screen. In portrait a guide layer covers the screen. Pressing the landscape button, or
 * being in landscape at creation or on rotation, calls show_webview. show_webview configures the
 * WebView, rewrites the user agent's platform text, installs the clients and loads the start page
 * once. onActivityResult then runs javascript: URLs against the loaded page, writing fields from a
 * comma-separated result string into named forms. Outside the Asia/Seoul zone, a main-frame load
 * error hides the landscape button, and rotation and back handling both test that button's
 * visibility.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import exam.ExpressBUS.R;

import java.util.TimeZone;
import java.util.regex.Matcher;

public class BUS_Info extends Activity {
    BUS_Info_Extract extract_bus_info;
    String FROM_TMN, TO_TMN, YEAR, MONTH, DAY, HOUR, MINUTE;
    ProgressDialog pd;
    String addr_date, addr_time;
    String addr_total;
    String addr;
    String BUS_Info_2;
    AdRequest adRequest;
    Matcher matcher;
    String site_mode;
    String temp_YEAR, temp_MONTH, temp_DAY;
    int is_special_day, is_first = 1, favorite_card_notice_timing = 0, End_tag = 0, More_tag = 0;
    String to_city = "null";
    private LinearLayout layout_back_nav;
    TextView tv_cost1, tv_cost2, tv_cost3, tv_cost4, tv_time, tv_dist;
    /**
     * These four values and the two below start as the four-letter text "null", not a null
     * reference, so an equals("null") test is what detects that no value has been set.
     */
    String tv_cost1_value = "null";
    String tv_cost2_value = "null";
    String tv_cost3_value = "null";
    String tv_cost4_value = "null";
    String tv_time_value = "null";
    String tv_dist_value = "null";

    private WebView browser;
    /**
     * is_loaded becomes true after the first start-page load, so later calls to show_webview
     * restyle and reconfigure the view without reloading it. is_TZ_KOREA is set in onCreate and
     * decides whether a failed page reloads or shows the notice.
     */
    private boolean is_loaded = false, is_TZ_KOREA = true;

    private TextView tv_guide_msg;
    private Button btn_landscape, btn_cclose;
    private ImageButton btnBack, btnClose;
    private LinearLayout layoutGuide; // 가이드 레이어

    /**
     * Their values 0 and 1 equal the two request codes that onActivityResult handles.
     */
    static final int card_loading1 = 0;
    static final int card_loading2 = 1;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Both cases read the "clicked_item" extra and split it on commas. arr[0] is never read;
     * arr[1] is a type flag, and arr[2] to arr[5] are written into page fields. Each loadUrl with
     * a javascript: URL runs in the page currently shown, so the target forms must already be on
     * that page. The value needs at least six fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request 는 call 요청할때 startActivityForResult(Intent, int requestCode) 에서 넣은 requestCode
        switch (requestCode) {
            case 0:
                // request가 0 이라면 -
                if (resultCode == Activity.RESULT_OK) {
                    String value = data.getStringExtra("clicked_item"); // Activity B 에서 intent에 담은 result 값
                    String[] arr = value.split(",");
                    // Flag "0" or "1" picks which cad_flag radio is checked in all three forms and
                    // the argument passed to updatetitle. Any other flag leaves those untouched,
                    // but the fields below are still written.
                    if (arr[1].equals("0")) {
                        browser.loadUrl("javascript:updatetitle(0)");
                        browser.loadUrl("javascript:document.FrmCad.cad_flag.value='0'");
                        browser.loadUrl("javascript:document.FrmCad.cad_flag[0].checked='true'");
                        browser.loadUrl("javascript:document.frmCancel.cad_flag.value='0'");
                        browser.loadUrl("javascript:document.frmCancel.cad_flag[0].checked='true'");
                        browser.loadUrl("javascript:document.frmTimChange.cad_flag.value='0'");
                        browser.loadUrl("javascript:document.frmTimChange.cad_flag[0].checked='true'");
                    } else if (arr[1].equals("1")) {
                        browser.loadUrl("javascript:updatetitle(1)");
                        browser.loadUrl("javascript:document.FrmCad.cad_flag.value='1'");
                        browser.loadUrl("javascript:document.FrmCad.cad_flag[1].checked='true'");
                        browser.loadUrl("javascript:document.frmCancel.cad_flag.value='1'");
                        browser.loadUrl("javascript:document.frmCancel.cad_flag[1].checked='true'");
                        browser.loadUrl("javascript:document.frmTimChange.cad_flag.value='1'");
                        browser.loadUrl("javascript:document.frmTimChange.cad_flag[1].checked='true'");
                    }
                    // The same year, month and last field go into FrmCad, frmCancel and
                    // frmTimChange, but only FrmCad also receives arr[2].
                    browser.loadUrl("javascript:document.FrmCad.pCAD_NO.value='" + arr[2] + "'");
                    browser.loadUrl("javascript:document.FrmCad.pVIL_YEAR.value='" + arr[3] + "'");
                    // Single-digit months are zero-padded, so "3" is written as "03" while "11" is
                    // written unchanged. The same rule repeats for each form below.
                    if (arr[4].length() == 1) {
                        browser.loadUrl("javascript:document.FrmCad.pVIL_MONTH.value='0" + arr[4] + "'");
                    } else {
                        browser.loadUrl("javascript:document.FrmCad.pVIL_MONTH.value='" + arr[4] + "'");
                    }
                    browser.loadUrl("javascript:document.FrmCad.pUSR_JUMIN.value='" + arr[5] + "'");

                    browser.loadUrl("javascript:document.frmCancel.pVIL_YEAR.value='" + arr[3] + "'");
                    if (arr[4].length() == 1) {
                        browser.loadUrl("javascript:document.frmCancel.pVIL_MONTH.value='0" + arr[4] + "'");
                    } else {
                        browser.loadUrl("javascript:document.frmCancel.pVIL_MONTH.value='" + arr[4] + "'");
                    }
                    browser.loadUrl("javascript:document.frmCancel.pUSR_JUMIN.value='" + arr[5] + "'");

                    browser.loadUrl("javascript:document.frmTimChange.pVIL_YEAR.value='" + arr[3] + "'");
                    if (arr[4].length() == 1) {
                        browser.loadUrl("javascript:document.frmTimChange.pVIL_MONTH.value='0" + arr[4] + "'");
                    } else {
                        browser.loadUrl("javascript:document.frmTimChange.pVIL_MONTH.value='" + arr[4] + "'");
                    }
                    browser.loadUrl("javascript:document.frmTimChange.pUSR_JUMIN.value='" + arr[5] + "'");
                }
                break;

            // Fills payForm for a card payment. The four number boxes are cleared first, so a
            // shorter number can't leave digits from an earlier fill in the later boxes.
            case 1:
                if (resultCode == Activity.RESULT_OK) {

                    String value = data.getStringExtra("clicked_item"); // Activity B 에서 intent에 담은 result 값

                    String[] arr = value.split(",");
                    //신용카드 출력
                    browser.loadUrl("javascript:document.payForm.pCardNum1.value=''");
                    browser.loadUrl("javascript:document.payForm.pCardNum2.value=''");
                    browser.loadUrl("javascript:document.payForm.pCardNum3.value=''");
                    browser.loadUrl("javascript:document.payForm.pCardNum4.value=''");
                    // Flag "0" selects type 'P' and mirrors the digit groups into bookSearchForm,
                    // then writes arr[5] to cardJumin. Flag "1" selects type 'C', fills only
                    // payForm, and writes arr[5] to cardSaup. clickType runs before the numbers
                    // are written, after the radio value is set.
                    if (arr[1].equals("0")) {
                        browser.loadUrl("javascript:document.payForm.cardGubunR.value='P'");
                        browser.loadUrl("javascript:document.payForm.cardGubunR[0].checked='true'");
                        browser.loadUrl("javascript:clickType('P')");
                        // The number is cut into four-digit groups across up to four boxes, and
                        // the last used box takes the remainder. For example, 10 digits give
                        // "1234", "5678" and "90", and 16 digits fill all four boxes. A number
                        // longer than 16 digits puts everything after the twelfth digit into box
                        // four, and an empty number lands in box one as empty text.
                        if (arr[2].length() < 5) {
                            browser.loadUrl("javascript:document.payForm.pCardNum1.value='" + arr[2].substring(0) + "'");
                            browser.loadUrl("javascript:document.bookSearchForm.cardNum1.value='" + arr[2].substring(0) + "'");
                        } else if (arr[2].length() < 9) {
                            browser.loadUrl("javascript:document.payForm.pCardNum1.value='" + arr[2].substring(0, 4) + "'");
                            browser.loadUrl("javascript:document.payForm.pCardNum2.value='" + arr[2].substring(4) + "'");
                            browser.loadUrl("javascript:document.bookSearchForm.cardNum1.value='" + arr[2].substring(0, 4) + "'");
                            browser.loadUrl("javascript:document.bookSearchForm.cardNum2.value='" + arr[2].substring(4) + "'");
                        } else if (arr[2].length() < 13) {
                            browser.loadUrl("javascript:document.payForm.pCardNum1.value='" + arr[2].substring(0, 4) + "'");
                            browser.loadUrl("javascript:document.payForm.pCardNum2.value='" + arr[2].substring(4, 8) + "'");
                            browser.loadUrl("javascript:document.payForm.pCardNum3.value='" + arr[2].substring(8) + "'");
                            browser.loadUrl("javascript:document.bookSearchForm.cardNum1.value='" + arr[2].substring(0, 4) + "'");
                            browser.loadUrl("javascript:document.bookSearchForm.cardNum2.value='" + arr[2].substring(4, 8) + "'");
                            browser.loadUrl("javascript:document.bookSearchForm.cardNum3.value='" + arr[2].substring(8) + "'");
                        } else {
                            browser.loadUrl("javascript:document.payForm.pCardNum1.value='" + arr[2].substring(0, 4) + "'");
                            browser.loadUrl("javascript:document.payForm.pCardNum2.value='" + arr[2].substring(4, 8) + "'");
                            browser.loadUrl("javascript:document.payForm.pCardNum3.value='" + arr[2].substring(8, 12) + "'");
                            browser.loadUrl("javascript:document.payForm.pCardNum4.value='" + arr[2].substring(12) + "'");
                            browser.loadUrl("javascript:document.bookSearchForm.cardNum1.value='" + arr[2].substring(0, 4) + "'");
                            browser.loadUrl("javascript:document.bookSearchForm.cardNum2.value='" + arr[2].substring(4, 8) + "'");
                            browser.loadUrl("javascript:document.bookSearchForm.cardNum3.value='" + arr[2].substring(8, 12) + "'");
                            browser.loadUrl("javascript:document.bookSearchForm.cardNum4.value='" + arr[2].substring(12) + "'");
                        }
                        browser.loadUrl("javascript:document.payForm.cardYear.value='" + arr[3] + "'");
                        if (arr[4].length() == 1) {
                            browser.loadUrl("javascript:document.payForm.cardMonth.value='0" + arr[4] + "'");
                        } else {
                            browser.loadUrl("javascript:document.payForm.cardMonth.value='" + arr[4] + "'");
                        }
                        browser.loadUrl("javascript:document.payForm.cardJumin.value='" + arr[5] + "'");
                    } else if (arr[1].equals("1")) {
                        browser.loadUrl("javascript:document.payForm.cardGubunR.value='C'");
                        browser.loadUrl("javascript:document.payForm.cardGubunR[1].checked='true'");
                        browser.loadUrl("javascript:clickType('C')");
                        if (arr[2].length() < 5) {
                            browser.loadUrl("javascript:document.payForm.pCardNum1.value='" + arr[2].substring(0) + "'");
                        } else if (arr[2].length() < 9) {
                            browser.loadUrl("javascript:document.payForm.pCardNum1.value='" + arr[2].substring(0, 4) + "'");
                            browser.loadUrl("javascript:document.payForm.pCardNum2.value='" + arr[2].substring(4) + "'");
                        } else if (arr[2].length() < 13) {
                            browser.loadUrl("javascript:document.payForm.pCardNum1.value='" + arr[2].substring(0, 4) + "'");
                            browser.loadUrl("javascript:document.payForm.pCardNum2.value='" + arr[2].substring(4, 8) + "'");
                            browser.loadUrl("javascript:document.payForm.pCardNum3.value='" + arr[2].substring(8) + "'");
                        } else {
                            browser.loadUrl("javascript:document.payForm.pCardNum1.value='" + arr[2].substring(0, 4) + "'");
                            browser.loadUrl("javascript:document.payForm.pCardNum2.value='" + arr[2].substring(4, 8) + "'");
                            browser.loadUrl("javascript:document.payForm.pCardNum3.value='" + arr[2].substring(8, 12) + "'");
                            browser.loadUrl("javascript:document.payForm.pCardNum4.value='" + arr[2].substring(12) + "'");
                        }
                        browser.loadUrl("javascript:document.payForm.cardYear.value='" + arr[3] + "'");
                        if (arr[4].length() == 1) {
                            browser.loadUrl("javascript:document.payForm.cardMonth.value='0" + arr[4] + "'");
                        } else {
                            browser.loadUrl("javascript:document.payForm.cardMonth.value='" + arr[4] + "'");
                        }
                        browser.loadUrl("javascript:document.payForm.cardSaup.value='" + arr[5] + "'");
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the guide layer is active here; the web view isn't configured or loaded until
        // show_webview runs.
        setContentView(R.layout.bus_info);


        layout_back_nav = (LinearLayout) findViewById(R.id.layout_back_nav);

        layoutGuide = findViewById(R.id.layout_guide);

        btnBack = findViewById(R.id.btn_back);
        btnClose = findViewById(R.id.btn_close);
        browser = findViewById(R.id.webview);

        tv_guide_msg = (TextView) findViewById(R.id.tv_guide_msg);
        btn_landscape = (Button) findViewById(R.id.btn_landscape);
        // Forces landscape and shows the web view at once, without waiting for the rotation. If
        // the resulting configuration change calls show_webview again, is_loaded keeps the page
        // from loading twice.
        btn_landscape.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                show_webview();

            }

        });


        btn_cclose = (Button) findViewById(R.id.btn_cclose);
        // The close button is shown only by the error notice below, where it replaces the
        // landscape button.
        btn_cclose.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                finish();

            }

        });


        TimeZone tz;
        tz = TimeZone.getDefault();
        // The zone ID must equal "Asia/Seoul" exactly; any other ID, even one with the same
        // offset, counts as outside.
        if (tz.getID().equals("Asia/Seoul")) {
            is_TZ_KOREA = true;
        } else {
            is_TZ_KOREA = false;
        }

        // Starting already in landscape skips the guide and goes straight to the web view.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            show_webview();

    }

    /**
     * Can run many times: at creation, from the landscape button, and on each rotation to
     * landscape. Every call re-applies settings and listeners, but only the first call loads the
     * start page.
     */
    public void show_webview() {


        browser.getSettings().setLoadWithOverviewMode(true);
        browser.getSettings().setUseWideViewPort(true);
        browser.setHorizontalScrollBarEnabled(true);
        layoutGuide.setVisibility(View.GONE);
        layout_back_nav.setVisibility(View.VISIBLE);

        btnBack.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        btnBack.setClipToOutline(true);
        btnBack.setBackgroundResource(android.R.drawable.btn_default_small);
        // The oval drawable replaces the resource set just above. With the BACKGROUND outline
        // provider and clipping on, the button is drawn and clipped as a white circle. btnClose
        // below gets the same treatment.
        btnBack.setBackground(new GradientDrawable() {
            {

                setShape(GradientDrawable.OVAL);
                setColor(Color.WHITE);

            }
        });


        btnClose.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        btnClose.setClipToOutline(true);
        btnClose.setBackgroundResource(android.R.drawable.btn_default_small);
        btnClose.setBackground(new GradientDrawable() {
            {

                setShape(GradientDrawable.OVAL);
                setColor(Color.WHITE);

            }
        });


        //일반적인 웹뷰 설정
        WebSettings setting = browser.getSettings();
        setting.setJavaScriptEnabled(true);

        setting.setLoadsImagesAutomatically(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);


        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);


        // File and content URLs may load, but pages loaded from file URLs can't reach other
        // origins or other files.
        setting.setAllowFileAccess(true);
        setting.setAllowContentAccess(true);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setAllowFileAccessFromFileURLs(false);


        browser.setHorizontalScrollBarEnabled(true);

        // 기본 UA의 괄호 안 플랫폼 정보를 데스크톱 리눅스로 바꾼다
        String defaultUA = setting.getUserAgentString();
        String newUA = defaultUA;
        // For a default such as "Mozilla/5.0 (Linux; Android N; model) AppleWebKit/...", the text
        // from the first "(" through the first ")" is replaced by "X11; Linux x86_64", which drops
        // the parentheses themselves. If there is no "(", or the first ")" comes before it,
        // substring throws, and newUA stays the default string. replace swaps every occurrence of
        // that bracketed text, not only the first.
        try {

            int startIdx = defaultUA.indexOf("(");
            int endIdx = defaultUA.indexOf(")") + 1;

            String before = defaultUA.substring(startIdx, endIdx);

            newUA = defaultUA.replace(before, "X11; Linux x86_64");

        } catch (Exception e) {
            e.printStackTrace();

        }

        setting.setUserAgentString(newUA);


        // 웹뷰클라이언트 설정
        browser.setWebChromeClient(new WebChromeClient() {
            // Delegates to the default handling, so page alerts behave as they would with the base
            // client.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });


        browser.setWebViewClient(new WebViewClient() {

            // Runs after every finished page load, including pages reached by going back. Each
            // page is therefore re-scaled to 0.7 and scrolled 250 pixels down. The null callback
            // means the script's result is discarded.
            @Override
            public void onPageFinished(WebView view, String url) {
                // 뷰포트 메타 태그를 설정한 뒤 페이지를 부드럽게 스크롤한다.

                String js =
                        "(function() {" +
                                "   var meta = document.querySelector('meta[name=\"viewport\"]');" +
                                "   if (!meta) {" +
                                "       meta = document.createElement('meta');" +
                                "       meta.name = 'viewport';" +
                                "       document.getElementsByTagName('head')[0].appendChild(meta);" +
                                "   }" +
                                "   /* 비율을 먼저 고정 (0.8 혹은 1.0) */" +
                                "   meta.content = 'width=device-width, initial-scale=0.7, minimum-scale=0.1, maximum-scale=5.0, user-scalable=yes';" +
                                "   " +
                                "   /* 2단계: 브라우저가 레이아웃 재계산을 마칠 시간을 충분히 준 뒤(400ms) smooth 스크롤 실행 */" +
                                "   setTimeout(function() {" +
                                "       window.scrollTo({ top: 250, behavior: 'smooth' });" +
                                "   }, 400);" +
                                "})()";


                view.evaluateJavascript(js, null);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors trigger a reload. Failed sub-resources such as images or
                // scripts are ignored. A failed page reloads the start page, unless it is the start
                // page itself, which would fail and reload again without end.
                if (is_TZ_KOREA == true) {
                    if (request.isForMainFrame() && !request.getUrl().toString().equals("https://www.kobus.co.kr/mrs/rotinf.do")) {

                        // The toast shows only when a reload is about to happen; a failing start
                        // page gets neither a toast nor a reload.
                        Toast toast = Toast.makeText(getApplicationContext(), "페이지 로딩중...", Toast.LENGTH_SHORT);
                        toast.show();
                        browser.loadUrl("https://www.kobus.co.kr/mrs/rotinf.do");
                    }
                } else if (request.isForMainFrame()) {

                    // The guide layer is reused as an error notice: its message changes and the
                    // landscape button gives way to the close button. With the landscape button
                    // gone, rotation no longer brings the web view back, and the back key finishes
                    // at once.
                    layoutGuide.setVisibility(View.VISIBLE);
                    tv_guide_msg.setText("본 서비스는 한국에서만 제공됩니다.\n" +
                            "(결제 등 보안강화 차원)");
                    btn_landscape.setVisibility(View.GONE);
                    btn_cclose.setVisibility(View.VISIBLE);

                }
            }

            // Every link stays inside this WebView rather than being handed to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                // return true / false 에 따라서 실제 URL의 연결을 할 수도, 하지 않을수도 있다.
                // 방금은 return false; 한상태이므로 webview에서 자체적으로 url을 실행한다.
                // 그러나 return true; 한 상태에서는 broswer.loadUrl(url) 하기 이전에 뭔가 다른 동작을 수행할 수 있다.
                return false;
            }
        });


        // Without this guard, every rotation to landscape would reload the start page and lose the
        // user's place in the booking flow.
        if (is_loaded != true) {

            Toast toast = Toast.makeText(getApplicationContext(), "페이지 로딩중...", Toast.LENGTH_SHORT);
            toast.show();
            browser.loadUrl("https://www.kobus.co.kr/mrs/rotinf.do");

            is_loaded = true;

        }

        // Steps back through the web history and finishes the screen only from the first page. The
        // back key follows the same order in onBackPressed.
        btnBack.setOnClickListener(new View.OnClickListener() {

            // 이벤트 처리
            @Override
            public void onClick(View v) {

                // 이전 페이지가 있다면
                if (browser.canGoBack()) {
                    // 페이지를 뒤로 이동
                    browser.goBack();
                } else {
                    finish();
                }

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {

            // 이벤트 처리
            @Override
            public void onClick(View v) {

                //닫기버튼
                finish();

            }
        });
    }


    /**
     * This is the path for rotations when the activity handles orientation changes itself.
     * Landscape calls show_webview only while the landscape button is still visible, so after the
     * notice appears, rotation doesn't reveal the page. Portrait and any other orientation put the
     * guide back over the page and hide the nav bar. The page itself stays loaded, so returning to
     * landscape shows it where it was.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {

                if (btn_landscape.getVisibility() != View.GONE)
                    show_webview();
            }
            break;

            case Configuration.ORIENTATION_PORTRAIT:
            default: {
                layoutGuide.setVisibility(View.VISIBLE);
                layout_back_nav.setVisibility(View.GONE);

            }
            break;
        }
    }

    @Override
    public void onBackPressed() {



        // While the notice hides the landscape button, back closes the screen; otherwise it goes
        // back in the web history first.
        if (btn_landscape.getVisibility()==View.GONE)
            super.onBackPressed();

        else if(browser!=null) {

            if (browser.canGoBack()) {
                browser.goBack();
            } else {

                super.onBackPressed();
            }

        }
        else
        {
            super.onBackPressed();

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Holds one bus entry as five fields set once by the constructor. The constructor takes
     * Destination last, although it is declared first.
     */
    class BUS_INFO {
        String Destination;
        int Type;
        String Time;
        String Seat;
        String Ter_chk;

        BUS_INFO(int Type, String Time, String Seat, String Ter_chk, String Destination) {
            this.Type = Type;
            this.Time = Time;
            this.Seat = Seat;
            this.Ter_chk = Ter_chk;
            this.Destination = Destination;
        }
    }
}
