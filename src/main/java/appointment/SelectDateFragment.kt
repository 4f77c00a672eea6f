/*
 * Lets the user pick a date and then an hour slot for an appointment with one dealer, with an
 * optional online switch. The injected view model drives the screen through the SelectDateView
 * callbacks. showDates fills the date dropdown, and a text watcher maps the chosen label back to
 * an AppointmentDate and reports it. showHours then fills the hour dropdown for that date, and a
 * second watcher reports the chosen slot. Errors and the confirmation box are shown when the view
 * model asks, and the watchers clear the errors whenever the text changes.
 */
package appointment

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.viewbinding.argument
import com.fenlelia.motor.talrador.R
import com.fenlelia.motor.talrador.databinding.FragmentSelectDateBinding
import com.fenlelia.motor.talrador.appointment.domain.AppointmentDate
import com.fenlelia.motor.talrador.appointment.domain.AppointmentSlot
import com.fenlelia.motor.talrador.appointment.domain.AppointmentTimetable
import com.fenlelia.motor.talrador.appointment.domain.AppointmentType
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import com.fenlelia.motor.talrador.appointment.presentation.OnlineAppointmentFeature
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.fenlelia.motor.talrador.appointment.presentation.SelectDateView
import com.fenlelia.motor.talrador.appointment.presentation.SelectDateViewModel
import com.fenlelia.motor.talrador.ui.SlideTransition

class SelectDateFragment :
    Fragment(),
    SelectDateView {

    private lateinit var binding: FragmentSelectDateBinding

    private val dealer: Dealer by argument()

    /**
     * The fragment itself is passed as the SelectDateView, so the view model calls back into the
     * show methods below.
     */
    private val viewModel: SelectDateViewModel by inject { parametersOf(this, dealer) }

    private val onlineAppointmentFeature: OnlineAppointmentFeature by inject()

    private var dateTextWatcher: TextWatcher? = null

    private var hourTextWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = SlideTransition(true)
        returnTransition = SlideTransition(false)
        // Each view lifecycle gets the view model as an observer, so the view model starts over
        // when the view is rebuilt.
        viewLifecycleOwnerLiveData.observe(this) { it.lifecycle.addObserver(viewModel) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSelectDateBinding.inflate(inflater, container, false)
        // The show methods and watchers read this lateinit field, so they must not run before the
        // view is created.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            description.text = when (dealer.appointmentType) {
                is AppointmentType.InPerson -> getString(R.string.instant_offer_appointment_select_date_description)
                is AppointmentType.Remote -> getString(R.string.instant_offer_appointment_select_date_description_online)
            }
            // When the feature is off, the whole online row is hidden, so the switch cannot be
            // toggled.
            onlineContainer.isVisible = onlineAppointmentFeature.isEnabled()
            onlineSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.onOnlineChanged(isChecked)
                }
            }
            dateButton.setOnClickListener { date.showDropDown() }
            hourButton.setOnClickListener { hour.showDropDown() }
        }
    }

    private fun findSelectedDate(): AppointmentDate? {
        // The cast requires a Selectable timetable; any other kind throws ClassCastException here.
        val dates = (dealer.timetable as AppointmentTimetable.Selectable).dates
        // Only an exact label match counts, so partly typed text, such as the start of a label,
        // gives null.
        return dates.firstOrNull { it.label == binding.date.text.toString() }
    }

    private fun findSelectedSlot(): AppointmentSlot? {
        val dates = findSelectedDate() ?: return null
        val slots = dates.slots ?: return null
        // The hour is looked up among the slots of the date currently shown in the date field.
        return slots.firstOrNull { it.label == binding.hour.text.toString() }
    }

    override fun showDates(dates: List<AppointmentDate>) {
        with(binding) {
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                dates.map { it.label }
            )
            date.setAdapter(adapter)
            // Each start shows the dates again; the watcher of the last start is replaced, not kept.
            dateTextWatcher?.let(date::removeTextChangedListener)
            dateTextWatcher = DateTextWatcher(binding, this@SelectDateFragment)
            date.addTextChangedListener(dateTextWatcher)
        }
    }

    override fun showDateError() {
        with(binding) {
            dateError.error = getString(R.string.instant_offer_e_missing_appointment_date)
        }
    }

    override fun showHours(date: AppointmentDate) {
        with(binding) {
            confirmationInfobox.isVisible = false
            // The hour is cleared before the new watcher is attached, so only the previous
            // watcher, if there is one, sees this change and clears the hour error.
            hour.setText(null)
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                date.slots.map { it.label }
            )
            hour.setAdapter(adapter)
            // As with dates, the old hour watcher is removed so that only the one bound to the new
            // date reports slots.
            hourTextWatcher?.let(hour::removeTextChangedListener)
            hourTextWatcher = HourTextWatcher(binding, this@SelectDateFragment, date)
            hour.addTextChangedListener(hourTextWatcher)
        }
    }

    override fun showHourError() {
        with(binding) {
            hourError.error = getString(R.string.instant_offer_e_missing_appointment_hour)
        }
    }

    override fun showConfirmation(day: AppointmentDate, slot: AppointmentSlot) {
        with(binding) {
            val text = when (dealer.appointmentType) {
                is AppointmentType.InPerson ->
                    getString(R.string.instant_offer_confirmation_message, dealer.name, day.label, slot.label)
                is AppointmentType.Remote ->
                    getString(R.string.instant_offer_confirmation_message_online, dealer.name, day.label, slot.label)
            }
            // The confirmation string is parsed as HTML, so any markup in it is rendered.
            confirmationInfobox.setText(Html.fromHtml(text))
            confirmationInfobox.isVisible = true
        }
    }

    /**
     * Reports a date only when the field holds a full date label; any edit also clears the date
     * error.
     */
    private class DateTextWatcher(
        val binding: FragmentSelectDateBinding,
        val fragment: SelectDateFragment
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.dateError.error = null
            fragment.findSelectedDate()?.also(fragment.viewModel::onDateSelected)
        }
    }

    /**
     * Bound to the date whose hours were listed, which is fixed when showHours builds the watcher.
     */
    private class HourTextWatcher(
        val binding: FragmentSelectDateBinding,
        val fragment: SelectDateFragment,
        val date: AppointmentDate
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable?) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.hourError.error = null
            // The captured date is reported with the slot, but the slot itself is found under the
            // date field's current text.
            fragment.findSelectedSlot()?.also { fragment.viewModel.onSlotSelected(date, it) }
        }
    }

}
