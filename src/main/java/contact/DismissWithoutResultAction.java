package contact;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissWithoutResultAction implements Function0 {
    public final HttpClientFactory holder;
    public final String subject;
    public final ContactOrigin origin;

    public DismissWithoutResultAction(HttpClientFactory holder, String subject, ContactOrigin origin) {
        this.holder = holder;
        this.subject = subject;
        this.origin = origin;
    }

    @Override
    public final Object invoke() {
        HttpClientFactory holder = this.holder;
        // The conversation always starts with no predefined message, before the sheet is
        // dismissed; subject is the conversation id.
        holder.conversationCreator.startConversation(subject, origin, null);

        com.google.android.material.bottomsheet.c_2 dialog = holder.bottomSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
