/* Stand-in for a text view of the Pangle ads SDK (not served by the registries here): a plain TextView. */
package com.bytedance.adsdk.ugeno.fxl.neq;

import android.content.Context;
import android.widget.TextView;

public class cbb extends TextView {
	public cbb(Context context) {
		super(context);
	}
}
