/*
 * Forwards each merged form analytics event to the view model's event dispatcher.
 */
package appraisal

import kotlinx.coroutines.flow.FlowCollector
import tracking.AnalyticsEvent

internal class FormEventForwarder(private val viewModel: AppraisalViewModel) : FlowCollector<AnalyticsEvent> {
  override suspend fun emit(value: AnalyticsEvent) {
    viewModel.eventDispatcher.dispatch(value)
  }
}
