/*
 * Keeps the sound flags, level tables and score for the game, and the stored in-app purchase
 * counts. The sound state has three flags: soundFX and music for the two channels, and sound as a
 * master switch. Each setter pushes the effective state to the SoundPlayer it was given. The flags
 * live in the "KISSING GAME" libGDX preferences, and purchase counts live in a separate " InApp"
 * store.
 */
package com.brivolin.kittykissing;

import com.sytera.sound.SoundPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {

	private boolean soundFX = true;
	private boolean music = true;
	private boolean sound = true;

	private static final String GAME_NAME = "KISSING GAME";

	/**
	 * Levels start at 1, and index 0 of both tables is a placeholder; level 2 means a target of
	 * 250 and a time of 180.
	 */
	public static int currentLevel = 1;
	public static int[] levelTargets = { 0, 200, 250, 300 };
	public static int[] levelTimes = { 0, 120, 180, 240 };

	public static int score = 0;

	private SoundPlayer soundPlayer;

	public Settings(SoundPlayer soundPlayer) {

		this.soundPlayer = soundPlayer;

		// Stored flags are loaded before being pushed to the player, the master switch included.
		load();

		setSound(sound);

	}

	public boolean getSoundFX() {
		return soundFX;
	}

	public boolean getMusic() {
		return music;
	}

	public boolean getSound() {
		return sound;
	}

	public void setSoundFX(boolean enabled) {
		soundFX = enabled;

		// Turning either channel on forces the master switch on; turning one off never turns the
		// master off.
		if (soundFX || music) sound = true;

		soundPlayer.setSoundEnabled(soundFX);
		soundPlayer.setMusicEnabled(music);
	}

	public void setMusic(boolean enabled) {
		music = enabled;

		if (music || soundFX) sound = true;

		soundPlayer.setSoundEnabled(soundFX);
		soundPlayer.setMusicEnabled(music);
	}

	public void setSound(boolean enabled) {
		sound = enabled;

		// Muting leaves soundFX and music unchanged, so turning the master back on restores both
		// channels.
		if (!sound) {
			soundPlayer.setSoundEnabled(false);
			soundPlayer.setMusicEnabled(false);
		} else {

			soundPlayer.setSoundEnabled(soundFX);
			soundPlayer.setMusicEnabled(music);
		}

	}

	public void save() {
		final Preferences prefs = Gdx.app.getPreferences(GAME_NAME);
		prefs.putBoolean("soundFX", soundFX);
		prefs.putBoolean("music", music);
		prefs.putBoolean("sound", sound);
		// Without flush the values may not be written to storage.
		prefs.flush();
	}

	public void load() {
		final Preferences prefs = Gdx.app.getPreferences(GAME_NAME);
		// Missing keys default to true, so a first run starts with all sound on.
		soundFX = prefs.getBoolean("soundFX", true);
		music = prefs.getBoolean("music", true);
		sound = prefs.getBoolean("sound", true);
	}

	public int getAmountPurchased(String code) {
		final Preferences prefs = Gdx.app.getPreferences(GAME_NAME + " InApp");
		// Codes never stored count as 0.
		int amount = prefs.getInteger(code, 0);
		return amount;
	}

	public void setAmountPurchased(String code, int amount) {
		final Preferences prefs = Gdx.app.getPreferences(GAME_NAME + " InApp");
		prefs.putInteger(code, amount);
		prefs.flush();
	}

}
