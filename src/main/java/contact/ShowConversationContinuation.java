package contact;

import Lr.ContinuationImpl;
import Lr.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coches.net.contact.ContactDelegate", f = "ContactDelegate.kt", l = 216, m = "showConversation")
public final class ShowConversationContinuation extends ContinuationImpl {
    public boolean isNewConversation;
    public ContactDelegate delegate;
    public ContactOrigin contact;
    public String conversationId;
    public Object resultValue;
    public int labelState;
    public final ContactDelegate owner;

    public ShowConversationContinuation(ContactDelegate owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.resultValue = result;
        // The sign bit tells showConversation that this frame is being resumed, so it continues
        // from labelState instead of starting over.
        this.labelState |= Integer.MIN_VALUE;
        // Null arguments are placeholders; the resumed call uses this frame's stored fields.
        return this.owner.showConversation(null, null, this);
    }
}
