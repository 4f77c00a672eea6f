package flavor

import coches.net.BuildConfig

/** The brand the app is built for: cars or motorbikes. */
enum class AdType {
    COCHES,
    MOTOS,
}

/** The brand of this build, from the flavour it was built with. */
object AdTypeHolder {
    @JvmField
    val current: AdType = if (BuildConfig.FLAVOR == "motos") AdType.MOTOS else AdType.COCHES

    /** The same as [current], under the name the detail blocks read. */
    val flavor: AdType get() = current
}
