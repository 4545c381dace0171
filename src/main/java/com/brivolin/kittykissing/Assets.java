/*
 * Loads the shared texture atlases and the bitmap font into static fields that the rest of the
 * game reads. load must run before any field is used, and every atlas or font path must exist
 * under the internal files. texture3 is read from the texture4 files.
 */
package com.brivolin.kittykissing;

import com.sytera.text.AVFont;
import com.sytera.texture.TextureManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class Assets {
	public static TextureManager texture1;
	public static TextureManager texture2;
	
	public static TextureManager texture3;
	public static AVFont font;
	
	public static Texture loadTexture(String file) {
		// Uses libGDX default format and no mipmaps, unlike TextureManager.loadTexture.
		return new Texture(Gdx.files.internal(file));
	}
	
	public static void load()
	{
		texture1 = new TextureManager("data/graphics/png/texture1.png", "data/graphics/xml/texture1.xml");
		texture2 = new TextureManager("data/graphics/png/texture2.png", "data/graphics/xml/texture2.xml");
		texture3 = new TextureManager("data/graphics/png/texture4.png", "data/graphics/xml/texture4.xml");
		font = new AVFont("data/fonts/cheeseburger.png", "data/fonts/cheeseburger.xml", 0);
	}
}
