package messaging.ui.callbacks

import com.fenlelia.messaging.core.common.data.model.Configuration
import timber.log.Timber

/**
 * We have to get the configuration to know what buttons to show
 * base on the supported media from the [Configuration].
 */
suspend fun ReplyBarPresenter.initializeProviders() {
    // On failure, providers and buttons keep their previous state and the error is only logged.
    val configurationResult = configurationProvider.getConfiguration()
        .map { configuration: Configuration -> mediaProviders.getProviders(configuration) }
    configurationResult.onSuccess { mediaProviderList ->
        providers.clear()
        if (mediaProviderList.isNotEmpty()) {
            providers.addAll(mediaProviderList)
        }
        // providerTypes is cleared first, so only types from this call remain.
        providerTypes.clear()
        providerTypes.addAll(providers.map { it.type })
        val fragment = replyBarFragment
        // Type codes used here: 0 document, 1 video, 2 image, 3 camera.
        fragment.documentButton.enableFromServer = providerTypes.contains(0)
        fragment.videoButton.enableFromServer = providerTypes.contains(1)
        fragment.cameraButton.enableFromServer = providerTypes.contains(3)
        fragment.imageButton.enableFromServer = providerTypes.contains(2)
        // The attachments button is available when at least one media button is
        fragment.attachmentsButton.enableFromServer = fragment.documentButton.enableFromServer ||
            fragment.videoButton.enableFromServer ||
            fragment.imageButton.enableFromServer ||
            fragment.cameraButton.enableFromServer
    }
    configurationResult.onFailure {
        Timber.tag("MESSAGING_TAG").e(it, " initializeProviders: fail the call to get the configuration")
    }
}
