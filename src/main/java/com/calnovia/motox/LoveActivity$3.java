package com.calnovia.motox;

import android.widget.Toast;

import com.calnovia.motox.util.IabHelper;
import com.calnovia.motox.util.IabResult;
import com.calnovia.motox.util.Purchase;

class LoveActivity$3 implements IabHelper.OnConsumeFinishedListener 

{
	final LoveActivity activity ;
	LoveActivity$3(LoveActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		// Report the index of the consumed sku to the native side.
		if (result.isSuccess()) 
		{
			Toast.makeText(activity, "Purchase successful.", Toast.LENGTH_LONG).show();
			String purchaseSku = purchase.getSku();
			
			if(purchaseSku != null) {
				for(int i=0; i<LoveActivity.SKU_ID.length; i++) {
					 if(purchaseSku.equals(LoveActivity.SKU_ID[i])) {
						 JNIProxy.nativeOnConsemue(i);
						 break;
					 }
				}
			}
			
		} else {
			activity.complain("Error while consuming: " + result);
		}
	}
}
