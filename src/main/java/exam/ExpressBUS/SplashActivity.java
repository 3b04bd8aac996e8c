/*
 * onCreate reads the stored interstitial choice, starts the Google Mobile Ads SDK and requests an
 * interstitial; the load callback installs the full-screen callback and shows the ad at once. A
 * failed load or a failed show hands over to show_pangle. show_pangle initializes the Pangle SDK
 * and, only after that succeeds, loads and shows an app-open ad. The screen also finishes on a
 * Pangle load error, a Pangle init failure or the back key.
 */
package exam.ExpressBUS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Start-up screen that shows a Google interstitial and falls back to a Pangle app-open ad; every
 * outcome finishes with RESULT_OK.
 */
public class SplashActivity extends Activity{
	private static final String APP_CODE = "YOUR_CAULY_APP_CODE";
	public RelativeLayout test,layout_2;
    private InterstitialAd mInterstitialAd;
    int ad_type;

 	final int CAULY_CHARGEABLE_AD = 0;
    final int CAULY_NON_CHARGEABLE_AD = 100;
    final int CAULY_INTERSTITIAL_NO_FILLED_AD = 200;
    final int CAULY_INVALID_APPCODE = 400;
    final int CAULY_SERVER_CONNECTION_ERROR = 500;
    final int CAULY_INTERSTITIAL_NOT_PERMITED = -200;
    final int CAULY_SDK_ERROR = -100;

    /**
     * Builds the Pangle init config with debug logging on and multi-process support off.
     */
    private static PAGConfig buildNewConfig(Context context) {
        return new PAGConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appIcon(R.mipmap.ic_launcher)
                .debugLog(true)
                .supportMultiProcess(false)
                .build();
    }
    
    @Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.splashactivity );

		//전면광고 레이아웃
	    layout_2 = (RelativeLayout)findViewById(R.id.layout);		
	    
		//단말기에 저장된 광고 선택 정보 불러오기(default:2)
		SharedPreferences pref;
		// The file name is used exactly as spelled; any other spelling opens a separate
		// preferences file.
		pref = getSharedPreferences("Preferece", MODE_PRIVATE);

		// Returns 2 when the key has never been stored.
		ad_type = pref.getInt("ad_type_interstitial", 2);

	    
	    
		// Initialization runs asynchronously and its listener does nothing. The interstitial load
		// below is issued without waiting for it, and exactly one of onAdLoaded or
		// onAdFailedToLoad is later called.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
		    @Override
		    public void onInitializationComplete(InitializationStatus initializationStatus) {
		    }
		});
		
		//구글광고 생성 및 표시
		InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
			new InterstitialAdLoadCallback() {
			    @Override
			    public void onAdLoaded(InterstitialAd interstitialAd) {
			        // The interstitialAd reference will be null until an ad is loaded.
			        mInterstitialAd = interstitialAd;
			        
			        // The content callback is set before show(), so an event fired during show()
			        // finds it in place.
			        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
			            @Override
			            public void onAdDismissedFullScreenContent() {
			            	// Closing the ad ends the splash screen with RESULT_OK.
			            	Intent intent = new Intent();
							setResult(RESULT_OK, intent);
				        	finish();
			            }
			            @Override
			            public void onAdFailedToShowFullScreenContent(AdError adError) {
			            	// Hands over to the Pangle path, so a show failure still ends in a
			            	// finished screen.
			            	show_pangle();
			            }
			            @Override
			            public void onAdShowedFullScreenContent() {
			            }
			        });
			        // Shows the ad as soon as it loads, using this activity as the host.
			        mInterstitialAd.show(SplashActivity.this);
			        
			    }

			    @Override
			    public void onAdFailedToLoad(LoadAdError loadAdError) {
			        // Clears the reference so no earlier ad object remains.
			        mInterstitialAd = null;
			        show_pangle();
			    }
			});

	    
	    
	    


     
	}

	
	
	public void show_pangle(){
        // Pangle is only initialized here, so its SDK is set up only after the Google path has
        // failed to load or show.
        PAGSdk.init(this, buildNewConfig(this), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                Log.i("TAG", "pangle init success: ");
                //load app open ad, after sdk init success
                PAGAppOpenRequest request = new PAGAppOpenRequest();
                // Set on the request before loadAd so it applies to this load.
                request.setTimeout(3000);
                PAGAppOpenAd.loadAd("YOUR_PANGLE_AD_UNIT_ID", request, new PAGAppOpenAdLoadListener() {
                    @Override
                    public void onError(int code, String message) {
                        // A load error ends the splash screen the same way a dismissed ad does.
                        Log.i("Pangle onError", "code : " + code +", msg : " + message);
                    	Intent intent = new Intent();
    					setResult(RESULT_OK, intent);
    		        	finish();
                    }

                    @Override
                    public void onAdLoaded(PAGAppOpenAd ad) {
                        // Only a non-null ad gets the listener and is shown.
                        if (ad != null) {
                            // The listener is attached before show() so the dismissal callback is
                            // in place.
                            ad.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
                                @Override
                                public void onAdShowed() {

                                }

                                @Override
                                public void onAdClicked() {
                                }

                                @Override
                                public void onAdDismissed() {
                                     Log.i("Pangle onAdDismissed", "onAdDismissed");
                                	 Intent intent = new Intent();
                 					setResult(RESULT_OK, intent);
                 		        	finish();
                                }
                            });
                            ad.show(SplashActivity.this);
                        }
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
                // An init failure also finishes, so the user is not left on the splash layout.
                Log.i("TAG", "pangle init fail: " + code);
            	Intent intent = new Intent();
				setResult(RESULT_OK, intent);
	        	finish();
            }
        });

	}
	//백버튼 누르면 화면 종료
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the same RESULT_OK as the ad paths, so the caller sees the same
		// outcome either way.
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
            	Intent intent = new Intent();
				setResult(RESULT_OK, intent);
	        	finish();
				return true;
			}
		}	
		// Other keys, and events that are not ACTION_DOWN, keep the default handling.
		return super.onKeyDown(keyCode, event); 
	}
}
