/*
 * Keeps the suspended state of MessagingConversationDAO.populatePartner: its first argument and
 * the partner's name, avatar, location and status are held in fields while the coroutine waits.
 * When the coroutine resumes, invokeSuspend records the delivered result and calls populatePartner
 * again with this object.
 */
package app.conversation.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO", f = "MessagingConversationDAO.kt", l = { 332, 332, 340, 347 }, m = "populatePartner")
public final class PopulatePartnerContinuation extends ContinuationImpl
{
	public Object firstArg;
	public String partnerName;
	public String partnerAvatar;
	public String partnerLocation;
	public String partnerStatus;
	public Object result;
	public int stateFlags;
	public final MessagingConversationDAO dao;

	public PopulatePartnerContinuation(MessagingConversationDAO dao, ContinuationImpl continuation)
	{
		super(continuation);
		this.dao = dao;
	}

	@Override
	public final Object invokeSuspend(@NotNull Object object)
	{
		result = object;
		// Setting the sign bit of stateFlags marks the call that follows as a resumption with this
		// continuation, not a fresh start.
		stateFlags |= Integer.MIN_VALUE;
		return dao.populatePartner(null, null, null, null, this);
	}
}
