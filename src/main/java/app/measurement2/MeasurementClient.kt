/*
 * Wraps the platform MeasurementManager's callback-based calls as suspend functions. The status,
 * source and trigger calls suspend the coroutine and give the manager a direct executor plus an
 * OutcomeReceiver built from the continuation. The coroutine resumes when the manager reports a
 * result, and a reported error is rethrown to the caller as an exception.
 */
package app.measurement2

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementClient {

    /**
     * NewApi is suppressed here, so callers must only construct this on API levels where
     * MeasurementManager exists.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class SdkMeasurementClient(context: Context) : MeasurementClient() {
        private val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        suspend fun getApiStatus(): Int {
            // The executor runs the receiver callback on whatever thread the manager delivers it,
            // with no thread hop; resuming the continuation then dispatches back through the
            // coroutine's own dispatcher.
            return suspendCancellableCoroutine { continuation ->
                measurementManager.getMeasurementApiStatus(Executor { it.run() }, continuation.asOutcomeReceiver())
            }
        }

        suspend fun registerSource(registrationUri: Uri, inputEvent: InputEvent?) {
            // The type argument is Any because the receiver's value is discarded; only success or
            // an exception matters to the caller.
            suspendCancellableCoroutine<Any> { continuation ->
                measurementManager.registerSource(registrationUri, inputEvent, Executor { it.run() }, continuation.asOutcomeReceiver())
            }
        }

        /**
         * Uses the same suspend-and-resume pattern as registerSource, with no input event.
         */
        suspend fun registerTrigger(triggerUri: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                measurementManager.registerTrigger(triggerUri, Executor { it.run() }, continuation.asOutcomeReceiver())
            }
        }

        suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
            suspendCancellableCoroutine<Any> {
                DeletionRequestConverter.prepare()
                // The request is never forwarded; this call always throws.
                throw NullPointerException()
            }
        }

        suspend fun registerWebSource(sourceRequest: WebSourceRegistrationRequest) {
            suspendCancellableCoroutine<Any> {
                WebSourceRequestConverter.prepare()
                // The request is never forwarded; this call always throws.
                throw NullPointerException()
            }
        }

        suspend fun registerWebTrigger(triggerRequest: WebTriggerRegistrationRequest) {
            suspendCancellableCoroutine<Any> {
                WebTriggerRequestConverter.prepare()
                // The request is never forwarded; this call always throws.
                throw NullPointerException()
            }
        }
    }
}
