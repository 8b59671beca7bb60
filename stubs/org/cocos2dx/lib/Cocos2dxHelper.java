package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for cocos2d-x's Java helper, part of the native engine, which is not rebuilt here. */
public class Cocos2dxHelper {

	/**
	 * Does nothing, unlike cocos2d-x's init, which sets up the engine's assets and sound for the
	 * activity.
	 */
	public static void init(Activity activity) {
	}
}
