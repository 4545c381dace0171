/*
 * Draws a background bar with a fill region on top, where the fill is cut to a width set by
 * progress from 0 to 1. Both are drawn at the entity's origin under its translation, rotation and
 * scale, which are undone afterwards.
 */
package com.sytera.gdxutils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

public class ProgressBar extends Entity {

    private float progress = 0f;
    private TextureRegion bar, fill;

    public ProgressBar(TextureRegion bar, TextureRegion fill) {

        this.bar = bar;
        this.fill = fill;

    }

    public void draw(final SpriteBatch sB) {
        // A zero scale is skipped because the undo step divides by the scale.
        if (!visible || scaleX == 0 || scaleY == 0) {
            return;
        }

        Matrix4 matrix = sB.getTransformMatrix();
        matrix.translate(x, y, 0);
        matrix.rotate(0, 0, 1, rotation);
        matrix.scale(scaleX, scaleY, 1);

        sB.setTransformMatrix(matrix);

        sB.draw(bar, 0, 0);


        // fill is cropped to the current progress
        TextureRegion temp = new TextureRegion(fill.getTexture(), fill.getRegionX(), fill.getRegionY(), (int) (fill.getRegionWidth() * progress), fill.getRegionHeight());
        // A new region is built on each draw, starting at the fill's left edge; e.g. width 200 at
        // progress 0.37 keeps (int) 74 pixels.
        sB.draw(temp, 0, 0);


        matrix.scale(1 / scaleX, 1 / scaleY, 1);
        matrix.rotate(0, 0, 1, -rotation);
        matrix.translate(-x, -y, 0);

        sB.setTransformMatrix(matrix);
    }

    public float getWidth() {
        return bar.getRegionWidth();
    }

    public float getHeight() {
        return bar.getRegionHeight();
    }

    public void setProgress(float p) {
        // Clamps to the range 0 to 1 so the cropped fill never exceeds its region or goes
        // negative.
        if (p > 1) {
            p = 1;
        } else if (p < 0) {
            p = 0;
        }
        progress = p;
    }

}
