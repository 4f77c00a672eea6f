/*
 * Lists dealers with a radio button each, a recommended badge, and a location link for dealers met
 * in person. The selection is kept in the adapter. A tap stores the dealer, rebinds the previous
 * and the new row so only one radio stays checked, then passes the dealer to onDealerSelected.
 */
package com.fenlelia.motor.talrador.appointment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.motor.talrador.R
import com.fenlelia.motor.talrador.appointment.domain.AppointmentType
import com.fenlelia.motor.talrador.appointment.domain.Dealer

/** The dealers to choose from, one selected at a time; a dealer at premises shows a link to its location. */
class DealerAdapter(private val dealers: List<Dealer>) : RecyclerView.Adapter<DealerAdapter.DealerViewHolder>() {

    var selectedDealer: Dealer? = null
        private set

    var onDealerSelected: (Dealer) -> Unit = {}

    var onDealerLocationClick: (Dealer) -> Unit = {}

    override fun getItemCount(): Int = dealers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealerViewHolder =
        DealerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dealer_item, parent, false))

    override fun onBindViewHolder(holder: DealerViewHolder, position: Int) {
        val dealer = dealers[position]
        holder.name.text = dealer.name
        holder.address.text = dealer.address
        holder.recommended.isVisible = dealer.recommended
        holder.location.isVisible = dealer.appointmentType is AppointmentType.InPerson
        holder.location.setOnClickListener { onDealerLocationClick(dealer) }
        // Compared with data-class equality, not identity.
        holder.selected.isChecked = dealer == selectedDealer
        holder.itemView.setOnClickListener {
            // indexOf gives -1 when nothing is selected yet, and the check below skips it. For
            // example, the first tap on row 2 refreshes only row 2.
            val previous = dealers.indexOf(selectedDealer)
            selectedDealer = dealer
            if (previous >= 0) notifyItemChanged(previous)
            // bindingAdapterPosition gives the row's position at tap time, not the one it had when
            // it was bound.
            notifyItemChanged(holder.bindingAdapterPosition)
            onDealerSelected(dealer)
        }
    }

    class DealerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each !! makes a layout that lacks one of these ids fail when the holder is created, not
         * later when it is bound.
         */
        val selected: RadioButton = view.findViewById<RadioButton>(R.id.dealer_selected)!!
        val name: TextView = view.findViewById<TextView>(R.id.dealer_name)!!
        val address: TextView = view.findViewById<TextView>(R.id.dealer_address)!!
        val recommended: View = view.findViewById<View>(R.id.dealer_recommended)!!
        val location: View = view.findViewById<View>(R.id.dealer_location)!!
    }
}
