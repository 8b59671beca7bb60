package com.calnovia.motox;

class LoveGLSurfaceView$9 implements Runnable {
	final LoveGLSurfaceView surfaceView;
	final int keyCode;

	LoveGLSurfaceView$9(LoveGLSurfaceView view, int code) {
		surfaceView = view;
		keyCode = code;
	}

	@Override
	public void run() {
		surfaceView.mRenderer.handleKeyDown(keyCode);
	}
}
