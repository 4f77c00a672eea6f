/*
 * Packs several unrelated callbacks into one function object: invoke picks a branch by method and
 * casts target to the type that branch needs, so a mismatched pair throws ClassCastException.
 * Branches 0 and 2 return Koin parameter holders, which is what PublishScopeResolver expects when
 * it casts its provider to () -> ParametersHolder; the other branches return a value or Unit. Any
 * method outside 0 to 6 takes the ConsentFragment branch.
 */
package app.ui.actions2

import app.errors.RateLimitException
import app.ui3.NewsFilter
import com.fenlelia.motor.account.R
import com.fenlelia.motor.calvovia.PublishButtonLayout
import com.fenlelia.motor.calvovia.fields.ImageFieldView
import coches.net.detail.screen.CarfaxCardScreen
import coches.net.stock.views.ProfessionalStockActivity
import ad.analytics.CalvoViaBannerButton1Clicked
import android.content.SharedPreferences
import consent.ConsentFragment
import errorhandling.ErrorExtractor
import filter.NewsFilterEvent
import kotlinx.coroutines.flow.update
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import org.koin.core.parameter.parametersOf

/**
 * Trampoline class running one of several actions on the stored target, chosen by [method].
 */
class DispatchAction(
    val target: Any,
    val method: Int,
) : () -> Any? {
    // region Relations
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        return when (method) {
            // Passes the layout itself as the only injection parameter.
            0 -> parametersOf(target as PublishButtonLayout)

            1 -> {
                target as NewsFilter
                target.viewModel.events.send(NewsFilterEvent.ClearClicked)
                Unit
            }

            2 -> {
                target as ProfessionalStockActivity
                parametersOf(target.professionalId)
            }

            3 -> {
                target as ImageFieldView
                target.onAddImages()
                // Runs after onAddImages, so the click is tracked once that call returns.
                target.dispatcherOf().dispatch(CalvoViaBannerButton1Clicked)
                Unit
            }

            4 -> {

                target as (Any?) -> SharedPreferences
                // The target is itself a factory, called with null.
                target(null)
            }

            // Ignores target and builds an element-less object descriptor named after Unit.
            5 -> buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT) {}

            6 -> {
                target as CarfaxCardScreen
                // Nothing is emitted when presenter or clicks is null, and the branch still
                // returns Unit.
                target.presenter?.clicks?.tryEmit(Unit)
                Unit
            }

            else -> with(target as ConsentFragment) {
                val viewModel = this.viewModel
                val result = ErrorExtractor.extract(viewModel.uiState.value.biscuitErrorResult)

                val messages = result.messages
                if (messages.isNotEmpty()) {
                    val firstError = messages.first()
                    val errorMessageResId = when (firstError) {
                        is RateLimitException -> R.string.e_empty_username
                        else -> null
                    }

                    viewModel.state.update {
                        // Example: a RateLimitException as the first message yields that string
                        // id, while any other error type writes 0.
                        it.copy(usernameError = errorMessageResId ?: 0)
                    }
                }
                Unit
            }
        }
    }
}
