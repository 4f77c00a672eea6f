/*
 * Holds a value and an integer type that picks what apply does with its input: type 2 builds
 * PlanOffers from the held Plan and the first SkuInfo, and any other type builds AlertFilters from
 * the held SearchFilter. The no-argument form holds a map that CachePutTask writes into.
 */
package cache.util

import alerts.AlertFilterRules
import alerts.AlertFilters
import android.app.UiModeManager
import android.view.View
import app.form.model.SearchFilter
import billing.Plan
import billing.PlanOffers
import billing.SkuInfo
import com.google.android.gms.internal.ads.L2_2
import com.google.android.gms.internal.ads.O2_2
import com.google.android.gms.internal.ads.OZ
import com.google.android.gms.internal.ads.kR
import jr.h_2
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections

// `type` selects the mapping that apply() performs on `value`
class DeviceStatusMapper(
    val value: Any?,
    val type: Int
) : h_2<Any?, Any?> {

    /**
     * The map is synchronized and keeps insertion order.
     */
    constructor() : this(Collections.synchronizedMap(linkedMapOf<Any?, Any?>()), 0)

    fun buildOutputDeviceStatus(view: View): JSONObject {
        val json = kR.a(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = OZ.a
        // 4 is the television UI mode type
        val status = if (uiModeManager != null && uiModeManager.currentModeType == 4) O2_2.x else 2
        try {
            json.put("noOutputDevice", status == 1)
        } catch (e: JSONException) {
            L2_2.c("Error with setting output device status", e)
        }
        return json
    }

    override fun apply(o: Any?): Any? {
        return when (type) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val skuDetails = (o as List<SkuInfo>)
                val plan = value as Plan?
                PlanOffers.create(plan!!, skuDetails.first(), false)
            }
            else -> {
                val alertId = (o as String)
                val searchFilter = value as SearchFilter
                // Keeps each rule that matches the filter; with none, the rule list is empty.
                val matchingRules = AlertFilterRules.rules.filter {
                    it.matches(searchFilter)
                }
                AlertFilters(alertId, matchingRules)
            }
        }
    }

}
