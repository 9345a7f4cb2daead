package com.bravevel.military.truck.wash.spritetouch;

import com.bravevel.military.truck.wash.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated sprite tagged with a name that reports its touches to a SpriteClickHandler: down to
 * identifyClickButton, move to moveParticularSprite and up to stopDesireFunction. The deleted flag
 * marks a sprite for its scene to remove.
 */
public class GameAnimatedSprite extends AnimatedSprite {

	private String currentObject;
	private SpriteClickHandler clickHandler;
	private boolean deleted;

	public GameAnimatedSprite(float xPos, float yPos, float width, float height,
			ITiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vbom) {
		super(xPos, yPos, width, height, tiledTextureRegion, vbom);
	}

	public void updateCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * Needs setClickHandler first. The name passed on is whatever updateCurrentObject last set,
	 * and may be null.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
		if (event.isActionDown()) {
			clickHandler.identifyClickButton(event, currentObject);
		} else if (event.isActionMove()) {
			clickHandler.moveParticularSprite(event, this, currentObject);
		} else if (event.isActionUp()) {
			clickHandler.stopDesireFunction(currentObject);
		}
		// Every touch counts as handled, whatever its action, so the scene offers it to no touch
		// area below.
		return true;
	}
}
