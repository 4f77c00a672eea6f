package harness

import coches.net.R

/** From the main screen, the alerts tab's sign-in button: the login splash. */
fun AppHarness.openSignIn() {
    tab(R.id.nav_alerts)
    tap("Iniciar sesión")
    follow()
}

/**
 * On the login splash, signs in with e-mail (the e-mail form), then dismisses the push onboarding
 * that follows a sign-in.
 */
fun AppHarness.signInWithEmail(email: String, password: String) {
    tap("Acceder con email")
    follow()
    enter("Email", email)
    enter("Contraseña", password)
    tap("Iniciar sesión")
    tap("Más tarde")
}

/** Signs in with e-mail the way a user does from the start, from the alerts tab; then back on the main screen. */
fun AppHarness.signIn(email: String, password: String) {
    launch()
    openSignIn()
    signInWithEmail(email, password)
}

/** Signs in as Luis and opens my ads, once his ads are listed. */
fun AppHarness.myAds() {
    signIn("luis@example.com", "luis12345")
    tab(R.id.nav_myads)
    waitFor(8000) { "Kawasaki Versys 650 Tourer" in texts() }
}

/**
 * Signs in with Google from the alerts tab's sign-in, the test answering as Google's account picker
 * (Play services' screen) for [email]; [steps] finish the screen that opens then (the social sign-up
 * or the account link), whose result goes back to the sign-in; then dismisses the push onboarding.
 */
fun AppHarness.googleSignIn(email: String, steps: () -> Unit) {
    launch()
    openSignIn()
    val google = button("Continuar con Google")
    val signIn = current
    press(google)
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
    tap("Más tarde")
}
