/*
 * Drives the whole KissingGame on the headless libgdx backend, with a spied DesktopLauncher as the
 * platform base and mocked audio, so tests can tap buttons, render frames and then verify platform
 * calls and sound plays. start resets the frame time, releases any held touch, clears the stored
 * preferences and creates a new game, so each test begins on the title screen with default
 * settings. Private screen state is read through Headless.field, and Headless.delta sets the
 * seconds each render advances, so one large step can finish a level or run out the clock.
 */
package com.brivolin.kittykissing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static testsupport.Headless.back;
import static testsupport.Headless.field;
import static testsupport.Headless.release;
import static testsupport.Headless.screen;
import static testsupport.Headless.tap;
import static testsupport.Headless.touch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.brivolin.kittykissing.entities.Dog;
import com.brivolin.kittykissing.entities.Girl;
import com.brivolin.kittykissing.entities.Kissers;
import com.brivolin.kittykissing.entities.Mouse;
import com.brivolin.kittykissing.screens.CongratulationsScreen;
import com.brivolin.kittykissing.screens.GameOverScreen;
import com.brivolin.kittykissing.screens.GameScreen;
import com.brivolin.kittykissing.screens.InstructionsScreen;
import com.brivolin.kittykissing.screens.TitleScreen;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.libgdxparts.Screen;

import launcher.DesktopLauncher;
import launcher.DesktopSound;
import testsupport.Headless;

/** The desktop game as DesktopLauncher joins it, driven frame by frame on the headless backend. */
public class KissingGameTest {

	/**
	 * Filled by Headless.mockAudio with one mock per sound file, keyed by file name.
	 */
	private final Map<String, Sound> sounds = new HashMap<String, Sound>();
	private Music music;
	private DesktopLauncher base;
	private KissingGame game;

	@Before
	public void start() throws Exception {
		Headless.start();
		Headless.delta = 1 / 60f;
		// Released before any render, so a touch held by an earlier test is not seen.
		release();
		music = Headless.mockAudio(sounds);
		Gdx.app.getPreferences("KISSING GAME").clear();
		// Cleared and flushed so that sound flags saved by another test do not carry over into
		// Settings.
		Gdx.app.getPreferences("KISSING GAME").flush();
		// A spy: the real launcher methods run, and the calls are recorded for verify.
		base = spy(new DesktopLauncher());
		game = new KissingGame(base, new DesktopSound());
		game.create();
	}

	@Test
	public void startLoadsTheDataStartsTheMusicAndShowsTheTitle() {
		assertNotNull(Assets.texture1);
		assertNotNull(Assets.texture2);
		assertNotNull(Assets.texture3);
		assertNotNull(Assets.font);
		// Seven sound files are loaded in all.
		assertEquals(7, sounds.size());
		verify(music).setLooping(true);
		verify(music, atLeastOnce()).play();
		assertTrue(screen(game) instanceof TitleScreen);
	}

	@Test
	public void titleLinksBacksOutAndStarts() {
		tap(game, field(screen(game), "linkBtn"));
		verify(base).openAdvertLink("title");
		// Back on the title screen asks the platform to end the game.
		back(game);
		verify(base).endGame();
		tap(game, field(screen(game), "playBtn"));
		assertTrue(screen(game) instanceof InstructionsScreen);
	}

	@Test
	public void instructionsGoBackOrStartLevelOneWithNoScore() {
		tap(game, field(screen(game), "playBtn"));
		back(game);
		assertTrue(screen(game) instanceof TitleScreen);
		tap(game, field(screen(game), "playBtn"));
		// Stale values left on purpose: starting from the instructions must reset them to level 1
		// and a score of 0.
		Settings.currentLevel = 3;
		Settings.score = 50;
		tap(game, field(screen(game), "playBtn"));
		assertTrue(screen(game) instanceof GameScreen);
		assertEquals(1, Settings.currentLevel);
		assertEquals(0, Settings.score);
	}

	@Test
	public void holdingKissesAndReleasingEndsTheKiss() {
		play(1);
		Kissers kissers = field(screen(game), "kissers");
		touch(0, 0);
		Headless.delta = 0.1f;
		// Ten frames of 0.1 s each make one second of holding: the score is then 2, the progress
		// is about 10, and the level-one clock shows 01:58.
		for (int i = 0; i < 10; i++) {
			game.render();
		}
		assertTrue(kissers.isKissing());
		assertEquals(2, kissers.getScore());
		assertEquals(10, kissers.getProgress(), 1);
		// Which of the three kiss sounds plays can vary, so all three are counted.
		assertTrue(sounds.get("kiss1.wav") != null && kissSoundPlayed());
		assertEquals("01:58", text(field(field(screen(game), "hud"), "timeTxt")));
		release();
		game.render();
		assertFalse(kissers.isKissing());
	}

	@Test
	public void theClockStartsFromTheLevelsTime() {
		// After one 1/60 s frame the level-two clock reads 02:59, so the display drops the
		// fraction of a second.
		play(2);
		assertEquals("02:59", text(field(field(screen(game), "hud"), "timeTxt")));
	}

	@Test
	public void theDogCatchesAKissThenTheLevelFailedWindowStartsOverWithTheTimeLeft() {
		play(1);
		Screen play = screen(game);
		Kissers kissers = field(play, "kissers");
		Dog dog = (Dog) ((Object[]) field(play, "catchers"))[0];
		touch(0, 0);
		Headless.delta = 0.1f;
		// Gives the dog at most 200 frames of 0.1 s, that is 20 s, to catch the kiss.
		for (int i = 0; i < 200 && !kissers.isCaught(); i++) {
			game.render();
		}
		assertTrue(kissers.isCaught());
		// One catch costs one life.
		assertEquals(2, kissers.getLives());
		verify(sounds.get("dog.mp3")).play();
		// 11 more frames, 1.1 s, pass before the Level Failed window is showing.
		for (int i = 0; i < 11; i++) {
			game.render();
		}
		assertTrue((Boolean) field(play, "showingCaught"));
		// Kept to check that trying again resumes with this much time, within 0.1 s.
		float timeLeft = field(play, "timeLeft");
		// Back to short frames, so the taps below use up almost no time.
		Headless.delta = 1 / 60f;
		com.brivolin.kittykissing.entities.LevelFailed failed = field(play, "levelFailedWindow");
		tap(game, failed.getMoreBtn());
		verify(base).openAdvertLink("title");
		tap(game, failed.getAgainBtn());
		assertFalse((Boolean) field(play, "showingCaught"));
		assertFalse(kissers.isCaught());
		assertEquals(com.brivolin.kittykissing.entities.Catcher.State.WAITING, field(dog, "currentState"));
		// Again starts over with the time that was left, not with a full clock.
		assertEquals(timeLeft, (Float) field(play, "timeLeft"), 0.1f);
	}

	@Test
	public void aCatchWithNoLivesLeftEndsTheGame() {
		play(1);
		Kissers kissers = field(screen(game), "kissers");
		// With one life left, the first catch ends the game, within at most 220 frames.
		kissers.lives = 1;
		touch(0, 0);
		Headless.delta = 0.1f;
		for (int i = 0; i < 220 && !(screen(game) instanceof GameOverScreen); i++) {
			game.render();
		}
		assertTrue(screen(game) instanceof GameOverScreen);
	}

	@Test
	public void levelTwoAddsTheMouseAndLevelThreeTheGirl() {
		play(3);
		Object[] catchers = field(screen(game), "catchers");
		assertTrue(catchers[0] instanceof Dog);
		assertTrue(catchers[1] instanceof Mouse);
		assertTrue(catchers[2] instanceof Girl);
	}

	@Test
	public void passingEachTargetCompletesTheLevelAndTheLastCongratulates() {
		play(1);
		touch(0, 0);
		// One 25 s frame of holding passes level one's target; the window shows a base of 651 plus
		// a time bonus of 9, which is 660.
		Headless.delta = 25;
		game.render();
		Entity complete = field(screen(game), "levelCompleteWindow");
		assertTrue(children(field(screen(game), "main")).contains(complete));
		assertEquals("651", text(field(complete, "baseScore")));
		assertEquals("9", text(field(complete, "timeScore")));
		assertEquals("660", text(field(complete, "levelScore")));
		Headless.delta = 1 / 60f;
		tap(game, ((com.brivolin.kittykissing.entities.LevelComplete) complete).getNextBtn());
		assertEquals(2, Settings.currentLevel);
		for (int level = 2; level <= 3; level++) {
			touch(0, 0);
			// Each later level is passed in one 31 s frame; level three has no Next button and
			// goes straight to the congratulations screen.
			Headless.delta = 31;
			game.render();
			if (level == 2) {
				Headless.delta = 1 / 60f;
				tap(game, ((com.brivolin.kittykissing.entities.LevelComplete) field(screen(game), "levelCompleteWindow")).getNextBtn());
			}
		}
		assertTrue(screen(game) instanceof CongratulationsScreen);
		// The total is 660 + 976 + 982 = 2618.
		assertEquals(660 + (962 + 14) + (962 + 20), Settings.score);
	}

	@Test
	public void theSkyReachesTheTopOfAWideScreen() {
		play(1);
		// A width of 1280 over the usual 800 gives the 1.6 sky scale, and the sky's top should
		// land at 240, half of the 480 height.
		com.sytera.libgdxparts.Game.setScreenSize(1280, 480);
		try {
			com.sytera.gdxutils.AVSprite sky = (com.sytera.gdxutils.AVSprite) children(field(new GameScreen(game), "main")).get(0);
			assertEquals(1.6f, sky.getScaleX(), 1e-4f);
			assertEquals(240, sky.getY() + sky.getHeight() * sky.getScaleY(), 0.01f);
		} finally {
			// Restores the usual size so that later tests are not affected.
			com.sytera.libgdxparts.Game.setScreenSize(800, 480);
		}
	}

	@Test
	public void runningOutOfTimeEndsTheGame() {
		play(1);
		// A single 121 s frame runs past the time level one has left.
		Headless.delta = 121;
		game.render();
		assertTrue(screen(game) instanceof GameOverScreen);
	}

	@Test
	public void androidBackKeyPausesPlay() {
		play(1);
		// The Android BACK key pauses just as the default back does.
		back(game, com.badlogic.gdx.Input.Keys.BACK);
		assertTrue(Animator.paused);
		assertTrue((Boolean) field(screen(game), "paused"));
	}

	@Test
	public void backPausesAndResumesPlay() {
		play(1);
		Screen play = screen(game);
		com.brivolin.kittykissing.entities.PauseScreen pause = field(play, "pauseScreen");
		// Back toggles the pause overlay and Animator.paused, on and then off again.
		back(game);
		assertTrue(Animator.paused);
		assertTrue(children(field(play, "main")).contains(pause));
		back(game);
		assertFalse(Animator.paused);
		assertFalse(children(field(play, "main")).contains(pause));
		back(game);
		tap(game, pause.getResumeBtn());
		assertFalse((Boolean) field(play, "paused"));
		assertFalse(Animator.paused);
		back(game);
		// The pause screen's menu button leaves play for the title screen.
		tap(game, pause.getMenuBtn());
		assertTrue(screen(game) instanceof TitleScreen);
	}

	@Test
	public void gameOverAndCongratulationsOfferPlayAgainMoreGamesTheBannerAndBack() {
		for (int i = 0; i < 2; i++) {
			// Index 0 checks the game-over screen and index 1 the congratulations screen.
			Screen end = i == 0 ? new GameOverScreen(game) : new CongratulationsScreen(game);
			game.setScreen(end);
			tap(game, field(end, "moreBtn"));
			tap(game, field(end, "linkBtn"));
			back(game);
			assertTrue(screen(game) instanceof TitleScreen);
			// a screen is disposed when it is left, so each visit makes a new one, as the game does
			end = i == 0 ? new GameOverScreen(game) : new CongratulationsScreen(game);
			game.setScreen(end);
			tap(game, field(end, "playBtn"));
			assertTrue(screen(game) instanceof InstructionsScreen);
		}
		// Each end screen counts once, so every platform call is made twice; showInterstitial is
		// counted as well.
		verify(base, org.mockito.Mockito.times(2)).showMoreGames();
		verify(base, org.mockito.Mockito.times(2)).openAdvertLink("title");
		verify(base, org.mockito.Mockito.times(2)).showInterstitial();
	}

	/** From the title through the instructions to the given level, as the buttons go. */
	private void play(int level) {
		tap(game, field(screen(game), "playBtn"));
		tap(game, field(screen(game), "playBtn"));
		Settings.currentLevel = level;
		game.setScreen(new GameScreen(game));
		game.render();
		// Guards that the two taps went through the screens and never fell through to ending the
		// game.
		verify(base, never()).endGame();
	}

	private boolean kissSoundPlayed() {
		int plays = 0;
		for (String kiss : new String[] { "kiss1.wav", "kiss2.wav", "kiss3.wav" }) {
			// Adds up every recorded call on the three kiss mocks.
			plays += org.mockito.Mockito.mockingDetails(sounds.get(kiss)).getInvocations().size();
		}
		return plays > 0;
	}

	private static String text(Object textObject) {
		return field(textObject, "text");
	}

	private static List<Entity> children(Object entity) {
		return field(entity, "children");
	}
}
