package resources

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

/** The string resource [id] as an annotated string, for texts that take one. */
@Composable
fun annotatedStringResource(@StringRes id: Int): AnnotatedString = AnnotatedString(stringResource(id))
