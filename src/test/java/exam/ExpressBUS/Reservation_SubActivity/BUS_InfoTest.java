/*
 * Runs the same checks on BUS_Info and BUS_Info2, each paired by index with its entry in
 * START_PAGES. Each screen shows a guide in portrait and loads its start page in a WebView only
 * after the landscape button is tapped, with JavaScript on and a desktop user agent. Back walks
 * the WebView history before it closes the screen. Under Asia/Seoul, a main-frame load error on
 * another page reloads the start page. Under Europe/Berlin, the same error shows a Korea-only
 * notice with a close button.
 */
package exam.ExpressBUS.Reservation_SubActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.TimeZone;

import exam.ExpressBUS.R;

/** BUS_Info (express) and BUS_Info2 (intercity) run the same steps on their own start pages. */
@RunWith(RobolectricTestRunner.class)
public class BUS_InfoTest {
	/**
	 * Index i of SCREENS and of START_PAGES belong together, and each loop test walks both arrays
	 * in step.
	 */
	static final Class<?>[] SCREENS = { BUS_Info.class, BUS_Info2.class };
	static final String[] START_PAGES = { "https://www.kobus.co.kr/mrs/rotinf.do",
			"https://www.kobus.co.kr/mrs/mrscfmlgnchec.do" };

	/**
	 * JUnit builds a new instance for each test, so this captures the zone before that test's
	 * setDefault, and restoreZone puts it back.
	 */
	final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@SuppressWarnings("unchecked")
	static Activity landscape(Class<?> screen) {
		Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
		((WebView) activity.findViewById(R.id.webview)).getSettings()
				.setUserAgentString("Mozilla/5.0 (Linux; Android 15) AppleWebKit/537.36");
		// A mobile user agent is set before the tap, so the desktop one expected later can only
		// come from the landscape switch.
		activity.findViewById(R.id.btn_landscape).performClick();
		return activity;
	}

	static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	/** A load error for the page the WebView loaded last, or for one of its resources. */
	static void mainFrameError(WebView web, final boolean mainFrame) {
		// The URL is taken from the WebView's last load, so the error names the page currently
		// loaded.
		final Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
		// The proxy implements the interface at run time. getUrl answers with that URL, and every
		// other method answers with the mainFrame flag, which is what isForMainFrame returns.
		WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
				new Class<?>[] { WebResourceRequest.class },
				(proxy, method, args) -> method.getName().equals("getUrl") ? url : mainFrame);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Only the request is given, and the WebResourceError argument is null.
		client.onReceivedError(web, request, null);
	}

	@Test
	public void landscapeShowsSitePortraitShowsGuide() {
		for (int i = 0; i < SCREENS.length; i++) {
			// Built without the landscape tap, the screen starts on the guide with the back bar
			// hidden.
			Activity activity = Robolectric.buildActivity((Class<Activity>) SCREENS[i]).setup().get();
			assertEquals(View.VISIBLE, visibility(activity, R.id.layout_guide));
			assertEquals(View.GONE, visibility(activity, R.id.layout_back_nav));

			activity = landscape(SCREENS[i]);
			WebView web = (WebView) activity.findViewById(R.id.webview);
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
			assertEquals(View.GONE, visibility(activity, R.id.layout_guide));
			assertEquals(View.VISIBLE, visibility(activity, R.id.layout_back_nav));
			assertEquals(START_PAGES[i], shadowOf(web).getLastLoadedUrl());
			assertTrue(web.getSettings().getJavaScriptEnabled());
			assertEquals("Mozilla/5.0 X11; Linux x86_64 AppleWebKit/537.36", web.getSettings().getUserAgentString());

			// Handing the activity a copy of its configuration with portrait orientation must
			// bring the guide back and hide the back bar again.
			Configuration portrait = new Configuration(activity.getResources().getConfiguration());
			portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
			activity.onConfigurationChanged(portrait);
			assertEquals(View.VISIBLE, visibility(activity, R.id.layout_guide));
			assertEquals(View.GONE, visibility(activity, R.id.layout_back_nav));

			// btn_back and btn_close each finish the screen, so a new landscape screen is built
			// for the second button.
			activity.findViewById(R.id.btn_back).performClick();
			assertTrue(activity.isFinishing());
			activity = landscape(SCREENS[i]);
			activity.findViewById(R.id.btn_close).performClick();
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void backGoesBackInSiteElseCloses() {
		for (int i = 0; i < SCREENS.length; i++) {
			Activity activity = landscape(SCREENS[i]);
			WebView web = (WebView) activity.findViewById(R.id.webview);
			// While the WebView has history, Back goes one page back and keeps the screen open.
			// Without history, Back finishes the screen and goBack is not called, so the count
			// stays at 1.
			shadowOf(web).setCanGoBack(true);
			activity.onBackPressed();
			assertEquals(1, shadowOf(web).getGoBackInvocations());
			assertFalse(activity.isFinishing());
			shadowOf(web).setCanGoBack(false);
			activity.onBackPressed();
			assertEquals(1, shadowOf(web).getGoBackInvocations());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void startPageErrorInKoreaDoesNotReloadAgain() {
		// Under Asia/Seoul, an error on the start page itself loads nothing else and shows no
		// toast, so the last URL stays the start page.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
		for (int i = 0; i < SCREENS.length; i++) {
			WebView web = (WebView) landscape(SCREENS[i]).findViewById(R.id.webview);
			// Toasts are counted just before the error, because earlier screens in the loop may
			// have shown some.
			int toasts = ShadowToast.shownToastCount();
			mainFrameError(web, true);
			assertEquals(START_PAGES[i], shadowOf(web).getLastLoadedUrl());
			assertEquals(toasts, ShadowToast.shownToastCount());
		}
	}

	@Test
	public void loadErrorReloadsInKoreaElseShowsNotice() {
		for (int i = 0; i < SCREENS.length; i++) {
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
			WebView web = (WebView) landscape(SCREENS[i]).findViewById(R.id.webview);
			// Loading another page makes it the last URL, so the errors that follow refer to it.
			web.loadUrl("https://www.kobus.co.kr/other.do");
			// A resource error, not on the main frame, leaves that page in place; the main-frame
			// error that follows reloads the start page.
			mainFrameError(web, false);
			assertEquals("https://www.kobus.co.kr/other.do", shadowOf(web).getLastLoadedUrl());
			mainFrameError(web, true);
			assertEquals(START_PAGES[i], shadowOf(web).getLastLoadedUrl());

			// Under Europe/Berlin the same main-frame error brings up the guide with the
			// Korea-only message. It also hides the landscape button and shows btn_cclose, which
			// finishes the screen.
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
			Activity activity = landscape(SCREENS[i]);
			mainFrameError((WebView) activity.findViewById(R.id.webview), true);
			assertEquals(View.VISIBLE, visibility(activity, R.id.layout_guide));
			assertTrue(((TextView) activity.findViewById(R.id.tv_guide_msg)).getText().toString()
					.startsWith("본 서비스는 한국에서만 제공됩니다."));
			assertEquals(View.GONE, visibility(activity, R.id.btn_landscape));
			assertEquals(View.VISIBLE, visibility(activity, R.id.btn_cclose));
			activity.findViewById(R.id.btn_cclose).performClick();
			assertTrue(activity.isFinishing());
		}
	}
}
