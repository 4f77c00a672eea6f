/*
 * Kotlin coroutine continuation for ResetPwdActivity.showSuccess. It holds the activity across a
 * suspension and calls back into showSuccess with itself on resumption.
 */
package app.tracking;

import coches.net.user.ResetPwdActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coches.net.user.ResetPwdActivity", f = "ResetPwdActivity.kt", l = 85, m = "showSuccess")
public final class ResetPwdShowSuccessContinuation extends ContinuationImpl {
    public ResetPwdActivity spilledActivity;
    public Object result;
    public int label;
    public final ResetPwdActivity activity;

    public ResetPwdShowSuccessContinuation(ResetPwdActivity activity, Continuation<? super ResetPwdShowSuccessContinuation> completion) {
        super((Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption, so showSuccess takes its state from
        // this continuation rather than from the null and 0 arguments.
        label |= 0x80000000;
        return ResetPwdActivity.showSuccess(activity, null, 0, this);
    }
}
