/*
 * Keeps the parent view from intercepting a touch gesture on this view, and lets the parent
 * intercept again when the gesture ends with ACTION_UP.
 */
package common;

import android.view.MotionEvent;
import android.view.View;

public final class DisallowInterceptTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        // Only ACTION_UP hands touch events back to the parent.
        if (actionMasked == MotionEvent.ACTION_UP) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
