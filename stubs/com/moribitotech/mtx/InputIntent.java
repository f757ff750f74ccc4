// Replacement for the MTX library's InputIntent, written for this game from its callers.
package com.moribitotech.mtx;

/** The direction of a swipe, from where the touch started to where it is now. */
public class InputIntent {

	public enum DirectionIntent {
		TOUCH_D_LEFT, TOUCH_D_RIGHT, TOUCH_D_UP, TOUCH_D_DOWN, TOUCH_IDLE
	}

	private float touchInitialX, touchInitialY;
	private float touchCurrentX, touchCurrentY;

	public void setTouchInitials(float x, float y) {
		touchInitialX = x;
		touchInitialY = y;
	}

	public void setTouchCurrents(float x, float y) {
		touchCurrentX = x;
		touchCurrentY = y;
	}

	/** The dominant axis of the move decides; no move at all is idle. */
	public DirectionIntent getDirectionIntent() {
		float dx = touchCurrentX - touchInitialX;
		float dy = touchCurrentY - touchInitialY;
		if (dx == 0 && dy == 0) {
			return DirectionIntent.TOUCH_IDLE;
		}
		if (Math.abs(dx) >= Math.abs(dy)) {
			return dx < 0 ? DirectionIntent.TOUCH_D_LEFT : DirectionIntent.TOUCH_D_RIGHT;
		}
		return dy < 0 ? DirectionIntent.TOUCH_D_DOWN : DirectionIntent.TOUCH_D_UP;
	}
}
