/*
 * Tests DesktopSound against mocked audio from Headless.mockAudio. That helper files each sound
 * mock under the name of the file that loadSounds asked for, and gives one Music mock for the
 * background music. The tests then check which of these mocks were played, stopped or set to loop.
 */
package launcher;

import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.brivolin.kittykissing.SoundIndex;

import testsupport.Headless;

public class DesktopSoundTest {

	private final Map<String, Sound> sounds = new HashMap<String, Sound>();
	private Music music;
	private DesktopSound player;

	@Before
	public void load() throws Exception {
		Headless.start();
		music = Headless.mockAudio(sounds);
		player = new DesktopSound();
		player.loadSounds();
	}

	@Test
	public void effectsPlayAndTheMusicLoops() {
		player.playSound(SoundIndex.KISS2);
		player.playSound(SoundIndex.DOG);
		player.startBGM(SoundIndex.BGM);
		verify(sounds.get("kiss2.wav")).play();
		verify(sounds.get("dog.mp3")).play();
		verify(sounds.get("kiss1.wav"), never()).play();
		verify(music).setLooping(true);
		verify(music).play();
	}

	@Test
	public void effectsAndMusicSwitchedOffStaySilent() {
		player.setSoundEnabled(false);
		player.playSound(SoundIndex.MEOW1);
		verify(sounds.get("meow1.mp3"), never()).play();

		player.startBGM(SoundIndex.BGM);
		// Clearing here drops the play call from startBGM, so only the calls made after the music
		// is switched off are counted.
		clearInvocations(music);
		player.setMusicEnabled(false);
		verify(music).stop();
		// The window restored from its icon resumes the game.
		player.resumeBGM();
		verify(music, never()).play();
		// Resuming while music is off plays nothing; switching music back on starts it again.
		player.setMusicEnabled(true);
		verify(music).play();
	}
}
