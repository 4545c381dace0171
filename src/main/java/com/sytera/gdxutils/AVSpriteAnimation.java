/*
 * Plays an array of texture regions as a flip-book, timed by the wall clock rather than by a frame
 * delta. Each draw first advances currentFrame by however many whole frame periods have passed
 * since lastFrame. It then draws that frame under the entity's translation, rotation and scale,
 * and undoes them on the batch. Playback state is shared between the play, stop and goto calls and
 * the draw loop, which also stops a non-looping animation on its last frame.
 */
package com.sytera.gdxutils;

import com.sytera.gdxutils.animator.Animator;
import com.sytera.texture.AVTextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

public class AVSpriteAnimation extends Entity {

    private int currentFrame = 0, frameRate = 24;
    private AVTextureRegion[] sprites;
    private boolean looping = true, playing = true, centeredX;
    private long lastFrame;

    public AVSpriteAnimation(final AVTextureRegion[] ss) {
        sprites = ss;
        lastFrame = System.currentTimeMillis();
    }

    public void gotoAndStop(final int frame) {
        // Clamps only from above.
        currentFrame = frame >= sprites.length ? sprites.length - 1 : frame;
        playing = false;
    }

    public void setFrameRate(final int rate) {
        if (rate <= 0) {
            // A rate of zero or less would make the frame period divide by zero, so it is kept at
            // 1 and playback stops.
            frameRate = 1;
            stop();
        } else {
            frameRate = rate;
        }
    }

    public void stop() {
        playing = false;
    }

    public boolean getPlaying() {
        return playing;
    }

    public void play() {
        if (!playing) {
            // Resetting the clock keeps the time spent stopped from being played through as a
            // burst of frames.
            lastFrame = System.currentTimeMillis();
            playing = true;
        }
    }

    public boolean onFinalFrame() {
        return currentFrame >= sprites.length - 1;
    }

    public void draw(final SpriteBatch sB) {
        // A zero scale is skipped because the undo step divides by the scale.
        if (visible && scaleX != 0 && scaleY != 0) {
            // While Animator is paused, the clock keeps up, so no frames are skipped on resume.
            if (playing && !Animator.paused) {
                final long time = System.currentTimeMillis();

                // The period is whole milliseconds, e.g. 1000 / 24 = 41; with 100 ms elapsed the
                // loop advances two frames and carries 18 ms toward the next.
                while (time - lastFrame > (1000 / frameRate)) {
                    lastFrame += 1000 / frameRate;
                    currentFrame++;
                    if (currentFrame >= sprites.length) {
                        if (looping) {
                            currentFrame = 0;
                        } else {
                            playing = false;
                            currentFrame = sprites.length - 1;
                        }
                    }


                }
            } else if (playing) {
                lastFrame = System.currentTimeMillis();
            }

            Matrix4 matrix = sB.getTransformMatrix();
            matrix.translate(x, y, 0);
            matrix.rotate(0, 0, 1, rotation);
            matrix.scale(scaleX, scaleY, 1);

            sB.setTransformMatrix(matrix);

            float xPos = sprites[currentFrame].getTrimX();
            float yPos = sprites[currentFrame].getTrimY();

            if (centeredX) {
                // Centring replaces the trim offset with half the region width, using integer
                // division, so the frame is drawn centred on x.
                xPos = sprites[currentFrame].getRegionWidth() / 2;
            }

            sB.draw(sprites[currentFrame], -xPos, yPos);

            // Undoes the transform in reverse order so the batch matrix returns to what the caller
            // set.
            matrix.scale(1 / scaleX, 1 / scaleY, 1);
            matrix.rotate(0, 0, 1, -rotation);
            matrix.translate(-x, -y, 0);

            sB.setTransformMatrix(matrix);
        }
    }

    public void setLooping(final boolean isLooping) {
        looping = isLooping;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public int getNumFrames() {
        return sprites.length;
    }

    public void gotoAndPlay(final int frame) {
        // Unlike gotoAndStop, the frame is not clamped.
        currentFrame = frame;
        playing = true;
        lastFrame = System.currentTimeMillis();
    }

    public float getWidth() {
        return sprites[currentFrame].getFrameWidth();
    }

    public float getHeight() {
        return sprites[currentFrame].getFrameHeight();
    }

    public void setArtCenteredX(boolean centered) {
        centeredX = centered;
    }

}
