/*
 * Hosts the Unity game view inside a native activity and links it to in-app billing, Admofi
 * interstitials and Pokkt rewarded video. Unity-side code calls the public static methods. Most of
 * them build a Message and pass it straight to the static handler, whose cases post ad or toast
 * work onto the UI thread. Results go back to Unity through UnitySendMessage on the
 * ExternalInterfaceHandler object, mostly as "Receiver" with "true" or "false". Static flags hold
 * item ownership and per-placement ad readiness, and the billing listeners, Admofi callbacks and
 * static entry points all share them. onCreate must run before any static method, because it
 * assigns activity, handler and billingHelper.
 */
package com.pririvan.monstertruckpro;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.admofi.sdk.lib.and.AdmofiView;
import com.admofi.sdk.lib.and.AdmofiViewCallback;
import com.app.pokktsdk.CoinResponseListener;
import com.app.pokktsdk.PokktManager;
import com.app.pokktsdk.VideoClosedListener;
import com.app.pokktsdk.VideoCompletedListener;
import com.dumadu.iab.util.IabHelper;
import com.dumadu.iab.util.IabResult;
import com.dumadu.iab.util.Inventory;
import com.dumadu.iab.util.Purchase;
import com.dumadu.pushnotification.ScheduleClient;
import com.inmobi.commons.InMobi;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the Pokkt coin listener and the Admofi callback, so all six interstitials report
 * readiness and completion back to this same instance.
 */
public class MonsterTrucksDisney extends NativeActivity implements CoinResponseListener, AdmofiViewCallback {
	private UnityPlayer mUnityPlayer;
	private FrameLayout layout;
	private static Activity activity;
	/**
	 * Message codes for handler: each value selects one case of the switch in handleMessage, so
	 * the values must stay distinct.
	 */
	private static final int GOOGLE_LOGIN = 1;
	private static final int SHOW_BANNER_TOP = 2;
	private static final int SHOW_BANNER_BOTTOM = 3;
	private static final int HIDE_BANNER = 4;
	private static final int SHOW_INTRESTITIAL_ON_START = 5;
	private static final int SHOW_INTRESTITIAL_ON_CARCRASH = 6;
	private static final int SHOW_INTRESTITIAL_ON_LEVEL_FINISH = 7;
	private static final int SHOW_EXIT = 8;
	private static final int RATE_APP = 9;
	private static final int TOAST = 10;
	private static final int EARN_COINS = 11;
	private static final int MAIN_MENU = 12;
	private static final int SHOW_VIDEO_AD = 13;
	private static final int SHOW_INTRESTITIAL_ON_FIRST_CARCRASH = 14;
	/**
	 * Set once the exit interstitial has been shown; after that, the next SHOW_EXIT or any
	 * completed interstitial finishes the activity.
	 */
	private static boolean exit = false;
	/**
	 * One AdmofiView per ad placement; onAdmAdReady and onAdmCompleted tell them apart by
	 * reference identity, not by id string.
	 */
	AdmofiView mAdmofiInterstitial_start = null;
	AdmofiView mAdmofiInterstitial_exit = null;
	AdmofiView mAdmofiInterstitial_complete = null;
	AdmofiView mAdmofiInterstitial_lost = null;
	AdmofiView mAdmofiInterstitial_mainmenu = null;
	AdmofiView mAdmofiInterstitial_first_lost = null;
	private String mAppID_start = "YOUR_ADMOFI_START_ID";
	private String mAppID_exit = "YOUR_ADMOFI_EXIT_ID";
	private String mAppID_complete = "YOUR_ADMOFI_COMPLETE_ID";
	private String mAppID_lost = "YOUR_ADMOFI_LOST_ID";
	private String mAppID_mainmenu = "YOUR_ADMOFI_MAINMENU_ID";
	private String mAppID_first_lost = "YOUR_ADMOFI_FIRST_LOST_ID";
	/**
	 * Readiness flags: onAdmAdReady sets them true and onAdmCompleted clears them before
	 * refetching; a handler case shows an interstitial only while its flag is true.
	 */
	private static boolean start_adReady = false;
	private static boolean exit_adReady = false;
	private static boolean mainmenu_adReady = false;
	private static boolean complete_adReady = false;
	private static boolean lost_adReady = false;
	private static boolean first_lost_adReady = false;
	/**
	 * Request code given to launchPurchaseFlow; onActivityResult passes every result to
	 * billingHelper, which recognises this code.
	 */
	private static final int RC_INAPP = 20001;
	/**
	 * Written by showToastMsg just before the TOAST case posts its Runnable, and read when that
	 * Runnable runs, so a second call in between replaces the text.
	 */
	private static String toastMsg = null;
	/**
	 * Loaded from the "RemoveAds" preferences key "isFull" at the end of onCreate, and set true by
	 * purchaseSuccess after any successful purchase.
	 */
	private static boolean RemovedAds = false;
	/**
	 * Ownership flags set by the inventory and purchase listeners; purchaseItem checks them to
	 * answer locally instead of starting billing. They live only in memory, and only RemovedAds is
	 * saved to preferences.
	 */
	private static boolean City = false;
	private static boolean ForestLevels = false;
	private static boolean CityLevels = false;
	private static boolean Car2 = false;
	private static boolean Car3 = false;

	/**
	 * Prices of the seven SKUs joined with "_" in the fixed order REMOVE_ADS, UNLOCK_CITY,
	 * UNLOCK_FOREST_LEVELS, UNLOCK_CITY_LEVELS, CAR_2, CAR_3, REFILL_ENERGY, so Unity must split
	 * them in that same order.
	 */
	public static String LocalCurrencyValues;
	public static String LocalCurrencyType;
	private static Handler handler;
	private static IabHelper billingHelper;
	private static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * Product ids. REFILL_ENERGY is consumed after purchase so it can be bought again; the other
	 * six are kept as owned and have ownership flags.
	 */
	public static final String REMOVE_ADS = "com.monstertruck.removeads";
	public static final String UNLOCK_CITY = "com.monstertruck.city";
	public static final String UNLOCK_FOREST_LEVELS = "com.monstertruck.forest_l";
	public static final String UNLOCK_CITY_LEVELS = "com.monstertruck.city_l";
	public static final String CAR_2 = "com.monstertruck.car2";
	public static final String CAR_3 = "com.monstertruck.car3";
	public static final String REFILL_ENERGY = "com.monstertruck.refill";
	private static ScheduleClient scheduleClient;
	PokktManager pokktManager;
	/**
	 * Runs after billing setup succeeds. It sends the local prices and currency code to Unity,
	 * then, for each owned non-consumable SKU, sets that SKU's flag and calls purchaseSuccess.
	 * Unity can therefore get several "Receiver" "true" messages at start-up.
	 */
	private static IabHelper.QueryInventoryFinishedListener inventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {

		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			if (!result.isFailure()) {
				if(inventory!=null){
					// The currency code is read from UNLOCK_CITY's details alone and is sent for
					// all seven prices.
					LocalCurrencyType = inventory.getSkuDetails(UNLOCK_CITY).getmCurCode();
					LocalCurrencyValues = inventory.getSkuDetails(REMOVE_ADS).getPrice() + "_" + inventory.getSkuDetails(UNLOCK_CITY).getPrice() + "_" + inventory.getSkuDetails(UNLOCK_FOREST_LEVELS).getPrice() + "_" + inventory.getSkuDetails(UNLOCK_CITY_LEVELS).getPrice() + "_" + inventory.getSkuDetails(CAR_2).getPrice() + "_" + inventory.getSkuDetails(CAR_3).getPrice() + "_" + inventory.getSkuDetails(REFILL_ENERGY).getPrice();
					UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "LocalCurrencyValues", LocalCurrencyValues);					
					UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "LocalCurrencyType", LocalCurrencyType);
				}

				// REMOVE_ADS has no flag of its own, because purchaseSuccess sets RemovedAds for
				// it.
				Purchase removeAds = inventory.getPurchase(REMOVE_ADS);
				if (removeAds != null) {
					purchaseSuccess();
				}
				Purchase unlockCity = inventory.getPurchase(UNLOCK_CITY);
				if (unlockCity != null) {
					City = true;
					purchaseSuccess();
				}

				Purchase unlockForestLevels = inventory
						.getPurchase(UNLOCK_FOREST_LEVELS);
				if (unlockForestLevels != null) {
					ForestLevels = true;
					purchaseSuccess();
				}
				Purchase unlockCityLevels = inventory
						.getPurchase(UNLOCK_CITY_LEVELS);
				if (unlockCityLevels != null) {
					CityLevels = true;
					purchaseSuccess();
				}
				Purchase car2 = inventory.getPurchase(CAR_2);
				if (car2 != null) {
					Car2 = true;
					purchaseSuccess();
				}
				Purchase car3 = inventory.getPurchase(CAR_3);
				if (car3 != null) {
					Car3 = true;
					purchaseSuccess();
				}

			}

		}

	};

	// Callback method after every purchase
	private static IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		// A failure sends "false". On success the SKU is matched, its flag is set, and
		// purchaseSuccess reports it. REFILL_ENERGY is consumed first and reported only from
		// consumeFinishedListener, so Unity hears after consumption. A SKU outside these seven
		// gets no reply.
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (result.isFailure()) {
				// handle error
				purchaseFailure();
			} else {
				if (purchase.getSku().equals(REMOVE_ADS)) {
					purchaseSuccess();
				} else if (purchase.getSku().equals(UNLOCK_CITY)) {
					City = true;
					purchaseSuccess();
				} else if (purchase.getSku().equals(UNLOCK_FOREST_LEVELS)) {
					ForestLevels = true;
					purchaseSuccess();
				} else if (purchase.getSku().equals(UNLOCK_CITY_LEVELS)) {
					CityLevels = true;
					purchaseSuccess();
				} else if (purchase.getSku().equals(CAR_2)) {
					Car2 = true;
					purchaseSuccess();

				} else if (purchase.getSku().equals(CAR_3)) {
					Car3 = true;
					purchaseSuccess();

				} else if (purchase.getSku().equals(REFILL_ENERGY)) {
					// Consuming the purchase removes it from ownership, so the next
					// launchPurchaseFlow for REFILL_ENERGY can succeed again.
					billingHelper.consumeAsync(purchase,consumeFinishedListener);

				}

			}
		}
	};
	
	/**
	 * Reports the result of consuming REFILL_ENERGY. Success goes through purchaseSuccess, which
	 * also sets RemovedAds and saves isFull.
	 */
	private static IabHelper.OnConsumeFinishedListener consumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (result.isSuccess()) {
				purchaseSuccess();
			}else {
				purchaseFailure();
			}
			
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain the game_view FrameLayout, which later hosts the UnityPlayer
		// view.
		setContentView(R.layout.unity_game_screen);

		layout = (FrameLayout) findViewById(R.id.game_view);

		// Stored statically because purchaseSuccess uses it for SharedPreferences and the
		// EARN_COINS case passes it to Pokkt.
		activity = this;
		if (isNetworkAvailable()) {
			Log.e("callback", "Network Available");
		} else {
			Log.e("callback", "Network not Available");
		}
		// Bound here in onCreate and unbound in onStop.
		scheduleClient = new ScheduleClient(this);
		scheduleClient.doBindService();
		
		InMobi.initialize(activity, "YOUR_INMOBI_APP_ID");

		// Ad type 2: interstitial
		mAdmofiInterstitial_start = new AdmofiView(this, mAppID_start,
				2, this);
		// Each placement has its own id and this activity as callback; loading starts in onStart,
		// not at construction.
		mAdmofiInterstitial_start.setAdDelay(0);

		mAdmofiInterstitial_exit = new AdmofiView(this, mAppID_exit,
				2, this);
		mAdmofiInterstitial_exit.setAdDelay(0);

		mAdmofiInterstitial_complete = new AdmofiView(this, mAppID_complete,
				2, this);
		mAdmofiInterstitial_complete.setAdDelay(0);

		mAdmofiInterstitial_lost = new AdmofiView(this, mAppID_lost,
				2, this);
		mAdmofiInterstitial_lost.setAdDelay(0);

		mAdmofiInterstitial_mainmenu = new AdmofiView(this, mAppID_mainmenu,
				2, this);
		mAdmofiInterstitial_mainmenu.setAdDelay(0);

		mAdmofiInterstitial_first_lost = new AdmofiView(this,
				mAppID_first_lost, 2, this);
		mAdmofiInterstitial_first_lost.setAdDelay(0);

		 // Pokkt video outcomes reach Unity as "Receiver": "true" when the video completes,
		 // "false" when it is closed.
		 pokktManager = PokktManager.getInstance(this);
		
		pokktManager.setCoinResponseListener(this);

		// The user has to watch the full video
		pokktManager.setSkipVideo(false);

		// Seconds before the skip button is shown
		pokktManager.setDefaultSkipTime(10);

		pokktManager.setThirdPartyUserId("123456");

		pokktManager
				.setVideoCompletedListener(new VideoCompletedListener() {
					public void onVideoCompleted() {
						UnityPlayer.UnitySendMessage("ExternalInterfaceHandler",
								"Receiver", "true");
					}
				});

		pokktManager.setVideoClosedListener(new VideoClosedListener() {
					// Both branches send "false", so Unity gets the same reply whatever the close
					// status is.
					public void onVideoClosed(boolean status) {
						// status is true when the video was closed with the
						// Back button
						if (status) {
							UnityPlayer.UnitySendMessage(
									"ExternalInterfaceHandler", "Receiver",
									"false");
						} else {
							UnityPlayer.UnitySendMessage(
									"ExternalInterfaceHandler", "Receiver",
									"false");
						}
					}
				});

		// Passing null to takeSurface stops this NativeActivity from owning the window surface,
		// leaving drawing to the UnityPlayer view added below.
		getWindow().takeSurface(null);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// Goes fullscreen unless the player settings hold hide_status_bar as false; a missing key
		// counts as true.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true)) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// gles_mode falls back to 1 when the player settings lack it.
		mUnityPlayer.init(
				mUnityPlayer.getSettings().getInt("gles_mode", 1), false);
		layout.addView(this.mUnityPlayer.getView());
		// The inventory listener reads details for all seven SKUs, so every one of them must stay
		// in this list.
		final List<String> moreSkus = new ArrayList<String>();

		moreSkus.add(REMOVE_ADS);
		moreSkus.add(UNLOCK_CITY);
		moreSkus.add(UNLOCK_FOREST_LEVELS);
		moreSkus.add(UNLOCK_CITY_LEVELS);
		moreSkus.add(CAR_2);
		moreSkus.add(CAR_3);
		moreSkus.add(REFILL_ENERGY);
		// Setup is asynchronous. The inventory is queried only on success; on failure Unity gets
		// no prices and the ownership flags stay false.
		billingHelper = new IabHelper(this, base64EncodedPublicKey);

		billingHelper
				.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						if (result.isSuccess()) {
							billingHelper.queryInventoryAsync(true, moreSkus,
									inventoryFinishedListener);
						}
					}
				});

		// The static entry points call handleMessage directly instead of sending the message, so
		// the switch runs on the caller's thread. Each case therefore wraps its UI work in
		// runOnUiThread.
		handler = new Handler() {
			public void handleMessage(final Message msg) {
				switch (msg.what) {
				case GOOGLE_LOGIN:
					runOnUiThread(new Runnable() {
						public void run() {

						}
					});

					break;

				case SHOW_BANNER_TOP:

					runOnUiThread(new Runnable() {
						public void run() {

						}
					});
					break;

				case SHOW_BANNER_BOTTOM:

					runOnUiThread(new Runnable() {
						public void run() {

						}
					});

					break;

				case HIDE_BANNER:

					runOnUiThread(new Runnable() {
						public void run() {
						}
					});
					break;

				// RemovedAds is checked again inside the Runnable, because it runs later on the UI
				// thread and a purchase may have set the flag in between.
				case SHOW_INTRESTITIAL_ON_START:
					runOnUiThread(new Runnable() {
						public void run() {
							if (RemovedAds == false) {
								// If the ad is not ready, nothing is shown and Unity gets no
								// reply.
								if (start_adReady == true) {
									mAdmofiInterstitial_start
											.showInterstitial();
								}
							}

						}
					});
					break;

				case SHOW_INTRESTITIAL_ON_CARCRASH:
					runOnUiThread(new Runnable() {
						public void run() {
							if (RemovedAds == false) {
								if (lost_adReady == true) {
									mAdmofiInterstitial_lost
											.showInterstitial();
								}
							}

						}
					});
					break;

				case SHOW_INTRESTITIAL_ON_FIRST_CARCRASH:
					runOnUiThread(new Runnable() {
						public void run() {
							if (RemovedAds == false) {
								if (first_lost_adReady == true) {
									mAdmofiInterstitial_first_lost
											.showInterstitial();
								}
							}
						}
					});
					break;

				case SHOW_INTRESTITIAL_ON_LEVEL_FINISH:
					runOnUiThread(new Runnable() {
						public void run() {
							if (RemovedAds == false) {

								if (complete_adReady == true) {
									mAdmofiInterstitial_complete
											.showInterstitial();
								}
							}

						}
					});
					break;

				case SHOW_EXIT:

					runOnUiThread(new Runnable() {
						public void run() {
							// Example: on the first call with a ready exit ad, the ad is shown and
							// exit is set, and onAdmCompleted then finishes the activity. If the
							// ad is not ready, ads are removed, or the ad was already shown, the
							// activity finishes at once.
							if (!exit && (RemovedAds == false) && (exit_adReady == true)) {

								mAdmofiInterstitial_exit.showInterstitial();
								exit=true;
							} else {
								finish();
							}

						}
					});
					break;

				case RATE_APP:
					runOnUiThread(new Runnable() {
						public void run() {

						}
					});
					break;

				case TOAST:
					runOnUiThread(new Runnable() {
						public void run() {

							// Uses the application context and shows toastMsg as it stands when
							// this Runnable runs.
							Toast.makeText(getApplicationContext(), toastMsg,
									Toast.LENGTH_SHORT).show();

						}
					});
					break;

				case EARN_COINS:
					runOnUiThread(new Runnable() {
						public void run() {
							// Requests coins through Pokkt using the static activity; the answers
							// arrive through the CoinResponseListener methods below.
							pokktManager.getCoins(activity, false);

						}
					});
					break;
					
				case MAIN_MENU:
					runOnUiThread(new Runnable() {
						public void run() {
							if (RemovedAds == false) {
								if (mainmenu_adReady == true) {
									mAdmofiInterstitial_mainmenu
											.showInterstitial();
								}
							}

						}
					});
					break;
					
				case SHOW_VIDEO_AD:
					runOnUiThread(new Runnable() {
						public void run() {
							
							// With no video, Unity gets "false" at once along with a toast.
							// Otherwise the reply comes later from the completed or closed
							// listener.
							if (pokktManager.isVideoAvailable()) {
								// false: the user can't skip the ad
								pokktManager.playVideoCampaign(false,"Monster Truck");
							} else {
								UnityPlayer.UnitySendMessage("ExternalInterfaceHandler","Receiver","false");
								Toast.makeText(getApplicationContext(), "No video available.", Toast.LENGTH_SHORT).show();
							}

						}
					});
					break;

				default:
					break;
				}
			}
		};

		// Read last in onCreate. Because the fields are static, the saved value replaces anything
		// left in the process from an earlier instance.
		SharedPreferences prefs = getSharedPreferences("RemoveAds",
				Activity.MODE_PRIVATE);
		RemovedAds = prefs.getBoolean("isFull", false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// All six placements start loading only when ads are not removed and a network is present;
		// otherwise none load until the next onStart.
		if (RemovedAds == false) {
			if (isNetworkAvailable()) {
				Log.e("Admofi", "network available on start");
				mAdmofiInterstitial_start.startfetch();
				mAdmofiInterstitial_complete.startfetch();

				mAdmofiInterstitial_lost.startfetch();
				mAdmofiInterstitial_mainmenu.startfetch();
				mAdmofiInterstitial_exit.startfetch();
				mAdmofiInterstitial_first_lost.startfetch();
			} else Log.e("Admofi", "network not available");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// scheduleClient is static and assigned in onCreate; the check only guards against it
		// being null.
		if (scheduleClient != null)
			scheduleClient.doUnbindService();
	}

	protected void onDestroy() {
		// Unity is shut down before the activity's own teardown in super.onDestroy.
		mUnityPlayer.quit();

		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}

	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();

		// Collect coins that have not been delivered yet
		pokktManager.getPendingCoins(this);
		// Check which campaigns are available
		pokktManager.checkCampaignAvailable(this);
	}

	protected void onActivityResult(int request, int response, Intent data) {

		Log.e("Callback", "FB request" + request);
		// billingHelper returns true when it handled the result, such as an RC_INAPP purchase;
		// only other results go on to super.
		if (!billingHelper.handleActivityResult(request, response, data)) {
			super.onActivityResult(request, response, data);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events go to Unity's onKeyMultiple; every other key event takes the
		// normal activity path.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(),
					event.getRepeatCount(), event);
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * An item already owned gets "true" and a toast with no billing call. Anything else starts the
	 * purchase flow, whose result arrives in purchaseFinishedListener. REFILL_ENERGY has no flag
	 * and always goes to billing. Example: with Car2 true and value CAR_2, Unity gets "true" and a
	 * toast.
	 */
	public static void purchaseItem(String value, Activity activity) {
		if (RemovedAds == true && value.equals(REMOVE_ADS)) {
			hideBanner(true, activity);
			UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver",
					"true");
			showToastMsg("You've already purchased this item", activity);
		} else if (City == true && value.equals(UNLOCK_CITY)) {
			UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver",
					"true");
			showToastMsg("You've already unlocked this world", activity);

		} else if (ForestLevels == true && value.equals(UNLOCK_FOREST_LEVELS)) {
			UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver",
					"true");
			showToastMsg("You've already unlocked this world", activity);
		} else if (CityLevels == true && value.equals(UNLOCK_CITY_LEVELS)) {
			UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver",
					"true");
			showToastMsg("You've already unlocked these levels", activity);

		} else if (Car2 == true && value.equals(CAR_2)) {
			UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver",
					"true");
			showToastMsg("You've already unlocked this Car", activity);
		} else if (Car3 == true && value.equals(CAR_3)) {
			UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver",
					"true");
			showToastMsg("You've already unlocked this Car", activity);
		} else {
			// Starts billing with RC_INAPP and null extra data.
			billingHelper.launchPurchaseFlow(activity,
					value, RC_INAPP, purchaseFinishedListener, null);
		}
	}

	public static void restorePurchases(Activity activity) {
	}

	public static void submitScore(int score, int i, Activity activity) {
	}

	public static void unlockAchievement(String value, Activity activity) {
	}

	public static void showLeaderBoards(Activity activity) {
	}

	public static void showAchievements(Activity activity) {
	}

	public static void analyticsEvent(String value, Activity activity) {
	}

	public static void analyticsScreen(String value, Activity activity) {
	}
	
	/**
	 * Each show method checks RemovedAds before building its message, and the handler case checks
	 * it again.
	 */
	public static void showIntrestitialonStart(Activity activity) {
		if (RemovedAds == false) {
			final Message msg = new Message();
			msg.what = SHOW_INTRESTITIAL_ON_START;
			handler.handleMessage(msg);
		}
	}

	public static void showIntrestitialoncarCrash(Activity activity) {

		if (RemovedAds == false) {
			final Message msg = new Message();
			msg.what = SHOW_INTRESTITIAL_ON_CARCRASH;
			handler.handleMessage(msg);
		}
	}
	
	public static void showIntrestitialonfirstcarCrash(Activity activity) {

		if (RemovedAds == false) {
			final Message msg = new Message();
			msg.what = SHOW_INTRESTITIAL_ON_FIRST_CARCRASH;
			handler.handleMessage(msg);
		}

	}

	public static void showIntrestitialonlevelFinish(Activity activity) {
		if (RemovedAds == false) {
			final Message msg = new Message();
			msg.what = SHOW_INTRESTITIAL_ON_LEVEL_FINISH;
			handler.handleMessage(msg);
		}
	}

	/**
	 * true selects SHOW_BANNER_TOP and false selects SHOW_BANNER_BOTTOM.
	 */
	public static void showBanner(boolean value, Activity activity) {
		if (RemovedAds == false) {
			if (value == true) {
				Message msg = new Message();
				msg.what = SHOW_BANNER_TOP;
				handler.handleMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = SHOW_BANNER_BOTTOM;
				handler.handleMessage(msg);
			}

		}
	}

	public static void hideBanner(boolean value, Activity activity) {
		Message msg = new Message();
		// Unlike showBanner, this is dispatched whatever the value of RemovedAds.
		msg.what = HIDE_BANNER;
		handler.handleMessage(msg);
	}

	public static void rateApplication(Activity activity) {
	}

	public static void like(Activity activity) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/"));
		activity.startActivity(i);
	}

	public static void follow(Activity activity) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/"));
		activity.startActivity(i);
	}

	public static void submitFlurryEvent(String value, Activity activity) {
	}

	/**
	 * With ads removed, the activity finishes directly. Otherwise SHOW_EXIT decides between the
	 * exit ad and finishing.
	 */
	public static void showExitPopup(Activity activity) {
		if (RemovedAds == false) {
			Message msg = new Message();
			msg.what = SHOW_EXIT;
			handler.handleMessage(msg);
		} else {
			activity.finish();
		}
	}


	public static void showVideoAd(int type, Activity activity) {
	}

	/**
	 * The result reaches Unity either through the Pokkt video listeners or through the no-video
	 * branch of SHOW_VIDEO_AD.
	 */
	public static void showVideoAd(Activity activity) {
		final Message msg = new Message();
		msg.what = SHOW_VIDEO_AD;
		handler.handleMessage(msg);

	}

	public static void showGiftiz(Activity activity) {
	}

	public static void giftizMissionDone(Activity activity) {
	}
	
	public static void startYouTube(String msg, Activity activity) {
	}
	
	public static void gamePlayStart(boolean restart, Activity activity) {
	}
	
	public static void gamePlayEnd(boolean restart, Activity activity) {
	}

	public static void earnCoins(Activity activity){
		final Message msg = new Message();
		msg.what = EARN_COINS;
		handler.handleMessage(msg);
	}
	
	public static void mainMenu(Activity activity){
		final Message msg = new Message();
		msg.what = MAIN_MENU;
		handler.handleMessage(msg);
	}
	
	public static void share(Activity fb) {

		String urlToShare = "https://play.google.com/store/apps/details?id=com.pririvan.monstertruckpro&hl=en";

		// Builds a text/plain send intent whose text is the store page address.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Foo bar");
		intent.putExtra(Intent.EXTRA_TEXT, urlToShare);

		// Prefer the Facebook app, otherwise fall back to the web sharer
		boolean facebookappfound = false;
		List<ResolveInfo> matches = fb.getPackageManager()
				.queryIntentActivities(intent, 0);
		for (ResolveInfo info : matches) {
			// The package name is lowercased before the prefix compare. The first matching
			// activity fixes the intent's package, and the loop stops.
			if (info.activityInfo.packageName.toLowerCase().startsWith(
					"com.facebook.katana")) {
				intent.setPackage(info.activityInfo.packageName);
				facebookappfound = true;
				break;
			}

		}

		// With no matching app, the send intent is replaced by a view intent for the web sharer
		// with the store address appended.
		if (!facebookappfound) {
			String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="
					+ urlToShare;
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
		}

		fb.startActivity(intent);

	}

	public static void localNotification(String time, String message,
			int tomorrow, Activity activity) {
	}

	public static void cancelNotification(boolean greeting, Activity activity) {
	}

	/**
	 * Called for every successful purchase, restore and consumption. It sends "true", sets
	 * RemovedAds, hides the banner and saves isFull with commit, which writes synchronously.
	 * Buying any item, for example CAR_2, therefore also turns off interstitials from then on. It
	 * needs activity to be set.
	 */
	private static void purchaseSuccess() {
		UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver",
				"true");
		RemovedAds = true;
		hideBanner(true, activity);

		SharedPreferences prefs = activity.getSharedPreferences("RemoveAds",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("isFull", true);
		edit.commit();
	}

	public static void showToastMsg(String msg, Activity activity) {
		toastMsg = msg;

		// Dispatches after storing toastMsg, because the TOAST case reads it from the static
		// field.
		Message msgs = new Message();
		msgs.what = TOAST;
		handler.handleMessage(msgs);
	}

	private static void purchaseFailure() {
		UnityPlayer.UnitySendMessage("ExternalInterfaceHandler", "Receiver",
				"false");
	}

	public boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		// Returns true whenever getActiveNetworkInfo gives a non-null entry; the entry's
		// connection state is not checked.
		return networkInfo != null;
	}

	@Override
	public void earnedCoins(int coins) {

	}

	@Override
	public void earnedCoins(int coins, String adName) {

	}

	@Override
	public void requestFailed(String message) {

	}

	@Override
	public void onAdmAdReady(AdmofiView view) {
		// Compared by reference, so each view sets only its own readiness flag.
		if (view == mAdmofiInterstitial_start) {
			start_adReady = true;
		}
		if (view == mAdmofiInterstitial_complete) {
			complete_adReady = true;
		}
		if (view == mAdmofiInterstitial_lost) {
			lost_adReady = true;
		}
		if (view == mAdmofiInterstitial_first_lost) {
			first_lost_adReady = true;
		}
		if (view == mAdmofiInterstitial_mainmenu) {
			mainmenu_adReady = true;
		}
		if (view == mAdmofiInterstitial_exit) {
			exit_adReady = true;
		}
	}

	@Override
	public void onAdmAdLoaded(AdmofiView view, boolean loaded) {
	}

	@Override
	public void onAdmNoAd(AdmofiView view) {

	}

	@Override
	public void onAdmErrorNoNetwork(AdmofiView view) {

	}

	@Override
	public void onAdmException(AdmofiView view, Exception e) {

	}

	@Override
	public void onAdmIllegalHttpStatusCode(AdmofiView view, int statusCode,
			String message) {

	}

	@Override
	public void onAdmAdClicked(AdmofiView view) {

	}

	@Override
	public void onAdmCompleted(AdmofiView view) {
		// Once exit is set, any completed interstitial finishes the activity. Otherwise, with a
		// network, the placement's flag is cleared and a new ad is fetched, so the next show waits
		// for onAdmAdReady. Without a network the flag is left as it was.
		if(exit) finish();
		else if (isNetworkAvailable()) {
			if (view == mAdmofiInterstitial_start) {
				start_adReady = false;

				mAdmofiInterstitial_start.startfetch();

				Log.e("Admofi",
						"mAdmofiInterstitial_start: fetching" + start_adReady);

			}
			if (view == mAdmofiInterstitial_complete) {
				complete_adReady = false;

				mAdmofiInterstitial_complete.startfetch();
				Log.e("Admofi",
						"mAdmofiInterstitial_complete: fetching"
								+ complete_adReady);
			}
			if (view == mAdmofiInterstitial_lost) {
				lost_adReady = false;

				mAdmofiInterstitial_lost.startfetch();
				Log.e("Admofi", "mAdmofiInterstitial_lost: fetching"
						+ lost_adReady);
			}
			if (view == mAdmofiInterstitial_first_lost) {
				first_lost_adReady = false;

				mAdmofiInterstitial_first_lost.startfetch();
				Log.e("Admofi", "mAdmofiInterstitial_first_lost: fetching"
						+ first_lost_adReady);
			}
			if (view == mAdmofiInterstitial_mainmenu) {
				mainmenu_adReady = false;

				mAdmofiInterstitial_mainmenu.startfetch();
				Log.e("Admofi", "mAdmofiInterstitial_mainmenu: fetching"
						+ mainmenu_adReady);
			}
			if (view == mAdmofiInterstitial_exit) {
				exit_adReady = false;

				mAdmofiInterstitial_exit.startfetch();
				Log.e("Admofi", "mAdmofiInterstitial_exit: fetching"
						+ exit_adReady);
			}
		} else {
			Log.e("Admofi", "Network not Available ads not fetched");
		}

	}

}
