/*
 * Converts between the dealer JSON object and ProfessionalSellerDTO with Moshi. The constructor
 * gets one delegate adapter per value type from the given Moshi instance. fromJson reads the
 * object key by key into local nullable slots, then checks the required values and builds the DTO.
 * toJson writes every property back under the same JSON key names. Several JSON keys differ from
 * the Kotlin property names: "id" fills contractId, "location" fills dealerInfoLocationDTO, "pack"
 * fills dealerInfoPackDTO and "relatedStores" fills shops.
 */
package coches.net.adDetail.model.dto.dealer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfessionalSellerDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProfessionalSellerDTO>() {
  /**
   * A name's position in this list is the index that selectName returns, so the when branches in
   * fromJson must keep the same order; for example, "location" is index 5. A name not in the list
   * yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "name", "logoUrl", "contact", "storeImageUrls", "location", "pack", "services",
      "externalPageUrl", "schedule", "moreInformation", "relatedStores")

  /**
   * Plain String adapter shared by the two required keys "id" and "name". A JSON null it returns
   * is rejected by the caller in fromJson.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contractId")

  /**
   * String adapter shared by the three optional text keys logoUrl, externalPageUrl and
   * moreInformation. Its declared type is nullable, so those slots may stay null.
   */
  private val logoUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "logoUrl")

  private val contactAdapter: JsonAdapter<DealerContactDTO> =
      moshi.adapter(DealerContactDTO::class.java, emptySet(), "contact")

  private val storeImageUrlsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "storeImageUrls")

  /**
   * Declared non-null because location is required; fromJson throws when this adapter returns
   * null.
   */
  private val locationAdapter: JsonAdapter<DealerInfoLocationDTO> =
      moshi.adapter(DealerInfoLocationDTO::class.java, emptySet(), "dealerInfoLocationDTO")

  private val packAdapter: JsonAdapter<DealerInfoPackDTO?> =
      moshi.adapter(DealerInfoPackDTO::class.java, emptySet(), "dealerInfoPackDTO")

  private val servicesAdapter: JsonAdapter<List<DealerInfoServicesDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DealerInfoServicesDTO::class.java), emptySet(), "services")

  private val scheduleAdapter: JsonAdapter<DealerInfoSchedule?> =
      moshi.adapter(DealerInfoSchedule::class.java, emptySet(), "schedule")

  /**
   * Reads the "relatedStores" array into List<ShopDTO>, using whatever adapter Moshi supplies for
   * ShopDTO for each element.
   */
  private val relatedStoresAdapter: JsonAdapter<List<ShopDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShopDTO::class.java), emptySet(),
      "shops")

  /**
   * Throws if a required key (id, name, contact or location) is absent or holds JSON null.
   * Optional keys that are left out stay null. If a key appears twice, the later value overwrites
   * the earlier one.
   */
  override fun fromJson(reader: JsonReader): ProfessionalSellerDTO {
    // Each slot starts null, so after the loop a null slot means the key never appeared.
    var contractId: String? = null
    var name: String? = null
    var logoUrl: String? = null
    var contact: DealerContactDTO? = null
    var storeImageUrls: List<String>? = null
    var dealerInfoLocationDTO: DealerInfoLocationDTO? = null
    var dealerInfoPackDTO: DealerInfoPackDTO? = null
    var services: List<DealerInfoServicesDTO>? = null
    var externalPageUrl: String? = null
    var schedule: DealerInfoSchedule? = null
    var moreInformation: String? = null
    var shops: List<ShopDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required value that is present but null fails at once with unexpectedNull, which names
        // both the property and the JSON key.
        0 -> contractId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contractId", "id",
            reader)
        1 -> name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> logoUrl = logoUrlAdapter.fromJson(reader)
        3 -> contact = contactAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact",
            "contact", reader)
        4 -> storeImageUrls = storeImageUrlsAdapter.fromJson(reader)
        5 -> dealerInfoLocationDTO = locationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dealerInfoLocationDTO", "location", reader)
        6 -> dealerInfoPackDTO = packAdapter.fromJson(reader)
        7 -> services = servicesAdapter.fromJson(reader)
        8 -> externalPageUrl = logoUrlAdapter.fromJson(reader)
        9 -> schedule = scheduleAdapter.fromJson(reader)
        10 -> moreInformation = logoUrlAdapter.fromJson(reader)
        11 -> shops = relatedStoresAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, so that the next selectName sees a key and not this
          // field's value.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. The required checks below run only after the whole object is
    // read, so the key order in the JSON does not matter.
    reader.endObject()
    // Required keys that never appeared fail here with missingProperty. For example, an object
    // with id, name and contact but no "location" throws for dealerInfoLocationDTO.
    return ProfessionalSellerDTO(
        contractId = contractId ?: throw Util.missingProperty("contractId", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        logoUrl = logoUrl,
        contact = contact ?: throw Util.missingProperty("contact", "contact", reader),
        storeImageUrls = storeImageUrls,
        dealerInfoLocationDTO = dealerInfoLocationDTO ?: throw Util.missingProperty("dealerInfoLocationDTO",
            "location", reader),
        dealerInfoPackDTO = dealerInfoPackDTO,
        services = services,
        externalPageUrl = externalPageUrl,
        schedule = schedule,
        moreInformation = moreInformation,
        shops = shops
    )
  }

  /**
   * Requires a non-null value; callers that may pass null must wrap this adapter with nullSafe().
   * Keys are written in a fixed order under the same names that fromJson accepts.
   */
  override fun toJson(writer: JsonWriter, value_: ProfessionalSellerDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.contractId)
    writer.name("name")
    idAdapter.toJson(writer, value_.name)
    writer.name("logoUrl")
    logoUrlAdapter.toJson(writer, value_.logoUrl)
    writer.name("contact")
    contactAdapter.toJson(writer, value_.contact)
    writer.name("storeImageUrls")
    storeImageUrlsAdapter.toJson(writer, value_.storeImageUrls)
    writer.name("location")
    locationAdapter.toJson(writer, value_.dealerInfoLocationDTO)
    writer.name("pack")
    packAdapter.toJson(writer, value_.dealerInfoPackDTO)
    writer.name("services")
    servicesAdapter.toJson(writer, value_.services)
    writer.name("externalPageUrl")
    logoUrlAdapter.toJson(writer, value_.externalPageUrl)
    writer.name("schedule")
    scheduleAdapter.toJson(writer, value_.schedule)
    writer.name("moreInformation")
    logoUrlAdapter.toJson(writer, value_.moreInformation)
    writer.name("relatedStores")
    relatedStoresAdapter.toJson(writer, value_.shops)
    writer.endObject()
  }

  /**
   * The capacity of 43 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 21
   * for "ProfessionalSellerDTO" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ProfessionalSellerDTO").append(')')
  }
}
