package harness

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import coches.net.R

/** Signed in as Ana, her conversation about the Golf (the inbox's first), opened from the inbox tab. */
fun AppHarness.openConversation(): Activity {
    signIn("ana@example.com", "ana12345")
    tab(R.id.nav_inbox)
    check(waitFor(8000) { "Podemos reservarte una prueba el sábado por la mañana." in texts() }) { texts() }
    current.findViewById<RecyclerView>(R.id.inbox_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    follow()
    check(waitFor(8000) { "Hola Ana, sí, sigue disponible. ¿Quieres venir a verlo?" in texts() }) { texts() }
    return current
}
