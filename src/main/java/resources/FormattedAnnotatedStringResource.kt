package resources

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

/** The string resource [id] formatted with [args], as an annotated string. */
@Composable
fun formattedAnnotatedStringResource(@StringRes id: Int, vararg args: Any): AnnotatedString =
    AnnotatedString(stringResource(id, *args))
