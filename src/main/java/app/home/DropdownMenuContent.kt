/*
 * Fills a dropdown menu with up to four entries: notifications and privacy appear only when label
 * is non-null, and consents and help appear in every case. Each entry's click action is built from
 * onItemClick and expandedState by a different one of four action classes, each given a numeric
 * argument. Each action is remembered so that recomposition reuses it.
 */
package app.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.filter.ui2.DeferredActionLambda
import app.filter.ui2.FilterDispatchAction
import app.filter.ui3.FilterActionCallback
import app.filter.ui.ActionLambda
import home.presenters.HomeCallback

class DropdownMenuContent(
    val label: String?,
    val onItemClick: HomeCallback,
    val expandedState: MutableState<Boolean>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // With a null label the menu shows only consents and help.
        if (label != null) {
            DropdownMenuItem(
                onClick = remember(onItemClick) {
                    DeferredActionLambda(
                        3,
                        onItemClick,
                        expandedState
                    )
                },
                content = DropdownMenuItems.menuNotifications
            )
            DropdownMenuItem(
                onClick = remember(onItemClick) {
                    FilterActionCallback(
                        2,
                        onItemClick,
                        expandedState
                    )
                },
                content = DropdownMenuItems.menuPrivacy
            )
        }
        DropdownMenuItem(
            onClick = remember(onItemClick) {
                FilterDispatchAction(
                    3,
                    onItemClick,
                    expandedState
                )
            },
            content = DropdownMenuItems.menuConsents
        )
        DropdownMenuItem(
            onClick = remember(onItemClick) {
                ActionLambda(
                    2,
                    onItemClick,
                    expandedState
                )
            },
            content = DropdownMenuItems.menuHelp
        )
    }
}
