/*
 * Robolectric tests of the static methods the game calls on LoveActivity for toasts, the featured
 * icon, rating, saved numbers and ending the process. These calls post their work to the main
 * thread, so each test runs the main looper with idle before checking the result.
 */
package com.calnovia.motox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.zs.mometo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

	private LoveActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(LoveActivity.class).setup().get();
	}

	private static void idle() {
		// Runs every task posted to the main looper, so the effects of the static call are visible
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void noEnoughMoneyToasts() {
		LoveActivity.noEnoughMoney();
		idle();
		assertEquals("Not enough money.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void featuredIconShowsAndHides() {
		View icon = activity.findViewById(R.id.featureview);
		LoveActivity.showIcon();
		idle();
		assertEquals(View.VISIBLE, icon.getVisibility());
		LoveActivity.hideIcon();
		idle();
		assertEquals(View.GONE, icon.getVisibility());
	}

	@Test
	public void closeFullScreenAndTerminateKillTheProcess() {
		LoveActivity.closeFullScreen();
		idle();
		// The kill is aimed at the app's own process. Robolectric's ShadowProcess records the kill
		// rather than performing it.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Both records are cleared, so the second half proves that terminateProcess alone both
		// exits the engine and kills the process.
		ShadowProcess.clearKilledProcesses();
		ShadowJNIProxy.calls.clear();
		LoveActivity.terminateProcess();
		idle();
		assertTrue(ShadowJNIProxy.calls.contains("nativeExit"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void rateOpensTheMarketOrToasts() {
		LoveActivity.rate();
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.zs.mometo", intent.getDataString());

		// With activity checking on, no activity handles the market intent, so rate must fall back
		// to the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		LoveActivity.rate();
		idle();
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savedNumbersComeBackOrGiveTheDefault() {
		// A value stored under a key comes back. A key never saved gives the default passed in, 7
		// here.
		LoveActivity.putInterger("best", 42);
		assertEquals(42, LoveActivity.getInteger("best", 0));
		assertEquals(7, LoveActivity.getInteger("never", 7));
	}
}
