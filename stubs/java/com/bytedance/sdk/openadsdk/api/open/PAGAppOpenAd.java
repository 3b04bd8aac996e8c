/* Stand-in for the Pangle ads SDK (not served by the registries here): only the members the app calls; init succeeds, loads report no fill. */
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGAppOpenAd {
	public static final int NO_FILL = 20001;

	/** There is no ad network here: every load reports no fill on the main thread. */
	public static void loadAd(String adUnitId, PAGAppOpenRequest request, final PAGAppOpenAdLoadListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onError(NO_FILL, "no ad");
			}
		});
	}

	public abstract void setAdInteractionListener(PAGAppOpenAdInteractionListener listener);

	public abstract void show(Activity activity);
}
