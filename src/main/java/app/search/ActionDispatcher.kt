/*
 * Handles many callbacks through one function object: the action code picks a branch, and that
 * branch decides how target and the passed value are cast. Most branches return Unit after a side
 * effect. Code 6 is the exception: it ignores the passed value and wraps target as a loaded list.
 * Codes 7 and 8 force a state flow to a fixed closed or hidden value.
 */
package app.search

import android.content.Intent
import app.filter.state.Action
import app.filter.state.MessageType
import articles.Article
import coches.net.R
import coches.net.detail.screen.ExpertOpinionScreen
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import com.fenlelia.motor.news.common.FullScreenVideoActivity
import extensions.findActivity
import java.util.Optional as Option
import kotlinx.coroutines.launch
import links.LinkOpener
import loading.LoadState
import news.ArticleFragment
import news.NewsRefreshJob
import news.NewsViewModel
import results.BannerState
import results.ResultsViewModel
import screens.ScreenModel
import sheets.SheetState
import sheets.SheetViewModel
import tracking.EventTracker
import video.VideoParams
import video.VideoPlayer

class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val action: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val receiver = target
        when (action) {
            0 -> {
                // The error message is shown only while a view is attached; with no view the error
                // is dropped.
                val view = Option.ofNullable((receiver as BaseSearchAdsPresenter<*>).view)
                if (view.isPresent()) {
                    (view.get() as SearchAdsContract.View).showMessage(Action(MessageType.ERROR, textRes = R.string.ad_detail_pager_error))
                }
                return Unit
            }
            1 -> {
                (receiver as EventTracker).track(value as HashMap<*, *>)
                return Unit
            }
            2 -> {
                val error = value as Throwable
                val screen = receiver as ScreenModel
                val logger = screen.logger
                logger.sink.record()
                screen.onError(error)
                return Unit
            }
            3 -> {
                ((receiver as ModelDetailActivity).linkOpener.value as LinkOpener).open(value as String, null)
                return Unit
            }
            4 -> {
                val video = value as Article.Block.Video
                ((receiver as ArticleFragment).videoPlayer.value as VideoPlayer).play(video.id)
                return Unit
            }
            5 -> {
                val viewModel = receiver as NewsViewModel
                viewModel.tracker.trackView(viewModel.articleId.toString())
                // The refresh starts in the view model's scope after the view has been tracked,
                // and the true flag is passed to the job.
                viewModel.scope.launch(block = NewsRefreshJob(viewModel, true))
                return Unit
            }
            6 -> {
                return LoadState.Loaded(receiver as List<*>, null)
            }
            7 -> {
                val viewModel = receiver as SheetViewModel
                // A compare-and-set loop that retries until it succeeds. Because the new value
                // never depends on current, the result is always SheetState.Closed, even under
                // concurrent updates.
                do {
                    val flow = viewModel.uiState
                    val current = flow.value
                } while (!flow.compareAndSet(current, SheetState.Closed))
                return Unit
            }
            8 -> {
                val viewModel = receiver as ResultsViewModel
                do {
                    val flow = viewModel.bannerState
                    // The same retry pattern as code 7, so the banner always ends up as
                    // BannerState.Hidden.
                    val current = flow.value
                } while (!flow.compareAndSet(current, BannerState.Hidden))
                return Unit
            }
            9 -> {
                val videoId = value as String
                val context = (receiver as ExpertOpinionScreen).context
                // Throws NullPointerException when the context is not attached to any activity.
                val activity = findActivity(context)!!
                val params = VideoParams(0.0f, videoId)
                // The video id travels to the full-screen activity inside VideoParams under the
                // key "extra_params", with 0.0f as the first value.
                val intent = Intent(activity, FullScreenVideoActivity::class.java).putExtra("extra_params", params)
                activity.startActivity(intent, null)
                return Unit
            }
            else -> {
                // Any action other than 0 to 9 treats target as a MutableState<Boolean> and value as a
                // Boolean.
                @Suppress("UNCHECKED_CAST")
                (receiver as androidx.compose.runtime.MutableState<Boolean>).value = value as Boolean
                return Unit
            }
        }
    }
}
