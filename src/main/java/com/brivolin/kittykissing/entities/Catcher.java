package com.brivolin.kittykissing.entities;

import com.sytera.gdxutils.Entity;
import com.sytera.sound.SoundPlayer;

/**
 * Base for the characters that can catch the kissers. Subclasses run a WAITING to WATCHING cycle
 * from update, counting toNextWatch down by deltaTime.
 */
public abstract class Catcher extends Entity {

    public enum State {
        WATCHING, WAITING, ALARMED;
    }

    /**
     * Every catcher starts asleep. Subclasses may overwrite toNextWatch after calling super.
     */
    protected State currentState = State.WAITING;

    protected Kissers kissers;
    protected float toNextWatch;
    protected float interval;
    protected SoundPlayer soundPlayer;

    public Catcher(float interval, Kissers kissers, SoundPlayer soundPlayer) {

        this.soundPlayer = soundPlayer;

        this.interval = interval;
        this.kissers = kissers;

        // The first wait is 20% to just under 100% of interval. For example, interval 9 gives 1.8
        // up to 9.
        toNextWatch = (float) (interval * 0.2 + Math.random() * 0.8 * interval);

    }

    /**
     * Updates the Catcher. Check for kissing and calculate new state.
     *
     * @param deltaTime the time that has passed.
     * @param kissers   the kissers.
     */
    public abstract void update(float deltaTime, Kissers kissers);

    /**
     * Causes the Catcher to start watching.
     */
    public abstract void startWatching();

    /**
     * Causes the Catcher to start waiting.
     */
    public abstract void startWaiting();

    /**
     * Causes the Catcher to start alerted.
     */
    public abstract void startAlarmed();

    /**
     * Returns whether or not the Catcher is currently watching, true for watching,
     * false for not. This MUST BE DIFFERENT from the Catchers current state
     * of watching, as this can cause unwanted behaviour (like when the dog gets a
     * kiss, it will be in the watching state!!).
     *
     * @return whether or not the dog is watching.
     */
    public abstract boolean isWatching();

    /**
     * Returns whether or not the dog has finished it animation, true for finished,
     * false for not.
     *
     * @return whether or not the dog has finished watching.
     */
    public abstract boolean isFinishedWatching();

    /**
     * Always returns false.
     *
     * @return false
     */
    public boolean getWatching() {
        return false;
    }

    /**
     * Resets the Catcher to the waiting state.
     */
    public abstract void reset();

}
