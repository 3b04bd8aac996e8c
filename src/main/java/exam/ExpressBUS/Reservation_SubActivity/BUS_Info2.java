/*
 * Shows a login web page inside a WebView in landscape, behind a guide screen that appears in
 * portrait. onCreate finds the views and records whether the device time zone is Korean. The
 * landscape button, or starting in landscape, calls show_webview. show_webview styles the
 * navigation buttons, spoofs a desktop user agent, installs the clients and loads the page once.
 * The error handler and the rotation and back handlers then share the visibility of the landscape
 * button, which the region notice sets to GONE, and the is_loaded flag.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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

/**
 * A plain Activity, so rotation and back handling are done here by hand rather than by a fragment
 * or the navigation library.
 */
public class BUS_Info2 extends Activity {
    //변수 선언
    String BUS_Info, FROM_TMN, TO_TMN, YEAR, MONTH, DAY, MINUTE, HOUR, site_mode;
    String addr, addr_date, addr_time, addr_total;
    String temp_YEAR, temp_MONTH, temp_DAY;
    int is_special_day;
    //각종 파서에 사용되는 변수 선언
    Matcher matcher;
    int is_first = 1;
    int favorite_card_notice_timing = 0;

    //buttons
    private ImageButton btnBack, btnClose;
    // 버튼 생성
    private Button btn_landscape;
    private Button btn_cclose;
    // WebView 생성
    private WebView browser;
    private TextView tv_guide_msg;
    private LinearLayout layoutGuide;
    private LinearLayout layout_back_nav;
    int End_tag = 0;

    //About Ads
    AdRequest adRequest;
    int More_tag = 0;

    BUS_Info_Extract extract_bus_info;

    // 변수 선언
    String to_city = "null";
    String tv_cost1_value = "null", tv_cost2_value = "null", tv_cost3_value = "null", tv_cost4_value = "null", tv_time_value = "null", tv_dist_value = "null";
    TextView tv_cost1, tv_cost2, tv_cost3, tv_cost4, tv_time, tv_dist;

    ProgressDialog pd;
    static final int card_loading1 = 0;
    static final int card_loading2 = 1;

    /**
     * Set the first time show_webview loads the page; later calls from rotation or the landscape
     * button skip the load, so the current page and its history are kept.
     */
    private boolean is_loaded = false;
    /**
     * Written once in onCreate before any page can load; the WebViewClient reads it to choose
     * between reloading the login page and showing the region notice.
     */
    private boolean is_TZ_KOREA = true;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views must be looked up here before show_webview can run, because show_webview uses
        // browser, layoutGuide, layout_back_nav and both navigation buttons without null checks.
        super.onCreate(savedInstanceState);

        //xml 레이아웃 설정
        setContentView(R.layout.bus_info);

        // 가로 전용 백 네비게이션 바
        layout_back_nav = findViewById(R.id.layout_back_nav);
        layoutGuide = findViewById(R.id.layout_guide);

        btnBack = findViewById(R.id.btn_back);
        btnClose = findViewById(R.id.btn_close);
        browser = findViewById(R.id.webview);
        tv_guide_msg = findViewById(R.id.tv_guide_msg);

        /* ━━━━━━━━━━━━ 버튼 ━━━━━━━━━━━━ */
        // 가로모드 버튼
        btn_landscape = findViewById(R.id.btn_landscape);
        btn_landscape.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick ( View v ) {
                // show_webview is called right away rather than left to the rotation callback; if
                // onConfigurationChanged also fires, the second call finds is_loaded true and does
                // not reload.
                setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                show_webview();
            }
        });
        // 창닫기 버튼
        btn_cclose = findViewById(R.id.btn_cclose);
        btn_cclose.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick ( View v ) {
                finish();
            }
        });

        // 시간대
        String timeZone = TimeZone.getDefault().getID();
        // Only the exact ID matches; any other zone ID, even one with the same offset, counts as
        // outside Korea.
        if (timeZone.equals("Asia/Seoul")) {
            is_TZ_KOREA = true; // 한국 시간대
        } else {
            is_TZ_KOREA = false; // 한국 시간대가 아님
        }

        // 가로모드 여부에 따라서 창 열자마자 가로모드 창 열기 수행
        // 가로모드일 경우 자동으로 가로로 띄우기
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Covers opening the screen while already in landscape, where no rotation event or
            // button tap would otherwise show the web view.
            show_webview();
        }
    }

    // WebView 실행용 함수
    @SuppressLint("SetJavaScriptEnabled")
    public void show_webview(){
        // May run many times per Activity; each call reapplies the settings, styling and
        // listeners, which is harmless because they replace the earlier ones.
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.getSettings().setUseWideViewPort(true);

        browser.setHorizontalScrollBarEnabled(true);


        layoutGuide.setVisibility(View.GONE);
        layout_back_nav.setVisibility(View.VISIBLE);


        // 네비게이션 버튼 뒷 배경 하얀 색 동그라미로 설정하기
        btnBack.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        btnBack.setClipToOutline(true);
        // The resource set here is replaced on the next line; the white oval is what remains, and
        // the BACKGROUND outline provider clips the button to that oval.
        btnBack.setBackgroundResource(android.R.drawable.btn_default_small);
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

        WebSettings set = browser.getSettings();
        set.setJavaScriptEnabled(true);
        set.setLoadsImagesAutomatically(true);
        set.setSupportZoom(true);                 // 핀치 줌 지원
        set.setBuiltInZoomControls(true);        // 화면 확대, 축소
        set.setDisplayZoomControls(false);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        // File and content URLs are turned off, so the page can reach only network resources.
        set.setAllowFileAccess(false);
        set.setAllowContentAccess(false);
        set.setAllowUniversalAccessFromFileURLs(false);
        set.setAllowFileAccessFromFileURLs(false);

        browser.setHorizontalScrollBarEnabled(true);

        // **PC 모드 강제 설정**
        String ua = set.getUserAgentString();
        String nua;
        try {
            // If the string has no "(", indexOf gives -1 and substring throws; if it has "(" but
            // no ")", endIdx becomes 0, below startIdx, and substring also throws; either way the
            // catch keeps the original user agent.
            int startIdx = ua.indexOf("(");
            int endIdx = ua.indexOf(")") + 1;
            String deviceInfo = ua.substring(startIdx, endIdx);

            // 서버에게 리눅스 PC임을 속임
            String window_linux = "X11; Linux x86_64";
            // replace changes every occurrence of the bracketed device text, not just the first.
            nua = ua.replace(deviceInfo, window_linux);
        } catch (Exception e) {
            e.printStackTrace();
            nua = ua;
        }

        // The user agent must be set before loadUrl below so that the first request already
        // carries the desktop identity.
        set.setUserAgentString(nua);


        browser.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        browser.setWebViewClient(new WebViewClient() {

            // Runs after every finished page, including each step of the login flow, so each page
            // is rescaled to the 0.8 viewport and scrolled down by 450 pixels after the 400 ms
            // delay.
            @Override
            public void onPageFinished(WebView view, String url) {
                // viewport 비율 고정 후 일정 위치로 스크롤
                String zoomOutJs = "(function() {" +
                        "   var meta = document.querySelector('meta[name=\"viewport\"]');" +
                        "   if (!meta) {" +
                        "       meta = document.createElement('meta');" +
                        "       meta.name = 'viewport';" +
                        "       document.getElementsByTagName('head')[0].appendChild(meta);" +
                        "   }" +
                        "   /* 비율을 먼저 고정 (0.8 혹은 1.0) */" +
                        "   meta.content = 'width=device-width, initial-scale=0.8, minimum-scale=0.1, maximum-scale=5.0, user-scalable=yes';" +
                        "   " +
                        "   /* 2단계: 브라우저가 레이아웃 재계산을 마칠 시간을 충분히 준 뒤(400ms) smooth 스크롤 실행 */" +
                        "   setTimeout(function() {" +
                        "       window.scrollTo({ top: 450, behavior: 'smooth' });" +
                        "   }, 400);" +
                        "})()";

                // 자바스크립트 스니펫 주입 실행
                view.evaluateJavascript(zoomOutJs, null);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Inside the Korean time zone, only a failed main-frame load triggers a reload of
                // the login page, unless the login page itself failed, which would reload without
                // end. Outside it, a failed main-frame load replaces the page with the region
                // notice. Failed sub-resources such as images are ignored.
                if (is_TZ_KOREA) {
                    if (request.isForMainFrame() && !request.getUrl().toString().equals("https://www.kobus.co.kr/mrs/mrscfmlgnchec.do")) {
                        // 네트워크 오류 처리
                        Toast.makeText(getApplicationContext(), "페이지 로딩중...", Toast.LENGTH_SHORT).show();
                        browser.loadUrl("https://www.kobus.co.kr/mrs/mrscfmlgnchec.do");
                    }
                } else if (request.isForMainFrame()) {
                    layoutGuide.setVisibility(View.VISIBLE);
                    tv_guide_msg.setText("본 서비스는 한국에서만 제공됩니다." + "\n" + "(결제 등 보안강화 차원)");
                    btn_landscape.setVisibility(View.GONE);
                    btn_cclose.setVisibility(View.VISIBLE);
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return false;
            }
        });
        // The first call loads the login page; later calls leave whatever page the user has
        // reached.
        if(is_loaded == true)
        { // pass
        }
        else{
            Toast.makeText(getApplicationContext(), "페이지 로딩중...", Toast.LENGTH_SHORT).show();
            browser.loadUrl("https://www.kobus.co.kr/mrs/mrscfmlgnchec.do"); // 로그인을 위해 로그인 메인 페이지를 가져옴
            is_loaded = true;
        }

        // Matches the hardware back key: web history first, then closing the screen.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (browser.canGoBack()) {
                    browser.goBack();
                } else {
                    finish();
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    // 화면 회전 시 WebView 표시 또는 안내 화면 복귀
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // GONE here means the region notice is showing, so turning back to landscape keeps the
            // notice instead of reopening the web view.
            if(btn_landscape.getVisibility() == View.GONE)
            {
                // pass
            }
            else{
                show_webview();
            }
        } else {
            // The web view keeps its page while hidden; because is_loaded stays true, turning to
            // landscape again shows the same page without reloading.
            layoutGuide.setVisibility(View.VISIBLE);
            layout_back_nav.setVisibility(View.GONE);
        }
    }

    public void onBackPressed() {
        // While the notice hides the landscape button, back closes the screen; otherwise it goes
        // back in the web history first.
        if(btn_landscape.getVisibility() == View.GONE)
        {
            super.onBackPressed();
        }

        else if (browser != null && browser.canGoBack()) {
            browser.goBack(); // 페이지를 뒤로 이동
        } else {
            super.onBackPressed();
        }
    }


    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds one bus entry's type, time, seat, terminal check and destination as given to the
     * constructor.
     */
    class BUS_INFO {
        int Type;
        String Time;
        String Seat;
        String Ter_chk;
        String Destination;

        /**
         * Stores each argument as given, with no checks; null strings are accepted and kept.
         */
        BUS_INFO(int type, String time, String seat, String ter_chk, String destination) {
            Type = type;
            Time = time;
            Seat = seat;
            Ter_chk = ter_chk;
            Destination = destination;
        }
    }
}
