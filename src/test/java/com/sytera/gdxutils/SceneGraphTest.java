/*
 * Checks how the Entity scene graph draws and hit-tests against a mocked SpriteBatch whose
 * transform starts as the identity, using one 200x40 texture made on the headless backend. Draw
 * calls are captured, or inspected while they run, to read the transform each child sees and the
 * order of batch calls.
 */
package com.sytera.gdxutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.sytera.gdxutils.buttons.BaseButton;
import com.sytera.texture.AVTextureRegion;

import testsupport.Headless;

public class SceneGraphTest {

	private Texture texture;
	private SpriteBatch batch;

	@Before
	public void start() throws Exception {
		Headless.start();
		texture = new Texture(new Pixmap(200, 40, Pixmap.Format.RGBA8888));
		batch = mock(SpriteBatch.class);
		// The mock always returns this one matrix, so changes made during draw stay visible and
		// can be checked as undone afterwards.
		when(batch.getTransformMatrix()).thenReturn(new Matrix4());
	}

	@Test
	public void aButtonLooksPressedWhileAHitLandsOnItInsideItsParent() {
		Entity window = new Entity();
		window.setPosition(100, 50);
		BaseButton button = new BaseButton(new TextureRegion(texture, 0, 0, 40, 20), new TextureRegion(texture, 40, 0, 40, 20));
		button.setPosition(10, 10);
		window.addChild(button);
		AVSprite unpressed = Headless.field(button, "unpressed");
		AVSprite pressed = Headless.field(button, "pressed");

		// (130, 75) lies inside the 40x20 button placed at 10,10 in a window at 100,50, that is
		// 110..150 by 60..80; this hit also switches the button to its pressed image.
		assertTrue(window.contains(130, 75));
		assertTrue(pressed.visible);
		assertFalse(unpressed.visible);
		// A missed hit test switches the button back to its unpressed image.
		assertFalse(button.contains(30, 15));
		assertFalse(pressed.visible);
		assertTrue(unpressed.visible);
	}

	@Test
	public void childrenAreDrawnInTheirParentsSpaceWhichIsThenUndone() {
		final float[] seen = new float[2];
		Entity parent = new Entity();
		parent.setPosition(100, 20);
		parent.scaleX = 2;
		parent.addChild(new Entity() {
			@Override
			public void draw(SpriteBatch sB) {
				seen[0] = sB.getTransformMatrix().val[Matrix4.M03];
				seen[1] = sB.getTransformMatrix().val[Matrix4.M00];
			}
		});
		parent.draw(batch);
		// The child sees the parent's translation of 100 and x scale of 2, and after the draw the
		// matrix is the identity again.
		assertArrayEquals(new float[] { 100, 2 }, seen, 0);
		assertArrayEquals(new Matrix4().val, batch.getTransformMatrix().val, 1e-5f);
	}

	@Test
	public void theProgressBarCropsItsFillToTheClampedProgress() {
		ProgressBar bar = new ProgressBar(new TextureRegion(texture, 0, 0, 200, 20), new TextureRegion(texture, 0, 20, 200, 20));
		ArgumentCaptor<TextureRegion> drawn = ArgumentCaptor.forClass(TextureRegion.class);
		bar.setProgress(0.35f);
		bar.draw(batch);
		bar.setProgress(3);
		bar.draw(batch);
		// Each draw of the bar makes two batch calls, background then fill, so the fills are
		// entries 1 and 3: 0.35 × 200 = 70, and a progress of 3 is clamped to the full 200.
		verify(batch, org.mockito.Mockito.times(4)).draw(drawn.capture(), anyFloat(), anyFloat());
		assertEquals(70, drawn.getAllValues().get(1).getRegionWidth());
		assertEquals(200, drawn.getAllValues().get(3).getRegionWidth());
	}

	@Test
	public void aNewSpriteIsTintedThenTheBatchIsWhiteAgain() {
		NewAVSprite sprite = new NewAVSprite(new AVTextureRegion(texture, 0, 0, 40, 20, 0, 0, 40, 20, false));
		sprite.setTint(1, 0, 0, 0.5f);
		sprite.draw(batch);
		InOrder order = inOrder(batch);
		order.verify(batch).setColor(1, 0, 0, 0.5f);
		order.verify(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat());
		// The tint applies only to this draw, and the batch is set back to white afterwards.
		order.verify(batch).setColor(1, 1, 1, 1);
	}

	@Test
	public void aNewSpriteTurnsAboutItsCentreButIsDrawnWhereItIsHit() {
		NewAVSprite sprite = new NewAVSprite(new AVTextureRegion(texture, 0, 0, 40, 20, 0, 0, 40, 20, false));
		sprite.setPosition(100, 50);
		// (20, 10) is the centre of the 40x20 region.
		sprite.setRotationCenter(20, 10);
		final float[] corner = new float[2];
		org.mockito.Mockito.doAnswer(i -> {
			corner[0] = batch.getTransformMatrix().val[Matrix4.M03] + i.<Float>getArgument(1);
			corner[1] = batch.getTransformMatrix().val[Matrix4.M13] + i.<Float>getArgument(2);
			return null;
		}).when(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat());
		sprite.draw(batch);
		// Transform translation plus draw offset puts the drawn corner at the sprite's position,
		// 100,50, and a hit there is inside the sprite.
		assertArrayEquals(new float[] { 100, 50 }, corner, 0);
		assertTrue(sprite.contains(100, 50));
	}
}
