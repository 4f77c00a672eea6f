package app.filter.state

import filtercatalog.FilterMap

/**
 * The bconf as the backend sends it: named dictionaries of option ids to labels (price and
 * mileage steps, provinces, fuel and body types …), the makes with their models, and labels for
 * other keys.
 */
data class BadgeConfig(
    val version: String? = null,
    val lists: Map<String, LinkedHashMap<String, String>>? = null,
    val brands: LinkedHashMap<String, String>? = null,
    val models: Map<String, LinkedHashMap<String, String>>? = null,
    val labels: Map<String, String>? = null,
) {
    /**
     * A bconf with no dictionaries is not usable.
     */
    val isValid: Boolean get() = !lists.isNullOrEmpty()

    /**
     * The dictionary of that name; empty when there is none.
     */
    fun map(key: String): FilterMap = lists?.get(key) ?: emptyMap()

    fun brands(): FilterMap = brands ?: emptyMap()

    /**
     * The models of one make, or of all makes when none is given.
     */
    fun models(brand: String? = null): FilterMap =
        if (brand == null) models?.values?.fold(LinkedHashMap<String, String>()) { all, m -> all.apply { putAll(m) } } ?: emptyMap()
        else models?.get(brand) ?: emptyMap()

    /**
     * The label of a key, or null when the bconf has none.
     */
    fun localize(key: String): String? = labels?.get(key)

    /**
     * The label of a value, or the value itself when the bconf has none.
     */
    fun label(value: String): String = localize(value) ?: value

    /**
     * A price as shown, with its thousands grouped and the currency sign, e.g. "12.500 €"; null
     * when the text is not a number.
     */
    fun formatPrice(price: String): String? =
        price.toLongOrNull()?.let { java.text.NumberFormat.getIntegerInstance(java.util.Locale("es", "ES")).format(it) + " €" }

    /**
     * This bconf with the given one's entries added over it.
     */
    fun merge(other: BadgeConfig): BadgeConfig = BadgeConfig(
        version = other.version ?: version,
        lists = (lists.orEmpty() + other.lists.orEmpty()),
        brands = LinkedHashMap(brands.orEmpty() + other.brands.orEmpty()),
        models = (models.orEmpty() + other.models.orEmpty()),
        labels = labels.orEmpty() + other.labels.orEmpty(),
    )
}
