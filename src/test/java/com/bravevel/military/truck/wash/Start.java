package com.bravevel.military.truck.wash;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as its host would: builds the Game activity on a landscape 800x480 screen and
 * runs the main looper in step with real time for -Dseconds (5 by default), printing the log as
 * it goes. Run with: mvn test -Dtest=Start -Dseconds=5
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {

	@Test
	public void run() throws InterruptedException {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(Game.class).setup();
		// About 60 frames a second; the sleep keeps game time in step with the wall clock.
		long frameMillis = 16;
		// A seconds property that is missing or not a number gives 5.
		long end = System.currentTimeMillis() + Long.getLong("seconds", 5) * 1000;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(frameMillis);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frameMillis));
		}
	}
}
