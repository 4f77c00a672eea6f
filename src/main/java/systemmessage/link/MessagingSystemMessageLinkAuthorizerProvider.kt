package systemmessage.link

/**
 * Adds what a system message's link needs to open signed in; links of other sites are left as
 * they are.
 */
class MessagingSystemMessageLinkAuthorizerProvider(private val authorizers: Map<String, (String) -> String> = emptyMap()) {
    fun authorize(url: String): String {
        val host = android.net.Uri.parse(url).host ?: return url
        return authorizers[host]?.invoke(url) ?: url
    }
}
