/*
 * Converts TermsDTO to and from a JSON object with Moshi, using one fixed list of 35 property
 * names. fromJson walks the object's keys and matches each name to its position in options. It
 * reads the value with the adapter for that property's type into a local variable, and builds the
 * TermsDTO only after the closing brace, so keys may arrive in any order. Five properties accept
 * null or a missing key. For the other thirty, an explicit null fails as soon as it is read, and
 * an absent key fails when the object is built. toJson writes the same 35 keys in options order,
 * using delegate adapters fetched once from Moshi at construction.
 */
package coches.net.adDetail.model.dto.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only during construction, to look up the delegate adapters. The class
 * keeps no per-call state, so one instance serves every read and write.
 */
class TermsDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TermsDTO>() {

    /**
     * The position of each name here is the number matched in fromJson's when, and selectName
     * returns -1 for a name not in the list. For example, "terms" is at position 3, so the branch
     * "3 ->" handles it. Inserting or reordering a name shifts every later index, so the branches
     * must be renumbered with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "insuranceId",
            "availableTerm",
            "terms",
            "capital",
            "coefficient",
            "commissionEur",
            "fee",
            "firstFee",
            "dateFirstInstallment",
            "dateSignup",
            "dateOfferEnd",
            "lender",
            "lifeInsuranceAmount",
            "casualtyInsuranceAmount",
            "licenseWithdrawalInsuranceAmount",
            "bonusAmount",
            "totalInsuranceAmount",
            "maxEntry",
            "minEntry",
            "openingPercentage",
            "openingExpenses",
            "tin",
            "tae",
            "entry",
            "totalInterest",
            "totalAmountDue",
            "totalLoanAmount",
            "totalLoanCost",
            "totalPriceTerms",
            "totalTermsAmount",
            "loanRequestAvailable",
            "computedPrice",
            "fareId",
            "amountToFinance")

    /**
     * One String adapter serves every required text property. The "id" argument only labels the
     * lookup in Moshi's error messages. Moshi's String adapter returns null for a JSON null, which
     * is what lets the elvis checks in fromJson fire.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Requested with the primitive boolean type, and shared by availableTerm and
     * loanRequestAvailable. Both are required, so a JSON null for either fails during the read.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
            emptySet(), "availableTerm")

    /**
     * Used only for terms, the one integer property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!, emptySet(), "terms")

    /**
     * Primitive float adapter shared by every required numeric property except terms.
     */
    private val floatAdapter: JsonAdapter<Float> =
            moshi.adapter<Float>(Float::class.javaPrimitiveType!!,
            emptySet(), "capital")

    /**
     * Requested with the boxed Float type, for which Moshi returns a null-tolerant adapter. A JSON
     * null therefore becomes a null Float instead of an error. This adapter is used for firstFee,
     * bonusAmount, computedPrice and amountToFinance.
     */
    private val nullableFloatAdapter: JsonAdapter<Float> =
            moshi.adapter<Float>(Float::class.javaObjectType, emptySet(), "firstFee")

    /**
     * Same lookup as stringAdapter, but used only for fareId, whose null result is stored without
     * a check.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "fareId")

    override fun toString(): String = "GeneratedJsonAdapter(TermsDTO)"

    /**
     * Every local starts as null, meaning "not seen yet". After the loop, a required local that is
     * still null means its key never appeared. An object with no keys at all therefore fails on
     * the first required property, id.
     */
    override fun fromJson(reader: JsonReader): TermsDTO {
        var id: String? = null
        var insuranceId: String? = null
        var availableTerm: Boolean? = null
        var terms: Int? = null
        var capital: Float? = null
        var coefficient: Float? = null
        var commissionEur: Float? = null
        var fee: Float? = null
        var firstFee: Float? = null
        var dateFirstInstallment: String? = null
        var dateSignup: String? = null
        var dateOfferEnd: String? = null
        var lender: String? = null
        var lifeInsuranceAmount: Float? = null
        var casualtyInsuranceAmount: Float? = null
        var licenseWithdrawalInsuranceAmount: Float? = null
        var bonusAmount: Float? = null
        var totalInsuranceAmount: Float? = null
        var maxEntry: Float? = null
        var minEntry: Float? = null
        var openingPercentage: Float? = null
        var openingExpenses: Float? = null
        var tin: Float? = null
        var tae: Float? = null
        var entry: Float? = null
        var totalInterest: Float? = null
        var totalAmountDue: Float? = null
        var totalLoanAmount: Float? = null
        var totalLoanCost: Float? = null
        var totalPriceTerms: Float? = null
        var totalTermsAmount: Float? = null
        var loanRequestAvailable: Boolean? = null
        var computedPrice: Float? = null
        var fareId: String? = null
        var amountToFinance: Float? = null
        reader.beginObject()
        // Each turn consumes one name and its value. A repeated key overwrites the earlier value,
        // so "terms":12 followed by "terms":24 leaves 24. For a nullable property, a later
        // explicit null resets it to null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required property stops parsing here with the
                    // exception built by Util.unexpectedNull, which carries the property name, the
                    // JSON name and the reader's path. An absent key is not caught here; it is
                    // caught after the loop.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                1 -> {
                    insuranceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "insuranceId", "insuranceId", reader)
                }
                2 -> {
                    availableTerm = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("availableTerm", "availableTerm",
                                    reader)
                }
                3 -> {
                    terms = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("terms",
                            "terms", reader)
                }
                4 -> {
                    capital = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "capital", "capital", reader)
                }
                5 -> {
                    coefficient = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("coefficient", "coefficient",
                                    reader)
                }
                6 -> {
                    commissionEur = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("commissionEur", "commissionEur",
                                    reader)
                }
                7 -> {
                    fee = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee",
                            reader)
                }
                8 -> firstFee = nullableFloatAdapter.fromJson(reader)  // firstFee can be null!
                9 -> {
                    dateFirstInstallment = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dateFirstInstallment",
                                    "dateFirstInstallment", reader)
                }
                10 -> {
                    dateSignup = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dateSignUp", "dateSignup", reader)
                }
                11 -> {
                    dateOfferEnd = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dateOfferEnd", "dateOfferEnd", reader)
                }
                12 -> {
                    lender = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lender", "lender", reader)
                }
                13 -> {
                    lifeInsuranceAmount = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lifeInsuranceAmount", "lifeInsuranceAmount", reader)
                }
                14 -> {
                    casualtyInsuranceAmount = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("casualtyInsuranceAmount", "casualtyInsuranceAmount", reader)
                }
                15 -> {
                    licenseWithdrawalInsuranceAmount = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("licenseWithdrawalInsuranceAmount", "licenseWithdrawalInsuranceAmount", reader)
                }
                16 -> {
                    // There is no elvis here, so a JSON null and a missing key both leave
                    // bonusAmount null. The same holds for computedPrice, fareId and
                    // amountToFinance below.
                    bonusAmount = nullableFloatAdapter.fromJson(reader)
                }
                17 -> {
                    totalInsuranceAmount = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalInsuranceAmount", "totalInsuranceAmount", reader)
                }
                18 -> {
                    maxEntry = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("maxEntry", "maxEntry", reader)
                }
                19 -> {
                    minEntry = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("minEntry", "minEntry", reader)
                }
                20 -> {
                    openingPercentage = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("openingPercentage", "openingPercentage", reader)
                }
                21 -> {
                    openingExpenses = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("openingExpenses", "openingExpenses", reader)
                }
                22 -> {
                    tin = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tin", "tin", reader)
                }
                23 -> {
                    tae = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tae", "tae", reader)
                }
                24 -> {
                    entry = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("entry", "entry", reader)
                }
                25 -> {
                    totalInterest = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalInterest", "totalInterest", reader)
                }
                26 -> {
                    totalAmountDue = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalAmountDue", "totalAmountDue", reader)
                }
                27 -> {
                    totalLoanAmount = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalLoanAmount", "totalLoanAmount", reader)
                }
                28 -> {
                    totalLoanCost = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalLoanCost", "totalLoanCost", reader)
                }
                29 -> {
                    totalPriceTerms = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalPriceTerms", "totalPriceTerms", reader)
                }
                30 -> {
                    totalTermsAmount = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalTermsAmount", "totalTermsAmount", reader)
                }
                31 -> {
                    loanRequestAvailable = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("loanRequestAvailable", "loanRequestAvailable", reader)
                }
                32 -> {
                    computedPrice = nullableFloatAdapter.fromJson(reader)
                }
                33 -> {
                    fareId = nullableStringAdapter.fromJson(reader)
                }
                34 -> {
                    amountToFinance = nullableFloatAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the next turn starts at the following name.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before any required property is checked. A truncated
        // object therefore fails here, before any missing-property error.
        reader.endObject()
        // Required locals are unwrapped with Util.missingProperty in argument order. An object
        // lacking both "id" and "fee" reports "id", the first one checked. The five nullable
        // locals are passed through as they are.
        return TermsDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                insuranceId = insuranceId ?: throw Util.missingProperty("insuranceId", "insuranceId", reader),
                availableTerm = availableTerm ?: throw Util.missingProperty("availableTerm", "availableTerm", reader),
                terms = terms ?: throw Util.missingProperty("terms", "terms", reader),
                capital = capital ?: throw Util.missingProperty("capital", "capital", reader),
                coefficient = coefficient ?: throw Util.missingProperty("coefficient", "coefficient", reader),
                commissionEur = commissionEur ?: throw Util.missingProperty("commissionEur", "commissionEur", reader),
                fee = fee ?: throw Util.missingProperty("fee",
                        "fee", reader),
                firstFee = firstFee,
                dateFirstInstallment = dateFirstInstallment ?: throw Util.missingProperty("dateFirstInstallment", "dateFirstInstallment", reader),
                dateSignup = dateSignup ?: throw Util.missingProperty("dateSignUp", "dateSignup", reader),
                dateOfferEnd = dateOfferEnd ?: throw Util.missingProperty("dateOfferEnd", "dateOfferEnd", reader),
                lender = lender ?: throw Util.missingProperty("lender", "lender", reader),
                lifeInsuranceAmount = lifeInsuranceAmount ?: throw Util.missingProperty("lifeInsuranceAmount", "lifeInsuranceAmount", reader),
                casualtyInsuranceAmount = casualtyInsuranceAmount
                        ?: throw Util.missingProperty("casualtyInsuranceAmount", "casualtyInsuranceAmount", reader),
                licenseWithdrawalInsuranceAmount = licenseWithdrawalInsuranceAmount
                        ?: throw Util.missingProperty("licenseWithdrawalInsuranceAmount", "licenseWithdrawalInsuranceAmount", reader),
                bonusAmount = bonusAmount,
                totalInsuranceAmount = totalInsuranceAmount ?: throw Util.missingProperty("totalInsuranceAmount", "totalInsuranceAmount", reader),
                maxEntry = maxEntry ?: throw Util.missingProperty("maxEntry", "maxEntry", reader),
                minEntry = minEntry ?: throw Util.missingProperty("minEntry", "minEntry", reader),
                openingPercentage = openingPercentage
                        ?: throw Util.missingProperty("openingPercentage", "openingPercentage", reader),
                openingExpenses = openingExpenses
                        ?: throw Util.missingProperty("openingExpenses", "openingExpenses", reader),
                tin = tin ?: throw Util.missingProperty("tin", "tin", reader),
                tae = tae ?: throw Util.missingProperty("tae", "tae", reader),
                entry = entry ?: throw Util.missingProperty("entry", "entry", reader),
                totalInterest = totalInterest ?: throw Util.missingProperty("totalInterest", "totalInterest", reader),
                totalAmountDue = totalAmountDue ?: throw Util.missingProperty("totalAmountDue", "totalAmountDue", reader),
                totalLoanAmount = totalLoanAmount ?: throw Util.missingProperty("totalLoanAmount", "totalLoanAmount", reader),
                totalLoanCost = totalLoanCost ?: throw Util.missingProperty("totalLoanCost", "totalLoanCost", reader),
                totalPriceTerms = totalPriceTerms ?: throw Util.missingProperty("totalPriceTerms", "totalPriceTerms", reader),
                totalTermsAmount = totalTermsAmount ?: throw Util.missingProperty("totalTermsAmount", "totalTermsAmount", reader),
                loanRequestAvailable = loanRequestAvailable
                        ?: throw Util.missingProperty("loanRequestAvailable", "loanRequestAvailable", reader),
                computedPrice = computedPrice,
                fareId = fareId,
                amountToFinance = amountToFinance
        )
    }

    /**
     * This adapter does not accept a null TermsDTO. It writes all 35 keys in options order, each
     * name call followed by exactly one value from the matching adapter, so the writer stays
     * balanced between names and values.
     */
    override fun toJson(writer: JsonWriter, value_: TermsDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("insuranceId")
        stringAdapter.toJson(writer, value_.insuranceId)
        writer.name("availableTerm")
        booleanAdapter.toJson(writer, value_.availableTerm)
        writer.name("terms")
        intAdapter.toJson(writer, value_.terms)
        writer.name("capital")
        floatAdapter.toJson(writer, value_.capital)
        writer.name("coefficient")
        floatAdapter.toJson(writer, value_.coefficient)
        writer.name("commissionEur")
        floatAdapter.toJson(writer, value_.commissionEur)
        writer.name("fee")
        floatAdapter.toJson(writer, value_.fee)
        writer.name("firstFee")
        // A null firstFee goes to the null-tolerant adapter. Whether the key is then written with
        // null or dropped depends on the writer's serializeNulls setting, and the same applies to
        // the other nullable properties.
        nullableFloatAdapter.toJson(writer, value_.firstFee)
        writer.name("dateFirstInstallment")
        stringAdapter.toJson(writer, value_.dateFirstInstallment)
        writer.name("dateSignup")
        stringAdapter.toJson(writer, value_.dateSignup)
        writer.name("dateOfferEnd")
        stringAdapter.toJson(writer, value_.dateOfferEnd)
        writer.name("lender")
        stringAdapter.toJson(writer, value_.lender)
        writer.name("lifeInsuranceAmount")
        floatAdapter.toJson(writer, value_.lifeInsuranceAmount)
        writer.name("casualtyInsuranceAmount")
        floatAdapter.toJson(writer, value_.casualtyInsuranceAmount)
        writer.name("licenseWithdrawalInsuranceAmount")
        floatAdapter.toJson(writer, value_.licenseWithdrawalInsuranceAmount)
        writer.name("bonusAmount")
        nullableFloatAdapter.toJson(writer, value_.bonusAmount)
        writer.name("totalInsuranceAmount")
        floatAdapter.toJson(writer, value_.totalInsuranceAmount)
        writer.name("maxEntry")
        floatAdapter.toJson(writer, value_.maxEntry)
        writer.name("minEntry")
        floatAdapter.toJson(writer, value_.minEntry)
        writer.name("openingPercentage")
        floatAdapter.toJson(writer, value_.openingPercentage)
        writer.name("openingExpenses")
        floatAdapter.toJson(writer, value_.openingExpenses)
        writer.name("tin")
        floatAdapter.toJson(writer, value_.tin)
        writer.name("tae")
        floatAdapter.toJson(writer, value_.tae)
        writer.name("entry")
        floatAdapter.toJson(writer, value_.entry)
        writer.name("totalInterest")
        floatAdapter.toJson(writer, value_.totalInterest)
        writer.name("totalAmountDue")
        floatAdapter.toJson(writer, value_.totalAmountDue)
        writer.name("totalLoanAmount")
        floatAdapter.toJson(writer, value_.totalLoanAmount)
        writer.name("totalLoanCost")
        floatAdapter.toJson(writer, value_.totalLoanCost)
        writer.name("totalPriceTerms")
        floatAdapter.toJson(writer, value_.totalPriceTerms)
        writer.name("totalTermsAmount")
        floatAdapter.toJson(writer, value_.totalTermsAmount)
        writer.name("loanRequestAvailable")
        booleanAdapter.toJson(writer, value_.loanRequestAvailable)
        writer.name("computedPrice")
        nullableFloatAdapter.toJson(writer, value_.computedPrice)
        writer.name("fareId")
        nullableStringAdapter.toJson(writer, value_.fareId)
        writer.name("amountToFinance")
        nullableFloatAdapter.toJson(writer, value_.amountToFinance)
        // Closes the object opened by beginObject above; the two calls must stay paired.
        writer.endObject()
    }
}
