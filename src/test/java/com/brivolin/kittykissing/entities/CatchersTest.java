/*
 * Runs Mouse and Girl against the real assets on the headless backend. Each test reads the popup
 * Animator from the private field watch and holds it on exact frames. Each loop makes new Kissers
 * and a new catcher, the mouse at index 0 and the girl at index 1.
 */
package com.brivolin.kittykissing.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import org.junit.Before;
import org.junit.Test;

import com.brivolin.kittykissing.Assets;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.sound.SoundPlayer;

import testsupport.Headless;

/** The mouse and the girl, whose popup's frame decides when they catch. */
public class CatchersTest {

	private final SoundPlayer player = mock(SoundPlayer.class);

	@Before
	public void load() throws Exception {
		Headless.start();
		// The assets are static and are loaded once for all the tests.
		if (Assets.texture1 == null) {
			Assets.load();
		}
	}

	@Test
	public void popupsCatchAKissOnlyAfterTheirFrame() {
		// The last frame on which a kiss is not caught: 35 for the mouse and 37 for the girl; the
		// next frame catches it.
		int[] lastSafeFrame = { 35, 37 };
		for (int i = 0; i < 2; i++) {
			Kissers kissers = new Kissers(player);
			Catcher catcher = i == 0 ? new Mouse(kissers, player) : new Girl(kissers, player);
			Animator popup = Headless.field(catcher, "watch");
			// A 10 s update moves the catcher from waiting to watching.
			catcher.update(10, kissers);
			assertEquals(Catcher.State.WATCHING, catcher.currentState);
			kissers.startKiss();
			// gotoAndStop holds the frame, so the short update that follows does not move it.
			popup.gotoAndStop(lastSafeFrame[i]);
			catcher.update(0.01f, kissers);
			assertFalse(kissers.isCaught());
			popup.gotoAndStop(lastSafeFrame[i] + 1);
			catcher.update(0.01f, kissers);
			assertTrue(kissers.isCaught());
			assertEquals(2, kissers.getLives());
		}
	}

	@Test
	public void resetSendsAPopupBackToWaiting() {
		for (int i = 0; i < 2; i++) {
			Kissers kissers = new Kissers(player);
			Catcher catcher = i == 0 ? new Mouse(kissers, player) : new Girl(kissers, player);
			Animator popup = Headless.field(catcher, "watch");
			catcher.update(10, kissers);
			// "again" on the Level Failed window before the popup's last frame
			popup.gotoAndStop(45);
			// A reset must stop the popup at frame 0, set a positive wait before the next watch,
			// and ignore a kiss made straight afterwards.
			catcher.reset();
			assertEquals(Catcher.State.WAITING, catcher.currentState);
			assertEquals(0, popup.getCurrentFrame());
			assertFalse(popup.getPlaying());
			assertTrue(catcher.toNextWatch > 0);
			kissers.startKiss();
			catcher.update(0.01f, kissers);
			assertFalse(kissers.isCaught());
		}
	}
}
