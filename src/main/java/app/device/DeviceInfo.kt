/*
 * Reports device and OS details from Build: raw fields are read at construction, while derived
 * values are computed on first access by supplier objects chosen by a kind code; concurrent first
 * reads may each compute, and the first result is kept.
 */
package app.device

import android.content.Context
import android.os.Build
import platform.DeviceType
import support.DeviceTypeProvider

/**
 * [DeviceInfoSource] backed by [Build] fields; derived values are computed lazily on first access.
 */
class DeviceInfo(appContext: Context) :
    DeviceInfoSource {

    private val model = Build.MODEL ?: ""
    private val manufacturer by lazy(LazyThreadSafetyMode.PUBLICATION) { NameSupplier(Build.BRAND ?: "", 0).invoke() as String }
    /**
     * The title-cased brand prefixes the model unless the model already contains it, so brand
     * google with model Pixel 7 gives Google Pixel 7.
     */
    override val displayName by lazy(LazyThreadSafetyMode.PUBLICATION) { LazyValueProvider(this, 0).invoke() as String }
    override val osVersion: String = Build.VERSION.RELEASE ?: ""
    override val osMajorVersion by lazy(LazyThreadSafetyMode.PUBLICATION) { MajorVersionSupplier(this, 0).invoke() as String }
    override val buildId: String = Build.ID ?: ""
    override val osName: String = "Android"
    override val deviceType by lazy(LazyThreadSafetyMode.PUBLICATION) { DeviceTypeProvider(1, model, appContext).invoke() as DeviceType }
    override val systemInfo by lazy(LazyThreadSafetyMode.PUBLICATION) { SystemInfoSupplier.INSTANCE.invoke() as String }
    override fun getManufacturer(): String = manufacturer
    override fun getModel(): String = model
}
