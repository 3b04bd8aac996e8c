/* Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members the app calls; loads report no fill. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
	public static final int NO_FILL = 3;

	public LoadAdError(int code, String message) {
		super(code, message);
	}
}
