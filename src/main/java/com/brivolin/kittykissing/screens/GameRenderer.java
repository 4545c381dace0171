/*
 * Draws an entity tree with a sprite batch through an orthographic camera sized to the screen and
 * centred on the origin, clearing colour and depth each frame first.
 */
package com.brivolin.kittykissing.screens;

import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.brivolin.kittykissing.Settings;

public class GameRenderer {

	static final float zoom = 1;
	static final float FRUSTUM_WIDTH = Game.getScreenWidth() * zoom;
	static final float FRUSTUM_HEIGHT = Game.getScreenHeight() * zoom;

	TextureRegion background;

	public OrthographicCamera cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
	SpriteBatch batch;
	private Matrix4 startTransform;

	public GameRenderer() {
		cam.position.set(0, 0, 0);

		batch = new SpriteBatch();
		// A copy of the batch's initial transform is kept so render can restore it before drawing
		// each frame's entities.
		startTransform = batch.getTransformMatrix().cpy();

	}

	public void render(Entity entity) {
		// Updating the camera before setting the projection makes the batch use the camera's
		// current combined matrix.
		cam.update();
		batch.setProjectionMatrix(cam.combined);

		// clear colour and depth buffers before drawing
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		renderBackground();
		batch.setTransformMatrix(startTransform);

		batch.begin();
		entity.draw(batch);
		batch.end();

	}

	public void renderBackground() {
		batch.begin();
		switch (Settings.currentLevel) {
		case 1:

			break;

		case 2:

			break;

		default:

			break;
		}

		batch.end();

	}

	public void dispose() {
		batch.dispose();
	}

}
