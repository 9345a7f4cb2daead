/*
 * Callbacks a scene implements to react to touches on its sprites, each sprite named by a string
 * tag. MenuScene acts on the tags soundButton and startButton and leaves both moveParticularSprite
 * methods empty.
 */
package com.bravevel.military.truck.wash.interfaces;

import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;
import com.bravevel.military.truck.wash.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

public interface SpriteClickHandler {

	public void identifyClickButton(TouchEvent event , String distinguish);
	
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite, String currentObject);
	
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite gameAnimatedSprite, String currentObject);

	/**
	 * MenuScene uses this only for the startButton tag.
	 */
	public void stopDesireFunction(String distinguish);
	
	
}
