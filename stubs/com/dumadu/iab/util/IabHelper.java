/*
 * Stand-in for the in-app billing helper and the store behind it; it answers unpaid. Prices come
 * from products.txt beside this file, and what the store holds as owned is kept in the app's
 * "iab_store" preferences. Nothing but a test sets paid: while it is false, every purchase is
 * refused, and so is one of a product that is owned and not consumed.
 */
package com.dumadu.iab.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
	/** Set by tests alone: the store then takes payment. */
	public static boolean paid = false;
	private final SharedPreferences store;
	private final Handler main = new Handler(Looper.getMainLooper());
	private int purchaseRequestCode = -1;
	private OnIabPurchaseFinishedListener purchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String publicKey) {
		store = context.getSharedPreferences("iab_store", Context.MODE_PRIVATE);
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		main.post(new Runnable() {
			public void run() {
				Inventory inventory = new Inventory();
				if (querySkuDetails) {
					readProducts(moreSkus, inventory);
				}
				for (String sku : store.getAll().keySet()) {
					inventory.purchases.put(sku, new Purchase(sku));
				}
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
			}
		});
	}

	/** Each line of products.txt: product id, price, currency code. */
	private static void readProducts(List<String> skus, Inventory inventory) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				IabHelper.class.getResourceAsStream("products.txt"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] field = line.trim().split("\\s+");
				if (field.length == 3 && skus.contains(field[0])) {
					inventory.skuDetails.put(field[0], new SkuDetails(field[1], field[2]));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("products.txt", e);
		}
	}

	/**
	 * Stands in for the store's purchase screen: its result reaches the activity's
	 * onActivityResult, and from there handleActivityResult.
	 */
	public void launchPurchaseFlow(final Activity activity, String sku, final int requestCode,
			OnIabPurchaseFinishedListener listener, String payload) {
		purchaseRequestCode = requestCode;
		purchaseListener = listener;
		// An owned product can't be bought again until it is consumed.
		final boolean bought = paid && !store.contains(sku);
		final int resultCode = bought ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
		if (bought) {
			store.edit().putBoolean(sku, true).commit();
		}
		final Intent data = new Intent().putExtra("sku", sku);
		main.post(new Runnable() {
			public void run() {
				try {
					Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					onActivityResult.setAccessible(true);
					onActivityResult.invoke(activity, requestCode, resultCode, data);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != purchaseRequestCode) {
			return false;
		}
		if (resultCode == Activity.RESULT_OK) {
			purchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
					new Purchase(data.getStringExtra("sku")));
		} else {
			purchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Purchase refused"), null);
		}
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		store.edit().remove(purchase.getSku()).commit();
		main.post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
			}
		});
	}
}
