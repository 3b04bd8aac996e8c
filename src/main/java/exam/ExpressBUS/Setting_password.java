/*
 * Chooses between a password-change form and a first-registration form, depending on whether the
 * private file Password.txt can be opened. renew starts at 1 and drops to 0 only on
 * FileNotFoundException, which also swaps in the register layout. The fields and button are then
 * looked up from whichever layout is current.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

//비밀번호 등록 화면 구현 
public class Setting_password extends Activity {
	EditText password_original, password_input, password_confirm;
	Button button;
	/**
	 * 1 means change mode with three fields, 0 means first registration with two; any read error
	 * other than a missing file keeps 1.
	 */
	int renew=1;
	
    View.OnClickListener mClickListener = new View.OnClickListener() { 
    	public void onClick( View vz ) {        
    		switch( vz.getId() ) {
    		}
    	} 
   	}; 
   	
	
	public void onStart() { 
		super.onStart(); 

	} 
	public void onStop() { 
		super.onStop();
	}
	
	public void onCreate( Bundle savedInstanceState ) { 
		super.onCreate( savedInstanceState );
    	setContentView( R.layout.password_register_renew );

		//password 파일 존재 여부에 따라 등록 화면 구분
		try{
			FileInputStream fis = openFileInput("Password.txt");
			byte[] buffer = new byte[fis.available()];
			//빈 버퍼로는 read가 0을 반환하므로 읽지 않음
			while(buffer.length > 0 && fis.read(buffer) != -1);
			fis.close();
		} catch (FileNotFoundException e) {
			// Replaces the renew layout inflated above, so the IDs looked up in the else branch
			// come from this layout.
			setContentView( R.layout.password_register );
			renew=0;
		} catch(Exception e){
			
		}       
		
		//비밀번호 재설정
		if(renew==1){
			password_original = (EditText)findViewById(R.id.password_original);
	   	  	password_input = (EditText)findViewById(R.id.password_input2);
	   	  	password_confirm = (EditText)findViewById(R.id.password_confirm2);
	
	        button = (Button)findViewById(R.id.password_complete2);
	        button.setOnClickListener( mClickListener );
		}
		//첫 번호 등록
		else{
	   	  	// password_original is not looked up in this mode and stays null.
	   	  	password_input = (EditText)findViewById(R.id.password_input);
	   	  	password_confirm = (EditText)findViewById(R.id.password_confirm);
	
	        button = (Button)findViewById(R.id.password_complete);
	        button.setOnClickListener( mClickListener );
		}
	}
}
