package app.unreadcounter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Resumption frame for countUnreadMessages. The annotation records the source file, line and
 * method name for debugging only.
 */
@DebugMetadata(c = "com.fenlelia.messaging.core.conversation.data.datasource.unreadcounter.UnreadCounterApiClient", f = "UnreadCounterApiClient.kt", l = 6, m = "countUnreadMessages")
public final class CountUnreadMessagesContinuation extends ContinuationImpl {
    public final UnreadCounterApiClient apiClient;
    public Object result;
    public int resultFlags;

    public CountUnreadMessagesContinuation(UnreadCounterApiClient apiClient, ContinuationImpl continuation) {
        super(continuation);
        this.apiClient = apiClient;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Sets bit 31 with |= so the other bits of resultFlags are kept.
        this.resultFlags |= Integer.MIN_VALUE;
        // The argument is null and this frame is passed last, so state for the re-entered call
        // comes from here.
        return this.apiClient.countUnreadMessages(null, this);
    }
}
