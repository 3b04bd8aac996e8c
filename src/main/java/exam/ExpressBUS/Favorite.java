/*
 * Lists saved routes read from the private file Favorite.txt, deletes one on a long press and
 * opens a reservation screen for one on a tap. Each comma line holds from-name, from-number,
 * to-name, to-number, time, a day label or the text null, and a day value. onCreate and
 * onActivityResult format these lines into list labels. Both listeners count comma lines again to
 * map a list position back to a file line, so the list and the file must keep the same order. A
 * tap shows an update prompt instead when the main screen's check stored is_updated as 0.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Favorite extends Activity {

	private static final String APP_CODE = "APP_CODE_PLACEHOLDER";

	Button btn;
	ListView favorite_list;
	/**
	 * One label per comma line of Favorite.txt in file order, or only the placeholder when there
	 * are none.
	 */
	ArrayList<String> Favorite_Info = new ArrayList<String>();
	/**
	 * Stays 0 when no favourite line is read, which adds the placeholder so the list is never
	 * empty.
	 */
	int Favorite_Info_exist = 0;
	ArrayAdapter<String> Adapter;

	/**
	 * Request code that onActivityResult matches before reloading the list.
	 */
	static final int Favorite_input_complete = 0;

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

		super.onCreate(savedInstanceState);

		SharedPreferences pref = getSharedPreferences("Preferece", MODE_PRIVATE);
		// The preference chooses the layout: the default 2 gives favorite_adam, and any other
		// value gives favorite.
		int ad_type = pref.getInt("ad_type_favorite", 2);

		if(ad_type == 1)
			setContentView(R.layout.favorite);
		else if(ad_type == 2)
			setContentView(R.layout.favorite_adam);
		else
			setContentView(R.layout.favorite);

		favorite_list = (ListView)findViewById(R.id.Favorite_list);

		try {
			FileInputStream fis = openFileInput("Favorite.txt");
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
			BufferedReader reader = new BufferedReader(isr);
			String str = null;

			// Lines without a comma are skipped. The delete and open handlers skip them too, so list
			// positions count the comma lines of the file.
			while ((str = reader.readLine()) != null){
				if(str.contains(",")){
				String[] To_String = str.split(",");
				// The line "A,1,B,2,0930,null" becomes "A → B" over "09시 이후". A line needs at
				// least six fields and a time of two or more characters.
				if(To_String[5].equals("null"))
				{
				Favorite_Info.add(To_String[0].replace(" ", "") + " → " + To_String[2].replace(" ", "") + "\n"
				 + To_String[4].substring(0, 2) + "시 이후");
				}
				else
				{
					Favorite_Info.add(To_String[0].replace(" ", "") + " → " + To_String[2].replace(" ", "") + "\n"
							 + To_String[5] + " " + To_String[4].substring(0, 2) + "시 이후");
				}
				Favorite_Info_exist = 1;
				}
			}
			fis.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if(Favorite_Info_exist == 0)
			Favorite_Info.add("등록된 즐겨찾기가 없습니다.");
		Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Favorite_Info);
		favorite_list.setAdapter(Adapter);
		favorite_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// A long press deletes the entry and a tap opens it.
		favorite_list.setOnItemLongClickListener(mItemClickListener1);
		favorite_list.setOnItemClickListener(mItemClickListener2);

		btn = (Button)findViewById(R.id.Favorite_register);
		btn.setOnClickListener(btnClickListener);

	}


	protected void onResume() {
		super.onResume();



	}




	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			// Back ends the whole app process, not just this screen.
			android.os.Process.killProcess(android.os.Process.myPid());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}



	public void onDestroy() {
		super.onDestroy();

	}

	AdapterView.OnItemLongClickListener mItemClickListener1 = new AdapterView.OnItemLongClickListener() {

		public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
				long id) {
			// The placeholder row is ignored. Returning true consumes the long press, so no tap
			// follows it.
			if(!Favorite_Info.get(position).equals("등록된 즐겨찾기가 없습니다.")) {
				new AlertDialog.Builder(Favorite.this)
				.setMessage("해당 즐겨찾기를 삭제하시겠습니까?")
				.setPositiveButton("삭제", new DialogInterface.OnClickListener() {

					// Rebuilds the file, keeping lines without a comma and every comma line except
					// the one whose count equals position. With comma lines fav0 and fav1,
					// position 1 drops fav1.
					public void onClick(DialogInterface dialog, int whichButton) {
						String result = "";
						try {
							FileInputStream fis = openFileInput("Favorite.txt");
							InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
							BufferedReader reader = new BufferedReader(isr);
							String str = null;
							int str_num = 0;
							while ((str = reader.readLine()) != null){
								if(!str.contains(",")) { result = result + str + "\n"; continue; }
								if(str_num != position) result = result + str + "\n";
								str_num = str_num + 1;
							}
							fis.close();

						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							FileOutputStream fos = openFileOutput("Favorite.txt", MODE_PRIVATE);
							fos.write(result.getBytes());
							fos.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}

						// Removing the same position keeps the list aligned with the rewritten
						// file.
						Favorite_Info.remove(position);
						Adapter.notifyDataSetChanged();
					}

					public void Onclick(DialogInterface dialog, int whichButton) {
					}
				})
				.setNegativeButton("취소", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
					}

					public void Onclick(DialogInterface dialog, int whichButton) {
					}
				})
				.show();
			}
			return true;
		}
	};

	AdapterView.OnItemClickListener mItemClickListener2 = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			if(Favorite_Info.get(position).equals("등록된 즐겨찾기가 없습니다.")) return;

			SharedPreferences pref = getSharedPreferences("Preferece", MODE_PRIVATE);
			// Written by the main screen's check; the default 1 lets the tap go ahead when no
			// check has run.
			int is_updated = pref.getInt("is_updated", 1);

			if(is_updated == 0) {
				new AlertDialog.Builder(Favorite.this)
				.setMessage("아래 버튼을 누르시고 업데이트를 하세요.")
				.setPositiveButton("업데이트 하기", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						Uri uriUrl = Uri.parse("https://market.android.com/details?id=exam.ExpressBUS");
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(launchBrowser);
					}

					public void Onclick(DialogInterface dialog, int whichButton) {
					}
				})
				.show();
			} else {
				// Finds the comma line whose count matches position, using the same counting as
				// the delete handler.
				String tmp ="";
				try {
					FileInputStream fis = openFileInput("Favorite.txt");
					InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
					BufferedReader reader = new BufferedReader(isr);
					String str = null;
					int str_num = 0;
					while ((str = reader.readLine()) != null) {
						if(!str.contains(",")) continue;
						if(str_num == position)	
						{
							tmp = str;
							break;
						}
						str_num = str_num + 1;
					}
					fis.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				String[] data = new String[7];
				data = tmp.split(",");

				for(int i = 0; i < data.length; i++) {
				}

				// Fields go over as strings. day_of_week_exist is "0" when field 5 is null;
				// otherwise it is "1" and field 6 is sent as day_of_week.
				Intent intent = new Intent(Favorite.this, Favorite_reservation.class);
				intent.putExtra("from_terminal_name", data[0]);
				intent.putExtra("from_terminal_number", data[1]);
				intent.putExtra("to_terminal_name", data[2]);
				intent.putExtra("to_terminal_number", data[3]);
				intent.putExtra("time", data[4]);
				if(data[5].equals("null"))
				{
					intent.putExtra("day_of_week_exist", "0");
				}
				else
				{
					intent.putExtra("day_of_week_exist", "1");
					intent.putExtra("day_of_week", data[6]);
				}
				startActivity(intent);
			}

		}
	};




	View.OnClickListener btnClickListener = new View.OnClickListener() {

		public void onClick(View v) {


		}
	};

	/**
	 * Rebuilds the list from the file as onCreate does once the matching request returns
	 * RESULT_OK.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {




		if(requestCode == Favorite_input_complete && resultCode == RESULT_OK)
		{
			//initialize!!
			Log.w("Favorite.java", "111");
			// A new list replaces the old one. The listeners read the Favorite_Info field, so
			// their positions follow the new list.
			Favorite_Info = new ArrayList<String>();
			int favorite_exist = 0;
			try {
				FileInputStream fis = openFileInput("Favorite.txt");
				InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
				BufferedReader reader = new BufferedReader(isr);
				String str = null;


				while ((str = reader.readLine()) != null){
					if(str.contains(",")){
					String[] To_String = str.split(",");
					if(To_String[5].equals("null"))
					{
					Favorite_Info.add(To_String[0].replace(" ", "") + " → " + To_String[2].replace(" ", "") + "\n"
					 + To_String[4].substring(0, 2) + "시 이후");
					}
					else
					{
						Favorite_Info.add(To_String[0].replace(" ", "") + " → " + To_String[2].replace(" ", "") + "\n"
								 + To_String[5] + " " + To_String[4].substring(0, 2) + "시 이후");
					}
					
					favorite_exist = 1;
				}
				}
				fis.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			 if(favorite_exist == 0)
				Favorite_Info.add("등록된 즐겨찾기가 없습니다.");
			Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Favorite_Info);
			favorite_list.setAdapter(Adapter);
			favorite_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			favorite_list.setOnItemLongClickListener(mItemClickListener1);
			favorite_list.setOnItemClickListener(mItemClickListener2);

			Adapter.notifyDataSetChanged();
		}
		
	}

}
