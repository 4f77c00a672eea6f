/*
 * A bottom sheet that shows the documents title and text. Its confirm button sends
 * TalraDorModalConfirmed with the offer id and the DOCS tip type, then closes the sheet. The
 * DocsEventObserver comes from Koin, built with the offer info read from the arguments, and it is
 * attached to the view's lifecycle.
 */
package talrador

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.viewbinding.nullableArgument
import com.fenlelia.motor.talrador.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import talrador.lifecycle.DocsEventObserver
import app.talrador.metrics.TalraDorModalConfirmed
import app.talrador.metrics.TipsType

/** The documents to bring to the dealer, over the instant offer screen. */
class TalraDorDialog : BottomSheetDialogFragment() {

    private val offerInfo: TalraDorInfo? by nullableArgument()

    /**
     * Lazy, so offerInfo is read only on first access in onViewCreated, by which time the fragment
     * has its arguments.
     */
    val viewModel: Lazy<DocsEventObserver> = inject { parametersOf(offerInfo) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.talrador_info_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached to the view lifecycle rather than the fragment's, so the observer follows each
        // created view until it is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(viewModel.value)
        view.findViewById<TextView>(R.id.talrador_info_title)?.setText(R.string.talrador_docs_title)
        view.findViewById<TextView>(R.id.talrador_info_text)?.setText(R.string.talrador_docs_text)
        view.findViewById<View>(R.id.talrador_info_confirm)?.setOnClickListener {
            val docsEventObserver = viewModel.value
            docsEventObserver.eventDispatcher.dispatch(TalraDorModalConfirmed(docsEventObserver.offerInfo?.offerId, TipsType.DOCS, ""))
            dismiss()
        }
    }
}
