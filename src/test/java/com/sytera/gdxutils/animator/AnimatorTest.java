/*
 * Tests the animators against a mocked SpriteBatch that always returns the same identity Matrix4,
 * with textures loaded from the dot atlas. Headless.start runs first in load, so the Gdx globals
 * are in place before TextureManager loads its files. The tests check the order of colour and draw
 * calls with Mockito's InOrder, the layout and measured size of a nested animator, a sprite
 * animation's centring and zero scale, and how frames advance with wall-clock time.
 */
package com.sytera.gdxutils.animator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.sytera.gdxutils.AVSpriteAnimation;
import com.sytera.texture.AVTextureRegion;
import com.sytera.texture.TextureManager;

import testsupport.Headless;

public class AnimatorTest {

	private TextureManager dots;
	private SpriteBatch batch;

	@Before
	public void load() throws Exception {
		Headless.start();
		dots = new TextureManager("data/fonts/cheeseburger.png", "animations/dot.xml");
		batch = mock(SpriteBatch.class);
		// A bare mock would answer null here. One shared identity matrix lets drawing code read
		// and change the transform, and lets the tests check afterwards that it was put back.
		when(batch.getTransformMatrix()).thenReturn(new Matrix4());
	}

	@Test
	public void nestedAnimatorsAreDrawnAtTheirChildsPlaceAndMeasuredByIt() {
		InternalAnimator eyes = new InternalAnimator();
		eyes.name = "eyes";
		eyes.child = new Animator("animations/nested.xml", dots);
		ArrayList<InternalAnimator> internals = new ArrayList<InternalAnimator>();
		internals.add(eyes);
		// Passing the internals ties the InternalAnimator named eyes into the outer animator.
		// Drawing the outer animator then sets eyes.index and the child's position and rotation,
		// as the assertions below expect.
		Animator animator = new Animator("animations/nested.xml", dots, internals);
		// Once stopped, the animator draws a fixed frame, so the checked values don't depend on
		// timing.
		animator.stop();

		animator.draw(batch);
		assertEquals(1, eyes.index);
		assertEquals(30, eyes.child.getX(), 0);
		assertEquals(-20, eyes.child.getY(), 0);
		assertEquals(-15, eyes.child.getRotation(), 0);
		// The half alpha is set only around the one region drawn, and opaque white is restored
		// after it, in that order.
		InOrder order = inOrder(batch);
		order.verify(batch).setColor(1, 1, 1, 0.5f);
		order.verify(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		order.verify(batch).setColor(1, 1, 1, 1);
		// The shared matrix must come back to the identity within 1e-4, so whatever the nested
		// draw changed on it has been undone.
		org.junit.Assert.assertArrayEquals(new Matrix4().val, batch.getTransformMatrix().val, 1e-4f);
		// the dot spans 0..8 by 0..8, and the eyes, which have no region of their own, sit at 30, -20
		assertEquals(30, animator.getWidth(), 0);
		// The height runs from the eyes at -20 up to the dot's top at 8, giving 28. The width runs
		// from 0 to the eyes at 30.
		assertEquals(28, animator.getHeight(), 0);
	}

	@Test
	public void aSpriteAnimationCentresItsArtAndAZeroScaleLeavesTheBatchAlone() {
		AVSpriteAnimation sprites = new AVSpriteAnimation(new AVTextureRegion[] { dots.getTextureRegion("dot") });
		sprites.setArtCenteredX(true);
		sprites.draw(batch);
		// With art centred on x, the 8-wide dot is drawn at -4, half its width left of the origin,
		// and at 0 on y.
		org.mockito.Mockito.verify(batch).draw(dots.getTextureRegion("dot"), -4f, 0f);
		sprites.scaleX = 0;
		sprites.draw(batch);
		// A zero x scale must leave the shared matrix exactly the identity, which the tolerance of
		// 0 demands.
		org.junit.Assert.assertArrayEquals(new Matrix4().val, batch.getTransformMatrix().val, 0);
	}

	@Test
	public void framesFollowTheClockAndStopOnTheLastUnlessLooping() throws Exception {
		Animator animator = new Animator("animations/nested.xml", dots);
		animator.setLooping(false);
		animator.gotoAndPlay(0);
		// The sleep lets wall-clock time pass, and the next draw advances the frame from it. With
		// looping off, the animation stops on its final frame, index 1.
		Thread.sleep(150);
		animator.draw(batch);
		assertEquals(1, animator.getCurrentFrame());
		assertTrue(animator.onFinalFrame());
		assertFalse(animator.getPlaying());

		AVTextureRegion[] regions = new AVTextureRegion[50];
		java.util.Arrays.fill(regions, dots.getTextureRegion("dot"));
		AVSpriteAnimation sprites = new AVSpriteAnimation(regions);
		// At 100 frames a second, 45 ms should be past frame 0. The later 600 ms is well past the
		// 500 ms that 50 frames need, so the animation, no longer looping, ends on frame 49 and
		// stops playing.
		sprites.setFrameRate(100);
		sprites.gotoAndPlay(0);
		Thread.sleep(45);
		sprites.draw(batch);
		assertTrue(sprites.getCurrentFrame() > 0);
		sprites.setLooping(false);
		Thread.sleep(600);
		sprites.draw(batch);
		assertEquals(49, sprites.getCurrentFrame());
		assertFalse(sprites.getPlaying());
	}
}
