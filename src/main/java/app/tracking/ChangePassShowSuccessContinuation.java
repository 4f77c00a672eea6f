/*
 * Kotlin coroutine continuation for ChangePassUserDetailActivity.showSuccess. It keeps the
 * activity in a field across a suspension and re-enters showSuccess with itself when resumed.
 */
package app.tracking;

import coches.net.user.ChangePassUserDetailActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coches.net.user.ChangePassUserDetailActivity", f = "ChangePassUserDetailActivity.kt", l = 80, m = "showSuccess")
public final class ChangePassShowSuccessContinuation extends ContinuationImpl {
    public ChangePassUserDetailActivity spilledActivity;
    public Object result;
    public int label;
    public final ChangePassUserDetailActivity activity;

    public ChangePassShowSuccessContinuation(ChangePassUserDetailActivity activity, Continuation<? super ChangePassShowSuccessContinuation> completion) {
        super((Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit on label flags this call as a resumption, so showSuccess restores its state
        // from this continuation instead of using the null argument.
        label |= 0x80000000;
        return ChangePassUserDetailActivity.showSuccess(activity, null, this);
    }
}
