/*
 * Holds the user's ads state for the C2B entry, starting as Loading, and onLoad runs
 * MyAdsToC2BInitJob. send emits C2BNavigation values as effects and wraps any other message as
 * Success. sendFailure stores a Throwable's message as an ErrorState.
 */
package home.presenters

import tagged.TaggedValue
import app.myads.MyAds
import app.presentation.EventChannel
import app.usecases.LoadMyAds

class MyAdsToC2BDelegate(
    val loadMyAds: LoadMyAds,
) : EventChannel<TaggedValue<MyAds>, C2BNavigation>(
    initial = TaggedValue.Loading(null, null),
) {
    override suspend fun onLoad() = MyAdsToC2BInitJob(this)()

    override fun send(message: Any?) {
        if (message is C2BNavigation) emitEffect(message)
        else updateState { TaggedValue.Success(message, null) }
    }

    override fun sendFailure(error: Any?) {
        updateState { TaggedValue.ErrorState((error as? Throwable)?.message, 0) }
    }
}
