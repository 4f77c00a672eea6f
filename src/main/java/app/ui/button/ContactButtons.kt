/*
 * Lays out a full-width row of up to two solid buttons, one to call and one to message, spaced
 * 16dp apart. The call button appears when showCall is set. The message button appears when
 * showMail is set or showCall is not, so the row always holds at least one button. Both buttons
 * share one style built from the app colours, and each click forwards to its matching callback.
 */
package app.ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.uikit.R
import com.fenlelia.motor.compose.R as ComposeR
import kotlin.Unit
import motor.theme.appColors

/**
 * 联系按钮（通话&消息）
 *
 * @param showChat    消息按钮是否显示为聊天（否则显示为联系）
 * @param showCall    是否显示通话按钮
 * @param showMail    显示通话按钮时是否仍显示消息按钮
 * @param label       通话按钮文字，为空时显示默认文字
 */
@Composable
fun showContactButtons(
    modifier: Modifier = Modifier,
    showChat: Boolean,
    showCall: Boolean,
    showMail: Boolean,
    label : String?=null,
    onConfirmCall: () -> Unit,
    onConfirmMessage: () -> Unit,
) {
    // Each visible button takes weight 1f, so two buttons split the width evenly and a single
    // button fills it.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // 通话按钮
        if (showCall) {
            // Only a null label falls back to the default call text; any other label string is
            // shown as given.
            ButtonComposables.solidButton(
                { onConfirmCall() },
                Modifier.fillMaxWidth().weight(1f),
                label?:stringResource(ComposeR.string.uikit_call),
                R.drawable.uikit_ic_call,
                style = ButtonComposables.SolidStyle(
                    backgroundColor = appColors().buttonBackground,
                    contentColor = appColors().buttonText,
                    rippleColor = appColors().solidRipple,
                    disabledBackgroundColor = appColors().buttonDisabledBackground,
                    disabledContentColor = appColors().buttonDisabledContent
                )
            )
        }
        // 消息按钮
        if (showMail || !showCall) {
            // showChat picks the comments icon and chat text; otherwise the mail icon and contact
            // text are used.
            val icon = if (showChat) {
                R.drawable.uikit_ic_coments
            } else {
                R.drawable.uikit_ic_mail
            }
            // For example, showCall=false with showMail=false still shows this button alone, while
            // showCall=true with showMail=false hides it.
            ButtonComposables.solidButton(
                { onConfirmMessage() },
                Modifier.fillMaxWidth().weight(1f),
                if (showChat) {
                    stringResource(ComposeR.string.uikit_chat)
                } else {
                    stringResource(ComposeR.string.uikit_detail_contact)
                },
                iconRes = icon,
                 style = ButtonComposables.SolidStyle(
                    backgroundColor = appColors().buttonBackground,
                    contentColor = appColors().buttonText,
                    rippleColor = appColors().solidRipple,
                    disabledBackgroundColor = appColors().buttonDisabledBackground,
                    disabledContentColor = appColors().buttonDisabledContent
                )
            )
        }
    }
}
