/*
 * Kotlin coroutine continuation for JalvaRioDataBBDD.hasEverSeenThisLastCall. It saves no locals,
 * only the result and the label, and re-enters that method with itself when resumed.
 */
package lastcall.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coches.net.detail.lastcall.database.JalvaRioDataBBDD", f = "JalvaRioDataBBDD.kt", l = 7, m = "hasEverSeenThisLastCall")
public final class HasEverSeenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final JalvaRioDataBBDD dataSource;

    public HasEverSeenContinuation(JalvaRioDataBBDD dataSource, ContinuationImpl completion) {
        super(completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets the sign bit of label, which marks a resumption; state then comes
        // from this continuation rather than from the null argument.
        label |= Integer.MIN_VALUE;
        return dataSource.hasEverSeenThisLastCall(null, this);
    }
}
