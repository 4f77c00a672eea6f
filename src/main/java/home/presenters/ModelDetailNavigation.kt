/*
 * Navigation effect to a model's detail screen, identified by make and model ids.
 */
package home.presenters

sealed class ModelDetailNavigation {
    data class NavigateToModelDetailScreen(
        val makeId: String,
        val modelId: String,
    ) : ModelDetailNavigation()
}
