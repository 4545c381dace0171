/*
 * A plain record that ties a texture name in the parent's frames to a child Animator.
 */
package com.sytera.gdxutils.animator;

/**
 * A nested animator drawn wherever the parent's frames place the texture called name. Animator sets
 * index from the file; until then it matches no texture id.
 */
public class InternalAnimator
{
    public String name;
    public int index = -1;
    public Animator child;
}
