package breadcrumbs

import timber.log.Timber

/** Leaves a trail of the screens opened, for crash reports. */
class BreadcrumbLogger private constructor() {

    fun log(message: String) {
        Timber.tag("Breadcrumb").i(message)
    }

    companion object {
        private val instance = BreadcrumbLogger()

        @JvmStatic
        fun getInstance(): BreadcrumbLogger = instance
    }
}
