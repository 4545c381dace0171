package com.sytera.gdxutils.buttons;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A button that shows a pressed sprite while the hit test succeeds.
 */
public class BaseButton extends Entity
{
    private AVSprite unpressed;
    private AVSprite pressed;

    public BaseButton(TextureRegion unpressed, TextureRegion pressed)
    {
        this.unpressed = new AVSprite(unpressed);
        this.pressed = new AVSprite(pressed);

        addChild(this.unpressed);
        addChild(this.pressed);

        this.pressed.visible = false;
    }

    /**
     * The hit test has a side effect: it swaps which sprite is visible. So each call updates the
     * pressed look.
     */
    public boolean contains(float tX, float tY)
    {
        final boolean contains = super.contains(tX, tY);
        pressed.visible = contains;
        unpressed.visible = !contains;
        return contains;
    }

    /**
     * The size comes from the unpressed sprite only.
     */
    public float getWidth()
    {
        return unpressed.getWidth();
    }

    public float getHeight()
    {
        return unpressed.getHeight();
    }
}
