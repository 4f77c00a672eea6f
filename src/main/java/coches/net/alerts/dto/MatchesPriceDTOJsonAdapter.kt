/*
 * Converts MatchesPriceDTO to and from JSON field by field. Reading walks the object once, matches
 * each name against a fixed option list by index, and delegates the value to a per-type adapter
 * obtained from the Moshi instance at construction, while unknown names are skipped. Writing
 * always names all five fields in a fixed order.
 */
package coches.net.alerts.dto

import coches.net.adList.model.dto.FinancingInfoDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatchesPriceDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchesPriceDTO>() {
  /**
   * The index of each name here is the branch number used in fromJson, so this order must stay in
   * step with the when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "financedAmount",
      "hasTaxes", "taxTypeId", "financingInfo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "amount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "financedAmount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasTaxes")

  private val nullableFinancingInfoDTOAdapter: JsonAdapter<FinancingInfoDTO?> =
      moshi.adapter(FinancingInfoDTO::class.java, emptySet(), "financingInfo")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MatchesPriceDTO").append(')') }

  override fun fromJson(reader: JsonReader): MatchesPriceDTO {
    var amount: Int? = null
    var financedAmount: Int? = null
    var hasTaxes: Boolean? = null
    var taxTypeId: Int? = null
    var financingInfo: FinancingInfoDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An amount that is present but null fails here, separately from a missing amount,
            // which fails after the loop.
            amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                "amount", reader)

        }
        1 -> financedAmount = nullableIntAdapter.fromJson(reader)
        2 -> hasTaxes = nullableBooleanAdapter.fromJson(reader)
        3 -> taxTypeId = nullableIntAdapter.fromJson(reader)
        4 -> financingInfo = nullableFinancingInfoDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value drops the unknown key along with its whole value,
          // nested or not, which keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nullable fields that were never seen stay null, and a name that appears twice keeps its last
    // value.
    return MatchesPriceDTO(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        financedAmount = financedAmount,
        hasTaxes = hasTaxes,
        taxTypeId = taxTypeId,
        financingInfo = financingInfo
    )
  }

  override fun toJson(writer: JsonWriter, value: MatchesPriceDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value.amount)
    writer.name("financedAmount")
    nullableIntAdapter.toJson(writer, value.financedAmount)
    writer.name("hasTaxes")
    nullableBooleanAdapter.toJson(writer, value.hasTaxes)
    writer.name("taxTypeId")
    nullableIntAdapter.toJson(writer, value.taxTypeId)
    writer.name("financingInfo")
    nullableFinancingInfoDTOAdapter.toJson(writer, value.financingInfo)
    writer.endObject()
  }
}
