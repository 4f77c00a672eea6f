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

/**
 * Signs in with Google from the alerts tab's sign-in, the test answering as Google's account picker
 * (Play services' screen) for [email]; [steps] finish the screen that opens then (the social sign-up
 * or the account link), whose result goes back to the sign-in; then dismisses the push onboarding.
 */
fun AppHarness.googleSignIn(email: String, steps: () -> Unit) {
    launch()
    tab(R.id.nav_alerts)
    click("Iniciar sesión")
    await("Continuar con Google")
    val signIn = current
    node("Continuar con Google").config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action?.invoke()
    val picker = requireNotNull(org.robolectric.Shadows.shadowOf(app).nextStartedActivity)
    val account = com.google.android.gms.auth.api.signin.GoogleSignInAccount.zab(
        """{"email":"$email","serverAuthCode":"$email","expirationTime":0,"obfuscatedIdentifier":"$email","grantedScopes":[]}""",
    )
    org.robolectric.Shadows.shadowOf(signIn).receiveResult(picker, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("googleSignInAccount", account))
    follow()
    val screen = current
    steps()
    check(waitFor { screen.isFinishing }) { texts() }
    deliverResult(screen, signIn)
    click("Más tarde")
}
