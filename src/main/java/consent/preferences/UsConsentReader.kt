/*
 * Reads consent values from Android SharedPreferences and turns them into per-region data objects.
 * Two getters return the stored US privacy and GPP header strings as they are. Six builders each
 * fill one model from the keys named by that model's IabKeys enum. Every read goes through the two
 * companion helpers, which turn an absent key into null, so a field of a built model is null when
 * its key is not stored. Nothing is cached: each call reads the preferences afresh, so the methods
 * reflect the store's current contents and can be called in any order.
 */
package consent.preferences

import android.content.SharedPreferences
import com.selmemex.ats.model.UsCaData
import com.selmemex.ats.model.UsCoData
import com.selmemex.ats.model.UsCtData
import com.selmemex.ats.model.UsNationalData
import com.selmemex.ats.model.UsUtData
import com.selmemex.ats.model.UsVaData

/**
 * Every reader method passes defaultPreferences to the helpers, so all values come from that one
 * store.
 */
class UsConsentReader(
    private val defaultPreferences: SharedPreferences,
    private val fallbackPreferences: SharedPreferences?
) {

    /**
     * Returns the stored privacy string, or null when the key is absent; nothing is parsed or
     * checked.
     */
    fun getUsPrivacyString(): String? {
        return getStringOrNull(
            defaultPreferences,
            "IABUSPrivacy_String"
        )
    }

    /**
     * Returns the GPP header string unparsed, or null when absent; the section builders below do
     * not decode it and read their own per-section keys instead.
     */
    fun getGppString(): String? {
        return getStringOrNull(
            defaultPreferences,
            "IABGPP_HDR_GppString"
        )
    }

    /**
     * Integer fields go through getIntOrNull, so a missing key gives null rather than a default.
     * The two list fields are split on '_' and each part goes through toInt: a stored "0_1_2"
     * becomes [0, 1, 2]. A part such as "a" makes toInt throw NumberFormatException out of this
     * method, and so does an empty stored string, which splits to one empty part.
     */
    fun getUsCaData(): UsCaData {
        return UsCaData(
            version = getIntOrNull(
                defaultPreferences,
                UsCaData.IabKeys.IABGPP_USCA_VERSION_KEY.keyName
            ),
            saleOptOutNotice = getIntOrNull(
                defaultPreferences,
                UsCaData.IabKeys.IABGPP_USCA_SALE_OPT_OUT_NOTICE_KEY.keyName
            ),
            sharingOptOutNotice = getIntOrNull(
                defaultPreferences,
                UsCaData.IabKeys.IABGPP_USCA_SHARING_OPT_OUT_NOTICE_KEY.keyName
            ),
            sensitiveDataLimitedUseNotice = getIntOrNull(
                defaultPreferences,
                UsCaData.IabKeys.IABGPP_USCA_SENSITIVE_DATA_LIMITED_USE_NOTICE_KEY.keyName
            ),
            saleOptOut = getIntOrNull(
                defaultPreferences,
                UsCaData.IabKeys.IABGPP_USCA_SALE_OPT_OUT_KEY.keyName
            ),
            sharingOptOut = getIntOrNull(
                defaultPreferences,
                UsCaData.IabKeys.IABGPP_USCA_SHARING_OPT_OUT_KEY.keyName
            ),
            // list values are stored as '_'-separated integers
            sensitiveDataProcessing = getStringOrNull(
                defaultPreferences,
                UsCaData.IabKeys.IABGPP_USCA_SENSITIVE_DATA_PROCESSING_KEY.keyName
            )
                ?.split("_")?.map { it.toInt() },
            knownChildSensitiveDataConsents = getStringOrNull(
                defaultPreferences,
                UsCaData.IabKeys.IABGPP_USCA_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName
            )
                ?.split("_")?.map { it.toInt() },
            personalDataConsents = getIntOrNull(
                defaultPreferences,
                UsCaData.IabKeys.IABGPP_USCA_PERSONAL_DATA_CONSENTS_KEY.keyName
            ),
            mspaCoveredTransaction = getIntOrNull(
                defaultPreferences,
                UsCaData.IabKeys.IABGPP_USCA_MSPA_COVERED_TRANSACTION_KEY.keyName
            ),
            mspaOptOutOptionMode = getIntOrNull(
                defaultPreferences,
                UsCaData.IabKeys.IABGPP_USCA_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName
            ),
            mspaServiceProviderMode = getIntOrNull(
                defaultPreferences,
                UsCaData.IabKeys.IABGPP_USCA_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName
            )
        )
    }

    /**
     * Has the same shape as the UsCaData reader but a different key set: it has sharingNotice and
     * targetedAdvertising fields and no sharing opt-out. Only sensitiveDataProcessing is split
     * into a list; knownChildSensitiveDataConsents goes through getIntOrNull as a single integer,
     * so a stored int 1 yields 1 where the list readers would yield [1].
     */
    fun getUsCoData(): UsCoData {
        return UsCoData(
            version = getIntOrNull(
                defaultPreferences,
                UsCoData.IabKeys.IABGPP_USCO_VERSION_KEY.keyName
            ),
            sharingNotice = getIntOrNull(
                defaultPreferences,
                UsCoData.IabKeys.IABGPP_USCO_SHARING_NOTICE_KEY.keyName
            ),
            saleOptOutNotice = getIntOrNull(
                defaultPreferences,
                UsCoData.IabKeys.IABGPP_USCO_SALE_OPT_OUT_NOTICE_KEY.keyName
            ),
            targetedAdvertisingOptOutNotice = getIntOrNull(
                defaultPreferences,
                UsCoData.IabKeys.IABGPP_USCO_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName
            ),
            saleOptOut = getIntOrNull(
                defaultPreferences,
                UsCoData.IabKeys.IABGPP_USCO_SALE_OPT_OUT_KEY.keyName
            ),
            targetedAdvertisingOptOut = getIntOrNull(
                defaultPreferences,
                UsCoData.IabKeys.IABGPP_USCO_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName
            ),
            sensitiveDataProcessing = getStringOrNull(
                defaultPreferences,
                UsCoData.IabKeys.IABGPP_USCO_SENSITIVE_DATA_PROCESSING_KEY.keyName
            )
                ?.split("_")?.map { it.toInt() },
            knownChildSensitiveDataConsents = getIntOrNull(
                defaultPreferences,
                UsCoData.IabKeys.IABGPP_USCO_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName
            ),

            mspaCoveredTransaction = getIntOrNull(
                defaultPreferences,
                UsCoData.IabKeys.IABGPP_USCO_MSPA_COVERED_TRANSACTION_KEY.keyName
            ),
            mspaOptOutOptionMode = getIntOrNull(
                defaultPreferences,
                UsCoData.IabKeys.IABGPP_USCO_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName
            ),
            mspaServiceProviderMode = getIntOrNull(
                defaultPreferences,
                UsCoData.IabKeys.IABGPP_USCO_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName
            )
        )
    }

    /**
     * Reads the same fields as the UsCoData reader, except that knownChildSensitiveDataConsents is
     * split into a list like sensitiveDataProcessing. Both fields therefore need '_'-separated
     * integer strings, for example "1_2" giving [1, 2].
     */
    fun getUsCtData(): UsCtData {
        return UsCtData(
            version = getIntOrNull(
                defaultPreferences,
                UsCtData.IabKeys.IABGPP_USCT_VERSION_KEY.keyName
            ),
            sharingNotice = getIntOrNull(
                defaultPreferences,
                UsCtData.IabKeys.IABGPP_USCT_SHARING_NOTICE_KEY.keyName
            ),
            saleOptOutNotice = getIntOrNull(
                defaultPreferences,
                UsCtData.IabKeys.IABGPP_USCT_SALE_OPT_OUT_NOTICE_KEY.keyName
            ),
            targetedAdvertisingOptOutNotice = getIntOrNull(
                defaultPreferences,
                UsCtData.IabKeys.IABGPP_USCT_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName
            ),
            saleOptOut = getIntOrNull(
                defaultPreferences,
                UsCtData.IabKeys.IABGPP_USCT_SALE_OPT_OUT_KEY.keyName
            ),
            targetedAdvertisingOptOut = getIntOrNull(
                defaultPreferences,
                UsCtData.IabKeys.IABGPP_USCT_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName
            ),
            sensitiveDataProcessing = getStringOrNull(
                defaultPreferences,
                UsCtData.IabKeys.IABGPP_USCT_SENSITIVE_DATA_PROCESSING_KEY.keyName
            )
                ?.split("_")?.map { it.toInt() },
            knownChildSensitiveDataConsents = getStringOrNull(
                defaultPreferences,
                UsCtData.IabKeys.IABGPP_USCT_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName
            )
                ?.split("_")?.map { it.toInt() },
            mspaCoveredTransaction = getIntOrNull(
                defaultPreferences,
                UsCtData.IabKeys.IABGPP_USCT_MSPA_COVERED_TRANSACTION_KEY.keyName
            ),
            mspaOptOutOptionMode = getIntOrNull(
                defaultPreferences,
                UsCtData.IabKeys.IABGPP_USCT_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName
            ),
            mspaServiceProviderMode = getIntOrNull(
                defaultPreferences,
                UsCtData.IabKeys.IABGPP_USCT_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName
            )
        )
    }

    /**
     * Builds the widest model here. Besides the shared fields it reads the sharing,
     * targeted-advertising and sensitive-data notices and opt-outs, personalDataConsents, and both
     * list fields. The key for sensitiveDataLimitUseNotice is
     * IABGPP_USNAT_SENSITIVE_DATA_LIMIT_USE_NOTICE, the only enum entry used here without the _KEY
     * suffix.
     */
    fun getUsNationalData(): UsNationalData {
        return UsNationalData(
            version = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_VERSION_KEY.keyName
            ),
            sharingNotice = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_SHARING_NOTICE_KEY.keyName
            ),
            saleOptOutNotice = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_SALE_OPT_OUT_NOTICE_KEY.keyName
            ),
            sharingOptOutNotice = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_SHARING_OPT_OUT_NOTICE_KEY.keyName
            ),
            targetedAdvertisingOptOutNotice = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName
            ),
            sensitiveDataProcessingOptOutNotice = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_SENSITIVE_DATA_PROCESSING_OPT_OUT_NOTICE_KEY.keyName
            ),
            sensitiveDataLimitUseNotice = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_SENSITIVE_DATA_LIMIT_USE_NOTICE.keyName
            ),

            saleOptOut = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_SALE_OPT_OUT_KEY.keyName
            ),
            sharingOptOut = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_SHARING_OPT_OUT_KEY.keyName
            ),
            targetedAdvertisingOptOut = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName
            ),
            sensitiveDataProcessing = getStringOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_SENSITIVE_DATA_PROCESSING_KEY.keyName
            )
                ?.split("_")?.map { it.toInt() },
            knownChildSensitiveDataConsents = getStringOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName
            )
                ?.split("_")?.map { it.toInt() },
            personalDataConsents = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_PERSONAL_DATA_CONSENTS_KEY.keyName
            ),
            mspaCoveredTransaction = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_MSPA_COVERED_TRANSACTION_KEY.keyName
            ),
            mspaOptOutOptionMode = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName
            ),
            mspaServiceProviderMode = getIntOrNull(
                defaultPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName
            )
        )
    }

    /**
     * Uses the same helpers, with each argument list on one line. It reads
     * sensitiveDataProcessingOptOutNotice but no sharing opt-out, splits only
     * sensitiveDataProcessing, and reads knownChildSensitiveDataConsents as one integer.
     */
    fun getUsUtData(): UsUtData {
        return UsUtData(
            version = getIntOrNull(defaultPreferences, UsUtData.IabKeys.IABGPP_USUT_VERSION_KEY.keyName),
            sharingNotice = getIntOrNull(defaultPreferences, UsUtData.IabKeys.IABGPP_USUT_SHARING_NOTICE_KEY.keyName),
            saleOptOutNotice = getIntOrNull(defaultPreferences, UsUtData.IabKeys.IABGPP_USUT_SALE_OPT_OUT_NOTICE_KEY.keyName),
            targetedAdvertisingOptOutNotice = getIntOrNull(defaultPreferences, UsUtData.IabKeys.IABGPP_USUT_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName),
            sensitiveDataProcessingOptOutNotice = getIntOrNull(defaultPreferences, UsUtData.IabKeys.IABGPP_USUT_SENSITIVE_DATA_PROCESSING_OPT_OUT_NOTICE_KEY.keyName),
            saleOptOut = getIntOrNull(defaultPreferences, UsUtData.IabKeys.IABGPP_USUT_SALE_OPT_OUT_KEY.keyName),
            targetedAdvertisingOptOut = getIntOrNull(defaultPreferences, UsUtData.IabKeys.IABGPP_USUT_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName),
            sensitiveDataProcessing = getStringOrNull(defaultPreferences, UsUtData.IabKeys.IABGPP_USUT_SENSITIVE_DATA_PROCESSING_KEY.keyName)
                ?.split("_")?.map { it.toInt() },
            knownChildSensitiveDataConsents = getIntOrNull(defaultPreferences, UsUtData.IabKeys.IABGPP_USUT_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName),
            mspaCoveredTransaction = getIntOrNull(defaultPreferences, UsUtData.IabKeys.IABGPP_USUT_MSPA_COVERED_TRANSACTION_KEY.keyName),
            mspaOptOutOptionMode = getIntOrNull(defaultPreferences, UsUtData.IabKeys.IABGPP_USUT_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName),
            mspaServiceProviderMode = getIntOrNull(defaultPreferences, UsUtData.IabKeys.IABGPP_USUT_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName)
        )
    }


    /**
     * Fields and parsing match the UsCoData reader: only sensitiveDataProcessing is split on '_',
     * and any missing key gives null for its field.
     */
    fun getUsVaData(): UsVaData {
        return UsVaData(
            version = getIntOrNull(
                defaultPreferences,
                UsVaData.IabKeys.IABGPP_USVA_VERSION_KEY.keyName
            ),
            sharingNotice = getIntOrNull(
                defaultPreferences,
                UsVaData.IabKeys.IABGPP_USVA_SHARING_NOTICE_KEY.keyName
            ),
            saleOptOutNotice = getIntOrNull(
                defaultPreferences,
                UsVaData.IabKeys.IABGPP_USVA_SALE_OPT_OUT_NOTICE_KEY.keyName
            ),
            targetedAdvertisingOptOutNotice = getIntOrNull(
                defaultPreferences,
                UsVaData.IabKeys.IABGPP_USVA_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName
            ),
            saleOptOut = getIntOrNull(
                defaultPreferences,
                UsVaData.IabKeys.IABGPP_USVA_SALE_OPT_OUT_KEY.keyName
            ),
            targetedAdvertisingOptOut = getIntOrNull(
                defaultPreferences,
                UsVaData.IabKeys.IABGPP_USVA_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName
            ),
            sensitiveDataProcessing = getStringOrNull(
                defaultPreferences,
                UsVaData.IabKeys.IABGPP_USVA_SENSITIVE_DATA_PROCESSING_KEY.keyName
            )
                ?.split("_")?.map { it.toInt() },
            knownChildSensitiveDataConsents = getIntOrNull(
                defaultPreferences,
                UsVaData.IabKeys.IABGPP_USVA_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName
            ),
            mspaCoveredTransaction = getIntOrNull(
                defaultPreferences,
                UsVaData.IabKeys.IABGPP_USVA_MSPA_COVERED_TRANSACTION_KEY.keyName
            ),
            mspaOptOutOptionMode = getIntOrNull(
                defaultPreferences,
                UsVaData.IabKeys.IABGPP_USVA_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName
            ),
            mspaServiceProviderMode = getIntOrNull(
                defaultPreferences,
                UsVaData.IabKeys.IABGPP_USVA_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName
            )
        )
    }

    /**
     * The helpers take the preferences as a nullable parameter, so a null store yields null values
     * instead of throwing.
     */
    private companion object {
        // null when the preferences are missing or the key isn't stored
        fun getIntOrNull(defaultPreferences: SharedPreferences?, key: String): Int? {
            // with makes the preferences the receiver, so this?.contains gives null when no store
            // is passed, and the == true comparison sends that null to the else branch.
            return with(defaultPreferences) {
                if (this?.contains(key) == true) {
                    // The contains check above is what makes absence come back as null; without it
                    // an absent key would return the -1 default and look like a stored -1.
                    getInt(key, -1)
                } else {
                    null
                }
            }
        }

        /**
         * Needs no contains check, because null itself is the default passed to getString.
         */
        fun getStringOrNull(defaultPreferences: SharedPreferences?, key: String): String? {
            return with(defaultPreferences) {
                this?.getString(key, null)
            }
        }
    }
}
