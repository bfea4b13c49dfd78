/*
 * Stand-in for the InMobi ad SDK: initialising is only logged.
 */
package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

public class InMobi {
	public static void initialize(Activity activity, String appId) {
		Log.i("InMobi", "initialize " + appId);
	}
}
