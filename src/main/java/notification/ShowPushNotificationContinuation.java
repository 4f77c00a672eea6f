package notification;

import Gr.Result;

import Kr.CoroutineSingletons;

import Lr.ContinuationImpl;
import Lr.DebugMetadata;

import org.jetbrains.annotations.NotNull;

import pushdata.PushNotification;

@DebugMetadata(c = "com.fenlelia.messaging.core.notification.ui.NotificationCenter", f = "NotificationCenter.kt", l = 27, m = "showPushNotification-gIAlu-s")
public final class ShowPushNotificationContinuation extends ContinuationImpl {
    public PushNotification notification;
    public NotificationCenter center;
    public Object result;
    public int labelState;
    public final NotificationCenter owner;

    public ShowPushNotificationContinuation(NotificationCenter owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        // The null argument is a placeholder; the resumed call reads the notification from this
        // frame.
        Object object = NotificationCenter.processNotification(this.owner, null, this);
        // The suspension marker must pass through unwrapped; any real value is boxed into a Result
        // because this function returns a Result.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : new Result<>(object);
    }
}
