/*
 * Stand-in for the Admofi ad SDK's interstitial view: no ad network. A fetch always finds an ad,
 * and a shown interstitial is only logged and then closed. Callbacks are posted to the main looper.
 */
package com.admofi.sdk.lib.and;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdmofiView {
	public static final String TAG = "Admofi";
	private final Handler main = new Handler(Looper.getMainLooper());
	private final String appId;
	private final AdmofiViewCallback callback;

	public AdmofiView(Context context, String appId, int adType, AdmofiViewCallback callback) {
		this.appId = appId;
		this.callback = callback;
	}

	public void setAdDelay(int seconds) {
	}

	public void startfetch() {
		main.post(new Runnable() {
			public void run() {
				callback.onAdmAdReady(AdmofiView.this);
			}
		});
	}

	public void showInterstitial() {
		Log.i(TAG, "interstitial shown " + appId);
		main.post(new Runnable() {
			public void run() {
				callback.onAdmCompleted(AdmofiView.this);
			}
		});
	}
}
