/*
 * Listens to pre-draw passes until the view waiter reports a size. It then unregisters itself and
 * resumes the waiting continuation with that size. The resumed flag makes sure the continuation is
 * resumed at most once.
 */
package app.ui.layout;

import Gr.r_2;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final cs.k_2 $continuation;
    public final ViewWaiter<View> $this_suspendCancellableCoroutine;
    public final ViewTreeObserver $viewTreeObserver;
    public boolean resumed;

    public PreDrawListener(ViewWaiter viewWaiter, ViewTreeObserver viewTreeObserver, cs.k_2 continuation) {
        this.$this_suspendCancellableCoroutine = viewWaiter;
        this.$viewTreeObserver = viewTreeObserver;
        this.$continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        // While getSize returns null, the listener stays registered and retries on the next pass.
        SizeValue size = this.$this_suspendCancellableCoroutine.getSize();
        if (size != null) {
            this.$this_suspendCancellableCoroutine.removePreDrawListener(this.$viewTreeObserver, this);
            // resume only once, even if further pre-draw passes arrive
            if (!this.resumed) {
                this.resumed = true;
                r_2.a_2 companion = r_2.b;
                this.$continuation.resumeWith(size);
            }
        }
        // Returning true lets every draw pass go ahead, whether or not a size was found.
        return true;
    }
}
