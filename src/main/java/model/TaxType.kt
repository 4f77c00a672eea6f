package model

/**
 * The taxes a dealer's price includes or not.
 */
enum class TaxType {
    IvaIncluded,
    IvaNoIncluded,
    IgicIncluded,
    IgicNotIncluded,
    NoTaxes,
}
