/*
 * Checks Settings against the headless preferences named KISSING GAME, which are cleared before
 * each test. It covers flags saved by one instance being loaded and applied to a new instance's
 * SoundPlayer, the master sound switch against the music and effects options, and purchase counts
 * kept apart from these flags.
 */
package com.brivolin.kittykissing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.sytera.sound.SoundPlayer;

import testsupport.Headless;

public class SettingsTest {

	@Before
	public void clear() throws Exception {
		Headless.start();
		Gdx.app.getPreferences("KISSING GAME").clear();
		Gdx.app.getPreferences("KISSING GAME").flush();
	}

	@Test
	public void savedFlagsAreLoadedAndAppliedAtStartTheMasterSwitchIncluded() {
		Settings settings = new Settings(mock(SoundPlayer.class));
		settings.setSoundFX(false);
		settings.setSound(false);
		// Saving lets the next instance load these flags.
		settings.save();

		SoundPlayer player = mock(SoundPlayer.class);
		Settings loaded = new Settings(player);
		assertFalse(loaded.getSoundFX());
		assertTrue(loaded.getMusic());
		assertFalse(loaded.getSound());
		// With the master switch off, loading never turns music or effects on in the player, even
		// though the music option stays true.
		verify(player, never()).setMusicEnabled(true);
		verify(player, never()).setSoundEnabled(true);
	}

	@Test
	public void mutingKeepsTheOptionsAndTurningOneOnUnmutes() {
		SoundPlayer player = mock(SoundPlayer.class);
		Settings settings = new Settings(player);
		settings.setSound(false);
		// Turning the master switch off disables music in the player.
		verify(player).setMusicEnabled(false);
		settings.setSound(true);
		assertTrue(settings.getMusic());
		// Turning the master switch back on restores both options as they were.
		assertTrue(settings.getSoundFX());

		settings.setSound(false);
		settings.setMusic(true);
		// Turning on one option while muted also turns the master switch back on.
		assertTrue(settings.getSound());
	}

	@Test
	public void purchaseCountsKeepTheirOwnPreferences() {
		Settings settings = new Settings(mock(SoundPlayer.class));
		settings.setAmountPurchased("coins", 3);
		assertEquals(3, settings.getAmountPurchased("coins"));
		assertEquals(0, settings.getAmountPurchased("hats"));
		// Purchase counts are not written to the KISSING GAME preferences.
		assertFalse(Gdx.app.getPreferences("KISSING GAME").contains("coins"));
	}
}
