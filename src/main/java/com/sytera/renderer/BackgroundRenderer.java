/*
 * Draws a full-screen background region and then one entity with a SpriteBatch, under an
 * orthographic camera centred on the origin. render updates the camera and loads its combined
 * matrix into the batch before renderBackground runs, so the background quad follows the camera.
 * dispose releases the batch.
 */
package com.sytera.renderer;

import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BackgroundRenderer {
	
	public OrthographicCamera cam;

	/**
	 * Both frustum sizes are read once, when the class is initialised.
	 */
	static final float FRUSTUM_WIDTH = Game.getScreenWidth();
	static final float FRUSTUM_HEIGHT = Game.getScreenHeight();
	private SpriteBatch batch;
	private TextureRegion back;
	
	public BackgroundRenderer(TextureRegion back) {
		this.back = back;
        cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        cam.position.set(0, 0, 0);
        batch = new SpriteBatch();
	}
	
	public void renderBackground() {
		batch.begin();
    	// The lower-left corner is the camera position minus half the frustum, so the region
    	// covers exactly the visible area.
    	batch.draw(back, cam.position.x - FRUSTUM_WIDTH / 2, cam.position.y - FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		batch.end();
	}

    public void render(Entity o) {
    	cam.update();
        batch.setProjectionMatrix(cam.combined);
        
        renderBackground();
        
        batch.begin();
        o.draw(batch);
        batch.end();
    }

    public void dispose() {
        batch.dispose();
    }
}
