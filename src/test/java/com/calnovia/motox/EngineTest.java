/*
 * Robolectric tests that drive LoveActivity's view, renderer, lifecycle and sensor as Android
 * would, then check which native calls they cause, in order, as recorded in ShadowJNIProxy.calls.
 * Each test launches a fresh activity with an accelerometer registered and waits until the engine
 * has seen nativeOnResume. It then clears the record, so only the test's own calls remain. Calls
 * that come from the GL thread land after dispatch returns, so they are polled for with await.
 */
package com.calnovia.motox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/**
	 * This list is static and shared by all tests, so launch must clear it. It is filled from the
	 * GL thread while the test thread reads it.
	 */
	private final List<String> calls = ShadowJNIProxy.calls;
	/**
	 * Added to the shadow sensor manager before the activity is built, so a default accelerometer
	 * exists when the activity looks for one.
	 */
	private Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private ActivityController<LoveActivity> controller;
	private LoveActivity activity;
	private LoveGLSurfaceView glView;

	@Before
	public void launch() throws InterruptedException {
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		controller = Robolectric.buildActivity(LoveActivity.class).setup();
		activity = controller.get();
		// The game view is the first child of the content frame. The cast fails if any other view
		// comes first.
		glView = (LoveGLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Waiting for the resume before clearing keeps a late nativeOnResume from the GL thread
		// out of each test's own record.
		await("nativeOnResume");
		calls.clear();
	}

	/** Waits for the GL thread to hand the call on to the engine. */
	private void await(String call) throws InterruptedException {
		// Polls up to 500 times at 10 ms each, about five seconds, then fails and shows the calls
		// seen so far.
		for (int i = 0; i < 500 && !calls.contains(call); i++) {
			Thread.sleep(10);
		}
		assertTrue(call + " not in " + calls, calls.contains(call));
	}

	/**
	 * Builds one pointer per x, y pair, with ids 0, 1 and so on. For example, touch(ACTION_MOVE,
	 * 11, 21, 31, 41) gives pointer 0 at (11, 21) and pointer 1 at (31, 41).
	 */
	private static MotionEvent touch(int action, float... xys) {
		int count = xys.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xys[2 * i];
			coords[i].y = xys[2 * i + 1];
		}
		// Times, meta and button state, device, edge flags, source and flags are all zero. The x
		// and y precision are 1.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void touchesReachTheEngineWithIdsAndCoordinates() throws InterruptedException {
		// Puts pointer index 1 into the action's index bits, so the POINTER_DOWN and POINTER_UP
		// below name the second pointer. The expected Begin and End carry only that pointer's id
		// and coordinates.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		glView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		glView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 10, 20, 30, 40));
		glView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 11, 21, 31, 41));
		glView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 11, 21, 31, 41));
		glView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 11, 21));
		glView.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 12, 22));
		// Only the last event is awaited. The equality check below then requires the earlier five
		// calls as well, in dispatch order.
		await("nativeTouchesCancel [0] [12.0] [22.0]");
		assertEquals(Arrays.asList("nativeTouchesBegin 0 10.0 20.0", "nativeTouchesBegin 1 30.0 40.0",
				"nativeTouchesMove [0, 1] [11.0, 31.0] [21.0, 41.0]", "nativeTouchesEnd 1 31.0 41.0",
				"nativeTouchesEnd 0 11.0 21.0", "nativeTouchesCancel [0] [12.0] [22.0]"), calls);
	}

	@Test
	public void backReachesTheEngineAndALetterDoesNot() throws InterruptedException {
		// The view does not take a letter key and sends nothing for it. It takes back and passes
		// key code 4 to nativeKeyDown. The stub's nativeKeyDown answers false, so the true here
		// comes from the view itself.
		assertFalse(glView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(glView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		await("nativeKeyDown 4");
		assertEquals(Arrays.asList("nativeKeyDown 4"), calls);
	}

	@Test
	public void rendererDrivesTheEngine() {
		// The renderer is called directly on the test thread, so nothing is awaited. LoveRenderer
		// never reads the null GL or config.
		glView.mRenderer.onSurfaceCreated(null, null);
		glView.mRenderer.onSurfaceChanged(null, 320, 480);
		glView.mRenderer.onSurfaceChanged(null, 480, 320);
		glView.mRenderer.onDrawFrame(null);
		assertEquals(Arrays.asList("nativeInit", "nativeResize 320 480", "nativeResize 480 320", "nativeRender"), calls);
	}

	@Test
	public void lifecycleReachesTheEngine() throws InterruptedException {
		controller.pause();
		await("nativeOnPause");
		controller.resume();
		await("nativeOnResume");
		// The focus change and the exit are checked without await, so they must reach the engine
		// on the calling thread.
		controller.windowFocusChanged(false);
		assertTrue(calls.contains("nativeOnWindowFocusChanged false"));
		// Pausing and stopping alone must not end the engine. Only destroy sends nativeExit.
		controller.pause().stop();
		assertFalse(calls.contains("nativeExit"));
		controller.destroy();
		assertTrue(calls.contains("nativeExit"));
	}

	@Test
	public void accelerometerFollowsTheGameAndThePause() {
		ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
		// Readings 1, 2, 3, sent to every registered listener, show whether the game's
		// accelerometer is listening at that moment.
		SensorEvent event = new SensorEvent(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 0, new float[] {1, 2, 3});
		// No await is needed, because sensor events reach the engine on the thread that sends
		// them.
		LoveActivity.enableAccelerometer();
		sensors.sendSensorEventToListeners(event);
		assertEquals(Arrays.asList("nativeOnSensorChanged 1.0 2.0 3.0"), calls);

		// While the game keeps the accelerometer on, pause must unregister the listener and resume
		// must register it again, exactly once.
		controller.pause();
		assertTrue(sensors.getListeners().isEmpty());
		controller.resume();
		assertEquals(1, sensors.getListeners().size());

		// Once the game turns the accelerometer off, the same event must no longer reach the
		// engine.
		LoveActivity.disableAccelerometer();
		calls.clear();
		sensors.sendSensorEventToListeners(event);
		assertFalse(calls.contains("nativeOnSensorChanged 1.0 2.0 3.0"));
	}
}
