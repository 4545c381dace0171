/*
 * Wraps a libGDX Sprite that holds position, scale, rotation and colour, so these setters bypass
 * Entity's x and y fields, which keep their defaults. Texture regions with trim offsets are
 * shifted so the trimmed image lines up with its untrimmed layout. contains adds the parent
 * chain's offsets through getGlobalX and getGlobalY.
 */
package com.sytera.gdxutils;

import com.sytera.texture.AVTextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AVSprite extends Entity {

    private int trimX = 0, trimY = 0;
    private Sprite s;
    private float alpha = 1;

    public AVSprite(final float initPosX, final float initPosY, final AVTextureRegion textureRegion) {
        this(textureRegion);
        this.setPosition(initPosX, initPosY);
    }

    public boolean contains(final float tX, final float tY) {

        // The box uses the sprite's unscaled width and height, moved by the offsets of this entity
        // and every parent; rotation and scale are not taken into account.
        float top = getGlobalY(s.getY() + getHeight());
        float base = getGlobalY(s.getY());

        if (tY >= base && tY <= top) {
            float left = getGlobalX(s.getX());
            float right = getGlobalX(s.getX() + getWidth());

            if (tX >= left && tX <= right) {
                return true;
            }
        }
        return false;
    }

    public AVSprite(final TextureRegion t) {
        s = new Sprite(t);
        s.setOrigin(0, 0);
    }

    public AVSprite(final AVTextureRegion t) {
        s = new Sprite(t);
        trimX = t.getTrimX();
        trimY = t.getTrimY();
        // Scale is still 1 here, so a trim of (4, 6) puts the sprite at (0, 12).
        setPosition(trimX, trimY);
        s.setOrigin(0, 0);
    }


    public void setRotationCenter(final float x, final float y) {
        s.setOrigin(x, y);
    }

    public float getWidth() {
        return s.getWidth();
    }

    public float getHeight() {
        return s.getHeight();
    }

    public void setScaleX(final float sx) {
        s.setScale(sx, s.getScaleY());
        if (sx < 0) {
            // With a negative horizontal scale the origin moves in proportion to the mirrored
            // width; e.g. width 100 and scale -1 give origin x 50.
            s.setOrigin(s.getWidth() * -sx / 2f, 0);
        }
    }

    public void draw(final SpriteBatch sB) {
        if (visible) {
            s.draw(sB);
        }

    }

    public void setAlpha(final float a) {
        alpha = a;
        // Setting alpha also resets the tint to white.
        s.setColor(1, 1, 1, a);
    }

    public void setPosition(float x, float y) {
        // Trim is scaled with the sprite: x moves left by trimX × scaleX and y up by trimY ×
        // scaleY. getX adds the horizontal part back, while getY returns the raw value.
        s.setPosition(x - (trimX * getScaleX()), trimY * getScaleY() + y);
    }

    public void setRotation(float angle) {
        s.setRotation(angle);
    }

    public void setScale(float xScale) {
        s.setScale(xScale, xScale);
    }

    public void setScale(float xScale, float yScale) {
        s.setScale(xScale, yScale);
    }

    public void setScaleCenter(float originX, float originY) {
        s.setOrigin(originX, originY);
    }

    public float getRotation() {
        return s.getRotation();
    }

    public float getX() {
        return s.getX() + (trimX * getScaleX());
    }

    public float getY() {
        return s.getY();
    }

    public void setTint(float r, float g, float b, float a) {
        // Unlike setAlpha, this leaves the stored alpha unchanged.
        s.setColor(r, g, b, a);
    }

    public float getScaleX() {
        return s.getScaleX();
    }

    public float getScaleY() {
        return s.getScaleY();
    }

    public float getAlpha() {
        return alpha;
    }

    public Entity getParent() {
        return parent;
    }

    public void setScaleY(float sy) {
        s.setScale(s.getScaleX(), sy);
    }

}
