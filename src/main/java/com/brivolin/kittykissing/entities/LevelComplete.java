/*
 * Builds the level-complete dialog: a vertically stretched window centred on the origin, a title,
 * three rows of score labels and values, and next and more buttons. Callers take the buttons from
 * the getters and fill the value texts through setScores.
 */
package com.brivolin.kittykissing.entities;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.buttons.BaseButton;
import com.sytera.text.AVTextObject;
import com.brivolin.kittykissing.Assets;

public class LevelComplete extends Entity {

    private BaseButton nextBtn;
    private BaseButton moreBtn;
    private AVTextObject baseScore;
    private AVTextObject timeScore;
    private AVTextObject levelScore;

    public LevelComplete() {

        AVSprite window = new AVSprite(Assets.texture3.getTextureRegion("window"));
        window.setScale(1, 1.2f);
        // Divides the scaled size by two so the stretched window centres on the origin. For
        // example, a height of 200 draws as 240 and is placed at y = -120.
        window.setPosition(-window.getWidth() / 2 * window.getScaleX(), -window.getHeight() / 2 * window.getScaleY());
        addChild(window);

        AVTextObject completed = new AVTextObject(Assets.font, "Level Completed!");
        // Centred horizontally, 20 px below the top of the scaled window.
        completed.setPosition(-completed.getWidth() / 2, window.getY() + window.getHeight() * window.getScaleY() - completed.getHeight() - 20);
        addChild(completed);

        nextBtn = new BaseButton(Assets.texture3.getTextureRegion("nextunpressed"), Assets.texture3.getTextureRegion("nextpressed"));
        // Bottom-right corner of the scaled window, 10 px in from both edges.
        nextBtn.setPosition(window.getX() + window.getWidth() * window.getScaleX() - nextBtn.getWidth() - 10, window.getY() + 10);
        addChild(nextBtn);

        AVTextObject baseTxt = new AVTextObject(Assets.font, "Points:");
        AVTextObject timeTxt = new AVTextObject(Assets.font, "Time Bonus:");
        AVTextObject levelTxt = new AVTextObject(Assets.font, "Level Score:");

        // Labels are right-aligned so each one ends at x = 30. Each row sits 5 px below the one
        // above it.
        baseTxt.setPosition(30 - baseTxt.getWidth(), completed.getY() - baseTxt.getHeight() - 5);
        timeTxt.setPosition(30 - timeTxt.getWidth(), baseTxt.getY() - timeTxt.getHeight() - 5);
        levelTxt.setPosition(30 - levelTxt.getWidth(), timeTxt.getY() - levelTxt.getHeight() - 5);

        baseScore = new AVTextObject(Assets.font, "0");
        timeScore = new AVTextObject(Assets.font, "0");
        levelScore = new AVTextObject(Assets.font, "0");

        // Every label ends at x = 30, so every value starts at x = 50, forming a left-aligned
        // column.
        baseScore.setPosition(baseTxt.getX() + baseTxt.getWidth() + 20, baseTxt.getY());
        timeScore.setPosition(timeTxt.getX() + timeTxt.getWidth() + 20, timeTxt.getY());
        levelScore.setPosition(levelTxt.getX() + levelTxt.getWidth() + 20, levelTxt.getY());

        moreBtn = new BaseButton(Assets.texture3.getTextureRegion("ggsmallunpressed"), Assets.texture3.getTextureRegion("ggsmallpressed"));
        moreBtn.setPosition(window.getX() + 10, window.getY() + 10);
        addChild(moreBtn);

        addChild(baseTxt);
        addChild(timeTxt);
        addChild(levelTxt);
        addChild(baseScore);
        addChild(timeScore);
        addChild(levelScore);
    }

    public BaseButton getNextBtn() {
        return nextBtn;
    }

    public BaseButton getMoreBtn() {
        return moreBtn;
    }

    /**
     * Only the text changes, so longer numbers extend rightwards from the fixed x = 50 column.
     */
    public void setScores(int base, int time, int total) {
        baseScore.setText(base + "");
        timeScore.setText(time + "");
        levelScore.setText(total + "");
    }
}
