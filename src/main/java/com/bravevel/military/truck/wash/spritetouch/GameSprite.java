package com.bravevel.military.truck.wash.spritetouch;

import com.bravevel.military.truck.wash.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite tagged with a name that reports its touches to a SpriteClickHandler: down to
 * identifyClickButton, move to moveParticularSprite and up to stopDesireFunction.
 */
public class GameSprite extends Sprite {

	private String currentObject;
	private SpriteClickHandler clickHandler;

	public GameSprite(float xPos, float yPos, float width, float height,
			ITextureRegion textureRegion, VertexBufferObjectManager vbom) {
		super(xPos, yPos, width, height, textureRegion, vbom);
	}

	public void updateCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
		if (event.isActionDown()) {
			clickHandler.identifyClickButton(event, currentObject);
		} else if (event.isActionMove()) {
			clickHandler.moveParticularSprite(event, this, currentObject);
		} else if (event.isActionUp()) {
			clickHandler.stopDesireFunction(currentObject);
		}
		return true;
	}
}
