/*
 * Checks that a launched LoveActivity runs under the package com.zs.mometo, passes the absolute
 * path of target/resources.ap_ to the engine through nativeSetPaths, and puts a LoveGLSurfaceView
 * first in its content.
 */
package com.calnovia.motox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchesTheGameOverItsResourceApk() {
		// Cleared first, because the call record is static and shared with other tests.
		ShadowJNIProxy.calls.clear();
		LoveActivity activity = Robolectric.buildActivity(LoveActivity.class).setup().get();

		assertEquals("com.zs.mometo", activity.getPackageName());
		String apk = new File("target/resources.ap_").getAbsolutePath();
		assertTrue(ShadowJNIProxy.calls.toString(), ShadowJNIProxy.calls.contains("nativeSetPaths " + apk));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LoveGLSurfaceView);
	}
}
