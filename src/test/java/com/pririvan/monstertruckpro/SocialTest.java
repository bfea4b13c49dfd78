/*
 * Checks the activity's toast and social calls by reading the next Intent that Robolectric
 * recorded as started. Each call's intent is read once and in order. The share cases differ only
 * in whether the package manager resolves a text/plain ACTION_SEND.
 */
package com.pririvan.monstertruckpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SocialTest extends GameHost {
	/**
	 * The store page for this package, expected both inside the web sharer address and as the
	 * share text.
	 */
	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.pririvan.monstertruckpro&hl=en";

	private Intent started() {
		// getNextStartedActivity removes the intent it returns, so the next call yields the
		// following one or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void toastShowsTheText() {
		launch();
		MonsterTrucksDisney.showToastMsg("Level unlocked", activity);
		assertEquals("Level unlocked", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void likeAndFollowOpenTheirPages() {
		launch();
		MonsterTrucksDisney.like(activity);
		assertEquals("https://www.facebook.com/", started().getDataString());
		MonsterTrucksDisney.follow(activity);
		Intent follow = started();
		assertEquals(Intent.ACTION_VIEW, follow.getAction());
		assertEquals("https://twitter.com/", follow.getDataString());
	}

	@Test
	public void shareWithoutFacebookOpensTheWebSharer() {
		launch();
		// Nothing resolves ACTION_SEND here, so the activity is expected to fall back to an
		// ACTION_VIEW of the web sharer.
		MonsterTrucksDisney.share(activity);
		Intent share = started();
		assertEquals(Intent.ACTION_VIEW, share.getAction());
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + STORE_LINK, share.getDataString());
	}

	@Test
	public void shareGoesToAnInstalledFacebookApp() {
		launch();
		ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.packageName = "com.facebook.katana";
		facebook.activityInfo.name = "com.facebook.composer.shareintent.ImplicitShareIntentHandler";
		// Registers a resolver for text/plain ACTION_SEND. The activity's lookup then finds the
		// social app, and the share is expected to be pinned to its package.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
		MonsterTrucksDisney.share(activity);
		Intent share = started();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.facebook.katana", share.getPackage());
		assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
