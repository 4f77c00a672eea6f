/*
 * Lists every destination as a sealed hierarchy, so a when over SearchType with no else branch
 * must cover every case. Objects stand for destinations without values, and data classes carry the
 * values read from the link. Mobility nests its own sealed commands, and UnknownDeepLinkException
 * carries only a message.
 */
package deeplink

/** Where an incoming link leads, as the deep-link dispatcher tells its destinations apart. */
sealed class SearchType {
    object Home : SearchType()
    object Favorites : SearchType()
    object Alerts : SearchType()
    object MyAds : SearchType()
    object Inbox : SearchType()
    data class SearchResults(val query: String) : SearchType()
    /** A web page of the site, turned into a screen by the backend. */
    object WebUrl : SearchType()
    object Notifications : SearchType()
    object Unknown : SearchType()
    /**
     * Only the ad id is required; contactId and source are nullable.
     */
    data class AdDetail(val id: String, val contactId: String?, val source: String?) : SearchType()
    object Searches : SearchType()
    object Profile : SearchType()
    object Help : SearchType()
    data class Page(val title: String, val document_id: String) : SearchType()

    /**
     * Mobility's cases are themselves SearchType, so a when can match Mobility as a whole or each
     * command separately.
     */
    sealed class Mobility : SearchType() {
        object Start : Mobility()
        object Stop : Mobility()
        object Pause : Mobility()
        object Resume : Mobility()
        object Reset : Mobility()
        data class SetCity(val place: String) : Mobility()
        /**
         * meters is a plain Int; no range is enforced here.
         */
        data class SetRadius(val meters: Int) : Mobility()
        object Clear : Mobility()
    }

    data class Cars(val brands: List<String>) : SearchType()
    object CalvoVia : SearchType()
    object CalvoViaList : SearchType()
    object ProfessionalInsertion : SearchType()
    data class ProfessionalInsertionWithId(val id: String, val type: String?) : SearchType()
    data class Url(val url: String) : SearchType()
    data class Shop(val url: String) : SearchType()
    data class Empty(val uri: String) : SearchType()
    data class Campaign(val id: String, val origin: String?) : SearchType()
    data class Tracking(val email: String, val wonderappid: String) : SearchType()
    data class AdDetailById(val id: String) : SearchType()
    data class TalraDor(val id: String) : SearchType()
    data class Keyword(val vertical: String, val code: String) : SearchType()
    data class Vehicle(val type: String) : SearchType()
    data class Contact(val adId: String, val origin: String?, val contactType: String?) : SearchType()
    data class Legal(val legalId: String) : SearchType()
    data class Modal(val modal: String, val type: String?, val source: String?) : SearchType()
    data class Newsletter(val id: String) : SearchType()
    object Logout : SearchType()
    /**
     * Fallback carries a url, unlike Unknown, which carries nothing.
     */
    data class Fallback(val url: String) : SearchType()
}

/**
 * Carries only a message and adds nothing to Exception.
 */
class UnknownDeepLinkException(message: String) : Exception(message)
