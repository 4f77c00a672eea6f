/*
 * Models the comparator screen as one of three states and turns a list of ad details into the
 * loaded table. The mapper is an RxJava Function, so it can sit in a map step. It reads strings
 * and labels from the presenter and builds one header cell per ad. It then builds a fixed order of
 * rows, each holding one string per ad in the same order as the header.
 */
package coches.net.comparator.presenter

import app.util.NumberFormatter
import io.reactivex.rxjava3.functions.Function
import model.AdDetail
import model.ComparatorItems
import model.KilometersContent
import motos.net.R

/** The comparator: fewer than two ads to compare, the table, or the error that kept it from loading. */
sealed class ComparatorState {
    object NotEnoughAds : ComparatorState()

    object Error : ComparatorState()

    data class Loaded(val data: ComparatorItems.Data) : ComparatorState()
}

/** Builds the comparator's table from the ads: one column per ad, one row per compared value. */
internal class ComparatorStateMapper(private val presenter: ComparatorPresenter) : Function<List<AdDetail>, ComparatorState> {
    override fun apply(ads: List<AdDetail>): ComparatorState {
        val resources = presenter.resources
        val none = resources.getString(R.string.comparator_not_value)
        // Missing or blank values become the "no value" string, so every row has exactly one cell
        // per ad.
        fun row(title: Int, value: (AdDetail) -> String?) =
            ComparatorItems.Section.Plain(resources.getString(title), ads.map { value(it)?.takeIf(String::isNotBlank) ?: none })
        // An ad with no images gets a header with a null picture.
        val header = ads.map { ComparatorItems.CarItem(it.id, it.title, it.images.firstOrNull()) }
        // A year of 0 or less counts as missing. A power of 150 shows as "150 CV". A missing
        // warranty is passed to the presenter as 0.
        val rows = listOf(
            row(R.string.comparator_title) { it.title },
            row(R.string.comparator_price) { NumberFormatter.formatPrice(it.price.amount) },
            row(R.string.filter_txt_year) { it.year.takeIf { year -> year > 0 }?.toString() },
            row(R.string.comparator_kilometers) {
                // Km 0 ads get a fixed label, and used ones get the formatted count followed by "
                // km". Unknown mileage falls back to the "no value" cell.
                when (val km = it.kilometers) {
                    KilometersContent.Km0 -> "Km 0"
                    is KilometersContent.UsedContent -> "${NumberFormatter.format(km.value)} km"
                    null -> null
                }
            },
            row(R.string.search_hint_fueltype) { it.fuelType?.label },
            row(R.string.comparator_power) { it.power?.let { power -> "$power CV" } },
            row(R.string.comparator_transmission) { it.transmission?.label },
            row(R.string.comparator_warranty) { presenter.getWarrantyLabel(it, it.warranty ?: 0) },
            row(R.string.comparator_taxes) { ad -> ad.price.taxType?.let(presenter::getTaxLabel) },
            row(R.string.comparator_province) { it.province?.label },
            ComparatorItems.Section.Highlighted(resources.getString(R.string.comparator_comments), ads.map { it.comments.orEmpty().ifBlank { none } }),
        )
        // Whatever the list, even an empty one, this mapper returns Loaded.
        return ComparatorState.Loaded(ComparatorItems.Data(header, rows))
    }
}
