package com.calnovia.motox;

import com.calnovia.motox.util.IabHelper;
import com.calnovia.motox.util.IabResult;
import com.calnovia.motox.util.Inventory;
import com.calnovia.motox.util.Purchase;

class LoveActivity$4 implements IabHelper.QueryInventoryFinishedListener {
	final LoveActivity activity ;
	LoveActivity$4(LoveActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		// Is it a failure?
		if (result.isFailure()) {
			return;
		}

		// Consume the first owned purchase that passes verification.
		for (int i = 0; i < LoveActivity.SKU_ID.length; i++) {
			Purchase sku_purchase = inventory.getPurchase(LoveActivity.SKU_ID[i]);
			if (sku_purchase != null && activity.verifyDeveloperPayload(sku_purchase)) {
				activity.mHelper.consumeAsync(inventory.getPurchase(LoveActivity.SKU_ID[i]),
											activity.mConsumeFinishedListener);

				return;
			}
		}
	}
}
