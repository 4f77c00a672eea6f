/*
 * Adapts one object to several mapping and callback interfaces. The single-argument apply branches
 * on kind: 2 unwraps a TrackEntry, and any other value encodes a CrashReport as UTF-8 JSON bytes.
 * The secondary constructor ignores its arguments and fixes kind at 7. The two-argument apply
 * turns account ad DTOs plus a badge configuration into display Ad models, and get builds a video
 * frame processor factory by reflection.
 */
package app.ads

import app.account.AccountAdMappers
import app.common.Provider
import app.common.Transform
import app.events.ListenerSet
import app.filter.FilterPresenter
import app.filter.state.Ad
import app.filter.state.BadgeConfig
import app.format.NumberFormats
import app.log.Logger
import app.media.VideoFrameProcessor
import app.model.AdAction
import app.model.AdModal
import app.report.ReportTransform
import app.report.json.ReportJsonCodec
import app.report.model.CrashReport
import app.rx.BiMapper
import app.track.TrackEntry
import app.util.Operation
import app.vertical.Vertical
import coches.net.accountAdList.model.dto.AccountAdDTO
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat

public class AdMapper(
    public val kind: Int
) : ContactOrigin.Handler, Transform<Any?, Any?>, Provider<Any?>, BiMapper<Any?, Any?, Any?>, Operation,
    ListenerSet.Event<Any?> {
    public constructor(
        view: FilterPresenter.FilterPresenterView,
        combinationHandler: Boolean
    ) : this(7)

    // Builds the frame processor factory through reflection.
    override fun get(): VideoFrameProcessor.Factory {
        // The lookup, construction, build call and cast all sit inside the try. So a missing
        // class, a null build result or a wrong result type surfaces as an IllegalStateException
        // wrapping the cause.
        try {
            val cls = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
            return cls.getConstructor().newInstance().let { builderInstance ->
                cls.getMethod("build").invoke(builderInstance)!!
            } as VideoFrameProcessor.Factory
        } catch (e: Exception) {
            throw IllegalStateException(e)
        }
    }

    override fun apply(p0: Any?): Any? {
        when (kind) {
            2 -> return (p0 as TrackEntry).item
            else -> {
                val report = p0 as CrashReport
                ReportTransform.instance.javaClass
                return ReportJsonCodec.encoder.encode(report).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    override fun apply(
        ads: Any?,
        bconf: Any?
    ): Any {
        ads as List<AccountAdDTO>
        bconf as BadgeConfig
        // One Ad is produced per DTO, in input order. Counter stats that are null or not a whole
        // number, such as "12a", format as 0, and an unknown vertical id falls back to
        // Vertical.MOTOR.
        return ads.map { it ->
            Ad(
                it.id,
                NumberFormats.formatPrice(it.price),
                it.title,
                it.publishDate.takeIf { text -> !text.isBlank() }
                    ?.let { stringDate -> SimpleDateFormat("yyyy-MM-dd").parse(stringDate) },
                it.updateDate.let { stringDate ->
                    try {
                        // The last four characters of updateDate are cut before parsing, so a
                        // 23-character value is parsed from its first 19. Only a ParseException is
                        // caught, logged and turned into null, while a blank publishDate becomes
                        // null without being parsed.
                        AccountAdMappers.dateFormat.value.parse(stringDate.substring(0, stringDate.length - 4))
                    } catch (e: ParseException) {
                        Logger.log("Date not valid %s", stringDate)
                        null
                    }
                },
                bconf.regionName(it.regionId),
                it.active,
                it.highlighted,
                it.reserved,
                NumberFormats.formatCount(it.stats.favorites?.toIntOrNull() ?: 0),
                NumberFormats.formatCount(it.stats.visits?.toIntOrNull() ?: 0),
                NumberFormats.formatCount(it.stats.impressions?.toIntOrNull() ?: 0),
                NumberFormats.formatCount(it.stats.contacts?.toIntOrNull() ?: 0),
                bconf.categoryName(it.categoryId.toString()),
                it.imageCount,
                it.imageUrl,
                it.modal?.let {
                    AdModal(
                        it.title,
                        it.message,
                        it.acceptText,
                        it.cancelText
                    )
                },
                it.action?.let {
                    AdAction(
                        it.type,
                        it.label,
                        it.url
                    )
                },
                it.link,
                Vertical.values().firstOrNull { vertical -> vertical.id == it.vertical } ?: Vertical.MOTOR
            )
        }
    }

    public override fun invoke(obj: Any?) {
        // Only the cast runs, so a non-FilterPresenter argument throws ClassCastException.
        obj as FilterPresenter
        obj.javaClass
    }

    public companion object {
        @JvmStatic
        public fun combineHash(seed: Int, multiplier: Int, value: Long): Int {
            // For value 5 (hash 5), seed 3 and multiplier 31 this gives (5 + 3) * 31 = 248; Int
            // overflow wraps.
            return (value.hashCode() + seed) * multiplier
        }

        @JvmStatic
        public fun wrapFragment(
            manager: androidx.fragment.app.K_2,
            fragment: androidx.fragment.app.K_2
        ): androidx.fragment.app.a_2 {
            manager.javaClass
            return androidx.fragment.app.a_2(fragment)
        }
    }
}
