// Replacement for the MTX library's AppSettings, written for this game from its callers.
package com.moribitotech.mtx.settings;

import com.badlogic.gdx.Gdx;

/** Screen size, read from the real window, and the scale of the 480-wide art to that screen. */
public class AppSettings {

	public static float SCREEN_W;
	public static float SCREEN_H;

	/** The width the art and the fonts are made for. */
	private static final float WORLD_TARGET_WIDTH = 480f;

	public static void setUp() {
		SCREEN_W = Gdx.graphics.getWidth();
		SCREEN_H = Gdx.graphics.getHeight();
	}

	public static float getWorldSizeRatio() {
		return SCREEN_W / WORLD_TARGET_WIDTH;
	}
}
