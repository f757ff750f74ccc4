// Replacement for the MTX library's EmptyAbstractActorLight, written for this game from its callers.
package com.moribitotech.mtx.models.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** An Actor that draws its texture region with its size, origin, scale, rotation and colour. */
public class EmptyAbstractActorLight extends Actor {

	private TextureRegion textureRegion;
	private boolean isTextureRegionActive;

	public EmptyAbstractActorLight(float width, float height, boolean DIPActive) {
		setSize(width, height);
	}

	public void setTextureRegion(TextureRegion textureRegion, boolean isTextureRegionActive) {
		this.textureRegion = textureRegion;
		this.isTextureRegionActive = isTextureRegionActive;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (textureRegion == null || !isTextureRegionActive) {
			return;
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(),
				getHeight(), getScaleX(), getScaleY(), getRotation());
		batch.setColor(Color.WHITE);
	}
}
