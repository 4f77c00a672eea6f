/*
 * Sends GET and POST requests asynchronously through a shared OkHttpClient, sending the
 * constructor's default headers and then each call's own headers, and tagging every request with a
 * caller-supplied id. Responses go to GenericCallback, which reads the body on OkHttp's callback
 * thread and then posts success or failure to the caller's lambdas on the main looper.
 * cancelRequest uses the same id tag to find and cancel calls that are queued or running. A URL
 * that OkHttp cannot parse fails at once on the calling thread, and no request is made.
 */
package com.fenlelia.trust.common.core.http

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import uh.ArticleState
import uh.HttpResult
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal class OkHttp3HttpClient(
    private val okhttp: OkHttpClient,
    private val gson: Gson,
    private val headers: LinkedHashMap<String, String>?
) : ArticleState {

    companion object {

        /**
         * Uses addHeader, which appends rather than replaces, so a name present in both maps is
         * sent twice with both values; a null map adds nothing.
         */
        private fun Request.Builder.addHeaders(headers: Map<String, String>?) {
            headers?.forEach {
                this.addHeader(it.key, it.value)
            }
        }
    }

    override fun get(
        url: URL,
        headers: Map<String, String>?,
        requestId: String,
        failure: (Exception) -> Unit,
        success: (String) -> Unit
    ) {
        // toHttpUrlOrNull returns null for any string that is not an http or https URL, for
        // example one with an ftp scheme, and that leads to the else branch.
        val httpUrlBuilder = url.toString().toHttpUrlOrNull()?.newBuilder()

        // On a parse failure, failure is called directly on the caller's thread rather than posted
        // to the main looper.
        if (httpUrlBuilder != null) {
            val requestBuilder = Request.Builder()
                .url(httpUrlBuilder.build())
                .tag(Any::class.java, requestId)
                .get()
            requestBuilder.addHeaders(this.headers)
            requestBuilder.addHeaders(headers)
            val request = requestBuilder.build()

            okhttp.newCall(request).enqueue(
                GenericCallback(
                    gson,
                    failure,
                    success
                )
            )
        } else failure(MalformedURLException("URL $url couldn't be parsed into a HttpUrl"))
    }

    override fun post2(
        url: URL,
        data: String,
        contentType: String,
        headers: Map<String, String>?,
        requestId: String, failure: (Exception) -> Unit,
        success: (String) -> Unit
    ) {
        // Parsed the same way as in get; the builder is rebuilt without changes.
        val httpUrl = url.toString()
            .toHttpUrlOrNull()
            ?.newBuilder()
            ?.build()

        if (httpUrl != null) {
            val requestBuilder =
                Request.Builder()
                    .url(httpUrl).tag(Any::class.java, requestId)
            requestBuilder.addHeaders(this.headers)
            requestBuilder.addHeaders(headers)
            // If contentType is malformed, toMediaTypeOrNull gives null and the body is sent with
            // no media type.
            val request = requestBuilder
                .method("POST", data.toRequestBody(contentType.toMediaTypeOrNull()))
                .build()

            okhttp.newCall(request).enqueue(
                GenericCallback(
                    gson,
                    failure,
                    success
                )
            )
        } else failure(
            MalformedURLException(
                "URL $url couldn't be parsed into a HttpUrl"
            )
        )
    }

    override fun cancelRequest(requestId: String): Boolean {
        // Becomes true once at least one call matches.
        var called = false

        okhttp.dispatcher.let { dispatcher ->
            val runningCalls: List<Call> = dispatcher.runningCalls()
            // Queued calls are scanned too, so a request can be cancelled before the dispatcher
            // starts it.
            val waitingCalls: List<Call> = dispatcher.queuedCalls()

            (listOf(runningCalls, waitingCalls))
                .asSequence()
                .flatMap { it.asSequence() }
                .filter(CallTagMatcher(requestId))
                .forEach {
                    called = true
                    it.cancel()
                }
        }
        return called
    }

    private class CallTagMatcher(private val tag: String) : (Call) -> Boolean {
        override fun invoke(call: Call): Boolean {
            // Calls that are already cancelled are skipped, so a second cancel with the same id
            // returns false.
            return call.request().tag(Any::class.java) == tag && !call.isCanceled()
        }
    }

    class GenericCallback(
        private val gson: Gson,
        private val failure: (Exception) -> Unit,
        private val success: (String) -> Unit
    ) :
        Callback {
        override fun onResponse(call: Call, response: Response) {
            val responseBody = try {
                // A missing body becomes an empty string, and a read error is routed through
                // onFailure.
                response.body?.string() ?: ""
            } catch (e: IOException) {
                onFailure(call, e)
                return
            }

            // isSuccessful covers status codes 200 to 299.
            if (response.isSuccessful) {
                Handler(Looper.getMainLooper()).post {
                    success(responseBody)
                }
            } else {
                // Try to get error info from body
                try {
                    // With an empty body, Gson returns null, so for example a 500 response ends as
                    // "HTTP 500: ".
                    gson.fromJson<HttpResult>(
                        responseBody,
                        object : TypeToken<HttpResult>() {}.type
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }?.let { httpResult ->
                    Handler(Looper.getMainLooper()).post {
                        failure(httpResult)
                    }
                } ?: run {
                    // If there is no viable info in body, then return the generic error
                    Handler(Looper.getMainLooper()).post {
                        failure(IOException("HTTP ${response.code}: $responseBody"))
                    }
                }
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            // Cancellation is recognised only by this text in the message.
            if (e.message?.contains("Canceled") == true) {
                Handler(Looper.getMainLooper()).post {
                    // Cancelled calls report nothing
                }
            } else {
                Handler(Looper.getMainLooper()).post {
                    failure(e)
                }
            }
        }
    }
}
