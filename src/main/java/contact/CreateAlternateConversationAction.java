package contact;

import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateAlternateConversationAction implements Function0 {
    public final HttpClientFactory holder;
    public final String text;
    public final CreateConversationData data;

    public CreateAlternateConversationAction(HttpClientFactory holder, String text, CreateConversationData data) {
        this.holder = holder;
        this.text = text;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // Same as CreateConversationAction, but routed to the alternate create call; text becomes
        // authorId.
        this.holder.conversationCreator.createAlternateConversation(this.data, this.text);
        return Unit.INSTANCE;
    }
}
