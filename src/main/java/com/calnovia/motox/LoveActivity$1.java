package com.calnovia.motox;

import com.calnovia.motox.util.IabHelper;
import com.calnovia.motox.util.IabResult;

class LoveActivity$1 implements IabHelper.OnIabSetupFinishedListener {
	final LoveActivity activity ;
	
	LoveActivity$1(LoveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onIabSetupFinished(IabResult result) {


		if (!result.isSuccess()) {
			// Oh noes, there was a problem.
			activity.complain("Problem setting up in-app billing: " + result);
			return;
		}

		activity.mHelper.queryInventoryAsync(activity.mGotInventoryListener);

	}
}
