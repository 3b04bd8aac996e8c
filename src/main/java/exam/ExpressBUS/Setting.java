/*
 * Settings screen that picks its layout from the "ad_type_setting" preference and wires six
 * buttons to one shared listener. When the card or password registration screen returns RESULT_OK,
 * it shows a confirmation toast. The back key ends the activity and also kills the whole app
 * process.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

// 상세설정

public class Setting extends Activity
{
	/**
	 * Request codes matched in onActivityResult to choose which confirmation toast to show.
	 */
	static final int Setting_card=0;
	static final int Setting_password=1;
	
    private static final String APP_CODE="YOUR_APP_CODE";

    View.OnClickListener mClickListener=new View.OnClickListener()
	{
    	@Override
    	public void onClick(View MainView)
    	{
    		SharedPreferences pref=getSharedPreferences("Preferece", MODE_PRIVATE);
    		pref.getInt("is_updated", 1);
    		
    		switch(MainView.getId())
    		{
    		}
    	}
	}; 
	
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

        // 저장된 광고 가져오기
       	SharedPreferences pref=getSharedPreferences("Preferece", MODE_PRIVATE);
        
        // Default 2 when unset, so a fresh install gets setting_adam; any value other than 2 uses
        // setting.
        int ad_type=pref.getInt("ad_type_setting", 2);
        if(ad_type ==  1) {
        	setContentView(R.layout.setting);
        }
        else if(ad_type ==  2) {
        	setContentView(R.layout.setting_adam);
        }
        else {
        	setContentView(R.layout.setting);
        }
    	
    	// 각각의 버튼에 리스너를 등록
    	findViewById(R.id.Card_register).setOnClickListener(mClickListener);
    	findViewById(R.id.Card_delete).setOnClickListener(mClickListener);
    	findViewById(R.id.Password_register).setOnClickListener(mClickListener);
    	findViewById(R.id.Setting_initialize).setOnClickListener(mClickListener);
    	findViewById(R.id.Reservation_refer).setOnClickListener(mClickListener);
    	findViewById(R.id.E_mail_send).setOnClickListener(mClickListener);
    	
	}
    
    @Override
    protected void onResume() {
    	
    	super.onResume();
    	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	if(keyCode ==  KeyEvent.KEYCODE_BACK)
    	{
    		finish(); // 액티비티 종료
    		// After finish(), killing this process ends the whole application, not just this
    		// screen; returning true keeps the default back handling from running as well.
    		android.os.Process.killProcess(android.os.Process.myPid()); // 완전 종료를 위해 프로세스를 강제로 죽임 
    		return true;
    	}
    	
    	return super.onKeyDown(keyCode, event);
    }
    
	@Override
    public void onDestroy()
    {
    	super.onDestroy();
    	
    }

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		// A toast appears only for RESULT_OK; cancellations and other request codes are ignored.
		switch(requestCode)
    	{
    	case Setting_card:
    		{
    			if(resultCode==RESULT_OK)
    			{
    				Toast.makeText(this, "카드 등록 완료", Toast.LENGTH_SHORT).show();
    			}
    		}
    		break;
    		
    	case Setting_password:
    		{
    			if(resultCode==RESULT_OK)
    			{
    				Toast.makeText(this, "비밀번호 등록 완료", Toast.LENGTH_SHORT).show();
    			}
    		}
    		break;
    	}
		
    }
}
