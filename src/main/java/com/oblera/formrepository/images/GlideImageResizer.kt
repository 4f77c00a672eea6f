package com.oblera.formrepository.images

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Reads a picture (a file path or a content uri), scales it to fit MAX_SIDE and gives it as JPEG.
 * Blocks, so it runs off the main thread.
 */
class GlideImageResizer(private val context: Context) {

    fun resize(path: String): ByteArray {
        val source: Any = if (path.startsWith("/")) File(path) else Uri.parse(path)
        val target = Glide.with(context).asBitmap().load(source).fitCenter().submit(MAX_SIDE, MAX_SIDE)
        try {
            val bitmap = target.get()
            return ByteArrayOutputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)
                out.toByteArray()
            }
        } finally {
            Glide.with(context).clear(target)
        }
    }

    private companion object {
        const val MAX_SIDE = 1600
        const val QUALITY = 85
    }
}
