/*
 * Rebuilds subtitle Cue objects from Bundles, the reverse of the bundling in CueSerializer, and
 * parses build-id records from JSON. The kind code picks the apply branch: 3 decodes a Cue, any
 * other kind returns an empty DataResult, and the secondary constructor fixes kind at 6. Cue
 * decoding reads the text, then its span list, then each optional scalar only when its key is
 * present, so fields without a key keep the Cue.Builder defaults. The JSON parser gathers three
 * required strings and fails with a message listing whichever are missing.
 */
package app.cues

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.util.JsonReader
import app.common.Transform
import app.events.ListenerSet
import app.filter.FilterPresenter
import app.report.json.ReportJsonCodec
import app.report.model.BuildIdInfo
import app.rx.Mapper
import app.state.DataResult
import app.subtitles.Cue
import app.subtitles.EmphasisSpan
import app.subtitles.NameSpan
import app.subtitles.PlainSpan
import app.subtitles.SpanBundles
import app.subtitles.TextPositionSpan
import app.text.Splitter
import java.util.Objects

public class CueParser(
    public val kind: Int
) : androidx.transition.n_2.h_2, Transform<Any?, Any?>, Mapper<Any?, Any?>, ReportJsonCodec.Parser,
    ListenerSet.Event<Any?> {

    public constructor(view: FilterPresenter.FilterPresenterView, first: Int, second: Int) : this(6)

    /**
     * Reads one JSON object; unknown keys are skipped and a repeated key keeps its last value.
     */
    override fun deserialize(data: JsonReader): Any {
        data.beginObject()
        var url: String? = null
        var name: String? = null
        var str3: String? = null
        while (data.hasNext()) {
            val nextName = data.nextName()
            nextName.javaClass
            when (nextName) {
                "libraryName" -> {
                    name = data.nextString()
                    if (name == null) {
                        throw NullPointerException("Null libraryName")
                    }
                }
                "arch" -> {
                    str3 = data.nextString()
                    if (str3 == null) {
                        throw NullPointerException("Null arch")
                    }
                }
                "buildId" -> {
                    url = data.nextString()
                    if (url == null) {
                        throw NullPointerException("Null buildId")
                    }
                }
                else -> data.skipValue()
            }
        }
        data.endObject()
        // BuildIdInfo takes arch, libraryName and buildId in that order, matching the local
        // variables str3, name and url.
        if (str3 != null && name != null && url != null) {
            return BuildIdInfo(str3, name, url)
        }
        // Missing names are appended in the fixed order arch, libraryName, buildId, each with a
        // leading space. An object holding only arch yields " libraryName buildId" as the suffix.
        val sb = StringBuilder()
        if (str3 == null) {
            sb.append(" arch")
        }
        if (name == null) {
            sb.append(" libraryName")
        }
        if (url == null) {
            sb.append(" buildId")
        }
        throw IllegalStateException(Splitter.concatenate("Missing required properties:", sb))
    }

    override fun b(listener: androidx.transition.n_2.g_2, transition: androidx.transition.n_2?, reverse: Boolean) {
        // Forwards only the transition to listener.k; reverse is ignored.
        listener.k(transition)
    }

    public override fun apply(obj: Any?): Any {
        when (kind) {
            3 -> {
                obj as Bundle
                val charSequence = obj.getCharSequence(Cue.KEY_TEXT)
                val builder = Cue.Builder()
                // Without text, no span list is read at all, even if one is present.
                if (charSequence != null) {
                    builder.text = charSequence
                    val spanBundles =
                        obj.getParcelableArrayList<Bundle>(Cue.KEY_SPANS)
                    if (spanBundles != null) {
                        // Spans are set on a copy of the text, which replaces the plain text only
                        // when a span list exists.
                        val spannable = SpannableString.valueOf(charSequence)
                        for (spanBundle in spanBundles) {
                            val start = spanBundle.getInt(SpanBundles.KEY_START)
                            val end = spanBundle.getInt(SpanBundles.KEY_END)
                            val flags = spanBundle.getInt(SpanBundles.KEY_FLAGS)
                            // A missing type defaults to -1, which matches no branch, so that span
                            // is dropped.
                            val type = spanBundle.getInt(SpanBundles.KEY_TYPE, -1)
                            val params = spanBundle.getBundle(SpanBundles.KEY_PARAMS)
                            // Span types 1-4 as written by CueSerializer; anything else is skipped
                            when (type) {
                                1 -> {
                                    // Types 1, 2 and 4 need a params bundle and throw
                                    // NullPointerException without one; type 3 carries none.
                                    params!!
                                    spannable.setSpan(
                                        TextPositionSpan(
                                            Objects.requireNonNull(params.getString(TextPositionSpan.KEY_TEXT)),
                                            params.getInt(TextPositionSpan.KEY_POSITION)
                                        ),
                                        start, end, flags
                                    )
                                }
                                2 -> {
                                    params!!
                                    spannable.setSpan(
                                        EmphasisSpan(
                                            params.getInt(EmphasisSpan.KEY_SHAPE),
                                            params.getInt(EmphasisSpan.KEY_FILL),
                                            params.getInt(EmphasisSpan.KEY_POSITION)
                                        ),
                                        start, end, flags
                                    )
                                }
                                3 -> spannable.setSpan(PlainSpan(), start, end, flags)
                                4 -> {
                                    params!!
                                    spannable.setSpan(
                                        NameSpan(Objects.requireNonNull(params.getString(NameSpan.KEY_NAME))),
                                        start, end, flags
                                    )
                                }
                            }
                        }
                        builder.text = spannable
                    }
                }
                // Alignments are read as Serializable and cast; a null value leaves the builder's
                // default.
                val alignment =
                    obj.getSerializable(Cue.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                if (alignment != null) {
                    builder.textAlignment = alignment
                }
                val alignment2 =
                    obj.getSerializable(Cue.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                if (alignment2 != null) {
                    builder.multiRowAlignment = alignment2
                }
                val bitmap = obj.getParcelable<Bitmap>(Cue.KEY_BITMAP)
                // A parcelled Bitmap wins over encoded bytes. The bytes branch decodes data such
                // as the PNG written by CueSerializer, and bytes that cannot be decoded leave the
                // bitmap null.
                if (bitmap != null) {
                    builder.bitmap = bitmap
                } else {
                    val byteArray =
                        obj.getByteArray(Cue.KEY_BITMAP_BYTES)
                    if (byteArray != null) {
                        builder.bitmap = BitmapFactory.decodeByteArray(
                            byteArray,
                            0,
                            byteArray.size
                        )
                    }
                }
                // Line and line type are applied only as a pair, so a bundle with just KEY_LINE
                // leaves both unset.
                if (obj.containsKey(Cue.KEY_LINE) && obj.containsKey(Cue.KEY_LINE_TYPE)) {
                    val float = obj.getFloat(Cue.KEY_LINE)
                    val i = obj.getInt(Cue.KEY_LINE_TYPE)
                    builder.line = float
                    builder.lineType = i
                }
                if (obj.containsKey(Cue.KEY_LINE_ANCHOR)) {
                    builder.lineAnchor = obj.getInt(Cue.KEY_LINE_ANCHOR)
                }
                if (obj.containsKey(Cue.KEY_POSITION)) {
                    builder.position = obj.getFloat(Cue.KEY_POSITION)
                }
                if (obj.containsKey(Cue.KEY_POSITION_ANCHOR)) {
                    builder.positionAnchor = obj.getInt(Cue.KEY_POSITION_ANCHOR)
                }
                // Text size follows the same pairing rule as line and line type.
                if (obj.containsKey(Cue.KEY_TEXT_SIZE) && obj.containsKey(Cue.KEY_TEXT_SIZE_TYPE)) {
                    builder.textSize = obj.getFloat(Cue.KEY_TEXT_SIZE)
                    builder.textSizeType = obj.getInt(Cue.KEY_TEXT_SIZE_TYPE)
                }
                if (obj.containsKey(Cue.KEY_SIZE)) {
                    builder.size = obj.getFloat(Cue.KEY_SIZE)
                }
                if (obj.containsKey(Cue.KEY_BITMAP_HEIGHT)) {
                    builder.bitmapHeight = obj.getFloat(Cue.KEY_BITMAP_HEIGHT)
                }
                if (obj.containsKey(Cue.KEY_WINDOW_COLOR)) {
                    // The presence of a window colour first marks it as set, but the explicit flag
                    // below overrides that. A colour of 5 with KEY_WINDOW_COLOR_SET false still
                    // ends with windowColorSet false.
                    builder.windowColor = obj.getInt(Cue.KEY_WINDOW_COLOR)
                    builder.windowColorSet = true
                }
                // A missing flag counts as false here, so a colour without the flag is not treated
                // as set.
                if (!obj.getBoolean(Cue.KEY_WINDOW_COLOR_SET, false)) {
                    builder.windowColorSet = false
                }
                if (obj.containsKey(Cue.KEY_VERTICAL_TYPE)) {
                    builder.verticalType = obj.getInt(Cue.KEY_VERTICAL_TYPE)
                }
                if (obj.containsKey(Cue.KEY_SHEAR_DEGREES)) {
                    builder.shearDegrees = obj.getFloat(Cue.KEY_SHEAR_DEGREES)
                }
                return builder.build()
            }
            else -> {
                // Every kind except 3, including the 6 from the secondary constructor, yields an
                // empty DataResult.
                return DataResult(null, null)
            }
        }
    }

    public override fun invoke(obj: Any?) {
        // Only the cast runs; a non-FilterPresenter argument throws ClassCastException.
        obj as FilterPresenter
        obj.javaClass
    }

    public companion object {
        @JvmStatic
        public fun combineHash(seed: Int, multiplier: Int, list: List<*>): Int {
            // List.hashCode starts at 1 for an empty list, so an empty list with seed 0 and
            // multiplier 31 gives 31; the Int product wraps on overflow.
            return (list.hashCode() + seed) * multiplier
        }

        @JvmStatic
        public fun getMcKotlinTapEvent(value: Long?, json: com.google.gson.m_2, key: String) {
            // A null value throws NullPointerException at !! before json.n is called.
            json.n(value!!, key)
        }
    }

}
