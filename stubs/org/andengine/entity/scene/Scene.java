// Stand-in for AndEngine's Scene: the root entity of what is shown, with its background and its
// touch areas. A touch goes to the first registered area that contains it, back to front (in
// registration order) by default or front to back when asked, and an area bound on action down
// or move keeps the rest of that gesture, even once unregistered.
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private final SparseArray<ITouchArea> touchAreaBindings = new SparseArray<ITouchArea>();
	private boolean onAreaTouchTraversalBackToFront = true;
	/**
	 * Never read; this stub has no scene touch listener, which AndEngine's Scene calls for touches
	 * no area takes.
	 */
	private boolean sceneTouchListenerBindingOnActionDownEnabled;
	private boolean touchAreaBindingOnActionDownEnabled, touchAreaBindingOnActionMoveEnabled;
	private Background background;
	/**
	 * Only cleared here; AndEngine hands updates and touches to a child scene, but this stub never
	 * passes either to it.
	 */
	private Scene childScene;

	public void registerTouchArea(ITouchArea touchArea) {
		touchAreas.add(touchArea);
	}

	public boolean unregisterTouchArea(ITouchArea touchArea) {
		return touchAreas.remove(touchArea);
	}

	public void clearTouchAreas() {
		touchAreas.clear();
	}

	public List<ITouchArea> getTouchAreas() {
		return touchAreas;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		onAreaTouchTraversalBackToFront = false;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean enabled) {
		sceneTouchListenerBindingOnActionDownEnabled = enabled;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) {
		touchAreaBindingOnActionDownEnabled = enabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean enabled) {
		touchAreaBindingOnActionMoveEnabled = enabled;
	}

	public void clearChildScene() {
		childScene = null;
	}

	public Background getBackground() {
		return background;
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		if (background != null) {
			background.onUpdate(secondsElapsed);
		}
		super.onManagedUpdate(secondsElapsed);
	}

	public boolean onSceneTouchEvent(TouchEvent touchEvent) {
		int pointerId = touchEvent.getPointerID();
		if (touchEvent.isActionDown()) {
			touchAreaBindings.remove(pointerId);
		} else {
			ITouchArea bound = touchAreaBindings.get(pointerId);
			if (bound != null) {
				if (touchEvent.isActionUp() || touchEvent.isActionCancel()) {
					touchAreaBindings.remove(pointerId);
				}
				if (onAreaTouchEvent(touchEvent, bound)) {
					return true;
				}
			}
		}
		ITouchArea[] areas = touchAreas.toArray(new ITouchArea[0]);
		for (int i = 0; i < areas.length; i++) {
			ITouchArea area = areas[onAreaTouchTraversalBackToFront ? i : areas.length - 1 - i];
			if (area.contains(touchEvent.getX(), touchEvent.getY())
					&& onAreaTouchEvent(touchEvent, area)) {
				if ((touchAreaBindingOnActionDownEnabled && touchEvent.isActionDown())
						|| (touchAreaBindingOnActionMoveEnabled && touchEvent.isActionMove())) {
					touchAreaBindings.put(pointerId, area);
				}
				return true;
			}
		}
		return false;
	}

	private boolean onAreaTouchEvent(TouchEvent touchEvent, ITouchArea area) {
		float[] local = area.convertSceneToLocalCoordinates(touchEvent.getX(), touchEvent.getY());
		return local != null && area.onAreaTouched(touchEvent, local[0], local[1]);
	}
}
