/*
 * Records a clicked video's id in the auth repository, then dispatches its tags as a
 * TagTermsEvent.
 */
package com.fenlelia.motor.news.ui

import events.TagTermsEvent

class NewsSearchVideoClickFunction(private val activity: NewsSearchResultActivity) :
    (String, String) -> Unit {
    override fun invoke(id: String, videoTags: String) {
        activity.authRepository.value.store(id)
        activity.viewModel.let {
            it.eventDispatcher.dispatch(TagTermsEvent(videoTags))
        }
    }
}
