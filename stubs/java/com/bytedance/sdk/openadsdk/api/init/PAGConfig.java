/* Stand-in for the Pangle ads SDK (not served by the registries here): only the members the app calls; init succeeds, loads report no fill. */
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
	/** The settings are only taken; there is no ad network to hand them to. */
	public static class Builder {
		public Builder appId(String appId) {
			return this;
		}

		public Builder appIcon(int appIcon) {
			return this;
		}

		public Builder debugLog(boolean debugLog) {
			return this;
		}

		public Builder supportMultiProcess(boolean supportMultiProcess) {
			return this;
		}

		public PAGConfig build() {
			return new PAGConfig();
		}
	}
}
