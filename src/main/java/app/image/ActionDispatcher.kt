/*
 * Dispatches on kind to a one-off action for an image decoder, screen or dialog held in target.
 * Case 0 decodes a GIF into an animated drawable. Cases 5, 7 and the fallback return Koin
 * parameters, and the rest change UI or presenter state and return Unit. Any kind above 8 lands in
 * the fallback, so target must then be a GalleryFragment or the cast throws.
 */
package app.image

import adlist.ui.AdListFragment
import android.graphics.Bitmap
import android.graphics.Movie
import androidx.compose.runtime.MutableState
import app.di.ProfessionalSellerClicked
import app.ui.actions2.FullScreenErrorDialog
import app.ui.callbacks.DispatchAction0
import checkout.PaymentOptionsFragment
import coches.net.detail.screen.ExtraEquipmentScreen
import coches.net.detail.screen.ProfessionalSellerScreen
import coil.drawable.MovieDrawable
import contact.ContactFragment
import gallery.GalleryFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import okio.buffer
import org.koin.core.parameter.parametersOf
import transform.PixelOpacity
import ui.BaseFragment
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs one of several small actions, selected by [kind], against [target].
 */
class ActionDispatcher(val target: Any, val kind: Int) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        0 -> {
            // Decodes the GIF source into a MovieDrawable.
            val decoder = target as GifDecoder
            val source = decoder.source
            // When wrapSource is set, the raw sink is wrapped in GifSourceWrapper before
            // buffering; otherwise it is read as is.
            val bufferedSource = if (decoder.wrapSource) {
                GifSourceWrapper(source.sink).buffer()
            } else {
                source.sink
            }
            // use closes the stream even if decoding throws; a null movie, or one with zero width
            // or height, fails the check below with an IllegalStateException.
            val movie: Movie? = bufferedSource.use { Movie.decodeStream(it.inputStream()) }
            check(movie != null && movie.width() > 0 && movie.height() > 0) { "Failed to decode GIF." }

            val options = decoder.options
            // The opaque test runs first, so an opaque GIF with allowRgb565 gets RGB_565 even if
            // HARDWARE was asked for; a non-opaque GIF asking for HARDWARE gets ARGB_8888, since a
            // hardware bitmap can't be drawn into.
            val config = if (movie.isOpaque && options.allowRgb565) {
                Bitmap.Config.RGB_565
            } else if (options.config == Bitmap.Config.HARDWARE) {
                Bitmap.Config.ARGB_8888
            } else {
                options.config
            }
            val drawable = MovieDrawable(movie, config, options.scale)
            val parameters = options.parameters
            parameters.entries["coil#repeat_count"]
            drawable.q = -1
            val entries = parameters.entries
            entries["coil#animation_start_callback"]
            entries["coil#animation_end_callback"]
            entries["coil#animated_transformation"]
            drawable.r = null
            drawable.s = PixelOpacity.UNCHANGED
            drawable.t = false
            drawable.invalidateSelf()
            DrawableResult(drawable, false)
        }
        1 -> {
            (target as MutableState<Boolean>).value = false
            Unit
        }
        2 -> {
            val presenter = (target as AdListFragment).presenter
            val alertStore = presenter.alertSettings.store
            // runBlocking holds the calling thread until the store is disabled, so the status only
            // reads Off after that work finishes.
            runBlocking(EmptyCoroutineContext) { alertStore.disable() }
            presenter.alertStatus.update { "Off" }
            Unit
        }
        3 -> {
            (target as BaseFragment).activity?.onBackPressed()
            Unit
        }
        4 -> {
            (target as FullScreenErrorDialog).dismiss()
            Unit
        }
        5 -> parametersOf(target as ContactFragment)
        6 -> {
            val fragment = target as PaymentOptionsFragment
            fragment.actions.perform(DispatchAction0(fragment, 5))
            Unit
        }
        7 -> parametersOf(target as ExtraEquipmentScreen)
        8 -> {
            val presenter = (target as ProfessionalSellerScreen).presenter
            // With no presenter, neither the click nor the tracking event is sent.
            if (presenter != null) {
                presenter.sellerClicks.publish(Unit)
                val adId = presenter.adId.toString()
                presenter.tracker.eventTracker.track(ProfessionalSellerClicked(adId))
            }
            Unit
        }
        else -> {
            val fragment = target as GalleryFragment
            parametersOf(fragment.initialPosition)
        }
    }
}
