/*
 * Ties each kind of place where a charging point stands to the drawable shown for it; @JvmField
 * makes icon a public field for Java, and @DrawableRes lets lint check the ids.
 */
package data.stations

import androidx.annotation.DrawableRes
import com.fenlelia.motor.mobilityServices.R

/**
 * Where an electric charging point stands; the constant's name is the value sent to the backend.
 */
enum class LocationType(@JvmField @DrawableRes val icon: Int) {
    /**
     * Kept in alphabetical order, which is also the order values() returns them in.
     */
    AIRPORT(R.drawable.ic_location_airport),
    CAMPING(R.drawable.ic_location_camping),
    CAR_DEALER(R.drawable.ic_location_car_dealer),
    FUEL_STATION(R.drawable.ic_location_fuel_station),
    HOTEL(R.drawable.ic_location_hotel),
    MALL(R.drawable.ic_location_mall),
    ON_STREET(R.drawable.ic_location_on_street),
    PARKING(R.drawable.ic_location_parking),
    PRIVATE_COMPANY(R.drawable.ic_location_private_company),
    PRIVATE_OWNER(R.drawable.ic_location_private_owner),
    RESTAURANT(R.drawable.ic_location_restaurant),
    SHOP(R.drawable.ic_location_shop),
    TAXI(R.drawable.ic_location_taxi),
    WORKSHOP(R.drawable.ic_location_workshop)
}
