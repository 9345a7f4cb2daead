/*
 * Builds the vehicle-picker screen. createResource must run first: it loads this screen's atlas
 * and reuses the menu atlas. createScene then stacks the background, frame, five vehicle tiles,
 * side covers and two arrow buttons, in that drawing order. Tapped sprites report back through
 * identifyClickButton with the id string given in performActionsOnSprite. Arrow taps slide all
 * five tiles one slot sideways. A vehicle tap stores its frame number in selectedCar, which the
 * wash-and-dry scene later reads through getSelectedCarId, and then hands control to the wash
 * scene.
 */
package com.bravevel.military.truck.wash.scene;

import com.bravevel.military.truck.wash.Game;
import com.bravevel.military.truck.wash.interfaces.SpriteClickHandler;
import com.bravevel.military.truck.wash.manager.ResourcesManager;
import com.bravevel.military.truck.wash.manager.SceneManager;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;
import com.bravevel.military.truck.wash.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseSineOut;

public class VehicleSlcScene extends Scene implements SpriteClickHandler {
	/*
	 * Here you define your variables
	 */
	private GameSprite leftSideImg;
	private GameSprite rightSideImg;
	private GameAnimatedSprite moveLeftSideImg;
	private GameAnimatedSprite moveRightSideImg;
	private TiledTextureRegion vehicleSlcScreenRegion;
	private GameAnimatedSprite vehicleSlcBg;
	private TextureRegion rightSide;
	private TextureRegion leftSide;
	private GameAnimatedSprite imgContainer;
	private GameAnimatedSprite downImg;
	/**
	 * Five selectable tiles: index i shows atlas frame i + 2 and carries the id i + "vehicle".
	 */
	private GameAnimatedSprite[] vehicle;
	private TiledTextureRegion menuSceneResource;
	private Game activity;
	private MenuScene menuScene;
	/**
	 * Frame index of the tapped vehicle, from 2 to 6; it stays 0 until a vehicle is tapped.
	 */
	private int selectedCar;
	/**
	 * Set only in createResource, so getVehicleSlcSceneInstance returns null before that has run.
	 */
	private static VehicleSlcScene instance;

	public static VehicleSlcScene getVehicleSlcSceneInstance() {
		return instance;
	}
	
	public void createResource() {
		//Here we get the reference of Current VehicleSlcScene and the Object of Game of this Application
		instance = this;
		activity = Game.getGameInstance();
		//We need this because we are using some variable from MenuScene
		menuScene = MenuScene.getMenuSceneInstance();
		//Getting the resource from MenuScene
		menuSceneResource = menuScene.getMenuResource();
		// Each side cover is a separate 58 by 320 image, drawn over the ends of the tile strip by
		// leftRightSideImg.
		rightSide = getResourceManager().getSimpleRegion(58, 320, "gfx/vehicle_slc_screen/s2.png");
		leftSide = getResourceManager().getSimpleRegion(58, 320, "gfx/vehicle_slc_screen/s1.png");
		// Frames used later from this atlas: 2 to 6 for the vehicles, 9 and 11 for the arrows, 15
		// for the container.
		vehicleSlcScreenRegion = getResourceManager().getAnimatedRegion("gfx/vehicle_slc_screen/", "vehicle_slc_screen.xml", new int[] { 0 }, 18);	
		
	}
	
	public TiledTextureRegion getVehicleSlcResource(){
		return vehicleSlcScreenRegion;
	}
	
	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}
	
	/**
	 * Order matters because each attachChild draws above earlier children: the background goes
	 * first, and the arrows go last so they sit on top of the side covers. actionsOnScene runs
	 * before anything is attached.
	 */
	public void createScene() {
		actionsOnScene();
		vehicleSlcBg();
		downImg();
		imgContainer();
		vehicleImg();
		leftRightSideImg();
		moveLeftRightSideImg();
		//Admob interstitial ad call
		activity.admobInterstitial();
	}
	
	private void performActionsOnSprite(GameAnimatedSprite sprite,String distinguish){
		sprite.updateCurrentObject(distinguish); //setId on Sprite
		sprite.setClickHandler(this);			//initializing listener to Sprite
		// The arrows are already attached by moveLeftRightSideImg, so this check stops a second
		// attach of an entity that already has a parent.
		if (!sprite.hasParent()) 
		attachChild(sprite);
	}	
	
	private void moveLeftRightSideImg() {
		//Creating sprites and attaching there id and adding to touchable area and also animate that sprite
		moveLeftSideImg = activity.getAnimatedSprite(31f,63f, 15f, 20f, vehicleSlcScreenRegion);
		attachChild(moveLeftSideImg); //For showing sprite to scene
		performActionsOnSprite(moveLeftSideImg, "moveLeftSideImg"); //Here we use all functionality at a time on a sprite
		registerTouchArea(moveLeftSideImg); //For using the trigger command like onClick
		moveLeftSideImg.animate(new long[] {1}, new int[] {9});
		moveRightSideImg = activity.getAnimatedSprite(58f, 63f, 15, 20, vehicleSlcScreenRegion);
		attachChild(moveRightSideImg);
		performActionsOnSprite(moveRightSideImg, "moveRightSideImg");
		registerTouchArea(moveRightSideImg);
		moveRightSideImg.animate(new long[] {1}, new int[] {11});
	}	
	
	private void leftRightSideImg() {
		leftSideImg = activity.getSimpleSprite(90, 0.3f, 10, 100, leftSide);
		attachChild(leftSideImg);
		rightSideImg = activity.getSimpleSprite(0, 0.3f, 11.5f, 100, rightSide);
		attachChild(rightSideImg);
	}		
	
	private void vehicleImg() {
		//Here we are creating selection Images for car
		vehicle = new GameAnimatedSprite[5];
		for (int i = 0; i < vehicle.length; i++) {
			// Tiles sit 57 apart, e.g. i = 0 at 32.5 and i = 4 at 260.5, which is the same step
			// the arrows shift them by through getSize("w", 57). Tiles past the right edge start
			// out of view.
			vehicle[i] = activity.getAnimatedSprite((i * 57) + 32.5f, 35, 35f, 25f, vehicleSlcScreenRegion);
			performActionsOnSprite(vehicle[i], i + "vehicle");
			registerTouchArea(vehicle[i]);
			// A one-frame animation pins the tile on frame i + 2, so the number stored on tap
			// matches the picture.
			vehicle[i].animate(new long[] { 1 }, new int[] { i + 2 });
		}
	}
	
	private void imgContainer() {
		imgContainer = activity.getAnimatedSprite(10, 8, 80, 76, vehicleSlcScreenRegion);
		attachChild(imgContainer);
		imgContainer.animate(new long[] {1}, new int[] {15});
	}
	
	private void actionsOnScene() {
		reset();
		// With culling on, tiles slid outside the camera are not drawn.
		setCullingEnabled(true); //For faster display rendering
	}		

	private void vehicleSlcBg() {
		vehicleSlcBg = activity.getAnimatedSprite(0, 0, 100, 100, menuSceneResource);
		attachChild(vehicleSlcBg);
		vehicleSlcBg.animate(new long[] {1}, new int[] {0});
	}
	
	private void downImg() {
		downImg = activity.getAnimatedSprite(0, 50, 100, 50, menuSceneResource);
		attachChild(downImg);
		downImg.animate(new long[] {1}, new int[] {1});
	}
	
	public int getSelectedCarId(){
		return selectedCar;
	}
	
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}	
	
	/*
	 * This method is use for getting call of all the clicking on our game sprites
	 * @param identifier = distinguish clicking on different sprite
	 */
	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent, String identifier) {
		// Plays the tap sound unless the "soundInfo" preference is 1; seekTo(0) restarts it on
		// every tap.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}
		// Vehicle ids are one digit followed by "vehicle", so their second character is "v"; the
		// arrow ids have "o" there. For example, "3vehicle" gives 3 + 2 = 5, which is that tile's
		// frame.
		if (identifier.substring(1, 2).equals("v")) {
			selectedCar = Integer.parseInt(identifier.substring(0, 1)) + 2;
			// The current scene is cleared before the wash scene is built and shown.
			getSceneManager().clearCurrentScene(
					getSceneManager().getCurrentScene());
			activity.getVehicleWashScene().createScene();
			getSceneManager().setScene(activity.getVehicleWashScene());
		} else if (identifier.equals("moveRightSideImg")) {
			// Scrolls only while the last tile is still right of getSize("w", 55). Each tile moves
			// left by getSize("w", 57) over half a second with a sine ease-out.
			if (vehicle[4].getX() > activity.getSize("w", 55)) {
				moveRightSideImg.setVisible(true);
				moveLeftSideImg.setVisible(true);
				for (int i = 0; i < vehicle.length; i++) {
					vehicle[i]
							.registerEntityModifier(new MoveXModifier(
									0.5f,
									vehicle[i].getX(),
									vehicle[i].getX()
											- activity
													.getSize("w", 57),
									new IEntityModifier.IEntityModifierListener() {
										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											// Both arrows stop taking touches while the tiles
											// slide, so a second tap cannot start another shift
											// mid-move.
											unregisterTouchArea(moveLeftSideImg);
											unregisterTouchArea(moveRightSideImg);
										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											pModifier
													.setAutoUnregisterWhenFinished(true);
											// Arrow touches come back once a slide ends.
											registerTouchArea(moveLeftSideImg);
											registerTouchArea(moveRightSideImg);
										}
									}, EaseSineOut
											.getInstance()));
				}
			} else {
				// Reached only on a tap that finds no room to scroll, so the right arrow hides on
				// that tap rather than when the strip stops.
				moveRightSideImg.setVisible(false);
				moveLeftSideImg.setVisible(true);
			}
		} else if (identifier.equals("moveLeftSideImg")) {
			// Mirror of the right arrow: tiles shift right by getSize("w", 57) while the first
			// tile is left of getSize("w", 30).
			if (vehicle[0].getX() < activity.getSize("w", 30)) {
				moveRightSideImg.setVisible(true);
				moveLeftSideImg.setVisible(true);
				for (int i = 0; i < vehicle.length; i++) {
					vehicle[i]
							.registerEntityModifier(new MoveXModifier(
									0.5f,
									vehicle[i].getX(),
									vehicle[i].getX()
											+ activity
													.getSize("w", 57),
									new IEntityModifier.IEntityModifierListener() {
										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											unregisterTouchArea(moveLeftSideImg);
											unregisterTouchArea(moveRightSideImg);
										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											pModifier
													.setAutoUnregisterWhenFinished(true);
											registerTouchArea(moveLeftSideImg);
											registerTouchArea(moveRightSideImg);
										}
									}, EaseSineOut
											.getInstance()));
				}
				
			} else {
				moveRightSideImg.setVisible(true);
				moveLeftSideImg.setVisible(false);
			}
		}
	}
	
	/**
	 * Dragging and release are not handled on this screen, so these callbacks do nothing.
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite gameSprite, String currentObject) {}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite gameAnimatedSprite, String currentObject) {}

	@Override
	public void stopDesireFunction(String distinguish) {
	}	
}
