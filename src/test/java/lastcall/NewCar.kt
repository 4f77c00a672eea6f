package lastcall

import android.net.Uri
import harness.AppHarness
import harness.await
import harness.signIn
import harness.windows

/** Ana, signed in, opens the dealer's new car 1007 and comes back to it from another app. */
fun AppHarness.comeBackToTheNewCar() {
    signIn("ana@example.com", "ana12345")
    open(Uri.parse("android-app://wheels.example/app/detail/1007"))
    await("Llamar")
    leaveAndReturn()
}

/** Whether the dealer's last call shows. */
fun AppHarness.offered() = windows().any { "Última oportunidad" in texts(it) }
