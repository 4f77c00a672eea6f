/*
 * Keeps the suspended state of MessagingConversationDAO.updateUserWithDatabase: four saved
 * arguments and the old and new UserModel are held in fields across its suspension points. When
 * the coroutine resumes, invokeSuspend stores the delivered result and calls
 * updateUserWithDatabase again with this object, passing null for its three other parameters.
 */
package app.conversation.dao;

import com.fenlelia.messaging.core.common.data.database.model.UserModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO", f = "MessagingConversationDAO.kt", l = { 189, 200, 205, 212 }, m = "updateUserWithDatabase")
public final class UpdateUserContinuation extends ContinuationImpl
{
	public Object firstArg;
	public Object secondArg;
	public Object thirdArg;
	public Object fourthArg;
	public UserModel oldUser;
	public UserModel newUser;
	public Object result;
	public int stateFlags;
	public final MessagingConversationDAO dao;

	public UpdateUserContinuation(MessagingConversationDAO dao, ContinuationImpl continuation)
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
		return dao.updateUserWithDatabase(null, null, null, this);
	}
}
