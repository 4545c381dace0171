/*
 * Draws one texture region directly with the entity's own x, y, rotation and scale, keeping tint
 * and alpha in fields instead of a Sprite. A rotation centre is applied as a translation in draw,
 * and setScaleCenter only shifts the image horizontally. The tint is set on the batch for this
 * region alone and reset to white afterwards.
 */
package com.sytera.gdxutils;

import com.sytera.texture.AVTextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

public class NewAVSprite extends Entity {

    private AVTextureRegion textureRegion;
    private float alpha = 1;
    private float xOffset = 0, yOffset = 0;
    private float r = 1, g = 1, b = 1;
    private float scaleOriginX = 0;

    public NewAVSprite(final AVTextureRegion t) {
        textureRegion = t;
    }

    public boolean contains(final float tX, final float tY) {

        // The hit box is the unscaled region at the local x and y, ignoring parents, rotation and
        // scale.
        float top = y + getHeight();
        float base = y;

        if (tY >= base && tY <= top) {
            float left = x;
            float right = x + getWidth();

            if (tX >= left && tX <= right) {
                return true;
            }
        }
        return false;
    }

    public void setRotationCenter(final float x, final float y) {
        xOffset = x;
        yOffset = y;
    }

    public float getWidth() {
        return textureRegion.getRegionWidth();
    }

    public float getHeight() {
        return textureRegion.getRegionHeight();
    }

    public void setScaleX(final float sx) {
        scaleX = sx;
    }

    public void draw(final SpriteBatch sB) {
        if (!visible || scaleX == 0 || scaleY == 0) {
            // A zero scale is skipped because the undo step divides by it.
            return;
        }


        Matrix4 matrix = sB.getTransformMatrix();
        // The translation adds the rotation centre and the draw position takes it away, so the
        // image stays at x, y and turns about that centre. The last step undoes it.
        matrix.translate(x + xOffset, y + yOffset, 0);
        matrix.rotate(0, 0, 1, rotation);
        matrix.scale(scaleX, scaleY, 1);

        sB.setTransformMatrix(matrix);

        // The batch colour tints only this draw and is restored to white, so later draws are
        // untouched.
        sB.setColor(r, g, b, alpha);
        // scaleOriginX moves the image left in local units, so on screen it is multiplied by
        // scaleX; e.g. 10 with scale 2 shifts it by 20.
        sB.draw(textureRegion, -(xOffset + scaleOriginX), -yOffset);
        sB.setColor(1, 1, 1, 1);

        matrix.scale(1 / scaleX, 1 / scaleY, 1);
        matrix.rotate(0, 0, 1, -rotation);
        matrix.translate(-(x + xOffset), -(y + yOffset), 0);

        sB.setTransformMatrix(matrix);
    }

    public void setAlpha(final float a) {
        alpha = a;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setRotation(float angle) {
        rotation = angle;
    }

    public void setScale(float xScale, float yScale) {
        scaleX = xScale;
        scaleY = yScale;
    }

    public void setScaleCenter(float originX, float originY) {
        scaleOriginX = originX;
    }


    public float getRotation() {
        return rotation;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setTint(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        // The alpha given here replaces any value set by setAlpha.
        alpha = a;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getAlpha() {
        return alpha;
    }

    public Entity getParent() {
        return parent;
    }

}
