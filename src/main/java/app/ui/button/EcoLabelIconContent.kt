/*
 * Returns a composable that ignores its String argument and draws the icon for the given eco label
 * untinted, with an empty content description; a null label gets the same icon as C.
 */
package app.ui.button

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import model.EcoLabelType as EcoLabel
import com.fenlelia.motor.uikit.R

fun EcoLabelIconContent(ecoLabel: EcoLabel?): @Composable (String) -> Unit = {
    val icon = when (ecoLabel) {
        EcoLabel.ZERO -> R.drawable.uikit_ic_eco_label_0
        EcoLabel.B -> R.drawable.uikit_ic_eco_label_b
        EcoLabel.C -> R.drawable.uikit_ic_eco_label_c
        EcoLabel.ECO -> R.drawable.uikit_ic_eco_label_eco
        null -> R.drawable.uikit_ic_eco_label_c
        else -> throw NoWhenBranchMatchedException()
    }
    Icon(painter = painterResource(icon), contentDescription = "", tint = Color.Companion.Unspecified)
}
