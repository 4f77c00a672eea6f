package app.users

import com.oblera.formbuilder.entities.Form

/**
 * The identifier of what a form edits: the edition form edits a published ad, every other form a
 * draft.
 */
object AdIdentifierFactory {
    const val EDITION_FORM_ID = "motosnet-edition"

    fun fromForm(form: Form): AdIdentifier =
        if (form.id == EDITION_FORM_ID) AdIdentifier.PublishedAdId(form.resourceId)
        else AdIdentifier.DraftId(form.resourceId)
}

fun Form.toAdIdentifier(): AdIdentifier = AdIdentifierFactory.fromForm(this)
