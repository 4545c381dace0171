/*
 * Tests text objects made with the cheeseburger bitmap font: measuring and drawing a single line,
 * and counting the lines of wrapping text. The font is loaded after Headless.start. Drawing goes
 * to a mocked SpriteBatch that always returns one identity Matrix4.
 */
package com.sytera.text;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.Before;
import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import testsupport.Headless;

public class TextTest {

	private AVFont font;

	@Before
	public void load() throws Exception {
		Headless.start();
		font = new AVFont("data/fonts/cheeseburger.png", "data/fonts/cheeseburger.xml", 0);
	}

	@Test
	public void aLineSkipsCharactersTheFontLacksAndDrawsInItsColourThenWhite() {
		AVTextObject known = new AVTextObject(font, "Hi!");
		// The font has no glyph for the added escaped character, so this text must have the width
		// of "Hi!" and the height of one glyph frame.
		AVTextObject text = new AVTextObject(font, "H\u2603i!");
		assertEquals(known.getWidth(), text.getWidth(), 0);
		assertEquals(font.getTextureRegion('H').getFrameHeight(), text.getHeight(), 0);

		SpriteBatch batch = mock(SpriteBatch.class);
		when(batch.getTransformMatrix()).thenReturn(new Matrix4());
		text.setColor(1, 0.9f, 0.2f);
		text.draw(batch);
		InOrder order = inOrder(batch);
		order.verify(batch).setColor(1, 0.9f, 0.2f, 1);
		// The last glyph, '!', must sit at the full width minus its own frame width, cast to int,
		// at y 0. This shows that the skipped character took no room.
		order.verify(batch).draw(font.getTextureRegion('!'), (int) (known.getWidth() - font.getTextureRegion('!').getFrameWidth()), 0f);
		order.verify(batch).setColor(1, 1, 1, 1);

		// shrunk to nothing, the text draws nothing and leaves the batch's matrix as it was
		text.scaleX = 0;
		text.draw(batch);
		org.junit.Assert.assertArrayEquals(new Matrix4().val, batch.getTransformMatrix().val, 0);
	}

	@Test
	public void wrappingTextBreaksAtWordsThatPassTheWidth() {
		// Each test word is three 'a's wide. At three words' width, "aaa aaa" fits on one line; at
		// 1.5 words it needs two lines; at exactly one word, each of the three words takes its own
		// line.
		float lineHeight = font.getTextureRegion('a').getRegionHeight();
		float word = 3 * font.getTextureRegion('a').getRegionWidth();
		assertEquals(lineHeight, new AVWrappingTextObject(font, "aaa aaa", 3 * word).getHeight(), 0);
		assertEquals(2 * lineHeight, new AVWrappingTextObject(font, "aaa aaa", 1.5f * word).getHeight(), 0);
		assertEquals(3 * lineHeight, new AVWrappingTextObject(font, "aaa aaa aaa", word).getHeight(), 0);
	}
}
