package ad.analytics

import app.users.AdIdentifier
import app.users.MediaSource
import app.users.toAdIdentifier
import cognition.AttributeKey
import cognition.OptionValue
import com.oblera.formbuilder.tracker.FormBuilderEvent
import params.EventParams
import streams.ResultMapper

/**
 * Turns a submitted edition form into exactly one AdEditedEvent.
 */
class SubmittedFormToAdEdited(private val dependencies: CalvoViaModalDependencies) :
    ResultMapper<
            FormBuilderEvent.OnSubmitted,
            List<AdEditedEvent>> {

    override fun apply(from: FormBuilderEvent.OnSubmitted): List<AdEditedEvent> {
        // Images are read by a draft id built from resourceId, and only remote ones are kept.
        val images = dependencies
            .imagesRepository
            .observeImages(AdIdentifier.DraftId(from.form.resourceId))
            .state
            .value
            .filterIsInstanceTo(ArrayList<MediaSource.Remote>())

        val form = from.form

        // The recognition result stays null unless the form's own identifier has a first image
        // with a uri. Body type uids keep only the part after the first dash, so "12-4" gives "4".
        return listOf(
            AdEditedEvent(
                form = form,
                images = images,
                recognitionResult = dependencies
                    .imagesRepository
                    .observeImages(from.form.toAdIdentifier())
                    .state
                    .value
                    .firstOrNull()
                    ?.uri
                    ?.let { image: String ->
                        EventParams.of(
                            mapOf(
                                AttributeKey.HERO_PICTURE to OptionValue(image, image),
                                AttributeKey.BRAND to from.form.findPickerField("makeId")?.toSelectedOption(),
                                AttributeKey.MODEL to from.form.findPickerField("modelId")?.toSelectedOption(),
                                AttributeKey.COLORS to from.form.findPickerField("colour")?.toSelectedOption(),
                                AttributeKey.YEARS to from.form.findPickerField("year")?.toSelectedOption(),
                                AttributeKey.BODY_TYPE to from.form.findPickerField("carBodyStyle")?.toSelectedOption()
                                    ?.let { OptionValue(it.label, it.uid.substringAfter("-", it.uid)) },
                            )
                        )
                    }
                    ?.let(dependencies.cognitionMonitoring::resultFor)
            )
        )
    }
}
