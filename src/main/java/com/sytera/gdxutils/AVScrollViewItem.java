/*
 * Base class for strip items that turns down, move and up events into press, move, release and
 * click callbacks for subclasses. Move and up are ignored unless a down came first. contains
 * reports false here, so a subclass must override it before the strip forwards touches to it.
 */
package com.sytera.gdxutils;

import com.sytera.libgdxparts.Game;

public abstract class AVScrollViewItem extends Entity {

	public enum State {
		LOCKED, UNLOCKED
	}

	protected boolean touching = false;
	protected float touchX, touchY;

	public abstract void setTint(final float red, final float green, final float blue,
			final float alpha);

	public boolean contains(final float tX, final float tY) {
		return false;
	}

	public abstract void setState(final boolean selected);

	protected abstract void onClick(final float tX, final float tY,
			final Game game);

	protected abstract void onPress(final float tX, final float tY);

	protected abstract void onMove(final float tX, final float tY);

	protected abstract void onRelease(final float tX, final float tY);

	public abstract float getWidth();

	public boolean onAreaTouched(final AVScrollView.TouchEvent pSceneTouchEvent,
			final float tX, final float tY, final Game game) {

		switch (pSceneTouchEvent) {

		case ACTION_DOWN:
			touchX = tX;
			touchY = tY;
			onPress(tX, tY);
			touching = true;
			break;

		case ACTION_MOVE:
			if (touching) {
				onMove(tX, tY);
			}
			break;

		case ACTION_UP:
			if (touching) {
				touching = false;
				// A release within 25 units across and 30 units up or down of the press counts as
				// a click, delivered before onRelease.
				if (Math.abs(tX - touchX) < 25 && Math.abs(tY - touchY) < 30) {
					onClick(tX, tY, game);
				}
				onRelease(tX, tY);
			}
            break;
		}

		return false;
	}
}
