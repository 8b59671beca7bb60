package com.calnovia.motox.util;

/** Part of the stand-in for Google Play's in-app billing (see IabHelper): a purchase of one sku. */
public class Purchase {

	private final String mSku;

	/**
	 * The real Purchase is built from the purchase JSON and its signature, and also gives the
	 * order id and token.
	 */
	Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
