/*
 * Shows two card-number entry areas, each with a button to load a saved card and a button to check
 * bookings, and opens with a dialog saying which of two services each area queries. When a card
 * picker returns, request code card_loading fills card_number and card_loading2 fills
 * card_number2.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

// 예약 페이지 입니다

public class Reservation_refer extends Activity
{
	Button button;
	Button button2;
	EditText card_number;
	EditText card_number2;
	
	/**
	 * Request codes that decide which entry field a returned card number fills.
	 */
	static final int card_loading=0;
	static final int card_loading2=1;
	
    @Override
    public void onStart()
    {
    	super.onStart();
    }
    
    @Override
    public void onStop()
    {
    	super.onStop();
    }
    
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reservation_refer);
     	
        // 저장된 카드번호 가져오는일 마냥
        card_number=(EditText)findViewById(R.id.card_number);
        button=(Button)findViewById(R.id.Favorite_card_button);
        // button is reassigned just below, so afterwards the field refers to the check button;
        // both buttons share mClickListener, which would tell them apart by view id.
        button.setOnClickListener(mClickListener);
        
        // 예매 확인!
        button=(Button)findViewById(R.id.Reservation_check);
        button.setOnClickListener(mClickListener);

        // 저장된 카드번호 가져오는일 마냥
        card_number2=(EditText)findViewById(R.id.card_number2);
        button2=(Button)findViewById(R.id.Favorite_card_button2);
        button2.setOnClickListener(mClickListener2);
        
        // 예매 확인!
        button2=(Button)findViewById(R.id.Reservation_check2);
        button2.setOnClickListener(mClickListener2);
        
        new AlertDialog.Builder(this)
		.setMessage("예매확인은\n\n[코버스], [이지티켓]으로 구분되니\n\n알맞은 곳에서 조회바랍니다.")
		.setPositiveButton("확인", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) 
			{
			
			} 
		}).show(); 
	}
	 
     View.OnClickListener mClickListener=new View.OnClickListener()
 	{
     	@Override
     	public void onClick(View MainView)
     	{
     		switch(MainView.getId())
     		{
     		
     				
     		}
     	}
 	};

 	View.OnClickListener mClickListener2=new View.OnClickListener()
 	{
     	@Override
     	public void onClick(View MainView)
     	{
     		switch(MainView.getId())
     		{
     				
     		}
     	}
 	};
     
     // 액티비티 결과를 받았을 경우 호출되는 메소드
     @Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data)
     {
     	switch(requestCode)
     	{
     		case card_loading:
     		{
     			if(resultCode==RESULT_OK)
     			{
     				String []message_split;
     				
     				// "clicked_item" is a comma-separated record whose third field (index 2) is
     				// the card number; e.g. "a,b,1234" puts 1234 in the field.
     				message_split=data.getStringExtra("clicked_item").split(",");
     				
     				card_number.setText(message_split[2]);
     			}
     		}
     		break;
     		
     		// 번호 가져오는건데 ㅎㅎ
     		case card_loading2:
     		{
     			if(resultCode==RESULT_OK)
     			{
     				String []message_split;
     				
     				// Same parsing as above, filling the second field instead.
     				message_split=data.getStringExtra("clicked_item").split(",");
     				
     				card_number2.setText(message_split[2]);
     			}
     		}
     		break;
     		
     	}
     }
}
