// Stand-in for AndEngine's HUD: a scene drawn above the camera's scene that takes touches first.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
