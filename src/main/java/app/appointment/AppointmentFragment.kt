/*
 * Lets the user pick a date and an hour for an appointment with the dealer passed as argument,
 * driven by an injected view model through the SelectDateView callbacks. showDates fills the date
 * dropdown and attaches a watcher. When the field's text equals a date label, that watcher calls
 * showHours, which fills the hour dropdown and attaches a slot watcher; a matching hour then leads
 * to showConfirmation. The selection is kept only as text in the two fields, and findSelectedDate
 * and findSelectedSlot map that text back to objects by label.
 */
package app.appointment

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import org.koin.androidx.scope.ScopeFragment
import com.fenlelia.motor.talrador.databinding.FragmentSelectDateBinding as AppointmentBinding
import com.fenlelia.motor.talrador.appointment.domain.AppointmentDate as AppointmentDay
import com.fenlelia.motor.talrador.appointment.domain.AppointmentSlot
import com.fenlelia.motor.talrador.appointment.domain.AppointmentTimetable
import com.fenlelia.motor.talrador.appointment.domain.AppointmentType
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import com.fenlelia.motor.talrador.appointment.presentation.SelectDateViewModel
import com.fenlelia.motor.talrador.appointment.presentation.SelectDateView
import app.talrador.metrics.TalraDorDateSelected
import app.talrador.metrics.TalraDorHourSelected
import com.fenlelia.motor.talrador.ui.SlideTransition
import app.viewbinding.argument
import com.fenlelia.motor.talrador.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class AppointmentFragment : ScopeFragment(), SelectDateView {

    val dealer: Dealer by argument()
    lateinit var binding: AppointmentBinding
    private var dateTextWatcher: TextWatcher? = null
    private var slotTextWatcher: TextWatcher? = null
    /**
     * Created lazily on first use, with this fragment and the dealer as parameters, so the dealer
     * argument must be present by then.
     */
    val dealerViewModel: SelectDateViewModel by inject { parametersOf(this, dealer) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = SlideTransition(true)
        returnTransition = SlideTransition(false)
        // Fires for each new view lifecycle, and with null once the view is destroyed. The view
        // model therefore observes only view lifecycles and is attached again whenever the view is
        // recreated.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner?.lifecycle?.addObserver(dealerViewModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AppointmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Used as an expression, this when must cover every AppointmentType; showConfirmation
        // picks its text the same way.
        val description = when (dealer.appointmentType) {
            is AppointmentType.InPerson -> getString(
                R.string.instant_offer_appointment_select_date_description)
            is AppointmentType.Remote -> getString(
                R.string.instant_offer_appointment_select_date_description_online)
        }
        binding.description.text = description
        binding.dateContainer.setOnClickListener {
            // Either value is null when its field's text matches no label; checking that is left
            // to the view model.
            dealerViewModel.onConfirmClick(dealer, findSelectedDate(), findSelectedSlot())
        }
        binding.videoContainer.setOnClickListener { dealerViewModel.onCancelClick() }
    }

    override fun showDates(dates: List<AppointmentDay>) {
        // Only labels are shown, and the chosen day is later found again by label, so a repeated
        // label always resolves to the first such day.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, dates.map { it.label })
        binding.date.apply {
            setAdapter(adapter)
            // Each start shows the dates again; the watcher of the last start is replaced, not kept.
            dateTextWatcher?.let { removeTextChangedListener(it) }
            dateTextWatcher = DateTextWatcher(binding, this@AppointmentFragment)
            addTextChangedListener(dateTextWatcher)
        }
    }

    /**
     * Runs on every text change of the date field. It always clears the date error, and only when
     * the text equals a date label does it report the choice and ask for that day's hours.
     */
    internal class DateTextWatcher(private val binding: AppointmentBinding, private val fragment: AppointmentFragment) : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.dateError.error = null
            fragment.findSelectedDate()?.let { date ->
                fragment.dealerViewModel.eventDispatcher.dispatch(TalraDorDateSelected(null, true))
                fragment.dealerViewModel.view.showHours(date)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    fun findSelectedDate(): AppointmentDay? {
        // Requires a Selectable timetable, since any other kind makes this cast throw. Returns
        // null when the field's text equals no date label.
        val timetable = dealer.timetable as AppointmentTimetable.Selectable
        return timetable.dates.find { it.label == binding.date.text.toString() }
    }

    override fun showDateError() {
        binding.dateError.error = getString(R.string.instant_offer_e_missing_appointment_date)
    }

    override fun showHours(date: AppointmentDay) {
        // Hidden because any earlier confirmation was for a slot of the previous day.
        binding.confirmationInfobox.isVisible = false
        binding.hour.apply {
            // Clearing the text first keeps a slot from another day from staying selected.
            // The watcher already attached sees empty text, matches no slot and only clears the
            // hour error; it is then replaced by one for the new day.
            text = null
            setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, date.slots.map { it.label }))
            slotTextWatcher?.let { removeTextChangedListener(it) }
            // The watcher keeps the day it was built for, so the confirmation names that day.
            slotTextWatcher = SlotTextWatcher(binding, this@AppointmentFragment, date)
            addTextChangedListener(slotTextWatcher)
        }
    }

    /**
     * Works like DateTextWatcher for the hour field: it clears the hour error, and on a matching
     * slot reports it and shows the confirmation.
     */
    internal class SlotTextWatcher(private val binding: AppointmentBinding, private val fragment: AppointmentFragment, private val date: AppointmentDay) : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.hourError.error = null
            fragment.findSelectedSlot()?.let { slot ->
                fragment.dealerViewModel.eventDispatcher.dispatch(TalraDorHourSelected(null, true))
                fragment.dealerViewModel.view.showConfirmation(date, slot)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    fun findSelectedSlot(): AppointmentSlot? {
        // Looks the slot up within the day currently named by the date field. If that text no
        // longer matches a day, the result is null even when the hour text still matches a slot
        // label.
        return findSelectedDate()?.slots?.find { it.label == binding.hour.text.toString() }
    }

    override fun showHourError() {
        binding.hourError.error = getString(R.string.instant_offer_e_missing_appointment_hour)
    }

    override fun showConfirmation(day: AppointmentDay, slot: AppointmentSlot) {
        val confirmation = when (dealer.appointmentType) {
            is AppointmentType.InPerson -> getString(
                R.string.instant_offer_confirmation_message, dealer.name, day.label, slot.label)
            is AppointmentType.Remote -> getString(
                R.string.instant_offer_confirmation_message_online, dealer.name, day.label, slot.label)
        }
        // The format arguments are the dealer name, day label and slot label. The filled string is
        // parsed as HTML, so markup in the resource or in those values is rendered.
        binding.confirmationInfobox.text = Html.fromHtml(confirmation)
        binding.confirmationInfobox.isVisible = true
    }
}
