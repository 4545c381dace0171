/*
 * Interface shared by the single-line and wrapping text entities: colour, alpha, glyph spacing,
 * text and bounds.
 */
package com.sytera.text;

public interface AVText {

	public void setAlpha(float alpha);
	
	public float getAlpha();
	
	public void setSpacing(float spacing);
	
	public void setText(String text);
	
	public float getY();
	
	public float getX();
	
	public float getWidth();
	
	public float getHeight();
	
	public void setColor(float r, float g, float b);
	
}
