/*
 * Robolectric tests that fully start AndroidActivity and check each platform call by its Android
 * effect: the intents it starts, the views it adds to the root layout, its dialogs, its shared
 * preferences, and the sound pool and media player seen through shadows. start builds a new
 * activity for each test and takes the RelativeLayout that onCreate set as the content view.
 * getNextStartedActivity takes started intents one at a time, so each test reads them in the order
 * its calls made them.
 */
package com.brivolin.kittykissing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sytera.games.MoreGameActivity;
import com.sytera.libgdxparts.Game;
import com.sytera.webaccess.PromoView;

import testsupport.Headless;

@RunWith(RobolectricTestRunner.class)
public class AndroidActivityTest {

	private AndroidActivity activity;
	private RelativeLayout layout;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AndroidActivity.class).setup().get();
		// The content frame's first child is the layout that onCreate set.
		layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startRunsTheGameViewSizedToTheDisplay() {
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		assertTrue(((KissingGame) activity.getApplicationListener()).getSoundPlayer() instanceof AndroidSound);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, Game.getActualScreenWidth());
		// The height reads 480 whatever the display is, while the width is the display's real
		// pixel width.
		assertEquals(480, Game.getScreenHeight());
	}

	@Test
	public void moreGamesOpensThePortalListForThisPackage() {
		activity.showMoreGames();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoreGameActivity.class.getName(), intent.getComponent().getClassName());
		// The intent is fed into a real MoreGameActivity to check that the page it loads ends with
		// this app's package.
		MoreGameActivity more = Robolectric.buildActivity(MoreGameActivity.class, intent).setup().get();
		WebView web = more.findViewById(R.id.webView);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/applist/com.brivolin.kittykissing"));
	}

	@Test
	public void thePromoPanelDownloadsOrCloses() {
		assertTrue(activity.showPromoAd("com.example.other", 0.5f, 0.5f));
		// Found by type, because its index depends on what else is already on the layout.
		PromoView panel = promo();
		assertTrue(activity.showingPromo());
		((ViewGroup) panel.getChildAt(1)).getChildAt(0).performClick();
		// Child 0 of the panel's second child is the download button: it starts the store intent
		// for the given package, removes the panel and clears the flag.
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.other", market.getDataString());
		assertEquals(-1, layout.indexOfChild(panel));
		assertFalse(activity.showingPromo());

		activity.showPromoAd("com.example.other", 0, 1);
		panel = promo();
		((ViewGroup) panel.getChildAt(1)).getChildAt(1).performClick();
		// Child 1 closes the panel: it is removed and the flag is cleared, but no activity is
		// started.
		assertEquals(-1, layout.indexOfChild(panel));
		assertFalse(activity.showingPromo());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theOtherCallsDoWhatAndroidCan() throws Exception {
		activity.saveToFile("progress", "level=2");
		// Reading back from a second activity shows the value went into shared preferences and not
		// only into memory.
		assertEquals("level=2", Robolectric.buildActivity(AndroidActivity.class).setup().get().getFile("progress"));
		assertNull(activity.getFile("missing"));

		activity.showPreLoader();
		assertTrue(activity.showingPreloader());
		// The preloader is the last child, so it covers the game view.
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof ImageView);
		activity.removePreloader();
		assertFalse(activity.showingPreloader());
		assertFalse(layout.getChildAt(layout.getChildCount() - 1) instanceof ImageView);

		activity.showRateQuestion("Rate Kitty Smooch?", "com.brivolin.kittykissing");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Kitty Smooch?", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog delivers its button listener through a message on the main looper, so the
		// looper is drained before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.brivolin.kittykissing", shadowOf(activity).getNextStartedActivity().getDataString());

		activity.openAdvertLink("title");
		assertEquals("http://www.games-portal.example/android/title", shadowOf(activity).getNextStartedActivity().getDataString());

		try {
			// Must throw; the catch then checks that nothing counts as bought or waits to be
			// processed.
			activity.tryToBuy("coins");
			fail("bought with no store");
		} catch (Exception unpaid) {
			assertEquals(0, activity.getAmountPurchased("coins"));
			assertEquals(0, activity.getUnProcessedPurchases().length);
		}

		activity.endGame();
		// finish marks the activity as finishing.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void androidSoundPlaysTheRawResourcesAndObeysItsSwitches() {
		String bgm = "android.resource://" + activity.getPackageName() + "/" + R.raw.bgm;
		// The shadow media player needs info for the bgm resource's data source: here a 1000 ms
		// length and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bgm), new ShadowMediaPlayer.MediaInfo(1000, 0));
		AndroidSound sound = new AndroidSound(activity);
		sound.loadSounds();
		// Headless.field reads the private sound pool, so played resources can be checked.
		SoundPool pool = Headless.field(sound, "soundPool");
		int[] ids = { SoundIndex.KISS1, SoundIndex.KISS2, SoundIndex.KISS3, SoundIndex.DOG, SoundIndex.MEOW1, SoundIndex.MEOW2 };
		// Parallel to ids: each sound index must play the raw resource at the same position.
		int[] raws = { R.raw.kiss1, R.raw.kiss2, R.raw.kiss3, R.raw.dog, R.raw.meow1, R.raw.meow2 };
		for (int i = 0; i < ids.length; i++) {
			sound.playSound(ids[i]);
			assertTrue(shadowOf(pool).wasResourcePlayed(raws[i]));
		}
		// With effects switched off, a play call must not reach the pool.
		sound.setSoundEnabled(false);
		sound.playSound(SoundIndex.MEOW3);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.meow3));

		// The music array is indexed by sound index, so BGM picks the background track.
		MediaPlayer music = ((MediaPlayer[]) Headless.field(sound, "music"))[SoundIndex.BGM];
		sound.startBGM(SoundIndex.BGM);
		assertTrue(music.isPlaying());
		sound.setMusicEnabled(false);
		assertFalse(music.isPlaying());
		// Android resumes the game on every return to the app.
		sound.resumeBGM();
		// Resuming does not override the music switch; only turning music back on restarts it.
		assertFalse(music.isPlaying());
		sound.setMusicEnabled(true);
		assertTrue(music.isPlaying());
	}

	private PromoView promo() {
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof PromoView) {
				return (PromoView) layout.getChildAt(i);
			}
		}
		// Fails the test when no panel was added.
		throw new AssertionError("no promo panel");
	}
}
