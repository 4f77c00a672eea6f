package extraad

import android.net.Uri
import app.navigation2.DeepLinks

/** Where the user goes when an extra ad could not be bought: the list of their ads. */
object ExtraAdDeepLink {
    val uri: Uri get() = DeepLinks.myAdsUri
}
