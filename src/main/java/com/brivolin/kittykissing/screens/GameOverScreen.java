/*
 * Shows a failure screen on a heart background. It has a half-height window saying the player was
 * caught, a play-again button, a more button and a banner, all children of one root entity. Touch
 * points are unprojected and stored while pressed. On the first frame after release, each item
 * containing the stored point runs its action: play again opens the instructions and requests an
 * interstitial, the banner opens an advert link, and more shows more games.
 */
package com.brivolin.kittykissing.screens;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.buttons.BaseButton;
import com.sytera.libgdxparts.Game;
import com.sytera.libgdxparts.Screen;
import com.sytera.renderer.BackgroundRenderer;
import com.sytera.text.AVTextObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.brivolin.kittykissing.Assets;

public class GameOverScreen extends Screen {

	private BackgroundRenderer renderer;
	private Entity main;

	private BaseButton playBtn;
	private BaseButton moreBtn;
	private AVSprite linkBtn;

	private boolean touching = false;

	private Vector3 touchPoint;

	public GameOverScreen(Game game) {
		super(game);

		game.getBase().moveAdvertHorizontally(0);

		touchPoint = new Vector3();
		renderer = new BackgroundRenderer(Assets.texture3.getTextureRegion("hearts"));
		main = new Entity();

		AVSprite window = new AVSprite(Assets.texture3.getTextureRegion("window"));
		window.setScale(1.0f, 0.5f);
		// The window's top edge lands 150 units below the top of the screen, and its left edge 60
		// units in from the left.
		window.setPosition(-Game.getScreenWidth() / 2 + 60, (Game.getScreenHeight() / 2)
				- (window.getHeight() * window.getScaleY()) - 150);
		main.addChild(window);

		AVSprite title = new AVSprite(Assets.texture3.getTextureRegion("game over"));
		title.setPosition(-title.getWidth() / 2, (Game.getScreenHeight() / 2) - (title.getHeight() + 60));
		main.addChild(title);

		String line1 = "you got";
		String line2 = "caught!";

		AVTextObject l1 = new AVTextObject(Assets.font, line1);
		// Text is centred on the window's scaled width, starting 60 units below its scaled top;
		// the second line sits one line height lower.
		l1.setPosition(
				window.getX() + ((window.getWidth() * window.getScaleX()) / 2) - l1.getWidth() / 2,
				window.getY() + (window.getHeight() * window.getScaleY()) - 60);
		main.addChild(l1);

		AVTextObject l2 = new AVTextObject(Assets.font, line2);
		l2.setPosition(
				window.getX() + ((window.getWidth() * window.getScaleX()) / 2) - l2.getWidth() / 2,
				l1.getY() - l2.getHeight());
		main.addChild(l2);

		playBtn = new BaseButton(Assets.texture3.getTextureRegion("playagainunpressed"), Assets.texture3.getTextureRegion("playagainpressed"));
		// The play button sits 15 units in from the left edge and is raised above the bottom edge
		// by the advert's height plus 2 units. The more button shares its row at the right edge.
		playBtn.setPosition(-Game.getScreenWidth() / 2 + 15, -Game.getScreenHeight() / 2 + game.getBase().getAdvertHeight() + 2);
		main.addChild(playBtn);

		moreBtn = new BaseButton(Assets.texture3.getTextureRegion("moreunpressed"), Assets.texture3.getTextureRegion("morepressed"));
		moreBtn.setPosition(Game.getScreenWidth() / 2 - moreBtn.getWidth() - 15, playBtn.getY());
		main.addChild(moreBtn);

		linkBtn = new AVSprite(Assets.texture3.getTextureRegion("ggbanner"));
		// With scaleX at 1.0 the unscaled width equals the drawn width, so the banner starts 50
		// units right of the window.
		linkBtn.setPosition(window.getX() + window.getWidth() + 50, window.getY());
		main.addChild(linkBtn);
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.isTouched()) {
			// Only the last point seen while pressed is kept; the release branch below tests that
			// point, not the lift position.
			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			playBtn.contains(touchPoint.x, touchPoint.y);
			moreBtn.contains(touchPoint.x, touchPoint.y);
			touching = true;
		} else {
			if (touching) {
				touching = false;

				if (playBtn.contains(touchPoint.x, touchPoint.y)) {
					game.setScreen(new InstructionsScreen(game));
					game.getBase().showInterstitial();
				}

				if (linkBtn.contains(touchPoint.x, touchPoint.y)) {
					game.getBase().openAdvertLink("title");
				}

				if (moreBtn.contains(touchPoint.x, touchPoint.y)) {
					game.getBase().showMoreGames();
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
		game.setScreen(new TitleScreen(game));
	}

}
