package contact;

import messages.PredefinedMessage;

import contactsheet.PredefinedMessagesSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissWithResultAction implements Function0 {
    public final HttpClientFactory holder;
    public final String subject;
    public final ContactOrigin origin;

    public DismissWithResultAction(HttpClientFactory holder, String subject, ContactOrigin origin) {
        this.holder = holder;
        this.subject = subject;
        this.origin = origin;
    }

    @Override
    public final Object invoke() {
        HttpClientFactory holder = this.holder;

        PredefinedMessagesSheet bottomSheet = holder.bottomSheet;
        // A conversation starts only if the sheet exists and a message is selected; otherwise this
        // just dismisses.
        if (bottomSheet != null) {
            PredefinedMessage predefinedMessage = (PredefinedMessage) bottomSheet.selectedMessage.getValue();

            if (predefinedMessage != null) {
                // subject is passed as the conversation id.
                holder.conversationCreator.startConversation(this.subject, this.origin, predefinedMessage);
            }
        }

        // The sheet is dismissed even when no message was selected, so the user never gets stuck
        // on it.
        com.google.android.material.bottomsheet.c_2 dialog = holder.bottomSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
