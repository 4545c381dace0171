/*
 * Runs one level of play. The constructor builds a layered scene, and each update advances the
 * kissers and catchers, feeds the HUD, and decides whether the level is won, failed or over.
 * update switches on three flags: showingCaught serves the level-failed window, showingComplete
 * serves the level-complete window, and otherwise play runs or, when paused, the pause window is
 * served. Settings.currentLevel is shared state that sizes the catcher array, picks the time limit
 * and target, and is raised on moving to the next level. Overlay buttons fire on release, using
 * the last point unprojected while touching.
 */
package com.brivolin.kittykissing.screens;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.libgdxparts.Game;
import com.sytera.libgdxparts.Screen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.brivolin.kittykissing.Assets;
import com.brivolin.kittykissing.Settings;
import com.brivolin.kittykissing.entities.Catcher;
import com.brivolin.kittykissing.entities.Dog;
import com.brivolin.kittykissing.entities.Girl;
import com.brivolin.kittykissing.entities.HUD;
import com.brivolin.kittykissing.entities.Kissers;
import com.brivolin.kittykissing.entities.LevelComplete;
import com.brivolin.kittykissing.entities.LevelFailed;
import com.brivolin.kittykissing.entities.Mouse;
import com.brivolin.kittykissing.entities.PauseScreen;

public class GameScreen extends Screen {

	private GameRenderer renderer;
	private Entity main;

	private boolean paused = false;
	private boolean showingComplete;

	private float caughtTime = 0;
	/**
	 * Field initialisers run right after super(game), so Settings.currentLevel must already be set
	 * when this screen is built; for example, level 2 reads levelTimes[2].
	 */
	private float timeLeft = Settings.levelTimes[Settings.currentLevel];

	private Catcher[] catchers;
	private Kissers kissers;
	private HUD hud;

	private Vector3 touchPoint;

	private boolean showingCaught;
	private boolean touching;

	private LevelFailed levelFailedWindow;
	private LevelComplete levelCompleteWindow;
	private PauseScreen pauseScreen;

	public GameScreen(Game game) {
		super(game);

		game.getBase().moveAdvertHorizontally(2);

		touchPoint = new Vector3();

		// Animator.paused is static, so a new screen clears any pause left over from a previous
		// one.
		Animator.paused = false;

		renderer = new GameRenderer();
		main = new Entity();

		// There is one catcher slot per level number. Level 1 holds only the dog at index 0, level
		// 2 adds the mouse at 1, and level 3 adds the girl at 2.
		catchers = new Catcher[Settings.currentLevel];

		float widScale = Game.getScreenWidth() / 800f;
		AVSprite sky = new AVSprite(Assets.texture1.getTextureRegion("sky"));
		sky.setScaleX(widScale);
		sky.setPosition(-Game.getScreenWidth() / 2, Game.getScreenHeight() / 2
				- (sky.getHeight() * sky.getScaleY()));
		main.addChild(sky);

		// The back catchers join main before the fence, grass and kissers, while the dog is added
		// after them, so they sit at different places in main's child order.
		setUpBackCatchers();

		AVSprite fence = new AVSprite(Assets.texture1.getTextureRegion("fence"));
		fence.setScaleX(widScale);
		main.addChild(fence);

		AVSprite grass = new AVSprite(Assets.texture1.getTextureRegion("grass"));
		grass.setScaleX(widScale);
		grass.setPosition(-Game.getScreenWidth() / 2, -Game.getScreenHeight() / 2);
		// The fence is positioned after the grass so it can sit 30 units below the grass's scaled
		// top edge, overlapping it.
		fence.setPosition(-Game.getScreenWidth() / 2, grass.getY()
				+ (grass.getHeight() * grass.getScaleY()) - 30);
		main.addChild(grass);

		kissers = new Kissers(game.getSoundPlayer());
		main.addChild(kissers);

		setUpCatchers();

		hud = new HUD();
		main.addChild(hud);

		levelFailedWindow = new LevelFailed(game.getBase().getAdvertHeight());
		levelCompleteWindow = new LevelComplete();
		pauseScreen = new PauseScreen();

	}

	private void setUpBackCatchers() {
		if (Settings.currentLevel > 1) {
			catchers[1] = new Mouse(kissers, game.getSoundPlayer());
			main.addChild(catchers[1]);
		}
		if (Settings.currentLevel > 2) {
			catchers[2] = new Girl(kissers, game.getSoundPlayer());
			main.addChild(catchers[2]);
		}
	}

	private void setUpCatchers() {
		catchers[0] = new Dog(kissers, game.getSoundPlayer());
		main.addChild(catchers[0]);

	}

	@Override
	public void update(float deltaTime) {

		if (showingCaught) {
			if (Gdx.input.isTouched()) {
				renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				levelFailedWindow.getAgainBtn().contains(touchPoint.x, touchPoint.y);
				levelFailedWindow.getMoreBtn().contains(touchPoint.x, touchPoint.y);
				touching = true;
			} else {
				if (touching) {
					touching = false;
					// Retrying resets every catcher and the kissers but not timeLeft or
					// caughtTime's owner state, so the level clock continues from where it was.
					if (levelFailedWindow.getAgainBtn().contains(touchPoint.x, touchPoint.y)) {
						main.removeChild(levelFailedWindow);
						showingCaught = false;

						for (int i = 0; i < catchers.length; i++) {
							catchers[i].reset();
						}

						kissers.reset();
					}
					if (levelFailedWindow.getMoreBtn().contains(touchPoint.x, touchPoint.y)) {
						game.getBase().openAdvertLink("title");
					}

				}
			}

		}

		else if (showingComplete) {
			if (Gdx.input.isTouched()) {
				renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				levelCompleteWindow.getNextBtn().contains(touchPoint.x, touchPoint.y);
				levelCompleteWindow.getMoreBtn().contains(touchPoint.x, touchPoint.y);
				touching = true;
			} else {
				if (touching) {
					touching = false;
					if (levelCompleteWindow.getNextBtn().contains(touchPoint.x, touchPoint.y)) {
						// Incrementing the level before building the new GameScreen makes its
						// field initialisers and catcher array use the next level.
						Settings.currentLevel++;
						game.setScreen(new GameScreen(game));
					}
					if (levelCompleteWindow.getMoreBtn().contains(touchPoint.x, touchPoint.y)) {
						game.getBase().openAdvertLink("title");
					}
				}
			}

		}

		else {

			if (!paused) {

				timeLeft -= deltaTime;
				hud.setTime(timeLeft);

				hud.setScore(kissers.getScore());
				// The float cast keeps the ratio fractional; for example, progress 30 of target 60
				// gives 0.5.
				hud.setProgress((float) kissers.getProgress() / Settings.levelTargets[Settings.currentLevel]);
				hud.setLives(kissers.getLives());

				if (Gdx.input.isTouched()) {
					if (!kissers.isCaught()) {
						kissers.startKiss();
					}
				} else {
					kissers.endKiss();
				}

				kissers.update(deltaTime);

				for (int i = 0; i < catchers.length; i++) {
					catchers[i].update(deltaTime, kissers);
				}

				// Running out of time goes straight to game over and returns, skipping the win and
				// caught checks for this frame.
				if (timeLeft <= 0) {
					game.setScreen(new GameOverScreen(game));
					return;
				}

				if (kissers.getProgress() > Settings.levelTargets[Settings.currentLevel]) {
					// Each full 10 seconds left earns one point, so 37.5 seconds left gives a time
					// bonus of 3.
					int timeScore = (int) (timeLeft / 10);
					Settings.score += kissers.getScore() + timeScore;
					// From level 3 upward the run ends on the congratulations screen. Lower levels
					// show the complete window, and its flag keeps the play branch from running on
					// later frames.
					if (Settings.currentLevel >= 3) {
						game.setScreen(new CongratulationsScreen(game));
					} else {
						showingComplete = true;
						levelCompleteWindow.setScores(kissers.getScore(), timeScore, kissers.getScore()
								+ timeScore);
						main.addChild(levelCompleteWindow);
					}
				}

				if (kissers.isCaught()) {
					caughtTime += deltaTime;

					// The kissers must stay caught for more than one second before the failed
					// window appears, or game over if no lives are left. The timer resets either
					// way.
					if (caughtTime > 1) {
						caughtTime = 0;
						if (kissers.getLives() > 0) {
							showingCaught = true;
							main.addChild(levelFailedWindow);
						} else {
							game.setScreen(new GameOverScreen(game));

						}

					}

				}
			} else if(paused){
				if(Gdx.input.isTouched()){
					renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					pauseScreen.getResumeBtn().contains(touchPoint.x, touchPoint.y);
					pauseScreen.getMenuBtn().contains(touchPoint.x, touchPoint.y);
					touching = true;
				}else{
					if(touching){
						touching = false;
						if(pauseScreen.getResumeBtn().contains(touchPoint.x, touchPoint.y)){
							paused = false;
							Animator.paused = false;
							main.removeChild(pauseScreen);
						}
						if(pauseScreen.getMenuBtn().contains(touchPoint.x, touchPoint.y)){
							game.setScreen(new TitleScreen(game));
						}
					}
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		renderer.render(main);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		renderer.dispose();
	}

	@Override
	public void backPressed() {
		// Back toggles pause, keeping the screen flag, the global Animator flag and the pause
		// overlay in step.
		if (!paused) {
			paused = true;
			Animator.paused = true;
			main.addChild(pauseScreen);
		} else {
			paused = false;
			Animator.paused = false;
			main.removeChild(pauseScreen);
		}
		
	}

}
