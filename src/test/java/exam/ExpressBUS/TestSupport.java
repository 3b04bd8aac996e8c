package exam.ExpressBUS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import noticeserver.NoticeServer;

public class TestSupport {
	/** Waits for the worker thread behind a progress dialog and runs its handler on the main looper. */
	public static void waitUntilDismissed(Dialog pd) throws InterruptedException {
		// This first idle catches a dialog that posted work has already dismissed, without any
		// sleep.
		shadowOf(Looper.getMainLooper()).idle();
		// At most 200 polls of 50 ms, about 10 seconds; it then returns even if the dialog still
		// shows.
		for (int i = 0; i < 200 && pd.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Serves the notice lines (with none, no server listens), starts ExpressBUS, hands it the
	 * splash's OK and waits for the notice check.
	 */
	public static ExpressBUS checkNotice(String... lines) throws Exception {
		NoticeServer server = null;
		// With no lines no server is started, so the notice request fails to connect.
		if (lines.length > 0) {
			File root = Files.createTempDirectory("notice").toFile();
			new File(root, "notice").mkdir();
			// Lines are joined with \n and no trailing newline, and written as EUC-KR.
			Files.write(new File(root, "notice/notice.txt").toPath(), String.join("\n", lines).getBytes("EUC-KR"));
			server = new NoticeServer(root);
		}
		try {
			ExpressBUS main = Robolectric.buildActivity(ExpressBUS.class).setup().get();
			Intent splash = shadowOf(main).getNextStartedActivity();
			// Always RESULT_OK with an empty intent, whatever the splash itself would return.
			shadowOf(main).receiveResult(splash, Activity.RESULT_OK, new Intent());
			waitUntilDismissed(main.pd);
			return main;
		} finally {
			// The server is already stopped when checkNotice returns.
			if (server != null)
				server.stop();
		}
	}

	/** Clicks a dialog button; the dialog hands the click on through the main looper. */
	public static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog shown last, unless that is a progress dialog. */
	public static AlertDialog shownDialog() {
		Dialog latest = ShadowDialog.getLatestDialog();
		// A progress dialog still showing gives null here rather than a failed cast.
		return latest instanceof ProgressDialog ? null : (AlertDialog) latest;
	}

	/** Answers every path of a local server on a free port with the status and the page, EUC-KR encoded. */
	public static HttpServer serve(int status, String page) throws IOException {
		byte[] body = page.getBytes("EUC-KR");
		// Port 0 takes any free port; backlog 0 uses the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// -1 means no body; 0 would make HttpServer send a chunked body of unknown length.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	/** The address of a local server that serve started. */
	public static String address(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The address of a local port where nothing listens, so a request there fails at once. */
	public static String unreachable() throws IOException {
		// Binding port 0 and closing at once leaves a port that nothing listens on.
		ServerSocket closed = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
		closed.close();
		return "http://127.0.0.1:" + closed.getLocalPort();
	}
}
