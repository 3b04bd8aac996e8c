/* Stand-in for the Pangle ads SDK (not served by the registries here): only the members the app calls; init succeeds, loads report no fill. */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {
	public interface PAGInitCallback {
		void success();

		void fail(int code, String msg);
	}

	public static void init(Context context, PAGConfig config, final PAGInitCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.success();
			}
		});
	}
}
