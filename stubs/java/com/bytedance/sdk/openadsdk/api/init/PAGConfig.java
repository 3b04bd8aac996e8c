/* Stand-in for the Pangle ads SDK (not served by the registries here): only the members the app calls; init succeeds, loads report no fill. */
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
	String appId;
	int appIcon;
	boolean debugLog;
	boolean supportMultiProcess;

	public static class Builder {
		private final PAGConfig config = new PAGConfig();

		public Builder appId(String appId) {
			config.appId = appId;
			return this;
		}

		public Builder appIcon(int appIcon) {
			config.appIcon = appIcon;
			return this;
		}

		public Builder debugLog(boolean debugLog) {
			config.debugLog = debugLog;
			return this;
		}

		public Builder supportMultiProcess(boolean supportMultiProcess) {
			config.supportMultiProcess = supportMultiProcess;
			return this;
		}

		public PAGConfig build() {
			return config;
		}
	}
}
