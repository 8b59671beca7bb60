/*
 * Renders the game through a GLSurfaceView and forwards lifecycle, key and touch events to the
 * renderer. Every event is wrapped in a Runnable and passed to queueEvent, so the renderer only
 * ever sees input on the render thread, in arrival order. Touches are reduced to down/up for one
 * pointer, or move/cancel for all pointers.
 */
package com.calnovia.motox;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class LoveGLSurfaceView extends GLSurfaceView {
	
	LoveRenderer mRenderer;

	public LoveGLSurfaceView(Context context) {
		super(context);

		// setRenderer starts the render thread that runs every event queued below.
		mRenderer = new LoveRenderer();
		setRenderer(mRenderer);
		setFocusableInTouchMode(true);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	
    }

	@Override
	public void onPause() {
		// Queued so that handleOnPause runs on the render thread, and queued before
		// super.onPause() pauses that thread.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.handleOnPause();
			}
		});
		super.onPause();
	}

	@Override
	public void onResume() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.handleOnResume();
			}
		});
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
			// BACK and MENU are consumed here and forwarded to the renderer; all other keys fall
			// through to default handling.
			queueEvent(new KeyDownEvent(this, keyCode));
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pointerNumber = event.getPointerCount();
		// New arrays are made for each event because the MOVE and CANCEL runnables capture them; a
		// later event therefore cannot overwrite values the render thread has not read yet.
		final int[] ids = new int[pointerNumber];
		final float[] xs = new float[pointerNumber];
		final float[] ys = new float[pointerNumber];

		for (int i = 0; i < pointerNumber; i++) {
			ids[i] = event.getPointerId(i);
			xs[i] = event.getX(i);
			ys[i] = event.getY(i);
		}

		// Masking drops the pointer-index bits, e.g. 0x0105 becomes ACTION_POINTER_DOWN (5).
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// For the first finger down or the last finger up, the only pointer sits at index 0.
			final int idDown = event.getPointerId(0);
			final float xDown = xs[0];
			final float yDown = ys[0];
			queueEvent(new Runnable() {
				@Override
				public void run() {
					mRenderer.handleActionDown(idDown, xDown, yDown);
				}
			});
			break;

		case MotionEvent.ACTION_UP:
			final int idUp = event.getPointerId(0);
			final float xUp = xs[0];
			final float yUp = ys[0];
			queueEvent(new Runnable() {
				@Override
				public void run() {
					mRenderer.handleActionUp(idUp, xUp, yUp);
				}
			});
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			// Shifting out the action bits gives the pointer's index, e.g. 0x0105 >> 8 = 1, which
			// is then mapped to its stable pointer id.
			final int indexPointerDown = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			final int idPointerDown = event.getPointerId(indexPointerDown);
			final float xPointerDown = event.getX(indexPointerDown);
			final float yPointerDown = event.getY(indexPointerDown);
			queueEvent(new Runnable() {
				@Override
				public void run() {
					mRenderer.handleActionDown(idPointerDown, xPointerDown, yPointerDown);
				}
			});
			break;
		
		case MotionEvent.ACTION_POINTER_UP:
			final int indexPointUp = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			final int idPointerUp = event.getPointerId(indexPointUp);
			final float xPointerUp = event.getX(indexPointUp);
			final float yPointerUp = event.getY(indexPointUp);
			queueEvent(new Runnable() {
				@Override
				public void run() {
					mRenderer.handleActionUp(idPointerUp, xPointerUp, yPointerUp);
				}
			});
			break;
			
		case MotionEvent.ACTION_MOVE:
			queueEvent(new Runnable() {
				@Override
				public void run() {
					mRenderer.handleActionMove(ids, xs, ys);
				}
			});
			break;
			
		case MotionEvent.ACTION_CANCEL:
			queueEvent(new Runnable() {
				@Override
				public void run() {
					mRenderer.handleActionCancel(ids, xs, ys);
				}
			});
			break;

		default:
			break;
		}

		// Always consumes the event, including actions the switch ignores.
		return true;
	}

	/**
	 * A named Runnable that carries the key code to the render thread.
	 */
	static class KeyDownEvent implements Runnable {
		final LoveGLSurfaceView surfaceView;
		final int keyCode;

		KeyDownEvent(LoveGLSurfaceView view, int code) {
			surfaceView = view;
			keyCode = code;
		}

		@Override
		public void run() {
			surfaceView.mRenderer.handleKeyDown(keyCode);
		}
	}
}
