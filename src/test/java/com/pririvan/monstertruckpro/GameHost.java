/*
 * Shared base for the activity tests, run under Robolectric. Before each test every flag named in
 * FLAGS is set to false, and after each test IabHelper.paid goes back to false. launch() builds
 * and resumes the activity and then drains the main looper. The log helpers read back, by tag and
 * prefix, what the ad, billing and player classes wrote through android.util.Log.
 */
package com.pririvan.monstertruckpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dumadu.iab.util.IabHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches the activity as the start does and reads what it tells the game. The activity's static
 * fields outlive a test, so each test begins with them reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
	/**
	 * Each name must be a static field of MonsterTrucksDisney, because setStaticField looks fields
	 * up by name and fails when one is absent.
	 */
	private static final String[] FLAGS = { "exit", "start_adReady", "exit_adReady", "mainmenu_adReady", "complete_adReady",
			"lost_adReady", "first_lost_adReady", "RemovedAds", "City", "ForestLevels", "CityLevels", "Car2", "Car3" };
	protected ActivityController<MonsterTrucksDisney> controller;
	protected MonsterTrucksDisney activity;

	@Before
	public void resetStatics() {
		for (String flag : FLAGS) {
			ReflectionHelpers.setStaticField(MonsterTrucksDisney.class, flag, false);
		}
	}

	@After
	public void unpaid() {
		// paid is static, so leaving it true would let the next test's purchases succeed.
		IabHelper.paid = false;
	}

	protected void launch() {
		// The controller is kept so tests can drive later lifecycle steps such as pause, stop and
		// restart.
		controller = Robolectric.buildActivity(MonsterTrucksDisney.class).create().start().resume();
		activity = controller.get();
		// Runs whatever the billing and ad classes posted during startup, such as inventory
		// results and ad-ready signals, before the test continues.
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void storeRemovedAds() {
		// commit writes synchronously, so the value is in place before the activity reads the same
		// "RemoveAds" and "isFull" keys.
		RuntimeEnvironment.getApplication().getSharedPreferences("RemoveAds", Activity.MODE_PRIVATE).edit().putBoolean("isFull", true).commit();
	}

	protected static boolean adsRemovedStored() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("RemoveAds", Activity.MODE_PRIVATE).getBoolean("isFull", false);
	}

	/** The messages sent to the game, as "object method value", oldest first. */
	protected static List<String> messages() {
		return logs(UnityPlayer.TAG, "UnitySendMessage ");
	}

	protected static List<String> receiver() {
		// Keeps only what the game's Receiver method got, e.g. "true".
		return logs(UnityPlayer.TAG, "UnitySendMessage ExternalInterfaceHandler Receiver ");
	}

	protected static List<String> logs(String tag, String prefix) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// ShadowLog keeps every entry of the test. An empty prefix matches all messages for
			// the tag and returns them whole.
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg.substring(prefix.length()));
			}
		}
		return found;
	}

	protected static void clearLogs() {
		// Makes later assertions see only what follows, e.g. after a relaunch.
		ShadowLog.clear();
	}
}
