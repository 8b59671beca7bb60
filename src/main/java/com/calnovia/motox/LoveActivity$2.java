package com.calnovia.motox;

import com.calnovia.motox.util.IabHelper;
import com.calnovia.motox.util.IabResult;
import com.calnovia.motox.util.Purchase;

class LoveActivity$2 implements IabHelper.OnIabPurchaseFinishedListener {  
	final LoveActivity activity ;
	LoveActivity$2(LoveActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onIabPurchaseFinished(IabResult result,
			Purchase purchase) {

		if (result.isFailure()) {
			activity.complain("Error purchasing: " + result);
			return;
		}

		if (!activity.verifyDeveloperPayload(purchase)) {
			activity.complain("Error purchasing. Authenticity verification failed.");
			return;
		}

		activity.mHelper.consumeAsync(purchase, activity.mConsumeFinishedListener);
	}
}
