// Replacement for the MTX library's Text, written for this game from its callers.
package com.moribitotech.mtx.models.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/** An Actor that draws its string with a BitmapFont, centred in its box. */
public class Text extends Actor {

	private final BitmapFont font;
	private final GlyphLayout layout = new GlyphLayout();
	private final Color drawColor = new Color();
	private String text = "";

	public Text(BitmapFont font, float width, float height, boolean DIPActive) {
		this.font = font;
		setSize(width, height);
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		drawColor.set(color.r, color.g, color.b, color.a * parentAlpha);
		layout.setText(font, text, drawColor, getWidth(), Align.center, false);
		float y = getY() + (getHeight() + layout.height) / 2f;
		font.draw(batch, layout, getX(), y);
	}
}
