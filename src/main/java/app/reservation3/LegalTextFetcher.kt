package app.reservation3

import java.net.URL
import kotlin.text.Charsets

object LegalTextFetcher {
    fun fetch(): String {
        // Runs and tests point api.url at the stub server, which serves the same path.
        val url = URL((System.getProperty("api.url") ?: "https://static.example/") + "texts/financing/reservation-terms.md")
        // Reads the whole body in one blocking call and decodes it as UTF-8.
        return String(url.readBytes(), Charsets.UTF_8)
    }
}
