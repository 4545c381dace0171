/*
 * Extends a libGDX texture region with the layout from a packed sprite sheet: the offset of the
 * trimmed image inside its untrimmed frame, the frame size, and whether the image is stored
 * rotated. TextureManager builds one of these for each sprite entry.
 */
package com.sytera.texture;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AVTextureRegion extends TextureRegion {

	private int trimX;
	private int trimY;
	private float frameWidth;
	private float frameHeight;
	private boolean rotated;
	
	public AVTextureRegion(Texture texture, int x, int y, int width, int height, int trimX, int trimY, int frameWidth, int frameHeight, boolean rotated) {
		super(texture, x, y, width, height);
		this.trimX = trimX;
		// Measures the vertical offset from the bottom of the frame. TextureManager passes -oY, so
		// frameHeight 100, height 80 and oY 10 give 100 - (80 + 10) = 10.
		this.trimY = frameHeight - (height - trimY);
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.rotated = rotated;
	}
	
	public void setRotated(boolean rotated) {
		this.rotated = rotated;
	}
	
	public boolean getRotated() {
		return this.rotated;
	}
	
	public void setTrimX(int trimX) {
		this.trimX = trimX;
	}
	
	public int getTrimX() {
		return trimX;
	}
	
	public void setTrimY(int trimY) {
		// Stores the value as given, without the bottom-up conversion the constructor applies.
		this.trimY = trimY;
	}
	
	
	public int getTrimY() {
		return trimY;
	}
	
	
	public float getFrameWidth() {
		return frameWidth;
	}
	
	public float getFrameHeight() {
		return frameHeight;
	}
}
