/*
 * Draws one line of bitmap-font text as an entity. setText turns the characters into glyph regions
 * and sums their widths. draw applies the entity's translate, rotate and scale to the batch
 * transform, lays the glyphs out left to right, and then undoes the transform.
 */
package com.sytera.text;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.texture.AVTextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

public class AVTextObject extends Entity implements AVText {

	private AVFont font;
	private float alpha;
	private float spacing = 0;
	private String text;
	
	private float width;
	private float r = 1, g = 1 , b = 1;
	
	public void setColor(float r, float g, float b){
		this.r = r;
		this.g = g;
		this.b = b;
	}
	
	public void setSpacing(float spacing){
		this.spacing = spacing;
	}
	
	private float height;
	
	private ArrayList<AVTextureRegion> chars;
	
	public AVTextObject(AVFont font) {
		this(font, "");
	}
	
	public float getX(){
		return x;
	}
	
	public boolean contains(float tX, float tY){
		
		float top = y+getHeight();
		float bot = y;
		if(tY>=bot&&tY<=top){
			float left = x;
			float right = x+getWidth();
			
			if(tX>=left&&tX<=right){
				return true;
			}
		}
		return false;
	}
	
	public AVTextObject(AVFont font, String text) {
		
		
		width = 0;
		
		alpha = 1;
		chars = new ArrayList<AVTextureRegion>();
		this.font = font;
		setText(text);
		
	}
	
	public void setText(String text) {
		// Setting the same text again returns early. A null argument throws at text.length().
		if (this.text != null && this.text.equals(text))
			return;
		
		while (children.size() > 0) {
			children.remove(0);			
		}
		
		this.text = text;
    	
		width = 0;
		
    	chars.clear();
    	for (int i = 0; i < text.length(); i++) {
    		
    		char c = text.charAt(i);
    		// Characters the font lacks are dropped silently, so width counts only glyphs that
    		// will be drawn, and it excludes spacing.
    		AVTextureRegion t = font.getTextureRegion(c);
    		if (t != null){
    			chars.add(t);
    			width += t.getFrameWidth();
    			// height is not reset here, so it keeps the tallest glyph of any text set so far.
    			if(t.getFrameHeight()>height){
    				height = t.getFrameHeight();
    			}
    		}
    	}
    	
    	
    	
    	
	}
	
	public void draw(SpriteBatch batch) {
		
		
		// Zero scale is skipped because the undo step divides by scaleX and scaleY.
		if (visible && scaleX != 0 && scaleY != 0) {
			Matrix4 matrix = batch.getTransformMatrix();
			matrix.translate(x ,y , 0);
			matrix.rotate(0, 0, 1, rotation);
			matrix.scale(scaleX, scaleY, 1);
			
			batch.setTransformMatrix(matrix);
			
			batch.setColor(r, g,  b, alpha);
		int	pos = 0;
			for (int i = 0; i < chars.size(); i++) {	
				
		    	batch.draw(chars.get(i), pos ,0);
		    	
		    	// pos is truncated to an int after each glyph: frame widths 10 and 12 with spacing
		    	// 1.5 place the glyphs at 0, 11 and 24.
		    	pos = (int) (chars.get(i).getFrameWidth() + spacing + pos);
		    	
			}
			
			
			
			// The inverse steps run in reverse order, so the shared batch matrix returns to its
			// earlier state for later draws.
			matrix.scale(1/scaleX, 1/scaleY, 1);
			matrix.rotate(0, 0, 1, -rotation);
			matrix.translate(-x , -y, 0);
			batch.setColor(1,1,1,1);
			batch.setTransformMatrix(matrix);
			
 
		}
		
	}
	
	
	public float getWidth(){
		return width;
	}
	public float getHeight(){
		return height;
	}
	
	public float getY(){
		return y;
	}
	
	@Override
	public void setAlpha(float value) {
		alpha = value;
		for (int i = 0; i < children.size(); i++) {
			children.get(i).setAlpha(value);
		}
	}
	
	@Override
	public float getAlpha() {
		return alpha;
	}
	
	public void setColor(float r, float g, float b, float alpha) {
		setColor(r, g, b);
		this.alpha = alpha;
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i) instanceof AVSprite) {
				((AVSprite) children.get(i)).setTint(r, g, b, alpha);
			}
		}
		
	}
}
