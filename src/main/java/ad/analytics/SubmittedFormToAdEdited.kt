/*
 * Turns a form-builder submission into a one-element list of AdEditedEvent. It reads the ad's
 * current images from the images repository. When a first image exists, it also builds a map of
 * the user's attribute choices, which cognition monitoring evaluates into the event's recognition
 * result.
 */
package ad.analytics

import app.users.AdIdentifier
import app.users.MediaSource
import app.users.toAdIdentifier
import cognition.AttributeKey
import cognition.OptionValue
import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Function as ResultMapper

class SubmittedFormToAdEdited(private val dependencies: CalvoViaModalDependencies) :
    ResultMapper<
            FormBuilderEvent.OnSubmitted,
            List<AdEditedEvent>> {

    /**
     * The repository is read twice: by a DraftId built from the form's resourceId to get the
     * event's images, and by form.toAdIdentifier() to get the image used for recognition.
     */
    override fun apply(from: FormBuilderEvent.OnSubmitted): List<AdEditedEvent> {
        // Only remote sources are kept, and filterIsInstanceTo collects them into a new ArrayList,
        // which matches the images parameter of AdEditedEvent.
        val images = dependencies
            .imagesRepository
            .observeImages(AdIdentifier.DraftId(from.form.resourceId))
            .value
            .filterIsInstanceTo(ArrayList<MediaSource.Remote>())

        val form = from.form

        // If the image list is empty, the chain yields null and the event has no recognition key.
        // Otherwise, the hero picture uses the image uri as both OptionValue arguments. A picker
        // field that is not on the form maps to null. The body style value keeps only the text
        // after its first dash, so "3-5" becomes "5". The finished map goes to
        // cognitionMonitoring.evaluate.
        return listOf(
            AdEditedEvent(
                form = form,
                images = images,
                recognitionResult = dependencies
                    .imagesRepository
                    .observeImages(from.form.toAdIdentifier())
                    .value
                    .firstOrNull()
                    ?.uri
                    ?.let { image: String ->
                        mapOf(
                                AttributeKey.HERO_PICTURE to OptionValue(image, image),
                                AttributeKey.BRAND to from.form.findPickerField("makeId")?.let { InsertionFormUtils.toSelectedOption(it) },
                                AttributeKey.MODEL to from.form.findPickerField("modelId")?.let { InsertionFormUtils.toSelectedOption(it) },
                                AttributeKey.COLORS to from.form.findPickerField("colour")?.let { InsertionFormUtils.toSelectedOption(it) },
                                AttributeKey.YEARS to from.form.findPickerField("year")?.let { InsertionFormUtils.toSelectedOption(it) },
                                AttributeKey.BODY_TYPE to from.form.findPickerField("carBodyStyle")?.let { InsertionFormUtils.toSelectedOption(it) }
                                    ?.let { OptionValue(it.text, it.value.substringAfter("-", it.value)) },
                            )
                    }
                    ?.let(dependencies.cognitionMonitoring::evaluate)
            )
        )
    }
}
