package model

/**
 * The mileage of an ad: known in kilometres, or not given.
 */
sealed class Mileage {
    data object Unknown : Mileage()
    data class Kilometers(val km: Int) : Mileage()
}
