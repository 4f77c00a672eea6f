/*
 * Analytics events for a value picked in an instant offer form field. Each object passes its label
 * into one shared name template, so all of them carry empty properties and version 1. joinFieldIds
 * joins ids with colons, so ["a", "b"] gives "a:b" and an empty list gives empty text.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent

/** A field of the instant offer forms was given a value. */
internal sealed class TalraDorFieldSelected(field: String) : AnalyticsEvent {
    /**
     * The label, not the object's name, goes into the event name, so RegistrationDateField reports
     * "Instant Offer Year Selected" and MileageField reports "Instant Offer Km Selected".
     */
    override val name: String = "Instant Offer $field Selected"
    override val properties: Map<String, Any> = emptyMap()
    override val version: Int = 1
}

internal object PlateNumberField : TalraDorFieldSelected("Car Plate")
internal object ConditionField : TalraDorFieldSelected("Condition")
internal object CarMakeField : TalraDorFieldSelected("Brand")
internal object CarModelField : TalraDorFieldSelected("Model")
internal object CarBodyStyleField : TalraDorFieldSelected("Body Type")
internal object FuelField : TalraDorFieldSelected("Fuel")
internal object RegistrationDateField : TalraDorFieldSelected("Year")
internal object CarVersionField : TalraDorFieldSelected("Version")
internal object TransmissionTypeField : TalraDorFieldSelected("Transmission")
internal object MileageField : TalraDorFieldSelected("Km")
internal object PhoneField : TalraDorFieldSelected("Phone")
internal object EmailField : TalraDorFieldSelected("Email")
internal object ZipcodeField : TalraDorFieldSelected("Zipcode")

/** Field ids as form_fields reports them. */
internal fun List<String>.joinFieldIds(): String = joinToString(":")
