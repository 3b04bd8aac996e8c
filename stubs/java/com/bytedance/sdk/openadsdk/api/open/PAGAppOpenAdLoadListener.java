/* Stand-in for the Pangle ads SDK (not served by the registries here): only the members the app calls; init succeeds, loads report no fill. */
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdLoadListener {
	void onError(int code, String message);

	void onAdLoaded(PAGAppOpenAd ad);
}
