/*
 * The bottom sheet inflates its views and turns the two button clicks into SellerArgs actions on a
 * subject. Once its view exists, it gets a ValvaLixPresenter from Koin, built with itself and urls
 * and bound to the view's lifecycle. render and onAction are the calls it answers: render fills
 * the picture, message and accept button from a NumericRange, and onAction reports an accepted
 * recommendation through callback and closes.
 */
package valvalix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fenlelia.motor.calvovia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Suggests the ad's best picture as its hero picture. Accepting moves the suggested picture first
 * (callback gets its URL); the current hero picture may already be the best.
 */
class ValvaLixDialog : BottomSheetDialogFragment(), SellerArgs {

    /**
     * Read only when the view is created, so it must be set before showing; later assignments do
     * not reach the presenter.
     */
    var urls: List<String> = emptyList()
    var callback: (Any?) -> Any? = {}

    /**
     * Clicks made with no subscriber are dropped, as a PublishSubject keeps none.
     */
    private val actions = PublishSubject.create<SellerArgs.Action>()
    private var picture: ImageView? = null
    private var message: TextView? = null
    private var accept: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_hero_picture, container, false)
        picture = view.findViewById(R.id.hero_picture)
        message = view.findViewById(R.id.hero_picture_message)
        accept = view.findViewById<Button>(R.id.hero_picture_accept)!!.apply {
            setOnClickListener { actions.onNext(SellerArgs.Action.ACCEPT) }
        }
        view.findViewById<Button>(R.id.hero_picture_dismiss)!!.setOnClickListener { actions.onNext(SellerArgs.Action.DISMISS) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle, so a recreated view gets a fresh presenter.
        viewLifecycleOwner.lifecycle.addObserver(get<ValvaLixPresenter> { parametersOf(this, urls) })
    }

    override fun render(picture: NumericRange) {
        val shown = when (picture) {
            is NumericRange.Empty -> null
            is NumericRange.Selected -> picture.picture
            is NumericRange.Recommended -> picture.pictures.firstOrNull()
        }
        // With no picture to show, the image view keeps what it had.
        this.picture?.let { view -> shown?.let { Glide.with(view).load(it).centerCrop().into(view) } }
        message?.setText(
            when (picture) {
                is NumericRange.Empty -> R.string.hero_picture_loading
                is NumericRange.Selected -> R.string.hero_picture_current_is_best
                is NumericRange.Recommended -> R.string.hero_picture_recommended
            }
        )
        accept?.visibility = if (picture is NumericRange.Recommended) View.VISIBLE else View.GONE
    }

    override fun actions(): Observable<SellerArgs.Action> = actions

    override fun onAction(picture: NumericRange, action: SellerArgs.Action) {
        // An empty recommendation list, or any other action or state, just closes the sheet.
        if (action == SellerArgs.Action.ACCEPT && picture is NumericRange.Recommended) {
            picture.pictures.firstOrNull()?.let { callback(it) }
        }
        dismiss()
    }
}
