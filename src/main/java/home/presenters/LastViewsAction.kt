/*
 * User actions for the last-viewed block: open one ad's card, show more, or reload.
 */
package home.presenters

import app.cards.MicroCardModel

sealed class LastViewsAction {
    data class OpenAdLastViews(val microCardModel: MicroCardModel) : LastViewsAction()
    data object ShowMoreLastViews : LastViewsAction()
    data object ReloadLastViews : LastViewsAction()
}
