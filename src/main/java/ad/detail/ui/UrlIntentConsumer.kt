/*
 * Opens each received URL with an ACTION_VIEW intent started from the navigator's activity, so the
 * system picks the app that handles it.
 */
package ad.detail.ui

import android.content.Intent
import android.net.Uri
import coches.net.detail.screen.AdDetailPresenter
import reactive.ItemConsumer

class UrlIntentConsumer(
    val screen: AdDetailPresenter,
) : ItemConsumer<String> {

    override fun accept(url: String) {
        screen.navigator.activity.startActivity(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse(url),
            ),
        )
    }
}
