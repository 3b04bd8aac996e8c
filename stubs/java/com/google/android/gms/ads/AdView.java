/* Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members the app calls; loads report no fill. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
