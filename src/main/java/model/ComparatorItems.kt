package model

import terms.TermsItem

/** The comparator's table: one column per ad (the header), one row per compared value. */
sealed class ComparatorItems {
    data class Data(val header: List<CarItem>, val rows: List<Section>) : ComparatorItems()

    /** One ad's column head: its picture, which opens the ad, and the button that removes it. */
    data class CarItem(val adId: String, val title: String, val imageUrl: String?)

    /** One row: its title and a value per ad, in the header's order. */
    sealed class Section {
        abstract val title: String
        abstract val items: List<String>

        data class Plain(override val title: String, override val items: List<String>) : Section()

        /** A row whose cells can be tapped to read them whole. */
        data class Highlighted(override val title: String, override val items: List<String>) : Section()

        /** The financing row: per ad a text, a note, a caption, the terms link and the lender's logo. */
        data class Details(
            override val title: String,
            override val items: List<String>,
            val comments: List<String>,
            val notes: List<String>,
            val captions: List<String>,
            val links: List<TermsItem>,
            val logos: List<String>,
        ) : Section()
    }
}
