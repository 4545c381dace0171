package com.brivolin.kittykissing.entities;

import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.sound.SoundPlayer;
import com.brivolin.kittykissing.Assets;
import com.brivolin.kittykissing.SoundIndex;

/**
 * The couple. isKissing and isCaught test which animation is current.
 */
public class Kissers extends Entity {

    public enum State {
        KISSING, WAITING, CAUGHT;
    }

    private Entity waiting;
    private Entity kissing;
    private Animator caught;
    private Entity currentAnimation;

    private State currentState;

    private float score;
    private float progress = 0;
    private float kissTime;
    private float kissSoundTime;
    public int lives;
    private SoundPlayer soundPlayer;

    public Kissers(SoundPlayer soundPlayer) {

        this.soundPlayer = soundPlayer;

        y = -120;
        x = -260;
        lives = 3;

        scaleX = 0.8f;
        scaleY = 0.8f;

        waiting = new Animator("data/animations/coupleWaiting.xml", Assets.texture1);
        addChild(waiting);
        currentAnimation = waiting;
        currentState = State.WAITING;

        kissing = new Animator("data/animations/coupleKissing.xml", Assets.texture1);
        ((Animator) kissing).setFrameRate(3 * 6);

        caught = new Animator("data/animations/coupleCaught.xml", Assets.texture1);
    }


    /**
     * Causes the kissers to start kissing.
     */
    public void startKiss() {
        if (currentAnimation != kissing) {
            switchAnimation(kissing);
            // Only entering the kiss scores a point. Repeat calls while kissing add nothing.
            score += 1;
        }
    }

    /**
     * Causes the kissers to stop kissing, must be kissing to stop.
     */
    public void endKiss() {
        if (currentAnimation == kissing) {
            switchAnimation(waiting);
        }
    }

    /**
     * Causes the kissers to be caught, must be kissing to be caught.
     */
    public void caught() {
        if (currentAnimation == kissing) {
            // A life is lost only if caught mid-kiss, so a second catch in the same kiss does
            // nothing.
            lives--;
            switchAnimation(caught);
        }
    }

    /**
     * Returns the number of lives the kissers have.
     *
     * @return number of lives left
     */
    public int getLives() {
        return lives;
    }

    /**
     * Switches the current animation.
     *
     * @param cur the animation to switch to.
     */
    private void switchAnimation(Entity cur) {

        removeChild(currentAnimation);
        currentAnimation = cur;
        currentState = cur == kissing ? State.KISSING : cur == caught ? State.CAUGHT : State.WAITING;
        addChild(currentAnimation);
    }

    /**
     * Returns the state
     *
     * @return the state of the couple
     */
    public State getState() {
        return currentState;
    }

    /**
     * Returns weather or not the couple is kissing.
     *
     * @return true if kissing else false
     */
    public boolean isKissing() {
        return currentAnimation == kissing;
    }

    public void setCaught() {
        caught();
    }

    /**
     * Weather or not the couple is caught.
     *
     * @return true if caught else false
     */
    public boolean isCaught() {
        return currentAnimation == caught;
    }

    public void update(float deltaTime) {
        if (currentAnimation == kissing) {
            kissTime += deltaTime;
            // kissTime starts at 1 after any non-kissing update, so t seconds of kissing add about
            // t + t²/2. For example, 2 seconds adds about 4.
            score += kissTime * deltaTime;
            // Progress gains 10 per second of kissing, so 10 seconds gives 100.
            progress += 10 * deltaTime;
            kissSoundTime += deltaTime;
            // One of three kiss sounds, each about equally likely, at most every 0.6.
            if (kissSoundTime > 0.6) {
                kissSoundTime = 0;

                double pos = Math.random();

                if (pos < 0.33) {
                    soundPlayer.playSound(SoundIndex.KISS1);
                } else if (pos < 0.66) {
                    soundPlayer.playSound(SoundIndex.KISS2);
                } else {
                    soundPlayer.playSound(SoundIndex.KISS3);
                }
            }
        } else {
            // Restarts the growing score rate for the next kiss.
            kissTime = 1;
        }
    }

    /**
     * Returns the score
     *
     * @return int value of the score
     */
    public int getScore() {
        // Fractional score is truncated.
        return (int) score;
    }

    public int getProgress() {
        return (int) progress;
    }

    /**
     * Resets the couple.
     */
    public void reset() {
        // Rewinds the caught animation so the next catch plays from its start.
        caught.gotoAndPlay(0);
        switchAnimation(waiting);
    }
}
