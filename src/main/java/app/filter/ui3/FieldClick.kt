@file:JvmName("FieldClick")

package app.filter.ui3

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** The modifier made clickable with the default settings, for the form fields written in Java. */
fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
