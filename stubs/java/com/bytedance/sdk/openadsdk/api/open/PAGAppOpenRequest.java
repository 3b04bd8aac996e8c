/* Stand-in for the Pangle ads SDK (not served by the registries here): only the members the app calls; init succeeds, loads report no fill. */
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
	int timeout;

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
