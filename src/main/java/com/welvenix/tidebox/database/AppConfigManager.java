/*
 * Lazily creates one AppConfigPB initialized with the application context, caches it in
 * MyApplication.appConfigPB, and returns that instance on later calls.
 */
package com.welvenix.tidebox.database;

import com.welvenix.tidebox.MyApplication;

public class AppConfigManager {

	public static AppConfigPB getInitedAppConfig() {
		if (MyApplication.appConfigPB == null) {
			AppConfigPB appConfig = new AppConfigPB();
			appConfig.init(MyApplication.mContext);
			MyApplication.appConfigPB = appConfig;
		}
		return MyApplication.appConfigPB;
	}
}
