/* Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members the app calls; loads report no fill. */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
