package deeplinks

/** Reads the app's links. */
class DeepLinkParser

/** Handles the app's links with the parser it is given. */
class DeepLinkHandler {
    lateinit var parser: DeepLinkParser
}
