/*
 * Runs on the main thread the UI actions that LoveActivity's static methods request by message
 * code: toasts, showing or hiding the overlay view, opening the store page, and stopping the
 * process. Several codes do nothing.
 */
package com.calnovia.motox;

import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class LoveHandler extends Handler
{

	public static final int MSG_MOREGAMES				= 1;
	public static final int MSG_RATE					= 2;
	public static final int MSG_SHOW_ICON				= 3;
	public static final int MSG_HIDE_ICON				= 4;
	public static final int MSG_OPEN_FULLSCREEN			= 5;
	public static final int MSG_CLOSE_FULLSCREEN		= 6;
	public static final int MSG_STOP					= 7;
	public static final int MSG_NO_ENOUGH_MONEY			= 10;
	
	
	/**
	 * Held weakly so that the static handler in LoveActivity does not keep a destroyed activity
	 * alive.
	 */
	private WeakReference<LoveActivity> mActivity;
	  
	public LoveHandler(LoveActivity activity) {
	    mActivity = new WeakReference<LoveActivity>(activity);
	}

	@Override  
	public void handleMessage(Message msg) {
		
		final LoveActivity theActivity = mActivity.get();
		switch (msg.what) {
		case MSG_NO_ENOUGH_MONEY:
			Toast.makeText(theActivity, "Not enough money.", Toast.LENGTH_SHORT).show();
			break;
		case MSG_MOREGAMES:
			break;
		case MSG_SHOW_ICON:
			theActivity.mFeatureView.setVisibility(View.VISIBLE);
			break;
		case MSG_HIDE_ICON:
			theActivity.mFeatureView.setVisibility(View.GONE);
			break;
		case MSG_OPEN_FULLSCREEN:
			break;
		case MSG_CLOSE_FULLSCREEN:
			Process.killProcess(Process.myPid());
			break;
		case MSG_STOP:
			// The native side is told to exit before the process is killed.
			JNIProxy.nativeExit();
			Process.killProcess(Process.myPid());
			break;
		case MSG_RATE:
			theActivity.rateApp();
			break;
		default:
			break;
			
		}	
	}
	
}
