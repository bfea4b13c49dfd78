/*
 * Stand-in for the Pokkt video and coin SDK's listener.
 */
package com.app.pokktsdk;

public interface CoinResponseListener {
	void earnedCoins(int coins);

	void earnedCoins(int coins, String adName);

	void requestFailed(String message);
}
