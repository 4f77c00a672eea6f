package coches.net.ui.utils;

import Jt.a_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import e2.b_2;

/**
 * Extends the Material button behavior so the button follows nested vertical scrolls by hiding and
 * showing itself.
 */
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    static {
        new b_2();
    }

    /**
     * CoordinatorLayout builds behaviors named in layout files through this two-argument
     * constructor, so it has to stay.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    }

    // Hides the button once it has moved above the top edge and shows it again when it comes back.
    @Override
    public final void p(View view) {
        FloatingActionButton fab = (FloatingActionButton) view;
        // buttonTop only feeds the log line; the hide and show decisions use getY alone.
        int buttonTop = (int) fab.getY() - (fab.getHeight() / 2);
        a_2.a_3 logger = a_2.a;
        logger.a("Y : %s | buttonTop : %s", fab.getY(), buttonTop);
        // Checking visibility first keeps each hide or show from firing again while the button
        // already is in that state.
        if (fab.getY() <= 0 && fab.getVisibility() == View.VISIBLE) {
            fab.h(null, true);
            logger.a("Hide");
        } else if (fab.getY() > 0 && fab.getVisibility() != View.VISIBLE) {
            fab.m(null, true);
            logger.a("Show");
        }
    }

    // Only vertical nested scrolls are of interest.
    @Override
    public final boolean v(int axes, View child) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
