package app.reservation3

import java.net.URL
import kotlin.text.Charsets

object LegalTextFetcher {
    fun fetch(): String {
        val url = URL("https://static.example/texts/financing/reservation-terms.md")
        // Reads the whole body in one blocking call and decodes it as UTF-8.
        return String(url.readBytes(), Charsets.UTF_8)
    }
}
