/*
 * Builds a navigation graph with two destinations that share the activity, state holder and
 * controller. BraleTixScreen sits under the current filter id, and BraleTixRoute sits under the
 * fixed "preinfo" route.
 */
package app.braletix

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.fenlelia.motor.talrador.braletix.BraleTixActivity
import com.fenlelia.motor.talrador.braletix.BraleTixRoute
import com.fenlelia.motor.talrador.braletix.BraleTixScreen
import g3.A_2

class BraleTixNavHostBuilder(
    val activity: BraleTixActivity,
    val state: MutableState<ContactDelegate>,
    val navController: A_2
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(builder: NavGraphBuilder) {
        // The id is read once, when the graph is built, so later filter changes do not rename this
        // route.
        val modelId = state.value.filter.id
        builder.composable(modelId) {
            BraleTixScreen(activity, state, navController)
        }

        builder.composable("preinfo") {
            BraleTixRoute(activity, state, navController)
        }
    }
}
