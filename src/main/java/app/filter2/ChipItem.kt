package app.filter2

/**
 * The quick filter chips shown above a list of results.
 */
enum class ChipItem {
    Nearby,
    Location,
    Distance,
    Sort,
    Km,
    Price,
    Year,
    Brand,
    Fuel,
    Gearbox,
    Color,
    Seller,
    Warranty,
    Photo
}
