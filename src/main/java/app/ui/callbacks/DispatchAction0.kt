/*
 * Runs one of several no-argument actions chosen by kind, casting target to the type that kind
 * expects, so a wrong pairing fails with a ClassCastException. Most kinds finish a screen, retry,
 * or start view model work, and they return Unit. Kind 1 instead decodes an image in steps. It
 * reads the bounds and mime type, may read the EXIF orientation, picks a bitmap config, and sets a
 * power-of-two sample size plus a density-based scale. It then decodes, undoes any flip and
 * rotation on a new bitmap, and returns the drawable with a flag.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.lifecycle.viewModelScope

import coches.net.adDetail.report.ReportOptionActivity
import coches.net.user.ChangePassUserDetailActivity

import com.fenlelia.motor.account.user.SocialLoginLinkAccountsActivity
import com.fenlelia.motor.smsvalidation.SMSValidationActivity

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import okio.buffer

import app.account.link.LinkAccountsAction
import app.addetail.AdDetailEvent
import ad.detail.AdDetailFragment
import adlist.ui.AdListFragment
import app.user.password.ChangePasswordStatus
import app.viewbinding.ActivityWindowUtils

class DispatchAction0(val target: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                (target as ReportOptionActivity).finish()
                Unit
            }
            1 -> {
                val options = BitmapFactory.Options()
                val decoder = target as I9.b_2
                val imageSource = decoder.a
                val safeSource = I9.b_2.a_2(imageSource.l())
                // Reads go through an Okio buffer so the earlier passes can use peek(), which
                // reads ahead without consuming and leaves the full data for the final decode.
                val bufferedSource = safeSource.buffer()
                // First pass: read only the bounds and the mime type.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                // Rethrows the throwable the wrapper holds in b, if there is one, so the decode
                // stops after this pass.
                safeSource.b?.let { throw it }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // The ordinal of decoder.d decides whether EXIF is read: 0 never, 1 only for mime
                // types contained in I9.l_2.a, 2 always.
                val readExif = when (decoder.d.ordinal) {
                    0 -> false
                    1 -> outMimeType != null && I9.l_2.a.contains(outMimeType)
                    2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val exifData = if (readExif) {
                    val exif = b2.a_2(I9.i_2(bufferedSource.peek().inputStream()))
                    val orientation = exif.c()
                    // Values 2, 4, 5 and 7 mark a mirrored image, and the when below pairs values
                    // with angles: for example 7 gives flipped plus 90 degrees, while 3 gives 180
                    // degrees with no flip.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotation = when (exif.c()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    I9.h_2(isFlipped, rotation)
                } else {
                    I9.h_2.c
                }
                safeSource.b?.let { throw it }
                options.inMutable = false
                val decodeOptions = decoder.b
                val colorSpace = decodeOptions.c
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = decodeOptions.h
                val rotationDegrees = exifData.b
                var preferredConfig = decodeOptions.b
                val isFlipped = exifData.a
                // A flipped or rotated image is redrawn onto a new bitmap further down, so a
                // missing or HARDWARE config is replaced with ARGB_8888, which a software Canvas
                // can draw.
                if ((isFlipped || rotationDegrees > 0) && (preferredConfig == null || preferredConfig == Bitmap.Config.HARDWARE)) {
                    preferredConfig = Bitmap.Config.ARGB_8888
                }
                // When decodeOptions.g is set, JPEG images, which carry no alpha, decode as
                // RGB_565 at half the bytes per pixel of ARGB_8888.
                if (decodeOptions.g && preferredConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    preferredConfig = Bitmap.Config.RGB_565
                }
                // A source that reports RGBA_F16 keeps that config unless HARDWARE was asked for.
                options.inPreferredConfig = if (options.outConfig == Bitmap.Config.RGBA_F16 && preferredConfig != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    preferredConfig
                }
                val metadata = imageSource.g()
                val context = decodeOptions.a
                val size = decodeOptions.d
                // For I9.G_2 metadata with size equal to S9.g_2.c, there is no subsampling, and
                // BitmapFactory scales from the density in metadata.c to the display's dpi.
                if (metadata is I9.G_2 && size == S9.g_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.c
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    // At 90 or 270 degrees the stored width and height swap, so the target size is
                    // compared against the image as it will be shown.
                    val swapped = rotationDegrees == 90 || rotationDegrees == 270
                    val srcWidth = if (swapped) options.outHeight else options.outWidth
                    val srcHeight = if (swapped) options.outWidth else options.outHeight
                    val scale = decodeOptions.e
                    val dstWidth = if (size == S9.g_2.c) srcWidth else W9.j_2.e(size.a, scale)
                    val dstHeight = if (size == S9.g_2.c) srcHeight else W9.j_2.e(size.b, scale)
                    // Example for ordinal 0: a 4000x3000 source and a 1000x1000 target give ratios
                    // highestOneBit(4)=4 and highestOneBit(3)=2, so the sample size is 2. The
                    // percents are 0.5 and 0.667, so the multiplier is 0.667 and the 2000x1500
                    // decode scales to about 1333x1000, covering the target. Ordinal 1 instead
                    // takes sample size 4 and multiplier 1.0, giving 1000x750 inside it.
                    val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthRatio, heightRatio)
                        1 -> Math.max(widthRatio, heightRatio)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A source smaller than the target makes the integer ratio 0 and
                    // highestOneBit(0) is 0, so the sample size is raised to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val widthPercent = dstWidth / (srcWidth / sampleSize.toDouble())
                    val heightPercent = dstHeight / (srcHeight / sampleSize.toDouble())
                    var multiplier = when (scale.ordinal) {
                        0 -> Math.max(widthPercent, heightPercent)
                        1 -> Math.min(widthPercent, heightPercent)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With decodeOptions.f set, the image is never enlarged beyond its sampled
                    // size.
                    if (decodeOptions.f && multiplier > 1.0) {
                        multiplier = 1.0
                    }
                    val isUnscaled = multiplier == 1.0
                    options.inScaled = !isUnscaled
                    // The remaining scale is applied through the density pair.
                    if (!isUnscaled) {
                        // BitmapFactory scales by inTargetDensity divided by inDensity. Pinning
                        // one side to Int.MAX_VALUE keeps that ratio close to the multiplier after
                        // rounding; for example, 0.667 gives a target density of about 1432
                        // million.
                        if (multiplier > 1.0) {
                            options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    // When width or height is not positive, the image decodes at full size with no
                    // scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // use closes the buffered source once the final decode finishes.
                var bitmap = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                safeSource.b?.let { throw it }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // The bitmap's density is set to the display's, so the drawable is not rescaled
                // again when it is drawn.
                bitmap.density = context.resources.displayMetrics.densityDpi
                // Undo the EXIF flip and rotation.
                if (isFlipped || rotationDegrees > 0) {
                    // The flip is applied before the rotation, both about the centre. Example: a
                    // 400x300 bitmap rotated 90 degrees maps to left 50 and top -50, so it is
                    // shifted by (-50, 50) into a new 300x400 bitmap.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // A null config falls back to ARGB_8888 for the new bitmap.
                    val bitmapConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
                    val transformed = if (rotationDegrees == 90 || rotationDegrees == 270) {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmapConfig)
                    } else {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmapConfig)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, I9.k_2.a)
                    // The source bitmap is recycled once it has been drawn, and only the
                    // transformed copy is kept.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources = context.resources
                // The flag is true when the decode was subsampled or scaled through the density
                // pair.
                I9.e_2(BitmapDrawable(resources, bitmap), options.inSampleSize > 1 || options.inScaled)
            }
            2 -> {
                (target as Function0<*>).invoke()
                Unit
            }
            3 -> {
                val viewModel = (target as SMSValidationActivity).viewModel
                // resendCode runs in viewModelScope, so it is cancelled together with the view
                // model.
                viewModel.viewModelScope.launch { viewModel.resendCode() }
                Unit
            }
            4 -> {
                val viewModel = (target as AdDetailFragment).viewModel
                // The favourite is tracked with the ad id as text before PriceDropFavorite(false)
                // is posted.
                viewModel.tracker.trackEvent(viewModel.adId.toString(), "Detail Price Drop Ad Favorited")
                viewModel.events.post(AdDetailEvent.PriceDropFavorite(false))
                Unit
            }
            5 -> {
                (target as AdListFragment).retry()
                Unit
            }
            6 -> {
                val activity = target as ChangePassUserDetailActivity
                ActivityWindowUtils.hideKeyboard(activity)
                val viewModel = activity.viewModel
                // The status is set to Loading before changePassword is launched, so the screen
                // shows loading before the request starts.
                viewModel.state.update { it.copy(status = ChangePasswordStatus.Loading) }
                viewModel.viewModelScope.launch { viewModel.changePassword() }
                Unit
            }
            else -> {
                (target as SocialLoginLinkAccountsActivity).viewModel.actions.dispatch(LinkAccountsAction.Cancel)
                Unit
            }
        }
    }
}
