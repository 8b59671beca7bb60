/*
 * Hosts the game as a full-screen GL view with a layout overlaid on top, and wires the native side
 * to Android services: preferences, the accelerometer, store links and in-app billing. Static
 * methods post codes either to mHandler or to mBillingHandler, so that UI and billing work always
 * runs on the main thread, whichever thread calls them. Billing runs as a chain of listeners:
 * setup, then an inventory query, then a consume of any leftover purchase, then a report to
 * native. A new purchase goes through launchPurchaseFlow, returns through onActivityResult, and is
 * then consumed the same way.
 */
package com.calnovia.motox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

import com.crformeout.gl.glmob;
import com.calnovia.motox.util.IabHelper;
import com.calnovia.motox.util.IabResult;
import com.calnovia.motox.util.Inventory;
import com.calnovia.motox.util.Purchase;
import com.zs.mometo.R;

import org.cocos2dx.lib.Cocos2dxHelper;

public class LoveActivity extends Activity 
{
	/**
	 * BillingHandler subtracts MSG_199 from these codes to index SKU_ID, so the six values must
	 * stay consecutive and in the same order as SKU_ID.
	 */
	public static final int MSG_199 = 0x100;
	public static final int MSG_499 = 0x101;
	public static final int MSG_999 = 0x102;
	public static final int MSG_1999 = 0x103;
	public static final int MSG_4999 = 0x104;
	public static final int MSG_9999 = 0x105;
	
	/**
	 * Tags the purchase activity; its result comes back through onActivityResult and is passed on
	 * to mHelper.
	 */
	private static final int REQUESTCODE = 10001;//请求码
	private static String packageName;
	private GLSurfaceView mGLView;
	public View mFeatureView;
	/**
	 * Static so that the static enable and disable calls and onPause/onResume share one flag. The
	 * sensor is only stopped and restarted around pauses when the game has enabled it.
	 */
	private static boolean accelerometerEnabled = false;
	private static LoveAccelerometer accelerometer;
	private static SharedPreferences sharedPrefs;
	/**
	 * Created in onCreate on the main thread, so the static methods below can be called from any
	 * thread and their work still runs on the main thread.
	 */
	private static LoveHandler mHandler;
	private static String base64EncodedPublicKey = "ttt";

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	IabHelper mHelper;
	
	static final String[] SKU_ID = {"sku_199", "sku_499", "sku_999", "sku_1999", "sku_4999", "sku_9999"};
	/**
	 * Indexed in parallel with SKU_ID, e.g. index 3 pairs sku_1999 with 19.99.
	 */
	private static final float[] GOODS_PRICE = {1.99f, 4.99f, 9.99f, 19.99f, 49.99f, 99.99f};

	public class BillingHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Maps the code to a SKU by offset, e.g. MSG_999 (0x102) minus 0x100 gives 2, which is
			// sku_999. A code outside MSG_199..MSG_9999 indexes outside SKU_ID and throws.
			callBilling(SKU_ID[msg.what - MSG_199]);
		}
		
	}
	
	private static BillingHandler mBillingHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		accelerometer = new LoveAccelerometer(this);

		// Runs before the GL view is created, so the native side receives the APK path before
		// rendering begins.
		setPackageName(getApplication().getPackageName());

		sharedPrefs = getSharedPreferences("data", MODE_PRIVATE);
		mHandler = new LoveHandler(this);
		mGLView = new LoveGLSurfaceView(this);
		setContentView(mGLView);
		// The inflated layout fills the screen on top of the GL view; LoveHandler later shows or
		// hides its featureview.
		addContentView(View.inflate(this, R.layout.main, null), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mFeatureView = findViewById(R.id.featureview);

		Cocos2dxHelper.init(this);
        
        glmob.interfaceGlMob(this);
        glmob.interfaceGlMobBN(this);
        glmob.setFloatView(this);

		creatBilling();
	}	
	
	/**
	 * Starts the asynchronous chain: SetupFinishedListener queries the inventory, and
	 * GotInventoryListener consumes any owned SKU that was left over.
	 */
	public void creatBilling(){
		// Created here on the main thread, so billing() can be called from any thread and the
		// purchase flow still launches on the main thread.
		mBillingHandler = new BillingHandler();
		mGotInventoryListener = new GotInventoryListener(this);
		mPurchaseFinishedListener = new PurchaseFinishedListener(this);
		mConsumeFinishedListener = new ConsumeFinishedListener(this);
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.startSetup(new SetupFinishedListener(this));
	}
	
	@Override
	public void onDestroy() {
		// Disposes the helper and drops the listeners before the native side is told to exit.
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
		mGotInventoryListener = null;
		mPurchaseFinishedListener = null;
		mConsumeFinishedListener = null;
		JNIProxy.nativeExit();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Pass on the activity result to the helper for handling
		if (mHelper == null || !mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/** Verifies the developer payload of a purchase; every purchase is accepted. */
	boolean verifyDeveloperPayload(Purchase p) {
		return true;
	}

	void complain(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * type must be one of MSG_199..MSG_9999; BillingHandler turns it into a SKU.
	 */
	public static void billing( int type ) {
		mBillingHandler.sendEmptyMessage(type);
	}

	private void callBilling(String sku_id) {
		mHelper.launchPurchaseFlow(this, sku_id, REQUESTCODE, mPurchaseFinishedListener);
	}

	public static boolean isFullScreenShowing() {
		return false;
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
		// Only releases the sensor if the game turned it on, so a disabled accelerometer stays off
		// after resume as well.
		if (accelerometerEnabled) {
			accelerometer.disable();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		if (accelerometerEnabled) {
			accelerometer.enable();
		}
	}

	@Override  
	public void onLowMemory() {  
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);		
		JNIProxy.nativeOnWindowFocusChanged(hasFocus);
	}

	public static void terminateProcess()
	{
		mHandler.sendEmptyMessage(LoveHandler.MSG_STOP);
	}
	public static void enableAccelerometer()
	{
		accelerometerEnabled = true;
		accelerometer.enable();
	}
	public static void disableAccelerometer()
	{
		accelerometerEnabled = false;
		accelerometer.disable();
	}

	public static void putInterger(final String key, final int value) {
		  
		// commit() writes the value synchronously before returning.
		sharedPrefs.edit().putInt(key, value).commit();
	}

	public static int getInteger(final String key, final int defaultValue) {
		return sharedPrefs.getInt(key, defaultValue);
	}

	public static void moregame()
	{
		mHandler.sendEmptyMessage(LoveHandler.MSG_MOREGAMES);
	}
	
	public static void rate()
	{
		mHandler.sendEmptyMessage(LoveHandler.MSG_RATE);
	}
		
	public static void showIcon()
	{
		mHandler.sendEmptyMessage(LoveHandler.MSG_SHOW_ICON);
	}

	public static void hideIcon()
	{
		mHandler.sendEmptyMessage(LoveHandler.MSG_HIDE_ICON);
	}
	
	public static void noEnoughMoney()
	{
		mHandler.sendEmptyMessage(LoveHandler.MSG_NO_ENOUGH_MONEY);
	}


	public static void openFullScreen()
	{
		mHandler.sendEmptyMessage(LoveHandler.MSG_OPEN_FULLSCREEN);
	}
	public static void closeFullScreen()
	{
		mHandler.sendEmptyMessage(LoveHandler.MSG_CLOSE_FULLSCREEN);
	}
	/**
	 * Opens the store page for this package through a market URI. If no app can handle the URI,
	 * startActivity throws and a toast is shown instead.
	 */
	public void rateApp() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String referrer = "market://details?id=" + getPackageName();
		intent.setData(Uri.parse(referrer));
		try {
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(this, "Market Not Work", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Stores the package name statically, then resolves the installed APK's source directory and
	 * passes it to the native side. If the package cannot be found, a RuntimeException aborts the
	 * activity.
	 */
	protected void setPackageName(String packageName)
	{
		LoveActivity.packageName = packageName;

		PackageManager pm = getApplication().getPackageManager();
		ApplicationInfo ai = null;
		try {
			ai = pm.getApplicationInfo(packageName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}

		JNIProxy.nativeSetPaths(ai.sourceDir);
	}

	static class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {
		final LoveActivity activity;

		SetupFinishedListener(LoveActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onIabSetupFinished(IabResult result) {
			// On failure no inventory query is made, so leftover purchases are not consumed.
			if (!result.isSuccess()) {
				// Oh noes, there was a problem.
				activity.complain("Problem setting up in-app billing: " + result);
				return;
			}

			// Next step of the chain: looks for owned purchases that were never consumed.
			activity.mHelper.queryInventoryAsync(activity.mGotInventoryListener);

		}
	}

	static class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
		final LoveActivity activity;
		PurchaseFinishedListener(LoveActivity activity) {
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

			// Consumes the purchase right away so the same SKU can be bought again; the native
			// side is only told once ConsumeFinishedListener reports success.
			activity.mHelper.consumeAsync(purchase, activity.mConsumeFinishedListener);
		}
	}

	static class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {
		final LoveActivity activity;
		ConsumeFinishedListener(LoveActivity activity) {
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
					// A linear search maps the SKU back to its index, e.g. sku_4999 gives 4. An
					// unknown or null SKU sends nothing to the native side.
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

	static class GotInventoryListener implements IabHelper.QueryInventoryFinishedListener {
		final LoveActivity activity;
		GotInventoryListener(LoveActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			// Is it a failure?
			if (result.isFailure()) {
				// On a failed query nothing is consumed.
				return;
			}

			// Consume the first owned purchase that passes verification.
			for (int i = 0; i < LoveActivity.SKU_ID.length; i++) {
				Purchase sku_purchase = inventory.getPurchase(LoveActivity.SKU_ID[i]);
				if (sku_purchase != null && activity.verifyDeveloperPayload(sku_purchase)) {
					activity.mHelper.consumeAsync(sku_purchase, activity.mConsumeFinishedListener);

					return;
				}
			}
		}
	}
}
