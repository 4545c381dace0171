package com.sytera.gdxutils.animator;

import com.sytera.texture.AVTextureRegion;

/**
 * Ties a texture index used in the file to its loaded region.
 */
public class AnimationIndex
{
    public int index;
    public AVTextureRegion textureRegion;

    public String toString()
    {
        return "id=" + index + ",text=" + textureRegion;
    }
}
