package com.calnovia.motox.util;

/** Part of the stand-in for Google Play's in-app billing (see IabHelper): the outcome of a billing call. */
public class IabResult {

	private final int mResponse;
	private final String mMessage;

	IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		// Unlike this stub, the real IabResult's toString puts "IabResult: " before the message.
		return mMessage + " (response: " + mResponse + ")";
	}
}
