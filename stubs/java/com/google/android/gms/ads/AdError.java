/* Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members the app calls; loads report no fill. */
package com.google.android.gms.ads;

/** The app reads nothing from an error: code and message are only taken. */
public class AdError {
	public AdError(int code, String message) {
	}
}
