/*
 * Takes one argument and runs the behaviour chosen by kind on a target, casting both the argument
 * and the target to the types that kind expects. Most kinds act for their side effects and return
 * Unit, while kinds 2 and 4 wrap a value in TaggedValue.Success.
 */
package app.detail.ui

import ad.analytics.CalvoViaModalClicked
import ad.analytics.AdWarningType
import ad.analytics.FieldOrigin as PriceSource
import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.navigation2.DeepLinks
import comment.CommentByIAEvent
import com.fenlelia.motor.common.webview.ui.TOSActivity
import app.adlist.model.AdItem
import coches.net.detail.GalleryAdActivity
import coches.net.user.detail.UserPrivacyPreferencesActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dispatcher.OfferViewModel
import tagged.TaggedValue
import tracking.TrackingEvent

public class DetailCallback(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(p: Any?): Any? {
    when (this.kind) {
      0 -> {
        val comment = p as String
        (this.target as CommentRecommendationFragment).recommendationViewModel.run {
          form.onFieldChanged("comments", comment, PriceSource.RECOMMENDED_COMMENT)
          sendAnalytics(CalvoViaModalClicked(AdWarningType.COMMENT_RECOMMENDATION_DIALOG_GENERATED_COMMENT_OK))
          // CommentApplied is sent before Close, so it is queued first on screenEvents.
          screenEvents.trySend(CommentByIAEvent.CommentApplied)
          screenEvents.trySend(CommentByIAEvent.Close)
        }
        return Unit
      }
      1 -> {
        val error = p as Throwable
        timber.log.Timber.e(error, "Error loading next appointment")
        (this.target as OfferViewModel).navigator.openUri(DeepLinks.myAdsUri)
        return Unit
      }
      2 ->
        return TaggedValue.Success<Boolean>((this.target as AdItem?)?.isFavorite ?: false, null)
      3 -> {
        val url = p as String?
        val viewModel = (this.target as GalleryAdActivity).viewModel
        // Tracking fires only for a non-null link that the validator accepts; any other link is
        // ignored.
        if (url != null && viewModel.linkValidator.isValid(url)) {
          val event = TrackingEvent.LinkClicked(viewModel.adPhotos?.images)
          viewModel.tracker.track(event, viewModel.adId.toString())
        }
        return Unit
      }
      4 ->
        return TaggedValue.Success<Any?>((this.target as List<*>).firstOrNull(), null)
      5 -> {
        val url = p as String
        // Only the exact value "conditions" opens the terms screen; other links do nothing here.
        if (url == "conditions") {
          val view: View = this.target as ComposeView
          val intent = Intent(view.context, TOSActivity::class.java)
          view.context.startActivity(intent, null)
        }
        return Unit
      }
      else -> {
        val booleanValue = p as Boolean
        val initialState = (this.target as UserPrivacyPreferencesActivity).viewModel
        // The state is updated before the save is launched, so the switch shows the new value at
        // once while saving runs in the view model scope. Any kind above 5 comes here.
        initialState.uiState.update { it.copy(marketingEnabled = booleanValue) }
        initialState.viewModelScope.launch { initialState.savePreferences(booleanValue) }
        return Unit
      }
    }
  }
}
