package coches.net.renting

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.ui.button.RentingCommitmentsFooter
import rentingdata.UserDetailTarget
import theme.AppTheme

/**
 * Footer default componente view
 */
class BottomCardRentingComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs) {

    /**
     * neverEqualPolicy makes every assignment trigger recomposition, even for the same or an equal
     * instance.
     */
    var data by mutableStateOf<UserDetailTarget?>(null, neverEqualPolicy())

    @Composable
    override fun Content() {
        AppTheme {
            // While data is null, only the theme wrapper is composed and no footer appears.
            data?.let {
                // The first argument is always passed as null from this view.
                RentingCommitmentsFooter(null, it)
            }
        }
    }
}
