package coches.net.user.detail

import harness.AppHarness
import harness.openSettings
import harness.signIn
import harness.toggle

/** Signs in as Ana and turns on [consent] in the preferences that [item] of the home's settings menu opens. */
fun AppHarness.turnOn(consent: String, item: String) {
    signIn("ana@example.com", "ana12345")
    openSettings(item)
    toggle(consent)
}
