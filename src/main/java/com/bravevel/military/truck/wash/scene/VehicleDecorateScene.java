/*
 * Runs the decorating step of the truck wash. The chosen car slides in, and three tool icons open
 * HUD panels of stamps, tire styles and patterns. Picking an item puts a draggable stamp on the
 * scene, restyles every tyre, or shows a pattern on the car; a stamp dragged onto the basket is
 * flagged and then removed on a later update. The next button swaps in a scrolling background with
 * spinning tyres and brings out home, save and share buttons; save and share write a screen
 * capture to a PNG on external storage. createResource must run before createScene, and touch
 * areas are unregistered and registered again as panels open and close.
 */
package com.bravevel.military.truck.wash.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.bravevel.military.truck.wash.Game;
import com.bravevel.military.truck.wash.interfaces.SpriteClickHandler;
import com.bravevel.military.truck.wash.manager.ResourcesManager;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;
import com.bravevel.military.truck.wash.spritetouch.GameSprite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * Keeps one static instance, set in createResource, and acts as the click handler for every sprite
 * passed through performActionsOnSprite.
 */
public class VehicleDecorateScene extends Scene implements
		SpriteClickHandler {

	/**
	 * Null until createResource has run.
	 */
	private static VehicleDecorateScene						instance;
	private Game 											activity;

	private TiledTextureRegion 								downImgResource, bgResource, vehicleDecorateScreenRegion, remainingResourceRegion ;
	private TiledTextureRegion								basketRegion, vehicleWashScreenResource, transImgRegion, carsWithoutTyreRegion ;	

	private GameAnimatedSprite 								vehicleDecorateBg, selectedCar
															, homeButton, nextButton, shareButton, saveButton, patternOnCar
															, leftTyre, rightTyre, downImg, basket, leftCenterTyre, rightCenterTyre, centerTyre ;
	/**
	 * Index i of toolIcon, icon, itemContainer and closeButton belong together: 0 is stamps, 1 is
	 * tires and 2 is patterns. Each panel holds nine boxes and nine items.
	 */
	private GameAnimatedSprite[]							icon, toolIcon, itemContainer, stampBox, stamp, tireBox, tire ,pattern, patternBox, closeButton;
	private VehicleCleanScene 								vehicleCleanScene;
	private VehicleSlcScene 								vehicleSlcScene;
	private VehicleWashScene 								vehicleWashScene;
	private AutoParallaxBackground 							background;

	/**
	 * The save and share flags turn true when a capture starts and go back to false only when it
	 * fails. shouldRun stays false until the first stamp is placed and gates the cleanup in
	 * onManagedUpdate.
	 */
	private boolean 										saveButtonClick, shareButtonClick, shouldRun;
	/**
	 * The first nine entries are the panel stamps from stamp(). Stamps placed on the scene are
	 * appended after them, which is why identifyClickButton treats indexes above 8 as placed
	 * stamps.
	 */
	private List<GameAnimatedSprite>						stampList;
	private File 											saveDirectory;
	/**
	 * Selected car id minus 2. It is also the car's animation frame, and only the values 0 to 4
	 * have branches in vehicle() and tyre().
	 */
	private int 											carSelected;

	public static VehicleDecorateScene getVehicleDecorateSceneInstance() {
		return VehicleDecorateScene.instance;
	}

	/**
	 * Must run before createScene. Some regions are taken from the wash, clean and selection
	 * scenes through their static getters, so those scenes must already have their resources.
	 */
	public void createResource() {
		VehicleDecorateScene.instance = this;
		activity = Game.getGameInstance();
		vehicleSlcScene = VehicleSlcScene.getVehicleSlcSceneInstance();
		vehicleWashScene = VehicleWashScene.getWashVehicleSceneInstance();
		this.vehicleWashScreenResource = vehicleWashScene.getVehicleWashScreenResource();
		this.vehicleCleanScene = VehicleCleanScene.getCleanVehicleSceneInstance();
		this.carsWithoutTyreRegion = vehicleCleanScene.getCarWithoutTyreRegion();
		
		
		this.transImgRegion 					= this.getResourceManager().getTiledRegion(32, 28, "gfx/vehicle_decorate_screen/trans_img.png", 1, 1);
		this.basketRegion 						= this.getResourceManager().getTiledRegion(89, 89, "gfx/vehicle_decorate_screen/basket.png", 1, 1);
		this.bgResource 						= this.getResourceManager().getTiledRegion(480, 320, "gfx/vehicle_decorate_screen/xunhuanbg.png", 1, 1);
		this.downImgResource 					= this.getResourceManager().getTiledRegion(568, 188, "gfx/vehicle_decorate_screen/down2.png", 1, 1);
		
		this.vehicleDecorateScreenRegion = this.getResourceManager().getAnimatedRegion("gfx/vehicle_decorate_screen/", "vehicle_decorate_screen.xml", new int[] { 0 }, 51);
		this.remainingResourceRegion = this.getResourceManager().getAnimatedRegion("gfx/vehicle_decorate_screen/", "remaing_resource.xml", new int[] { 0 }, 9);
	}
		

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	/**
	 * The order of these calls matters. initializeVariable creates stampList before stamp() fills
	 * it. vehicle() sets carSelected and selectedCar, which tyre() and patternOnCar() use.
	 * itemContainer() must run before stamp(), tire() and pattern(), which attach into it.
	 */
	public void createScene() {
		this.actionsOnScene();
		this.initializeVariable();
		this.vehicleDecorateBg();
		this.downImg();
		this.vehicle();
		this.tyre();
		this.basket();
		this.iconContainer();
		this.itemContainer(); 
		this.stamp();
		this.tire();
		this.pattern();
		this.patternOnCar();
		this.nextButton();
		this.finalButton() ;
		activity.admobInterstitial(); 
	}

	/**
	 * The folder name must match the one sharePic builds, or sharing will point at a file that
	 * isn't there.
	 */
	private void makeDirectory(){
		saveDirectory = new File(Environment.getExternalStorageDirectory() + "/Demo Studio");
		if (!saveDirectory.exists()) {
			saveDirectory.mkdir();
		}
	}


	/**
	 * All three buttons start at x -100, off the left edge, yet are registered for touches at
	 * once; they come into view only when the next button slides them in. Their frames are 3, 5
	 * and 7, and home switches to frame 4 when tapped.
	 */
	private void finalButton(){

		this.homeButton = activity.getAnimatedSprite(-100, 74, 13f, 15f, remainingResourceRegion);
		this.attachChild(homeButton);
		this.homeButton.animate(new long[]{1},new int[]{3});
		this.performActionsOnSprite(homeButton, "homeButton");
		this.registerTouchArea(homeButton);

		this.saveButton = activity.getAnimatedSprite(-100, 74, 13f, 15f, remainingResourceRegion);
		this.attachChild(saveButton);
		this.saveButton.animate(new long[]{1},new int[]{5});
		this.performActionsOnSprite(saveButton, "saveButton");
		this.registerTouchArea(saveButton);

		this.shareButton = activity.getAnimatedSprite(-100, 74, 13f, 15f, remainingResourceRegion);
		this.attachChild(shareButton);
		this.shareButton.animate(new long[]{1},new int[]{7});
		this.performActionsOnSprite(shareButton, "shareButton");
		this.registerTouchArea(shareButton);
	}


	private void nextButton(){
		// It isn't attached here; performActionsOnSprite attaches it to the scene because it has
		// no parent yet. It stays hidden and unregistered until moveVehicle's listener runs.
		this.nextButton = activity.getAnimatedSprite(75, 1, 20f, 15f, this.vehicleWashScreenResource);
		this.performActionsOnSprite(nextButton, "nextButton");
		this.nextButton.setVisible(false);
	}

	private void patternOnCar(){
		// Attached to the car, so it moves with the car. Frame 21 is the first pattern, the same
		// base that pattern() uses (i + 21).
		this.patternOnCar = activity.getAnimatedSprite(0, 0, 24f, 17f, this.vehicleDecorateScreenRegion);
		this.selectedCar.attachChild(patternOnCar);
		this.patternOnCar.animate(new long[]{1},new int[]{21});
		this.performActionsOnSprite(patternOnCar, "pppppppatternOnCar");
		this.registerTouchArea(patternOnCar);
		this.patternOnCar.setVisible(false);
	}

	private void basket(){
		// The drop target: moveParticularSprite flags a dragged stamp as deleted when it overlaps
		// this sprite.
		basket = activity.getAnimatedSprite(2, 55, 10f, 25f, this.basketRegion);
		this.attachChild(basket);
		this.basket.animate(new long[]{1},new int[]{0});
	}

	/**
	 * The car waits 2 s and slides in over 1.5 s. After another 1.4 s, about 4.9 s from the start,
	 * the next button shows and, unless a panel is open, becomes touchable. Until then it is not
	 * registered.
	 */
	private void moveVehicle(){
		int delay =2;
		float duration =1.5f;
		this.selectedCar.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay),
				new MoveXModifier(duration, selectedCar.getX(), activity.getSize("w", 20), EaseExponentialOut.getInstance()),new DelayModifier(1.4f, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
						nextButton.setVisible(true);
						// With a panel open, its close or pick registers the shown button.
						if(itemContainer[0].getScaleX() == 0 && itemContainer[1].getScaleX() == 0 && itemContainer[2].getScaleX() == 0){
							registerTouchArea(nextButton);
						}
						nextButton.animate(new long[]{1},new int[]{10});
					}
				})));

	}

	private void vehicle(){
		// Example: a selected id of 6 gives carSelected 4, a 30-high sprite at y 27 showing frame
		// 4, which then gets four tyres in tyre().
		this.carSelected = vehicleSlcScene.getSelectedCarId() - 2 ;
		
		if(carSelected == 0){
			this.selectedCar = activity.getAnimatedSprite(-150, 24f, 60f, 40f, this.carsWithoutTyreRegion);
		}else if(carSelected == 1){
			this.selectedCar = activity.getAnimatedSprite(-150, 22f, 60f, 40f, this.carsWithoutTyreRegion);
		}else if(carSelected == 2){
			this.selectedCar = activity.getAnimatedSprite(-150, 22f, 60f, 40f, this.carsWithoutTyreRegion);
		}else if(carSelected == 3){
			this.selectedCar = activity.getAnimatedSprite(-150, 23f, 60f, 40f, this.carsWithoutTyreRegion);
		}else if(carSelected == 4){
			this.selectedCar = activity.getAnimatedSprite(-150, 27f, 60f, 30f, this.carsWithoutTyreRegion);
		}
		
		this.attachChild(selectedCar);
		this.selectedCar.animate(new long[]{1},new int[]{carSelected});
		this.moveVehicle();
	}

	private void tyre(){
		// Tyre count depends on the model: car 0 has three, car 4 has four, the others have two.
		// attachParallaxBg and the tire branch of stopDesireFunction test the same carSelected
		// values, so all three places must change together.
		if(carSelected == 0){
			this.leftTyre = activity.getAnimatedSprite(2.5f, 25, 10f, 17f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(leftTyre);
			this.leftTyre.animate(new long[]{1},new int[]{0});

			this.centerTyre = activity.getAnimatedSprite(13, 25, 10f, 17f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(centerTyre);
			this.centerTyre.animate(new long[]{1},new int[]{0});

			this.rightTyre = activity.getAnimatedSprite(47, 25, 10f, 17f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(rightTyre);
			this.rightTyre.animate(new long[]{1},new int[]{0});
		}else if(carSelected == 1){
			this.leftTyre = activity.getAnimatedSprite(11.5f, 28, 10f, 17f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(leftTyre);
			this.leftTyre.animate(new long[]{1},new int[]{0});

			this.rightTyre = activity.getAnimatedSprite(43.5f, 28, 10f, 17f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(rightTyre);
			this.rightTyre.animate(new long[]{1},new int[]{0});
		}else if(carSelected == 2){

			this.leftTyre = activity.getAnimatedSprite(4, 25, 11f, 19f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(leftTyre);
			this.leftTyre.animate(new long[]{1},new int[]{0});

			this.rightTyre = activity.getAnimatedSprite(47, 25, 11f, 19f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(rightTyre);
			this.rightTyre.animate(new long[]{1},new int[]{0});
		}else if(carSelected == 3){
			this.leftTyre = activity.getAnimatedSprite(11, 28, 9f, 15f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(leftTyre);
			this.leftTyre.animate(new long[]{1},new int[]{0});

			this.rightTyre = activity.getAnimatedSprite(46, 28, 9f, 15f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(rightTyre);
			this.rightTyre.animate(new long[]{1},new int[]{0});
		}else if(carSelected == 4){
			this.leftTyre = activity.getAnimatedSprite(5, 25, 9f, 15f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(leftTyre);
			this.leftTyre.animate(new long[]{1},new int[]{0});

			this.leftCenterTyre = activity.getAnimatedSprite(18, 25, 9f, 15f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(leftCenterTyre);
			this.leftCenterTyre.animate(new long[]{1},new int[]{0});

			this.rightCenterTyre = activity.getAnimatedSprite(30, 25, 9f, 15f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(rightCenterTyre);
			this.rightCenterTyre.animate(new long[]{1},new int[]{0});

			this.rightTyre = activity.getAnimatedSprite(43, 25, 9f, 15f, this.vehicleDecorateScreenRegion);
			this.selectedCar.attachChild(rightTyre);
			this.rightTyre.animate(new long[]{1},new int[]{0});
		}
	}


	private void initializeVariable(){
		// Must run before stamp(), which appends to this list. The flags are reset here so a
		// rebuilt scene starts with no capture done.
		stampList = new ArrayList<GameAnimatedSprite>();
		this.shouldRun = false ;
		saveButtonClick = false ;
		shareButtonClick = false ;
		makeDirectory();
	}




	private void pattern(){

		this.patternBox = new GameAnimatedSprite[9];
		this.pattern = new GameAnimatedSprite[9];
		for (int i =0; i< patternBox.length ; i++) {
			// Three-column grid. For i = 4: column 1, row 1, so the box sits at (41, 49) and the
			// item at (45, 51). The pattern frames run from 21 to 29.
			this.patternBox[i] = activity.getAnimatedSprite((i%3)*29 + 12, (i/3)*30 + 19, 20f, 20f, this.vehicleDecorateScreenRegion);
			this.itemContainer[2].attachChild(patternBox[i]);
			this.patternBox[i].animate(new long[]{1}, new int[]{48});

			this.pattern[i] = activity.getAnimatedSprite((i%3)*29 + 16, (i/3)*30 + 21, 12f, 16f, this.vehicleDecorateScreenRegion);
			this.itemContainer[2].attachChild(pattern[i]);
			this.pattern[i].animate(new long[]{1}, new int[]{i + 21});
			this.performActionsOnSprite(pattern[i], i +"aaaaaaawesomePattern");
			this.registerTouchArea(pattern[i]);
		}
	}



	private void tire(){

		this.tireBox = new GameAnimatedSprite[9];
		this.tire = new GameAnimatedSprite[9]; 	

		for (int i =0; i< tireBox.length ; i++) {
			// Tire i shows frame i, from 0 to 8. These are the frames the car's tyres use, so
			// picking tire i sets every tyre to frame i; tyres start at frame 0.
			this.tireBox[i] = activity.getAnimatedSprite((i%3)*29 + 12, (i/3)*30 + 19, 20f, 20f, this.vehicleDecorateScreenRegion);
			this.itemContainer[1].attachChild(tireBox[i]);
			this.tireBox[i].animate(new long[]{1}, new int[]{48});

			this.tire[i] = activity.getAnimatedSprite((i%3)*29 + 16, (i/3)*30 + 21, 12f, 16f, this.vehicleDecorateScreenRegion);
			this.itemContainer[1].attachChild(tire[i]);
			this.tire[i].animate(new long[]{1}, new int[]{i});
			this.performActionsOnSprite(tire[i], i +"vvvvvvvehicleTire");
			this.registerTouchArea(tire[i]);
		}
	}





	private void stamp(){

		this.stampBox = new GameAnimatedSprite[9];
		this.stamp = new GameAnimatedSprite[9]; 	

		for (int i =0; i< stampBox.length ; i++) {
			// Stamp frames run from 36 to 44. Each panel stamp is smaller and set slightly further
			// in than the pattern and tire items in their grids.
			this.stampBox[i] = activity.getAnimatedSprite((i%3)*29 + 12, (i/3)*30 + 19, 20f, 20f, this.vehicleDecorateScreenRegion);
			this.itemContainer[0].attachChild(stampBox[i]);
			this.stampBox[i].animate(new long[]{1}, new int[]{48});

			this.stamp[i] = activity.getAnimatedSprite((i%3)*29 + 17, (i/3)*30 + 23, 10f, 11f, this.vehicleDecorateScreenRegion);
			this.itemContainer[0].attachChild(stamp[i]);
			this.stamp[i].animate(new long[]{1}, new int[]{i + 36});
			this.performActionsOnSprite(stamp[i], i +"ssssssshirt");
			this.registerTouchArea(stamp[i]);
			stampList.add(stamp[i]);
		}

	}


	private void itemContainer(){

		this.itemContainer = new GameAnimatedSprite[3];
		this.closeButton = new GameAnimatedSprite[3];
		for (int i =0; i< itemContainer.length ; i++) {
			// The containers live on the HUD, not the scene. A scale of 0 is the closed state, and
			// moveVehicle and the click callbacks test or set it.
			this.itemContainer[i] = activity.getAnimatedSprite(0, 0, 100f, 100f, this.transImgRegion);
			this.itemContainer[i].setScale(0);
			activity.getHud().attachChild(itemContainer[i]);

			this.closeButton[i] = activity.getAnimatedSprite(5, 2, 20f, 15f, this.vehicleDecorateScreenRegion);
			this.itemContainer[i].attachChild(closeButton[i]);
			this.performActionsOnSprite(closeButton[i], "ccccccclose");
			this.registerTouchArea(closeButton[i]);
			this.closeButton[i].animate(new long[]{1},new int[]{46});
		}

	}




	// the duration of the move is the given number of seconds
	private void moveToSprite(final GameAnimatedSprite sprite, float posX, int duration){
		// Starts from the sprite's current x. The elastic ease overshoots the target before it
		// settles.
		sprite.registerEntityModifier(new MoveXModifier(
				duration, sprite.getX(),activity.getSize("w", posX),EaseElasticOut.getInstance()));

	}
	

	private void performActionsOnSprite(GameAnimatedSprite sprite, String distinguish){
		// These names are the strings the callbacks below test: the first character gives the item
		// index and the second the kind. A new name must not clash with those second-character
		// branches.
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		// Sprites already placed in a container, on the car or on the tool icons stay where they
		// are.
		if(!sprite.hasParent()){
			attachChild(sprite);
		}
	}

	private void iconContainer(){

		this.toolIcon = new GameAnimatedSprite[3];
		this.icon = new GameAnimatedSprite[3];
		for (int i =0; i< toolIcon.length ; i++) {
			// The icons start at x -10 and slide to 34, 46 and 58 over 1, 2 and 3 s, so they
			// arrive one after another. Each carries a child icon showing frame 50, 1 or 32.
			this.toolIcon[i] = activity.getAnimatedSprite(-10, 1, 10f, 15f, this.vehicleWashScreenResource);
			this.performActionsOnSprite(toolIcon[i], i + "tttttoolIcon");
			this.registerTouchArea(toolIcon[i]);
			this.toolIcon[i].animate(new long[]{1},new int[]{8});
			moveToSprite(toolIcon[i], 12*i + 34, i+1);
		}


		for (int i =0; i< icon.length ; i++) {
			this.icon[i] = activity.getAnimatedSprite(1.7f, 2.4f, 6f, 10f, this.vehicleDecorateScreenRegion);
			this.toolIcon[i].attachChild(icon[i]);
			if(i == 0){
				this.icon[i].animate(new long[]{1},new int[]{50});
			}else if(i == 1){
				this.icon[i].animate(new long[]{1},new int[]{1});
			}else if(i == 2){
				this.icon[i].animate(new long[]{1},new int[]{32});
			}
		}
	}


	private void vehicleDecorateBg(){
		// Static background, detached and replaced by the parallax layers in attachParallaxBg.
		this.vehicleDecorateBg = activity.getAnimatedSprite(0, 0, 100f, 70f, this.bgResource);
		this.attachChild(vehicleDecorateBg);
		this.vehicleDecorateBg.animate(new long[]{1},new int[]{0});
	}


	private void parallaxBackground(){
		// Auto-scrolls at a rate of 10 over black. The ground layer's factor of -40 is twice the
		// far layer's -20, so the ground moves twice as fast.
		this.background = new AutoParallaxBackground(0, 0, 0, 10);

		this.background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-20, activity.getAnimatedSprite(0, 0, 100f, 70f, this.bgResource)));
		this.background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-40, activity.getAnimatedSprite(0, 50, 100f, 50f, this.downImgResource)));

		GameAnimatedSprite downImg = activity.getAnimatedSprite(10, 6, 100f, 65f, this.remainingResourceRegion);
		downImg.animate(new long[]{1},new int[]{0});
		this.background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-40, downImg ));
		this.setBackground(background);
		
		
	}

	private void downImg(){
		// Static ground, also detached when the parallax background takes over.
		this.downImg = activity.getAnimatedSprite(0, 50, 100f, 50f, this.downImgResource);
		this.attachChild(downImg);
		this.downImg.animate(new long[]{1},new int[]{0});
	}



	private void actionsOnScene(){
		this.reset();
		
		// Front-to-back traversal gives the touch to the topmost sprite. Binding on action down
		// keeps move events going to the touched sprite, so stamps and the pattern can be dragged
		// past their own bounds.
		this.setCullingEnabled(true);
		this.setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}

	private void attachParallaxBg(){
		// Detaching runs on the update thread so the scene isn't changed mid-frame. Each tyre
		// loops one full turn per second; the centre tyre checks must stay in step with tyre().
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				detachChild(vehicleDecorateBg);
				detachChild(downImg);
				parallaxBackground();
				
				leftTyre.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1.0f, 0.0f, 360.0f) ));
				rightTyre.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1.0f, 0.0f, 360.0f) ));
				if(carSelected == 0){
					centerTyre.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1.0f, 0.0f, 360.0f) ));
				}
				if(carSelected == 4){
					leftCenterTyre.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1.0f, 0.0f, 360.0f) ));
					rightCenterTyre.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1.0f, 0.0f, 360.0f) ));
				}
			}

		});
	}


	
	private void sharePic() {
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// This path is built separately from captureImage's, so both must keep the same
				// folder and file name.
				File sharedImage = new File(Environment.getExternalStorageDirectory() + "/Demo Studio/CarWash.png");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(sharedImage));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent,"Picture Share"));
			}
		});
	}


	/**
	 * The buttons are hidden by the caller so they don't appear in the picture. Both callbacks
	 * show them again, even when the capture fails; a failure is shown and lets the next press
	 * capture again.
	 */
	private void captureImage(final String action) {
		// The file name never changes, so each capture overwrites the last one.
		String path = saveDirectory.getAbsolutePath()+ "/CarWash.png";
		ScreenCapture firstSnapShot = new ScreenCapture();
		attachChild(firstSnapShot);
		// Width and height come from getSize at 100, which gives the full screen size.
		firstSnapShot.capture((int)activity.getSize("w", 100),(int) activity.getSize("h", 100), path,
				new ScreenCapture.IScreenCaptureCallback() {
			@Override
			public void onScreenCaptured(String pFilePath) {
				homeButton.setVisible(true);
				saveButton.setVisible(true);
				shareButton.setVisible(true);
				if(action.equals("share")){
					sharePic();
				}else{
					activity.toastOnUIThread("Picture is saved in directry Demo Studio");
				}
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath,Exception pException) {
				homeButton.setVisible(true);
				saveButton.setVisible(true);
				shareButton.setVisible(true);         
				if(action.equals("share")){
					shareButtonClick = false;
				}else{
					saveButtonClick = false;
				}
				activity.toastOnUIThread("Picture could not be saved");
			}
		});
	}



	@Override
	public void identifyClickButton(TouchEvent touchEvent, String objectName) {
		// Sound plays unless soundInfo is 1; a missing preference reads as 0, so sound plays by
		// default.
		if(activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}

		if(objectName.equals("saveButton")){
			// After a successful capture the flag stays true, so later presses only show a toast
			// and don't capture again.
			if(!saveButtonClick){
				saveButtonClick = true;
				homeButton.setVisible(false);
				saveButton.setVisible(false);
				shareButton.setVisible(false);
				this.captureImage("takePic");
			}else{
				activity.toastOnUIThread("Pic has been saved in directory Sample Works");
			}
		}else if(objectName.equals("shareButton")){
			// A later press shares the file already written instead of capturing again.
			if(!shareButtonClick){
				shareButtonClick = true;
				homeButton.setVisible(false);
				saveButton.setVisible(false);
				shareButton.setVisible(false);
				this.captureImage("share");
			}else{
				this.sharePic();
			}
		}else if(objectName.equals("homeButton")){
			homeButton.animate(new long[]{1},new int[]{4});
			// Opens the store search with a market URI and falls back to the web address when no
			// activity can handle it.
			try {
				activity.startActivity(new Intent("android.intent.action.VIEW",
						Uri.parse("market://search?q=demostudio&hl=en")));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent("android.intent.action.VIEW",
						Uri.parse("http://play.google.com/store/search?q=demostudio&hl=en")));
			}
		}else if(objectName.equals("nextButton")){

			// Clearing every touch area leaves only the three end buttons registered. The other
			// controls are moved to the x given by getSize at -40, off the left edge; the icons' x
			// is relative to their tool icons.
			this.clearTouchAreas();
			registerTouchArea(homeButton);
			registerTouchArea(shareButton);
			registerTouchArea(saveButton);
			basket.setX(activity.getSize("w", -40));
			nextButton.setX(activity.getSize("w", -40));
			for (int i =0; i< toolIcon.length ; i++) {
				toolIcon[i].setX(activity.getSize("w", -40));
			}
			for (int i =0; i< icon.length ; i++) {
				icon[i].setX(activity.getSize("w", -40));
			}
			attachParallaxBg();
			// The buttons land at 30, 47 and 64 over 1, 2 and 3 s, one after another.
			moveToSprite(homeButton, 30, 1);
			moveToSprite(saveButton, 47, 2);
			moveToSprite(shareButton, 64, 3);
			
			for (int i =0; i< stampList.size() ; i++) {
				this.unregisterTouchArea(stampList.get(i));
			} 
			this.unregisterTouchArea(patternOnCar);
		}else if(objectName.equals("ccccccclose")){
			// Closing one panel closes all three, and every stamp is registered again.
			registerTouchArea(patternOnCar);
			// The next button takes touches only once the car has arrived and shown it.
			if(nextButton.isVisible()){
				registerTouchArea(nextButton);
				activity.getHud().registerTouchArea(nextButton);
			}
			for (int i =0; i< stampList.size() ; i++) {
				this.registerTouchArea(stampList.get(i));
			}

			for (int i =0; i< itemContainer.length ; i++) {
				itemContainer[i].setScale(0);
			}
		}else if(objectName.substring(1, 2).equals("t")){
			// Opening any panel blocks dragging of the pattern on the car, so an item picked over
			// it can't be missed by touching the pattern; each pick and close registers it again.
			// Every copy is dropped, since a close or pick with two panels open registers twice.
			while(this.unregisterTouchArea(patternOnCar));
			while(this.unregisterTouchArea(nextButton));
			while(activity.getHud().unregisterTouchArea(nextButton));

			for (int i =0; i< stampList.size() ; i++) {
				// Limits this to stamps placed on the scene. The nine panel stamps keep their
				// touch areas so the stamp panel still works while it is open.
				if(i > 8){
					while(this.unregisterTouchArea(stampList.get(i)));
				}
			}


			// Example: "2tttttoolIcon" gives index 2, which opens the pattern panel; frame 9 marks
			// the tool icon as active.
			int i = Integer.parseInt(objectName.substring(0, 1));
			toolIcon[i].animate(new long[]{1},new int[]{9});
			itemContainer[i].setScale(1);
		}
	}

	@Override
	public void stopDesireFunction(String objectName) {
		// object names start with the item index followed by a letter naming the item kind
		if(objectName.equals("saveButton") || objectName.equals("shareButton") || objectName.equals("homeButton")){

		}else if(objectName.substring(1, 2).equals("t")){
			int i = Integer.parseInt(objectName.substring(0, 1)); 
			// Puts the tool icon back to frame 8, undoing the frame 9 set in identifyClickButton.
			this.toolIcon[i].animate(new long[]{1},new int[]{8});
		}  else if(objectName.substring(1, 2).equals("s")){

			if(nextButton.isVisible()){
				this.registerTouchArea(nextButton);
				activity.getHud().registerTouchArea(nextButton);
			}
			this.registerTouchArea(patternOnCar);

			for (int i =0; i< stampList.size() ; i++) {
				this.registerTouchArea(stampList.get(i));
			} 

			// From now on onManagedUpdate sweeps the list for deleted stamps.
			this.shouldRun = true ;

			itemContainer[0].setScale(0);
			int stampIndex ;
			if(objectName.substring(1, 2).equals("s")){
				// Example: "3ssssssshirt" gives 3, so the new stamp shows frame 39, the same
				// picture as panel stamp 3.
				stampIndex = Integer.parseInt(objectName.substring(0, 1));
			}else{
				stampIndex = Integer.parseInt(objectName.substring(0, 2));
			}
			// Each pick makes a new sprite at (19, 33), mirrored by the scale of -1. It is
			// appended past index 8 and named so that moveParticularSprite drags it.
			GameAnimatedSprite stampOnCar = activity.getAnimatedSprite(19, 33, 8f, 13f, this.vehicleDecorateScreenRegion);
			this.attachChild(stampOnCar);
			stampOnCar.animate(new long[]{1},new int[]{stampIndex+ 36});
			this.performActionsOnSprite(stampOnCar, "oooooonCarStamp");
			this.registerTouchArea(stampOnCar);
			stampOnCar.setScaleX(-1);

			stampList.add(stampOnCar);

		}else if(objectName.substring(1, 2).equals("v")){

			if(nextButton.isVisible()){
				this.registerTouchArea(nextButton);
				activity.getHud().registerTouchArea(nextButton);
			}
			this.registerTouchArea(patternOnCar);
			for (int i =0; i< stampList.size() ; i++) {
				this.registerTouchArea(stampList.get(i));
			} 
			itemContainer[1].setScale(0);
			int tireIndex ;
			if(objectName.substring(1, 2).equals("v")){
				// Example: "5vvvvvvvehicleTire" gives 5, so every tyre on the car switches to
				// frame 5.
				tireIndex = Integer.parseInt(objectName.substring(0, 1));
			}else{
				tireIndex = Integer.parseInt(objectName.substring(0, 2));
			}
			leftTyre.animate(new long[]{1},new int[]{tireIndex});
			rightTyre.animate(new long[]{1},new int[]{tireIndex});
			// Only car 0 has a centre tyre and only car 4 has the two centre tyres; these tests
			// match tyre().
			if(carSelected == 0){
				centerTyre.animate(new long[]{1},new int[]{tireIndex});
			}
			
			if(carSelected == 4){
				leftCenterTyre.animate(new long[]{1},new int[]{tireIndex});
				rightCenterTyre.animate(new long[]{1},new int[]{tireIndex});
			}
		}else if(objectName.substring(1, 2).equals("a")){

			if(nextButton.isVisible()){
				this.registerTouchArea(nextButton);
				activity.getHud().registerTouchArea(nextButton);
			}
			this.registerTouchArea(patternOnCar);
			for (int i =0; i< stampList.size() ; i++) {
				this.registerTouchArea(stampList.get(i));
			} 
			this.patternOnCar.setVisible(true);
			itemContainer[2].setScale(0);
			int patternIndex ;
			if(objectName.substring(1, 2).equals("a")){
				// Example: "2aaaaaaawesomePattern" gives 2, so the pattern on the car shows frame
				// 23.
				patternIndex = Integer.parseInt(objectName.substring(0, 1));
			}else{
				patternIndex = Integer.parseInt(objectName.substring(0, 2));
			}
			this.patternOnCar.animate(new long[]{1},new int[]{patternIndex + 21});

		}
	}

	/**
	 * Does nothing; every touchable sprite in this scene is a GameAnimatedSprite.
	 */
	@Override
	public void moveParticularSprite(TouchEvent touchEvent, GameSprite sprite,
			String objectName) {}

	@Override
	public void moveParticularSprite(TouchEvent touchEvent,
			GameAnimatedSprite sprite, String objectName) {

		if(objectName.equals("oooooonCarStamp")){
			// The offset of getSize at 9 keeps the stamp under the finger. Once a stamp touches
			// the basket it is only flagged here and removed on a later update.
			sprite.setPosition(touchEvent.getX() - activity.getSize("w", 9), touchEvent.getY() - activity.getSize("h", 9));
			if(sprite.collidesWith(basket)){
				sprite.setDeleted(true);
			}
		}else if(objectName.equals("pppppppatternOnCar")){
			// The pattern takes a larger offset, getSize at 33.
			sprite.setPosition(touchEvent.getX() - activity.getSize("w", 33), touchEvent.getY() - activity.getSize("h", 33));
		}
	}


	/**
	 * Every copy of the touch area is dropped at once so the sprite can't be touched again.
	 * Detaching is deferred to the update thread so the scene isn't changed while it is being
	 * drawn or iterated.
	 */
	private void unregisterAndDetachChild(final GameAnimatedSprite sprite) {
		while(this.unregisterTouchArea(sprite));
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChild(sprite);
			}
		});
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		
		if(this.shouldRun && stampList.size() > 0){
			GameAnimatedSprite stamp ;
			for(int i = stampList.size()-1; i > 0; i--) {
				stamp = stampList.get(i);
				if(stamp.isDeleted()){
					stampList.remove(stamp);
					unregisterAndDetachChild(stamp);
				}
			}
		}

	}
}
