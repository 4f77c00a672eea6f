package contact

import androidx.compose.ui.semantics.SemanticsActions
import harness.AppHarness
import harness.awaitNode
import harness.has

// The contact tests work on ad 1001, whose dealer is Autos Castellana (910000301), from its detail opened from its link.

/** The button showing [text] in the dealer's block, beside the dealer's phone (the detail has a "Contactar" by the price too). */
fun AppHarness.dealerButton(text: String) = awaitNode("\"$text\" of the dealer", merged = true) { n ->
    n.has(text) && SemanticsActions.OnClick in n.config && generateSequence(n.parent) { it.parent }.any { p -> p.children.any { it.has("910000301") } }
}
