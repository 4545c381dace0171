package com.sytera.libgdxparts;

import com.sytera.sound.SoundPlayer;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/**
 * Owns the active Screen and forwards lifecycle calls and each frame's update to it.
 */
public abstract class Game implements ApplicationListener, InputProcessor
{
    private static int SCREEN_WIDTH = 800;
    private static int SCREEN_HEIGHT = 480;
    private static int ACTUAL_SCREEN_WIDTH = 800;
    private static int ACTUAL_SCREEN_HEIGHT = 480;
    protected Screen screen;
    private boolean backPressed = false;
    protected SoundPlayer soundPlayer;
    protected AndroidActivityBase base;

    public Game(AndroidActivityBase base, SoundPlayer soundPlayer)
    {
        this.soundPlayer = soundPlayer;
        this.base = base;
    }

    public static int getScreenWidth()
    {
        return SCREEN_WIDTH;
    }

    public static int getScreenHeight()
    {
        return SCREEN_HEIGHT;
    }

    public static int getActualScreenWidth()
    {
        return ACTUAL_SCREEN_WIDTH;
    }

    public static int getActualScreenHeight()
    {
        return ACTUAL_SCREEN_HEIGHT;
    }

    /**
     * The height is fixed at 480 virtual units, and the width is scaled to keep the aspect ratio.
     * For example, 1280x720 gives a ratio of 0.667 and a width of 853.
     */
    public static void setScreenSize(int width, int height)
    {
        ACTUAL_SCREEN_WIDTH = width;
        ACTUAL_SCREEN_HEIGHT = height;

        SCREEN_HEIGHT = 480;

        final float heightRatio = 480f / height;
        SCREEN_WIDTH = (int) (width * heightRatio);

    }

    public AndroidActivityBase getBase()
    {
        return base;
    }

    public void setScreen(Screen newScreen)
    {
        // The old screen is paused and disposed before the swap, so it must not be used
        // afterwards. A screen must already exist, meaning create has run.
        screen.pause();
        screen.dispose();
        screen = newScreen;
    }

    public void setSoundPlayer(SoundPlayer s)
    {
        soundPlayer = s;
    }

    public abstract Screen getStartScreen();

    public SoundPlayer getSoundPlayer()
    {
        return soundPlayer;
    }

    @Override
    public void create()
    {
        Gdx.input.setInputProcessor(this);
        // Catching the back key keeps it inside the game instead of leaving the activity.
        Gdx.input.setCatchBackKey(true);
        screen = getStartScreen();
    }

    @Override
    public void resize(int width, int height)
    {
    }

    @Override
    public void resume()
    {
        screen.resume();
        soundPlayer.resumeBGM();
    }

    @Override
    public void render()
    {
        screen.update(Gdx.graphics.getDeltaTime());
        screen.present(Gdx.graphics.getDeltaTime());
        // This fires backPressed once per press. The flag blocks repeats until the key is
        // released.
        if (Gdx.input.isKeyPressed(Input.Keys.DEL) || Gdx.input.isKeyPressed(Input.Keys.BACK))
        {
            if (!backPressed)
            {
                backPressed = true;
                screen.backPressed();
            }
        }
        else
        {
            backPressed = false;
        }
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void dispose()
    {
        screen.dispose();
    }

}
