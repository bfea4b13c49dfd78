/*
 * Drives purchaseItem through IabHelper, whose purchase flow posts its result back through
 * onActivityResult. Each purchase is therefore followed by idle() before the game's answer is read
 * with receiver(). Owned products live in the "iab_store" preferences and survive a relaunch
 * within one test, which the owned-item and restart cases depend on.
 */
package com.pririvan.monstertruckpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dumadu.iab.util.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PurchaseTest extends GameHost {
	@Test
	public void paidPurchaseAnswersTrueAndStoresRemovedAds() {
		launch();
		IabHelper.paid = true;
		// The test expects a successful purchase, here a car, to also store removed ads.
		MonsterTrucksDisney.purchaseItem(MonsterTrucksDisney.CAR_2, activity);
		idle();
		assertEquals(Arrays.asList("true"), receiver());
		assertTrue(adsRemovedStored());
	}

	@Test
	public void unpaidPurchaseAnswersFalse() {
		launch();
		// With paid false, launchPurchaseFlow answers RESULT_CANCELED, so the game is expected to
		// get "false".
		MonsterTrucksDisney.purchaseItem(MonsterTrucksDisney.UNLOCK_CITY, activity);
		idle();
		assertEquals(Arrays.asList("false"), receiver());
		assertFalse(adsRemovedStored());
	}

	@Test
	public void ownedItemAnswersTrueWithToastAndNoPurchaseFlow() {
		launch();
		IabHelper.paid = true;
		MonsterTrucksDisney.purchaseItem(MonsterTrucksDisney.CAR_3, activity);
		idle();
		// CAR_3 is now in iab_store, so the second call is expected to answer "true" with a toast
		// even though paid is false.
		IabHelper.paid = false;
		MonsterTrucksDisney.purchaseItem(MonsterTrucksDisney.CAR_3, activity);
		idle();
		assertEquals(Arrays.asList("true", "true"), receiver());
		assertEquals("You've already unlocked this Car", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refillIsConsumedAndCanBeBoughtAgain() {
		launch();
		IabHelper.paid = true;
		MonsterTrucksDisney.purchaseItem(MonsterTrucksDisney.REFILL_ENERGY, activity);
		idle();
		// The stub refuses a product still held in iab_store, so a second "true" shows the first
		// refill was consumed.
		MonsterTrucksDisney.purchaseItem(MonsterTrucksDisney.REFILL_ENERGY, activity);
		idle();
		assertEquals(Arrays.asList("true", "true"), receiver());
	}

	@Test
	public void restartAnswersOneTrueForEachOwnedItem() {
		launch();
		IabHelper.paid = true;
		MonsterTrucksDisney.purchaseItem(MonsterTrucksDisney.UNLOCK_FOREST_LEVELS, activity);
		// Both purchases post their results, and the one idle below drains both.
		MonsterTrucksDisney.purchaseItem(MonsterTrucksDisney.CAR_2, activity);
		idle();
		// Preferences are not reset, so the relaunch's inventory query finds both products owned
		// and answers "true" once each.
		resetStatics();
		clearLogs();
		launch();
		assertEquals(Arrays.asList("true", "true"), receiver());
		MonsterTrucksDisney.purchaseItem(MonsterTrucksDisney.UNLOCK_FOREST_LEVELS, activity);
		assertEquals("You've already unlocked this world", ShadowToast.getTextOfLatestToast());
	}
}
