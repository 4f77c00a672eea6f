package contact

sealed class ContactAction(origin: ContactOrigin) {
    /**
     * Each subtype supplies origin by overriding this with its own constructor value.
     */
    abstract val origin: ContactOrigin

    data class ContactByChat(val adId: String, override val origin: ContactOrigin) : ContactAction(origin)
    data class ContactByPhone(val adId: String, override val origin: ContactOrigin) : ContactAction(origin)
}
