package home.presenters

import tagged.TaggedValue
import app.myads.MyAds
import app.presentation.EventChannel
import app.usecases.LoadMyAds

/**
 * State starts as Loading with no data until the ads load reports back.
 */
class MyAdsToC2BDelegate(
    val loadMyAds: LoadMyAds,
) : EventChannel<TaggedValue<MyAds>, C2BNavigation>(
    initial = TaggedValue.Loading(null, null),
) {
}
