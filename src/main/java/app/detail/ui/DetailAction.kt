/*
 * Runs one of several fixed actions on a target chosen by kind, casting the target to the type
 * that kind expects; a target of another type makes the cast throw. Kinds 0 to 2 return Unit.
 */
package app.detail.ui

import ad.analytics.CalvoViaModalButtonClicked
import ad.analytics.AdWarningType
import addetail.ViewStateEvent
import adscreen.ScreenWithAdId
import coches.net.contact.ContactDelegateActions
import coches.net.detail.GalleryAdActivity
import coches.net.savedsearches.views.SavedSearchesFragment
import solrenia.ScreenEvent
import kotlinx.coroutines.flow.update

public class DetailAction(private val target: Any?, private val kind: Int) : () -> Any? {
  override fun invoke(): Any? {
    when (this.kind) {
      0 -> {
        (this.target as CommentRecommendationFragment).recommendationViewModel.run {
          // Kind 0 records that the user turned down the dialog shown when a comment already
          // existed, then asks the screen to close.
          sendAnalytics(CalvoViaModalButtonClicked(AdWarningType.COMMENT_RECOMMENDATION_DIALOG_ALREADY_COMMENT_KO))
          screenEvents.trySend(ScreenEvent.Close)
        }
        return Unit
      }
      1 -> {
        (this.target as GalleryAdActivity).finish()
        return Unit
      }
      2 -> {
        (this.target as ScreenWithAdId).viewModel.uiState.update { it.copy(event = ViewStateEvent.None) }
        return Unit
      }
    }
    // Any kind other than 0, 1 or 2 lands here.
    val savedSearchesFragment = this.target as SavedSearchesFragment
    return tt.b_2.a(savedSearchesFragment.viewModel as ContactDelegateActions, savedSearchesFragment)
  }
}
