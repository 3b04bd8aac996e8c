/*
 * Builds the card registration form. onCreate inflates card_register and looks up the type radio
 * group, the label and the input fields. It registers this activity as the group's change listener
 * and then checks the normal-card button, so onCheckedChanged can configure the ID field if that
 * changes the checked state. Each later type change relabels the ID field, clears it, and resets
 * its length limit and masking.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

//카드 등록 화면 구현 
public class Setting_card extends Activity implements RadioGroup.OnCheckedChangeListener  {
	RadioGroup rg;
	RadioButton norm,corp;
	TextView id_no;
	EditText card_nick, card_number, expired_year, expired_month, id_number;
	
	Button button;
	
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
    	
		Log.w("Setting_card.java","000");
    	setContentView( R.layout.card_register );

   	  	rg = (RadioGroup)findViewById(R.id.card_typez);
   	  	norm = (RadioButton)findViewById(R.id.card_type1z);
   	  	corp = (RadioButton)findViewById(R.id.card_type2z);
   	  	// Registered before norm.setChecked(true) below, so that call can reach onCheckedChanged.
   	  	rg.setOnCheckedChangeListener(this);
   	  	
   	  	id_no = (TextView)findViewById(R.id.id_no);
   	  	card_nick = (EditText)findViewById(R.id.card_nick);
	   	card_number = (EditText) findViewById(R.id.card_numberz);
	   	expired_year = (EditText) findViewById(R.id.expired_yearz);
	   	expired_month = (EditText) findViewById(R.id.expired_monthz);
   	  	id_number = (EditText)findViewById(R.id.id_numberz);

   	  	// Sets the default type after the listener is attached, so a state change here runs the
   	  	// six-character branch.
   	  	norm.setChecked(true);
		Log.w("Setting_card.java","333");

        button = (Button)findViewById(R.id.Reservation_completez);
        button.setOnClickListener( mClickListener );
		Log.w("Setting_card.java","444");
	}

	//카드: 일반,사업자 선택에 따른 내용 변경
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the card-type group is handled. A checkedId of card_type1z picks the six-character
		// branch, and any other id picks the ten-character branch.
		if(group==rg){
			if(checkedId==R.id.card_type1z){
				norm.setChecked(true);
				corp.setChecked(false);
				id_no.setText("주민번호\n앞 6자리");
				// setFilters does not trim text that is already there, so clearing first keeps
				// text typed under the other limit from surviving the switch.
				id_number.setText("");
				id_number.setSingleLine();
				// A one-element array replaces any earlier filters, so the field accepts at most 6
				// characters in this branch.
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(6);
				id_number.setFilters(FilterArray);
				
				PasswordTransformationMethod passwordTransformationMethod = new PasswordTransformationMethod();
				// Applied after setSingleLine because setSingleLine installs its own
				// transformation method; the reverse order would leave the digits unmasked.
				id_number.setTransformationMethod(passwordTransformationMethod);
			}
			else{
				norm.setChecked(false);
				corp.setChecked(true);
				id_no.setText("사업자\n등록번호");
				id_number.setText("");
				id_number.setSingleLine();
				InputFilter[] FilterArray = new InputFilter[1];
				// In the other branch the same single filter allows up to 10 characters.
				FilterArray[0] = new InputFilter.LengthFilter(10);
				id_number.setFilters(FilterArray);
				
				PasswordTransformationMethod passwordTransformationMethod = new PasswordTransformationMethod();
				id_number.setTransformationMethod(passwordTransformationMethod);
			}
		}
	}
}
