/*
 * Default renderer: shows any value, null included, through toString().
 */
package app.account.compose

import androidx.compose.runtime.Composable

val ToStringRenderer: @Composable (Any?) -> String = { data -> data.toString() }
