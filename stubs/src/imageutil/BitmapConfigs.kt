// Stand-in for the image loader library's internal list of bitmap configs (that library version
// is not served).
package imageutil

import android.graphics.Bitmap

object BitmapConfigs {
    val configs: Set<Bitmap.Config> = setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGB_565)
}
