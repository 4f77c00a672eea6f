package harness

import coches.net.R

/**
 * Signs in with e-mail the way a user does from the start: the alerts tab's sign-in button, the
 * login splash, the e-mail form; then dismisses the push onboarding and is back on the main screen.
 */
fun AppHarness.signIn(email: String, password: String) {
    launch()
    tab(R.id.nav_alerts)
    click("Iniciar sesión")
    follow()
    click("Acceder con email")
    follow()
    type("Email", email)
    type("Contraseña", password)
    click("Iniciar sesión")
    click("Más tarde")
}
