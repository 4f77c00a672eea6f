/*
 * Keeps the suspended state of MessagingConversationDAO.updateConversationWithDatabase: five saved
 * arguments and the old and new ConversationModel are held in fields across its suspension points.
 * When the coroutine resumes, invokeSuspend stores the delivered result and re-enters the method
 * with this continuation, so the saved fields carry its work forward.
 */
package app.conversation.dao;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO", f = "MessagingConversationDAO.kt", l = { 128, 132 }, m = "updateConversationWithDatabase")
public final class UpdateConversationContinuation extends ContinuationImpl
{
	public Object firstArg;
	public Object secondArg;
	public Object thirdArg;
	public Object fourthArg;
	public Object fifthArg;
	public ConversationModel oldModel;
	public ConversationModel newModel;
	public Object result;
	public int stateFlags;
	public final MessagingConversationDAO dao;

	public UpdateConversationContinuation(MessagingConversationDAO dao, ContinuationImpl continuation)
	{
		super(continuation);
		this.dao = dao;
	}

	@Override
	public final Object invokeSuspend(@NotNull Object object)
	{
		result = object;
		// Setting the sign bit marks the call that follows as a resumption rather than a new call.
		stateFlags |= Integer.MIN_VALUE;
		return dao.updateConversationWithDatabase(null, null, null, null, this);
	}
}
