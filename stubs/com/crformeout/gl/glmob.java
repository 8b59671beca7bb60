package com.crformeout.gl;

import android.app.Activity;

/** Stand-in for the ad SDK, which is not rebuilt here: it shows no ads. */
public class glmob {

	public static void interfaceGlMob(Activity activity) {
	}

	public static void interfaceGlMobBN(Activity activity) {
	}

	public static void setFloatView(Activity activity) {
	}
}
