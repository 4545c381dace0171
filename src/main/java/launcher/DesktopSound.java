/*
 * Loads sound effects and one looping background track from the internal data/sfx folder, then
 * plays them by SoundIndex position. Playback honours the soundEnabled and musicEnabled flags.
 * loadSounds must run first, because the arrays stay null until then. currentMusic records the
 * track that startBGM last chose, and endBGM and resumeBGM act on that index. Exceptions from
 * music calls are ignored, so those three methods do nothing before loading.
 */
package launcher;

import com.sytera.sound.SoundPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.brivolin.kittykissing.SoundIndex;

public class DesktopSound extends SoundPlayer {
	private Sound[] sounds;
	/**
	 * Public and static, so the tracks are shared by every instance and reachable from outside the
	 * class.
	 */
	public static Music[] music;

	/**
	 * Stays 0 until startBGM sets it.
	 */
	private int currentMusic;

	@Override
	public void loadSounds() {
		sounds = new Sound[8];

		sounds[SoundIndex.KISS1] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/kiss1.wav"));
		sounds[SoundIndex.KISS2] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/kiss2.wav"));
		sounds[SoundIndex.KISS3] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/kiss3.wav"));
		sounds[SoundIndex.DOG] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/dog.mp3"));
		sounds[SoundIndex.MEOW1] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/meow1.mp3"));
		sounds[SoundIndex.MEOW2] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/meow2.mp3"));
		sounds[SoundIndex.MEOW3] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/meow3.mp3"));

		music = new Music[1];
		music[SoundIndex.BGM] = Gdx.audio.newMusic(Gdx.files.internal("data/sfx/bgm.mp3"));
		music[SoundIndex.BGM].setLooping(true);
	}

	@Override
	public void playSound(int soundID) {
		if (soundEnabled) {
			sounds[soundID].play();
		}
	}

	@Override
	public void startBGM(int musicID) {
		try {
			// Stopping the previous track first means only one track plays after a switch.
			music[currentMusic].stop();
		} catch (Exception e) {
		}
		// The id is stored even while music is off, so a later resumeBGM with music on plays the
		// chosen track.
		currentMusic = musicID;
		if (musicEnabled) {
			music[currentMusic].play();
		}
	}

	@Override
	public void endBGM() {
		try {
			music[currentMusic].stop();
		} catch (Exception e) {
		}
	}

	@Override
	public void stopSound(int soundID) {
		// Not gated by soundEnabled, so a stop always reaches the sound.
		sounds[soundID].stop();
	}

	@Override
	public void resumeBGM() {
		try {
			// Checked first so a track already playing is left as it is, and music switched off stays off.
			if (musicEnabled && !music[currentMusic].isPlaying()) {
				music[currentMusic].play();
			}
		} catch (Exception e) {

		}
	}

}
