package common;

import android.view.MotionEvent;
import android.view.View;

public final class DisallowInterceptTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Stops parent views from taking over the gesture while this view is being touched.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        int actionMasked = event.getAction() & 255;
        // Only ACTION_UP (1) hands touch events back to the parent.
        if (actionMasked == 1) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false still lets the view handle the event itself.
        return false;
    }
}
