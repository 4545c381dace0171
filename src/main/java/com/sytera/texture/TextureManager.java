/*
 * Loads one sprite-sheet image and its XML layout, then serves named regions. The constructor
 * loads the texture first, because every region built by readXML refers to it. It then fills
 * madeRegions with one AVTextureRegion per sprite element. Lookups read that map only, and nothing
 * is added after construction.
 */
package com.sytera.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {

	private Texture texture;
	private Map<String, AVTextureRegion> madeRegions;

	public TextureManager(String image, String xmlFile) {

		madeRegions = new HashMap<String, AVTextureRegion>();

		texture = loadTexture(image);
		// Linear filtering for both minification and magnification, applied to the texture that
		// every region shares.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		readXML(xmlFile);
	}

	private void readXML(String xmlFile) {
		String xmlFileAsString = Gdx.files.internal(xmlFile).readString();
		// Removes XML comment blocks, including ones that span several lines, before parsing; the
		// lazy match stops at the first closing marker.
		xmlFileAsString = xmlFileAsString.replaceAll("(?m)(?s)<!--.*?-->", "\n");

		XmlReader xmlReader = new XmlReader();
		XmlReader.Element rootElement = xmlReader.parse(xmlFileAsString);
		Array<XmlReader.Element> subTextures = rootElement.getChildrenByName("sprite");

		for (int i = 0; i < subTextures.size; i++) {

			// x, y, w, h and n must be present; only the o and r attributes are optional.
			int x = subTextures.get(i).getIntAttribute("x");
			int y = subTextures.get(i).getIntAttribute("y");

			int width = subTextures.get(i).getIntAttribute("w");
			int height = subTextures.get(i).getIntAttribute("h");
			String name = subTextures.get(i).getAttribute("n");

			int trimX = 0;
			if (subTextures.get(i).getAttributes().containsKey("oX"))
				trimX = -subTextures.get(i).getIntAttribute("oX");

			int trimY = 0;
			if (subTextures.get(i).getAttributes().containsKey("oY"))
				trimY = -subTextures.get(i).getIntAttribute("oY");

			// Untrimmed sprites have a frame that is the same size as their region.
			int frameWidth = width;
			int frameHeight = height;
			if (subTextures.get(i).getAttributes().containsKey("oW"))
				frameWidth = subTextures.get(i).getIntAttribute("oW");

			if (subTextures.get(i).getAttributes().containsKey("oH"))
				frameHeight = subTextures.get(i).getIntAttribute("oH");

			boolean rotated = false;

			if (subTextures.get(i).getAttributes().containsKey("r"))
				rotated = subTextures.get(i).getAttribute("r").equals("y");

			// A repeated name replaces the earlier region.
			madeRegions.put(name, new AVTextureRegion(texture, x, y, width, height, trimX, trimY, frameWidth, frameHeight, rotated));

		}
	}

	public Texture getTexture() {
		return texture;
	}

	public AVTextureRegion getTextureRegion(String name) {

		AVTextureRegion region = null;
		if (madeRegions.containsKey(name))
			region = madeRegions.get(name);
		else Gdx.app.log("TextureManager", "could not find " + name);
		return region;
	}

	public static Texture loadTexture(String file) {
		// RGBA8888 without mipmaps.
		return new Texture(Gdx.files.internal(file), Pixmap.Format.RGBA8888, false);
	}
}
