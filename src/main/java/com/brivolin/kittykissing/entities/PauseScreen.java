/*
 * Builds the pause overlay: a title image above the centre and resume and menu buttons side by
 * side below it. The buttons are exposed through getters.
 */
package com.brivolin.kittykissing.entities;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.buttons.BaseButton;
import com.brivolin.kittykissing.Assets;

public class PauseScreen extends Entity {

    private BaseButton resumeBtn;
    private BaseButton menuBtn;

    public PauseScreen() {

        AVSprite title = new AVSprite(Assets.texture2.getTextureRegion("paused"));
        title.setPosition(-title.getWidth() / 2, 30);
        addChild(title);

        resumeBtn = new BaseButton(Assets.texture3.getTextureRegion("resumeunpressed"), Assets.texture3.getTextureRegion("resumepressed"));
        // The two buttons sit 10 px on either side of x = 0, leaving a 20 px gap between them,
        // both at y = -60.
        resumeBtn.setPosition(-resumeBtn.getWidth() - 10, -60);

        menuBtn = new BaseButton(Assets.texture3.getTextureRegion("menuunpressed"), Assets.texture3.getTextureRegion("menupressed"));
        menuBtn.setPosition(10, -60);

        addChild(resumeBtn);
        addChild(menuBtn);
    }

    public BaseButton getResumeBtn() {
        return resumeBtn;
    }

    public BaseButton getMenuBtn() {
        return menuBtn;
    }

}
