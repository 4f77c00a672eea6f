/*
 * Turns a rating link into the feedback input screen. The link Uri and its source arrive as intent
 * extras, and the link's last path segment becomes the feedback token given to the view model. The
 * link's query parameters are saved through the trust feedback config before the first fragment is
 * shown. onCreate also replaces the shared input object locator with one built from that config,
 * so this has to happen before the fragment uses the locator. A rating found in the query is
 * passed on as an answer to the rating gate.
 */
package com.fenlelia.motor.rating.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.trust.TrustFeedbackConfig
import coches.net.R
import com.fenlelia.trust.feedback.input.ui.FeedbackInputFragment
import com.fenlelia.trust.feedback.input.ui.RatingGateFragment
import deeplink.DeepLinkSource
import input.TrustFeedbackInputObjectLocator
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.UserAnswer

/**
 * Rates a user from a link: the link's last path segment is the token of the feedback, and its
 * query may bring the rating already given ("rating"), where it was given ("origin"), the link to
 * mark as opened ("openUrl") and the rating mode ("ratingMode").
 */
class UserRatingActivity : AppCompatActivity() {

    /**
     * Throws when the extra is missing, so the activity can only be started with newIntent or an
     * intent carrying the same extra.
     */
    private val ratingUri: Uri by lazy {
        @Suppress("DEPRECATION")
        requireNotNull(intent.getParcelableExtra<Uri>(EXTRA_RATING_URI))
    }

    @JvmField
    val ratingId: Lazy<String> = lazy { requireNotNull(ratingUri.lastPathSegment) }

    @JvmField
    val deepLinkSource: Lazy<DeepLinkSource> = lazy {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra(EXTRA_SOURCE) as? DeepLinkSource ?: DeepLinkSource.DEEP_LINK
    }

    val viewModel: RatingFeedbackViewModel by viewModel { parametersOf(ratingId.value, deepLinkSource.value) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.user_rating_title)
        setContentView(FrameLayout(this).apply { id = R.id.user_rating_container })
        val config = get<TrustFeedbackConfig>()
        TrustFeedbackInputObjectLocator.instance = TrustFeedbackInputObjectLocator(config)
        // A non-numeric value such as "five" gives null, so no rating is saved and no gate answer
        // is added.
        val rating = ratingUri.getQueryParameter("rating")?.toIntOrNull()
        // Saved on every onCreate, recreation included, unlike the fragment below. Without an
        // origin parameter the source name in lower case is used, so DEEP_LINK gives "deep_link".
        config.leadsLazy.value.save(
            openUrl = ratingUri.getQueryParameter("openUrl"),
            origin = ratingUri.getQueryParameter("origin") ?: viewModel.source.name.lowercase(),
            rating = rating,
            ratingMode = ratingUri.getQueryParameter("ratingMode"),
        )
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            val answers = arrayListOf<UserAnswer>()
            if (rating != null) answers += UserAnswer(RatingGateFragment.KEY, rating)
            supportFragmentManager.beginTransaction()
                .replace(R.id.user_rating_container, FeedbackInputFragment.newInstance(viewModel.ratingId, answers))
                .commit()
        }
    }

    companion object {
        const val EXTRA_RATING_URI = "extra:ratingUri"
        const val EXTRA_SOURCE = "extra:source"

        @JvmStatic
        fun newIntent(context: Context, uri: Uri, source: DeepLinkSource): Intent =
            Intent(context, UserRatingActivity::class.java)
                .putExtra(EXTRA_RATING_URI, uri)
                .putExtra(EXTRA_SOURCE, source)
    }
}
