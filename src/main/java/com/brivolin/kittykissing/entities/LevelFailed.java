/*
 * Builds the level-failed dialog, anchored near the bottom of the screen above a strip adHeight
 * pixels tall. It holds a centred title, an again button along the window's bottom, and a more
 * button under the title, both exposed through getters.
 */
package com.brivolin.kittykissing.entities;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.buttons.BaseButton;
import com.sytera.libgdxparts.Game;
import com.sytera.text.AVTextObject;
import com.brivolin.kittykissing.Assets;

public class LevelFailed extends Entity {

    private BaseButton againBtn;
    private BaseButton moreBtn;

    public LevelFailed(int adHeight) {

        AVSprite window = new AVSprite(Assets.texture3.getTextureRegion("window"));
        // The window's bottom sits adHeight + 2 px above the screen bottom. For example, a screen
        // height of 480 and adHeight of 50 give y = -240 + 52 = -188.
        window.setPosition(-window.getWidth() / 2, -Game.getScreenHeight()/2 + adHeight + 2);
        addChild(window);

        AVTextObject failed = new AVTextObject(Assets.font, "Level Failed!");
        failed.setPosition(-failed.getWidth() / 2, window.getY() + window.getHeight() - failed.getHeight() - 20);
        addChild(failed);

        againBtn = new BaseButton(Assets.texture3.getTextureRegion("againunpressed"), Assets.texture3.getTextureRegion("againpressed"));
        againBtn.setPosition(-againBtn.getWidth() / 2, window.getY() + 8);
        addChild(againBtn);

        moreBtn = new BaseButton(Assets.texture3.getTextureRegion("ggsmallunpressed"), Assets.texture3.getTextureRegion("ggsmallpressed"));
        // Placed 5 px under the title, centred horizontally.
        moreBtn.setPosition(-moreBtn.getWidth() / 2, failed.getY() - moreBtn.getHeight() - 5);
        addChild(moreBtn);
    }

    public BaseButton getAgainBtn() {
        return againBtn;
    }

    public BaseButton getMoreBtn() {
        return moreBtn;
    }
}
