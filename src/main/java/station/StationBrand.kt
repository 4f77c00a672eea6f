package station

import androidx.annotation.DrawableRes
import com.fenlelia.motor.mobilityServices.R

/**
 * Fuel station brands that have their own icon; a station shows one when its brand is that
 * constant.
 */
enum class StationBrand(@DrawableRes val iconRes: Int) {
    REPSOL(R.drawable.ic_brand_repsol),
    CEPSA(R.drawable.ic_brand_cepsa),
    BP(R.drawable.ic_brand_bp),
    SHELL(R.drawable.ic_brand_shell),
    GALP(R.drawable.ic_brand_galp)
}
