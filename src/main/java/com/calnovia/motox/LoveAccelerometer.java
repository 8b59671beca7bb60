/*
 * Forwards accelerometer readings to the native engine: after enable registers this listener at
 * game rate, each sensor event's x, y and z go to JNIProxy.nativeOnSensorChanged until disable
 * unregisters it. Accuracy changes are ignored.
 */
package com.calnovia.motox;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LoveAccelerometer implements SensorEventListener {

	private SensorManager mSensorManager;
	private Sensor mAccelerometer;

	public LoveAccelerometer(Context context) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// getDefaultSensor gives null on a device without an accelerometer, and enable then
		// registers nothing.
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public void enable() {
		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public void disable() {
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		JNIProxy.nativeOnSensorChanged(event.values[0], event.values[1], event.values[2]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
