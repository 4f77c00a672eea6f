package contact

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import harness.AppHarness
import harness.awaitNode

// The contact tests work on ad 1001, whose dealer is Autos Castellana (910000301), from its detail opened from its link.

fun SemanticsNode.has(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

fun AppHarness.openAd() {
    open(Uri.parse("android-app://wheels.example/app/detail/1001"))
    follow(3000)
}

/** The button showing [text] in the dealer's block, beside the dealer's phone (the detail has a "Contactar" by the price too). */
fun AppHarness.dealerButton(text: String) = awaitNode("\"$text\" of the dealer", merged = true) { n ->
    n.has(text) && SemanticsActions.OnClick in n.config && generateSequence(n.parent) { it.parent }.any { p -> p.children.any { it.has("910000301") } }
}

/** Taps [node] without following the activities that the app starts (another app's, such as the dialler). */
fun AppHarness.press(node: SemanticsNode) {
    node.config[SemanticsActions.OnClick].action?.invoke()
}
