/*
 * Plays the decorate scene: three panels of stamps, tyres and patterns, placing them on the car,
 * the next button that drives the car off, saving and sharing a screenshot, and the home button's
 * store link. The touch areas are copied once into areas, so fixed indices stay valid while the
 * scene adds or removes areas. Icons are 0 to 2, the tyre panel's close button is 4, stamps start
 * at 6, tyres at 15 and patterns at 24. The car's pattern is 33, and home, save and share are 34
 * to 36.
 */
package com.bravevel.military.truck.wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VehicleDecorateTest extends GameRun {

	private List<ITouchArea> areas;

	private GameAnimatedSprite area(int i) {
		return (GameAnimatedSprite) areas.get(i);
	}

	private GameAnimatedSprite icon(int i) {
		return area(i);
	}

	private GameAnimatedSprite stamp(int i) {
		return area(6 + i);
	}

	private GameAnimatedSprite tire(int i) {
		return area(15 + i);
	}

	private GameAnimatedSprite pattern(int i) {
		return area(24 + i);
	}

	private Entity lastChild() {
		// A newly placed stamp is added as the scene's last child, so this is how it is found.
		return scene().getChildByIndex(scene().getChildCount() - 1);
	}

	@Test
	public void decorationsThenNextSaveShareAndHome() {
		decorateCar();
		areas = new ArrayList<ITouchArea>(scene().getTouchAreas());
		GameAnimatedSprite tirePanelClose = area(4), patternOnCar = area(33);
		GameAnimatedSprite home = area(34), save = area(35), share = area(36);
		GameAnimatedSprite car = (GameAnimatedSprite) patternOnCar.getParent();
		// At 4.5 s the scene still has 37 touch areas; by 5.1 s a 38th area, the next button, has
		// been added and is visible.
		advance(4.5f);
		assertEquals(37, scene().getTouchAreas().size());
		advance(0.6f);
		GameAnimatedSprite next = (GameAnimatedSprite) scene().getTouchAreas().get(37);
		assertTrue(next.isVisible());

		tap(icon(0));
		// Icon 0 opens the stamp panel at scale 1. Tapping a stamp closes the panel to scale 0 and
		// adds a copy of the stamp, at frame 38, to the scene.
		assertEquals(1, stamp(2).getParent().getScaleX(), 0);
		tap(stamp(2));
		assertEquals(0, stamp(2).getParent().getScaleX(), 0);
		GameAnimatedSprite placed = (GameAnimatedSprite) lastChild();
		assertEquals(38, placed.getCurrentTileIndex());
		// Dragging a placed stamp to (7%, 67.5%) deletes it within 0.1 s, taking it off both the
		// scene and the touch areas.
		drag(placed, 7, 67.5f);
		advance(0.1f);
		assertFalse(placed.hasParent());
		assertFalse(scene().getTouchAreas().contains(placed));
		tap(icon(0));
		tap(stamp(1));
		placed = (GameAnimatedSprite) lastChild();

		tap(icon(1));
		// Tyre 4 sets frame 4 on the car's first child, and tyre 0 then sets frame 0 on its first
		// three children.
		tap(tire(4));
		assertEquals(4, ((GameAnimatedSprite) car.getChildByIndex(0)).getCurrentTileIndex());
		// Tyre 0 and pattern 0 sit over the car's hidden pattern, which takes no touch meanwhile.
		tap(icon(1));
		tap(tire(0));
		for (int i = 0; i < 3; i++) {
			assertEquals(0, ((GameAnimatedSprite) car.getChildByIndex(i)).getCurrentTileIndex());
		}
		tap(icon(2));
		// Pattern 0 shows the car's pattern at frame 21. Dragging it to (60%, 50%) leaves its x at
		// 27% of the width.
		tap(pattern(0));
		assertTrue(patternOnCar.isVisible());
		assertEquals(21, patternOnCar.getCurrentTileIndex());
		drag(patternOnCar, 60, 50);
		assertEquals(game.getSize("w", 27), patternOnCar.getX(), 0.01f);

		tap(icon(1));
		assertEquals(1, tire(0).getParent().getScaleX(), 0);
		// Area 4 closes the tyre panel, bringing its scale back to 0.
		tap(tirePanelClose);
		assertEquals(0, tire(0).getParent().getScaleX(), 0);

		// After next, the icons go to -40%, the parallax background scrolls, the tyres turn and
		// share moves to 64%. Placed stamps and the pattern no longer move when dragged.
		tap(next);
		advance(3.1f);
		assertEquals(game.getSize("w", -40), icon(0).getX(), 0.01f);
		AutoParallaxBackground background = (AutoParallaxBackground) scene().getBackground();
		float parallax = background.getParallaxValue();
		float tyreRotation = car.getChildByIndex(0).getRotation();
		advance(0.5f);
		assertTrue(background.getParallaxValue() > parallax);
		assertTrue(car.getChildByIndex(0).getRotation() != tyreRotation);
		assertEquals(game.getSize("w", 64), share.getX(), 0.01f);
		float stampX = placed.getX(), patternX = patternOnCar.getX();
		drag(placed, 90, 90);
		drag(patternOnCar, 90, 90);
		assertEquals(stampX, placed.getX(), 0);
		assertEquals(patternX, patternOnCar.getX(), 0);

		// The screenshot file that save and share both write under external storage.
		File picture = new File(Environment.getExternalStorageDirectory() + "/Demo Studio/CarWash.png");
		// Saving writes an 800x480 PNG there and shows a toast, and the three buttons stay visible
		// afterwards.
		tap(save);
		assertTrue(save.isVisible() && home.isVisible() && share.isVisible());
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picture.getPath(), size);
		assertEquals(800, size.outWidth);
		assertEquals(480, size.outHeight);
		advance(0.1f);
		assertEquals("Picture is saved in directry Demo Studio", ShadowToast.getTextOfLatestToast());
		// With the file deleted, a second save writes no file and shows a different toast.
		picture.delete();
		tap(save);
		advance(0.1f);
		assertFalse(picture.exists());
		assertEquals("Pic has been saved in directory Sample Works", ShadowToast.getTextOfLatestToast());

		// Share writes the picture and starts a chooser wrapping an ACTION_SEND of type image/png,
		// whose stream is the file's URI.
		tap(share);
		advance(0.1f);
		assertTrue(picture.exists());
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// A second share sends the picture already written.
		picture.delete();
		tap(share);
		advance(0.1f);
		assertFalse(picture.exists());
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());

		// Home shows frame 4 and opens a market search link.
		tap(home);
		assertEquals(4, home.getCurrentTileIndex());
		assertEquals("market://search?q=demostudio&hl=en",
				shadowOf(game).getNextStartedActivity().getDataString());
		// With no app for the market scheme, the web address is opened instead.
		shadowOf(game.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/search?q=demostudio&hl=en"));
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(web, browser);
		tap(home);
		assertEquals(web.getDataString(), shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void aPanelOpenWhenTheNextButtonShowsKeepsItUntouchableUntilClosed() {
		decorateCar();
		areas = new ArrayList<ITouchArea>(scene().getTouchAreas());
		// Icon 0 opens the stamp panel 1.1 s in, and 4.5 s later the next button has appeared. A
		// tap on its spot at (85%, 8.5%) leaves the icons at 34% while the panel is open; once
		// area 3 closes the panel, the same tap sends them to -40%.
		advance(1.1f);
		tap(icon(0));
		advance(4.5f);
		tap(85, 8.5f);
		assertEquals(game.getSize("w", 34), icon(0).getX(), 0.1f);
		tap(area(3));
		tap(85, 8.5f);
		assertEquals(game.getSize("w", -40), icon(0).getX(), 0.1f);
	}
}
