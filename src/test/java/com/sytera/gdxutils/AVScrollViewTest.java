/*
 * Exercises AVScrollView with three 80-wide items in a strip built as AVScrollView(100, 800),
 * feeding it touch events directly and stepping update by hand. Item records each click by name,
 * so a test can see which item a tap reached.
 */
package com.sytera.gdxutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.sytera.gdxutils.AVScrollView.TouchEvent;
import com.sytera.libgdxparts.Game;

public class AVScrollViewTest {

	private final List<String> clicks = new ArrayList<String>();

	/**
	 * A minimal item: 80 wide, it records onClick and leaves the other hooks empty.
	 */
	private class Item extends AVScrollViewItem {
		private final String name;

		Item(String name) {
			this.name = name;
		}

		@Override
		public boolean contains(float tX, float tY) {
			// Hit everywhere, so the strip hands each touch on to the item in view.
			return true;
		}

		@Override
		protected void onClick(float tX, float tY, Game game) {
			clicks.add(name);
		}

		@Override
		public float getWidth() {
			return 80;
		}

		@Override
		public void setTint(float red, float green, float blue, float alpha) {
		}

		@Override
		public void setState(boolean selected) {
		}

		@Override
		protected void onPress(float tX, float tY) {
		}

		@Override
		protected void onMove(float tX, float tY) {
		}

		@Override
		protected void onRelease(float tX, float tY) {
		}
	}

	@Test
	public void aDragMovesTheStripAndReleaseSnapsToTheNearestItem() {
		AVScrollView strip = strip();
		strip.onAreaTouched(TouchEvent.ACTION_DOWN, 0, 0, null);
		// A drag of -160 inside the ends moves the strip by the same amount.
		strip.onAreaTouched(TouchEvent.ACTION_MOVE, -160, 0, null);
		strip.update(0.016f);
		assertEquals(-160, strip.getX(), 0);
		strip.onAreaTouched(TouchEvent.ACTION_UP, -160, 0, null);
		// Released at -160, the strip settles within 200 steps of 0.016 s at -200, where item 2 is
		// nearest.
		for (int i = 0; i < 200; i++) {
			strip.update(0.016f);
		}
		assertEquals(-200, strip.getX(), 0.5f);
		assertEquals(2, strip.getNearest());
		// A drag that ends in a release is not a click.
		assertEquals(0, clicks.size());
	}

	@Test
	public void aDragPastTheEndsIsDampedAndATapIsPassedToTheItemInView() {
		AVScrollView strip = strip();
		strip.onAreaTouched(TouchEvent.ACTION_DOWN, 0, 0, null);
		strip.onAreaTouched(TouchEvent.ACTION_MOVE, 90, 0, null);
		strip.update(0.016f);
		// A drag of 90 past the start moves the strip only 30, a third of the drag.
		assertEquals(30, strip.getX(), 0);
		strip.setOverride(1);
		strip.setTo(1);
		Game game = mock(Game.class);
		strip.onAreaTouched(TouchEvent.ACTION_DOWN, 5, 5, game);
		// A tap that moves 5 px still counts as a click, and it reaches only the item in view.
		strip.onAreaTouched(TouchEvent.ACTION_UP, 10, 5, game);
		assertTrue(clicks.contains("b"));
		assertFalse(clicks.contains("a") || clicks.contains("c"));
	}

	private AVScrollView strip() {
		AVScrollView strip = new AVScrollView(100, 800);
		strip.addPackSelectItem(new Item("a"));
		strip.addPackSelectItem(new Item("b"));
		strip.addPackSelectItem(new Item("c"));
		return strip;
	}
}
