package com.sytera.libgdxparts;

/**
 * One game state. Each frame, Game calls update and then present with the frame's delta time.
 */
public abstract class Screen
{
    protected Game game;

    public Screen(Game game)
    {
        this.game = game;
    }

    public abstract void dispose();

    public abstract void present(float deltaTime);

    public abstract void update(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void backPressed();
}
