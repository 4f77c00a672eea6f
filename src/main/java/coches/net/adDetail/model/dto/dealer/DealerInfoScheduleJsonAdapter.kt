/*
 * Converts DealerInfoSchedule to and from a JSON object with seven keys, monday to sunday, each
 * holding an array of RangeDTO. One list adapter, built from the Moshi instance for
 * List<RangeDTO>, reads and writes every day. Reading gathers each day into a nullable local and
 * builds the schedule only after the object ends, so a single missing or null day fails the whole
 * parse. Writing emits the days in fixed order from monday to sunday.
 */
package coches.net.adDetail.model.dto.dealer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DealerInfoScheduleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DealerInfoSchedule>() {
    /**
     * Key order sets the indices selectName returns: monday is 0 through sunday at 6, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "monday",
        "tuesday",
        "wednesday",
        "thursday",
        "friday",
        "saturday",
        "sunday",
    )

    /**
     * A single adapter serves all seven days because they share one type; the monday argument is
     * only the field name given to Moshi for this lookup.
     */
    private val listOfRangeDTOAdapter: JsonAdapter<List<RangeDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RangeDTO::class.java
            ), emptySet(), "monday"
        )

    override fun fromJson(reader: JsonReader): DealerInfoSchedule {
        reader.beginObject()
        // Each local stays null until its key is read, which lets the step after the loop tell an
        // absent day from a present one.
        var mondayRanges: List<RangeDTO>? = null
        var tuesdayRanges: List<RangeDTO>? = null
        var wednesdayRanges: List<RangeDTO>? = null
        var thursdayRanges: List<RangeDTO>? = null
        var fridayRanges: List<RangeDTO>? = null
        var saturdayRanges: List<RangeDTO>? = null
        var sundayRanges: List<RangeDTO>? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins; an
            // explicit JSON null throws at once through unexpectedNull.
            when (reader.selectName(options)) {
                0 -> mondayRanges = listOfRangeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("monday", "monday", reader)

                1 -> tuesdayRanges = listOfRangeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tuesday", "tuesday", reader)

                2 -> wednesdayRanges = listOfRangeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wednesday", "wednesday", reader)

                3 -> thursdayRanges = listOfRangeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("thursday", "thursday", reader)

                4 -> fridayRanges = listOfRangeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("friday", "friday", reader)

                5 -> saturdayRanges = listOfRangeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("saturday", "saturday", reader)

                6 -> sundayRanges = listOfRangeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sunday", "sunday", reader)

                -1 -> {
                    // Unrecognised keys are dropped: skipName then skipValue consume the pair so
                    // the loop can go on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with monday through saturday but no sunday passes the loop, then
        // throws missingProperty for sunday here.
        return DealerInfoSchedule(
            monday = mondayRanges
                ?: throw Util.missingProperty("monday", "monday", reader),
            tuesday = tuesdayRanges
                ?: throw Util.missingProperty("tuesday", "tuesday", reader),
            wednesday = wednesdayRanges
                ?: throw Util.missingProperty("wednesday", "wednesday", reader),
            thursday = thursdayRanges
                ?: throw Util.missingProperty("thursday", "thursday", reader),
            friday = fridayRanges
                ?: throw Util.missingProperty("friday", "friday", reader),
            saturday = saturdayRanges
                ?: throw Util.missingProperty("saturday", "saturday", reader),
            sunday = sundayRanges
                ?: throw Util.missingProperty("sunday", "sunday", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DealerInfoSchedule?) {
        // Writing a null schedule is refused; wrap with nullSafe() to emit null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("monday")
        listOfRangeDTOAdapter.toJson(writer, value_.monday)
        writer.name("tuesday")
        listOfRangeDTOAdapter.toJson(writer, value_.tuesday)
        writer.name("wednesday")
        listOfRangeDTOAdapter.toJson(writer, value_.wednesday)
        writer.name("thursday")
        listOfRangeDTOAdapter.toJson(writer, value_.thursday)
        writer.name("friday")
        listOfRangeDTOAdapter.toJson(writer, value_.friday)
        writer.name("saturday")
        listOfRangeDTOAdapter.toJson(writer, value_.saturday)
        writer.name("sunday")
        listOfRangeDTOAdapter.toJson(writer, value_.sunday)
        writer.endObject()
    }

    /**
     * Names the adapter by the type it handles, for logging and debugging output.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("DealerInfoSchedule")
            append(')')
        }
    }
}
