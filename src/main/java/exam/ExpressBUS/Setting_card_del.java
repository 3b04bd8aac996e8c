/*
 * Lists saved cards from the private file Card.txt and deletes one after the user confirms.
 * onCreate turns each line that contains a comma into a masked label in Card_Info, which backs the
 * list adapter. The click listener maps the clicked position back to the matching comma line,
 * rewrites the file without that line, and removes the same entry from Card_Info so list and file
 * stay aligned. When no card line is found, a single message entry is shown instead, and clicking
 * it opens no dialog.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

//카드 삭제 화면 구현
public class Setting_card_del extends Activity { 
    /**
     * Set to 1 once any card line is parsed; if it is still 0 after reading, the placeholder
     * message is added instead.
     */
    int card_info_exist=0;
    ListView card;
    ArrayAdapter<String> Adapter;
	/**
	 * Holds one label per card line in file order, so a list position is also that card's index
	 * among the comma lines.
	 */
	ArrayList<String> Card_Info = new ArrayList<String>();	

	public void onStart() { 
		super.onStart();
	}	
	public void onStop() { 
		super.onStop();
	}
	
	
	public void onCreate( Bundle savedInstanceState ) { 
		super.onCreate( savedInstanceState );
    	Log.w("Setting_card.java","111");
    	setContentView( R.layout.reservation_sub_from );
    	
		card = (ListView) findViewById( R.id.from_terminal_list );
        
	   	//카드 정보 불러오기
		try {
			FileInputStream fis = openFileInput("Card.txt");
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
			BufferedReader bufferReader = new BufferedReader(isr);
			String readString = bufferReader.readLine();

			while (readString != null) {				
				// Lines without a comma are neither listed nor counted, the same rule the delete
				// pass applies.
				if(readString.contains(",")){
					String[] temp_split = readString.split(","); 
					// Keeps field 0 and the first four characters of field 2, then appends twelve
					// asterisks; for example "Home,x,1234567812345678" becomes
					// "Home,1234************". Each listed line needs at least three fields, and
					// its third field must have four or more characters.
					Card_Info.add(temp_split[0]+","+temp_split[2].substring(0, 4)+"************");
					card_info_exist=1;
				}
				readString=bufferReader.readLine();
			}		
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		if(card_info_exist==0){
			//결제 카드가 없으면
			Card_Info.add("등록된 카드가 없습니다.");
		}
	
			

		Adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,  Card_Info);
		card.setAdapter(Adapter);
		
		card.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		card.setOnItemClickListener(mItemClickListener);
	} 
	
	//카드 목록 항목 클릭 리스너
    AdapterView.OnItemClickListener mItemClickListener =  new AdapterView.OnItemClickListener()
    {
        public void onItemClick(AdapterView<?> parent, View view, final int position,long id)
        {
        	// The placeholder is recognised by its exact text, so clicking it never opens the
        	// delete dialog.
        	if(!Card_Info.get(position).equals("등록된 카드가 없습니다.")){
	        	
				//카드 삭제 여부 알림창 표시
				AlertDialog.Builder dialog = new AlertDialog.Builder(Setting_card_del.this);
				dialog.setMessage("해당 카드 정보를 삭제하시겠습니까?");
				dialog.setPositiveButton("삭제", new DialogInterface.OnClickListener() {
					public void Onclick(DialogInterface dialog, int which) {
					}
					
					public void onClick(DialogInterface dialog, int which) {
	    				// Collects every kept line, each ending in a newline, and becomes the new
	    				// file content.
	    				String text  = "";					
						//해당 카드 정보를 삭제하고 저장
						try {
							FileInputStream fis1 = openFileInput("Card.txt");
							InputStreamReader isr1 = new InputStreamReader(fis1, "UTF-8");
							BufferedReader bufferReader1 = new BufferedReader(isr1);
							String readString = bufferReader1.readLine();
							int count=0;
							while (readString != null) {				
								// Drops the card line whose index among the comma lines equals the
								// list position; comma-less lines are kept and not counted, as the
								// list skipped them.
								if(!readString.contains(",") || count++ != position){
									text+=readString+"\n";		
								}
								readString=bufferReader1.readLine();
							}		
							fis1.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} 		

						try {
							// MODE_PRIVATE without append replaces the whole file with the kept
							// lines.
							FileOutputStream outFs = openFileOutput("Card.txt", MODE_PRIVATE);
							outFs.write(text.getBytes());
							outFs.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						// Removing the same position from Card_Info and notifying the adapter
						// keeps later list positions matching the file's comma lines.
						Card_Info.remove(position);
			        	Adapter.notifyDataSetChanged();
					}
				});
				// Cancel only closes the dialog; neither the file nor the list changes.
				dialog.setNegativeButton("취소", new DialogInterface.OnClickListener() {
					public void Onclick(DialogInterface dialog, int which) {
					}
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				dialog.show();
        	}
        }
    };	    
}
