/*
 * Loads a bitmap font as a linearly filtered RGBA texture plus an XML list of character entries.
 * Each entry becomes a region of that texture, keyed by its integer key attribute. Text classes
 * look up glyphs by character code through getTextureRegion, which returns null for codes that are
 * not defined.
 */
package com.sytera.text;

import com.sytera.texture.AVTextureRegion;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;

public class AVFont {

	private HashMap<Integer, AVTextureRegion> madeRegions;
	private Texture texture;
	
	public AVFont(String image, String xmlFile, int padding) {
		
		madeRegions = new HashMap<Integer, AVTextureRegion>();
		texture = loadTexture(image);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		readXML(xmlFile, padding);
		
	}
	
	private void readXML(String xmlFile, int padding) {
		
		String xml = Gdx.files.internal(xmlFile).readString();
		XmlReader xmlReader = new XmlReader();
		
		Array<XmlReader.Element> subTextures;
		
		subTextures = xmlReader.parse(xml).getChildrenByName("character");
		
		
		for (int i = 0; i < subTextures.size; i++) 
		{
			// Padding widens each glyph box on every side: with x=10, width=8 and padding 2, the
			// region starts at 8 and is 12 wide.
			int x = Integer.parseInt(subTextures.get(i).getChildByName("x").getText()) - padding;
			int y = Integer.parseInt(subTextures.get(i).getChildByName("y").getText()) - padding;
			int width = Integer.parseInt(subTextures.get(i).getChildByName("width").getText()) + (padding * 2);
			int height = Integer.parseInt(subTextures.get(i).getChildByName("height").getText()) + (padding * 2);
			// Non-numeric text makes parseInt throw NumberFormatException. A repeated key replaces
			// the earlier region.
			Integer key = Integer.parseInt(subTextures.get(i).getAttribute("key"));

			
			madeRegions.put(key, new AVTextureRegion(texture, x, y, width, height,0,0, width, height, false));
		}
	}
	
	
	public static Texture loadTexture (String file) {
		return new Texture(Gdx.files.internal(file), Pixmap.Format.RGBA8888, false);
	}
	
	
	public Texture getTexture() {
		return texture;
	}
	
	public AVTextureRegion getTextureRegion(int value) {

			return (madeRegions.containsKey(value)) ? madeRegions.get(value) : null;
	}
}
