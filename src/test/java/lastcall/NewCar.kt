package lastcall

import harness.AppHarness
import harness.button
import harness.openAd
import harness.signIn
import harness.windows

/** Ana, signed in, opens the dealer's new car 1007 and comes back to it from another app. */
fun AppHarness.comeBackToTheNewCar() {
    signIn("ana@example.com", "ana12345")
    openAd(1007)
    button("Llamar")
    leaveAndReturn()
}

/** Whether the dealer's last call shows. */
fun AppHarness.offered() = windows().any { "Última oportunidad" in texts(it) }
