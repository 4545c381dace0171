package com.brivolin.kittykissing.entities;

import com.sytera.gdxutils.animator.Animator;
import com.sytera.sound.SoundPlayer;
import com.brivolin.kittykissing.Assets;

/**
 * Same pop-up cycle as the girl, with its own animation and frame threshold.
 */
public class Mouse extends Catcher {

    private Animator watch;

    public Mouse(Kissers kissers, SoundPlayer soundPlayer) {

        // Interval 9, but the wait below replaces the base one.
        super(9, kissers, soundPlayer);

        x = 120;
        y = 120;

        scaleX = 0.6f;
        scaleY = 0.6f;

        watch = new Animator("data/animations/ratpopup.xml", Assets.texture1);
        watch.setLooping(false);
        watch.stop();

        currentState = State.WAITING;

        // 40% to 100% of interval, so 3.6 to 9.
        toNextWatch = (float) (interval * 0.4f + Math.random() * 0.6f * interval);

    }

    /**
     * Updates the mouse. Check for kissing and calculate new state.
     *
     * @param deltaTime the time that has passed.
     * @param kissers   the kissers.
     */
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
            // The kiss check comes before the final-frame check so the last frame can still catch.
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


    /**
     * Mice are too scared for all that, they can't watch or alert.
     */
    @Override
    public void startWatching() {}

    @Override
    public void startWaiting() {}

    @Override
    public void startAlarmed() {}

    /**
     * Returns weather or not the mouse is watching. This is relative to the current state
     * as there is no current difference between waiting and watching.
     *
     * @return true if watching else false.
     */
    @Override
    public boolean isWatching() {
        // Catches only after frame 35 of the popup.
        return currentState == State.WATCHING && watch.getCurrentFrame() > 35;
    }

    @Override
    public boolean isFinishedWatching() {
        return false;
    }

    /**
     * Resets the mouse.
     */
    @Override
    public void reset() {
        // Detaches the popup and goes back to waiting, as after the popup's final frame.
        if (currentState == State.WATCHING) {
            removeChild(watch);
        }
        currentState = State.WAITING;
        // Rewinds and stops so the next play starts from the beginning.
        watch.gotoAndStop(0);
        toNextWatch = (float) (interval * 0.4f + Math.random() * 0.6f * interval);
    }
}
