package appraisal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The vehicle an instant offer is asked for, as the vehicle form gives it. */
@Parcelize
data class VehicleSpecs(
    val plateNumber: String? = null,
    val condition: String? = null,
    val make: String? = null,
    val model: String? = null,
    val bodyStyle: String? = null,
    val fuel: String? = null,
    val registrationDate: String? = null,
    val rawVersion: String? = null,
    val version: String? = null,
    val transmission: String? = null,
    val mileage: Int? = null,
    val price: Int? = null,
    val registrationYearFromPlate: String? = null,
    val shareData: String? = null,
) : Parcelable

/** The specs as form values (field id to value), e.g. to fill the ad insertion form with them. */
fun VehicleSpecs.toMap(): Map<String, String> = mapOf(
    "plateNumber" to plateNumber,
    "condition" to condition,
    "carMake" to make,
    "carModel" to model,
    "carBodyStyle" to bodyStyle,
    "fuel" to fuel,
    "registrationDate" to registrationDate,
    "carVersion" to rawVersion,
    "transmissionTypeId" to transmission,
    "mileage" to mileage?.toString(),
    "price" to price?.toString(),
    "plateRegistrationDate" to registrationYearFromPlate,
    "shareData" to shareData,
).filterValues { it != null }.mapValues { it.value!! }

/** The specs read back from form values, the reverse of [toMap]. */
fun Map<String, String>.vehicleSpecsFrom(): VehicleSpecs = VehicleSpecs(
    plateNumber = this["plateNumber"]?.uppercase(),
    condition = this["condition"],
    make = this["carMake"],
    model = this["carModel"],
    bodyStyle = this["carBodyStyle"],
    fuel = this["fuel"],
    registrationDate = this["registrationDate"],
    rawVersion = this["carVersion"],
    transmission = this["transmissionTypeId"],
    mileage = this["mileage"]?.toIntOrNull(),
    price = this["price"]?.toIntOrNull(),
    registrationYearFromPlate = this["plateRegistrationDate"],
    shareData = this["shareData"],
)

/** The seller, as the personal data form gives it (prefilled from the signed-in user). */
data class UserData(
    val name: String? = null,
    val surname: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val zipCode: String? = null,
)
