/*
 * Builds the title scene: a background renderer draws a tree of sprites held under one root
 * entity, with cats along the bottom, a logo near the top, a start button at the lower left and a
 * link sprite under the logo. Touches act on release. While the screen is held, update stores the
 * touch in world coordinates. On the first frame after release, that stored point is tested
 * against the start button, then the link sprite. A hit on the start button moves to the
 * instructions screen, and a hit on the link sprite opens the advert link. Back ends the game.
 */
package com.brivolin.kittykissing.screens;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.buttons.BaseButton;
import com.sytera.libgdxparts.Game;
import com.sytera.libgdxparts.Screen;
import com.sytera.renderer.BackgroundRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.brivolin.kittykissing.Assets;

public class TitleScreen extends Screen {

	private boolean touching = false;
	/**
	 * Reused every frame. It keeps the last held position, because the release branch reads no
	 * fresh input.
	 */
	private Vector3 touchPoint;
	private BackgroundRenderer renderer;
	private Entity main;
	private BaseButton playBtn;
	private AVSprite linkBtn;

	public TitleScreen(final Game game) {
		super(game);
		game.getBase().showAdvert();
		game.getBase().moveAdvertHorizontally(0);
		game.getBase().moveAdvertVertically(2);
		touchPoint = new Vector3();
		renderer = new BackgroundRenderer(Assets.texture3.getTextureRegion("hearts"));
		main = new Entity();

		AVSprite cats = new AVSprite(Assets.texture2.getTextureRegion("cats"));
		// The origin is the screen centre, so x = -width/2 centres the sprite and y =
		// -screenHeight/2 puts its bottom on the lower edge.
		cats.setPosition(-cats.getWidth() / 2, -Game.getScreenHeight() / 2);
		main.addChild(cats);

		AVSprite logo = new AVSprite(Assets.texture3.getTextureRegion("logo"));
		logo.setPosition(-logo.getWidth() / 2, Game.getScreenHeight() / 2 - logo.getHeight() - 10);
		main.addChild(logo);

		playBtn = new BaseButton(Assets.texture3.getTextureRegion("startunpressed"),
				Assets.texture3.getTextureRegion("startpressed"));
		// Raised by the advert height so it sits above the advert band. With an 800x480 screen and
		// an advert height of 80, the position is (-390, -160).
		playBtn.setPosition(-Game.getScreenWidth() / 2 + 10, -Game.getScreenHeight() / 2 + game.getBase().getAdvertHeight());
		main.addChild(playBtn);

		linkBtn = new AVSprite(Assets.texture3.getTextureRegion("gglogo"));
		// Centred horizontally on the logo. Its top lands 50 units above the logo's bottom edge,
		// so it overlaps the logo's lower part.
		linkBtn.setPosition(logo.getX() + logo.getWidth() / 2 - linkBtn.getWidth() / 2, logo.getY() - linkBtn.getHeight() + 50);
		main.addChild(linkBtn);

	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.isTouched()) {
			// Unprojecting turns window pixels, where y grows downward, into the camera's world
			// coordinates, which the contains checks use.
			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			playBtn.contains(touchPoint.x, touchPoint.y);
			touching = true;
		} else {
			// The touching flag makes each press fire at most once, on the frame it ends. The
			// start button is tested first, so it wins where the two sprites overlap.
			if (touching) {
				touching = false;
				if (playBtn.contains(touchPoint.x, touchPoint.y)) {
					game.setScreen(new InstructionsScreen(game));
				} else if (linkBtn.contains(touchPoint.x, touchPoint.y)) {
					game.getBase().openAdvertLink("title");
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
		// Only the renderer is released here.
		renderer.dispose();
	}

	@Override
	public void backPressed() {
		game.getBase().endGame();
	}

}
