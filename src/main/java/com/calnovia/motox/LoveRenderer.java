/*
 * Turns GLSurfaceView's renderer callbacks, and the input and lifecycle events handed to it, into
 * JNIProxy's native calls, one call per event with its arguments passed through unchanged. The
 * handle methods switch no threads themselves, so they reach the engine on whatever thread calls
 * them.
 */
package com.calnovia.motox;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;

public class LoveRenderer implements GLSurfaceView.Renderer {

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		JNIProxy.nativeInit();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		JNIProxy.nativeResize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		JNIProxy.nativeRender();
	}

	public void handleOnPause() {
		JNIProxy.nativeOnPause();
	}

	public void handleOnResume() {
		JNIProxy.nativeOnResume();
	}

	public void handleActionDown(int id, float x, float y) {
		JNIProxy.nativeTouchesBegin(id, x, y);
	}

	public void handleActionUp(int id, float x, float y) {
		JNIProxy.nativeTouchesEnd(id, x, y);
	}

	/**
	 * Move and cancel pass every pointer at once as parallel arrays of ids and coordinates. Down
	 * and up pass only the one pointer that changed.
	 */
	public void handleActionMove(int[] ids, float[] xs, float[] ys) {
		JNIProxy.nativeTouchesMove(ids, xs, ys);
	}

	public void handleActionCancel(int[] ids, float[] xs, float[] ys) {
		JNIProxy.nativeTouchesCancel(ids, xs, ys);
	}

	/**
	 * Returns the engine's own answer as to whether it took the key.
	 */
	public boolean handleKeyDown(int keyCode) {
		return JNIProxy.nativeKeyDown(keyCode);
	}
}
