package coches.net.tagging.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.search2.HistorySearch
import app.search2.LastContactedAd
import app.search2.LastContactedAdDao
import app.search2.LastViewedAd
import app.search2.LastViewedDao
import app.search2.LastViewedDetailForBraze
import app.search2.ModelSearch
import app.search2.ProvinceSearch
import app.search2.Search
import app.search2.SearchDao
import app.search2.VehicleSearch
import conversion.Converters

/**
 * The app's local database: recent searches and their history, searched provinces and models,
 * and the ads last viewed and contacted.
 */
@Database(
    entities = [
        Search::class, HistorySearch::class, VehicleSearch::class, ProvinceSearch::class, ModelSearch::class,
        LastViewedAd::class, LastContactedAd::class, LastViewedDetailForBraze::class,
    ],
    version = 15,
)
@TypeConverters(Converters::class)
abstract class MetricsDatabase : RoomDatabase() {
    abstract fun searchDao(): SearchDao

    abstract fun lastContactedAdDao(): LastContactedAdDao

    abstract fun lastViewedDao(): LastViewedDao
}
