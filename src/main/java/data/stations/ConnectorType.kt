/*
 * Ties each charging plug type to the drawable that pictures it; @JvmField exposes icon to Java as
 * a public field with no getter, and @DrawableRes lets lint check that only drawable ids are
 * passed.
 */
package data.stations

import androidx.annotation.DrawableRes
import com.fenlelia.motor.mobilityServices.R

/**
 * Plug types of electric charging points; the constant's name is the value sent to the backend.
 */
enum class ConnectorType(@JvmField @DrawableRes val icon: Int) {
    AVCON(R.drawable.ic_connector_avcon),
    CHADEMO(R.drawable.ic_connector_chademo),
    DOMESTIC_E(R.drawable.ic_connector_domestic_e),
    DOMESTIC_F(R.drawable.ic_connector_domestic_f),
    DOMESTIC_G(R.drawable.ic_connector_domestic_g),
    DOMESTIC_I(R.drawable.ic_connector_domestic_i),
    GBT_AC(R.drawable.ic_connector_gbt_ac),
    /**
     * These constants keep lower-case parts in their names, and Kotlin's valueOf and name match
     * case exactly, so the text must stay as written.
     */
    IEC_60309_2_single_phase(R.drawable.ic_connector_iec_60309_2_single_phase),
    IEC_60309_2_three_phase(R.drawable.ic_connector_iec_60309_2_three_phase),
    IEC_62196_T1(R.drawable.ic_connector_iec_62196_t1),
    IEC_62196_T1_COMBO(R.drawable.ic_connector_iec_62196_t1_combo),
    IEC_62196_T2(R.drawable.ic_connector_iec_62196_t2),
    IEC_62196_T2_COMBO(R.drawable.ic_connector_iec_62196_t2_combo),
    IEC_62196_T3C(R.drawable.ic_connector_iec_62196_t3c),
    SMALL_PADDLE_INDUCT(R.drawable.ic_connector_small_paddle_induct),
    TESLA_DEST(R.drawable.ic_connector_tesla_dest),
    TESLA_R(R.drawable.ic_connector_tesla_r),
    TESLA_S(R.drawable.ic_connector_tesla_s)
}
