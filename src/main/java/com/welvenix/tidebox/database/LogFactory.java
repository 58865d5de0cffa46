/*
 * Creates CommonLog instances: a new one for each custom tag, or one shared, lazily built log that
 * is reset to the default tag on every call.
 */
package com.welvenix.tidebox.database;

public class LogFactory {

	private static final String TAG = "CommonLog";

	private static CommonLog log;

	public static CommonLog createLog(String tag) {

		CommonLog log = new CommonLog();
		log.setTag(tag);

		return log;
	}

	public static CommonLog createLog() {
		if(log==null){
			log = new CommonLog();
		}
		log.setTag(TAG);
		return log;
	}
}
