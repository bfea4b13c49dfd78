/*
 * Stand-in for the in-app billing helper's purchase of one product.
 */
package com.dumadu.iab.util;

public class Purchase {
	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
