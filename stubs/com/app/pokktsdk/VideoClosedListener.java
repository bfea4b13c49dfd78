/*
 * Stand-in for the Pokkt video and coin SDK's listener.
 */
package com.app.pokktsdk;

public interface VideoClosedListener {
	void onVideoClosed(boolean backPressed);
}
