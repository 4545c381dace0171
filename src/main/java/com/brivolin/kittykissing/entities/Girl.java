/*
 * Runs a pop-up watcher on a randomised timer. While waiting it counts the timer down, then
 * attaches and plays a one-shot pop-up animation. During that animation's later frames it catches
 * the couple if they are kissing. When the animation reaches its final frame, reset detaches it
 * and starts a new wait.
 */
package com.brivolin.kittykissing.entities;

import com.sytera.gdxutils.animator.Animator;
import com.sytera.sound.SoundPlayer;
import com.brivolin.kittykissing.Assets;

public class Girl extends Catcher {

    private Animator watch;

    public Girl(Kissers kissers, SoundPlayer soundPlayer) {
        super(7, kissers, soundPlayer);

        scaleX = 0.3f;
        scaleY = 0.3f;

        y = 35;
        x = 150;

        watch = new Animator("data/animations/girlpopup.xml", Assets.texture2);
        watch.setLooping(false);
        watch.stop();

        currentState = State.WAITING;
        // Replaces the countdown set by the superclass with 40% to 100% of the interval, so 2.8 to
        // 7 seconds for an interval of 7.
        toNextWatch = (float) (interval * 0.4f + Math.random() * 0.6f * interval);
    }

    @Override
    public void update(float deltaTime, Kissers kissers) {

        if (currentState == State.WAITING) {

            toNextWatch -= deltaTime;

            if (toNextWatch < 0) {
                watch.play();
                addChild(watch);
                currentState = State.WATCHING;
            }
        } else if (currentState == State.WATCHING) {
            // Catching counts only once the pop-up is past frame 37, and setCaught only changes
            // anything while the couple is kissing.
            if (isWatching()) {
                //Watch that couple!
                if (kissers.isKissing()) {
                    kissers.setCaught();
                    startAlarmed();
                }
            }
            if (watch.onFinalFrame()) {
                reset();
            }
        }
    }

    @Override
    public void startWatching() {

    }

    @Override
    public void startWaiting() {

    }

    @Override
    public void startAlarmed() {

    }

    @Override
    public boolean isWatching() {
        return currentState == State.WATCHING && watch.getCurrentFrame() > 37;
    }

    @Override
    public boolean isFinishedWatching() {
        return false;
    }

    @Override
    public void reset() {
        // Detaches the popup and goes back to waiting, as after the popup's final frame.
        if (currentState == State.WATCHING) {
            removeChild(watch);
        }
        currentState = State.WAITING;
        watch.gotoAndStop(0);
        toNextWatch = (float) (interval * 0.4f + Math.random() * 0.6f * interval);
    }
}
