package contact;

import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateConversationAction implements Function0 {
    public final HttpClientFactory holder;
    public final String text;
    public final CreateConversationData data;

    public CreateConversationAction(HttpClientFactory holder, String text, CreateConversationData data) {
        this.holder = holder;
        this.text = text;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // The text field is passed as the authorId argument.
        this.holder.conversationCreator.createChatConversation(this.data, this.text);
        // Unit is returned so this can serve as a no-result callback.
        return Unit.INSTANCE;
    }
}
