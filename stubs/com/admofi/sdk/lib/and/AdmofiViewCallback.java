/*
 * Stand-in for the Admofi ad SDK's callback interface: the callbacks the activity implements.
 */
package com.admofi.sdk.lib.and;

public interface AdmofiViewCallback {
	void onAdmAdReady(AdmofiView view);

	void onAdmAdLoaded(AdmofiView view, boolean loaded);

	void onAdmNoAd(AdmofiView view);

	void onAdmErrorNoNetwork(AdmofiView view);

	void onAdmException(AdmofiView view, Exception e);

	void onAdmIllegalHttpStatusCode(AdmofiView view, int statusCode, String message);

	void onAdmAdClicked(AdmofiView view);

	void onAdmCompleted(AdmofiView view);
}
