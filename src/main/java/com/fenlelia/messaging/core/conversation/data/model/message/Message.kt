package com.fenlelia.messaging.core.conversation.data.model.message

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

/**
 * A message as the conversation screen shows it.
 */
typealias Message = MessageModel
