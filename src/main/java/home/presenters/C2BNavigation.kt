/*
 * Navigation effect that opens C2B for an ad, with an optional zip code.
 */
package home.presenters

import talrador.TalraDorInfo

sealed class C2BNavigation {
    data class OpenC2B(
        val adId: Int,
        val talraDorInfo: TalraDorInfo,
        val zipCode: String?
    ) : C2BNavigation()
}
