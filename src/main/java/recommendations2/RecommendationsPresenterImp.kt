/*
 * Presenter for ad recommendations that runs three kinds of request and routes their results to
 * the attached view. Loading recommendations and requesting a phone contact are Rx chains observed
 * on the injected main scheduler. Their subscriptions are kept in disposables, and the consumer
 * classes handle the results. Sending a message runs as a coroutine in a MainScope, which stop
 * cancels after the base stop.
 */
package recommendations2

import contact.ContactOrigin
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.DebugLog
import messaging.SendMessageUseCase
import navigation.NavigatorImpl
import optional.Optionals
import outcome.onError
import outcome.onSuccess
import phonecontact.ListingMapper
import app.presenter.BasePresenter
import renronor.AdRecommendationProvider
import app.analytics.leads.ContactTracker

class RecommendationsPresenterImp(
	private val loadAdRecommendations: AdRecommendationProvider,
	private val sendContactRequestFromIdAdInteractor: SendMessageUseCase,
	private val requestPhoneContactInteractor: ListingMapper,
	val navigator: NavigatorImpl,
	val contactTracker: ContactTracker,
	private val main: Scheduler
) : BasePresenter<RecommendationsPresenter.View>(), RecommendationsPresenter {

	private val scope = MainScope()

	override fun loadRecommendations(adId: String) {
		val attachedView = Optionals.ofNullable(view)
		// With no view attached nothing is loaded. The view is captured here, so results go to
		// this view even if another is attached later.
		if (attachedView.isPresent()) {
			disposables.add(
				loadAdRecommendations.execute(adId).observeOn(main).subscribe(
					RecommendationsConsumer(attachedView.get()),
					object : Consumer<Throwable> {
						override fun accept(error: Throwable) {
							DebugLog.error(error, "error")
						}
					})
			)
		}
	}

	override fun navigateToPhoneContact(adId: Int, listingId: List<String>) {
		navigator.navigate(adId.toString(), listingId)
	}

	override fun attachView(view: RecommendationsPresenter.View) {
	}

	override fun sendContact(
		adId: Int,
		message: String,
		contactOriginView: ContactOrigin.Listener
	) {
		// The send runs on the presenter's scope, so cancelling the scope in stop drops a result
		// that is still pending.
		scope.launch {
			val result = sendContactRequestFromIdAdInteractor.send(adId, message)
			result.onSuccess {
				// The view is looked up only after the send finishes, so the view attached at
				// completion is the one that gets the result.
				val attachedView = Optionals.ofNullable(view)
				if (attachedView.isPresent()) {
					attachedView.get().onContacted(adId)
				}
				contactTracker.trackLead(contactOriginView, adId.toString())
			}
			result.onError {
				DebugLog.error(it, "error")
			}
		}
	}

	override fun requestPhoneContact(adId: String, contactOriginView: ContactOrigin.Listener) {
		disposables.add(requestPhoneContactInteractor.execute(contactOriginView, adId).observeOn(main)
			.subscribe(
				ContactResponseConsumer(this, contactOriginView, adId),
				ContactErrorConsumer(this)
			))
	}

	override fun stop() {
		super.stop()
		scope.cancel()
	}
}
