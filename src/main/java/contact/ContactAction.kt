/*
 * Models the two ways of contacting about an ad, by chat or by phone. Each variant carries the ad
 * id and a ContactOrigin, and is Parcelable so it can travel between Android components.
 */
package contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The constructor parameter is not stored here; each subclass supplies origin by overriding the
 * abstract property.
 */
sealed class ContactAction(origin: ContactOrigin) : Parcelable {
    abstract val origin: ContactOrigin

    @Parcelize
    data class ContactByChat(val adId: String, override val origin: ContactOrigin) : ContactAction(origin)
    @Parcelize
    data class ContactByPhone(val adId: String, override val origin: ContactOrigin) : ContactAction(origin)
}
