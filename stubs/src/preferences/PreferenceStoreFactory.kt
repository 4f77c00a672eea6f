// Stand-in for the Segment preferences middleware's store factory (not served): the shared preferences the traits are kept in.
package preferences

import android.content.Context
import android.content.SharedPreferences

class PreferenceStoreFactory(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("segment_destination_preferences", Context.MODE_PRIVATE)
}
