/*
 * Background job that sends one queued message. doWork rebuilds the conversation request and the
 * message model from the job's input data, passes both to SendMessageRequest.send, and maps its
 * Result to a WorkManager result. It never asks for a retry, so a failed send ends the job, with
 * an error type in the output data.
 */
package com.fenlelia.messaging.core.conversation.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import attachment.AttachmentTypeMismatchException
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import messagingui.MessagingUi
import sendmessage.KEY_CID
import sendmessage.KEY_CLIENT_FIELD
import sendmessage.KEY_CONTACT_FIELD
import sendmessage.KEY_C_KEY
import sendmessage.KEY_ERROR_TYPE
import sendmessage.KEY_REQUEST
import sendmessage.SendMessageRequest
import sendmessage.SendMessageRequestModel

/**
 * The defaults let WorkManager's default factory build the worker from just a Context and
 * WorkerParameters, while other callers can pass their own sender and Gson.
 */
internal class SendMessageWorker @JvmOverloads constructor(
        appContext: Context,
        workerParams: WorkerParameters,
        private val sendMessageRequest: SendMessageRequest = SendMessageRequest(appContext),
        private val gson: Gson = MessagingUi.messagingUiConfiguration.settings.gson
) : CoroutineWorker(appContext, workerParams) {
    private val notificationFailedMessage: String? = appContext.resources?.getString(R.string.mc_notification_failed_message)

    override suspend fun doWork(): Result {
        val partnerId = inputData.getString(KEY_CONTACT_FIELD)
        val itemId = inputData.getString(KEY_C_KEY)
        val itemType = inputData.getString(KEY_CLIENT_FIELD)
        val conversationId = inputData.getString(KEY_CID)
        val conversationRequest = ConversationRequest(conversationId, itemType, itemId, partnerId)
        val requestJson = inputData.getString(KEY_REQUEST)
        // The anonymous TypeToken subclass carries the full type to Gson. A malformed string makes
        // fromJson throw, and this method does not catch it.
        val sendMessageRequestModel: SendMessageRequestModel? = requestJson?.let {
            gson.fromJson<SendMessageRequestModel>(it,
                object : TypeToken<SendMessageRequestModel>() {}.type)
        }

        // With no request string there is nothing to send, so the job reports success rather than
        // failing or retrying.
        if (sendMessageRequestModel == null) {
            return Result.success()
        }

        val result = sendMessageRequest.send(sendMessageRequestModel, conversationRequest, notificationFailedMessage)

        if (result.isSuccess) {
            return Result.success()
        } else {
            val exception = result.exceptionOrNull()

            // Only an attachment type mismatch gets a named error type; any other failure stores
            // null under KEY_ERROR_TYPE.
            val errorType = when (exception) {
                is AttachmentTypeMismatchException -> "ATTACHMENT_TYPE_MISMATCH"
                else -> null
            }

            return Result.failure(Data.Builder()
                .putString(KEY_ERROR_TYPE, errorType)
                .build())
        }
    }
}
