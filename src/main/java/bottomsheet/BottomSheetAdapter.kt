package bottomsheet

import androidx.recyclerview.widget.RecyclerView

/** The list of a recommendations bottom sheet. */
abstract class BottomSheetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
