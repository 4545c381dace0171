/*
 * Implements Renderer: each frame it clears the colour buffer, updates a camera centred on the
 * origin and draws one entity with a SpriteBatch set to the camera's combined matrix.
 * renderBackground only opens and closes the batch.
 */
package com.sytera.renderer;

import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BaseRenderer implements Renderer {

	public OrthographicCamera cam;
	
	static final float FRUSTUM_WIDTH = Game.getScreenWidth();
	static final float FRUSTUM_HEIGHT = Game.getScreenHeight();
	
	SpriteBatch batch;
	
	TextureRegion background;
	
	public BaseRenderer() {
		cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        cam.position.set(0,0, 0);
        batch = new SpriteBatch();
	}
	
	public void renderBackground() {
		batch.begin();

		batch.end();
	}
	
	
	@Override
	public void render(Entity o) {
		// Only the colour buffer is cleared, and this happens before anything is drawn.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		
		cam.update();
        batch.setProjectionMatrix(cam.combined);
        
        renderBackground();
       
        
        batch.begin();
       o.draw(batch);
       batch.end();
		
		
	}

}
