/*
 * A plain holder whose public list is filled and read directly.
 */
package com.sytera.gdxutils.animator;

import java.util.ArrayList;

/**
 * The sprite placements of one frame, drawn in order.
 */
public class AnimationFrame
{
    public ArrayList<AnimationChild> children = new ArrayList<AnimationChild>();
}
