package com.sytera.gdxutils.animator;

/**
 * One sprite placement within a frame. The y, rotation and anchorY values are stored negated from
 * the file.
 */
public class AnimationChild
{
    public int textureId;
    public float x;
    public float y;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float rotation = 0;
    public float anchorX = 0;
    public float anchorY = 0;
    public float alpha = 1f;

    public String toString()
    {
        return "tid=" + textureId + ",x=" + x + ",y=" + y + ",sx=" + scaleX + ",sy=" + scaleY + ",r=" + rotation + ",ax=" + anchorX + ",ay=" + anchorY;
    }
}
