package app.navigation

import androidx.navigation.NavHostController
import app.colors.ColorFilterSection

/** Shows [section] of the colour filter. */
fun navigateToSection(navController: NavHostController, section: ColorFilterSection) {
    navController.navigate(section.route)
}
