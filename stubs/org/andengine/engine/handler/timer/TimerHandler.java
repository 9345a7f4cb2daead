// Stand-in for AndEngine's TimerHandler: calls its callback once, when the given seconds of update
// time have passed.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {

	private final float timerSeconds;
	private final ITimerCallback callback;
	private float secondsElapsed;
	private boolean timerCallbackTriggered;

	public TimerHandler(float timerSeconds, ITimerCallback callback) {
		this.timerSeconds = timerSeconds;
		this.callback = callback;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (!timerCallbackTriggered) {
			this.secondsElapsed += secondsElapsed;
			if (this.secondsElapsed >= timerSeconds) {
				timerCallbackTriggered = true;
				callback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		timerCallbackTriggered = false;
		secondsElapsed = 0;
	}
}
