/*
 * Shows the how-to-play screen: a title, a centred window with six centred lines of instructions,
 * and a start button. Presses are unprojected and remembered. On release over the start button,
 * the run is reset to level 1 with a score of 0 and play begins. Back returns to the title screen.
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

public class InstructionsScreen extends Screen {

	private BackgroundRenderer renderer;
	private Entity main;

	private BaseButton playBtn;

	private boolean touching = false;

	private Vector3 touchPoint = new Vector3();

	public InstructionsScreen(Game game) {
		super(game);

		renderer = new BackgroundRenderer(Assets.texture3.getTextureRegion("hearts"));
		main = new Entity();

		AVSprite title = new AVSprite(Assets.texture3.getTextureRegion("instructions"));
		main.addChild(title);
		// Centres the title horizontally, 30 units below the screen's top edge.
		title.setPosition(-title.getWidth() / 2, (Game.getScreenHeight() / 2) - (title.getHeight() + 30));

		AVSprite window = new AVSprite(Assets.texture3.getTextureRegion("window"));
		window.setScale(1.5f, 1f);
		// Centres the scaled window on the origin. Its drawn size is width times 1.5 by height
		// times 1, so offsetting by half of each puts its middle at 0,0.
		window.setPosition(-window.getWidth() / 2 * window.getScaleX(), -window.getHeight() / 2
				* window.getScaleY());
		main.addChild(window);

		String line1 = "Can you get a sneaky kiss while";
		String line2 = "no one is looking?";
		String line3 = "Simply touch the screen to start";
		String line4 = "a kiss, and release it to end ";
		String line5 = "the kiss.";
		String line6 = "Make sure you don't get caught!";

		AVTextObject l1 = new AVTextObject(Assets.font, line1);
		// Text is centred on x = 0, the window's centre. The first line starts 65 units below the
		// window's top, which equals the unscaled height here because scaleY is 1.
		l1.setPosition(-l1.getWidth() / 2, window.getY() + window.getHeight() - 65);
		main.addChild(l1);

		AVTextObject l2 = new AVTextObject(Assets.font, line2);
		// Each later line drops by its own height below the one above.
		l2.setPosition(-l2.getWidth() / 2, l1.getY() - l2.getHeight());
		main.addChild(l2);

		AVTextObject l3 = new AVTextObject(Assets.font, line3);
		l3.setPosition(-l3.getWidth() / 2, l2.getY() - l3.getHeight());
		main.addChild(l3);

		AVTextObject l4 = new AVTextObject(Assets.font, line4);
		l4.setPosition(-l4.getWidth() / 2, l3.getY() - l4.getHeight());
		main.addChild(l4);

		AVTextObject l5 = new AVTextObject(Assets.font, line5);
		l5.setPosition(-l5.getWidth() / 2, l4.getY() - l5.getHeight());
		main.addChild(l5);

		AVTextObject l6 = new AVTextObject(Assets.font, line6);
		l6.setPosition(-l6.getWidth() / 2, l5.getY() - l6.getHeight());
		main.addChild(l6);

		playBtn = new BaseButton(Assets.texture3.getTextureRegion("startunpressed"), Assets.texture3.getTextureRegion("startpressed"));
		// Inset 10 units from the right edge and 30 above the bottom.
		playBtn.setPosition(Game.getScreenWidth() / 2 - playBtn.getWidth() - 10, -Game.getScreenHeight() / 2 + 30);
		main.addChild(playBtn);
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.isTouched()) {
			// The stored point is what the release branch tests, so the button fires only if the
			// finger was last over it.
			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			playBtn.contains(touchPoint.x, touchPoint.y);
			touching = true;
		} else {
			if (touching) {
				touching = false;

				if (playBtn.contains(touchPoint.x, touchPoint.y)) {
					// Level and score must be reset before the GameScreen is built, because its
					// field initialisers and catcher array read Settings.currentLevel.
					Settings.currentLevel =1;
					Settings.score = 0;
					game.setScreen(new GameScreen(game));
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
