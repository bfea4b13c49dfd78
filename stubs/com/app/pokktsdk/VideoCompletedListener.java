/*
 * Stand-in for the Pokkt video and coin SDK's listener.
 */
package com.app.pokktsdk;

public interface VideoCompletedListener {
	void onVideoCompleted();
}
