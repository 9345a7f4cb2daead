/*
 * Builds and drives a vehicle wash scene in which the chosen vehicle is covered in overlay sprites
 * (body dirt, soap and water drops as its children, plus tyre dirt on the scene) that five
 * draggable tools fade in or out. createResource must run before createScene, because it loads the
 * texture regions and sets the static instance that createScene and the other scenes rely on. Taps
 * and drags arrive through the SpriteClickHandler callbacks, each tagged with a string set in
 * performActionsOnSprite. Index 1 of that string picks the kind of sprite ('t' for an icon, 'w'
 * for a tool), and its first digit picks which one. Tapping an icon slides its tool in and may
 * rebuild the shared particle system, and dragging that tool then changes sprite alphas on each
 * move event.
 */
package com.bravevel.military.truck.wash.scene;

import android.opengl.GLES20;

import com.bravevel.military.truck.wash.Game;
import com.bravevel.military.truck.wash.interfaces.SpriteClickHandler;
import com.bravevel.military.truck.wash.manager.ResourcesManager;
import com.bravevel.military.truck.wash.manager.SceneManager;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;
import com.bravevel.military.truck.wash.spritetouch.GameSprite;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

/**
 * Acts as its own click handler, so every tagged sprite reports back to identifyClickButton,
 * stopDesireFunction or moveParticularSprite below.
 */
public class VehicleWashScene extends Scene implements SpriteClickHandler {

	private Game activity;
	private MenuScene menuScene;
	private TiledTextureRegion menuSceneResource;

	/**
	 * Set only in createResource, so getWashVehicleSceneInstance returns null before the first
	 * createResource call.
	 */
	private static VehicleWashScene instance;

	private TiledTextureRegion vehicleWashScreenRegion;
	/**
	 * Each array is indexed by the tool number carried in the touch tags; tool and toolIcon both
	 * hold 5 entries so the same digit addresses a tool and its icon.
	 */
	private GameAnimatedSprite[] tool, toolIcon, waterDrop, dirtOnBodySpray,
			dirtOnBodyWater, soapMixture;

	/**
	 * transImg and transImgForSpray are small hit-test sprites attached to tool[1] and tool[3], so
	 * their collision area moves with the tool while being smaller than it.
	 */
	private GameAnimatedSprite transImg, transImgForSpray, selectedCar,
			nextButton, leftTyreDirt, rightTyreDirt, centerTyreDirt, centerLeftTyreDirt,
			centerRightTyreDirt;
	private TiledTextureRegion transImgRegion, soapMixtureRegion;

	private Random random;

	/**
	 * Running alpha values for tool 4's tyre scrubbing, kept apart from the sprites so each move
	 * event can subtract a fixed step; initializeVariable resets them to 1.0 on every createScene.
	 */
	private float leftTyreDirtAlpha, rightTyreDirtAlpha, centerLeftTyreDirtAlpha,
			centerRightTyreDirtAlpha;
	private float centerTyreDirtAlpha;

	private VehicleSlcScene vehicleSlcScene;
	/**
	 * Vehicle id read from VehicleSlcScene in dirtOnTyre; it decides which centre tyre sprites
	 * exist, and moveParticularSprite checks it before touching those sprites, which stay null for
	 * other ids.
	 */
	private int carSelected;
	/**
	 * Replaced on each tool-icon tap for tools 1 and 3; it stays null until the first such tap,
	 * which is why stopDesireFunction checks for null.
	 */
	private BatchedSpriteParticleSystem particleSystem;

	public static VehicleWashScene getWashVehicleSceneInstance() {
		return instance;
	}

	/**
	 * Must precede createScene: it caches MenuScene and VehicleSlcScene instances, so those scenes
	 * must already have been created, and it loads every texture region this scene draws from.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		menuScene = MenuScene.getMenuSceneInstance();
		vehicleSlcScene = VehicleSlcScene.getVehicleSlcSceneInstance();
		menuSceneResource = menuScene.getMenuResource();
		// One-tile region used only for the two hit-test sprites made in transImg.
		transImgRegion = getResourceManager().getTiledRegion(32, 28,
				"gfx/vehicle_wash_screen/trans_img.png", 1, 1);
		// 9 frames, matching random.nextInt(9) in soapMixture, which picks frames 0 to 8.
		soapMixtureRegion = getResourceManager().getAnimatedRegion(
				"gfx/vehicle_wash_screen/", "soup_mixture.xml",
				new int[] { 0 }, 9);
		// 21 frames; every frame index used for this region in the class falls in 0 to 20.
		vehicleWashScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/vehicle_wash_screen/", "vehicle_wash_screen.xml", 
				new int[] { 0 }, 21);
	}

	public TiledTextureRegion getVehicleWashScreenResource() {
		return vehicleWashScreenRegion;
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	/**
	 * Order matters. initializeVariable must run before soapMixture because it creates random.
	 * selectedCar must exist before waterDrop, the body dirt and soapMixture, since those attach
	 * to it. tool must exist before transImg, which attaches to tool[1] and tool[3]. Children draw
	 * in attach order, so the tools are attached after the dirt and soap to draw above them.
	 */
	public void createScene() {
		actionsOnScene();
		initializeVariable();
		vehicleWashBg();
		downImg();
		selectedCar();
		iconHolder();
		toolIcon();
		waterDrop();
		dirtOnTyre();
		dirtOnBodyWater();
		dirtOnBodySpray();
		soapMixture();
		tool();
		nextButton();
		transImg();
		activity.admobInterstitial();

	}

	/**
	 * Both sprites sit at (-5, 0) relative to their tool, so the hit zone lies just left of the
	 * tool's top edge rather than over the whole tool.
	 */
	private void transImg() {
		transImg = activity.getAnimatedSprite(-5, 0, 5, 10, transImgRegion);
		tool[1].attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 0 });

		transImgForSpray = activity.getAnimatedSprite(-5, 0, 5, 10,
				transImgRegion);
		tool[3].attachChild(transImgForSpray);
		transImgForSpray.animate(new long[] { 1 }, new int[] { 0 });
	}

	public GameAnimatedSprite[] getWaterDrop() {
		return waterDrop;
	}

	/**
	 * Drops start invisible and are faded in by tool 1 and out by tool 2; as children of
	 * selectedCar they are placed relative to the vehicle.
	 */
	private void waterDrop() {
		waterDrop = new GameAnimatedSprite[5];
		waterDrop[0] = activity.getAnimatedSprite(24, 20, 1, 2,
				vehicleWashScreenRegion);

		waterDrop[1] = activity.getAnimatedSprite(27, 25, 1, 2,
				vehicleWashScreenRegion);

		waterDrop[2] = activity.getAnimatedSprite(31, 25, 1, 2,
				vehicleWashScreenRegion);

		waterDrop[3] = activity.getAnimatedSprite(29, 21, 1, 2,
				vehicleWashScreenRegion);

		waterDrop[4] = activity.getAnimatedSprite(35, 27, 1, 2,
				vehicleWashScreenRegion);
		for (int i = 0; i < waterDrop.length; i++) {
			selectedCar.attachChild(waterDrop[i]);
			waterDrop[i].animate(new long[] { 1 }, new int[] { 15 });
			// Standard alpha blending, set so that setAlpha changes what is drawn for these fading
			// sprites.
			waterDrop[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// Invisible at start; moveParticularSprite only fades a drop in when its alpha is
			// exactly 0 and only out when it is exactly 1.
			waterDrop[i].setAlpha(0);

		}
	}

	private void nextButton() {
		nextButton = activity.getAnimatedSprite(40, 75, 20, 15,
				vehicleWashScreenRegion);
		// Tags the button "nextButton"; its index-1 character is 'e', so identifyClickButton never
		// mistakes it for an icon or tool.
		performActionsOnSprite(nextButton, "nextButton");
		registerTouchArea(nextButton);
		nextButton.animate(new long[] { 1 }, new int[] { 10 });

	}

	/**
	 * Each call detaches the old system, builds a new one and attaches it. The system starts
	 * hidden and is shown only while a hose or spray is dragged.
	 */
	private void particlesSystem(float lifeTime, float length, int particleCount,
			float fromScale, float toScale) {
		// Removing the previous system first keeps only one particle system attached, however many
		// times an icon is tapped.
		detachChild(particleSystem);
		particleSystem = activity.particleSystem(lifeTime, length, particleCount,
				fromScale, toScale, activity.getParticleRegion(),
				activity.getSize("w", -70), activity.getSize("h", -10));
		attachChild(particleSystem);
		particleSystem.setVisible(false);
	}

	public GameAnimatedSprite[] getDirtOnBodySpray() {
		return dirtOnBodySpray;
	}

	/**
	 * 18 fully opaque dirt patches on the vehicle, removed only by tool 3 through
	 * transImgForSpray.
	 */
	private void dirtOnBodySpray() {
		dirtOnBodySpray = new GameAnimatedSprite[18];
		dirtOnBodySpray[0] = activity.getAnimatedSprite(5, 15, 3, 8,
				vehicleWashScreenRegion);
		dirtOnBodySpray[1] = activity.getAnimatedSprite(14, 15, 5, 10,
				vehicleWashScreenRegion);
		dirtOnBodySpray[2] = activity.getAnimatedSprite(10, 16, 4, 9,
				vehicleWashScreenRegion);

		dirtOnBodySpray[3] = activity.getAnimatedSprite(16, 15, 10, 13,
				vehicleWashScreenRegion);

		dirtOnBodySpray[4] = activity.getAnimatedSprite(22, 14, 5, 15,
				vehicleWashScreenRegion);

		dirtOnBodySpray[5] = activity.getAnimatedSprite(25, 15, 8, 14,
				vehicleWashScreenRegion);

		dirtOnBodySpray[6] = activity.getAnimatedSprite(7, 14, 10, 13,
				vehicleWashScreenRegion);

		dirtOnBodySpray[7] = activity.getAnimatedSprite(17, 16, 5, 15,
				vehicleWashScreenRegion);

		dirtOnBodySpray[8] = activity.getAnimatedSprite(32, 15, 8, 14,
				vehicleWashScreenRegion);

		dirtOnBodySpray[9] = activity.getAnimatedSprite(28, 7, 10, 13,
				vehicleWashScreenRegion);

		dirtOnBodySpray[10] = activity.getAnimatedSprite(20, 7, 5, 15,
				vehicleWashScreenRegion);

		dirtOnBodySpray[11] = activity.getAnimatedSprite(11, 11, 8, 14,
				vehicleWashScreenRegion);

		dirtOnBodySpray[12] = activity.getAnimatedSprite(33, 16, 10, 13,
				vehicleWashScreenRegion);

		dirtOnBodySpray[13] = activity.getAnimatedSprite(38, 16, 5, 15,
				vehicleWashScreenRegion);

		dirtOnBodySpray[14] = activity.getAnimatedSprite(33, 16, 8, 14,
				vehicleWashScreenRegion);

		dirtOnBodySpray[15] = activity.getAnimatedSprite(32, 19, 11, 11,
				vehicleWashScreenRegion);

		dirtOnBodySpray[16] = activity.getAnimatedSprite(40, 19, 6, 14,
				vehicleWashScreenRegion);

		dirtOnBodySpray[17] = activity.getAnimatedSprite(48, 19, 9, 12,
				vehicleWashScreenRegion);
		
		for (int i = 0; i < dirtOnBodySpray.length; i++) {
			selectedCar.attachChild(dirtOnBodySpray[i]);
			dirtOnBodySpray[i].animate(new long[] { 1 }, new int[] { 2 });

		}

	}

	public GameAnimatedSprite[] getDirtOnBodyWater() {
		return dirtOnBodyWater;

	}

	/**
	 * A second set of 18 opaque patches with a different frame, removed only by tool 1 through
	 * transImg.
	 */
	private void dirtOnBodyWater() {

		dirtOnBodyWater = new GameAnimatedSprite[18];
		dirtOnBodyWater[0] = activity.getAnimatedSprite(7, 15, 3, 8,
				vehicleWashScreenRegion);
		dirtOnBodyWater[1] = activity.getAnimatedSprite(12, 15, 5, 10,
				vehicleWashScreenRegion);
		dirtOnBodyWater[2] = activity.getAnimatedSprite(9, 16, 4, 9,
				vehicleWashScreenRegion);

		dirtOnBodyWater[3] = activity.getAnimatedSprite(18, 15, 10, 13,
				vehicleWashScreenRegion);

		dirtOnBodyWater[4] = activity.getAnimatedSprite(20, 14, 5, 15,
				vehicleWashScreenRegion);

		dirtOnBodyWater[5] = activity.getAnimatedSprite(22, 15, 8, 14,
				vehicleWashScreenRegion);

		dirtOnBodyWater[6] = activity.getAnimatedSprite(5, 14, 10, 13,
				vehicleWashScreenRegion);

		dirtOnBodyWater[7] = activity.getAnimatedSprite(20, 16, 5, 15,
				vehicleWashScreenRegion);

		dirtOnBodyWater[8] = activity.getAnimatedSprite(30, 15, 8, 14,
				vehicleWashScreenRegion);

		dirtOnBodyWater[9] = activity.getAnimatedSprite(26, 7, 10, 13,
				vehicleWashScreenRegion);

		dirtOnBodyWater[10] = activity.getAnimatedSprite(23, 7, 5, 15,
				vehicleWashScreenRegion);

		dirtOnBodyWater[11] = activity.getAnimatedSprite(9, 11, 8, 14,
				vehicleWashScreenRegion);

		dirtOnBodyWater[12] = activity.getAnimatedSprite(31, 16, 10, 13,
				vehicleWashScreenRegion);

		dirtOnBodyWater[13] = activity.getAnimatedSprite(35, 16, 5, 15,
				vehicleWashScreenRegion);

		dirtOnBodyWater[14] = activity.getAnimatedSprite(37, 16, 8, 14,
				vehicleWashScreenRegion);

		dirtOnBodyWater[15] = activity.getAnimatedSprite(41, 19, 11, 11,
				vehicleWashScreenRegion);

		dirtOnBodyWater[16] = activity.getAnimatedSprite(44, 19, 6, 14,
				vehicleWashScreenRegion);

		dirtOnBodyWater[17] = activity.getAnimatedSprite(46, 19, 9, 12,
				vehicleWashScreenRegion);
		
		for (int i = 0; i < dirtOnBodyWater.length; i++) {
			selectedCar.attachChild(dirtOnBodyWater[i]);
			dirtOnBodyWater[i].animate(new long[] { 1 }, new int[] { 4 });

		}
	}

	public GameAnimatedSprite[] getSoapMixture() {
		return soapMixture;
	}

	/**
	 * 59 soap patches that start invisible, are faded in by tool 0 and faded out by tool 1; random
	 * must already exist, so initializeVariable has to run first.
	 */
	private void soapMixture() {
		soapMixture = new GameAnimatedSprite[59];
		soapMixture[0] = activity.getAnimatedSprite(57, 26, 3, 8,
				soapMixtureRegion);

		soapMixture[1] = activity.getAnimatedSprite(56, 27, 3, 8,
				soapMixtureRegion);

		soapMixture[2] = activity.getAnimatedSprite(53, 28, 5, 8,
				soapMixtureRegion);

		soapMixture[3] = activity.getAnimatedSprite(53.6f, 21, 7, 11,
				soapMixtureRegion);

		soapMixture[4] = activity.getAnimatedSprite(51, 16, 7, 11,
				soapMixtureRegion);

		soapMixture[5] = activity.getAnimatedSprite(47, 14.5f, 7, 11,
				soapMixtureRegion);

		soapMixture[6] = activity.getAnimatedSprite(44, 12.5f, 7, 11,
				soapMixtureRegion);

		soapMixture[7] = activity.getAnimatedSprite(41, 11.5f, 7, 11,
				soapMixtureRegion);

		soapMixture[8] = activity.getAnimatedSprite(38, 11, 7, 11,
				soapMixtureRegion);

		soapMixture[9] = activity.getAnimatedSprite(36, 8, 7, 11,
				soapMixtureRegion);

		soapMixture[10] = activity.getAnimatedSprite(37, 15, 7, 11,
				soapMixtureRegion);

		soapMixture[11] = activity.getAnimatedSprite(37, 18, 7, 11,
				soapMixtureRegion);

		soapMixture[12] = activity.getAnimatedSprite(37, 25, 7, 11,
				soapMixtureRegion);

		soapMixture[13] = activity.getAnimatedSprite(33, 25, 7, 11,
				soapMixtureRegion);

		soapMixture[14] = activity.getAnimatedSprite(28, 25, 7, 11,
				soapMixtureRegion);

		soapMixture[15] = activity.getAnimatedSprite(23, 25, 7, 11,
				soapMixtureRegion);

		soapMixture[16] = activity.getAnimatedSprite(20, 25, 7, 11,
				soapMixtureRegion);

		soapMixture[17] = activity.getAnimatedSprite(15, 25, 9, 11,
				soapMixtureRegion);

		soapMixture[18] = activity.getAnimatedSprite(15, 23, 9, 11,
				soapMixtureRegion);

		soapMixture[19] = activity.getAnimatedSprite(18, 16, 7, 11,
				soapMixtureRegion);

		soapMixture[20] = activity.getAnimatedSprite(22, 16, 7, 11,
				soapMixtureRegion);

		soapMixture[21] = activity.getAnimatedSprite(26, 17, 7, 11,
				soapMixtureRegion);

		soapMixture[22] = activity.getAnimatedSprite(30, 17, 7, 11,
				soapMixtureRegion);

		soapMixture[23] = activity.getAnimatedSprite(32, 17, 7, 11,
				soapMixtureRegion);

		soapMixture[24] = activity.getAnimatedSprite(13, 17, 7, 11,
				soapMixtureRegion);

		soapMixture[25] = activity.getAnimatedSprite(8, 21, 7, 11,
				soapMixtureRegion);

		soapMixture[26] = activity.getAnimatedSprite(4, 21, 7, 11,
				soapMixtureRegion);

		soapMixture[27] = activity.getAnimatedSprite(0, 21, 7, 11,
				soapMixtureRegion);

		soapMixture[28] = activity.getAnimatedSprite(0, 14, 7, 11,
				soapMixtureRegion);

		soapMixture[29] = activity.getAnimatedSprite(5, 14, 7, 11,
				soapMixtureRegion);

		soapMixture[30] = activity.getAnimatedSprite(8, 14, 7, 11,
				soapMixtureRegion);

		soapMixture[31] = activity.getAnimatedSprite(10, 16, 7, 11,
				soapMixtureRegion);

		soapMixture[32] = activity.getAnimatedSprite(15, 16, 7, 11,
				soapMixtureRegion);

		soapMixture[33] = activity.getAnimatedSprite(11, 8, 7, 11,
				soapMixtureRegion);

		soapMixture[34] = activity.getAnimatedSprite(15, 8, 7, 11,
				soapMixtureRegion);

		soapMixture[35] = activity.getAnimatedSprite(19, 8, 7, 11,
				soapMixtureRegion);

		soapMixture[36] = activity.getAnimatedSprite(23, 8, 7, 11,
				soapMixtureRegion);

		soapMixture[37] = activity.getAnimatedSprite(26, 8, 7, 11,
				soapMixtureRegion);

		soapMixture[38] = activity.getAnimatedSprite(29, 8, 7, 11,
				soapMixtureRegion);

		soapMixture[39] = activity.getAnimatedSprite(32, 8, 7, 11,
				soapMixtureRegion);

		soapMixture[40] = activity.getAnimatedSprite(10, 11, 7, 11,
				soapMixtureRegion);

		soapMixture[41] = activity.getAnimatedSprite(18, 14, 7, 11,
				soapMixtureRegion);

		soapMixture[42] = activity.getAnimatedSprite(13, 4, 7, 11,
				soapMixtureRegion);

		soapMixture[43] = activity.getAnimatedSprite(18, 4, 7, 11,
				soapMixtureRegion);

		soapMixture[44] = activity.getAnimatedSprite(23, 4, 7, 11,
				soapMixtureRegion);

		soapMixture[45] = activity.getAnimatedSprite(28, 4, 7, 11,
				soapMixtureRegion);

		soapMixture[46] = activity.getAnimatedSprite(17, 2, 7, 11,
				soapMixtureRegion);

		soapMixture[47] = activity.getAnimatedSprite(20, 1.5f, 7, 11,
				soapMixtureRegion);

		soapMixture[48] = activity.getAnimatedSprite(24, 1.5f, 7, 11,
				soapMixtureRegion);

		soapMixture[49] = activity.getAnimatedSprite(27, 1.5f, 7, 11,
				soapMixtureRegion);

		soapMixture[50] = activity.getAnimatedSprite(30, 2.5f, 7, 11,
				soapMixtureRegion);

		soapMixture[51] = activity.getAnimatedSprite(32, 3, 7, 11,
				soapMixtureRegion);

		soapMixture[52] = activity.getAnimatedSprite(42, 11, 7, 11,
				soapMixtureRegion);

		soapMixture[53] = activity.getAnimatedSprite(42, 17, 7, 11,
				soapMixtureRegion);

		soapMixture[54] = activity.getAnimatedSprite(42, 24, 7, 11,
				soapMixtureRegion);

		soapMixture[55] = activity.getAnimatedSprite(47, 12, 7, 11,
				soapMixtureRegion);

		soapMixture[56] = activity.getAnimatedSprite(49, 12, 7, 11,
				soapMixtureRegion);

		soapMixture[57] = activity.getAnimatedSprite(52, 13, 7, 11,
				soapMixtureRegion);

		soapMixture[58] = activity.getAnimatedSprite(13, 12, 7, 11,
				soapMixtureRegion);

		for (int i = 0; i < soapMixture.length; i++) {
			// Random frame 0 to 8 for each patch, so the soap looks varied on every build.
			soapMixture[i].animate(new long[] { 1 },
					new int[] { random.nextInt(9) });
			// Width is nextInt(4)+3, so 3 to 6 units, and height nextInt(5)+3, so 3 to 7 units,
			// both scaled through getSize.
			soapMixture[i].setSize(activity.getSize("w", random.nextInt(4) + 3),
					activity.getSize("h", random.nextInt(5) + 3));
			selectedCar.attachChild(soapMixture[i]);
			soapMixture[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			soapMixture[i].setAlpha(0);

		}
	}

	/**
	 * Tyre dirt is attached to the scene, not the vehicle, so its positions are scene coordinates;
	 * left and right always exist, and the vehicle id then adds or moves sprites.
	 */
	private void dirtOnTyre() {
		leftTyreDirt = activity.getAnimatedSprite(22.6f, 62, 10, 17,
				vehicleWashScreenRegion);
		attachChild(leftTyreDirt);
		leftTyreDirt.animate(new long[] { 1 }, new int[] { 3 });

		rightTyreDirt = activity.getAnimatedSprite(67, 62, 10, 17,
				vehicleWashScreenRegion);
		attachChild(rightTyreDirt);
		rightTyreDirt.animate(new long[] { 1 }, new int[] { 3 });

		// Ids not handled below (for example 1) keep the default left and right positions and get
		// no centre dirt.
		carSelected = vehicleSlcScene.getSelectedCarId();

		// Only id 2 gets centerTyreDirt, and only id 6 gets centerLeftTyreDirt and
		// centerRightTyreDirt; for other ids those fields stay null.
		if (carSelected == 2) {
			centerTyreDirt = activity.getAnimatedSprite(34, 62, 10, 17,
					vehicleWashScreenRegion);
			attachChild(centerTyreDirt);
			centerTyreDirt.animate(new long[] { 1 }, new int[] { 3 });

		} else if (carSelected == 3) {

			leftTyreDirt.setPosition(activity.getSize("w", 32), activity.getSize("h", 64));

			rightTyreDirt.setPosition(activity.getSize("w", 64), activity.getSize("h", 64));

			leftTyreDirt.setSize(activity.getSize("w", 9), activity.getSize("h", 14));

			rightTyreDirt.setSize(activity.getSize("w", 9), activity.getSize("h", 14));

		} else if (carSelected == 4) {

			leftTyreDirt.setPosition(activity.getSize("w", 24.5f), activity.getSize("h", 60));

			rightTyreDirt.setPosition(activity.getSize("w", 66.5f),
					activity.getSize("h", 60));

			leftTyreDirt.setSize(activity.getSize("w", 11), activity.getSize("h", 18));

			rightTyreDirt.setSize(activity.getSize("w", 11), activity.getSize("h", 18));

		} else if (carSelected == 5) {

			leftTyreDirt.setPosition(activity.getSize("w", 31), activity.getSize("h", 63));

			rightTyreDirt.setPosition(activity.getSize("w", 66), activity.getSize("h", 63));

			leftTyreDirt.setSize(activity.getSize("w", 9), activity.getSize("h", 14));

			rightTyreDirt.setSize(activity.getSize("w", 9), activity.getSize("h", 14));

		} else if (carSelected == 6) {
			centerLeftTyreDirt = activity.getAnimatedSprite(37, 63, 9, 14,
					vehicleWashScreenRegion);
			attachChild(centerLeftTyreDirt);
			centerLeftTyreDirt.animate(new long[] { 1 }, new int[] { 3 });

			centerRightTyreDirt = activity.getAnimatedSprite(51, 63, 9, 14,
					vehicleWashScreenRegion);
			attachChild(centerRightTyreDirt);
			centerRightTyreDirt.animate(new long[] { 1 }, new int[] { 3 });

			leftTyreDirt.setPosition(activity.getSize("w", 26), activity.getSize("h", 63));

			rightTyreDirt.setPosition(activity.getSize("w", 63), activity.getSize("h", 63));

			leftTyreDirt.setSize(activity.getSize("w", 9), activity.getSize("h", 14));

			rightTyreDirt.setSize(activity.getSize("w", 9), activity.getSize("h", 14));

		}

	}

	/**
	 * All five tools start at x 150 and are brought in one at a time by bringToolOnScreen; tool 0
	 * keeps the default 10 by 12 size.
	 */
	private void tool() {
		tool = new GameAnimatedSprite[5];
		for (int i = 0; i < tool.length; i++) {
			tool[i] = activity.getAnimatedSprite(150, 10, 10, 12,
					vehicleWashScreenRegion);
			// Tags are "0washTool" to "4washTool", so index 1 is 'w' and parseInt of index 0 gives
			// the array position.
			performActionsOnSprite(tool[i], i + "washTool");
			registerTouchArea(tool[i]);
			if (i == 0) {
				tool[i].animate(new long[] { 1 }, new int[] { 1 });

			} else if (i == 1) {
				tool[i].animate(new long[] { 1 }, new int[] { 17 });	
				 tool[i].setSize(activity.getSize("w",14), activity.getSize("h",105));
			} else if (i == 2) {
				tool[i].animate(new long[] { 1 }, new int[] { 7 });
				tool[i].setSize(activity.getSize("w",12), activity.getSize("h",20));
			} else if (i == 3) {
				tool[i].animate(new long[] { 1 }, new int[] { 14 });
				tool[i].setSize(activity.getSize("w",9), activity.getSize("h",25));
			} else if (i == 4) {
				tool[i].animate(new long[] { 1 }, new int[] { 20 });
				tool[i].setSize(activity.getSize("w",12), activity.getSize("h",25));
			}

		}

	}

	/**
	 * Called at the start of createScene so a rebuilt scene starts with fully dirty tyres and a
	 * fresh Random for soapMixture.
	 */
	private void initializeVariable() {
		leftTyreDirtAlpha = 1.0f;
		rightTyreDirtAlpha = 1.0f;
		centerTyreDirtAlpha = 1.0f;
		centerLeftTyreDirtAlpha = 1.0f;
		centerRightTyreDirtAlpha = 1.0f;
		random = new Random();

	}

	private void iconHolder() {
		GameAnimatedSprite iconHolder = activity.getAnimatedSprite(10, 1, 80, 10,
				vehicleWashScreenRegion);
		attachChild(iconHolder);
		iconHolder.animate(new long[] { 1 }, new int[] { 19 });

	}

	/**
	 * Icons start at x -10 and slide into a row; each gets a child sprite showing its tool's
	 * picture.
	 */
	private void toolIcon() {
		toolIcon = new GameAnimatedSprite[5];
		for (int i = 0; i < toolIcon.length; i++) {
			toolIcon[i] = activity.getAnimatedSprite(-10, 1, 10, 15,
					vehicleWashScreenRegion);
			// Tags are "0toolIcon" to "4toolIcon"; index 1 is 't', which identifyClickButton and
			// stopDesireFunction test for.
			performActionsOnSprite(toolIcon[i], i + "toolIcon");
			registerTouchArea(toolIcon[i]);
			toolIcon[i].animate(new long[] { 1 }, new int[] { 8 });
			// Target x is 19.5 + i*13 (19.5, 32.5, 45.5, 58.5, 71.5) and duration i+1 seconds, so
			// the icons arrive one after another.
			moveToSprite(toolIcon[i], 19.5f + i * 13, i + 1);
		}

		// Picture sprites are children of the icons, so they move with them and are not touch
		// areas themselves.
		GameAnimatedSprite[] icon = new GameAnimatedSprite[5];
		for (int i = 0; i < icon.length; i++) {
			icon[i] = activity.getAnimatedSprite(2, 3.5f, 6, 8,
					vehicleWashScreenRegion);
			toolIcon[i].attachChild(icon[i]);
			if (i == 0) {
				icon[i].animate(new long[] { 1 }, new int[] { 0 });
			} else if (i == 1) {
				icon[i].animate(new long[] { 1 }, new int[] { 12 });
			} else if (i == 2) {
				icon[i].animate(new long[] { 1 }, new int[] { 6 });
			} else if (i == 3) {
				icon[i].animate(new long[] { 1 }, new int[] { 13 });
			} else if (i == 4) {
				icon[i].animate(new long[] { 1 }, new int[] { 16 });
			}

		}

	}

	/**
	 * duration is in seconds.
	 */
	private void moveToSprite(GameAnimatedSprite sprite, float xPos, int duration) {

		// Elastic easing makes the icon overshoot and settle at the target x; the start value is
		// the sprite's current x.
		sprite.registerEntityModifier(new MoveXModifier(duration, sprite.getX(),
				activity.getSize("w", xPos), EaseElasticOut.getInstance()));
	}

	/**
	 * Attaches only parentless sprites, so callers may attach first or let this method do it, and
	 * a sprite is never attached twice here.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	/**
	 * Shows the frame whose index equals the selected vehicle id in VehicleSlcScene's region; the
	 * overlay arrays attach to this sprite, so it must be created before them.
	 */
	private void selectedCar() {
		selectedCar = activity.getAnimatedSprite(20, 38, 60, 40,
				vehicleSlcScene.getVehicleSlcResource());
		attachChild(selectedCar);
		selectedCar.animate(new long[] { 1 },
				new int[] { vehicleSlcScene.getSelectedCarId() });
	}

	public GameAnimatedSprite getSelectedCar() {
		return selectedCar;
	}

	/**
	 * Drawn first so it sits behind everything; uses frame 0 of the menu region.
	 */
	private void vehicleWashBg() {

		GameAnimatedSprite vehicleWashBg = activity.getAnimatedSprite(0, 0, 100, 100, menuSceneResource);
		attachChild(vehicleWashBg);
		vehicleWashBg.animate(new long[] { 1 }, new int[] { 0 });

	}

	/**
	 * Covers the lower half of the screen, drawn after the background and before the vehicle.
	 */
	private void downImg() {
		GameAnimatedSprite downImg = activity.getAnimatedSprite(0, 50, 100, 50, menuSceneResource);
		attachChild(downImg);
		downImg.animate(new long[] { 1 }, new int[] { 1 });
	}

	/**
	 * reset() clears the scene's state before the rebuild.
	 */
	private void actionsOnScene() {
		reset();
		this.setCullingEnabled(true);
		// Binding on down and move keeps delivering move events to the touched sprite even when
		// the finger leaves its bounds, which dragging a tool depends on.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * Slides the chosen tool from its current x (120 after a tap) to x 80 over one second.
	 */
	private void bringToolOnScreen(final int position) {
		tool[position].registerEntityModifier(new MoveXModifier(1, tool[position]
				.getX(), activity.getSize("w", 80),
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						// Icons were unregistered on the tap; re-registering them only when the
						// slide ends blocks a second tap mid-animation.
						for (int i = 0; i < tool.length; i++) {
							registerTouchArea(toolIcon[i]);
						}

					}
				}, EaseExponentialOut.getInstance()));
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	/**
	 * Called for a tap on any tagged sprite; tool taps ('w') only play the sound, since only icons
	 * and the next button have branches.
	 */
	@Override
	public void identifyClickButton(TouchEvent event, String distinguish) {
		// Plays the click sound unless the stored "soundInfo" preference is 1; a missing key reads
		// as 0, so sound is on by default.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getMusic()[1].seekTo(0);// rewind so the sound plays from the start
			activity.getMusic()[1].play();
		}

		if (distinguish.equals("nextButton")) {
			// The current scene is cleared before the next scene is built and shown.
			getSceneManager().clearCurrentScene(
					getSceneManager().getCurrentScene());
			activity.getVehicleCleanScene().createScene();
			getSceneManager().setScene(activity.getVehicleCleanScene());

		} else if (distinguish.substring(1, 2).equals("t")) {
			// Moves every tool to x 120 first, so only the newly chosen tool comes back on screen.
			for (int i = 0; i < tool.length; i++) {
				tool[i].setX(activity.getSize("w", 120));
				unregisterTouchArea(toolIcon[i]);
			}
			// Only one digit is read, which is enough for the 5 tools.
			int position = Integer.parseInt(distinguish.substring(0, 1));
			toolIcon[position].animate(new long[] { 1 }, new int[] { 9 });

			bringToolOnScreen(position);

			// Tools 1 and 3 rebuild the particle system with lifetime 0.6, length 5 and 50
			// particles; tool 1 scales particles from 0.1 to 1, tool 3 from 0.05 to 0.3; other
			// tools keep the previous system, which stays hidden.
			if (position == 1) {
				particlesSystem(0.6f, 5, 50, 0.1f, 1);
			} else if (position == 3) {
				particlesSystem(0.6f, 5, 50, 0.05f, 0.3f);
			}

		}

	}

	/**
	 * Called when a touch ends; it hides any particles, and when the tag is an icon it returns all
	 * icons to frame 8, undoing the frame 9 set on tap.
	 */
	@Override
	public void stopDesireFunction(String distinguish) {

		if (particleSystem != null) {
			particleSystem.setVisible(false);
		}
		if (distinguish.substring(1, 2).equals("t")) {
			for (int i = 0; i < toolIcon.length; i++) {
				toolIcon[i].animate(new long[] { 1 }, new int[] { 8 });
			}

		}

	}

	/**
	 * Plain GameSprite drags are ignored; every draggable sprite here is a GameAnimatedSprite.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameSprite finalMovementSprite, String distinguish) {

	}

	/**
	 * Only tool drags ('w') do anything; the tool follows the finger and its number picks which
	 * overlays react.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite finalMovementSprite, String distinguish) {
		if (distinguish.substring(1, 2).equals("w")) {

			int position = Integer.parseInt(distinguish.substring(0, 1));

			// Offsets the tool by (6, 8) units from the touch point so the finger sits near the
			// tool's middle rather than its corner.
			tool[position].setPosition(event.getX() - activity.getSize("w", 6), event.getY()
					- activity.getSize("h", 8));

			if (position == 0) {
				for (int i = 0; i < soapMixture.length; i++) {
					// Only a fully transparent patch starts a fade-in, so patches already fading
					// or shown are not restarted on every move event; the fade takes 1 second from
					// 0 to 1.
					if (soapMixture[i].getAlpha() == 0
							&& tool[position].collidesWith(soapMixture[i])) {
						soapMixture[i].registerEntityModifier(new AlphaModifier(
								1, 0, 1));
					}

				}
			} else if (position == 1) {
				// Shown only while tool 1 or 3 is dragged and hidden again in stopDesireFunction.
				particleSystem.setVisible(true);
				activity.setParticlePos(tool[position].getX() - activity.getSize("w", 2),
						tool[position].getY() - activity.getSize("h",2));
				for (int i = 0; i < soapMixture.length; i++) {
					// Fade-outs start only from alpha exactly 1 and test against transImg, so only
					// the small zone at the tool's edge cleans.
					if (soapMixture[i].getAlpha() == 1
							&& transImg.collidesWith(soapMixture[i])) {
						soapMixture[i].registerEntityModifier(new AlphaModifier(
								1, 1, 0));
					}

				}

				// Drops appear where the whole tool body overlaps them, not just the hit-test
				// zone.
				for (int i = 0; i < waterDrop.length; i++) {
					if (waterDrop[i].getAlpha() == 0
							&& tool[position].collidesWith(waterDrop[i])) {
						waterDrop[i].registerEntityModifier(new AlphaModifier(
								1, 0, 1));
					}

				}

				for (int i = 0; i < dirtOnBodyWater.length; i++) {
					if (dirtOnBodyWater[i].getAlpha() == 1
							&& transImg.collidesWith(dirtOnBodyWater[i])) {
						dirtOnBodyWater[i].registerEntityModifier(new AlphaModifier(
								1, 1, 0));
					}

				}

			} else if (position == 2) {
				// Tool 2 removes drops that are fully shown; drops still fading in are left alone.
				for (int i = 0; i < waterDrop.length; i++) {
					if (waterDrop[i].getAlpha() == 1
							&& tool[position].collidesWith(waterDrop[i])) {
						waterDrop[i].registerEntityModifier(new AlphaModifier(
								1, 1, 0));
					}
				}

			} else if (position == 3) {
				particleSystem.setVisible(true);
				activity.setParticlePos(tool[position].getX() - activity.getSize("w", 2),
						tool[position].getY() + activity.getSize("h", 1));
				// Tool 3 clears only the spray set, through its own hit zone, and never touches
				// the water set.
				for (int i = 0; i < dirtOnBodySpray.length; i++) {
					if (dirtOnBodySpray[i].getAlpha() == 1
							&& transImgForSpray.collidesWith(dirtOnBodySpray[i])) {
						dirtOnBodySpray[i]
								.registerEntityModifier(new AlphaModifier(1, 1,
										0));
					}
				}

			} else if (position == 4) {

				// else-if means that when the tool overlaps both tyres only the left one is
				// scrubbed on that event.
				if (tool[position].collidesWith(leftTyreDirt)) {
					if (leftTyreDirt.getAlpha() > 0
							&& leftTyreDirt.getAlpha() <= 1) {
						// Each move event over the tyre takes 0.05 off, so about 20 events take it
						// from 1.0 to around 0; once the alpha is no longer above 0 the else
						// branch pins it to 0.
						leftTyreDirtAlpha -= 0.05f;
						leftTyreDirt.setAlpha(leftTyreDirtAlpha);
					} else {
						leftTyreDirt.setAlpha(0);
					}
				} else if (tool[position].collidesWith(rightTyreDirt)) {
					if (rightTyreDirt.getAlpha() > 0
							&& rightTyreDirt.getAlpha() <= 1) {
						rightTyreDirtAlpha -= 0.05f;
						rightTyreDirt.setAlpha(rightTyreDirtAlpha);
					} else {
						rightTyreDirt.setAlpha(0);
					}
				}

				// The check on carSelected keeps this code off centerTyreDirt, which is null for
				// every vehicle except id 2.
				if (carSelected == 2) {
					if (tool[position].collidesWith(centerTyreDirt)) {
						if (centerTyreDirt.getAlpha() > 0
								&& centerTyreDirt.getAlpha() <= 1) {
							centerTyreDirtAlpha -= 0.05f;
							centerTyreDirt.setAlpha(centerTyreDirtAlpha);
						} else {
							centerTyreDirt.setAlpha(0);
						}
					}
				}

				// Same guard for id 6; as with left and right, the left centre tyre wins when the
				// tool overlaps both.
				if (carSelected == 6) {
					if (tool[position].collidesWith(centerLeftTyreDirt)) {
						if (centerLeftTyreDirt.getAlpha() > 0
								&& centerLeftTyreDirt.getAlpha() <= 1) {
							centerLeftTyreDirtAlpha -= 0.05f;
							centerLeftTyreDirt.setAlpha(centerLeftTyreDirtAlpha);
						} else {
							centerLeftTyreDirt.setAlpha(0);
						}
					} else if (tool[position].collidesWith(centerRightTyreDirt)) {
						if (centerRightTyreDirt.getAlpha() > 0
								&& centerRightTyreDirt.getAlpha() <= 1) {
							centerRightTyreDirtAlpha -= 0.05f;
							centerRightTyreDirt
									.setAlpha(centerRightTyreDirtAlpha);
						} else {
							centerRightTyreDirt.setAlpha(0);
						}
					}
				}

			}
		}
	}

}
