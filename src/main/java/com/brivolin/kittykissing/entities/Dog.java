package com.brivolin.kittykissing.entities;

import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.sound.SoundPlayer;
import com.brivolin.kittykissing.Assets;
import com.brivolin.kittykissing.SoundIndex;

/**
 * The dog sleeps, then stays awake for a random time. It catches a kiss only inside the isWatching
 * window, not for the whole WATCHING state.
 */
public class Dog extends Catcher {

    private Animator watch;
    private Entity wait;
    private Entity alarmed;

    private Entity currentAnimation;

    private float watchTime;
    private float watchDuration;

    public Dog(Kissers kissers, SoundPlayer soundPlayer) {

        // Interval 9, so the first wake comes after 1.8 to 9.
        super(9, kissers, soundPlayer);

        y = -120;
        x = 190;

        scaleX = 0.85f;
        scaleY = 0.85f;

        wait = new Animator("data/animations/dogsleep.xml", Assets.texture2);
        currentAnimation = wait;
        // Only the current animation is a child. switchAnimation depends on this when it removes
        // it.
        addChild(wait);

        watch = new Animator("data/animations/dogwatching.xml", Assets.texture2);
        alarmed = new Animator("data/animations/dogalert.xml", Assets.texture2);
    }

    @Override
    public void update(float deltaTime, Kissers kissers) {

        if (currentState == State.WAITING) {
            toNextWatch -= deltaTime;

            if (toNextWatch < 0) {
                startWatching();
                currentState = State.WATCHING;

                //keep him awake for 30% to 50% of the watching interval.
                watchTime = (float) (interval * 0.3 + Math.random() * 0.2 * interval);
                // Resetting the duration restarts the 0.5 grace period in isWatching on every
                // wake.
                watchDuration = 0;
            }
        } else if (currentState == State.WATCHING) {
            watchTime -= deltaTime;
            watchDuration += deltaTime;

            // After a catch the couple is no longer kissing, so this cannot fire twice. The alert
            // animation stays until watchTime drops below 0.
            if (isWatching()) {
                //Watch that couple!
                if (kissers.isKissing()) {
                    // Takes a life only while kissing, which is checked just above.
                    kissers.setCaught();
                    startAlarmed();
                    soundPlayer.playSound(SoundIndex.DOG);
                }
            } else {
                //don't need to watch anymore don't be watchin ya!
                if (watchTime < 0) {
                    // Between watchTime 0.8 and 0 the dog is awake but cannot catch. It goes back
                    // to sleep once watchTime drops below 0.
                    toNextWatch = (float) (interval * 0.2 + Math.random() * 0.8 * interval);
                    startWaiting();
                    currentState = State.WAITING;
                }
            }
        }
    }

    /**
     * Returns whether or not the dog is watching, true for watching,
     * false for not. This is not the dog's current state of watching,
     * this is whether or not he is actually interested in the kissers.
     *
     * @return whether or not the dog is watching.
     */
    @Override
    public boolean isWatching() {
        // Catching is possible from 0.5 into the watch until 0.8 remains. With interval 9,
        // watchTime is 2.7 to 4.5, so the window lasts 1.4 to 3.2.
        return watchTime > 0.8f && watchDuration > 0.5f;
    }

    /**
     * Causes the dog to start alerted barking.
     */
    @Override
    public void startAlarmed() {
        switchAnimation(alarmed);
    }

    /**
     * Causes the dog to start watching.
     */
    @Override
    public void startWatching() {
        switchAnimation(watch);
    }

    /**
     * Causes the dog to start waiting.
     */
    @Override
    public void startWaiting() {
        switchAnimation(wait);
    }

    /**
     * Returns whether or not the dog has finished it animation, true for finished,
     * false for not.
     *
     * @return whether or not the dog has finished watching.
     */
    @Override
    public boolean isFinishedWatching() {

        boolean finished = true;
        // Returns true only on the final frame, and rewinds the watch animation to frame 1 at that
        // point.
        if (watch.onFinalFrame()) {
            watch.gotoAndStop(1);
        } else {
            finished = false;
        }
        return finished;
    }

    /**
     * Resets the dog in the waiting state
     */
    @Override
    public void reset() {
        startWaiting();
        currentState = State.WAITING;
        // Same 20% to 100% wait as the constructor.
        toNextWatch = (float) (interval * 0.2 + Math.random() * 0.8 * interval);
    }

    /**
     * Switches the current animation.
     *
     * @param cur the animation to switch to.
     */
    private void switchAnimation(Entity cur) {

        // The old animation is removed first so only one is ever shown.
        removeChild(currentAnimation);
        currentAnimation = cur;
        addChild(currentAnimation);
    }
}
