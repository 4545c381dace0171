/*
 * Builds the screen shown after the last level. It has a heart background, a title, a scaled
 * window holding four centred text lines that end with the final score, and three tappable items,
 * all added as children of one root entity that the background renderer draws each frame. Input
 * fires on release. While a finger is down, the touch is unprojected into world space and
 * remembered. On the first frame after lifting, each item containing that remembered point runs
 * its action.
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
import com.brivolin.kittykissing.Settings;

public class CongratulationsScreen extends Screen {

	private BackgroundRenderer renderer;
	private Entity main;

	private BaseButton playBtn;
	private BaseButton moreBtn;
	private AVSprite linkBtn;

	private boolean touching = false;

	private Vector3 touchPoint = new Vector3();

	public CongratulationsScreen(Game game) {
		super(game);

		game.getBase().moveAdvertHorizontally(0);

		renderer = new BackgroundRenderer(Assets.texture3.getTextureRegion("hearts"));
		main = new Entity();

		AVSprite title = new AVSprite(Assets.texture3.getTextureRegion("congratulations"));
		// Screen coordinates are centred on the origin. So -width/2 centres the title
		// horizontally, and half the screen height minus (title height + 20) pins it 20 units
		// below the top edge.
		title.setPosition(-title.getWidth() / 2, (Game.getScreenHeight() / 2) - (title.getHeight() + 20));
		main.addChild(title);

		AVSprite window = new AVSprite(Assets.texture3.getTextureRegion("window"));
		window.setScale(1.2f, 0.6f);
		// The drawn height is height times scaleY, so subtracting it plus 85 from the title's
		// bottom puts the window's top 85 units under the title.
		window.setPosition(-Game.getScreenWidth() / 2 + 40, title.getY()
				- (window.getHeight() * window.getScaleY()) - 85);
		main.addChild(window);

		String line1 = "you stole all";
		String line2 = "the kisses without";
		String line3 = "getting caught!";
		// The score is read once here, so later changes to Settings.score do not update this text.
		String line4 = "you scored " + Settings.score;

		AVTextObject l1 = new AVTextObject(Assets.font, line1);
		// Each line is centred on the window's scaled width. The first sits 45 units below the
		// window's scaled top, and each later line drops by its own height.
		l1.setPosition(
				window.getX() + ((window.getWidth() * window.getScaleX()) / 2) - l1.getWidth() / 2, window.getY()
						+ (window.getHeight() * window.getScaleY()) - 45);
		main.addChild(l1);

		AVTextObject l2 = new AVTextObject(Assets.font, line2);
		l2.setPosition(
				window.getX() + ((window.getWidth() * window.getScaleX()) / 2) - l2.getWidth() / 2, l1.getY()
						- l2.getHeight());
		main.addChild(l2);

		AVTextObject l3 = new AVTextObject(Assets.font, line3);
		l3.setPosition(
				window.getX() + ((window.getWidth() * window.getScaleX()) / 2) - l3.getWidth() / 2, l2.getY()
						- l3.getHeight());
		main.addChild(l3);

		AVTextObject l4 = new AVTextObject(Assets.font, line4);
		l4.setPosition(
				window.getX() + ((window.getWidth() * window.getScaleX()) / 2) - l4.getWidth() / 2, l3.getY()
						- l4.getHeight());
		main.addChild(l4);

		playBtn = new BaseButton(Assets.texture3.getTextureRegion("playagainunpressed"), Assets.texture3.getTextureRegion("playagainpressed"));
		playBtn.setPosition(Game.getScreenWidth() / 2 - playBtn.getWidth() - 15, -Game.getScreenHeight() / 2 + 30);
		main.addChild(playBtn);

		moreBtn = new BaseButton(Assets.texture3.getTextureRegion("moreunpressed"), Assets.texture3.getTextureRegion("morepressed"));
		// Stacks the more button 10 units above the play button. Both are inset 15 units from the
		// right edge, and the play button sits 30 units above the bottom.
		moreBtn.setPosition(Game.getScreenWidth() / 2 - moreBtn.getWidth() - 15, playBtn.getY() + playBtn.getHeight() + 10);
		main.addChild(moreBtn);

		linkBtn = new AVSprite(Assets.texture3.getTextureRegion("ggbanner"));
		linkBtn.setPosition(window.getX() + window.getWidth() * window.getScaleX() + 50, window.getY());
		main.addChild(linkBtn);
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.isTouched()) {
			// Unprojecting through the renderer's camera turns window pixel coordinates into the
			// world coordinates the sprites were placed in. Only the last point seen while pressed
			// is kept.
			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			playBtn.contains(touchPoint.x, touchPoint.y);
			moreBtn.contains(touchPoint.x, touchPoint.y);
			touching = true;
		} else {
			if (touching) {
				touching = false;

				// These tests use the point stored during the press, not a fresh read at release,
				// so an item fires only if the finger was last over it.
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
		// Back always returns to the title screen.
		game.setScreen(new TitleScreen(game));
	}

}
