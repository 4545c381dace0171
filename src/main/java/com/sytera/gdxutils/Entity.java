/*
 * A node of a 2D scene graph: each entity has a position, rotation and scale, and its children are
 * drawn relative to it. draw composes the entity's transform onto the batch's matrix, draws the
 * children, then reverses the steps so siblings are unaffected. Parent links are set and cleared
 * only through addChild, removeChild and removeAllChildren. getGlobalX and getGlobalY follow those
 * links up to the root.
 */
package com.sytera.gdxutils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.List;

public class Entity {

    public float rotation;
    public float x = 0, y = 0;
    public float scaleX = 1, scaleY = 1;
    protected List<Entity> children = new ArrayList<Entity>(0);
    protected Entity parent;
    public boolean visible = true;

    public void addChild(final Entity   e) {
        e.setParent(this);
        children.add(e);
    }

    public boolean hasParent() {
        return parent != null;
    }

    public Entity() {

    }

    public boolean contains(final float tX, final float tY) {

        // A point is inside when any child reports it inside; an entity without children contains
        // nothing.
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).contains(tX, tY)) {
                return true;
            }
        }
        return false;
    }

    private void setParent(Entity entity) {
        parent = entity;
    }

    public void draw(final SpriteBatch sB) {
        // A zero scale is skipped because the reversing step divides by it.
        if (!visible || scaleX == 0 || scaleY == 0) {
            return;
        }

        Matrix4 matrix = sB.getTransformMatrix();
        matrix.translate(x, y, 0);
        matrix.rotate(0, 0, 1, rotation);
        matrix.scale(scaleX, scaleY, 1);

        // The matrix change only takes effect once it is handed back to the batch.
        sB.setTransformMatrix(matrix);

        for (int i = 0; i < children.size(); i++) {
            children.get(i).draw(sB);
        }

        // Reverses scale, rotation and translation in the opposite order to how they were applied.
        matrix.scale(1 / scaleX, 1 / scaleY, 1);
        matrix.rotate(0, 0, 1, -rotation);
        matrix.translate(-x, -y, 0);

        sB.setTransformMatrix(matrix);
    }

    public float getGlobalX(float val) {
        if (parent == null) {
            // Adds only the offsets along the parent chain, ignoring rotation and scale; e.g. x 10
            // under a root at x 100 gives getGlobalX(5) = 115.
            return x + val;
        }
        return parent.getGlobalX(x + val);
    }

    public float getGlobalY(float val) {
        if (parent == null) {
            return y + val;
        }
        return parent.getGlobalY(y + val);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void removeChild(final Entity e) {
        children.remove(e);
        e.parent = null;
    }

    public float getWidth() {
        return 0;
    }

    public float getHeight() {
        return 0;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setAlpha(final float a) {
    }

    public float getRotation() {
        return rotation;
    }

    public void removeAllChildren() {
        while (children.size() > 0) {
            // Each removed child's parent link is cleared, so it no longer resolves global
            // positions through this entity.
            children.remove(0).parent = null;
        }
    }

    public boolean isVisible() {
        return visible;
    }

}
