/*
 * Builds run-once work requests, copying the builder's id, spec and tags into a new
 * OneTimeWorkRequest.
 */
package app.work

import spec.WorkSpec
import java.util.UUID

class OneTimeWorkRequest(id: UUID, workSpec: WorkSpec, tags: Set<String>) : WorkRequest(id, workSpec, tags) {

    class Builder : WorkRequest.Builder {

        // Always fails; only the worker-class constructor is usable.
        constructor() : super(throw NullPointerException())

        constructor(workerClass: Class<*>) : super(workerClass)

        override fun build(): WorkRequest {
            // Backoff criteria are refused only together with a device-idle requirement. Either
            // condition alone still builds normally.
            if (backoffCriteriaSet && workSpec.constraints.requiresDeviceIdle) {
                throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
            }
            return OneTimeWorkRequest(id, workSpec, tags)
        }

        override fun self(): WorkRequest.Builder {
            return this
        }
    }
}
