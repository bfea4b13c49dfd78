/*
 * Checks what launch leaves behind and how later lifecycle steps reach the player. It covers the
 * player in game_view, the fullscreen flag and the init mode. It also checks the two opening
 * messages to the game, the ad-ready static flags read by reflection, and the schedule service
 * binding.
 */
package com.pririvan.monstertruckpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

public class StartTest extends GameHost {
	/**
	 * Every name is also in GameHost's FLAGS, so each starts a test false.
	 */
	private static final List<String> READY = Arrays.asList("start_adReady", "exit_adReady", "mainmenu_adReady",
			"complete_adReady", "lost_adReady", "first_lost_adReady");

	@Test
	public void startHostsThePlayerFullscreenAndAnswersTheGame() {
		launch();
		ViewGroup gameView = (ViewGroup) activity.findViewById(R.id.game_view);
		assertEquals(1, gameView.getChildCount());
		assertTrue(gameView.getChildAt(0) instanceof UnityPlayer);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(Arrays.asList("1"), logs(UnityPlayer.TAG, "init gles_mode "));
		// The two messages are the prices and the currency code, checked in order by the next
		// test.
		assertEquals(2, messages().size());
	}

	@Test
	public void pricesReachTheGameInTheFixedOrderFromTheProductList() {
		launch();
		// Prices come from products.txt through IabHelper and are joined with "_" in the
		// activity's fixed product order. The currency comes from the same lines.
		assertEquals(Arrays.asList("ExternalInterfaceHandler LocalCurrencyValues 0.99_1.99_1.49_1.29_0.79_0.89_0.49",
				"ExternalInterfaceHandler LocalCurrencyType USD"), messages());
	}

	@Test
	public void lifecycleReachesThePlayer() {
		launch();
		// Clearing drops the launch's own log lines, so "resume" is not in the list below.
		clearLogs();
		controller.visible().windowFocusChanged(true).configurationChange(new Configuration()).pause().stop().destroy();
		// visible() and stop() log nothing on the player, and destroy is expected to reach quit.
		assertEquals(Arrays.asList("windowFocusChanged true", "configurationChanged", "pause", "quit"), logs(UnityPlayer.TAG, ""));
	}

	@Test
	public void adsAreFetchedOnStart() {
		launch();
		for (String ready : READY) {
			// Passing the flag name as the message shows which one failed.
			assertTrue(ready, ReflectionHelpers.<Boolean>getStaticField(MonsterTrucksDisney.class, ready));
		}
	}

	@Test
	public void noAdsAreFetchedWhenRemovedAdsIsStored() {
		storeRemovedAds();
		launch();
		for (String ready : READY) {
			assertFalse(ready, ReflectionHelpers.<Boolean>getStaticField(MonsterTrucksDisney.class, ready));
		}
	}

	@Test
	public void scheduleServiceIsBoundAndUnboundOnceOnStop() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		launch();
		assertEquals(1, app.getBoundServiceConnections().size());
		// The second stop follows a restart with no new bind. The single expected unbind matches
		// the mIsBound guard in ScheduleClient.doUnbindService.
		controller.pause().stop().restart().start().stop();
		assertTrue(app.getBoundServiceConnections().isEmpty());
		assertEquals(1, app.getUnboundServiceConnections().size());
	}
}
