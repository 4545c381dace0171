/*
 * Builds the in-game overlay: a time bubble, a score bubble, a centred progress bar, a heart with
 * the lives count, and a logo. All positions are computed from the screen size, with the origin at
 * the screen centre and y growing upward. After construction, the setters only change text or
 * progress. setScore also re-aligns its number.
 */
package com.brivolin.kittykissing.entities;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.ProgressBar;
import com.sytera.libgdxparts.Game;
import com.sytera.text.AVTextObject;
import com.brivolin.kittykissing.Assets;

public class HUD extends Entity {

    private AVTextObject timeTxt;
    private AVTextObject scoreTxt;
    private AVSprite scoreBubble;
    private AVTextObject lifeTxt;
    private ProgressBar progressBar;

    public HUD() {
        AVSprite timeBubble = new AVSprite(Assets.texture2.getTextureRegion("bubble"));
        // Top-left corner, inset 5 px from the left and top edges.
        timeBubble.setPosition(-Game.getScreenWidth() / 2 + 5, Game.getScreenHeight() / 2 - timeBubble.getHeight() - 5);
        addChild(timeBubble);

        AVTextObject time = new AVTextObject(Assets.font, "TIME:");
        // Centres the label vertically inside the bubble: bubble bottom plus half the bubble
        // height minus half the text height.
        time.setPosition(timeBubble.getX() + 10, timeBubble.getY() + timeBubble.getHeight() / 2 - time.getHeight() / 2);
        addChild(time);

        timeTxt = new AVTextObject(Assets.font, "00:00");
        timeTxt.setPosition(time.getX() + time.getWidth() + 5, time.getY());
        // Each channel is divided by 256, so 255 becomes about 0.996 rather than 1.
        timeTxt.setColor(255f / 256, 242f / 256, 67f / 256);
        addChild(timeTxt);

        scoreBubble = new AVSprite(Assets.texture2.getTextureRegion("bubble2"));
        // Mirrors the time bubble into the top-right corner with the same 5 px inset.
        scoreBubble.setPosition(Game.getScreenWidth() / 2 - scoreBubble.getWidth() - 5, Game.getScreenHeight() / 2 - scoreBubble.getHeight() - 5);
        addChild(scoreBubble);

        AVTextObject score = new AVTextObject(Assets.font, "SCORE:");
        score.setPosition(scoreBubble.getX() + 10, scoreBubble.getY() + scoreBubble.getHeight() / 2 - score.getHeight() / 2);
        addChild(score);

        scoreTxt = new AVTextObject(Assets.font, "0");
        scoreTxt.setColor(255f / 256, 242f / 256, 67f / 256);
        // Right-aligns the number 10 px inside the bubble's right edge. setScore repeats this
        // because the text width changes with the digit count.
        scoreTxt.setPosition(scoreBubble.getX() + scoreBubble.getWidth() - scoreTxt.getWidth() - 10, score.getY());
        addChild(scoreTxt);

        progressBar = new ProgressBar(Assets.texture2.getTextureRegion("bar"), Assets.texture2.getTextureRegion("fill"));
        // Horizontally centred on the origin, 20 px below the top of the screen.
        progressBar.setPosition(-progressBar.getWidth() / 2, Game.getScreenHeight() / 2 - progressBar.getHeight() - 20);
        addChild(progressBar);

        AVSprite heart = new AVSprite(Assets.texture2.getTextureRegion("heart"));
        heart.setPosition(Game.getScreenWidth() / 2 - heart.getWidth() - 5, scoreBubble.getY() - heart.getHeight() - 10);
        addChild(heart);

        lifeTxt = new AVTextObject(Assets.font, "3");
        // Centres the lives number on the heart. setLives changes only the text, so this centring
        // is based on the initial "3".
        lifeTxt.setPosition(heart.getX() + heart.getWidth() / 2 - lifeTxt.getWidth() / 2, heart.getY() + heart.getHeight() / 2 - lifeTxt.getHeight() / 2);
        addChild(lifeTxt);

        AVSprite logo = new AVSprite(Assets.texture3.getTextureRegion("gamelogo"));
        logo.setPosition(-Game.getScreenWidth() / 2 + 5, timeBubble.getY() - logo.getHeight() - 2);
        addChild(logo);

    }

    /**
     * Sets the progress bar's progress.
     *
     * @param progress the new progress.
     */
    public void setProgress(float progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Sets the number of lives the player has.
     *
     * @param lives number of lives.
     */
    public void setLives(int lives) {
        lifeTxt.setText("" + lives);
    }

    /**
     * Sets the time. On the HUD in minutes:seconds format.
     *
     * @param time time in seconds.
     */
    public void setTime(float time) {
        // Negative times show as zero, and the cast drops any fraction. For example, 125.7 becomes
        // 125, giving minutes 2 and seconds 5, shown as "02:05". Values of 100 minutes or more
        // show three minute digits.
        int seconds = (int) (time < 0 ? 0 : time);
        int minutes = seconds / 60;
        seconds -= minutes * 60;

        String mins = minutes + "";
        if (minutes < 10) {
            mins = "0" + minutes;
        }
        String secs = seconds + "";
        if (seconds < 10) {
            secs = "0" + seconds;
        }

        timeTxt.setText(mins + ":" + secs);
    }

    /**
     * Sets the score.
     *
     * @param score the new score to display
     */
    public void setScore(int score) {
        scoreTxt.setText(score + "");
        // Keeps the existing y and recomputes x from the new width, so a score growing from "9" to
        // "10" stays flush with the right edge.
        scoreTxt.setPosition(scoreBubble.getX() + scoreBubble.getWidth() - scoreTxt.getWidth() - 10, scoreTxt.getY());
    }


}
