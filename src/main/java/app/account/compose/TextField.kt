package app.account.compose

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import motor.theme.AppTypography

/**
 * A read-only field that shows value (or nothing), with its label, hint and a trailing drawable;
 * the caller makes it clickable.
 */
@Composable
fun TextField(
    modifier: Modifier = Modifier,
    label: String? = null,
    colors: TextFieldColors,
    hint: String? = null,
    value: String?,
    @DrawableRes trailingDrawable: Int? = null,
) {
    androidx.compose.material.TextField(
        value = value.orEmpty(),
        onValueChange = {},
        modifier = modifier,
        enabled = false,
        readOnly = true,
        textStyle = AppTypography.current.body,
        label = label?.let { { Text(it) } },
        placeholder = hint?.let { { Text(it) } },
        trailingIcon = trailingDrawable?.let { { Icon(painter = painterResource(it), contentDescription = null) } },
        singleLine = true,
        colors = colors,
    )
}

/** Text in the theme's body style. */
@Composable
fun AppText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, style = AppTypography.current.body)
}
