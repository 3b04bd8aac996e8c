/*
 * Hosts the app's tab screen and, after a splash activity returns, fetches a remote notice file on
 * a background thread to decide whether to offer an update or show a notice. onCreate copies the
 * bundled terminal list to private storage if it is absent, adds the reservation tab and starts
 * the splash for a result. onActivityResult then shows a progress dialog and runs dochecking,
 * which fills the do_update, do_confirm and do_link flags, notice_contents and move_link.
 * mCompleteHandler reads those fields and shows at most one dialog. dochecking also saves
 * "is_updated" and "notice" to shared preferences, and the favorites screen reads "is_updated".
 */
package exam.ExpressBUS;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TabHost;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ExpressBUS extends TabActivity {

	/**
	 * Request code for the splash activity; onActivityResult matches it before starting the notice
	 * check.
	 */
	static final int Splash_END = 0;

	/**
	 * Highest notice number already shown, loaded from preferences; only lines with a greater type
	 * number count as new general notices.
	 */
	int notice;
	String notice_contents;
	String move_link;

	ProgressDialog pd;

	/**
	 * Set by dochecking on the worker thread and read by mCompleteHandler, which tests update
	 * first, then confirm, then link.
	 */
	int do_update = 0;
	int do_confirm = 0;
	int do_link = 0;
	String PhoneNumber = "";

	String Updated_Terminal = "";
	/**
	 * Set to 1 when the package named in field 4 of a type 2 or 3 line is installed.
	 */
	int is_app_exist = 0;

	/**
	 * Runs on the worker thread started in onActivityResult, so it does network I/O and writes
	 * only fields and preferences, never views. It reads the notice file line by line and stops at
	 * the first line that yields something to show.
	 */
	void dochecking()
	{
		SharedPreferences pref = getSharedPreferences("Preferece", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = pref.edit();

		// Kept when the package lookup fails; the version name must be a plain decimal such as 1.2
		// for parseDouble to accept it.
		String myVersion = "1.0";
		try {
			myVersion = getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		double myVersionNumber = Double.parseDouble(myVersion); //자신의 버전번호
		Double serverVersionNumber = myVersionNumber;

		notice = pref.getInt("notice", 0);
		// Starts each check as updated; it drops to 0 only when a newer server version is found.
		prefEditor.putInt("is_updated", 1);

		try {
			URL requestUrl = new URL("https://notice-server.example/notice/notice.txt");
			HttpURLConnection urlConnection = (HttpURLConnection) requestUrl.openConnection();

			if (urlConnection != null) {
				// Three-second connect timeout.
				urlConnection.setConnectTimeout( 3000 );
				urlConnection.setUseCaches(false);

				if (urlConnection.getResponseCode() == 200) {

					// The server file is decoded as EUC-KR, so its Korean text must be in that
					// encoding.
					BufferedReader bufreader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "EUC-KR"));
					while (true) {
						String str = bufreader.readLine();
						if (str == null) break;

						Log.w("ExpressBUS.java notice LOOP", str);
						// Blank or very short lines and lines starting with // are skipped.
						if (str.length() < 3) continue;
						if (str.substring(0, 2).equals("//")) continue;
						// Fields are [0] type number, [1] action, [2] link, [3] message and [4] a
						// package name for types 2 and 3. A non-numeric type throws, which ends
						// the whole check through the catch below.
						String notice_info[] = str.split(",");
						// Type 0 is the version line. With server 1.3 and installed 1.2 it sets
						// the update flag and stops. An equal or older version falls through the
						// later tests and moves on to the next line.
						if (Integer.parseInt(notice_info[0]) == 0) {
							serverVersionNumber = Double.parseDouble(notice_info[1]); //서버의 버전번호
							if (serverVersionNumber > myVersionNumber) {
								do_update = 1;
								move_link = notice_info[2];
								notice_contents = notice_info[3];
								prefEditor.putInt("is_updated", 0);
								break;
							}

						}
						// Type 1 shows on every launch; an action other than confirm or link ends
						// the scan with nothing shown.
						if (Integer.parseInt(notice_info[0]) == 1) {
							if (notice_info[1].equals("confirm")) {
								do_confirm = 1;
								notice_contents = notice_info[3];
								break;
							} else if (notice_info[1].equals("link")) {
								do_link = 1;
								move_link = notice_info[2];
								notice_contents = notice_info[3];
								break;
							} else break;
						}

						//특정 app이 없으면 보냄(TYPE 2)
						if (Integer.parseInt(notice_info[0]) == 2) {
							// Type 2 shows its notice only when the package in field 4 is absent,
							// and a link action gets PhoneNumber appended. If the package is
							// installed, the scan moves to the next line.
							List<ApplicationInfo> packages;
							PackageManager pm;
							pm = getPackageManager();
							packages = pm.getInstalledApplications(0);
							// is_app_exist is reset for each type 2 and 3 line, so each line checks
							// its own package; a line whose package is installed shows nothing.
							is_app_exist = 0;
							for (ApplicationInfo packageInfo : packages) {
								if (packageInfo.packageName.equals(notice_info[4])) {
									is_app_exist = 1;
									break;
								}
							}
							if (is_app_exist == 0) {
								if (notice_info[1].equals("confirm")) {
									do_confirm = 1;
									notice_contents = notice_info[3];
								} else if (notice_info[1].equals("link")) {
									do_link = 1;
									move_link = notice_info[2] + PhoneNumber;
									notice_contents = notice_info[3];
								}
								break;
							}
							continue;
						}

						//특정 app이 없으면 보냄(TYPE 3, 전화번호 없이 링크)
						if (Integer.parseInt(notice_info[0]) == 3) {
							// Type 3 works like type 2 but uses the link as written.
							List<ApplicationInfo> packages;
							PackageManager pm;
							pm = getPackageManager();
							packages = pm.getInstalledApplications(0);
							is_app_exist = 0;
							for (ApplicationInfo packageInfo : packages) {
								if (packageInfo.packageName.equals(notice_info[4])) {
									is_app_exist = 1;
									break;
								}
							}
							if (is_app_exist == 0) {
								if (notice_info[1].equals("confirm")) {
									do_confirm = 1;
									notice_contents = notice_info[3];
								} else if (notice_info[1].equals("link")) {
									do_link = 1;
									move_link = notice_info[2];
									notice_contents = notice_info[3];
								}
								break;
							}
							continue;
						}


						// Any other type above the stored notice number is shown once, and storing that
						// number keeps the same notice from showing again on a later launch.
						if (Integer.parseInt(notice_info[0]) > notice) {
							if (notice_info[1].equals("confirm")) {
								do_confirm = 1;
								notice_contents = notice_info[3];
							} else if (notice_info[1].equals("link")) {
								do_link = 1;
								move_link = notice_info[2];
								notice_contents = notice_info[3];
							} else if (notice_info[1].equals("link_phone")) {
								do_link = 1;
								move_link = notice_info[2] + PhoneNumber;
								notice_contents = notice_info[3];
							}
							prefEditor.putInt("notice", Integer.parseInt(notice_info[0]));
							break;
						}
						if (str == null) break;
					}
					bufreader.close();
				}
				urlConnection.disconnect();
			}
		}
		catch (Exception e){
			// Any failure, whether network, parsing or a short line, lands here and keeps whatever
			// flags were already set.
			Log.w("ExpressBUS.java 33", "Activity errorrrrrr.");
			e.printStackTrace();
		}
		// Commit sits after the try, so is_updated and notice are saved even when the fetch fails;
		// a failed check leaves is_updated at 1.
		prefEditor.commit();
	}

	/**
	 * Built with the activity, so handleMessage runs on the UI thread. The worker posts to it
	 * once, and it dismisses the progress dialog before choosing a dialog.
	 */
	public Handler mCompleteHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if(pd.isShowing())
			{
				pd.dismiss();
			}
			//여기에서 분류에 따라 로직 처리 (update, 공지사항 등등)
			if (do_update == 1) {
				// Literal \n sequences from the notice file become line breaks. The update dialog
				// offers no cancel button.
				new AlertDialog.Builder(ExpressBUS.this)
				.setMessage(notice_contents.replace("\\n", "\n"))
				.setPositiveButton("업데이트 하기", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						Uri uriUrl = Uri.parse(move_link);
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(launchBrowser);
					}

					public void Onclick(DialogInterface dialog, int whichButton) {
					}
				})
				.show();
			}
			else if(do_confirm == 1)
			{
				new AlertDialog.Builder(ExpressBUS.this)
				.setMessage(notice_contents.replace("\\n", "\n"))
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
					}

					public void Onclick(DialogInterface dialog, int whichButton) {
					}
				})
				.show();
			}
			else if(do_link == 1)
			{
				new AlertDialog.Builder(ExpressBUS.this)
				.setMessage(notice_contents.replace("\\n", "\n"))
				.setPositiveButton("이동", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						Uri uriUrl = Uri.parse(move_link);
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(launchBrowser);
					}

					public void Onclick(DialogInterface dialog, int whichButton) {
					}
				})
				.setNegativeButton("취소", null)
				.show();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// 터미널 목록(terminal_DB.txt)이 없으면 내장된 목록을 복사
		if (!getFileStreamPath("terminal_DB.txt").exists()) {
			try {
				InputStream in = getResources().openRawResource(R.raw.terminal_database);
				FileOutputStream out = openFileOutput("terminal_DB.txt", MODE_PRIVATE);
				byte[] buf = new byte[4096];
				// Copies in 4 KB chunks until read reports no more data.
				for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
				out.close();
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost();  // The activity TabHost
		Intent intent;  // Reusable Intent for each tab

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent().setClass(this, Favorite.class);
		intent = new Intent().setClass(this, Reservation.class);
		// Only the reservation tab is added to the host.
		tabHost.addTab(tabHost.newTabSpec("reservation")
				.setIndicator(" ",
						res.getDrawable(R.drawable.ic_tab_reservation))
						.setContent(intent));
		// The notice check waits until this splash returns RESULT_OK.
		startActivityForResult(new Intent(this, SplashActivity.class), Splash_END);
	}


	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if(requestCode == Splash_END && resultCode == RESULT_OK) //스플래쉬창을 닫음과 동시에 메인창 생성하면서 정보 체크 모듈 실행한다는 뜻
		{
			// Shown on the UI thread before the worker starts; mCompleteHandler dismisses it.
			pd = ProgressDialog.show(ExpressBUS.this, ""
					, "네트워크에 연결중입니다.\n잠시 기다려주세요.", true);

			// Keeps the network check off the UI thread; sendEmptyMessage hands control back once
			// the fields are filled.
			new Thread(){
				public void run() {
					dochecking();
					mCompleteHandler.sendEmptyMessage(0);
				}
			}.start(); //thread 만들어서 동시에 시작하기
		}
	}

}
