/*
 * Stand-in for the Pokkt video and coin SDK: no ad network. Checking campaigns makes one video
 * available, playing it runs to its end at once, the offer wall is only logged and no coins are
 * ever pending.
 */
package com.app.pokktsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class PokktManager {
	public static final String TAG = "Pokkt";
	private static PokktManager instance;
	private VideoCompletedListener videoCompletedListener;
	private boolean videoAvailable = false;

	public static synchronized PokktManager getInstance(Context context) {
		if (instance == null) {
			instance = new PokktManager();
		}
		return instance;
	}

	public void setCoinResponseListener(CoinResponseListener listener) {
	}

	public void setSkipVideo(boolean skip) {
	}

	public void setDefaultSkipTime(int seconds) {
	}

	public void setThirdPartyUserId(String userId) {
	}

	public void setVideoCompletedListener(VideoCompletedListener listener) {
		videoCompletedListener = listener;
	}

	public void setVideoClosedListener(VideoClosedListener listener) {
	}

	public void checkCampaignAvailable(Activity activity) {
		videoAvailable = true;
	}

	public boolean isVideoAvailable() {
		return videoAvailable;
	}

	public void playVideoCampaign(boolean skippable, String screenName) {
		Log.i(TAG, "video played " + screenName);
		videoAvailable = false;
		videoCompletedListener.onVideoCompleted();
	}

	public void getCoins(Activity activity, boolean isSkipEnabled) {
		Log.i(TAG, "offer wall opened");
	}

	public void getPendingCoins(Activity activity) {
	}
}
