@file:JvmName("SellerTypeLabels")

package app.filter.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import coches.net.R
import model.SellerType

/** The text of a seller type in the filter form. */
val SellerTypeLabel: @Composable (SellerType) -> String = { type ->
    when (type) {
        SellerType.PROFESIONAL -> stringResource(R.string.profesional_user)
        SellerType.PARTICULAR -> stringResource(R.string.private_user)
    }
}
