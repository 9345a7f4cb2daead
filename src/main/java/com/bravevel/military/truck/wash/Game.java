/*
 * Sets up an AndEngine game activity and is the hub the scenes reach through the static
 * getGameInstance. The engine calls onCreateEngineOptions first, which records the instance, reads
 * the screen size and builds the camera. Next, onCreateResources prepares the resource manager,
 * the particle texture, the preferences and the splash and music assets. Last, onCreateScene
 * returns the splash scene while the other scenes' resources load after a short timer. It also
 * offers helpers that turn screen percentages into pixels for sprites and particles, and it runs
 * the AdMob and StartApp ad calls, the back-key dialogs and the pause and resume music.
 */
package com.bravevel.military.truck.wash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bravevel.military.truck.wash.bgwork.AsyncTaskLoader;
import com.bravevel.military.truck.wash.interfaces.IAsyncCallback;
import com.bravevel.military.truck.wash.manager.ResourcesManager;
import com.bravevel.military.truck.wash.manager.SceneManager;
import com.bravevel.military.truck.wash.scene.MenuScene;
import com.bravevel.military.truck.wash.scene.SplashScene;
import com.bravevel.military.truck.wash.scene.VehicleCleanScene;
import com.bravevel.military.truck.wash.scene.VehicleDecorateScene;
import com.bravevel.military.truck.wash.scene.VehicleSlcScene;
import com.bravevel.military.truck.wash.scene.VehicleWashAndDryScene;
import com.bravevel.military.truck.wash.scene.VehicleWashScene;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;
import com.bravevel.military.truck.wash.spritetouch.GameSprite;
import com.startapp.android.publish.StartAppAd;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class Game extends SimpleLayoutGameActivity {

    public ZoomCamera m_Camera;
    /**
     * Static, so getSize uses the size of the last activity created; both hold device pixels, not
     * a fixed design resolution.
     */
    private static int screenHeight, screenWidth;

    private HUD hud;
    protected Handler handler;
    private SharedPreferences saveData;
    private SharedPreferences.Editor editData;
    /**
     * Set in onCreateEngineOptions, so getGameInstance returns null before the engine has asked
     * for its options.
     */
    private static Game instance;
    private Music[] music;
    private TextureRegion particleRegion;
    private TextureRegion[] splashResourceRegion;
    private VehicleDecorateScene vehicleDecorateScene;
    private VehicleWashAndDryScene vehicleWashAndDryScene;
    private VehicleCleanScene vehicleCleanScene;
    private VehicleWashScene vehicleWashScene;
    private VehicleSlcScene vehicleSlcScene;
    private MenuScene menuScene;
    /**
     * Built when the activity object is constructed, so it is ready before any of the engine
     * callbacks run.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Replaced on each particleSystem call; setParticlePos moves only the emitter of the most
     * recently built system and needs particleSystem to have been called first.
     */
    private PointParticleEmitter particleEmitter;

    private AdView adViewAdMobBanner;
    private InterstitialAd adMobInterstitial;


    public static Game getGameInstance() {
        return instance;
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // code for start app
        StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
        // Stored before the other steps so anything they call can already reach the activity
        // through getGameInstance.
        instance = this;
        initializeVariable();
        return setEngineAndCamera();
    }

    private void initializeVariable() {
        // code to get the screen width and height
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        hud = new HUD();

        // Building the Handler inside runOnUiThread ties it to the main thread's looper, so work
        // posted through getGameHandler runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler = new Handler();
            }
        });
    }

    public Handler getGameHandler() {
        return this.handler;
    }

    private EngineOptions setEngineAndCamera() {
        // code for setting screen size and engine as well as adjusting objects
        m_Camera = new ZoomCamera(0, 0, screenWidth, screenHeight);
        m_Camera.setHUD(hud);
        m_Camera.setBoundsEnabled(true);

        // The resolution policy keeps the screen's own aspect ratio, so the view fills the display
        // without letterboxing.
        EngineOptions engineOptions = new EngineOptions(true,
                ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
                screenWidth, screenHeight), m_Camera);

        engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        engineOptions.getRenderOptions().setDithering(true);

        return engineOptions;
    }
    // ===========================================================
    // Methods for loading resources
    // ===========================================================

    @Override
    public void onCreateResources() {
        // code for initializing resource, music and shared preferences
        ResourcesManager.prepareManager(mEngine, this, m_Camera,
                getVertexBufferObjectManager());
        // particle point
        particleRegion = initializeParticleSystem("gfx/splash_screen/particle_point.png");

        // Runs on each resource load and writes soundInfo as 0, so onResumeGame starts the music
        // unless something sets the value to 1 later.
        saveData();
        // region for splash screen images
        setSplashResourceRegion(new TextureRegion[]{getResourceManager()
                .getSimpleRegion(
                        800,
                        480,
                        "gfx/splash_screen/splash_bg.png")});
        // first load some sounds....
        setMusic(getResourceManager().loadMusicResource(new String[]{
                "themeSound.ogg", "click.ogg"}));
    }

    private ResourcesManager getResourceManager() {
        return ResourcesManager.getInstance();
    }

    public TextureRegion getParticleRegion() {
        return particleRegion;
    }

    public void setMusic(Music[] themeMusic) {
        this.music = themeMusic;
    }

    public Music[] getMusic() {
        return music;
    }

    /**
     * Resource loading starts before the splash scene is built, so the other scenes load while the
     * splash is on screen.
     */
    @Override
    public Scene onCreateScene() {
        // load all assets
        loadGameAsset(0.2f);
        // creating the splash scene
        SplashScene splashScene = new SplashScene();
        // creating the splash scene resource
        splashScene.createResource();
        // creating the splash scene
        splashScene.createScene();
        return splashScene;
    }

    /**
     * workToDo only registers a timer; the loading itself runs later in onTimePassed on the
     * engine's update thread. Until it has run, every scene getter below returns null.
     */
    private void loadGameAsset(final float delay) {
        // loading all the scene resources after the given delay
        final IAsyncCallback callback = new IAsyncCallback() {

            @Override
            public void workToDo() {

                // With delay 0.2 the six scene resources are created 0.2 seconds after the
                // engine's first update after registration. They are made in order: menu, select,
                // wash, clean, wash and dry, decorate.
                mEngine.registerUpdateHandler(new TimerHandler(delay,
                        new ITimerCallback() {
                            @Override
                            public void onTimePassed(
                                    TimerHandler pTimerHandler) {
                                // this code will run after the delay set above
                                // load the resource
                                mEngine.unregisterUpdateHandler(pTimerHandler);
                                // loading the menu screen
                                menuScreenResource();
                                // loading the vehicle select screen
                                vehicleSlcResource();
                                // loading the vehicle wash screen
                                vehicleWashResource();
                                // loading the vehicle clean screen
                                vehicleCleanResource();
                                // loading the vehicle wash and dry screen
                                vehicleWashAndDryResource();
                                // loading the vehicle decorate screen
                                vehicleDecorateResource();

                            }

                        }));

            }

            @Override
            public void onComplete() {

            }

        };
        // executing the loader task on the ui thread
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // async loader that runs the callback
                AsyncTaskLoader loadTask = new AsyncTaskLoader();
                // The AsyncTaskLoader is made and started inside runOnUiThread, so it is set off
                // from the main thread.
                loadTask.execute(callback);
            }
        });
    }

    private void vehicleDecorateResource() {
        vehicleDecorateScene = new VehicleDecorateScene();
        vehicleDecorateScene.createResource();
    }

    public VehicleDecorateScene getVehicleDecorateScene() {
        return vehicleDecorateScene;
    }

    private void vehicleWashAndDryResource() {
        vehicleWashAndDryScene = new VehicleWashAndDryScene();
        vehicleWashAndDryScene.createResource();
    }

    public VehicleWashAndDryScene getVehicleWashAndDryScene() {
        return vehicleWashAndDryScene;
    }

    private void vehicleCleanResource() {
        vehicleCleanScene = new VehicleCleanScene();
        vehicleCleanScene.createResource();
    }

    public VehicleCleanScene getVehicleCleanScene() {
        return vehicleCleanScene;
    }

    private void vehicleWashResource() {

        vehicleWashScene = new VehicleWashScene();
        vehicleWashScene.createResource();
    }

    public VehicleWashScene getVehicleWashScene() {
        return vehicleWashScene;
    }

    private void vehicleSlcResource() {

        vehicleSlcScene = new VehicleSlcScene();
        vehicleSlcScene.createResource();
    }

    public VehicleSlcScene getVehicleSlcScene() {
        return vehicleSlcScene;
    }

    private void menuScreenResource() {

        menuScene = new MenuScene();
        menuScene.createResource();

    }

    public MenuScene getMenuScene() {
        return menuScene;
    }

    public TextureRegion[] getSplashResourceRegion() {
        return splashResourceRegion;
    }

    private void setSplashResourceRegion(TextureRegion[] splashResourceRegion) {
        this.splashResourceRegion = splashResourceRegion;
    }

    private void saveData() {
        // The "Data" file is private to the app. Scenes read it through getSharedPreferences and
        // write through the one shared editor from getEditor.
        saveData = getSharedPreferences("Data", MODE_PRIVATE);
        editData = saveData.edit();
        editData.putInt("soundInfo", 0);
        // commit writes to storage at once, so the value 0 is in place before onResumeGame reads
        // it.
        editData.commit();
    }

    public SharedPreferences getSharedPreferences() {
        return this.saveData;
    }

    public SharedPreferences.Editor getEditor() {
        return editData;
    }

    public HUD getHud() {
        return this.hud;
    }

    /**
     * Entities and touch areas are removed on the engine's update thread so the HUD is not changed
     * while the engine updates or draws it.
     */
    public void clearHud() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                getHud().clearTouchAreas();
                getHud().clearEntityModifiers();
                getHud().detachChildren();
            }
        });
    }

    public float getSize(String axis, float percent) {
        float returnSize = 0;
        // Any value other than exactly "w" (including "h" or a typo) is treated as a height
        // percentage; a null axis throws. Example: on an 800x480 screen getSize("w", 25) is 200 and
        // getSize("h", 25) is 120.
        if (axis.equals("w")) {
            // percent is a percentage of the screen width ("w") or height
            returnSize = (percent / 100) * screenWidth;
        } else {
            returnSize = (percent / 100) * screenHeight;
        }
        return returnSize;
    }

    /**
     * Only the back key is handled, and false is returned for every key. Each back press first
     * passes the event to StartApp and asks for a StartApp ad, then picks a dialog based on the
     * current scene.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            startAppAd.onBackPressed();
            showStartApp();

            // With no current scene no dialog is shown.
            if (getSceneManager().getCurrentScene() != null) {
                // On the decorate scene "Yes" sends the player to a rebuilt menu scene, and "No"
                // ends the process.
                if (getSceneManager().getCurrentScene().equals(getVehicleDecorateScene())) {
                    new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Quit")
                            .setMessage("Are You Want to play again...")
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // clearing the hud of attached entities
                                            runOnUpdateThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // The HUD children are removed on the update thread,
                                                    // while the scene switch below runs right away on
                                                    // the UI thread.
                                                    getHud().detachChildren();
                                                }
                                            });
                                            // clearing the scene
                                            getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
                                            // createScene is called again each time so the menu is
                                            // rebuilt before it becomes the current scene.
                                            getMenuScene().createScene();
                                            getSceneManager().setScene(getMenuScene());
                                        }
                                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    }).show();
                } else {
                    // On any other scene "Yes" ends the process and "Cancel" just closes the
                    // dialog.
                    new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Quit")
                            .setMessage("Are You Sure to Quit...")
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            System.exit(0);
                                        }
                                    }).setNegativeButton("Cancel", null).show();
                }
            }

        }
        return false;
    }

    private SceneManager getSceneManager() {
        return SceneManager.getInstance();
    }


    // layout xml settings
    @Override
    protected int getLayoutID() {
        // code to get/set the layout xml file
        return R.layout.xml_file;
    }

    /**
     * The engine calls this after the layout from getLayoutID is in place, so findViewById in
     * loadAdMobLatest can find the banner container.
     */
    @Override
    protected int getRenderSurfaceViewID() {
        // load banner from admob
        loadAdMobLatest();
        // code to get the id of the render surface view
        return R.id.xmllayoutRenderSurfaceView;
    }

    private void loadAdMobLatest() {
        // code to show ad mob banner
        adViewAdMobBanner = new AdView(this);
        adViewAdMobBanner.setBackgroundColor(Color.TRANSPARENT);
        // SMART_BANNER fits the banner's width to the screen.
        adViewAdMobBanner.setAdSize(AdSize.SMART_BANNER);
        adViewAdMobBanner.setAdUnitId(getString(R.string.add_mob_id));

        RelativeLayout adViewAdMobBannerLayout = findViewById(R.id.lay_admob_banner);
        adViewAdMobBannerLayout.addView(adViewAdMobBanner);

        AdRequest adRequest = new AdRequest.Builder().build();

        adViewAdMobBanner.loadAd(adRequest);

        adMobInterstitial = new InterstitialAd(this);
        // Only the ad unit and the listener that shows a loaded ad are set here; the first
        // interstitial request is made lazily in admobInterstitial.
        adMobInterstitial.setAdUnitId(getString(R.string.add_mob_intersial_id));
        // The listener shows the interstitial whenever a load finishes, so each loadAd call ends
        // in a shown ad once one arrives.
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adMobInterstitial.show();
            }
        });
    }

    public void admobInterstitial() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A loaded interstitial is shown at once. Otherwise a new request is started,
                // and the listener shows the ad once it has loaded.
                if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adMobInterstitial.loadAd(adRequest);
                }
            }
        });

    }

    public void invisibleAdmob() {
        // code to hide the admob banner
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // INVISIBLE hides the banner but keeps its space in the layout.
                adViewAdMobBanner.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void visibleAdmob() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                adViewAdMobBanner.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only the first track is paused; the volumes set in onResumeGame are left as they are.
     */
    @Override
    public synchronized void onPauseGame() {
        super.onPauseGame();
        getMusic()[0].pause();
    }

    @Override
    public synchronized void onResumeGame() {
        super.onResumeGame();
        // Any soundInfo value other than 1, including a missing key read as 0, turns the music on.
        // The sound and music masters are set to 0.1, and the first track is set to 0.8, then
        // played and looped.
        if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
            getEngine().getSoundManager().setMasterVolume(0.1f);
            getEngine().getMusicManager().setMasterVolume(0.1f);
            getMusic()[0].setVolume(0.8f);
            getMusic()[0].play();
            getMusic()[0].setLooping(true);

        }
    }

    public ZoomCamera getCamera() {
        return m_Camera;
    }

    /**
     * The image is packed on its own into a 512 by 512 bilinear atlas, so it must fit there along
     * with the builder's spacing and padding.
     */
    public TextureRegion initializeParticleSystem(String imgPath) {
        // particle system particle image
        BuildableBitmapTextureAtlas particleTexture = new BuildableBitmapTextureAtlas(
                getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        TextureRegion particleImage = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(particleTexture, this, imgPath);
        // The builder is given border spacing 0, source spacing 1 and source padding 1. If the
        // build fails the trace is printed and the region is still returned, but the atlas is not
        // loaded.
        try {
            particleTexture
                    .build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
                            0, 1, 1));
            particleTexture.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        return particleImage;
    }

    public void setParticlePos(float xPos, float yPos) {
        particleEmitter.setCenter(xPos, yPos);
    }

    /**
     * minAccelerationX and maxAccelerationX bound the horizontal acceleration, and length is the
     * maximum vertical acceleration in percent of screen height.
     */
    public BatchedSpriteParticleSystem particleSystem(float lifeTime, float length, int particleCount, float fromScale, float toScale, TextureRegion textureRegion, float minAccelerationX, float maxAccelerationX) {

        // The emitter starts far off screen, 300 percent of the width to the left. On an 800 by
        // 480 screen that is x = -2400 and y = 24, until setParticlePos moves it.
        particleEmitter = new PointParticleEmitter(getSize("w", -300), getSize("h", 5));
        // initializing the particle system
        BatchedSpriteParticleSystem particleSystem = new BatchedSpriteParticleSystem(particleEmitter, 10, 50, particleCount, textureRegion, getVertexBufferObjectManager());
        // particles minimum length where the particles will start moving
        float particlesMinLength = getSize("h", 1);
        // particles maximum length where the particles will move before it
        // dies
        float particlesMaxLength = getSize("h", length);
        // The vertical acceleration lies between 1 percent and length percent of the height. For a
        // 480-pixel-high screen and length 50, that is 4.8 to 240.
        particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(minAccelerationX, maxAccelerationX, particlesMinLength, particlesMaxLength));
        // adjusting the particles scale
        particleSystem.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0, 5, getSize("w", fromScale), getSize("w", toScale)));

        // Spawning is turned on here, so particles start as soon as the returned system is
        // attached to a scene.
        particleSystem.setParticlesSpawnEnabled(true);
        // scheduling the particles death by life time
        ExpireParticleInitializer<UncoloredSprite> expire = new ExpireParticleInitializer<UncoloredSprite>(lifeTime);
        expire.setLifeTime(lifeTime);
        particleSystem.addParticleInitializer(expire);
        return particleSystem;
    }

    /**
     * All four values are screen percentages. On an 800 by 480 screen, (10, 20, 25, 50) places the
     * sprite at x 80 and y 96, sized 200 by 240.
     */
    public GameSprite getSimpleSprite(float xPos, float yPos, float width, float height, TextureRegion commonSimpleRegion) {
        return new GameSprite(getSize("w", xPos), getSize("h", yPos), getSize("w", width), getSize("h", height), commonSimpleRegion, getVertexBufferObjectManager());
    }

    /**
     * Uses the same percentage rules as getSimpleSprite, with x and width from the screen width
     * and y and height from the screen height.
     */
    public GameAnimatedSprite getAnimatedSprite(float xPos, float yPos, float bodyImageWidth, float bodyImageHeight, ITiledTextureRegion commonAnimatedRegion) {
        return new GameAnimatedSprite(getSize("w", xPos), getSize("h", yPos), getSize("w", bodyImageWidth), getSize("h", bodyImageHeight), commonAnimatedRegion, getVertexBufferObjectManager());
    }

    /**
     * Only a load is requested here; the back-key handler calls this on each back press, after
     * passing the event to StartApp.
     */
    public void showStartApp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startAppAd.loadAd();
            }
        });
    }
}
