/*
 * Shows the integration web view dialog, passing the provider's display name, the callback and
 * flow addresses, the action label and the integration name as its arguments.
 */
package integrationui

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import integration.presenter.IntegrationWebViewFragment

/**
 * Opens an integration's web flow in the integration web view, over the given screen.
 */
class IntegrationWebViewUi(private val fragmentManager: FragmentManager) : IntegrationUi {
    override fun openIntegration(
        provider: IntegrationProvider,
        integrationName: String,
        flowUrl: String,
        callbackUrl: String,
        actionLabel: String?,
    ) {
        // A dialog already added under this tag means an integration is open, so a second open
        // request is ignored rather than stacking dialogs.
        if (fragmentManager.findFragmentByTag(IntegrationWebViewFragment.CLASS_NAME) != null) return
        IntegrationWebViewFragment().apply {
            // A provider without a display name shows its title instead.
            arguments = bundleOf(
                "INTEGRATION_DISPLAY_NAME" to (provider.displayName ?: provider.title),
                "INTEGRATION_CALLBACK_URL" to callbackUrl,
                "INTEGRATION_ACTION_LABEL" to actionLabel,
                "INTEGRATION_NAME" to integrationName,
                "INTEGRATION_FLOW_URL" to flowUrl,
            )
        }.show(fragmentManager, IntegrationWebViewFragment.CLASS_NAME)
    }
}
