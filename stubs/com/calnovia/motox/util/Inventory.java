package com.calnovia.motox.util;

import java.util.HashMap;
import java.util.Map;

/** Part of the stand-in for Google Play's in-app billing (see IabHelper): the purchases owned, by sku. */
public class Inventory {

	private final Map<String, Purchase> mPurchases;

	Inventory(Map<String, Purchase> purchases) {
		mPurchases = new HashMap<String, Purchase>(purchases);
	}

	/**
	 * The real Inventory also has hasPurchase and getSkuDetails. Only getPurchase is kept here.
	 */
	public Purchase getPurchase(String sku) {
		return mPurchases.get(sku);
	}
}
