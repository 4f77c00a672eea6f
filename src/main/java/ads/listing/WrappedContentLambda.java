/*
 * Captures content and dismiss functions with a flags value and, on invoke, forwards them with the
 * d0.m_2 first argument to ArticleState.wrappedContent, returning Unit.
 */
package ads.listing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WrappedContentLambda implements Function2 {
    public final Function0 content;
    public final Function0 dismiss;
    public final int changedFlags;

    public WrappedContentLambda(Function0 content, Function0 dismiss, int changedFlags) {
        this.content = content;
        this.dismiss = dismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedValue) {
        d0.m_2 composer = (d0.m_2) composerObj;
        ((Integer) changedValue).intValue();
        // changedFlags with bit 0 set goes through Sn.b_2.d; for example, 4 becomes 5 before that
        // call.
        int changed = Sn.b_2.d(this.changedFlags | 1);
        ArticleState.wrappedContent(this.content, this.dismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
