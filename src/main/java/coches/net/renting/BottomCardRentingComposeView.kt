/*
 * Compose view for View layouts that draws NakedCommitment inside AppTheme from the RentingData
 * held in data. Assigning data recomposes the view, and while it is null only the empty theme
 * wrapper is drawn.
 */
package coches.net.renting

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.ui.button.NakedCommitment
import app.filter.state.RentingData
import motor.theme.AppTheme

/**
 * Footer default componente view
 */
class BottomCardRentingComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs) {

    /**
     * Public Compose state with neverEqualPolicy, so reassigning even an equal RentingData still
     * recomposes.
     */
    var data by mutableStateOf<RentingData?>(null, neverEqualPolicy())

    @Composable
    override fun Content() {
        AppTheme {
            data?.let {
                NakedCommitment(data = it)
            }
        }
    }
}
