/*
 * Runs one of several no-argument callbacks, chosen by `kind`, each reading its inputs by casting
 * `target` and `extra` to the types that kind expects. Kind 0 starts a plate search on a filter
 * view model. Kind 1 builds a bottom sheet that lists tech-file items in a horizontal grid, shows
 * it, and records a tracking event. Any other kind runs `target` and then `extra` as two
 * callbacks, in that order.
 */
package app.detail.ui2

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coches.net.detail.screen.TechFileAdapter
import coches.net.detail.screen.TechFileScreen
import coches.net.detail.screen.TechFileScreenState
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.TechFileSheetBinding
import device.DeviceUtils
import filter.FilterViewModel
import tracking.TechFileSheetOpened

// Several no-argument callbacks sharing one class; [kind] selects which one runs.
class TaggedAction(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val extra: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // `searchPlate` is called on the class, with the view model passed as the first
            // argument and the plate read from the vehicle state.
            0 -> FilterViewModel.searchPlate(target as FilterViewModel, (extra as PlateNumberState).vehicleState.plate)
            1 -> {
                val openTechFileSheet = extra as TechFileScreenState.TechFileContent
                val screen = target as TechFileScreen
                // A new binding is inflated on every call, so each call opens its own sheet.
                val binding = TechFileSheetBinding.inflate(LayoutInflater.from(screen.context))
                // Tablets show three rows, phones two.
                val spanCount = if (DeviceUtils.isTablet(screen.resources)) 3 else 2
                binding.recyclerView.layoutManager =
                    GridLayoutManager(screen.context, spanCount, RecyclerView.HORIZONTAL, false)
                // An existing `TechFileAdapter` on the view is reused, and a new one is created
                // only when none is set; the check below assigns it only if it differs, so a
                // reused adapter is not reset.
                val adapter = binding.recyclerView.adapter as? TechFileAdapter ?: TechFileAdapter()
                // Each item is reduced to its `values` before the list is submitted.
                adapter.submitList(kotlin.collections.t_2.r(openTechFileSheet.items.map { it.values }))
                if (binding.recyclerView.adapter != adapter) {
                    binding.recyclerView.adapter = adapter
                }
                val dialog = BottomSheetDialog(screen.context)
                dialog.setContentView(binding.root)
                dialog.show()
                val presenter = screen.presenter
                // With no presenter the sheet still shows and only tracking is skipped.
                if (presenter != null) {
                    presenter.tracker.eventTracker.track(TechFileSheetOpened)
                }
            }

            else -> { (target as () -> Unit)(); (extra as () -> Unit)() }
        }
    }
}
