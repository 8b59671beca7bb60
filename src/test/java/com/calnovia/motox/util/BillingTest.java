/*
 * Tests the purchase path through LoveActivity.billing. An unpaid purchase shows an error toast
 * and consumes nothing. A paid one is consumed and reported to the engine. A purchase already
 * owned at launch is consumed while the activity starts. IabHelper's paid flag and owned map are
 * static and outlive each test, so unpay resets them.
 */
package com.calnovia.motox.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnovia.motox.LoveActivity;
import com.calnovia.motox.ShadowJNIProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sets the billing stand-in to paid, or places an owned purchase, where a case needs it. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	@Before
	public void clear() {
		ShadowJNIProxy.calls.clear();
	}

	@After
	public void unpay() {
		IabHelper.paid = false;
		IabHelper.owned.clear();
	}

	/**
	 * Launches the activity so billing is set up, asks for the item, then runs the main looper so
	 * the purchase and its toast finish.
	 */
	private static void buy(int type) {
		Robolectric.buildActivity(LoveActivity.class).setup();
		LoveActivity.billing(type);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void unpaidPurchaseFails() {
		buy(LoveActivity.MSG_499);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing: "));
		assertFalse(ShadowJNIProxy.calls.toString().contains("nativeOnConsemue"));
	}

	@Test
	public void paidPurchaseIsConsumedAndReported() {
		IabHelper.paid = true;
		buy(LoveActivity.MSG_1999);
		assertEquals("Purchase successful.", ShadowToast.getTextOfLatestToast());
		// MSG_1999 reaches the engine as index 3. In the next test, sku_4999 reaches it as index
		// 4.
		assertTrue(ShadowJNIProxy.calls.contains("nativeOnConsemue 3"));
	}

	@Test
	public void purchaseOwnedAtLaunchIsConsumed() {
		IabHelper.owned.put("sku_4999", new Purchase("sku_4999"));
		Robolectric.buildActivity(LoveActivity.class).setup();
		assertTrue(ShadowJNIProxy.calls.contains("nativeOnConsemue 4"));
		assertTrue(IabHelper.owned.isEmpty());
	}
}
