// Stand-in for AndEngine's TouchEvent: one pointer's action at a point of the scene.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

	private final int action, pointerId;
	private final float x, y;

	public TouchEvent(int action, float x, float y, int pointerId) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.pointerId = pointerId;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getPointerID() {
		return pointerId;
	}

	/**
	 * Counts pointer-down here; AndEngine's touch controller maps it to ACTION_DOWN first.
	 */
	public boolean isActionDown() {
		return action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;
	}

	public boolean isActionMove() {
		return action == MotionEvent.ACTION_MOVE;
	}

	public boolean isActionUp() {
		return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP;
	}

	public boolean isActionCancel() {
		return action == MotionEvent.ACTION_CANCEL;
	}
}
