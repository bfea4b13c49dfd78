/*
 * Stand-in for the in-app billing helper's product details: price and currency code.
 */
package com.dumadu.iab.util;

public class SkuDetails {
	private final String price;
	private final String curCode;

	SkuDetails(String price, String curCode) {
		this.price = price;
		this.curCode = curCode;
	}

	public String getPrice() {
		return price;
	}

	public String getmCurCode() {
		return curCode;
	}
}
