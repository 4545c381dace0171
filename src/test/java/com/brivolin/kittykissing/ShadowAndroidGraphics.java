/*
 * Replaces AndroidGraphics.checkGL20 under Robolectric, so that the activity's onCreate can build
 * its game view in tests; Robolectric only uses it where it is set up as a shadow.
 */
package com.brivolin.kittykissing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.backends.android.AndroidGraphics;

/** Robolectric has no EGL: the game's GL view is made as on a device with GLES 2.0. */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		// Always reports GLES 2.0 support, whatever the test machine has.
		return true;
	}
}
