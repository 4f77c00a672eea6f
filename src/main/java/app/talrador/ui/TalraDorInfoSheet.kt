/*
 * Bottom sheet that shows the frequently asked questions for the offer passed as its argument. It
 * hooks an injected FaqsEventObserver to the view's lifecycle. On confirm it reports a
 * TalraDorModalConfirmed event of type FAQS and closes.
 */
package app.talrador.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.talrador.metrics.TalraDorModalConfirmed
import app.talrador.metrics.TipsType
import app.viewbinding.argument
import com.fenlelia.motor.talrador.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import talrador.TalraDorInfo
import talrador.lifecycle.FaqsEventObserver

/** The frequent questions about selling to a dealer, over the instant offer screen. */
class TalraDorInfoSheet : BottomSheetDialogFragment() {

    private val offerInfo: TalraDorInfo by argument()

    /**
     * Koin resolves this lazily on the first access to value, which happens in onViewCreated, and
     * passes offerInfo as its parameter.
     */
    val observer: Lazy<FaqsEventObserver> = inject { parametersOf(offerInfo) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.talrador_info_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer follows the view lifecycle rather than the fragment's, so a recreated view
        // registers it again with the new owner.
        viewLifecycleOwner.lifecycle.addObserver(observer.value)
        // The safe calls skip any view the layout lacks instead of throwing.
        view.findViewById<TextView>(R.id.talrador_info_title)?.setText(R.string.talrador_faqs_title)
        view.findViewById<TextView>(R.id.talrador_info_text)?.setText(R.string.talrador_faqs_text)
        view.findViewById<View>(R.id.talrador_info_confirm)?.setOnClickListener {
            // The offer id comes from the observer's own offerInfo, and the third argument is
            // empty text. The event is dispatched before dismiss so it is sent while the sheet is
            // still showing.
            observer.value.eventDispatcher.dispatch(TalraDorModalConfirmed(observer.value.offerInfo.offerId, TipsType.FAQS, ""))
            dismiss()
        }
    }
}
