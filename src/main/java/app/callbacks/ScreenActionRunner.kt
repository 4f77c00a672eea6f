/*
 * Runs one of three parameterless screen actions chosen by kind, using target as the object acted
 * on and data as the input. Kind 0 clears a Boolean flag and then calls a callback, kind 1 selects
 * the province from a search home state, and any other kind builds and shows a bottom sheet
 * listing extra equipment groups. The sheet path inflates its layout, binds the RecyclerView by
 * hand, maps each group into an EquipmentSection, shows the dialog and records an analytics event
 * when a presenter is present.
 */
package app.callbacks

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.MutableState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.addetail.databinding.ScreenAdDetailExtraEquipmentBottomSheetBinding
import app.addetail.events.ExtraEquipmentOpened
import app.equipment.EquipmentAdapter
import app.equipment.EquipmentSection
import app.filter.FilterViewModel
import search.home.SearchHomeState
import coches.net.detail.screen.ExtraEquipmentScreen
import coches.net.detail.screen.ExtraEquipmentUiState
import com.fenlelia.motor.features.addetail.R
import com.fenlelia.motor.uikit.R as UiKitR
import com.google.android.material.bottomsheet.BottomSheetDialog

class ScreenActionRunner(
    val kind: Int,
    val target: Any?,
    val data: Any?,
) : () -> Unit {
    override fun invoke() {
        val holder = target
        val value = data
        when (kind) {
            0 -> {
                val holderState = holder as MutableState<Boolean>
                val bool = false
                // The flag is cleared before the callback runs, so the callback already sees it as
                // false.
                holderState.value = bool
                (value as () -> Unit).invoke()
            }
            1 -> {
                val state = value as SearchHomeState
                (holder as FilterViewModel).selectProvince(state.provinces.id)
            }
            else -> {
                val items = (value as ExtraEquipmentUiState.Content).groups
                val screen = holder as ExtraEquipmentScreen
                val inflated = LayoutInflater.from(screen.getContext()).inflate(R.layout.screen_ad_detail_extra_equipment_bottom_sheet, null, false)
                // Manual view binding: a layout without this id fails at once with a
                // NullPointerException naming the resource.
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflated, R.id.recyclerView)
                if (recyclerView == null) {
                    val resName = inflated.getResources().getResourceName(R.id.recyclerView)
                    throw NullPointerException("Missing required view with ID: $resName")
                }
                val binding = ScreenAdDetailExtraEquipmentBottomSheetBinding(inflated as LinearLayout, recyclerView)
                // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
                recyclerView.setLayoutManager(LinearLayoutManager(screen.getContext(), 1, false))
                val existing = recyclerView.getAdapter()
                val adapter = if (existing is EquipmentAdapter) {
                    existing
                } else {
                    EquipmentAdapter()
                }
                val mapped = ArrayList<EquipmentSection>()
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val category = iterator.next()
                    val childArea = category.items
                    val childArea1 = ArrayList<EquipmentSection.Item>()
                    val iterator1 = childArea.iterator()
                    while (iterator1.hasNext()) {
                        val item = iterator1.next()
                        val resId = UiKitR.drawable.uikit_ic_check
                        val resId1 = UiKitR.color.uikit_rebrand_success
                        // Every item gets the same check icon and success colour; only the item
                        // text differs per row.
                        val sectionItem = EquipmentSection.Item(resId, resId1, item)
                        childArea1.add(sectionItem)
                    }
                    val section = EquipmentSection(category.title, childArea1)
                    mapped.add(section)
                }
                adapter.submitList(mapped)
                val sheetList = binding.recyclerView
                // setAdapter is called only when the list is not already using this adapter.
                if (sheetList.getAdapter() !== adapter) {
                    sheetList.setAdapter(adapter)
                }
                val sheet = BottomSheetDialog(screen.getContext())
                sheet.setContentView(binding.root)
                sheet.show()
                val presenter = screen.presenter
                // Tracking is skipped when the screen has no presenter; the sheet is shown either
                // way.
                if (presenter != null) {
                    val clickEvent = ExtraEquipmentOpened
                    presenter.tracker.analytics.track(clickEvent)
                }
            }
        }
    }
}
