/*
 * Tests the renderers against the shared headless GL mock, with a mocked Entity as the scene.
 * Gdx.gl is one mock for the whole JVM, so start clears its recorded calls; otherwise calls from
 * earlier tests could satisfy or upset these verifications.
 */
package com.sytera.renderer;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivolin.kittykissing.screens.GameRenderer;
import com.sytera.gdxutils.Entity;

import testsupport.Headless;

public class RenderersTest {

	private final Entity scene = mock(Entity.class);

	@Before
	public void start() throws Exception {
		Headless.start();
		clearInvocations(Gdx.gl);
	}

	@Test
	public void theBaseRendererClearsTheColourAndTheGameRendererTheDepthToo() {
		new BaseRenderer().render(scene);
		verify(Gdx.gl).glClear(GL20.GL_COLOR_BUFFER_BIT);
		new GameRenderer().render(scene);
		verify(Gdx.gl).glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		// Each renderer draws the scene once, giving two draws in all.
		verify(scene, org.mockito.Mockito.times(2)).draw(any(SpriteBatch.class));
	}

	@Test
	public void theBackgroundIsStretchedOverTheViewBeneathTheScene() throws Exception {
		TextureRegion back = new TextureRegion(new Texture(new Pixmap(4, 4, Pixmap.Format.RGBA8888)));
		BackgroundRenderer renderer = new BackgroundRenderer(back);
		SpriteBatch batch = mock(SpriteBatch.class);
		// Reflection swaps the renderer's private batch for a mock, so its background draw can be
		// verified.
		Field field = BackgroundRenderer.class.getDeclaredField("batch");
		field.setAccessible(true);
		field.set(renderer, batch);
		renderer.render(scene);
		InOrder order = inOrder(batch, scene);
		// The 800x480 view is centred on the origin, so the background starts at -400,-240 with
		// the full 800 by 480 size. The batch ends and begins again before the scene draws.
		order.verify(batch).draw(back, -400f, -240f, 800f, 480f);
		order.verify(batch).end();
		order.verify(batch).begin();
		order.verify(scene).draw(batch);
	}
}
