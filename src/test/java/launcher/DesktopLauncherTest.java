/*
 * Runs DesktopLauncher.main on its own thread, because it blocks until the window closes. The test
 * polls every 100 ms, for up to 60 s, until the application's screen field holds a TitleScreen. It
 * then checks the 800x480 window size and the purchase store. Finally it calls Gdx.app.exit and
 * waits up to 20 s for the thread to end.
 */
package launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.brivolin.kittykissing.screens.TitleScreen;

import testsupport.Headless;

/** The desktop program as a user starts it: main opens the real window (under Xvfb in the tests). */
public class DesktopLauncherTest {

	@Test
	public void mainOpensTheWindowOnTheTitleScreenAndTheStoreCountsPurchases() throws Exception {
		Thread program = new Thread(() -> DesktopLauncher.main(new String[0]));
		program.start();
		long end = System.currentTimeMillis() + 60000;
		while (!onTitle()) {
			// The loop also fails at once if the program thread has died, so a crash doesn't look
			// like a 60-second timeout.
			assertTrue("the title screen did not show", System.currentTimeMillis() < end && program.isAlive());
			Thread.sleep(100);
		}
		assertEquals(800, Gdx.graphics.getWidth());
		assertEquals(480, Gdx.graphics.getHeight());

		// A second DesktopLauncher is made only for its store. The store counts each tryToBuy by
		// name and answers 0 for a name never bought.
		DesktopLauncher store = new DesktopLauncher();
		store.tryToBuy("coins");
		store.tryToBuy("coins");
		store.tryToBuy("hats");
		assertEquals(2, store.getAmountPurchased("coins"));
		assertEquals(0, store.getAmountPurchased("shoes"));
		// Unprocessed purchases come back once, in the order they were bought, and are then
		// cleared, so the second call answers an empty array.
		assertArrayEquals(new String[] { "coins", "coins", "hats" }, store.getUnProcessedPurchases());
		assertEquals(0, store.getUnProcessedPurchases().length);

		Gdx.app.exit();
		program.join(20000);
	}

	private static boolean onTitle() {
		try {
			// The listener is there only while the window's frame runs.
			return Gdx.app instanceof Lwjgl3Application
					&& Headless.field(Gdx.app.getApplicationListener(), "screen") instanceof TitleScreen;
		} catch (RuntimeException notYet) {
			return false;
		}
	}
}
