/*
 * Checks the activity's ad calls against what the AdmofiView and PokktManager classes log. Each
 * test launches through GameHost, then calls idle() to drain the main looper. That lets the ready
 * and close callbacks those classes post run before the test asserts.
 */
package com.pririvan.monstertruckpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.admofi.sdk.lib.and.AdmofiView;
import com.app.pokktsdk.PokktManager;
import com.dumadu.iab.util.IabHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdsTest extends GameHost {
	/**
	 * AdmofiView.showInterstitial logs "interstitial shown " plus its app id, so stripping that
	 * prefix leaves the ids in the order they were shown.
	 */
	private static List<String> shown() {
		return logs(AdmofiView.TAG, "interstitial shown ");
	}

	@Test
	public void eachGameMomentShowsItsOwnInterstitial() {
		launch();
		MonsterTrucksDisney.showIntrestitialonStart(activity);
		MonsterTrucksDisney.showIntrestitialoncarCrash(activity);
		MonsterTrucksDisney.showIntrestitialonfirstcarCrash(activity);
		MonsterTrucksDisney.showIntrestitialonlevelFinish(activity);
		MonsterTrucksDisney.mainMenu(activity);
		assertEquals(Arrays.asList("YOUR_ADMOFI_START_ID", "YOUR_ADMOFI_LOST_ID", "YOUR_ADMOFI_FIRST_LOST_ID",
				"YOUR_ADMOFI_COMPLETE_ID", "YOUR_ADMOFI_MAINMENU_ID"), shown());
	}

	@Test
	public void interstitialIsShownOnlyOnceReadyAndRefetchedAfterItCloses() {
		// Builds the activity without launch(), so the main looper has not been drained. The
		// onAdmAdReady callbacks posted by startfetch have not arrived yet, and the first call is
		// expected to show nothing.
		activity = Robolectric.buildActivity(MonsterTrucksDisney.class).create().start().resume().get();
		MonsterTrucksDisney.showIntrestitialonStart(activity);
		assertEquals(0, shown().size());
		// Draining delivers the ready callbacks. After a show, AdmofiView posts onAdmCompleted, so
		// the next idle delivers the close, and the test expects the same moment to be showable
		// again.
		idle();
		MonsterTrucksDisney.showIntrestitialonStart(activity);
		assertEquals(1, shown().size());
		idle();
		MonsterTrucksDisney.showIntrestitialonStart(activity);
		assertEquals(2, shown().size());
	}

	@Test
	public void noInterstitialOnceAdsAreRemoved() {
		launch();
		// With paid set, IabHelper's purchase flow succeeds, and idle delivers the
		// onActivityResult it posts before the next ad calls.
		IabHelper.paid = true;
		MonsterTrucksDisney.purchaseItem(MonsterTrucksDisney.REMOVE_ADS, activity);
		idle();
		MonsterTrucksDisney.showIntrestitialonlevelFinish(activity);
		MonsterTrucksDisney.mainMenu(activity);
		assertEquals(Collections.emptyList(), shown());
	}

	@Test
	public void exitAdIsShownOnceAndTheActivityFinishesWhenItCloses() {
		launch();
		MonsterTrucksDisney.showExitPopup(activity);
		assertEquals(Arrays.asList("YOUR_ADMOFI_EXIT_ID"), shown());
		assertFalse(activity.isFinishing());
		// The close is posted after the show, so the activity is expected to finish only once the
		// looper runs it.
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingWithAdsRemovedFinishesAtOnce() {
		// Stored before launch, so the activity starts with ads already removed.
		storeRemovedAds();
		launch();
		MonsterTrucksDisney.showExitPopup(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Collections.emptyList(), shown());
	}

	@Test
	public void completedVideoAnswersTrue() {
		launch();
		MonsterTrucksDisney.showVideoAd(activity);
		assertEquals(Arrays.asList("true"), receiver());
	}

	@Test
	public void noVideoAnswersFalseWithToast() {
		launch();
		MonsterTrucksDisney.showVideoAd(activity);
		// playVideoCampaign clears the availability flag, so the second call is expected to answer
		// "false".
		MonsterTrucksDisney.showVideoAd(activity);
		assertEquals(Arrays.asList("true", "false"), receiver());
		assertEquals("No video available.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void earnCoinsOpensTheOfferWall() {
		launch();
		MonsterTrucksDisney.earnCoins(activity);
		// PokktManager.getCoins writes this exact line.
		assertEquals(1, logs(PokktManager.TAG, "offer wall opened").size());
	}
}
