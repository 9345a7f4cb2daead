/*
 * Runs the drying pass. createResource takes the wash and clean scenes' static instances and the
 * clean screen's atlas, so those scenes must have loaded first. createScene resets its flags and
 * lays out the scene. It puts the draggable machines, water gun and particle emitter on the
 * activity's HUD, then takes the selected vehicle sprite and sends it rolling right over 20
 * seconds. Once shouldRun is set, each update fades the wash scene's soap and dirt sprites, and
 * the drops touching the spinning machineSofa. When the vehicle passes getSize("w", 100), the
 * scene clears the HUD and switches to the decorate scene, once.
 */
package com.bravevel.military.truck.wash.scene;

import com.bravevel.military.truck.wash.Game;
import com.bravevel.military.truck.wash.interfaces.SpriteClickHandler;
import com.bravevel.military.truck.wash.manager.ResourcesManager;
import com.bravevel.military.truck.wash.manager.SceneManager;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;
import com.bravevel.military.truck.wash.spritetouch.GameSprite;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class VehicleWashAndDryScene extends Scene implements SpriteClickHandler {
	/*
	 * Here you define your variables
	 */
	private TiledTextureRegion vehicleCleanScreenResource;
	private TiledTextureRegion waterGunResource;
	private TiledTextureRegion sofaResource;
	private GameAnimatedSprite downImg;
	private GameAnimatedSprite waterGun;
	private GameAnimatedSprite machineSofa;
	private GameAnimatedSprite soupMixtureMachine;
	private GameAnimatedSprite soupMixtureMachineTwo;
	private GameAnimatedSprite nextButton;
	private GameAnimatedSprite upperWaterBar;
	private BatchedSpriteParticleSystem particleSystem;
	private Game activity;
	private VehicleCleanScene vehicleCleanScene;
	private VehicleWashScene vehicleWashScene;
	private GameAnimatedSprite selectedVehicle;
	private VehicleSlcScene vehicleSlcScene;
	/**
	 * Vehicle index 0 to 4: the selection scene's frame number minus 2.
	 */
	private int carSelected;
	/**
	 * One alpha shared by every still-visible soap and dirt sprite. It starts at 1 and drops by
	 * 0.003 per update, so after 333 updates it is 1 - 0.999 = 0.001.
	 */
	private float makeTransparent;
	/**
	 * Gates the work in onManagedUpdate: it is false while createScene builds and set true only
	 * after selectedVehicle and machineSofa exist.
	 */
	private boolean shouldRun;
	/**
	 * Keeps the scene switch in onManagedUpdate to one run, because updates keep arriving after
	 * the switch starts.
	 */
	private boolean runOnce;
	private static VehicleWashAndDryScene instance;

	public static VehicleWashAndDryScene getWashDryVehicleSceneInstance() {
		return instance;
	}

	public void createResource() {
		//Here we get the reference of Current getWashDryVehicleSceneInstance and the Object of Game of this Application
		instance = this;
		activity = Game.getGameInstance();
		//We need this because we are using some variable from VehicleWashScene&VehicleCleanScreen
		vehicleWashScene = VehicleWashScene.getWashVehicleSceneInstance();
		// If the clean scene's createResource has not run, this instance is null and the next call
		// throws a NullPointerException.
		vehicleCleanScene = VehicleCleanScene.getCleanVehicleSceneInstance();
		vehicleCleanScreenResource = vehicleCleanScene
				.getVehicleCleanScreenResource();
		// Both regions are 1 by 1 tiles, so their sprites only ever use frame 0.
		sofaResource = getResourceManager().getTiledRegion(66, 85,
				"gfx/wash_dry_screen/mabu1.png", 1, 1);
		waterGunResource = getResourceManager().getTiledRegion(74, 62,
				"gfx/wash_dry_screen/shuiqiangtou1.png", 1, 1);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	/**
	 * initializeVariable runs first so shouldRun is false while building and vehicleSlcScene is
	 * set before vehicle() reads it. waterGun must precede particlesSystem, which places the
	 * emitter from the gun's position.
	 */
	public void createScene() {
		initializeVariable();
		actionsOnScene();
		vehicleCleanBg();
		downImg();
		waterBar();
		soupMixtureMachine();
		waterGun();
		particlesSystem(2, 50, 150, 0.1f, 0.3f);
		vehicle();
		shouldRun = true;

		//Admob interstitial ad call
		activity.admobInterstitial();
	}

	private void initializeVariable() {
		shouldRun = false;
		runOnce = false;
		makeTransparent = 1;
		vehicleSlcScene = VehicleSlcScene.getVehicleSlcSceneInstance();
	}

	private void vehicle() {
		//Here we are grabbing vehicle image from VehicleWashScene and repositioning it for best looking of display on this screen 
		selectedVehicle = vehicleWashScene.getSelectedCar();
		// Drops any movement left from the earlier scene so only the slide set here drives the
		// sprite.
		selectedVehicle.clearEntityModifiers();
		// Starts left of the view at getSize("w", -60) so the vehicle rolls in from the left.
		selectedVehicle.setPosition(activity.getSize("w", -60),
				activity.getSize("h", 28));
		carSelected = vehicleSlcScene.getSelectedCarId() - 2;
		// The fifth vehicle (frame 6) sits lower by getSize("h", 8) than the others.
		if (carSelected == 4) {
			selectedVehicle.setY(selectedVehicle.getY()
					+ activity.getSize("h", 8));
		}
		// Reparenting runs on the update thread so the scene graph is not changed while the engine
		// walks it. The sprite leaves VehicleCleanScene before it is attached here, since an
		// entity has only one parent.
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				activity.getVehicleCleanScene().detachChild(selectedVehicle);
				attachChild(selectedVehicle);
			}
		});

		moveVehicle();
	}

	private void moveVehicle() {
		// Linear 20-second slide to getSize("w", 140), past the right edge; onManagedUpdate
		// switches scenes when x passes getSize("w", 100).
		selectedVehicle.registerEntityModifier(new MoveXModifier(20, selectedVehicle.getX(),
				activity.getSize("w", 140)));
	}

	//Creating Spray
	private void waterGun() {
		waterGun = activity.getAnimatedSprite(39.7f, 19f, 16f, 15f,
				waterGunResource);
		// These sprites sit on the HUD, not in this scene; clearHudComplete detaches them before
		// the scene changes.
		activity.getHud().attachChild(waterGun);
		waterGun.animate(new long[] { 1 }, new int[] { 0 });
		soupMixtureMachineTwo = activity.getAnimatedSprite(40, -50, 25, 73,
				vehicleCleanScreenResource);
		activity.getHud().attachChild(soupMixtureMachineTwo);
		// This sprite already has the HUD as parent, so performActionsOnSprite only sets its id
		// and click handler and leaves it on the HUD.
		performActionsOnSprite(soupMixtureMachineTwo, "soupMixtureMachineTwo");
		registerTouchArea(soupMixtureMachineTwo);
		soupMixtureMachineTwo.animate(new long[] { 1 }, new int[] { 9 });
		// Scaling -1 on both axes turns frame 9 upside down and mirrors it; the -20 degree tilt
		// follows.
		soupMixtureMachineTwo.setScaleX(-1);
		soupMixtureMachineTwo.setScaleY(-1);
		soupMixtureMachineTwo.setRotation(-20);
	}

	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		// The topmost area gets a touch first, and binding on down and move keeps sending a drag
		// to the area touched first even when the finger slides off it.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void soupMixtureMachine() {
		//Here we are adding some of the decorative images
		machineSofa = activity.getAnimatedSprite(64, 38, 15, 14, sofaResource);
		activity.getHud().attachChild(machineSofa);
		
		machineSofa.animate(new long[] { 1 }, new int[] { 0 });
		// Spins one full turn per second, endlessly.
		machineSofa.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(1f, 0, 360)));
		soupMixtureMachine = activity.getAnimatedSprite(50, 40, 25, 110,
				vehicleCleanScreenResource);
		activity.getHud().attachChild(soupMixtureMachine);
		performActionsOnSprite(soupMixtureMachine, "soupMixtureMachine");
		registerTouchArea(soupMixtureMachine);
		soupMixtureMachine.animate(new long[] { 1 }, new int[] { 9 });
	}

	private void particlesSystem(float lifeTime, float length, int particleCount,
			float fromScale, float toScale) {
		// The emitter is created at getSize(-50, -50) and then moved getSize("h", 10) below the
		// water gun's top.
		particleSystem = activity.particleSystem(lifeTime, length, particleCount,
				fromScale, toScale, activity.getParticleRegion(),
				activity.getSize("w", -50), activity.getSize("h", -50));
		activity.getHud().attachChild(particleSystem);
		activity.setParticlePos(waterGun.getX(),
				waterGun.getY() + activity.getSize("h", 10));
	}

	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if (!sprite.hasParent())
			attachChild(sprite);
	}

	private void waterBar() {
		upperWaterBar = activity.getAnimatedSprite(5, -2, 90, 10,
				vehicleCleanScreenResource);
		attachChild(upperWaterBar);
		upperWaterBar.animate(new long[] { 1 }, new int[] { 2 });
		upperWaterBar.setScaleY(-1);
	}

	private void downImg() {
		downImg = activity.getAnimatedSprite(0, 60, 100, 40,
				vehicleCleanScreenResource);
		attachChild(downImg);
		downImg.animate(new long[] { 1 }, new int[] { 1 });
	}

	private void vehicleCleanBg() {
		GameAnimatedSprite vehicleCleanBg = activity.getAnimatedSprite(0, 0,
				100, 100, vehicleCleanScreenResource);
		attachChild(vehicleCleanBg);
		vehicleCleanBg.animate(new long[] { 1 }, new int[] { 0 });
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
	
	private void clearHudComplete() {
		// Detached on the update thread for the same reason as the reparenting in vehicle().
		activity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				activity.getHud().detachChild(particleSystem);
				activity.getHud().detachChild(soupMixtureMachineTwo);
				activity.getHud().detachChild(soupMixtureMachine);
				activity.getHud().detachChild(machineSofa);
				activity.getHud().detachChild(waterGun);
				activity.getHud().detachChild(nextButton);
			}
		});
	}

	/*
	 * This method is use for getting call of all the clicking on our game sprites
	 * @param distinguish = distinguish clicking on different sprite
	 */
	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String distinguish) {
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}
		// Only the "nextButton" id leaves early; any other tap just plays the sound.
		if (distinguish.equals("nextButton")) {
			clearHudComplete();
			getSceneManager().clearCurrentScene(
					getSceneManager().getCurrentScene());
			activity.getVehicleDecorateScene().createScene();
			getSceneManager().setScene(activity.getVehicleDecorateScene());
		}
	}
	
	/*
	 * This method is use for creating Drag and Drop functionality of Touch Object
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite gameSprite, String currentObject) {
		
	}
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite sprite, String currentObject) {
		// Centres the sprite on the touch x, then clamps it: x below getSize("w", 50) snaps to
		// 51.5 and x above 76 snaps to 75.5, so the allowed band is slightly narrower than the
		// checks.
		if (currentObject.equals("cleaner")) {
			//To move in  particular horizontal path
			sprite.setX(pSceneTouchEvent.getX() - sprite.getWidth() / 2f);
			if (sprite.getX() < activity.getSize("w", 50)) {
				sprite.setX(activity.getSize("w", 51.5f));
			} else if (sprite.getX() > activity.getSize("w", 76)) {
				sprite.setX(activity.getSize("w", 75.5f));
			}
		} else if (currentObject.equals("soupMixtureMachine")) {
			// machineSofa follows the machine, placed getSize("w", 14) to the right and
			// getSize("h", 2) higher.
			sprite.setPosition(pSceneTouchEvent.getX()
					- activity.getSize("w", 25),
					pSceneTouchEvent.getY() - activity.getSize("h", 15));
			machineSofa.setPosition(sprite.getX() + activity.getSize("w", 14),
					sprite.getY() - activity.getSize("h", 2));
			// Above getSize("h", 10) the machine is pulled back to 11, and machineSofa is placed
			// again because its first position used the unclamped y.
			if (sprite.getY() < activity.getSize("h", 10)) {
				sprite.setY(activity.getSize("h", 11));
				machineSofa.setPosition(sprite.getX()
						+ activity.getSize("w", 14), sprite.getY()
						- activity.getSize("h", 2));
			}
		} else if (currentObject.equals("soupMixtureMachineTwo")) {
			//Water gun and particles follow the machine horizontally
			sprite.setX(pSceneTouchEvent.getX() - activity.getSize("w", 10));
			// The gun stays getSize("w", 1) right of the machine, and the emitter is moved with it
			// so the spray follows the drag.
			waterGun.setX(sprite.getX() + activity.getSize("w", 1));
			activity.setParticlePos(waterGun.getX(),
					waterGun.getY() + activity.getSize("h", 10));
		}
	}	
	
	@Override
	public void stopDesireFunction(String distinguish) {
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		if (shouldRun) {
			// Fading out the soap, dirt and the water drops touching machineSofa
			for (int i = 0; i < vehicleWashScene.getSoapMixture().length; i++) {
				// Once a sprite's alpha is 0 or below it is pinned at 0 and no longer follows
				// makeTransparent. Because makeTransparent keeps falling past 0, a sprite handed a
				// negative alpha is reset to 0 on the next update.
				if (vehicleWashScene.getSoapMixture()[i].getAlpha() > 0)
					vehicleWashScene.getSoapMixture()[i].setAlpha(makeTransparent);
				else
					vehicleWashScene.getSoapMixture()[i].setAlpha(0f);
			}
			for (int i = 0; i < vehicleWashScene.getDirtOnBodyWater().length; i++) {
				if (vehicleWashScene.getDirtOnBodyWater()[i].getAlpha() > 0)
					vehicleWashScene.getDirtOnBodyWater()[i]
							.setAlpha(makeTransparent);
				else
					vehicleWashScene.getDirtOnBodyWater()[i].setAlpha(0f);
			}
			for (int i = 0; i < vehicleWashScene.getDirtOnBodySpray().length; i++) {
				if (vehicleWashScene.getDirtOnBodySpray()[i].getAlpha() > 0)
					vehicleWashScene.getDirtOnBodySpray()[i]
							.setAlpha(makeTransparent);
				else
					vehicleWashScene.getDirtOnBodySpray()[i].setAlpha(0f);
			}
			for (int i = 0; i < vehicleWashScene.getWaterDrop().length; i++) {
				// Drops fade only while they overlap machineSofa. A drop that stops touching keeps
				// its current alpha, and a drop that touches later gets the lowered shared value
				// at once.
				if (vehicleWashScene.getWaterDrop()[i].collidesWith(machineSofa)) {
					if (vehicleWashScene.getWaterDrop()[i].getAlpha() > 0)
						vehicleWashScene.getWaterDrop()[i]
								.setAlpha(makeTransparent);
					else
						vehicleWashScene.getWaterDrop()[i].setAlpha(0f);
				}
			}
			//Lowering the alpha
			makeTransparent -= 0.003f;
			// The check still runs on updates during the switch, so runOnce blocks a second clear
			// and createScene.
			if (selectedVehicle.getX() > activity.getSize("w", 100) && !runOnce) {
				runOnce = true;
				clearHudComplete();
				getSceneManager().clearCurrentScene(
						getSceneManager().getCurrentScene());
				activity.getVehicleDecorateScene().createScene();
				getSceneManager().setScene(activity.getVehicleDecorateScene());
			}
		}

	}
}
