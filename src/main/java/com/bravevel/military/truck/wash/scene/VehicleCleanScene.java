/*
 * Builds and runs the vehicle-cleaning screen: the car chosen earlier is moved over from
 * VehicleWashScene, fitted with spinning tyres and slid right, while the player drags a cleaner
 * and a soup mixture machine across it. createResource must run first, because it loads the
 * texture regions that every builder method reads and publishes the static instance. createScene
 * then builds the sprites from back to front and sets shouldRun only at the end, so
 * onManagedUpdate starts collision tests only once the sprites exist. The drag handlers and the
 * per-frame update both fade in soap mixture sprites owned by VehicleWashScene. The scene hands
 * off to the wash-and-dry scene when the car's X passes getSize("w", 100f) or when nextButton is
 * clicked, detaching its HUD sprites first.
 */
package com.bravevel.military.truck.wash.scene;

import com.bravevel.military.truck.wash.Game;
import com.bravevel.military.truck.wash.interfaces.SpriteClickHandler;
import com.bravevel.military.truck.wash.manager.ResourcesManager;
import com.bravevel.military.truck.wash.manager.SceneManager;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;
import com.bravevel.military.truck.wash.spritetouch.GameSprite;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Registers itself as the click handler of its draggable sprites, so touches on them come back to
 * identifyClickButton and moveParticularSprite.
 */
public class VehicleCleanScene extends Scene implements SpriteClickHandler{

	private Game activity;
	private VehicleWashScene vehicleWashScene;
	private TiledTextureRegion vehicleCleanScreenResource,carsWithoutTyreRegion;
	private BatchedSpriteParticleSystem particleSystem;
	/**
	 * cleaner, soupMixtureMachine and machineSofa sit on the HUD rather than the scene, so
	 * clearHudComplete must detach them before the scene changes. The background, water bars and
	 * waterNal are scene children.
	 */
	private GameAnimatedSprite lowerWaterBar,upperWaterBar,downImg,waterNal,cleaner,soupMixtureMachine,machineSofa,selectedVehicle,leftTyre,nextButton,centerTyre,rightTyre,leftCenterTyre,rightCenterTyre;
	/**
	 * shouldRun gates onManagedUpdate until createScene has finished; runOnce makes the automatic
	 * scene change fire on a single frame only.
	 */
	private boolean runOnce,shouldRun;
	private VehicleSlcScene vehicleSlcScene;
	/**
	 * Selected car id minus 2, so id 2 maps to 0 and id 6 maps to 4; tyre() and vehicle() branch
	 * on this value.
	 */
	private int carSelected;
	private static VehicleCleanScene instance;
	
	public static VehicleCleanScene getCleanVehicleSceneInstance() {
		return instance;
	}

	public void createResource() {
		// Set here rather than in a constructor, so getCleanVehicleSceneInstance returns null
		// until createResource has run.
		instance = this;
		activity= Game.getGameInstance();
		vehicleWashScene=VehicleWashScene.getWashVehicleSceneInstance();
		// Frame indices used later from this region: 0 background, 1 downImg, 2 water bars, 3
		// machineSofa, 4 waterNal, 5 to 8 the cleaner animation, 9 soupMixtureMachine.
		vehicleCleanScreenResource=getResourceManager().getAnimatedRegion("gfx/vehicle_clean_screen/", "vehicle_clean_screen.xml",new int[]{0}, 10);
		carsWithoutTyreRegion=getResourceManager().getAnimatedRegion("gfx/vehicle_clean_screen/", "car_without_tyre.xml",new int[]{0}, 6);
	}
	
	public TiledTextureRegion getCarWithoutTyreRegion() {
		return carsWithoutTyreRegion;
	}
	
	public TiledTextureRegion getVehicleCleanScreenResource() {
		return vehicleCleanScreenResource;
	}
	
	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}
	
	public void createScene() {
		
		// Order matters: actionsOnScene fetches vehicleSlcScene, which vehicle() later reads, and
		// sprites attached earlier are drawn behind later ones.
		initializeVariable();
		actionsOnScene();
		vehicleCleanBg();
		downImg();
		waterNal();
		cleaner();
		waterBar();
		soupMixtureMachine();
		particlesSystem(2,50,50,0.1f,0.3f);
		vehicle();
		shouldRun=true;
		activity.admobInterstitial();
	}
	
	private void initializeVariable() {
		shouldRun=runOnce=false;
	}
	
	private void vehicle() {
		selectedVehicle=vehicleWashScene.getSelectedCar();
		// Starts at a negative width offset, which moveVehicle then drives rightwards.
		selectedVehicle.setPosition(activity.getSize("w", -60f), activity.getSize("h", 25.8f));
		carSelected=vehicleSlcScene.getSelectedCarId()-2;
		
		// The car with index 4 is shortened by h 10 and lowered by h 8, so it sits on the same
		// baseline as the others.
		if(carSelected==4) {
			selectedVehicle.setHeight(selectedVehicle.getHeight()-activity.getSize("h", 10f));
			selectedVehicle.setY(selectedVehicle.getY()+activity.getSize("h", 8f));
		}
		// The car sprite is still a child of the wash scene. Moving it on the update thread keeps
		// the scene graph from changing while the engine walks it.
		activity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				activity.getVehicleWashScene().detachChild(selectedVehicle);
				attachChild(selectedVehicle);
			}
		});
		moveVehicle();
		tyre();
	}
	
	/**
	 * Tyres are children of the car, so their positions are relative to it and they travel with
	 * it. Every car gets a left and a right tyre; cars 0 and 4 add middle tyres, and each tyre
	 * shows frame 5 and turns a full circle every 3 seconds.
	 */
	private void tyre() {
		if(carSelected==0) {
			leftTyre=activity.getAnimatedSprite(2.5F, 24F, 10, 17,carsWithoutTyreRegion);
			selectedVehicle.attachChild(leftTyre);
			leftTyre.animate(new long[]{1}, new int[]{5});	
			
			centerTyre=activity.getAnimatedSprite(14, 24F, 10, 17,carsWithoutTyreRegion);
			selectedVehicle.attachChild(centerTyre);
			centerTyre.animate(new long[]{1}, new int[]{5});	
			centerTyre.registerEntityModifier(new LoopEntityModifier(new RotationModifier(3f, 0, 360)));
			
			rightTyre=activity.getAnimatedSprite(47.2f, 24F, 10, 17,carsWithoutTyreRegion);
			selectedVehicle.attachChild(rightTyre);
			rightTyre.animate(new long[]{1}, new int[]{5});	
		}
		
		else if(carSelected==1) {
			leftTyre=activity.getAnimatedSprite(11.5F, 23F, 10, 17,carsWithoutTyreRegion);
			selectedVehicle.attachChild(leftTyre);
			leftTyre.animate(new long[]{1}, new int[]{5});	
			
			rightTyre=activity.getAnimatedSprite(43.5f, 23F, 10, 17,carsWithoutTyreRegion);
			selectedVehicle.attachChild(rightTyre);
			rightTyre.animate(new long[]{1}, new int[]{5});	
		}
		
		else if(carSelected==2) {
			leftTyre=activity.getAnimatedSprite(3.8f,20.4F, 12.9f, 21,carsWithoutTyreRegion);
			selectedVehicle.attachChild(leftTyre);
			leftTyre.animate(new long[]{1}, new int[]{5});	
			
			rightTyre=activity.getAnimatedSprite(46f, 20.4F, 12.9f, 21,carsWithoutTyreRegion);
			selectedVehicle.attachChild(rightTyre);
			rightTyre.animate(new long[]{1}, new int[]{5});	
		}
		
		else if(carSelected==3) {
			leftTyre=activity.getAnimatedSprite(11.0F, 25F, 9, 15,carsWithoutTyreRegion);
			selectedVehicle.attachChild(leftTyre);
			leftTyre.animate(new long[]{1}, new int[]{5});	
			
			rightTyre=activity.getAnimatedSprite(46F, 25F, 9, 15,carsWithoutTyreRegion);
			selectedVehicle.attachChild(rightTyre);
			rightTyre.animate(new long[]{1}, new int[]{5});	
		}
		
		else if(carSelected==4) {
			leftTyre=activity.getAnimatedSprite(6F, 16F, 9, 15,carsWithoutTyreRegion);
			selectedVehicle.attachChild(leftTyre);
			leftTyre.animate(new long[]{1}, new int[]{5});	
			
			leftCenterTyre=activity.getAnimatedSprite(17, 16F, 9, 15,carsWithoutTyreRegion);
			selectedVehicle.attachChild(leftCenterTyre);
			leftCenterTyre.animate(new long[]{1}, new int[]{5});	
			leftCenterTyre.registerEntityModifier(new LoopEntityModifier(new RotationModifier(3f, 0, 360)));
			
			rightCenterTyre=activity.getAnimatedSprite(31, 16F, 9, 15,carsWithoutTyreRegion);
			selectedVehicle.attachChild(rightCenterTyre);
			rightCenterTyre.animate(new long[]{1}, new int[]{5});	
			rightCenterTyre.registerEntityModifier(new LoopEntityModifier(new RotationModifier(3f, 0, 360)));
			
			rightTyre=activity.getAnimatedSprite(43F, 16F, 9, 15,carsWithoutTyreRegion);
			selectedVehicle.attachChild(rightTyre);
			rightTyre.animate(new long[]{1}, new int[]{5});	
		}
	
		// Every branch assigns leftTyre and rightTyre, so their spin is registered here once
		// instead of in each branch.
		leftTyre.registerEntityModifier(new LoopEntityModifier(new RotationModifier(3f, 0, 360)));
		rightTyre.registerEntityModifier(new LoopEntityModifier(new RotationModifier(3f, 0, 360)));
	}
	
	private void moveVehicle() {
		// Slides the car over 20 seconds to w 150. It passes the w 100 threshold in
		// onManagedUpdate before the move ends, which triggers the scene change.
		selectedVehicle.registerEntityModifier(new MoveXModifier(20, selectedVehicle.getX(), activity.getSize("w", 150f)));
	}
	
	private void actionsOnScene() {
		// Clears any state left on this scene object before it is reused.
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		vehicleSlcScene=VehicleSlcScene.getVehicleSlcSceneInstance();
	}
	
	private void soupMixtureMachine() {
		// machineSofa is not dragged directly. It spins continuously and is repositioned whenever
		// soupMixtureMachine moves.
		machineSofa=activity.getAnimatedSprite(64F, 38.0F, 15, 14,vehicleCleanScreenResource);
		activity.getHud().attachChild(machineSofa);
		machineSofa.animate(new long[]{1}, new int[]{3});
		machineSofa.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1.0f, 0, 360)));
		
		soupMixtureMachine=activity.getAnimatedSprite(50F, 40.0F, 25, 110,vehicleCleanScreenResource);
		activity.getHud().attachChild(soupMixtureMachine);
		performActionsOnSprite(soupMixtureMachine, "soupMixtureMachine");
		registerTouchArea(soupMixtureMachine);
		soupMixtureMachine.animate(new long[]{1}, new int[]{9});
	}
	
	/**
	 * Passes lifetime 2, length 50, 50 particles and a scale from 0.1 to 0.3 to the activity's
	 * particle factory, then puts the emitter at w 20.5, h 12.
	 */
	private void particlesSystem(float lifeTime,float length,int particleCount,float fromScale,float toScale) {
		particleSystem=activity.particleSystem(lifeTime, length, particleCount, fromScale,toScale, activity.getParticleRegion(), activity.getSize("w", -10f),activity.getSize("h", 10f));
		activity.getHud().attachChild(particleSystem);
		activity.setParticlePos(activity.getSize("w", 20.5f), activity.getSize("h", 12f));
	}
	
	/**
	 * The distinguish string is the key that the touch callbacks compare against to tell sprites
	 * apart.
	 */
	private void performActionsOnSprite(GameAnimatedSprite gameAnimatedSprite,String distinguish) {
		gameAnimatedSprite.updateCurrentObject(distinguish);
		gameAnimatedSprite.setClickHandler(this);
		// The sprites passed here are already attached to the HUD, so this guard stops them from
		// also being added to the scene.
		if(!gameAnimatedSprite.hasParent())
			attachChild(gameAnimatedSprite);
	}
	
	private void cleaner() {
		cleaner=activity.getAnimatedSprite(70F, 3F, 10, 72,vehicleCleanScreenResource);
		activity.getHud().attachChild(cleaner);
		performActionsOnSprite(cleaner, "cleaner");
		registerTouchArea(cleaner);
		cleaner.animate(new long[]{50,50,50,50}, new int[]{5,6,7,8});
	}
	
	private void waterNal() {
		waterNal=activity.getAnimatedSprite(20F, -1.0F, 5, 15,vehicleCleanScreenResource);
		attachChild(waterNal);
		waterNal.animate(new long[]{1}, new int[]{4});
	}
	
	private void waterBar() {
		lowerWaterBar=activity.getAnimatedSprite(2.5F, 71F, 95, 10,vehicleCleanScreenResource);
		attachChild(lowerWaterBar);
		lowerWaterBar.animate(new long[]{1}, new int[]{2});
		
		upperWaterBar=activity.getAnimatedSprite(5F, -2F, 90, 10,vehicleCleanScreenResource);
		attachChild(upperWaterBar);
		upperWaterBar.animate(new long[]{1}, new int[]{2});
		// A Y scale of -1 flips the same frame 2 image used by the lower bar, giving a mirrored
		// bar at the top.
		upperWaterBar.setScaleY(-1);
	
	}
	
	private void downImg() {
		downImg=activity.getAnimatedSprite(0F, 60F, 100, 40,vehicleCleanScreenResource);
		attachChild(downImg);
		downImg.animate(new long[]{1}, new int[]{1});
	}
	
	private void vehicleCleanBg() {
		GameAnimatedSprite vehicleCleanBg=activity.getAnimatedSprite(0F, 0F, 100, 100,vehicleCleanScreenResource);
		attachChild(vehicleCleanBg);
		vehicleCleanBg.animate(new long[]{1}, new int[]{0});
	}
	
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
	
	private void clearHudComplete() {
		// Deferred to the update thread for the same reason as the car move, since this runs from
		// touch and update callbacks.
		activity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				activity.getHud().detachChild(particleSystem);
				
				activity.getHud().detachChild(cleaner);
				activity.getHud().unregisterTouchArea(cleaner);
				
				activity.getHud().detachChild(soupMixtureMachine);
				activity.getHud().unregisterTouchArea(soupMixtureMachine);
			
				activity.getHud().detachChild(machineSofa);
				activity.getHud().unregisterTouchArea(machineSofa);
				
				activity.getHud().detachChild(nextButton);
				activity.getHud().unregisterTouchArea(nextButton);
			}
		});

	}
	
	@Override
	public void identifyClickButton(TouchEvent touchEvent,String currentObject) {
		// Plays the click sound from the start unless the stored soundInfo preference equals 1.
		if(activity.getSharedPreferences().getInt("soundInfo", 0)!=1) {
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}
		// Same hand-off as the automatic one in onManagedUpdate: clear the HUD, clear the current
		// scene, build the wash-and-dry scene, then show it.
		if(currentObject.equals("nextButton")) {
			clearHudComplete();
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getVehicleWashAndDryScene().createScene();
			getSceneManager().setScene(activity.getVehicleWashAndDryScene());
		}
	}
	
	@Override
	public void stopDesireFunction(String currentObject) {
	
	}
	
	@Override
	public void moveParticularSprite(TouchEvent pTouchEvent,	GameSprite gameSprite, String currentObject) {}
	
	@Override
	public void moveParticularSprite(TouchEvent pTouchEvent,GameAnimatedSprite gameAnimatedSprite, String currentObject) {
		if(currentObject.equals("cleaner")) {
			for(int i=0;i<vehicleWashScene.getSoapMixture().length;i++)
				if(vehicleWashScene.getSoapMixture()[i].getAlpha()==0&&gameAnimatedSprite.collidesWith(vehicleWashScene.getSoapMixture()[i])){
					vehicleWashScene.getSoapMixture()[i].registerEntityModifier(new AlphaModifier(1, 0.0f, 1.0f));
			}
		
    	// Centres the cleaner horizontally under the finger; its Y stays fixed.
    	gameAnimatedSprite.setX(pTouchEvent.getX()-gameAnimatedSprite.getWidth()/2);
		
		// Clamps the cleaner: an X below w 1 snaps to w 1.5 and an X above w 76 snaps to w 75.5,
		// keeping it on screen.
		if(gameAnimatedSprite.getX()<activity.getSize("w", 1f)) 
			gameAnimatedSprite.setX(activity.getSize("w", 1.5f));
		
		else if(gameAnimatedSprite.getX()>activity.getSize("w", 76f))
			gameAnimatedSprite.setX(activity.getSize("w", 75.5f));
		}
		else if(currentObject.equals("soupMixtureMachine")) {
			// Offsets the machine by (w 25, h 15) from the touch point, so the finger holds it
			// near its middle rather than its corner.
			gameAnimatedSprite.setPosition(pTouchEvent.getX()-activity.getSize("w", 25f), pTouchEvent.getY()-activity.getSize("h", 15f));
			for(int i=0;i<vehicleWashScene.getSoapMixture().length;i++)
				if(vehicleWashScene.getSoapMixture()[i].getAlpha()==0&&machineSofa.collidesWith(vehicleWashScene.getSoapMixture()[i])){
					vehicleWashScene.getSoapMixture()[i].registerEntityModifier(new AlphaModifier(1, 0.0f, 1.0f));
			}
    	
    	// Keeps machineSofa at a fixed offset of (+w 14, -h 2) from the machine.
    	machineSofa.setPosition(gameAnimatedSprite.getX()+activity.getSize("w", 14f), gameAnimatedSprite.getY()-activity.getSize("h", 2f));
    	
		// If the machine is raised above h 10 it is pushed back to h 11, and the sofa is placed
		// again so it does not stay where the unclamped position put it.
		if(gameAnimatedSprite.getY()<activity.getSize("h", 10f)) {
			gameAnimatedSprite.setY(activity.getSize("h", 11f));
			machineSofa.setPosition(gameAnimatedSprite.getX()+activity.getSize("w", 14f), gameAnimatedSprite.getY()-activity.getSize("h", 2f));
		}
		}
	}
	
	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(shouldRun) {
		
		// Repeats the collision fade each frame, so soap is also revealed while the cleaner or the
		// sofa is still rather than being dragged.
		for(int i=0;i<vehicleWashScene.getSoapMixture().length;i++)
			if(	vehicleWashScene.getSoapMixture()[i].getAlpha()==0&&	cleaner.collidesWith( vehicleWashScene.getSoapMixture()[i])){
				vehicleWashScene.getSoapMixture()[i].registerEntityModifier(new AlphaModifier(1, 0.0f, 1.0f));
				}
		
		for(int i=0;i<vehicleWashScene.getSoapMixture().length;i++)
			if(vehicleWashScene.getSoapMixture()[i].getAlpha()==0&&machineSofa.collidesWith(vehicleWashScene.getSoapMixture()[i])){
				vehicleWashScene.getSoapMixture()[i].registerEntityModifier(new AlphaModifier(1, 0.0f, 1.0f));
		}
		
		// runOnce is set before the hand-off, so later frames cannot start a second scene change
		// while the first one is pending.
		if(selectedVehicle.getX()>activity.getSize("w", 100f)&&!runOnce) {
			runOnce=true;
			clearHudComplete();
			getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
			activity.getVehicleWashAndDryScene().createScene();
			getSceneManager().setScene(activity.getVehicleWashAndDryScene());
		}
		
	}

}
}
