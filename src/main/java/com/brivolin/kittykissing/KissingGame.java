/*
 * Sets up the shared Game base for this game. create loads Assets and the sounds, applies the
 * stored sound settings, starts the background music and only then hands over to Game.create;
 * getStartScreen supplies a new TitleScreen. Every input callback returns false, so no event is
 * reported as handled here.
 */
package com.brivolin.kittykissing;

import com.sytera.libgdxparts.AndroidActivityBase;
import com.sytera.libgdxparts.Game;
import com.sytera.libgdxparts.Screen;
import com.sytera.sound.SoundPlayer;
import com.brivolin.kittykissing.screens.TitleScreen;

/**
 * The game: loads the art, the sounds and the stored sound settings, starts the music and opens on
 * the title screen. The screens poll Gdx.input, so the input events are not used.
 */
public class KissingGame extends Game {

	/**
	 * AndroidActivity passes itself and an AndroidSound; the desktop tests pass a DesktopLauncher
	 * and a DesktopSound.
	 */
	public KissingGame(AndroidActivityBase base, SoundPlayer soundPlayer) {
		super(base, soundPlayer);
	}

	@Override
	public void create() {
		Assets.load();
		soundPlayer.loadSounds();
		// Applies the stored sound flags to the player before the music starts.
		new Settings(soundPlayer);
		soundPlayer.startBGM(SoundIndex.BGM);
		// Runs last, so anything the base sets up finds the assets and the sounds already loaded.
		super.create();
	}

	@Override
	public Screen getStartScreen() {
		// A new title screen is made on each call.
		return new TitleScreen(this);
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
