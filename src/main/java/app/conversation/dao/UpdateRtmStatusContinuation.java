/*
 * Resumes MessagingConversationDAO.updateRtmStatus. It saves no locals, only the delivered result
 * and the state flags, and invokeSuspend re-enters updateRtmStatus with this continuation after
 * storing that result.
 */
package app.conversation.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO", f = "MessagingConversationDAO.kt", l = 381, m = "updateRtmStatus")
public final class UpdateRtmStatusContinuation extends ContinuationImpl
{
	public Object result;
	public int stateFlags;
	public final MessagingConversationDAO dao;

	public UpdateRtmStatusContinuation(MessagingConversationDAO dao, ContinuationImpl continuation)
	{
		super(continuation);
		this.dao = dao;
	}

	@Override
	public final Object invokeSuspend(@NotNull Object object)
	{
		result = object;
		// The sign bit marks the call that follows as a resumption.
		stateFlags |= Integer.MIN_VALUE;
		return dao.updateRtmStatus(null, null, null, null, this);
	}
}
