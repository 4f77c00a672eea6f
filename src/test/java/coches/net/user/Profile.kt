package coches.net.user

import coches.net.R
import harness.AppHarness
import harness.enter
import harness.signIn
import harness.tab
import harness.tap
import harness.tapAfter

/** Signs in as Ana and opens her profile from the home header's user icon. */
fun AppHarness.openProfile() {
    signIn("ana@example.com", "ana12345")
    tab(R.id.nav_home)
    tapAfter("Hola Ana")
}

/** From Ana's profile, changes her password to ana54321, giving [current] as the current one. */
fun AppHarness.changePassword(current: String) {
    openProfile()
    tap("Cambiar contraseña")
    enter("Contraseña actual", current)
    enter("Nueva contraseña", "ana54321")
    enter("Repite la nueva contraseña", "ana54321")
    tap("Cambiar contraseña")
}
