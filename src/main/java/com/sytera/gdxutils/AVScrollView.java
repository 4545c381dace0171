/*
 * A horizontal paging strip: items sit one offSet apart, and the strip moves by changing its own
 * x. onAreaTouched records where a press starts and forwards touches and taps to the centred item.
 * update then drags the strip with the finger, slowing it past either end, and after release eases
 * x toward the slot of nearest. getNearest derives the centred slot from x alone, so touch
 * handling, easing and tinting agree on one item. update must run every frame for dragging and
 * easing to happen.
 */
package com.sytera.gdxutils;

import com.sytera.libgdxparts.Game;

import java.util.ArrayList;

public class AVScrollView extends Entity {

    private boolean touching = false;
    private float touchX, touchY, startTouchX, curTouchX;
    /**
     * override counts down by one per update while not touching; while it is above zero, a swipe
     * release keeps the current nearest instead of recomputing it.
     */
    private int nearest, override, offSet;

    private ArrayList<AVScrollViewItem> contents = new ArrayList<AVScrollViewItem>(0);
    private ArrayList<Float> defaultZooms = new ArrayList<Float>(0);

    public enum TouchEvent {
        ACTION_DOWN,
        ACTION_MOVE,
        ACTION_UP
    }

    public AVScrollView(final int offSet, final int wt) {

        this.offSet = offSet;


    }

    public boolean contains(final float tX, final float tY) {
        return true;
    }

    public void setNearest(final int n) {
        // Clamps only from above, so an index past the end selects the last item.
        nearest = n >= contents.size() ? contents.size() - 1 : n;
    }

    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float tX, final float tY, final Game game) {

        // The slot is read before the switch, so a press or tap goes to whichever item was centred
        // at the moment of the event.
        final int closest = getNearest();

        if (contents.get(closest).contains(tX, tY)) {
            contents.get(closest).onAreaTouched(pSceneTouchEvent, tX, tY, game);
        }

        switch (pSceneTouchEvent) {


            case ACTION_DOWN:

                touchX = tX;
                touchY = tY;

                curTouchX = tX;

                // Stores the strip's own position at press time; update adds the finger's travel
                // to it, so dragging is relative to where the strip was.
                startTouchX = x;

                touching = true;
                break;

            case ACTION_UP:
                touching = false;
                // A release within 30 units of the press on both axes counts as a tap on the
                // centred item; a longer move counts as a swipe.
                if (Math.abs(tX - touchX) < 30 && Math.abs(tY - touchY) < 30) {
                    if (contents.get(closest).contains(tX, tY)) {
                        contents.get(closest).onClick(tX, tY, game);
                    }
                } else {
                    if (override == 0) {
                        nearest = getNearest();
                    }
                }

                break;

            case ACTION_MOVE:
                curTouchX = tX;
                break;


        }

        return true;
    }

    public void addPackSelectItem(final AVScrollViewItem psi) {
        // Each new item sits one offSet right of the previous one at a fixed height of 55; e.g.
        // with offSet 200 the third item goes to x 400.
        psi.setPosition(contents.size() * offSet, 55);
        contents.add(psi);
        defaultZooms.add(psi.scaleX);

        addChild(psi);
    }

    public void update(final float deltaTime) {

        if (touching) {
            final float touchOffset = curTouchX - touchX;

            // Finger travel of 10 units or less leaves the strip still, so a tap does not jiggle
            // it.
            if (Math.abs(touchOffset) > 10) {
                // The strip moves freely between 10 and minus the last item's slot minus 10; e.g.
                // with 5 items and offSet 200 that is 10 down to -810.
                if (startTouchX + touchOffset <= 10 && startTouchX + touchOffset >= -((contents.size() - 1) * offSet + 10)) {
                    setPosition(startTouchX + touchOffset, y);
                } else if (Math.abs(touchOffset) > 10 && startTouchX + touchOffset > 10) {
                    // dragged past the first item: move at a third of the speed
                    setPosition((startTouchX + touchOffset) / 3, y);
                } else if (Math.abs(touchOffset) > 10 && startTouchX + touchOffset < -((contents.size() - 1) * offSet + 10)) {

                    // dragged past the last item: move at a third of the speed
                    final float pos = -((contents.size() - 1) * offSet + 10) + ((startTouchX + touchOffset - (-((contents.size() - 1) * offSet + 10))) / 3);
                    // In that example, a drag to -900 gives -810 + (-90 / 3) = -840.
                    setPosition(pos, y);
                }
            }


        }
        if (!touching && contents.size() > 0) {

            if (override > 0) {
                override--;
            }
            // Closes 7 × deltaTime of the remaining gap each frame; e.g. x -150, target -200 and
            // deltaTime 1/60 move x by about 5.8 to -155.8.
            final float target = -nearest * offSet;

            final float dist = x - target;
            setPosition(x - (dist * deltaTime * 7), y);

        }

        for (int i = 0; i < contents.size(); i++) {

            // The centred item is drawn at full colour and the others are dimmed to 70%.
            if (i == getNearest()) {
                contents.get(i).setTint(1, 1, 1, 1);
            } else {
                contents.get(i).setTint(.7f, .7f, .7f, 1);
            }

        }


    }

    public void updateNearest() {
        if (nearest < contents.size()) {
            contents.get(nearest).setState(false);
        }
    }

    public void setOverride(final int newOverride) {
        override = newOverride;
        // Clearing touching ends any drag in progress, so easing toward nearest takes over on the
        // next update.
        touching = false;
    }

    public void setTo(final int index) {
        nearest = index;
        // Jumps straight to the slot without easing.
        setPosition(-index * offSet, y);
    }

    public int getNumChildren() {
        return contents.size();
    }

    public int getNearest() {
        int i = 0;
        if (offSet != 0) {
            // Rounds x to the nearest slot by taking half a slot off x before the negated,
            // truncating division; e.g. with offSet 200, x -299 gives 399 / 200 = 1 and x -300
            // gives 400 / 200 = 2. The result is then clamped to the item list.
            i = -(int) (x - offSet / 2) / offSet;

            if (i < 0) {
                i = 0;
            } else if (i >= contents.size()) {
                i = contents.size() - 1;
            }
        }
        return i;
    }

}
