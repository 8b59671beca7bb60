/*
 * Declares the Java entry points into the native engine as static native methods, with one method
 * for each lifecycle, path, input, sensor or billing event, and loads the shared libraries that
 * implement them. LoveActivity and LoveHandler call these methods.
 */
package com.calnovia.motox;

public class JNIProxy {

	static {
		// The three libraries load once, in this order, the first time the class is used. If any
		// load fails, the class fails to initialize, so none of the native methods below can run
		// unless all three have loaded.
		System.loadLibrary("lua");
		System.loadLibrary("easy");
		System.loadLibrary("motox");
	}
	
	public static native void nativeInit();
	public static native void nativeRender();
	public static native void nativeResize(int width, int height);
	public static native void nativeExit();
	public static native void nativeSetPaths(String apkPath);	
	public static native void nativeOnPause();
	public static native void nativeOnResume();
	public static native void nativeTouchesBegin(int id, float x, float y);
	public static native void nativeTouchesEnd(int id, float x, float y);
	public static native void nativeTouchesMove(int[] ids, float[] xs, float[] ys);
	public static native void nativeTouchesCancel(int[] ids, float[] xs, float[] ys);
	public static native boolean nativeKeyDown(int keyCode);
	public static native void nativeOnSensorChanged(float x, float y, float z);
	public static native void nativeOnWindowFocusChanged(boolean hasWindowFocus);
	public static native void nativeOnConsemue(int jniIndex);
	
}
