/*
 * Turns subtitle Cue objects into Bundles that CueParser reads back, and parses report-file
 * records from JSON. The kind code picks the apply branch: 4 returns an empty list, 5 bundles a
 * Cue, and any other kind, including the 10 set by the secondary constructor, returns an empty
 * string. The Cue branch writes the text and a list of span bundles tagged with type codes 1 to 4.
 * It then writes every scalar field unconditionally, so CueParser's presence checks all pass for
 * its output.
 */
package app.cues

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spanned
import android.util.Base64
import android.util.JsonReader
import app.common.Checks
import app.common.Transform
import app.events.ListenerSet
import app.filter.FilterPresenter
import app.media.MediaDetails
import app.ranges.Ranges
import app.report.json.ReportJsonCodec
import app.report.model.ReportFile
import app.rx.Filter
import app.rx.Mapper
import app.subtitles.Cue
import app.subtitles.EmphasisSpan
import app.subtitles.NameSpan
import app.subtitles.PlainSpan
import app.subtitles.SpanBundles
import app.subtitles.TextPositionSpan
import app.text.Splitter
import com.google.android.material.textfield.TextInputLayout
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import kotlin.ranges.IntRange

public class CueSerializer(public val kind: Int) : androidx.transition.n_2.h_2, TextInputLayout.e_2,
    Mapper<Any?, Any?>, Transform<Any?, Any?>, ReportJsonCodec.Parser, Filter<IntRange>, ListenerSet.Event<Any?> {
    public override fun apply(obj: Any?): Any {
        when (kind) {
            4 -> return emptyList<Any?>()
            5 -> {
                val cue = obj as Cue
                cue.javaClass
                val bundle = Bundle()
                val charSequence = cue.text
                if (charSequence != null) {
                    bundle.putCharSequence(Cue.KEY_TEXT, charSequence)
                    // Span bundles are built only when the text is Spanned; plain text is stored
                    // as is.
                    if (charSequence is Spanned) {
                        val spanned = charSequence as Spanned
                        val arrayList = ArrayList<Bundle>()
                        // Spans are collected per class across the whole text. The list holds all
                        // type-1 spans, then types 2, 3 and 4, regardless of their position in the
                        // text.
                        for (span in spanned.getSpans(0, spanned.length, TextPositionSpan::class.java)) {
                            span.javaClass
                            val params = Bundle()
                            params.putString(TextPositionSpan.KEY_TEXT, span.text)
                            params.putInt(TextPositionSpan.KEY_POSITION, span.position)
                            arrayList.add(SpanBundles.toBundle(spanned, span, 1, params))
                        }
                        for (span in spanned.getSpans(0, spanned.length, EmphasisSpan::class.java)) {
                            span.javaClass
                            val params = Bundle()
                            params.putInt(EmphasisSpan.KEY_SHAPE, span.shape)
                            params.putInt(EmphasisSpan.KEY_FILL, span.fill)
                            params.putInt(EmphasisSpan.KEY_POSITION, span.position)
                            arrayList.add(SpanBundles.toBundle(spanned, span, 2, params))
                        }
                        for (it in spanned.getSpans(0, spanned.length, PlainSpan::class.java)) {
                            // Type 3 carries no params bundle, matching CueParser, which reads
                            // none for it.
                            arrayList.add(SpanBundles.toBundle(spanned, it, 3, null))
                        }
                        for (it in spanned.getSpans(0, spanned.length, NameSpan::class.java)) {
                            it.javaClass
                            val params = Bundle()
                            params.putString(NameSpan.KEY_NAME, it.name)
                            arrayList.add(SpanBundles.toBundle(spanned, it, 4, params))
                        }
                        // An empty list is not written, so the reader keeps the unspanned text.
                        if (!arrayList.isEmpty()) {
                            bundle.putParcelableArrayList(Cue.KEY_SPANS, arrayList)
                        }
                    }
                }
                bundle.putSerializable(Cue.KEY_TEXT_ALIGNMENT, cue.textAlignment)
                bundle.putSerializable(Cue.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment)
                // Line and line type, like text size and its type, are written together so the
                // reader's paired checks see both.
                bundle.putFloat(Cue.KEY_LINE, cue.line)
                bundle.putInt(Cue.KEY_LINE_TYPE, cue.lineType)
                bundle.putInt(Cue.KEY_LINE_ANCHOR, cue.lineAnchor)
                bundle.putFloat(Cue.KEY_POSITION, cue.position)
                bundle.putInt(Cue.KEY_POSITION_ANCHOR, cue.positionAnchor)
                bundle.putInt(Cue.KEY_TEXT_SIZE_TYPE, cue.textSizeType)
                bundle.putFloat(Cue.KEY_TEXT_SIZE, cue.textSize)
                bundle.putFloat(Cue.KEY_SIZE, cue.size)
                bundle.putFloat(Cue.KEY_BITMAP_HEIGHT, cue.bitmapHeight)
                // Both the flag and the colour are written, and the reader's flag check decides
                // whether the colour counts.
                bundle.putBoolean(Cue.KEY_WINDOW_COLOR_SET, cue.windowColorSet)
                bundle.putInt(Cue.KEY_WINDOW_COLOR, cue.windowColor)
                bundle.putInt(Cue.KEY_VERTICAL_TYPE, cue.verticalType)
                bundle.putFloat(Cue.KEY_SHEAR_DEGREES, cue.shearDegrees)
                val bitmap = cue.bitmap
                if (bitmap != null) {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // The bitmap goes out only as PNG bytes under KEY_BITMAP_BYTES, so the reader
                    // takes its decode path. PNG is lossless, so the quality argument 0 does not
                    // reduce fidelity. The result of compress is passed to Checks.checkState.
                    Checks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream))
                    bundle.putByteArray(Cue.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray())
                }
                return bundle
            }
            else -> return ""
        }
    }

    public constructor(view: FilterPresenter.FilterPresenterView, info: MediaDetails) : this(10)

    override fun test(value: IntRange): Boolean {
        // True for any range not equal to Ranges.EMPTY under IntRange equality.
        return value != Ranges.EMPTY
    }

    /**
     * Reads one JSON object into a ReportFile, skipping unknown keys. contents arrives as Base64
     * text decoded to bytes, and malformed Base64 raises IllegalArgumentException from the
     * decoder.
     */
    override fun deserialize(json: JsonReader): Any {
        json.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        while (json.hasNext()) {
            val key = json.nextName()
            key.javaClass
            when (key) {
                "filename" -> {
                    val nextString = json.nextString()
                    if (nextString != null) {
                        filename = nextString
                    } else {
                        throw NullPointerException("Null filename")
                    }
                }
                "contents" -> {
                    val decode = Base64.decode(json.nextString(), 2)
                    if (decode != null) {
                        contents = decode
                    } else {
                        throw NullPointerException("Null contents")
                    }
                }
                else -> json.skipValue()
            }
        }
        json.endObject()
        if (filename != null && contents != null) {
            // ReportFile takes the bytes first and the name second.
            return ReportFile(contents, filename)
        }
        // Missing names are listed filename first, then contents, each with a leading space.
        val sb = StringBuilder()
        if (filename == null) {
            sb.append(" filename")
        }
        if (contents == null) {
            sb.append(" contents")
        }
        throw IllegalStateException(Splitter.concatenate("Missing required properties:", sb))
    }

    override fun b(listener: androidx.transition.n_2.g_2, transition: androidx.transition.n_2?, reverse: Boolean) {
        // Ignores the transition and reverse flag and only calls listener.a().
        listener.a()
    }

    public override fun invoke(obj: Any?) {
        obj as FilterPresenter
        obj.javaClass
    }

    public companion object {
        @JvmStatic
        public fun byteArrayToHexString(j: Int, k: Int, l: Any): Int {
            // For l = "a" (hash 97), j = 1 and k = 31 this gives (97 + 1) * 31 = 3038; the product
            // wraps on Int overflow.
            return (l.hashCode() + j) * k
        }

        @JvmStatic
        public fun getTransactionResult(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
            // Appends to whatever the builder already holds and returns its whole content. A
            // builder holding "x" with parts a, b, c, d returns "xabcd" and is left mutated.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }
    }
}
