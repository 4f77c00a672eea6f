package contact;

import Lr.ContinuationImpl;
import Lr.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coches.net.contact.ContactDelegate", f = "ContactDelegate.kt", l = {166, 181}, m = "contactByChat")
public final class ContactByChatContinuation extends ContinuationImpl {
    public ContactOrigin contact;
    public Object chatResult;
    public String subject;
    public Object resultValue;
    public int labelState;
    public final ContactDelegate owner;

    public ContactByChatContinuation(ContactDelegate owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.resultValue = result;
        // Setting the sign bit marks this frame as resumed, so contactByChat reuses it rather than
        // allocating a new continuation.
        this.labelState |= Integer.MIN_VALUE;
        // The null arguments are placeholders; on resume the call works from the state saved in
        // this frame.
        return ContactDelegate.contactByChat(this.owner, null, null, null, this);
    }
}
