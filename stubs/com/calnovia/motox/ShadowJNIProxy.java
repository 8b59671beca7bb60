/*
 * Each shadowed method appends one space-separated string to the shared synchronized calls list,
 * with arrays formatted by Arrays.toString; nothing here clears the list, and nativeKeyDown always
 * returns false.
 */
package com.calnovia.motox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game and its engine (the libraries lua, easy and motox), which are not rebuilt here:
 * a Robolectric shadow of JNIProxy that loads no library and records each native call with its arguments, in order.
 */
@Implements(JNIProxy.class)
public class ShadowJNIProxy {

	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Robolectric runs this empty body in place of the static initializer of JNIProxy, so that
	 * initializer's code is skipped.
	 */
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static void nativeInit() {
		calls.add("nativeInit");
	}

	@Implementation
	protected static void nativeRender() {
		calls.add("nativeRender");
	}

	@Implementation
	protected static void nativeResize(int width, int height) {
		calls.add("nativeResize " + width + " " + height);
	}

	@Implementation
	protected static void nativeExit() {
		calls.add("nativeExit");
	}

	@Implementation
	protected static void nativeSetPaths(String apkPath) {
		calls.add("nativeSetPaths " + apkPath);
	}

	@Implementation
	protected static void nativeOnPause() {
		calls.add("nativeOnPause");
	}

	@Implementation
	protected static void nativeOnResume() {
		calls.add("nativeOnResume");
	}

	@Implementation
	protected static void nativeTouchesBegin(int id, float x, float y) {
		calls.add("nativeTouchesBegin " + id + " " + x + " " + y);
	}

	@Implementation
	protected static void nativeTouchesEnd(int id, float x, float y) {
		calls.add("nativeTouchesEnd " + id + " " + x + " " + y);
	}

	@Implementation
	protected static void nativeTouchesMove(int[] ids, float[] xs, float[] ys) {
		calls.add("nativeTouchesMove " + Arrays.toString(ids) + " " + Arrays.toString(xs) + " " + Arrays.toString(ys));
	}

	@Implementation
	protected static void nativeTouchesCancel(int[] ids, float[] xs, float[] ys) {
		calls.add("nativeTouchesCancel " + Arrays.toString(ids) + " " + Arrays.toString(xs) + " " + Arrays.toString(ys));
	}

	@Implementation
	protected static boolean nativeKeyDown(int keyCode) {
		calls.add("nativeKeyDown " + keyCode);
		return false;
	}

	@Implementation
	protected static void nativeOnSensorChanged(float x, float y, float z) {
		calls.add("nativeOnSensorChanged " + x + " " + y + " " + z);
	}

	@Implementation
	protected static void nativeOnWindowFocusChanged(boolean hasWindowFocus) {
		calls.add("nativeOnWindowFocusChanged " + hasWindowFocus);
	}

	@Implementation
	protected static void nativeOnConsemue(int jniIndex) {
		calls.add("nativeOnConsemue " + jniIndex);
	}
}
