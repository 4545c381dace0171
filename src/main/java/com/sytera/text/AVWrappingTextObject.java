/*
 * Draws bitmap-font text wrapped to a maximum width, as an entity. setText splits the text on
 * single spaces into words of glyph regions. It then runs the same line-breaking pass as draw,
 * without drawing, to total the height; draw repeats that pass and places each glyph. getWidth
 * reports maxWidth, not the widest line.
 */
package com.sytera.text;

import com.sytera.gdxutils.Entity;
import com.sytera.texture.AVTextureRegion;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

public class AVWrappingTextObject extends Entity implements AVText {

	private AVFont font;
	private String contents;
	private ArrayList<ArrayList<AVTextureRegion>> chars;
	
	private float r = 1, g = 1 , b = 1, alpha= 1;
	private float maxWidth;
	private float height;
	private float spacing;
	
	public void setColor(float r, float g, float b){
		this.r = r;
		this.g = g;
		this.b = b;
	}

	/**
	 * Changing spacing does not rerun the layout, so height reflects the spacing in effect at the
	 * last setText.
	 */
	public void setSpacing(float spacing){
		this.spacing = spacing;
	}
	
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
	
	public float getAlpha() {
		return alpha;
	}
	
	public float getWidth(){
		return maxWidth;
	}
	
	public float getHeight() {
		return height;
	}

	
	
	public AVWrappingTextObject(AVFont font, String text, float maxWidth) {
		
		this.font = font;
		this.maxWidth = maxWidth;
		
		chars = new ArrayList<ArrayList<AVTextureRegion>>();
		setText(text);
				
	}
	
	
	@Override
	public void draw(SpriteBatch batch) {
		if (visible && scaleX != 0 && scaleY != 0) {
			Matrix4 matrix = batch.getTransformMatrix();
			matrix.translate(x ,y , 0);
			matrix.rotate(0, 0, 1, rotation);
			matrix.scale(scaleX, scaleY, 1);
			
			batch.setTransformMatrix(matrix);
			
			batch.setColor(r, g,  b, alpha);
			
			int xPos = 0;
			int yPos = 0;
			
			float lineWidth = 0;
			float lineHeight = 0;
			for (int i = 0; i < chars.size(); i++) {
				
				ArrayList<AVTextureRegion> word = chars.get(i);
				
				float wordHeight = 0;
				float wordWidth = 0;
				
				for (int j = 0; j < word.size(); j++) {
					wordWidth += word.get(j).getRegionWidth() + spacing;
					if (word.get(j).getRegionHeight() > wordHeight) {
						wordHeight = word.get(j).getRegionHeight();
					}
				}
				// The fit test counts the glyphs' widths and spacing, as xPos does. A word wider
				// than maxWidth is not split and runs past the limit.
				if (xPos + wordWidth > maxWidth) {
					
					xPos = 0;
					// A new line drops by the tallest word of the line just ended, and lineHeight
					// restarts from this word alone. For example, words of heights 20 and 24 on
					// line one put line two at y -24.
					yPos -= (int) lineHeight;
					
					lineHeight = wordHeight;
					lineWidth = 0;
					
					for (int j = 0; j < word.size(); j++) {
						AVTextureRegion ch = word.get(j);
				    	batch.draw(ch, xPos ,yPos);	    	
				    	xPos += ch.getRegionWidth()+spacing;
					}
					
					// The fixed 10-unit gap after each word counts toward the next fit test. With
					// maxWidth 100, a first word of width 50 leaves xPos at 60, so a next word of
					// width 45 (60+45=105) wraps.
					xPos += 10;
					
				} else {
					
					for (int j = 0; j < word.size(); j++) {
						AVTextureRegion ch = word.get(j);
				    	batch.draw(ch, xPos ,yPos);	 
				    	xPos += ch.getRegionWidth()+spacing;
					}
					
					lineWidth += wordWidth;
					if (wordHeight > lineHeight) {
						lineHeight = wordHeight;
					}
					
					xPos += 10;
				}
			}
			matrix.scale(1/scaleX, 1/scaleY, 1);
			matrix.rotate(0, 0, 1, -rotation);
			matrix.translate(-x , -y, 0);
			batch.setColor(1,1,1,1);
			batch.setTransformMatrix(matrix);
		}
	}

	
	public void setText(String text) {
		
		if (contents != null && contents.equals(text)) return;
			
		
		while (children.size() > 0) {
			children.remove(0);			
		}
		
		contents = text;
		chars.clear();
		// Consecutive spaces give empty words that still add a 10-unit gap, while String.split
		// drops trailing empty words. An empty string yields one empty word and height 0.
		String[] words = text.split(" ");

		for (int i = 0; i < words.length; i++) {
			ArrayList<AVTextureRegion> word = new ArrayList<AVTextureRegion>();
			for (int j = 0; j < words[i].length(); j++) {
	    		char c = words[i].charAt(j);
	    		AVTextureRegion t = font.getTextureRegion(c);
	    		if (t != null) {
	    			word.add(t);	
	    		} else {
	    			// Missing glyphs are logged and skipped.
	    			Gdx.app.log("AVTextObject", "could not find " + c);
	    		}
			}
			chars.add(word);
		}
		
		// This pass mirrors draw's layout but only advances positions, so height matches what draw
		// produces. A change to the breaking rule must be made in both places.
		height = 0;
		
		int xPos = 0;
		int yPos = 0;
		
		float lineWidth = 0;
		float lineHeight = 0;
		for (int i = 0; i < chars.size(); i++) {
			
			ArrayList<AVTextureRegion> word = chars.get(i);
			
			float wordHeight = 0;
			float wordWidth = 0;
			
			for (int j = 0; j < word.size(); j++) {
				wordWidth += word.get(j).getRegionWidth() + spacing;
				if (word.get(j).getRegionHeight() > wordHeight) {
					wordHeight = word.get(j).getRegionHeight();
				}
			}
			
			if (xPos + wordWidth > maxWidth) {
				
				
				xPos = 0;
				
				yPos -= (int) lineHeight;
				
				// Each finished line adds its height, and the last line is added after the loop:
				// lines of heights 20 and 24 give a height of 44.
				height += lineHeight;
				
				lineHeight = wordHeight;
				lineWidth = 0;
				
				for (int j = 0; j < word.size(); j++) {
					AVTextureRegion ch = word.get(j);
			    	xPos += ch.getRegionWidth()+spacing;
				}
				
				xPos += 10;
				
			} else {
				
				for (int j = 0; j < word.size(); j++) {
					AVTextureRegion ch = word.get(j);
					xPos += ch.getRegionWidth()+spacing;
				}
				
				lineWidth += wordWidth;
				if (wordHeight > lineHeight) {
					lineHeight = wordHeight;
				}
				
				xPos += 10;
			}
		}
		
		height += lineHeight;
		
	}

}
