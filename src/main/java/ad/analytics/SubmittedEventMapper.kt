/*
 * Turns a submitted insertion form into a one-element list holding an AdInsertedEvent. It collects
 * remote images stored under the form's draft id. It then takes the first image under the
 * factory-built identifier and, when that image has a uri, sends it with the selected brand,
 * model, colour, year and body type to cognition monitoring. Price and description recommendations
 * are read from the presenter in the shared context.
 */
package ad.analytics

import app.users.AdIdentifier
import app.users.AdIdentifierFactory
import app.users.MediaSource
import cognition.AttributeKey
import cognition.OptionValue
import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Function as ResultMapper

class SubmittedEventMapper(
    private val dependencies: InsertionContext
) : ResultMapper<FormBuilderEvent.OnSubmitted, Any> {
    override fun apply(source: FormBuilderEvent.OnSubmitted): Any {
        val imagesRepository = dependencies.imagesRepository
        // Only MediaSource.Remote entries are kept for the event; other media source kinds are
        // dropped.
        val mediaList = imagesRepository
            .observeImages(AdIdentifier.DraftId(source.form.resourceId))
            .value
            .filterIsInstance<MediaSource.Remote>()

        val adIdentifier = AdIdentifierFactory.fromForm(source.form)
        // This lookup uses the identifier from AdIdentifierFactory, not the draft id above, so the
        // hero image is searched separately from mediaList.
        val firstImage = imagesRepository.observeImages(adIdentifier).value.firstOrNull()

        // No first image or a null uri leaves recognitionResult null and skips evaluation
        // entirely.
        val recognitionResult = firstImage?.uri?.let { uri ->
            val formAttributes = mapOf(
                AttributeKey.HERO_PICTURE to OptionValue(uri, uri),
                AttributeKey.BRAND to InsertionFormUtils.findPickerField(source.form, "makeId")
                    ?.let { InsertionFormUtils.toSelectedOption(it) },
                AttributeKey.MODEL to InsertionFormUtils.findPickerField(source.form, "modelId")
                    ?.let { InsertionFormUtils.toSelectedOption(it) },
                AttributeKey.COLORS to InsertionFormUtils.findPickerField(source.form, "colour")
                    ?.let { InsertionFormUtils.toSelectedOption(it) },
                AttributeKey.YEARS to InsertionFormUtils.findPickerField(source.form, "year")
                    ?.let { InsertionFormUtils.toSelectedOption(it) },
                AttributeKey.BODY_TYPE to InsertionFormUtils.findPickerField(source.form, "carBodyStyle")
                    ?.let { InsertionFormUtils.toSelectedOption(it) }
                    ?.let { option ->
                        val value = option.value.substringAfter("-")
                        OptionValue(option.text, value)
                    }
            )

            // Whatever evaluate returns becomes recognitionResult in the emitted event.
            dependencies.cognitionMonitoring.evaluate(formAttributes)
        }

        return listOf(
            AdInsertedEvent(
                form = source.form,
                images = ArrayList(mediaList),
                recognitionResult = recognitionResult,
                recommendedPrice = dependencies.calvoViaPresenter.recommendedPrice,
                iaDescription = dependencies.calvoViaPresenter.recommendedComment
            )
        )
    }
}
